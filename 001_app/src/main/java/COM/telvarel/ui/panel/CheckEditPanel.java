/*
 * Editing panel for a check constraint, laid out as a grid with a name row, an auto-text button
 * and a scrolling condition area. The constructor builds the layout and then installs an empty
 * constraint through setDomain. That call loads the condition text and turns editing on or off
 * according to the domain's state. The auto-text button builds a popup from the domain and inserts
 * the chosen entry at the selection. saveFields writes the name and condition back to the
 * constraint and rejects a blank condition.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.CheckConstraint2;
import app.catalog.Domain;
import app.ui.widgets.ActionTextArea;
import app.ui.widgets.AutoTextButton;
import app.rowset.IconRegistry;
import app.dialogs.MessageDialogs;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * Provides the ability to edit name and condition of a check.
 *
 */
public class CheckEditPanel extends EditPanel
{
  ImageIcon autoTextIcon = IconRegistry.getAutoTextIcon(this);

  DomainNamePanel domainNamePanel     = new DomainNamePanel(false);
  ActionTextArea jTA_condition      = new ActionTextArea();
  JLabel jLabel_condition           = new JLabel();
  AutoTextButton autoTextButton       = new AutoTextButton();
  GridBagLayout gridBagLayout1        = new GridBagLayout();
  JScrollPane jSP_condition         = new JScrollPane();

  public CheckEditPanel()
  {
    try {
      jbInit();
      // postInit runs after jbInit so the widgets exist before setDomain fills them.
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception
  {
    this.setLayout(gridBagLayout1);
    jLabel_condition.setText(LocaleManager.getTextMessage("CV_Cond"));
    autoTextButton.setPreferredSize(new Dimension(24, 24));
    autoTextButton.setIcon(autoTextIcon);
    autoTextButton.setLabel("");
    autoTextButton.setToolTipText(LocaleManager.getTextMessage("CV_AutoText"));
    autoTextButton.setFocusPainted(false);
    jSP_condition.getViewport().add(jTA_condition, null);
    jSP_condition.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    // The grid has labels in column 0 and editors in column 1; only the condition area in row 2
    // has weight 1.0 in both directions, so it absorbs all extra space.
    this.add(domainNamePanel.getLabel(), new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints2.NORTHWEST, GridBagConstraints2.NONE, new Insets(6, 6, 0, 3), 0, 0));
    this.add(domainNamePanel, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
    this.add(jLabel_condition, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints2.WEST, GridBagConstraints2.NONE, new Insets(6, 6, 0, 3), 0, 0));
    this.add(autoTextButton, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints2.WEST, GridBagConstraints2.NONE, new Insets(6, 0, 0, 6), 0, 0));
    this.add(jSP_condition, new GridBagConstraints2(1, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(6, 3, 6, 6), 0, 0));
    autoTextButton.addActionListener(new java.awt.event.ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  autoTextButton_actionPerformed(e);
	}
      });
  }

  public void postInit()
  {
    // Starts with a fresh empty constraint, so the panel has a domain before any caller supplies
    // one.
    setDomain(new CheckConstraint2());
  }

  public void becameVisible()
  {
    domainNamePanel.requestFocus();
  }


  /**
   * The domain is cast to CheckConstraint2, so any other Domain subtype throws ClassCastException;
   * setCheck then works on the inherited domain field rather than its argument.
   */
  public void setDomain(Domain domain)
  {
    super.setDomain(domain);
    setCheck((CheckConstraint2)domain);
  }
  private void setCheck(CheckConstraint2 check)
  {
    // A null argument is replaced by a new empty constraint, so the code below never dereferences
    // null.
    if (check == null)
      domain = new CheckConstraint2();
    // The button and the condition area are enabled only while the domain reports isClean.
    autoTextButton.setEnabled(domain.isClean());
    jTA_condition.setEnabled(domain.isClean());
    // Only a saved constraint shows its stored definition; an unsaved one starts with an empty
    // condition.
    if (domain.isSaved())
    {
      String def = ((CheckConstraint2)domain).getCheckDefinition();
      if (def != null)
      {
        // For example "x > 0" becomes "x > 0" followed by a newline; a null definition skips this
        // step.
        if (!def.endsWith("\n"))
        {
          def += "\n";	// Make the text end with a newline.
        }
      }

      jTA_condition.setText(def);
    }
    else
    {
      jTA_condition.setText("");
    }

    domainNamePanel.setDomain(domain);
    // Edits are turned on only for a constraint that has not been saved yet.
    setEdits(!domain.isSaved());
  }

  //////////////////////////////////////////////////
  // AutoText support
  //////////////////////////////////////////////////

  public void showAutoTextPopup()
  {
    // The popup menu is built from the domain's context data.
    ActionListener autoTextActionHandler = new java.awt.event.ActionListener()
      {
	public void actionPerformed(ActionEvent e)
	{
	  autoText_actionPerformed(e);
	}
      };

     // The handler is passed to the domain, and the returned object is cast to a popup menu; the
     // cast fails if the domain returns anything else.
     JPopupMenu autoTextPopup = (JPopupMenu)domain.setContextData((Object)autoTextActionHandler);

     autoTextButton.attachPopup(autoTextPopup);

      try{
        // The popup is shown 24 pixels down, just below the 24-pixel button; a RuntimeException
        // abandons the popup silently, and other exceptions are printed.
        autoTextPopup.show(autoTextButton, 0, 24);
      }catch(RuntimeException runtimeExcecption){
        return;
      }catch(Exception e){
        e.printStackTrace();
      }
  }
  public void replaceAutoText(String autoText)
  {
    // Replaces the selection, or inserts at the caret when start equals end, then puts the caret
    // after the text; for a selection from 3 to 7 and "AND ", the caret lands at 3 + 4 = 7.
    int selectStart = jTA_condition.getSelectionStart();
    int selectEnd = jTA_condition.getSelectionEnd();
    jTA_condition.replaceRange(autoText, selectStart, selectEnd);
    jTA_condition.setCaretPosition(selectStart + autoText.length());
    jTA_condition.requestFocus();
  }
  /**
   * Commits the name panel first, then copies the condition text into the constraint.
   */
  public void saveDefinition()
  {
    domainNamePanel.ok();
    ((CheckConstraint2)domain).setCheckDefinition(jTA_condition.getText());
  }



  public boolean saveFields()
  {
    // The definition is stored before the check, so a blank condition is still written before
    // false is returned; text with only whitespace counts as blank.
    saveDefinition();
    if (jTA_condition.getText().trim().length() == 0)
    {
      MessageDialogs.showMessage(getFrame(),
				 LocaleManager.getTextMessage("CV_PleasEnterCheckCond"),
				 LocaleManager.getTextMessage("CV_Clou_699"),
				 MessageDialogs.MSG_WARNING );
      return(false);
    }
    return(true);
  }
  /**
   * Resets the text to its own value, then puts focus and the caret at the end.
   */
  void columnNamesPanel_vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
  {
    jTA_condition.setText(jTA_condition.getText());
    jTA_condition.requestFocus();
    jTA_condition.setCaretPosition(jTA_condition.getText().length());
  }

  void autoTextButton_actionPerformed(ActionEvent e)
  {
    showAutoTextPopup();
  }

  void autoText_actionPerformed(ActionEvent e)
  {
    // Entries are inserted only while the domain is in its initial state, each followed by one
    // space so that consecutive picks stay separated.
    if (domain.isInitialState())
    {
      String autoText = e.getActionCommand() + " ";
      replaceAutoText(autoText);
    }
  }
}
