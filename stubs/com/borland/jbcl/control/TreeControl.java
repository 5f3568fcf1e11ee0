// Stand-in for the JBCL TreeControl: a JTree over a GraphModel whose items are drawn and edited by the view manager's painter and editor, with a vetoable subfocus.
package com.borland.jbcl.control;

import com.borland.jb.util.VetoException;
import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphModel;
import com.borland.jbcl.model.GraphModelEvent;
import com.borland.jbcl.model.GraphModelListener;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.model.GraphSelectionListener;
import com.borland.jbcl.model.GraphSubfocusEvent;
import com.borland.jbcl.model.GraphSubfocusListener;
import com.borland.jbcl.model.ItemEditor;
import com.borland.jbcl.model.ItemPainter;
import com.borland.jbcl.model.SingleGraphSelection;
import com.borland.jbcl.model.WritableGraphSelection;
import com.borland.jbcl.view.SelectableTextItemPainter;
import com.borland.jbcl.view.TreeEvent;
import com.borland.jbcl.view.TreeListener;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The subfocus is the current node; moving it (by mouse, right button included, keys or setSubfocus) first asks the subfocus
 * listeners, any of which may veto with VetoException, and then makes it the selection. Expanding a node
 * tells the tree listeners, which may replace its children. Mouse and key listeners get the tree's events,
 * with points in tree coordinates. A click on the subfocus node starts the in-place editor when editing is
 * on; an editor without a component (a toggle) starts on the first click. Changes made off the Swing
 * event thread reach the JTree on that thread, in order.
 */
public class TreeControl extends JScrollPane {
  private GraphModel model = new BasicTreeContainer();
  private final Set loading = new HashSet();
  private final Model treeModel = new Model();
  private final Selection selectionModel = new Selection();
  private final JTree tree = new JTree(treeModel);
  private WritableGraphSelection selection = new SingleGraphSelection();
  private GraphLocation subfocus;
  private GraphLocation armed;
  private ItemPainter painter = new SelectableTextItemPainter();
  private ItemEditor editor;
  private boolean editInPlace = true;
  private boolean expandByDefault;
  private final Vector selectionListeners = new Vector();
  private final Vector subfocusListeners = new Vector();
  private final Vector treeListeners = new Vector();
  private final Vector modelListeners = new Vector();
  private final ItemCell renderer = new ItemCell(false);
  private final GraphSelectionListener selectionRelay = e -> selectionChanged();

