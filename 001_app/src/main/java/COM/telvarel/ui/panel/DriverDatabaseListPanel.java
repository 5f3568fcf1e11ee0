package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.explorer.AppSupport;
import app.rowset.CatalogConnection;
import app.rowset.ResultTable;
import app.rowset.Row;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ListControl;
import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * A panel inside a dialog that lists the databases available on the configured host so that the
 * user can pick one. The constructor lays out the list and buttons, then postInit queries
 * CatalogConnection with the driver class, host and port, and fills the list. OK, or a double
 * click, records the first selected entry and disposes of the dialog. Cancel disposes of it
 * without recording anything, so getName returns null. The list stays read-only until the first
 * component-shown event.
 */
public class DriverDatabaseListPanel extends CloudscapePanel {
  ListControl databaseList = new SpecialListControl();
  JButton okButton = new JButton();
  /**
   * Null until ok runs with a selection; read back through getName after the dialog closes.
   */
  String selectedName;
  BevelPanel bevelPanel1 = new BevelPanel();
  JButton cancelButton = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  BevelPanel bevelPanel2 = new BevelPanel();

  public void jbInit() throws Exception{
	this.addComponentListener(new DriverDatabaseListPanel_this_componentAdapter(this));
	databaseList.setEditInPlace(false);
	databaseList.setItems(null);
	// Kept read-only until shown clears it, when the panel first becomes visible.
	databaseList.setReadOnly(true);
	databaseList.addMouseListener(new DriverDatabaseListPanel_databaseList_mouseAdapter(this));
	okButton.setMargin(new Insets(2, 0, 2, 0));
	okButton.setLabel(LocaleManager.getTextMessage("CV_Ok"));
	bevelPanel1.setBevelInner(0);
	cancelButton.setMargin(new Insets(2, 0, 2, 0));
	cancelButton.setLabel(LocaleManager.getTextMessage("CV_Canc"));
	bevelPanel2.setBevelInner(0);
	bevelPanel2.setMargins(new Insets(4, 0, 4, 0));
	cancelButton.addActionListener(new DriverDatabaseListPanel_cancelButton_actionAdapter(this));
	okButton.addActionListener(new DriverDatabaseListPanel_okButton_actionAdapter(this));
	this.setLayout(borderLayout1);
	this.add(databaseList, BorderLayout.CENTER);
	this.add(bevelPanel1, BorderLayout.SOUTH);
	bevelPanel1.add(bevelPanel2,  new XYConstraints(11, 0, 381, -1));
	bevelPanel2.add(okButton,  new XYConstraints(100, 3, 80, -1));
	bevelPanel2.add(cancelButton,  new XYConstraints(185, 3, 80, -1));

  }

  public void dispose() {
	((JDialog)this.getTopLevelAncestor()).dispose();
  }

  public void ok() {
	int[] selected = databaseList.getSelection().getAll();
	// With no selection, ok does nothing and the dialog stays open.
	if (selected.length == 0)
		return;
	// When several rows are selected, only the first selected index is used.
	int index = selected[0];
	selectedName = (String)databaseList.get(index);
	dispose();
  }

  public void cancel() {
	dispose();
  }

  public void postInit() {
	databaseListInit();
  }

  public String getName() {   // get the selected databaseName
	return selectedName;
  }

  public void databaseListInit() {
	try {
		String hostName = AppSupport.getHost();
		String userName = AppSupport.getUserName();
		String password = AppSupport.getPassword();
		
		ResultTable rt = null;
		
		// With no host set, no query is made, rt stays null, and the list remains empty.
		if ( hostName != null && hostName.length() > 0) {
			rt = CatalogConnection.getDatabaseChoices(AppSupport.getDriverClassName(), hostName, AppSupport.getPort());
		}
		
		if ( rt == null )
			return;
		
		// The array is sized by the row count, and each row's "Databases" column value fills the
		// next slot in order.
		String[] items = new String[rt.countRows()];
		int i = 0;
		Enumeration e = rt.enumerateRows();
		
		while ( e.hasMoreElements() ) {
			Row r = (Row)e.nextElement();
			items[i++] = (String)r.getValue("Databases");
		}
		databaseList.setItems(items);
	} catch (Exception e) { e.printStackTrace(); }
  }
  
  public void shown() {
	databaseList.setReadOnly(false);
  }
  
  void okButton_actionPerformed(ActionEvent e) {
    ok();
  }

  void databaseList_mouseReleased(MouseEvent e) {
	// Counts clicks on release, so a double click commits the selection just as the OK button
	// does.
	if ( e.getClickCount() > 1 ) ok();
  }

  void this_componentShown(ComponentEvent e) {
	shown();
  }

  void cancelButton_actionPerformed(ActionEvent e) {
    cancel();
  }
  
  public DriverDatabaseListPanel() {
	try {
		jbInit();
		postInit();
	} catch (Exception e) { e.printStackTrace(); }
  }
}
