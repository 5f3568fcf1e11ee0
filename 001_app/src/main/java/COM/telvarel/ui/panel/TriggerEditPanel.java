/*
 * Edits a trigger: its name, schema, event (INSERT/DELETE/UPDATE), firing time (BEFORE/AFTER),
 * target table and action text. setTrigger fills the widgets from a Trigger, and setFields copies
 * them back; setFields runs both from saveFields and when the panel becomes invisible, so
 * switching tabs keeps edits in the Trigger object. The auto-text button opens a popup built by
 * the trigger's section, and each chosen command is inserted at the caret in the action text. The
 * event, timing, table and action controls are enabled only while the trigger reports clean.
 * cancel either marks a new trigger removed or restores a suspended trigger's saved state.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.catalog.Domain;
import app.catalog.Trigger;
import app.dialogs.MessageDialogs;
import app.rowset.IconRegistry;
import c8e.e.LocaleManager;
import app.ui.widgets.ActionTextArea;
import app.ui.widgets.AutoTextButton;
import app.ui.widgets.DomainComboBox;
import app.ui.widgets.SchemaComboBox;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class TriggerEditPanel extends EditPanel 
{
	Trigger trigger;

	ImageIcon autoTextIcon = IconRegistry.getAutoTextIcon(this);

	JLabel nameLabel = new JLabel();
	DomainNamePanel domainNamePanel = new DomainNamePanel(false);
	JLabel schemaLabel = new JLabel();
	SchemaComboBox schemasCombo = new SchemaComboBox();
	JLabel actionLabel = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	ActionTextArea actionTextArea = new ActionTextArea();
	JPanel namePanel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel schemaPanel = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel actionPanel = new JPanel();
	JPanel requiredPanel = new JPanel();
	JPanel firingTimePanel = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel firingLabel = new JLabel();
	/**
	 * The selection is matched against getTiming and written back as this exact string, so timing
	 * values must be "BEFORE" or "AFTER".
	 */
	JComboBox firingTimeCombo = new JComboBox(new String[] { 
			"BEFORE", "AFTER" });
	JPanel eventPanel = new JPanel();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel eventLabel = new JLabel();
	/**
	 * The same exact-string matching applies to getEvent and setEvent.
	 */
	JComboBox eventCombo = new JComboBox(new String[] { 
			"INSERT", "DELETE", "UPDATE" });
	JPanel tablePanel = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JLabel tableLabel = new JLabel();
	DomainComboBox tableCombo = new DomainComboBox();
	AutoTextButton autoTextButton = new AutoTextButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	//Component initialization
	private void jbInit() throws Exception 
	{
		setLayout(gridBagLayout2);
		namePanel.setLayout(borderLayout1);
		schemaPanel.setLayout(borderLayout2);
		actionPanel.setLayout(gridBagLayout1);
		nameLabel.setText(LocaleManager.getTextMessage("CV_Name_682"));
		nameLabel.setPreferredSize(new Dimension(100, 15));
		schemaLabel.setText(LocaleManager.getTextMessage("CV_Sche_684"));
		schemaLabel.setPreferredSize(new Dimension(100, 15));
		actionLabel.setText(LocaleManager.getTextMessage("CV_TriggActio"));
		actionLabel.setVerticalAlignment(SwingConstants.TOP);
		actionLabel.setPreferredSize(new Dimension(100, 20));
		jScrollPane1.setPreferredSize(new Dimension(3, 125));
		requiredPanel.setLayout(verticalFlowLayout2);
		eventPanel.setLayout(borderLayout4);
		eventLabel.setPreferredSize(new Dimension(100, 17));
		eventLabel.setText(LocaleManager.getTextMessage("CV_Event"));
		firingTimePanel.setLayout(borderLayout5);
		firingLabel.setPreferredSize(new Dimension(100, 17));
		firingLabel.setText(LocaleManager.getTextMessage("CV_FirinTime"));
		verticalFlowLayout2.setHgap(0);
		tablePanel.setLayout(borderLayout6);
		tableLabel.setPreferredSize(new Dimension(100, 17));
		tableLabel.setText(LocaleManager.getTextMessage("CV_Table_1120"));
		actionPanel.setPreferredSize(new Dimension(390, 145));
		autoTextButton.setMinimumSize(new Dimension(80, 25));
		autoTextButton.setPreferredSize(new Dimension(73, 21));
		autoTextButton.setToolTipText(LocaleManager.getTextMessage("CV_AutoText_1121"));
		autoTextButton.setIcon(autoTextIcon);
		autoTextButton.setText(LocaleManager.getTextMessage("CV_AutoText_1122"));
		autoTextButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				autoTextButton_actionPerformed(e);
			}
		});
		// The panel has four stacked rows. Only actionPanel has weighty 1.0, so it takes all extra
		// height.
		add(namePanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0, 
						GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, 
						new Insets(0, 0, 5, 0), 0, 0));
		add(schemaPanel, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0, 
						GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, 
						new Insets(0, 0, 5, 0), 0, 0));
		add(requiredPanel, new GridBagConstraints2(0, 2, 1, 1, 1.0, 0.0
						, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, 
						new Insets(0, 0, 5, 0), 0, 0));
		add(actionPanel, new GridBagConstraints2(0, 3, 1, 1, 1.0, 1.0
				, GridBagConstraints2.NORTH, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		requiredPanel.add(eventPanel, null);
		requiredPanel.add(firingTimePanel, null);
		requiredPanel.add(tablePanel, null);
		tablePanel.add(tableLabel, BorderLayout.WEST);
		tablePanel.add(tableCombo, BorderLayout.CENTER);
		eventPanel.add(eventLabel, BorderLayout.WEST);
		eventPanel.add(eventCombo, BorderLayout.CENTER);
		firingTimePanel.add(firingLabel, BorderLayout.WEST);
		firingTimePanel.add(firingTimeCombo, BorderLayout.CENTER);
		actionPanel.add(actionLabel
				, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints2.WEST, GridBagConstraints2.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// The action text scroll pane spans both columns, under the label and the auto-text
		// button.
		actionPanel.add(jScrollPane1
				, new GridBagConstraints2(0, 1, 2, 1, 1.0, 1.0
				, GridBagConstraints2.NORTH, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		actionPanel.add(autoTextButton
				, new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints2.NORTHWEST, GridBagConstraints2.NONE, new Insets(0, 0, 3, 0), 0, 0));
		jScrollPane1.getViewport().add(actionTextArea, null);
		schemaPanel.add(schemaLabel, BorderLayout.WEST);
		schemaPanel.add(schemasCombo, BorderLayout.CENTER);
		namePanel.add(nameLabel, BorderLayout.WEST);
		namePanel.add(domainNamePanel, BorderLayout.CENTER);
	}

	/**
	 * A domain that is not a Trigger (and not null) throws ClassCastException here.
	 */
	public void setDomain( Domain domain )	{ setTrigger( (Trigger)domain ); }

	public void setTrigger( Trigger trigger )
	{	
		this.trigger = trigger;
		this.domain = trigger;
    
		// A null trigger clears the name, schema and table widgets. The event and timing combos
		// and the action text keep their old content.
		if( trigger == null )
		{ 
			domainNamePanel.setDomain(null);
			schemasCombo.setSource(null);
			tableCombo.setRecords(null);
			return;
		}

		domainNamePanel.setDomain(this.trigger);
		schemasCombo.setSource(this.trigger);
    
		firingTimeCombo.setSelectedItem( this.trigger.getTiming() );
		eventCombo.setSelectedItem( this.trigger.getEvent() );

		// The table combo is filled from getColumns(). A record is selected only when getRow() is
		// non-null; otherwise the combo keeps its default selection.
		tableCombo.setRecords( this.trigger.getColumns() );
		if( this.trigger.getRow() != null )
			tableCombo.setSelectedRecord( this.trigger.getRow() );
    
		// Set the text of the trigger action.
		setTextArea();
      
		enableFields();
	}                                        
		
	public void setTextArea()
	{
		// A newline is appended only when the definition is not blank and does not already end in
		// '\n'. For example, "BEGIN END" is shown as "BEGIN END\n", while "" and "x\n" are shown
		// unchanged. getDefinition must not return null.
		if ( (trigger.getDefinition().trim().length() > 0) 
		  && (trigger.getDefinition().charAt( trigger.getDefinition().length() -1 ) 
		  != '\n' ))
			actionTextArea.setText(trigger.getDefinition() + "\n");
		else
			actionTextArea.setText(trigger.getDefinition());			
	}
    
	public Trigger getTrigger()	{ return(trigger); }

	public void cancel() 
	{
		// A trigger still in its initial state is marked removed on cancel; a suspended one is
		// restored to its saved state and the tab is reloaded with it.
		if( trigger.isInitialState() ) 
		{
			trigger.markRemoved();
			getVisualDatabasePanel().updateDomain( trigger );
		}
		else if( trigger.isSuspended() ) {
			trigger.restoreState();
			getTabbedPanel().setDomain( trigger );
		}

		// The edit flag is cleared only if the trigger is clean after the steps above; otherwise
		// it stays set.
		if (! trigger.isClean()) {
			return;
		}

		setEdits( false );
	}

	public TabbedEditPanel getTabbedPanel() {
		return getVisualDatabasePanel().getTabbedEditPanel();
	}

	public boolean saveFields()
	{
		// The widgets are copied into the trigger first, so the blank check below tests the text
		// currently on screen.
		setFields();

		// An action that is empty or only whitespace shows a message dialog and returns false.
		if( trigger.getDefinition().trim().length() == 0 ) 
		{
			MessageDialogs.showMessage( getFrame(), 
				LocaleManager.getTextMessage("CV_PleasEnterTh"), LocaleManager.getTextMessage("CV_Clou_699"), 1 );
			return( false );
		}

		return( true );
	}

	public void setFields() 
	{
		if( trigger != null ) 
		{
			// The name panel applies its name before the remaining fields are copied.
			domainNamePanel.ok();
			trigger.setTiming( (String)firingTimeCombo.getSelectedItem() );
			trigger.setEvent( (String)eventCombo.getSelectedItem() );
			Domain tableDomain = tableCombo.getSelectedRecord();
			// With no table selected, the trigger's table name is left as it was.
			if( tableDomain != null ) 
				trigger.setTableName( tableDomain.getName() );
      
			trigger.setDefinition( actionTextArea.getText() );
		}  
	}

	public void becameVisible() 
	{
		domainNamePanel.requestFocus();
		domainNamePanel.selectAll();
	}

	public void becameInvisible()
	{
		setFields();
	}

	public void enableFields() 
	{
		// Only the event, timing, table, auto-text and action controls follow the clean flag. The
		// name and schema widgets are not changed here.
		boolean clean = trigger.isClean();
		eventCombo.setEnabled( clean );
		firingTimeCombo.setEnabled( clean );
		tableCombo.setEnabled( clean );
		autoTextButton.setEnabled( clean );
		actionTextArea.setEnabled( clean );
	}

	public void showAutoTextPopup() 
	{
		Domain section = trigger.getSection();
		// The section builds the popup, which must be a JPopupMenu. Each menu choice is routed to
		// autoText_actionPerformed.
		JPopupMenu popup = (JPopupMenu) section.setContextData(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				autoText_actionPerformed(e);
			}
		});
		autoTextButton.attachPopup( popup );

		try {
			// The popup opens 22 pixels below the button's top-left corner. A RuntimeException
			// from show is dropped without output.
			popup.show( autoTextButton, 0, 22 );
		}
		catch ( RuntimeException e ) {}
		catch ( Exception e )  
		{
			e.printStackTrace();
		}
	}

	void autoText_actionPerformed(ActionEvent e) 
	{
		// The trailing space separates consecutive insertions.
		replaceAutoText( e.getActionCommand() + " " );
	}

	public void replaceAutoText( String text ) 
	{
		// With no selection, start equals end, so the text is inserted at the caret. For example,
		// replacing the selection 5–9 with "NEW " (4 characters) puts the caret at 9.
		int startSelection = actionTextArea.getSelectionStart();
		int endSelection = actionTextArea.getSelectionEnd();
		actionTextArea.replaceRange( text, startSelection, endSelection );
		actionTextArea.setCaretPosition( startSelection + text.length() );
		actionTextArea.requestFocus();
	}  
  
	public TriggerEditPanel() {
		try {
	  		// Errors while building the widgets are printed, so construction still completes.
	  		jbInit();
		}
		catch (Exception e) {
	  		e.printStackTrace();
		}
	}

	void autoTextButton_actionPerformed(ActionEvent e) 
	{
		showAutoTextPopup();
	}  
}
