package app.ui.widgets;

import java.awt.AWTEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * This variant of JTextArea uses a TextContextMenu
 * for its context menu and editing state.
 */
public class ActionTextArea extends JTextArea {

  /**
   * The last focus event seen, so that repeated events are handled once.
   */
  protected static AWTEvent lastFocusEvent;

  /**
   * Context menu and editing state helper for this area.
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
    // This is called from the constructors after setupListeners.
    MetaIgnoringCaret caret = new MetaIgnoringCaret();
    setCaret(caret);
  }


  /**
   * Show the context menu on mouse release.
   */
  void onMouseReleased(MouseEvent event) {
    helper.maybeShowPopup(event);
  }

  /**
   * Enter editing state when focus is gained.
   */
  void onFocusGained(FocusEvent event) {
    // lastFocusEvent is static, so it is shared by every ActionTextArea. The same event object is
    // acted on only once.
    if (event != lastFocusEvent) {
      helper.enterEditing();
      // Editing state is entered first and then locked. onFocusLost reverses both.
      helper.locked = true;
      requestFocus();
    }
    // The event is recorded whether or not it was acted on.
    lastFocusEvent = event;
  }

  /**
   * Leave editing state when focus is lost.
   */
  void onFocusLost(FocusEvent event) {
    if (event != lastFocusEvent) {
      helper.exitEditing();
      helper.locked = false;
    }
    lastFocusEvent = event;
  }
  /**
   * Make the caret visible when the mouse is pressed in the area.
   */
  void onMousePressed(MouseEvent event) {
    getCaret().setVisible(true);
  }


  /**
   * Constructor. Create textcontext menu.
   */
  public ActionTextArea() {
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
  public ActionTextArea(Document model) {
    super(model, "", 0, 0);

    try {
      setupListeners();
      installCaret();   
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


}
