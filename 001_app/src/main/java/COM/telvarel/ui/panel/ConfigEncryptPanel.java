/*
 * A form that edits an EncryptionModel through a data-encryption combo, algorithm, feedback-mode
 * and padding combos, and boot-password and provider fields, and shows the model's encryption
 * string in a read-only field. The panel is its own action, document and focus listener: each edit
 * is written into the model at once and then updateURL refreshes the string. updateInput copies
 * the model into the widgets, DoDialogDataExchange copies every widget back in one pass, and
 * enableInput switches fields on or off from the data-encryption index. The constructor and
 * setModel both run updateInput before enableInput, so enablement follows the index just loaded.
 */
package COM.telvarel.ui.panel;

import app.explorer.ComponentLayoutHelper;
import c8e.e.LocaleManager;

import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ConfigEncryptPanel extends JPanel
  implements ActionListener, DocumentListener, FocusListener
{

  /**
   * Grid rows: 1 data encryption, 2 algorithm group box, 3 boot password, 4 provider, 5 and 6 the
   * URL label and field, 7 a filler.
   */
  JPanel mainPanel = new JPanel();
  Border border1;
  Border border2;
  JLabel dataEncLabel = new JLabel(LocaleManager.getTextMessage(
      "CV_DatEnc"));
  /**
   * Combo positions are what the model stores, so enableInput and the algorithm handler depend on
   * fixed slots: data-encryption indices 1 and 2 and algorithm index 2.
   */
  JComboBox dataEncCombo = new JComboBox(EncryptionModel.ENC_OPTIONS);
  JLabel encAlgorLabel = new JLabel(LocaleManager.getTextMessage(
      "CV_AlgorName"));
  JComboBox encAlgorCombo = new JComboBox(EncryptionModel.ALGOR_OPTIONS);
  JLabel bootPassLabel = new JLabel(LocaleManager.getTextMessage(
      "CV_BootPass"));
  JPasswordField bootPassText = new JPasswordField();
  JLabel encProviderLabel = new JLabel(LocaleManager.getTextMessage(
      "CV_EncPro"));
  JTextField encProviderText = new JTextField();
  
  private int result = 0;
  JLabel encAlgorFeedbackModeLabel = new JLabel(LocaleManager.getTextMessage(
      "CV_FeedBckMd"));
  JComboBox encAlgorFeedbackModeCombo = new JComboBox(
      EncryptionModel.FEEDBACK_MODES);
  JComboBox encAlgorPaddingCombo = new JComboBox(
      EncryptionModel.PADDING_OPTIONS);
  JLabel encAlgorPaddingLabel = new JLabel(LocaleManager.getTextMessage(
      "CV_Padding"));
  GroupBox encGroupBox = new GroupBox(LocaleManager.getTextMessage(
      "CV_EncAlgor"));
  BorderLayout dataEncBorderLayout = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabelURLLabel = new JLabel(LocaleManager.getTextMessage(
      "TL_urlLabel1", "", "", ""));
  JTextField jTextFieldURL = new JTextField();
  BorderLayout borderLayout10 = new BorderLayout();
/**
 * encModel - holds encryption parameters
 */
  EncryptionModel encModel;
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  /**
   * Placed on row 7 with a vertical weight of 1.0, so it takes the spare height and the rows above
   * stay packed at the top.
   */
  JPanel jPanelPlaceHolder = new JPanel();

  //Component initialization
  private void jbInit() throws Exception {
    border1 = BorderFactory.createRaisedBevelBorder();
    border2 = BorderFactory.createEtchedBorder();
    mainPanel.setLayout(gridBagLayout1);
    dataEncCombo.setMaximumSize(new Dimension(100, 24));
    dataEncCombo.setMinimumSize(new Dimension(80, 24));
    // Sets the Tab order: data encryption, algorithm, feedback mode, padding, boot password,
    // provider.
    dataEncCombo.setNextFocusableComponent(encAlgorCombo);
    encAlgorCombo.setMaximumSize(new Dimension(150, 24));
    encAlgorCombo.setMinimumSize(new Dimension(120, 24));
    encAlgorCombo.setNextFocusableComponent(encAlgorFeedbackModeCombo);
    encAlgorFeedbackModeCombo.setMaximumSize(new Dimension(150, 24));
    encAlgorFeedbackModeCombo.setMinimumSize(new Dimension(120, 24));
    encAlgorFeedbackModeCombo.setNextFocusableComponent(encAlgorPaddingCombo);
    encAlgorFeedbackModeCombo.setPreferredSize(new Dimension(120, 23));
    encAlgorPaddingCombo.setPreferredSize(new Dimension(120, 23));
    encAlgorPaddingCombo.setMinimumSize(new Dimension(120, 24));
    encAlgorPaddingCombo.setNextFocusableComponent(bootPassText);
    encAlgorPaddingCombo.setMaximumSize(new Dimension(150, 24));
    encGroupBox.setLayout(gridBagLayout2);
    encAlgorCombo.setPreferredSize(new Dimension(120, 23));
    jLabelURLLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    jTextFieldURL.setBackground(SystemColor.control);
    jTextFieldURL.setEditable(false);
    bootPassText.setNextFocusableComponent(encProviderText);
    bootPassText.setMinimumSize(new Dimension(120, 23));
    this.setLayout(borderLayout10);
    dataEncCombo.setPreferredSize(new Dimension(80, 23));
    encProviderText.setMinimumSize(new Dimension(120, 23));
    ComponentLayoutHelper.associateLabel(encProviderLabel, encProviderText);
    this.add(mainPanel, BorderLayout.CENTER);
    // The group box spans four columns and has its own grid, with label and combo pairs for
    // algorithm, feedback mode and padding on rows 0 to 2.
    mainPanel.add(encGroupBox,
        new GridBagConstraints2(0, 2, 4, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 5), 0, 0));
    encGroupBox.add(encAlgorLabel,
        new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
    encGroupBox.add(encAlgorCombo,
        new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2,
            0, 2, 0), 0, 0));
    encGroupBox.add(encAlgorFeedbackModeLabel,
        new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
    encGroupBox.add(encAlgorPaddingLabel,
        new GridBagConstraints2(0, 2, 1, 1, 1.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
    encGroupBox.add(encAlgorFeedbackModeCombo,
        new GridBagConstraints2(1, 1, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2,
            0, 2, 0), 0, 0));
    encGroupBox.add(encAlgorPaddingCombo,
                    new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0
                                            , GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            new Insets(2, 0, 2, 0), 0, 0));
    mainPanel.add(dataEncLabel,
                  new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(8, 5, 2, 5), 0, 0));
    mainPanel.add(jLabelURLLabel,
                  new GridBagConstraints2(0, 5, 3, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(6, 5, 2, 2), 0, 0));
    mainPanel.add(jTextFieldURL,
                  new GridBagConstraints2(0, 6, 4, 1, 1.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(2, 5, 2, 5), 0, 0));
    mainPanel.add(dataEncCombo,
                  new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(8, 2, 2, 2), 0, 0));
    mainPanel.add(bootPassLabel,
                  new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(2, 5, 2, 2), 0, 0));
    mainPanel.add(encProviderLabel,
                  new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(2, 5, 2, 2), 0, 0));
    mainPanel.add(bootPassText,
                  new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(2, 2, 2, 5), 0, 0));
    mainPanel.add(encProviderText,
                  new GridBagConstraints2(1, 4, 1, 1, 1.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(2, 2, 2, 5), 0, 0));

    mainPanel.add(jPanelPlaceHolder,
                  new GridBagConstraints2(0, 7, 2, 1, 1.0, 1.0
                                         , GridBagConstraints.CENTER,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 0), 0, 0));
    // Listeners are added only after the layout is built; actionPerformed and focusLost tell the
    // sources apart by identity.
    bootPassText.addActionListener(this);
    encProviderText.addActionListener(this);
    encAlgorCombo.addActionListener(this);
    encAlgorCombo.getEditor().addActionListener(this);
    encAlgorFeedbackModeCombo.addActionListener(this);
    encAlgorPaddingCombo.addActionListener(this);
    bootPassText.addFocusListener(this);
    encProviderText.addFocusListener(this);
    dataEncCombo.addActionListener(this);
    this.bootPassText.getDocument().addDocumentListener(this);
    // The cast relies on the combo's editor component being a JTextField, as the default Swing
    // editor is. Its events match none of the named sources, so they reach
    // realizeEditedAlgorNameText.
    JTextField encAlgText = (JTextField)this.encAlgorCombo.getEditor().
    getEditorComponent();
    encAlgText.getDocument().addDocumentListener(this);
    encAlgText.addActionListener(this);
    encAlgText.addFocusListener(this);
  }

  /**
 * setModel - associate model with the encryption view
 * @param model encryption model
 */
  public void setModel(EncryptionModel model) {
    // The model must be set before updateInput reads it.
    this.encModel = model;
    this.updateInput();
    this.enableInput();
  }

  /**
 * getModel - obtain value of encryption model
 * @return encryption model
 */
  public EncryptionModel getModel() {
    return (this.encModel);
  }

  public void updateInput() {
    encProviderText.setText(this.encModel.getEncProvider());
    // Each combo is set only when its index differs, because setSelectedIndex fires an action
    // event whose handler writes back into the model and refreshes the URL.
    if (encAlgorCombo.getSelectedIndex() != encModel.getEncAlgor()) {
      encAlgorCombo.setSelectedIndex(encModel.getEncAlgor());
    }
    if (encAlgorFeedbackModeCombo.getSelectedIndex() != encModel.
        getEncAlgorFeedbackMode()) {
      encAlgorFeedbackModeCombo.setSelectedIndex(encModel.
                                                 getEncAlgorFeedbackMode());
    }
    if (encAlgorPaddingCombo.getSelectedIndex() != encModel.getEncAlgorPadding()) {
      encAlgorPaddingCombo.setSelectedIndex(encModel.getEncAlgorPadding());
    }
    if (encModel.getDataEnc() != dataEncCombo.getSelectedIndex())
      dataEncCombo.setSelectedIndex(this.encModel.getDataEnc());
    // Setting this text fires document events, so insertUpdate and removeUpdate store the same
    // password in the model again and refresh the URL.
    bootPassText.setText(this.encModel.getBootPass());
  }

  public void DoDialogDataExchange() {
    encModel.setBootPass(bootPassText.getText());
    encModel.setDataEnc(dataEncCombo.getSelectedIndex());
    encModel.setEncProvider(this.encProviderText.getText());
    this.encModel.setEncAlgor(encAlgorCombo.getSelectedIndex());
    // While editable, the typed editor text is read, because it may not be an item in the list
    // yet.
    if(this.encAlgorCombo.isEditable())
      this.encModel.setEncAlgorText((String)encAlgorCombo.getEditor().getItem());
    else
      this.encModel.setEncAlgorText((String)encAlgorCombo.getSelectedItem());
    encModel.setEncAlgorFeedbackMode(encAlgorFeedbackModeCombo.
                                     getSelectedIndex());
    encModel.setEncAlgorPadding(encAlgorPaddingCombo.getSelectedIndex());
  }

  /**
 * enableInput - enable/disable input fields based on the selected
 * data encryption option
 */
  public void enableInput() {
    // Example: index 0 turns off every field except the data-encryption combo; index 1 turns on
    // only the boot password and focuses it; index 2 turns on the password, provider and all
    // algorithm controls.
    int index = this.dataEncCombo.getSelectedIndex();
    boolean is = (index == 2);
    this.encProviderText.setEnabled(is);
    this.encAlgorCombo.setEnabled(is);
    this.encProviderLabel.setEnabled(is);
    this.encAlgorLabel.setEnabled(is);
    if (index == 2 || index == 1) {
      bootPassText.setEnabled(true);
      // The text is selected so typing replaces the old password.
      bootPassText.selectAll();
      if (index == 1) {
        bootPassText.requestFocus();
      }
      bootPassLabel.setEnabled(true);
    }
    else {
      bootPassText.setEnabled(false);
      bootPassLabel.setEnabled(false);
    }
    // Feedback mode and padding copy the algorithm combo's enabled state, so they too are on only
    // for index 2.
    encAlgorPaddingCombo.setEnabled(encAlgorCombo.isEnabled());
    encAlgorPaddingLabel.setEnabled(encAlgorCombo.isEnabled());
    encAlgorFeedbackModeCombo.setEnabled(encAlgorCombo.isEnabled());
    encAlgorFeedbackModeLabel.setEnabled(encAlgorCombo.isEnabled());
  }

  public void updateURL() {
    jTextFieldURL.setText(encModel.getEncryptionString(true));
  }

  public void defaultInput() {
    this.encModel.initDefaultInput();
  }

  void dataEncCombo_actionPerformed(ActionEvent e) {
    // The index is stored before it is tested. Choosing 1 resets the model to defaults and shows
    // them in the widgets before enableInput runs.
    encModel.setDataEnc(dataEncCombo.getSelectedIndex());
    if (encModel.getDataEnc() == 1) {
      encModel.initDefaultInput();
      updateInput();
    }

    enableInput();
    updateURL();
  }

  private void encAlgorCombo_actionPerformed(ActionEvent e) {
    int index = encAlgorCombo.getSelectedIndex();
    // Typed text that is not in the list has no index; it belongs to the editable slot.
    if (index == -1 && encAlgorCombo.isEditable()) {
      index = 2;
    }
    // Slot 2 is the free-text algorithm: the combo becomes editable and its text is selected for
    // overtyping. Any other slot locks the combo to its list.
    if (index == 2) {
      encAlgorCombo.setEditable(true);
      encAlgorCombo.getEditor().selectAll();
    }
    else {
      encAlgorCombo.setEditable(false);
    }
    encModel.setEncAlgor(index);
    // The model text is taken from the selected item, so for slot 2 it is whatever value the combo
    // holds as its selection.
    encModel.setEncAlgorText( (String) encAlgorCombo.getSelectedItem());
    updateURL();
  }

  private void encAlgorFeedbackModeCombo_actionPerformed(ActionEvent e) {
    encModel.setEncAlgorFeedbackMode(encAlgorFeedbackModeCombo.
                                     getSelectedIndex());
    updateURL();
  }

  private void encAlgorPaddingCombo_actionPerformed(ActionEvent e) {
    encModel.setEncAlgorPadding(encAlgorPaddingCombo.getSelectedIndex());
    updateURL();
  }

  private void bootPassText_actionPerformed(ActionEvent e) {
    encModel.setBootPass(bootPassText.getText());
    updateURL();
  }

  private void encProviderText_actionPerformed(ActionEvent e) {
    encModel.setEncProvider(encProviderText.getText());
    updateURL();
  }

  /**
   * Losing focus commits the value the same way Enter does, so a user who tabs away without
   * pressing Enter still updates the model.
   */
  private void bootPassText_focusLost(FocusEvent e) {
    encModel.setBootPass(bootPassText.getText());
    updateURL();
  }

  private void encProviderText_focusLost(FocusEvent e) {
    encModel.setEncProvider(encProviderText.getText());
    updateURL();
  }

