package app.ui.widgets;

import java.awt.AWTEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * This provides a simple single-line text input with
 * a TextContextMenu attached to the component.
 */
public class DomainNameField extends JTextField {

  /**
   * The last focus event seen, so that repeated events are handled once.
   */
  protected static AWTEvent lastFocusEvent;

  /**
   * Context menu and editing state helper for this field.
   */
  TextContextMenu helper = new TextContextMenu(this);

  /**
   * Register listeners for focus and mouse.
   */
  private void setupListeners() throws Exception {
    this.addFocusListener(new FocusAdapter() {

          public void focusGained(FocusEvent event) {
            onFocusGained(event);
          }

          public void focusLost(FocusEvent event) {
            onFocusLost(event);
          }
    });

    this.addMouseListener(new MouseAdapter() {

          public void mouseReleased(MouseEvent event) {
            onMouseReleased(event);
          }

          public void mousePressed(MouseEvent event) {
            onMousePressed(event);
          }
    });

  }

  /**
   * Install our special Caret.
   */
  public void installCaret() {
    MetaIgnoringCaret caret = new MetaIgnoringCaret();
    setCaret(caret);
  }



  /**
   *  Show the context menu on mouse release if appropriate.
   */
  void onMouseReleased(MouseEvent event) {
    helper.maybeShowPopup(event);
  }

  /**
   * Enter editing state when focus is gained.
   */
  void onFocusGained(FocusEvent event) {
    // lastFocusEvent is static, so it is shared by every DomainNameField. Seeing the same event
    // object twice acts on it only once.
    if (event != lastFocusEvent) {
      helper.enterEditing();
      // Editing state is entered first and then locked. focusLost reverses both.
      helper.locked = true;
      // Focus is requested again on each new focus-gained event.
      requestFocus();
    }
    // The event is recorded whether or not it was acted on.
    lastFocusEvent = event;
  }

  void onFocusLost(FocusEvent event) {
    if (event != lastFocusEvent) {
      helper.exitEditing();
      helper.locked = false;
    }
    lastFocusEvent = event;
  }
  /**
   * Make the caret visible when the mouse is pressed in the field.
   */
  void onMousePressed(MouseEvent event) {
    getCaret().setVisible(true);
  }


  /**
   * Constructor. Create textcontext menu.
   */
  public DomainNameField() {
    super();
    try {
      setupListeners();
      installCaret();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Constructor. Create textcontext menu.
   */
  public DomainNameField(Document model) {
    super(model, "", 0);

    try {
      setupListeners();
      installCaret();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

}
