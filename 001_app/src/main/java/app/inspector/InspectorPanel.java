/*
 * Lays out an object inspector with a method browser. An InspectorPanel2 shows the object tree. A
 * class combo and interfaces checkbox sit above a tree of methods, and a second InspectorPanel2
 * below it shows what an invoked method returned. Selecting a node in the object tree records the
 * node and its type and fills the combo with the type's superclass chain or its interfaces;
 * choosing a combo entry fills the methods tree through Node.getMethods. Only parameterless
 * methods can be executed, and the result is shown in the lower panel. The small listener classes
 * just forward events to the on* methods here.
 */
package app.inspector;

import COM.telvarel.ui.panel.CloudscapePanel;

import com.borland.jbcl.control.SplitPanel;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphModel;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.model.SingleGraphSelection;

import c8e.e.LocaleManager;
import app.ui.widgets.GraphTreeView;
import app.dialogs.ExceptionDialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class InspectorPanel extends CloudscapePanel {
    GraphModel model;
    /**
     * Last node taken from the object tree selection. It is kept when the selection becomes empty,
     * so getSelectedNode then returns the previous node.
     */
    Node selectedNode;

    /**
     * Type whose methods populateMethodsTree lists. It is set to the node's type on selection,
     * then replaced by the class or interface chosen in the combo.
     */
    Class selectedClass;

    Class rootClass;

    /**
     * When true, the combo lists only the class and its superclasses; when false, it lists the
     * interfaces gathered by collectTypes. toggleInterfaces sets it from the checkbox.
     */
    boolean superclassChainOnly = true;

    SplitPanel splitPane = new SplitPanel();

    GridBagLayout rootLayout = new GridBagLayout();
    InspectorPanel2 objectPanel;
    GraphTreeView methodsTree = new GraphTreeView();
    InspectorPanel2 returnedPanel;
    JPanel topRightPanel = new JPanel();
    JComboBox classCombo = new JComboBox();
    JButton execButton = new JButton();
    GridBagLayout topRightLayout = new GridBagLayout();
    JCheckBox interfacesCheck = new JCheckBox();

    /**
     * Needs objectPanel and returnedPanel to be built already, as the constructor ensures. The
     * object panel is the root pane. The methods tree takes 40% to its right, the returned-value
     * panel 40% below the methods tree, and the combo panel 22% above it.
     */
    public void buildUi() throws Exception {
        methodsTree.addSelectionListener(new SelectionListener(this));
        this.setSize(new Dimension(489, 460));
        classCombo.addItemListener(new ItemChangeListener(this));
        topRightPanel.setLayout(topRightLayout);
        execButton.setLabel(LocaleManager.getTextMessage("CV_Exec"));
        interfacesCheck.setEnabled(false);
        interfacesCheck.setLabel(LocaleManager.getTextMessage("CV_Inte"));
        interfacesCheck.addItemListener(new InterfaceToggleListener(this));
        execButton.addActionListener(new ExecuteActionHandler(this));
        this.setLayout(rootLayout);
        this.add(splitPane, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        topRightPanel.add(classCombo, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(4, 2, 2, 2), 0, 0));
        // The checkbox and execute button share grid cell (0,1) with west and east anchors, so
        // they sit at opposite ends of the same row.
        topRightPanel.add(interfacesCheck, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
        topRightPanel.add(execButton, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
        splitPane.add(objectPanel, new PaneConstraints("inspectPanel", "inspectPanel", "Root",  1.0F));
        splitPane.add(methodsTree, new PaneConstraints("methodsTree", "inspectPanel", "Right",  0.4F));
        splitPane.add(returnedPanel, new PaneConstraints("returnedInspectPanel", "methodsTree", "Bottom",  0.4F));
        splitPane.add(topRightPanel, new PaneConstraints("topRightPanel", "methodsTree", "Top",  .22F));
    }

    /**
     * Must run after buildUi. The object tree's model is cached so getSelectedNode can turn a
     * selected location into a Node. The final updateSelection fills the combo for any selection
     * already present.
     */
    public void initListeners() {
        objectPanel.tree.addSelectionListener(new GraphSelectionHandler(this));
	    model = objectPanel.tree.getModel();
        setupViewManager();
        updateSelection();
    }

    public void setupViewManager() {
        BasicViewManager viewmanager = new BasicViewManager(new NodePainter());
        methodsTree.setViewManager(viewmanager);
    }

    /**
     * Only the first selected location counts. With nothing selected, the cached node is returned,
     * which is null before any selection.
     */
    public Node getSelectedNode() {
        if (objectPanel.tree.getSelection().getCount() == 0)
            return selectedNode;

        GraphLocation lc = objectPanel.tree.getSelection().getAll()[0];
        selectedNode = (Node) model.get(lc);

        return selectedNode;
    }

    public void updateSelection() {
        Node node = getSelectedNode();

        if (node == null) {
            interfacesCheck.setEnabled(false);
            return;
        }

        selectedClass = node.getType();

        boolean noClass = false;
        rootClass = selectedClass;
        noClass = (selectedClass == null);

        // The checkbox is usable only when the type or one of its superclasses implements an
        // interface; otherwise the view is forced back to the superclass chain and the box is
        // cleared. For example, a node of type Object has no interfaces, so the box is disabled
        // and unchecked.
        boolean forceDisable = (noClass || (selectedClass != null && !hasInterfaces(selectedClass)));

        if (forceDisable) {
            superclassChainOnly = true;
            interfacesCheck.setEnabled(false);
            interfacesCheck.setSelected(false);
        } else
            interfacesCheck.setEnabled(true);

        populateClassCombo();
    }

    /**
     * Walks up the superclass chain and returns true as soon as any class on it directly
     * implements at least one interface. The null superclass above the top class ends the walk.
     */
    private static boolean hasInterfaces(Class clazz) {
        Class tclazz = clazz;
        while (tclazz != null) {
            Class[] ifcs = tclazz.getInterfaces();

            if (ifcs != null && ifcs.length > 0)
                return true;

            tclazz = tclazz.getSuperclass();
        }

        return false;
    }


    /**
     * For root and then each superclass in turn, collects its interfaces together with their
     * super-interfaces; the classes themselves are not added. An interface reached along two paths
     * is added once per path.
     */
    private static Vector collectTypes(Class root) {
        Vector vec = new Vector();
        Class tclazz = root;

        while (tclazz != null) {
            addInterfaces(vec, tclazz);
            tclazz = tclazz.getSuperclass();
        }

        return vec;
    }

    private static void addInterfaces(Vector vec, Class clazz) {
        Class[] ifcs = clazz.getInterfaces();

        // Interfaces are added last-declared first, each followed by its own super-interfaces. For
        // class C implements A, B, where B extends D, the order is B, D, A.
        for (int i = ifcs.length - 1; i >= 0; i--) {
            vec.addElement(ifcs[i]);
            addInterfaces(vec, ifcs[i]);
        }
    }

    /**
     * Reads selectedNode, so a node must have been selected. The combo is made editable while its
     * items are replaced, then made read-only again. The last name added is then selected, and the
     * resulting SELECTED item event reaches onClassChanged, which fills the methods tree.
     */
    public void populateClassCombo() {
        Object object = selectedNode.getType();
        String item = "";
        if(classCombo.getItemCount() > 0)
            classCombo.removeAllItems();
        classCombo.setEditable(true);
        if(object != null) {
            classCombo.setEnabled(true);
            if (superclassChainOnly) {
                Class tempNode = (Class)object;
                Vector vec = new Vector();

                while (tempNode != null) {
                    vec.addElement(tempNode);
                    tempNode = tempNode.getSuperclass();
                }

                // The walk runs backwards, so the combo goes from the topmost superclass down. For
                // a String node the entries are Object then String, and String, added last, is
                // selected.
                for (int i = vec.size() - 1; i >= 0; i--) {
                    tempNode = (Class)vec.elementAt(i);
                    item = MethodNode.getSimpleTypeName(tempNode);
                    classCombo.addItem(item);
                }
            } else {
                Class tempNode = (Class)object;
                Vector vec = collectTypes(tempNode);

                for (int i = vec.size() - 1; i >= 0; i--) {
                    tempNode = (Class)vec.elementAt(i);
                    item = MethodNode.getSimpleTypeName(tempNode);
                    classCombo.addItem(item);
                }
            }
        } else {
            classCombo.setEnabled(false);
        }
        classCombo.setEditable(false);
        classCombo.setSelectedItem(item);
        classCombo.repaint();
    }

    /**
     * Rebuilds the methods tree under a text root named "Methods", with one child per node from
     * selectedNode.getMethods(selectedClass), then expands and selects the root. The root counts
     * as no method, so the execute button, disabled first, stays off until a method is picked.
     */
    public void populateMethodsTree() {
        execButton.setEnabled(false);
        methodsTree.removeAllItems();

        Node node = NodeFactory.createTextNode("Methods");
        GraphLocation lc = methodsTree.setRoot(node);
        Vector methods = selectedNode.getMethods(selectedClass);
        Enumeration e = methods.elements();
        while(e.hasMoreElements()) {
            node = (Node)e.nextElement();
            methodsTree.addChild(lc, node);
        }

        methodsTree.expand(lc);

        SingleGraphSelection selection = new SingleGraphSelection(lc);
        methodsTree.setSelection(selection);
    }

    /*****************************************************************/
    /*             Methods/Event Handling Methods                    */
    /*****************************************************************/

    public MethodNode getSelectedMethod() {
        // Returns null when nothing is selected or when the "Methods" root is selected, since the
        // root is a text node rather than a MethodNode.
        if (methodsTree.getSelection().getCount() == 0)
            return null;

        GraphLocation lc = methodsTree.getSelection().getAll()[0];

        if (lc.equals(methodsTree.getRoot()))
            return null;

        return (MethodNode) methodsTree.get(lc);
    }

    public void invokeSelected() {
        MethodNode mnode = getSelectedMethod();

        if (mnode == null)
            return;


        objectPanel.collapseSelected();

        Object returnedObject = null;
        try {
            returnedObject = mnode.invokeMethod();
        } catch (Exception e) {
            // The error is shown in an ExceptionDialog, and returnedObject stays null, so the
            // lower panel is then given null.
            new ExceptionDialog(this.getFrame(), e);
        }

        // A result from a method whose value text is "getThis" on an InspectableNode is passed to
        // the two-argument setObject with false. Every other result uses the one-argument form.
        if (selectedNode instanceof InspectableNode && mnode.getValueText().equals("getThis")) {
            returnedPanel.setObject(returnedObject, false);
        } else {
            returnedPanel.setObject(returnedObject);
        }
    }

    public void updateExecButton() {
        MethodNode mnode = getSelectedMethod();

        // invokeMethod takes no arguments, so the button is enabled only for a selected method
        // with no parameters.
        if (mnode == null || !mnode.hasNoParameters())
            execButton.setEnabled(false);
        else
            execButton.setEnabled(true);

        methodsTree.repaint();
    }

    /**
     * Maps the combo text back to a Class by comparing simple type names. It walks the same
     * superclass chain or collectTypes list that filled the combo. With the list, the first match
     * wins. If no name matches, selectedClass keeps its previous value.
     */
    public void onClassSelected() {
        String item = (String) classCombo.getSelectedItem();

        if (item == null)
            return;

        Class tempClass = (Class)selectedNode.getType();

        if (superclassChainOnly) {
            while (tempClass != null) {
                    if (item.equals(MethodNode.getSimpleTypeName(tempClass))) {
                        selectedClass = tempClass;
                        tempClass = null;
                    } else
                        tempClass = tempClass.getSuperclass();
            }
        } else {
            Vector vec = collectTypes(tempClass);

            for (int i = 0; i < vec.size(); i++) {
                if (item.equals(MethodNode.getSimpleTypeName((Class)vec.elementAt(i)))) {
                    selectedClass = (Class)vec.elementAt(i);
                    break;
                }
            }
        }

        populateMethodsTree();
    }

    void toggleInterfaces() {
        // A checked box means interfaces are listed. Refilling the combo then changes
        // selectedClass through the combo's selection event.
        superclassChainOnly = !interfacesCheck.isSelected();
        populateClassCombo();
    }

    /*****************************************************************/
    /*                         Event Handling Methods                */
    /*****************************************************************/

    void onTreeSelection(GraphSelectionEvent e) {
        // A new object selection clears the returned-value panel and disables execution before the
        // class list is rebuilt, so a result from the previous object is not left on screen.
        execButton.setEnabled(false);
        returnedPanel.rootNode = null;
        returnedPanel.refreshTree();
        updateSelection();
    }

    void onExecute(ActionEvent e) {
        invokeSelected();
    }

    void onMethodSelection(GraphSelectionEvent e) {
        updateExecButton();
    }

    void onInterfaceToggle(ItemEvent e) {
        toggleInterfaces();
    }

    void onClassChanged(ItemEvent e) {
        // A combo change fires a DESELECTED and a SELECTED event; acting only on SELECTED runs
        // onClassSelected once per change.
        if (e.getStateChange() == ItemEvent.SELECTED)
            onClassSelected();
    }



    public InspectorPanel() {
        this(null);
    }
    /**
     * Both inspector panels must exist before buildUi places them and initListeners reads the
     * object tree. Exceptions during construction are printed, which can leave a partly built
     * panel.
     */
    public InspectorPanel(Object object) {
        try {
        	
            objectPanel = new InspectorPanel2(object);
            returnedPanel = new InspectorPanel2(null);
            buildUi();
            initListeners();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
