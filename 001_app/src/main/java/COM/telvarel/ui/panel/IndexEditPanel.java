/*
 * Edit panel for an index descriptor that stacks name, type, selectable columns and used columns
 * vertically. setDomain goes through setIndex, which passes the descriptor to each sub-panel. The
 * column-selection panel is shown only while the index is in its initial state, and the
 * used-columns panel only once it is saved. saveColumnsInformation writes the name, type label and
 * selected column ids back to the descriptor.
 */
package COM.telvarel.ui.panel;

import app.catalog.ColumnList;
import app.catalog.Domain;
import app.catalog.IndexDescriptor2;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.border.EmptyBorder;

/**
  This class allows users to edit an index and the columns it uses.
*/
public class IndexEditPanel extends EditPanel {
    EmptyBorder emptyBorder = new EmptyBorder(5, 5, 5, 5);
    DomainNamePanel domainNamePanel = new DomainNamePanel();
    ColumnsSelectedPanel columnsSelectedPanel = new ColumnsSelectedPanel();
    TypePanel typePanel = new TypePanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    ColumnsUsedPanel columnsUsedPanel = new ColumnsUsedPanel();
    public void jbInit() throws Exception {
	// Children keep their own height but are stretched to the panel's width, with 6 pixels between
	// them.
	verticalFlowLayout1.setVerticalFill(false);
	verticalFlowLayout1.setHorizontalFill(true);
	verticalFlowLayout1.setVgap(6);
	domainNamePanel.setLabelSize(new Dimension(97, 15));
	setLayout(verticalFlowLayout1);
	add(domainNamePanel, null);
	add(typePanel, null);
	add(columnsSelectedPanel, null);
	add(columnsUsedPanel, null);
    }
    public void postInit() {
	// Calls setIndex directly, so the inherited domain field is not set by this call.
	setIndex(new IndexDescriptor2()); // set our
	// domain to
	// an empty
	// domain to
	// start
    }
    public void becameVisible() {
	domainNamePanel.requestFocus();

	// becameVisible returns here until a domain has been set.
	if (domain==null) return;

	if (domain.isSaved()) // this is a dirty
	    // domain (can't modify
	    // columns)
	    columnsUsedPanel.repaintTable();
	else // this is a new domain
	    // (can only modify index
	    // columns)
	    columnsSelectedPanel.repaintTable();
    }
    public void newPrimaryKey() {
	typePanel.setSelectedItem("Primary Key");
    }

    /**
     * super.setDomain runs first because setColumnHolder, reached through setIndex, reads the
     * inherited domain field. d must be an IndexDescriptor2 or null, or the cast throws.
     */
    public void setDomain(Domain d) {
	super.setDomain(d);
	setIndex((IndexDescriptor2)d);
    }

    private void setIndex(IndexDescriptor2 d) {
	// Null detaches every sub-panel and hides both column panels.
	if (d==null) {
	    typePanel.setColumnUser(null);
	    columnsUsedPanel.setColumnUser(null);
	    columnsUsedPanel.setColumnHolder(null);
	    columnsSelectedPanel.setColumnHolder(null);
	    columnsSelectedPanel.setColumnUser(null);
	    setColumnHolder(null);
	    columnsSelectedPanel.setVisible(false);
	    columnsUsedPanel.setVisible(false);
	    domainNamePanel.setDomain(null);
	} else {
	    typePanel.setColumnUser(d);
	    columnsUsedPanel.setColumnUser(d);
	    setColumnHolder(d.getRow());
	    // Both flags are checked separately, so a descriptor that is neither initial nor saved
	    // shows neither column panel.
	    columnsSelectedPanel.setVisible(d.isInitialState());
	    columnsUsedPanel.setVisible(d.isSaved());
	    domainNamePanel.setDomain(d);
	}
    }

    /** set up the selected columns panel with the given column holder
     */
    public void setColumnHolder(ColumnList source) {
	// A null source changes nothing here; setIndex clears the selected-columns panel directly
	// instead.
	if (source==null) return;

	columnsSelectedPanel.setColumnHolder(source);
	columnsSelectedPanel.setColumnUser((IndexDescriptor2)domain);
    }

    public void setEdits(boolean enable) {
    }

    /**
     * Commits the name first, then sets the label from the chosen type, then replaces the column
     * ids with the current selection. domain must be a non-null IndexDescriptor2.
     */
    public void saveColumnsInformation() {
	this.domainNamePanel.ok();
	((IndexDescriptor2)domain).setLabel(this.typePanel.getType());

	Vector selectedItems = this.columnsSelectedPanel.
	    getSelectedColumns((IndexDescriptor2)domain);
	((IndexDescriptor2)domain).setIdsFromItems(selectedItems);
    }


    public IndexEditPanel() {
	try {
	    jbInit();
	    postInit();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }
}