/**
 * Map listener events to callback handlers
 * @param ev action event to be handled
 */
  public void actionPerformed(ActionEvent ev) {
    // Sources not named here go to realizeEditedAlgorNameText; in practice that is the algorithm
    // editor's text field.
    Object src = ev.getSource();

    if (src == dataEncCombo) {
      dataEncCombo_actionPerformed(ev);
    }
    else if (src == encAlgorCombo) {
      encAlgorCombo_actionPerformed(ev);
    }
    else if (src == encAlgorFeedbackModeCombo) {
      encAlgorFeedbackModeCombo_actionPerformed(ev);
    }
    else if (src == encAlgorPaddingCombo) {
      encAlgorPaddingCombo_actionPerformed(ev);
    }
    else if (src == bootPassText) {
      bootPassText_actionPerformed(ev);
    }
    else if (src == encProviderText) {
      encProviderText_actionPerformed(ev);
    }
    else {
      realizeEditedAlgorNameText();
    }
  }

  private void realizeEditedAlgorNameText() {
    // If the combo does not take the typed text as its selection, the text is appended as a new
    // item and selected, so later selections find it in the list.
    String val = (String) encAlgorCombo.getEditor().getItem();
    encAlgorCombo.setSelectedItem(val);
    if (!encAlgorCombo.getSelectedItem().equals(val)) {
      encAlgorCombo.addItem(val);
      encAlgorCombo.setSelectedItem(val);
    }

  }

  public void insertUpdate(DocumentEvent evt) {
    // Only two documents are listened to, so any document other than the password's belongs to the
    // algorithm editor. Each keystroke updates the model and the URL.
    if (evt.getDocument() != bootPassText.getDocument()) {
      encModel.setEncAlgorText(encAlgorCombo.getEditor().getItem().toString());
    }
    else {
      encModel.setBootPass(bootPassText.getText());
    }

    updateURL();
  }

  public void removeUpdate(DocumentEvent evt) {
    // Same routing as insertUpdate, for deletions.
    if (evt.getDocument() != bootPassText.getDocument()) {
      encModel.setEncAlgorText(encAlgorCombo.getEditor().getItem().toString());
    }
    else {
      encModel.setBootPass(bootPassText.getText());
    }
    updateURL();
  }

  public void changedUpdate(DocumentEvent evt) {
    // Same routing as insertUpdate, for attribute changes.
    if (evt.getDocument() != bootPassText.getDocument()) {
      encModel.setEncAlgorText(encAlgorCombo.getEditor().getItem().toString());
    }
    else {
      encModel.setBootPass(bootPassText.getText());
    }
    updateURL();
  }

  /**
   * Nothing is needed when focus arrives; values are committed only when focus is lost.
   */
  public void focusGained(FocusEvent e) {}

  public void focusLost(FocusEvent e) {
    if (e.getSource() == bootPassText) {
      bootPassText_focusLost(e);
    }
    else if (e.getSource() == encProviderText) {
      encProviderText_focusLost(e);
    }
    else {
      // The remaining source is the algorithm editor's text field, whose typed text is added to
      // the list.
      realizeEditedAlgorNameText();
    }

  }

/**
 * ConfigEncryptPanel - constructor, initializes screen
 */
  public ConfigEncryptPanel() {
    try {
      // A default model is created first, because updateInput and enableInput read it. Any
      // exception from these steps is only printed.
      this.encModel = new EncryptionModel();
      jbInit();
      this.updateInput();
      this.enableInput();
    }

    catch (Exception e) {
      e.printStackTrace();
    }
  }


}
