/*
 * Edits one Publication through a name panel, a schema combo and a ColumnsPanel table that holds
 * the publication's parameters. The constructor runs jbInit to build the layout, then postInit to
 * size the table columns. setSelectedPublication pushes the publication into all three subpanels
 * and enables the parameter buttons. Button clicks, Enter on a button, and the ColumnsPanelParent
 * callbacks newColumn and deleteColumn all end in newParameter or deleteParameter, which act on
 * the columns panel. becameInvisible and ok stop any table editing before the name and publication
 * are saved.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.catalog.Domain;
import app.catalog.Publication;
import app.rowset.IconRegistry;
import c8e.e.LocaleManager;
import app.ui.widgets.AutoTextButton;
import app.ui.widgets.ColumnTableModel;
import app.ui.widgets.SchemaComboBox;

import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicSingletonContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableColumnModel;

public class PublicationEditPanel extends EditPanel implements ColumnsPanelParent {
	Publication selectedPublication;
	BasicSingletonContainer selectedPublicationContainer = new BasicSingletonContainer();
	/**
	 * Field initializers run before the constructor body, so both icons exist when jbInit assigns
	 * them to the buttons.
	 */
	ImageIcon plusIcon = IconRegistry.getPlusIcon(this);
	ImageIcon minusIcon = IconRegistry.getMinusIcon(this);

	JPanel publicationPanel = new JPanel();
	JPanel topPublicationPanel = new JPanel();
	/**
	 * The panel passes itself as parent; its newColumn and deleteColumn below route back to the
	 * parameter methods.
	 */
	ColumnsPanel columnsPanel = new ColumnsPanel(this,
			new ColumnTableModel(false));
	JPanel parametersPanel = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	XYLayout xYLayout2 = new XYLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	AutoTextButton buttonNewParameter = new AutoTextButton();
	AutoTextButton buttonDeleteParameter = new AutoTextButton();
	DomainNamePanel domainNamePanel = new DomainNamePanel();
	SchemaComboBox schemaCombo = new SchemaComboBox();
	JLabel schemaNameLabel = new JLabel();

	public void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		publicationPanel.setLayout(gridBagLayout2);
		parametersPanel.setLayout(borderLayout5);
		topPublicationPanel.setLayout(xYLayout2);
		jLabel1.setText(LocaleManager.getTextMessage("CV_Para_238"));
		buttonNewParameter.setText("jButton1");
		buttonNewParameter.setIcon(plusIcon);
		buttonNewParameter.setLabel("");
		buttonNewParameter.setToolTipText(LocaleManager
				.getTextMessage("CV_CreaANewPara"));
		// Enter on the focused button reaches buttonNewParameter_keyPressed, which then runs the
		// same path as a mouse click.
		buttonNewParameter.addKeyListener(new NewParameterKeyAdapter(this));
		buttonNewParameter.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonNewParameter_actionPerformed(e);
			}
		});
		buttonDeleteParameter.setText("jButton2");
		buttonDeleteParameter.setIcon(minusIcon);
		buttonDeleteParameter.setLabel("");
		buttonDeleteParameter.setToolTipText(LocaleManager
				.getTextMessage("CV_DeleTheSelePara"));
		schemaNameLabel.setText(LocaleManager.getTextMessage("CV_Sche"));
		schemaNameLabel.setSize(new Dimension(100, 15));
		buttonDeleteParameter.addKeyListener(new DeleteParameterKeyAdapter(
				this));
		buttonDeleteParameter.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonDeleteParameter_actionPerformed(e);
			}
		});
		this.add(publicationPanel, BorderLayout.CENTER);
		publicationPanel.add(topPublicationPanel, new GridBagConstraints2(0, 0,
				1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
		publicationPanel.add(parametersPanel, new GridBagConstraints2(0, 1, 1,
				1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		parametersPanel.add(columnsPanel, BorderLayout.CENTER);
		topPublicationPanel.add(jLabel1, new XYConstraints(0, 81, -1, -1));
		// The two buttons sit at x 75 and x 95 and are 20 wide each, so they touch side by side at
		// the parameter label's row.
		topPublicationPanel.add(buttonNewParameter, new XYConstraints(75, 78,
				20, 20));
		topPublicationPanel.add(buttonDeleteParameter, new XYConstraints(95, 78,
				20, 20));
		topPublicationPanel.add(domainNamePanel, new XYConstraints(1, 7, 357, 21));
		topPublicationPanel
				.add(schemaCombo, new XYConstraints(104, 37, 254, 19));
		topPublicationPanel.add(schemaNameLabel,
				new XYConstraints(0, 39, -1, -1));
	}

	private void postInit() {
		// Columns are found by their localized header text; if no header matches, getColumnIndex
		// throws, the constructor's catch prints it, and the remaining widths are left unset.
		TableColumnModel columnModel = columnsPanel.getColumnModel();
		int index = columnModel.getColumnIndex(LocaleManager
				.getTextMessage("CV_Name_823"));
		columnModel.getColumn(index).setPreferredWidth(120);
		index = columnModel.getColumnIndex(LocaleManager
				.getTextMessage("CV_Type_825"));
		columnModel.getColumn(index).setPreferredWidth(100);
		index = columnModel.getColumnIndex(LocaleManager
				.getTextMessage("CV_Clas_831"));
		columnModel.getColumn(index).setPreferredWidth(75);
		index = columnModel
				.getColumnIndex(LocaleManager.getTextMessage("CV_Leng"));
		columnModel.getColumn(index).setPreferredWidth(50);
		index = columnModel
				.getColumnIndex(LocaleManager.getTextMessage("CV_Prec"));
		columnModel.getColumn(index).setPreferredWidth(70);
		index = columnModel
				.getColumnIndex(LocaleManager.getTextMessage("CV_Scal"));
		columnModel.getColumn(index).setPreferredWidth(50);
		index = columnModel
				.getColumnIndex(LocaleManager.getTextMessage("CV_Defa"));
		columnModel.getColumn(index).setPreferredWidth(60);
	}

	public TabbedEditPanel getTabbedPanel() {
		return getVisualDatabasePanel().getTabbedEditPanel();
	}

	public void newParameter() {
		// Marks the enclosing tabbed panel as edited before the columns panel adds the empty row.
		this.getTabbedPanel().setEdits(true);
		columnsPanel.newColumn();
	}

	public void deleteParameter() {
		columnsPanel.deleteColumn();
	}

	public void deletePublication() {
	}

	public void saveParametersInformation() throws Exception {
		columnsPanel.endEdits();
		saveChangedPublication();
	}

	public void saveChangedPublication() {
		domainNamePanel.ok();
	}

	public void setDomain(Domain domain) {
		// A null domain passes the cast and clears the panel; any non-Publication domain throws
		// ClassCastException.
		Publication pub = (Publication) domain;
		this.setSelectedPublication(pub);
	}

	public void setSelectedPublication(Publication aPublication) {
		selectedPublication = aPublication;
		// Keeps the inherited domain field pointing at the same object as selectedPublication.
		domain = aPublication;
		// The null branch clears the subpanels but leaves both buttons in whatever enabled state
		// they already had.
		if (selectedPublication == null) {
			domainNamePanel.setDomain(null);
			schemaCombo.setSource(null);
			columnsPanel.setColumnHolderAndColumns(null);
		} else {
			domainNamePanel.setDomain(selectedPublication);
			schemaCombo.setSource(selectedPublication);
			schemaCombo.populateItems();
			columnsPanel.setColumnHolderAndColumns(selectedPublication);
			this.buttonNewParameter.setEnabled(true);
			// Parameters can be deleted only while the publication is unsaved; for a saved one the
			// delete button is disabled.
			if (selectedPublication.isSaved()) {
				buttonDeleteParameter.setEnabled(false);
			} else
				buttonDeleteParameter.setEnabled(true);
		}
	}

	public void becameVisible() {
		domainNamePanel.requestFocus();
		domainNamePanel.selectAll();
	}

	public void setEdits(boolean aBoolean) {
		super.setEdits(aBoolean);
		columnsPanel.setEdits(aBoolean);
		// With true, a publication must be selected, since isSaved is called on it; a saved
		// publication has suspendState called when editing starts.
		if (aBoolean && selectedPublication.isSaved()) {
			this.selectedPublication.suspendState();
		}
	}

	public StatusBar getStatusBar() {
		EditPanel ep = this.getParentEditPanel();
		if (ep == null) {
			return null;
		}

		// Assumes any parent edit panel is a TabbedEditPanel; a different parent makes this cast
		// throw.
		TabbedEditPanel tep = (TabbedEditPanel) ep;
		return tep.getStatusBar();
	}

	public void becameInvisible() {
		// Table editing is stopped before the null check, so it runs even when no publication is
		// selected.
		columnsPanel.stopEditing();
		if (selectedPublication == null) {
			return;
		}

		domainNamePanel.ok();
		// Anything saveChangedPublication throws is only printed, so hiding the panel never fails.
		try {
			saveChangedPublication();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void buttonDeleteParameter_actionPerformed(ActionEvent e) {
		deleteParameter();
	}

	void buttonNewParameter_actionPerformed(ActionEvent e) {
		newParameter();
		this.getTabbedPanel().setEdits(true);
	}

	void buttonNewParameter_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// Passes a null event, which is safe because the action handlers never read it.
			buttonNewParameter_actionPerformed(null);
		}
	}

	void buttonDeleteParameter_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			buttonDeleteParameter_actionPerformed(null);
		}
	}

	public boolean ok() {
		// Editing is stopped first so onPrepare sees the table's current values; a publication
		// must be selected here.
		columnsPanel.stopEditing();
		selectedPublication.onPrepare();
		boolean rc = super.ok();
		return rc;
	}

	public void newColumn() {
		newParameter();
	}

	public void deleteColumn() {
		deleteParameter();
	}

	public PublicationEditPanel() {
		// If jbInit throws, postInit is skipped and the panel is still built, with the error only
		// printed.
		try {
			jbInit();
			postInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
