/*
 * Edit panel with two labelled text fields, one above the other, for an index's page size and its
 * initial page count. setDomain fills the fields from an IndexDescriptor2, and saveProperties
 * writes their text back to a given index. Both then call enableDisableControls, which fixes
 * whether the fields can be edited based on the index's saved state. The constructor runs jbInit
 * and then postInit, which does nothing.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.IndexDescriptor2;
import app.ui.widgets.DomainNameField;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
  This panel allows users to modify the page size and initial pages for the underlying index.
*/
public class IndexPropEditPanel extends EditPanel {

    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JLabel jLabel1 = new JLabel();
    DomainNameField initialPagesText = new DomainNameField();
    JPanel initialPagesPanel = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel jLabel6 = new JLabel();
    DomainNameField pageSizeText = new DomainNameField();
    JPanel pageSizePanel = new JPanel();
    public void jbInit() throws Exception {
	initialPagesPanel.setLayout(gridBagLayout4);
	jLabel6.setText(LocaleManager.getTextMessage("CV_PageSize"));
	jLabel6.setPreferredSize(new Dimension(130, 15));
	jLabel6.setMinimumSize(new Dimension(100, 15));
	pageSizePanel.setLayout(gridBagLayout2);
	this.setLayout(verticalFlowLayout1);
	// Lets the vertical layout stretch the panel without an upper size limit.
	this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	jLabel1.setText(LocaleManager.getTextMessage("CV_InitPage"));
	jLabel1.setPreferredSize(new Dimension(130, 15));
	jLabel1.setMinimumSize(new Dimension(100, 15));
	this.add(pageSizePanel, null);
	// The label column has no weight, so the field in column 1, with weight 1.0, takes all the
	// extra width.
	pageSizePanel.add(jLabel6, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
		,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	pageSizePanel.add(pageSizeText, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
		,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	this.add(initialPagesPanel, null);
	initialPagesPanel.add(jLabel1, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 0, 0));
	initialPagesPanel.add(initialPagesText, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
		,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    public void postInit() {
    }

    public void setEdits(boolean enable) {

    }

    /**
     * A null domain leaves the fields with their previous text and editability. A non-null d must
     * be an IndexDescriptor2, or the cast throws ClassCastException.
     */
    public void setDomain(Domain d) {
	super.setDomain(d);
	if (d!=null) {
	    initializeUI((IndexDescriptor2)d);
	}
    }

    private void initializeUI(IndexDescriptor2 d) {
	pageSizeText.setText(d.getPageSize());
	initialPagesText.setText(d.getInitialPages());

	enableDisableControls(d);
    }

    /**
     * Writes the field text unchanged, with no parsing or range check. It takes the target index
     * as a parameter rather than using the inherited domain.
     */
    public void saveProperties(IndexDescriptor2 index) {
	index.setPageSize(pageSizeText.getText());
	index.setInitialPages(initialPagesText.getText());

	enableDisableControls(index);
    }

    /** The fields are only editable while the index is not saved.
     */
    private void enableDisableControls(IndexDescriptor2 d) {
	// A null descriptor leaves both fields editable.
	boolean enableFields = true;
	if (d!=null) {
	    if (d.isSaved()) enableFields = false;
	}
	pageSizeText.setEditable(enableFields);
	initialPagesText.setEditable(enableFields);
    }

    /**
     * Exceptions from jbInit are printed and not thrown, so construction always finishes; if
     * jbInit throws, postInit is skipped.
     */
    public IndexPropEditPanel() {
	try {
	    jbInit();
	    postInit();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }
}