  public TreeControl() {
    model.addModelListener(treeModel);
    selection.addSelectionListener(selectionRelay);
    tree.setSelectionModel(selectionModel);
    tree.setRowHeight(0);
    tree.setShowsRootHandles(true);
    tree.setToggleClickCount(0);
    tree.setInvokesStopCellEditing(true);
    tree.setCellRenderer((t, value, sel, expanded, leaf, row, focus) ->
        renderer.prepare(t, model.get((GraphLocation) value), sel, focus, painter, null, null));
    tree.setCellEditor(new Editor());
    tree.addTreeExpansionListener(new TreeExpansionListener() {
      public void treeExpanded(TreeExpansionEvent e) {
        GraphLocation node = (GraphLocation) e.getPath().getLastPathComponent();
        loading.add(node);
        try {
          fireTree(node);
        } finally {
          loading.remove(node);
        }
      }

      public void treeCollapsed(TreeExpansionEvent e) {
      }
    });
    tree.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        GraphLocation node = hitTest(e.getX(), e.getY());
        if (node != null && SwingUtilities.isRightMouseButton(e))
          setSubfocus(node);
        if (node != null && node == subfocus && tree.isEditable() && e.getClickCount() == 1
            && SwingUtilities.isLeftMouseButton(e) && (node == armed || editor.getComponent() == null))
          tree.startEditingAtPath(path(node));
        armed = node == subfocus ? node : null;
      }
    });
    new Relay(tree, this, true);
    setViewportView(tree);
  }

  // ---- model

  public GraphModel getModel() {
    return model;
  }

  public void setModel(GraphModel newModel) {
    model.removeModelListener(treeModel);
    model = newModel;
    model.addModelListener(treeModel);
    treeModel.fire(3, model.getRoot() == null ? null : new TreePath(model.getRoot()), -1, null);
  }

  private BasicTreeContainer writable() {
    return (BasicTreeContainer) model;
  }

  public GraphLocation getRoot() {
    return model.getRoot();
  }

  public GraphLocation setRoot(Object item) {
    return writable().setRoot(item);
  }

  public GraphLocation addChild(GraphLocation parent, Object item) {
    return writable().addChild(parent, item);
  }

  public Object get(GraphLocation node) {
    return model.get(node);
  }

  public GraphLocation find(Object item) {
    return model.find(item);
  }

  public void remove(GraphLocation node) {
    writable().remove(node);
  }

  public void removeChildren(GraphLocation node) {
    writable().removeChildren(node);
  }

  public void removeAllItems() {
    writable().removeAll();
    subfocus = null;
    selection.removeAll();
  }

  public void addModelListener(GraphModelListener l) {
    modelListeners.addElement(l);
  }

  // ---- view

  public void setViewManager(BasicViewManager vm) {
    painter = vm.getPainter() != null ? vm.getPainter() : new SelectableTextItemPainter();
    editor = vm.getEditor();
    tree.setEditable(editInPlace && editor != null);
    onEdt(this::refresh);
  }

  public void setEditInPlace(boolean b) {
    editInPlace = b;
    tree.setEditable(editInPlace && editor != null);
  }

  public void setExpandByDefault(boolean b) {
    expandByDefault = b;
  }

  /** Measures and repaints every shown node again, after their items changed. */
  public void refresh() {
    for (int r = 0; r < tree.getRowCount(); r++) {
      TreePath p = tree.getPathForRow(r);
      TreePath parent = p.getParentPath();
      Object node = p.getLastPathComponent();
      treeModel.fire(0, parent == null ? p : parent, parent == null ? -1 : treeModel.getIndexOfChild(parent.getLastPathComponent(), node), node);
    }
    tree.repaint();
  }

  public Rectangle getNodeRect(GraphLocation node) {
    Rectangle r = node == null ? null : tree.getPathBounds(path(node));
    return r != null ? r : new Rectangle();
  }

  /** Scrolls so that p (tree coordinates) is at the top left, as far as the tree's size allows. */
  public void setScrollPosition(Point p) {
    int x = Math.max(0, Math.min(p.x, tree.getWidth() - getViewport().getWidth()));
    int y = Math.max(0, Math.min(p.y, tree.getHeight() - getViewport().getHeight()));
    getViewport().setViewPosition(new Point(x, y));
  }

  /** The node on the row at (x, y) in tree coordinates, or null. */
  public GraphLocation hitTest(int x, int y) {
    int row = tree.getClosestRowForLocation(x, y);
    Rectangle r = row < 0 ? null : tree.getRowBounds(row);
    return r == null || y < r.y || y >= r.y + r.height ? null : (GraphLocation) tree.getPathForRow(row).getLastPathComponent();
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    tree.setEnabled(b);
  }

  public void requestFocus() {
    tree.requestFocus();
  }

  // ---- expansion

  private TreePath path(GraphLocation node) {
    Vector v = new Vector();
    for (GraphLocation n = node; n != null; n = n.getParent())
      v.insertElementAt(n, 0);
    return new TreePath(v.toArray());
  }

  public void expand(GraphLocation node) {
    TreePath p = node == null ? null : path(node);
    if (p != null)
      onEdt(() -> tree.expandPath(p), true);
  }

  public void collapse(GraphLocation node) {
    TreePath p = node == null ? null : path(node);
    if (p != null)
      onEdt(() -> tree.collapsePath(p));
  }

  private static void onEdt(Runnable r) {
    onEdt(r, false);
  }

  /**
   * The JTree and its layout cache are only touched on the event thread: runs r there now, else queues it
   * in order, waiting for it when wait is set (an expansion loads the children before expand returns).
   * The wait is bounded, so a thread that the event thread is itself joining cannot hang both.
   */
  private static void onEdt(Runnable r, boolean wait) {
    if (SwingUtilities.isEventDispatchThread()) {
      r.run();
      return;
    }
    FutureTask task = new FutureTask(r, null);
    SwingUtilities.invokeLater(task);
    if (wait)
      try {
        task.get(5, TimeUnit.SECONDS);
      } catch (ExecutionException e) {
        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      } catch (TimeoutException e) {
        // the event thread is busy (or waiting for this thread); the expansion runs there later
      }
  }

  public boolean isExpanded(GraphLocation node) {
    return node != null && tree.isExpanded(path(node));
  }

  public void toggleExpanded(GraphLocation node) {
    if (isExpanded(node))
      collapse(node);
    else
      expand(node);
  }

  /** Expands node and, as they are loaded, all nodes below it. */
  public void expandAll(GraphLocation node) {
    if (node == null)
      return;
    expand(node);
    GraphLocation[] children = node.getChildren();
    for (int i = 0; i < children.length; i++)
      if (children[i].hasChildren() == 1)
        expandAll(children[i]);
  }

  public void addTreeListener(TreeListener l) {
    treeListeners.addElement(l);
  }

  private void fireTree(GraphLocation node) {
    TreeEvent e = new TreeEvent(this, node);
    Object[] copy = treeListeners.toArray();
    for (int i = 0; i < copy.length; i++)
      ((TreeListener) copy[i]).nodeExpanded(e);
  }

  // ---- selection and subfocus

  public WritableGraphSelection getSelection() {
    return selection;
  }

  public void setSelection(WritableGraphSelection s) {
    selection.removeSelectionListener(selectionRelay);
    selection = s;
    selection.addSelectionListener(selectionRelay);
    GraphLocation[] all = s.getAll();
    subfocus = all.length > 0 ? all[0] : null;
    selectionChanged();
  }

  public void addSelectionListener(GraphSelectionListener l) {
    selectionListeners.addElement(l);
  }

  private void selectionChanged() {
    GraphLocation[] all = selection.getAll();
    TreePath[] paths = new TreePath[all.length];
    for (int i = 0; i < all.length; i++)
      paths[i] = path(all[i]);
    onEdt(() -> selectionModel.show(paths));
    GraphSelectionEvent e = new GraphSelectionEvent(this, selection);
    Object[] copy = selectionListeners.toArray();
    for (int i = 0; i < copy.length; i++)
      ((GraphSelectionListener) copy[i]).selectionChanged(e);
  }

  public GraphLocation getSubfocus() {
    return subfocus;
  }

  /** Moves the current node there and selects it, unless a subfocus listener vetoes. */
  public void setSubfocus(GraphLocation node) {
    if (node == subfocus && (node == null || selection.contains(node)))
      return;
    GraphSubfocusEvent e = new GraphSubfocusEvent(this, node);
    Object[] copy = subfocusListeners.toArray();
    try {
      for (int i = 0; i < copy.length; i++)
        ((GraphSubfocusListener) copy[i]).subfocusChanging(e);
    } catch (VetoException veto) {
      return;
    }
    subfocus = node;
    if (node == null)
      selection.removeAll();
    else
      selection.add(node);
    for (int i = 0; i < copy.length; i++)
      ((GraphSubfocusListener) copy[i]).subfocusChanged(e);
    TreePath p = node == null ? null : path(node);
    onEdt(() -> {
      if (p != null && tree.isVisible(p))
        tree.scrollPathToVisible(p);
    });
  }

  public void addSubfocusListener(GraphSubfocusListener l) {
    subfocusListeners.addElement(l);
  }

  /** Selection changes asked for by the JTree (mouse, keys) go through setSubfocus. */
  private class Selection extends DefaultTreeSelectionModel {
    private boolean showing;

    Selection() {
      setSelectionMode(SINGLE_TREE_SELECTION);
    }

    public void setSelectionPaths(TreePath[] paths) {
      if (showing || paths == null || paths.length == 0)
        super.setSelectionPaths(paths);
      else
        setSubfocus((GraphLocation) paths[paths.length - 1].getLastPathComponent());
    }

    public void addSelectionPaths(TreePath[] paths) {
      setSelectionPaths(paths);
    }

    void show(TreePath[] paths) {
      showing = true;
      try {
        super.setSelectionPaths(paths);
      } finally {
        showing = false;
      }
    }
  }

  private class Editor extends ItemCellEditor implements TreeCellEditor {
    Editor() {
      super(false, 0);
    }

    public Component getTreeCellEditorComponent(JTree t, Object value, boolean sel, boolean expanded, boolean leaf, int row) {
      Rectangle r = t.getRowBounds(row);
      return start(t, model.get((GraphLocation) value), editor, painter, r != null ? r : new Rectangle(0, 0, 100, 18));
    }
  }

  /**
   * The JTree's view of the GraphModel; a node being loaded in nodeExpanded counts as having children.
   * The JTree reads each node's children as of the last event it was given, not the model's live ones.
   */
  private class Model implements TreeModel, GraphModelListener {
    private final Vector listeners = new Vector();
    private final Map shown = new WeakHashMap();

    private GraphLocation[] children(Object parent) {
      GraphLocation[] c = (GraphLocation[]) shown.get(parent);
      if (c == null)
        shown.put(parent, c = ((GraphLocation) parent).getChildren());
      return c;
    }

    public Object getRoot() {
      return model.getRoot();
    }

    public Object getChild(Object parent, int index) {
      return children(parent)[index];
    }

    public int getChildCount(Object parent) {
      return children(parent).length;
    }

    public boolean isLeaf(Object node) {
      return children(node).length == 0 && !loading.contains(node);
    }

    public int getIndexOfChild(Object parent, Object child) {
      GraphLocation[] children = children(parent);
      for (int i = 0; i < children.length; i++)
        if (children[i] == child)
          return i;
      return -1;
    }

    public void valueForPathChanged(TreePath path, Object value) {
      writable().set((GraphLocation) path.getLastPathComponent(), value);
    }

    public void addTreeModelListener(TreeModelListener l) {
      listeners.addElement(l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
      listeners.removeElement(l);
    }

    /** kind: 0 changed, 1 inserted, 2 removed, 3 structure changed. */
    void fire(int kind, TreePath parent, int index, Object child) {
      GraphLocation[] now = kind == 1 || kind == 2 ? ((GraphLocation) parent.getLastPathComponent()).getChildren() : null;
      onEdt(() -> tell(kind, parent, index, child, now));
    }

    /** On the event thread: the parent's children become now (all are forgotten on 3), then the JTree hears of it. */
    private void tell(int kind, TreePath parent, int index, Object child, GraphLocation[] now) {
      if (kind == 3)
        shown.clear();
      else if (now != null)
        shown.put(parent.getLastPathComponent(), now);
      TreeModelEvent e = index < 0 ? new TreeModelEvent(this, parent)
          : new TreeModelEvent(this, parent, new int[] {index}, new Object[] {child});
      Object[] copy = listeners.toArray();
      for (int i = copy.length - 1; i >= 0; i--) {
        TreeModelListener l = (TreeModelListener) copy[i];
        if (kind == 0)
          l.treeNodesChanged(e);
        else if (kind == 1)
          l.treeNodesInserted(e);
        else if (kind == 2)
          l.treeNodesRemoved(e);
        else
          l.treeStructureChanged(e);
      }
    }

    public void modelContentChanged(GraphModelEvent e) {
      GraphLocation node = e.getLocation(), parent = node.getParent();
      TreePath p = path(parent == null ? node : parent);
      onEdt(() -> fire(0, p, parent == null ? -1 : getIndexOfChild(parent, node), node));
      Object[] copy = modelListeners.toArray();
      for (int i = 0; i < copy.length; i++)
        ((GraphModelListener) copy[i]).modelContentChanged(e);
    }

    public void modelStructureChanged(GraphModelEvent e) {
      if (e.getChange() == GraphModelEvent.NODE_ADDED || e.getChange() == GraphModelEvent.NODE_REMOVED) {
        TreePath parent = path(e.getParentLocation());
        fire(e.getChange() == GraphModelEvent.NODE_ADDED ? 1 : 2, parent, e.getIndex(), e.getLocation());
        if (expandByDefault && e.getChange() == GraphModelEvent.NODE_ADDED)
          onEdt(() -> tree.expandPath(parent));
      } else
        fire(3, model.getRoot() == null ? null : new TreePath(model.getRoot()), -1, null);
      Object[] copy = modelListeners.toArray();
      for (int i = 0; i < copy.length; i++)
        ((GraphModelListener) copy[i]).modelStructureChanged(e);
    }
  }
}
