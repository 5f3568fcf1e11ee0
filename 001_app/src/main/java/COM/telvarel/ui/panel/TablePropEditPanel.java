/*
 * Edits a table's storage properties (minimum record size, page size, reserved page space, initial
 * pages) and its lock level. setTable copies the Table's values into four text fields and a combo
 * box, and saveProperties and the combo listener write them back to the Table. The activateCombo
 * flag is cleared whenever the code itself changes the combo selection, so that those changes are
 * not written back as user edits. The text fields stay editable only until the table reports it is
 * saved: enableDisableControls applies that rule, and ok turns the fields off once the parent
 * accepts.
 */
package COM.telvarel.ui.panel;

import app.catalog.Domain;
import app.catalog.Table;
import app.explorer.ComponentLayoutHelper;
import c8e.e.LocaleManager;
import app.ui.widgets.DomainNameField;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TablePropEditPanel extends EditPanel
{
	/**
	 * The table being edited, also stored in the inherited domain field. UpdateLockLevelCombo,
	 * saveProperties, ok and the combo listener use it without a null check, so setTable must have
	 * received a non-null table first.
	 */
	Table selectedTable;

	/**
	 * Gate for lockLevelCombo_actionPerformed: false while the code sets the combo selection, true
	 * otherwise. It starts false and first becomes true at the end of a non-null setTable.
	 */
	boolean activateCombo;

	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JLabel jLabelInitPages = new JLabel();
	JLabel jLabelMinRecSize = new JLabel();
	JLabel jLabelPageSize = new JLabel();
	JLabel jLabelPageReserveSize = new JLabel();
	JLabel jLabel_LockLevel = new JLabel();
	DomainNameField minRecSizeText = new DomainNameField();	
	DomainNameField pageSizeText = new DomainNameField();	
	DomainNameField pageReserveSizeText = new DomainNameField();	
	DomainNameField initialPagesText = new DomainNameField();	
	/**
	 * The combo's selected index is written back as the byte locking mode, so the label order
	 * fixes the mode numbers. setTable can append or remove SYSTEM_DEFAULT_LABEL at run time.
	 */
	DefaultComboBoxModel comboModel = new DefaultComboBoxModel(Table.getLockingLabels()); 
	JComboBox lockLevelCombo = new JComboBox(comboModel);
	JPanel jPanelEditItems = new JPanel();
	GridBagLayout gridBagLayoutEditItems = new GridBagLayout();

	//Component initialization
	public void jbInit() throws Exception {
		setLayout(verticalFlowLayout1);
		jLabelMinRecSize.setText(LocaleManager.getTextMessage("CV_MinRecoSize"));
		// Resizing this label asks ComponentLayoutHelper to redo the layout of the whole panel.
		jLabelMinRecSize.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent event) 
			{
				jLabelMinRecSize_componentResized(event);
			}
		});
		jLabelPageSize.setText(LocaleManager.getTextMessage("CV_PageSize_679"));
		jLabelPageReserveSize.setText(LocaleManager.getTextMessage("CV_PageReseSize"));
		jLabelInitPages.setText(LocaleManager.getTextMessage("CV_InitPage_681"));
		jLabel_LockLevel.setText(LocaleManager.getTextMessage("CV_TableLockLevel"));
		lockLevelCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lockLevelCombo_actionPerformed(e);
			}
		});
		jPanelEditItems.setLayout(gridBagLayoutEditItems);
		// The grid has five rows: minimum record size, page size, reserved space, initial pages
		// and lock level. Labels sit in column 0 with weight 0 and fields in column 1 with weightx
		// 1.0, so only the fields widen.
		add(jPanelEditItems, null);
		// Initial Page Count
		jPanelEditItems.add(jLabelInitPages,    		new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		// Lock Level
		jPanelEditItems.add(jLabel_LockLevel,   		new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0
				, GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		// Minimum Record Size
		jPanelEditItems.add(jLabelMinRecSize,    		new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		jPanelEditItems.add(minRecSizeText,    		new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		// Page Size
		jPanelEditItems.add(jLabelPageSize,     		new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		// Page Reserved Space
		jPanelEditItems.add(jLabelPageReserveSize, 	new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		jPanelEditItems.add(pageReserveSizeText,   	new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
				, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		// Initial Page Count
		jPanelEditItems.add(initialPagesText,   	new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0
				, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		// Page Size
		jPanelEditItems.add(pageSizeText,   new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
				, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		// Lock Level drop down combo
		jPanelEditItems.add(lockLevelCombo,   new GridBagConstraints2(1, 4, 1, 1, 1.0, 0.0
				, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
	}

	//Construct the panel
	public TablePropEditPanel() 
	{
		// Errors while building the widgets are printed, not rethrown, so the panel is still
		// created.
		try {
	  		jbInit();
			postInit();
		}
		catch (Exception e) {
	  		e.printStackTrace();
		}
	}

	public void postInit() 
	{
	}

	public void setDomain( Domain domain ) 
	{
		// The domain must be a Table or null, otherwise the cast throws ClassCastException.
		setTable((Table) domain);
	}

	public void setTable( Table table )
	{
		selectedTable = table;
		
		this.domain = table;
		
		// A null table clears both references but leaves the fields showing the previous table's
		// values.
		if( selectedTable == null )
			return;

		minRecSizeText.setText( selectedTable.getMinimumRecordSize() );
		pageSizeText.setText( selectedTable.getPageSize() );
		pageReserveSizeText.setText( selectedTable.getPageReservedSpace() );
		initialPagesText.setText( selectedTable.getInitialPages() );
		// Muting the listener keeps the add, remove and select steps below from writing a locking
		// mode into the table.
		activateCombo = false;
		// In any state other than 2, the system-default entry is removed, which does nothing if it
		// is absent. In state 2 it is added only if getIndexOf finds no copy, so repeated setTable
		// calls never add it twice, and then it is selected.
		if ( selectedTable.getState() != 2 )
		{	
			comboModel.removeElement(Table.SYSTEM_DEFAULT_LABEL);	
		}
		else
		{	
			if ( comboModel.getIndexOf(Table.SYSTEM_DEFAULT_LABEL) < 0 )
				comboModel.addElement(Table.SYSTEM_DEFAULT_LABEL);	
			lockLevelCombo.setSelectedItem(Table.SYSTEM_DEFAULT_LABEL);
		}
		if ( selectedTable.getScope().equals( "SYS" ) ) {
			lockLevelCombo.setEnabled( false );
		} else {
			lockLevelCombo.setEnabled( true );
		}
		enableDisableControls();
		activateCombo = true;
	}

	/**
	 * Each time the panel is shown, the combo is re-synced from the table's locking mode. Focus
	 * goes to the first text field, or to the combo when the fields are disabled.
	 */
	public void becameVisible() {
		if (domain == null) {
			return;
		}
		activateCombo = false;
		UpdateLockLevelCombo();
		activateCombo = true;
		if (minRecSizeText.isEnabled()) {
			minRecSizeText.requestFocus();
		} else {
			lockLevelCombo.requestFocus();
		}
	}
	
	public void cancel() {
		super.cancel();
		activateCombo = false;	
		UpdateLockLevelCombo();
		activateCombo = true;

	}

	public void UpdateLockLevelCombo()	
	{	
		// Locking modes 2 and -1 fall back to combo index 1.
		if ( (selectedTable.getLockingMode() == 2) 
					|| (selectedTable.getLockingMode() == -1)  )	
		{	
			// For example, mode 2 or -1 selects index 1, mode 0 selects index 0, and mode 3
			// selects index 3. Any other value must be a valid combo index, because
			// JComboBox.setSelectedIndex rejects anything outside -1 to size-1.
			lockLevelCombo.setSelectedIndex(1);	
		}	
		else	
		{	
			lockLevelCombo.setSelectedIndex(selectedTable.getLockingMode());	
		}	
	}
	
	public void saveProperties() 
	{
		// All five values are written inside the same setLocked(true)/setLocked(false) pair that
		// the combo listener uses.
		selectedTable.setLocked(true);
		
		selectedTable.setMinimumRecordSize( minRecSizeText.getText() );
		selectedTable.setPageSize( pageSizeText.getText() );
		selectedTable.setPageReservedSpace( pageReserveSizeText.getText() );
		selectedTable.setInitialPages( initialPagesText.getText() );
		// The index is stored as the mode, so an appended SYSTEM_DEFAULT_LABEL stores a mode equal
		// to the number of labels that precede it.
		selectedTable.setLockingMode((byte) lockLevelCombo.getSelectedIndex() );
		
		selectedTable.setLocked( false );
		
		// The enable state is refreshed only while the fields are enabled, so a table that has
		// just been saved turns them off here.
		if ( minRecSizeText.isEnabled() )
			enableDisableControls();		
	}

	public boolean ok() 
	{
		// Nothing changes unless the inherited ok succeeds. Afterwards the text fields are always
		// disabled.
		if ( super.ok() ) 
		{
			setEnableDisableForEdits( false );
			
			// For a table in state 1, the listener is muted. Mode 2 is shown at index 1 and the
			// system-default entry is dropped.
			if ( selectedTable.getState() == 1 ) 
			{  
				activateCombo = false;
				if (selectedTable.getLockingMode() == 2)
				{
					 UpdateLockLevelCombo();	
				}									
				comboModel.removeElement(Table.SYSTEM_DEFAULT_LABEL);	
				activateCombo = true;		
			}
			
			return true;
		}
		else
			return false;
	}
	
	private void setEnableDisableForEdits( boolean enable )
	{
		minRecSizeText.setEnabled( enable );
		pageSizeText.setEnabled( enable );
		pageReserveSizeText.setEnabled( enable );        
		initialPagesText.setEnabled( enable );        
		minRecSizeText.setEditable( enable );
		pageSizeText.setEditable( enable );
		pageReserveSizeText.setEditable( enable );
		initialPagesText.setEditable( enable );                    
	}
	
	private void enableDisableControls()
	{
		// A null table leaves the fields enabled. A table whose isSaved returns true disables
		// them.
		boolean clean = true;
		
		if ( (selectedTable != null) && selectedTable.isSaved() )
			clean = false;
		
		setEnableDisableForEdits( clean );
	
	}													
	
	void this_componentResized(ComponentEvent event) 
	{
		ComponentLayoutHelper.updateLayout(this);
	}

	void jLabelMinRecSize_componentResized(ComponentEvent event) 
	{
		ComponentLayoutHelper.updateLayout(this);	
	}

	// Sets the table's lock level from the combo and flags edits on the parent panel.
	void lockLevelCombo_actionPerformed(ActionEvent e)	
	{
		// Changes made by the code itself (the flag is false) are ignored here.
		if ( activateCombo == false )
			return;		
		selectedTable.setLocked(true);
		selectedTable.setLockingMode((byte) lockLevelCombo.getSelectedIndex());
		
		selectedTable.setLocked( false );
		// The parent edit panel is flagged as edited only when the table is suspended and has
		// attribute 0. The mode is written either way.
		if( selectedTable.isSuspended() && selectedTable.hasAttribute( 0 ) )
			getParentEditPanel().setEdits( true );
	}	
}
