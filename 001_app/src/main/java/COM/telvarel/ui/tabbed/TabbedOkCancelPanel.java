/*
 * Builds the shared frame for the tabbed editors: a toolbar at the top, a split panel holding the
 * tab pane, an OK/Cancel bar below it and a status bar at the bottom. Tabs added through addTab
 * get a 4-pixel empty border. Each tab change calls becameVisible, which tells the previous
 * EditPanel it became invisible and the newly selected one it became visible. The previous panel
 * is held in a static field shared by all instances, so the hand-over also spans separate tabbed
 * panels.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.panel.OkCancelPanel;

import com.borland.jbcl.control.SplitPanel;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.SystemColor;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;

public class TabbedOkCancelPanel extends JPanel {
	
	public void jbInit() throws Exception {
		setLayout(borderLayout1);
		jPanel1.setLayout(borderLayout2);
		primaryTabs.addChangeListener( new javax.swing.event.ChangeListener() { public void stateChanged(javax.swing.event.ChangeEvent e) { primaryTabs_stateChanged(e); }});
		splitPanel1.setGap(5);
		add(jPanel1,"Center");
		add(statusBar1,"South");
		statusBar1.setBevelOuter(2);
		jPanel1.setBorder(compoundBorder2);
		statusBar1.setBevelInner(0);
		statusBar1.setText("");
		topPanel.setLayout(xYLayout1);
		jPanel1.add(topPanel,"North");
		jPanel1.add(splitPanel1,"Center");
		jPanel1.add(okCancelPanel,"South");
		topPanel.add(tabbedToolBar,new XYConstraints(0,0,295,40));
		// The tab pane becomes the root pane of the split panel.
		splitPanel1.add(primaryTabs, new PaneConstraints("tabsPane", "tabsPane", "Root", 0.5f));
	}
	
	public void postInit() {
	}
	
	public void showTab(int index) {
		primaryTabs.setSelectedIndex(index);
	}
	
	public void addTab(String s,JPanel c) {
		c.setBorder(emptyBorder4444);
		primaryTabs.addTab(s,c);
	}
	
	/**
	 * The flag is passed unchanged to the OK/Cancel bar. The toolbar's delete is re-enabled
	 * whatever the value.
	 */
	public void setEdits(boolean disable) {
		okCancelPanel.setEdits(disable);
		tabbedToolBar.enableDelete();
	}
	
	/**
	 * paintImmediately repaints the bar at once, so the text appears even while the event thread
	 * is still busy.
	 */
	public void setStatusText(String s) {
		statusBar1.setText(s);
		statusBar1.paintImmediately(0,0,statusBar1.getSize().width,statusBar1.getSize().height);
	}
	
	/**
	 * Returns null when the selected tab is not an EditPanel or no tab is selected. The status
	 * text is cleared only when an EditPanel is found.
	 */
	public EditPanel getVisible() {
		
		Object o = primaryTabs.getSelectedComponent();
		if (!(o instanceof EditPanel)) {
			return null;
		}
		setStatusText("");
		return (EditPanel)o;
	}
	
	public static EditPanel getPreviousVisible() { return previousVisible; }
	
	public static void setPreviousVisible(EditPanel evpPrevious) { previousVisible = evpPrevious; }
	
	/**
	 * If the new selection is not an EditPanel, previousVisible keeps the old panel. That panel is
	 * then told it became invisible again on the next change.
	 */
	public void becameVisible() {
		
		if (previousVisible != null) getPreviousVisible().becameInvisible();
		EditPanel ep = getVisible();
		if (ep == null) return;
		ep.becameVisible();
		setPreviousVisible(ep);
	}
	
	public StatusBar getStatusBar() { return statusBar1; }
	
	EtchedBorder etchedBorder = new EtchedBorder();
	EmptyBorder emptyBorder4444 = new EmptyBorder(4, 4, 4, 4);
	EmptyBorder emptyBorder0040 = new EmptyBorder(0, 0, 4, 0);
	CompoundBorder compoundBorder = new CompoundBorder(etchedBorder, emptyBorder4444);
	
	CompoundBorder compoundBorder2 = new CompoundBorder(emptyBorder0040,compoundBorder);
	
	EmptyBorder emptyBorder0000 = new EmptyBorder(0, 0, 0, 0);
	
	BevelBorder bevelBorder = new BevelBorder(javax.swing.border.BevelBorder.RAISED, SystemColor.control, null, SystemColor.control, null);
	
	LineBorder lineBorder = new LineBorder(SystemColor.control, 2);
	
	LineBorder lineBorder2 = new LineBorder(SystemColor.activeCaptionText, 2);
	
	JPanel jPanel1 = new JPanel();
	
	StatusBar statusBar1 = new StatusBar();
	
	BorderLayout borderLayout2 = new BorderLayout();
	
	public OkCancelPanel okCancelPanel = new OkCancelPanel(null);
	
	BorderLayout borderLayout1 = new BorderLayout();
	
	JPanel topPanel = new JPanel();
	
	XYLayout xYLayout1 = new XYLayout();
	
	TabbedToolBar tabbedToolBar = new TabbedToolBar();
	
	SplitPanel splitPanel1 = new SplitPanel();
	
	JTabbedPane primaryTabs = new JTabbedPane();
	
	/**
	 * Static, so it is shared by every instance of this class and its subclasses.
	 */
	static EditPanel previousVisible = null;
	
	void primaryTabs_stateChanged(ChangeEvent e) {
		
		becameVisible();
	}
	
	public JTabbedPane getTabbedPane() { return primaryTabs; }
	
	public void removeTab() {
	}
	
	/**
	 * Unlike getVisible, this cast throws ClassCastException when the selected tab is not an
	 * EditPanel.
	 */
	public EditPanel getSelectedEditPanel() { return (EditPanel)primaryTabs.getSelectedComponent(); }
	
	public TabbedToolBar getTabbedToolBar() { return tabbedToolBar; }
	
	public OkCancelPanel getOkCancelPanel() { return okCancelPanel; }
	
	public void enableDelete(boolean b) {
		
		tabbedToolBar.enableDelete(b);
	}
	
	/**
	 * The toolbar and OK/Cancel bar are wired to the given editor only after the layout is built.
	 * If jbInit throws, that wiring is skipped and the exception is only printed.
	 */
	public TabbedOkCancelPanel(TabbedEditPanel tep) {
		try {
			jbInit();
			postInit();
			tabbedToolBar.setTabbedEditPanel(tep);
			okCancelPanel.setEditPanel(tep);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
