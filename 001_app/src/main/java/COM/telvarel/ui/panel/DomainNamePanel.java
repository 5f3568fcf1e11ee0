/*
 * A text field, with an optional label, that shows and edits the name of a Domain. Each
 * constructor runs jbInit to lay out the widgets and attach the listeners, then postInit to load
 * the domain given to it. The name is written back through ok, which is reached by the Enter key,
 * by losing focus, or by finish. It writes only while the domain reports its initial state, and it
 * upper-cases the name when the DDL is case-insensitive.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.ui.widgets.DomainNameField;
import app.explorer.AppSupport;
import app.explorer.MainWindow;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.Document;

public class DomainNamePanel extends JPanel
{
	Domain domain;
	DomainNameField nameField = new DomainNameField();
	Document nameModel = nameField.getDocument();
	JLabel jLabel1 = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();		 
	/**
	 * Set from the externalLabel constructor argument; when false, jbInit never adds the label,
	 * although getLabel still returns it.
	 */
	boolean useLabel = true;

	public void jbInit(Dimension fixedLabelSize) throws Exception
	{
		this.setLayout(gridBagLayout1);
		jLabel1.setText(LocaleManager.getTextMessage("CV_Name"));
		
		if ( useLabel )
		{
			// With no size given, the label column defaults to 100 by 15 pixels.
			if ( fixedLabelSize == null )
				fixedLabelSize = new Dimension(100, 15);
			jLabel1.setPreferredSize(fixedLabelSize);
			jLabel1.setMinimumSize(fixedLabelSize);

			this.add(jLabel1, 
				new GridBagConstraints2(0, 0, 1, 1, 0, 0,
									GridBagConstraints2.WEST, GridBagConstraints2.NONE,
									new Insets(0, 0, 0, 3), 0, 0));
		}

		// Column 1 has weightx 1.0 and horizontal fill, so the field takes all spare width while
		// the label keeps its fixed size.
		this.add(nameField,  
			new GridBagConstraints2(1, 0, 1, 1, 1.0, 0,
									GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL,
									new Insets(0, 0, 0, 0), 0, 0));
		nameField.addKeyListener(new DomainNamePanel$1(this));

		nameField.addFocusListener(new DomainNamePanel$2(this));
	}

	public void postInit() {
		// Applies the domain passed to the constructor; a null domain leaves the field empty and
		// editable.
		setDomain(domain);
	}

	public void selectAll() {
		nameField.selectAll();
	}
	
	public void setDomain(Domain domain) {
		this.domain = domain;
		// A null domain keeps the field's previous text and enabled state.
		if ( this.domain == null ) return;
		nameField.setText(this.domain.getName());
		// The name can be changed only while the domain is in its initial state; selecting all
		// lets typing replace the whole name.
		nameField.setEnabled(this.domain.isInitialState());
		nameField.setEditable(this.domain.isInitialState());
		if ( this.domain.isInitialState() )
			nameField.selectAll();
	}
	
	public void requestFocus() {
		nameField.requestFocus();
	}
	
	public void ok() {
		// Same rule as setDomain, so a name the user could not edit is never written back.
		if ( domain == null || !domain.isInitialState() )
			return;

		try {
			 // Reads the field's whole document, captured at construction, from offset 0 to its
			 // length.
			 String s = nameModel.getText(0, nameModel.getLength());
			// when names are uppercased, show the new name in the field
			// and refresh the workspace so the node is updated as well

			if ( AppSupport.isCaseInsensitiveDDL() ) 
			{
				// For example, typing "orders" stores "ORDERS", and the field is reset to show the
				// stored form.
				domain.setName(s.toUpperCase());
				nameField.setText(domain.getName());
				((MainWindow)getTopLevelAncestor()).refreshWorkspace();
			} else {	// otherwise, leave the name alone  
				domain.setName(s);
			}
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	public void finish() {
		ok();
	}
	
	void nameField_focusLost(FocusEvent e) {
		ok();
	}

	/**
	 * Only Enter commits; all other keys are ignored here.
	 */
	void nameField_keyPressed(KeyEvent e) {
		if ( e.getKeyCode() == KeyEvent.VK_ENTER ) ok();
	}

	public void setEditable(boolean value) {
		nameField.setEditable(value);
	}

	/**
	 * Returns the field's current text, which can differ from the domain's stored name until ok
	 * runs.
	 */
	public String getName() {
		return nameField.getText();
	}

	/**
	 * Sets the text in the field, as getName reads it.
	 */
	public void setName(String name) {
		nameField.setText(name);
	}

	public void setLabelSize(Dimension size)
	{
		jLabel1.setPreferredSize(size);
		jLabel1.setMinimumSize(size);
	}

	public JLabel getLabel() {
		return jLabel1;
	}

	public DomainNamePanel() {
		this(null, true, null);
	}

	public DomainNamePanel(boolean externalLabel)
	{
		this(null, externalLabel, null);
	}	

	public DomainNamePanel(Domain domain)
	{
		this(domain, true, null);
	}	

	public DomainNamePanel(Domain domain, boolean externalLabel)
	{
		this(domain, externalLabel, null);
	}
	
	public DomainNamePanel(Dimension labelSize)
	{
		this(null, true, labelSize);
	}

	public DomainNamePanel(Domain domain, 
						   boolean externalLabel, 
						   Dimension labelSize) {
		this.domain = domain;
		this.useLabel = externalLabel;
		// If jbInit throws, the error is printed, postInit is skipped, and the panel is still
		// returned.
		try {
			jbInit(labelSize);
			postInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
