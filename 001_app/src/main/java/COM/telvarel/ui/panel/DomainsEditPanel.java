/*
 * An edit panel that lists domains in a scrolling table. Each change of selection enables or
 * disables the delete action on the enclosing tabbed panel, depending on whether any row is
 * selected. A double click reveals the selected domain in the browse tree through expandAndFocus.
 * The table must be built before jbInit runs, because jbInit attaches a mouse listener to it and
 * places it in the viewport.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.catalog.Domain;
import app.ui.widgets.DomainTable;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class DomainsEditPanel extends EditPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  DomainTable domainsTable = null;;

  public void domainsTable_valueChanged(ListSelectionEvent e) {
	  enableDelete();
  }
  
  /**
   * Assumes the parent edit panel is a TabbedEditPanel; the delete action is enabled only when at
   * least one domain is selected.
   */
  public void enableDelete() {
	  TabbedEditPanel tbp = (TabbedEditPanel)getParentEditPanel();
	  tbp.enableDelete(domainsTable.getSelectedObjectList().size() > 0 );
  }
  
  public void jbInit() throws Exception{
    this.setLayout(borderLayout1);
	
	domainsTable.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			domainsTable_mouseClicked(e);
		}
	});
	this.add(jScrollPane1, BorderLayout.CENTER);
	jScrollPane1.getViewport().add(domainsTable, null);
  }

  public void setDomains(Vector domains) {
	// A null list shows an empty table and, unlike the other branch, leaves the delete state
	// unchanged.
	if ( domains == null )
		domainsTable.setObjects(new Vector(1, 1));
	else {
		domainsTable.setObjects(domains);
		enableDelete();
	}
  }

  public void editItem() {
	Domain domain = domainsTable.getSelectedObject();
	// Nothing is selected, so there is nothing to reveal.
	if ( domain == null ) return;
	getVisualDatabasePanel().expandAndFocus(domain);
  }
  
  public void becameVisible() {
	jScrollPane1.requestFocus();
  }

  void domainsTable_mouseClicked(MouseEvent e) {
	// Only double clicks open a domain; single clicks just change the selection.
	if ( e.getClickCount() == 2 )
		editItem();
  }
  
  public Vector getSelectedDomains() {
	return domainsTable.getSelectedObjectList();
  }

  public void setModel(TableModel model) {
	domainsTable.setModel(model);
  }

  public void selectAll() {
	domainsTable.selectAll();
  }

  public void deselectAll() {
	domainsTable.getSelectionModel().clearSelection();
  }
  
  public DomainsEditPanel() { this(null); }
  
  public DomainsEditPanel(TableModel model) {
	// Passes no browse panel; getVisualDatabasePanel finds one later by walking up the parent
	// chain.
	super(null);
	if ( model != null )
		domainsTable = new DomainTable(model);
	else
		domainsTable = new DomainTable();
	
	try {
		jbInit();
		// Added after jbInit, so if layout throws, selection changes never reach enableDelete.
		domainsTable.addSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				domainsTable_valueChanged(e);
			}
		});
	} catch (Exception e) { 
		e.printStackTrace(); 
	}
  }
}
