package app.explorer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The listener for receiving press-and-release events.
 *
 */
class PressReleaseListener
    extends MouseAdapter {

    /**
     * Set once by the constructor; both press and release go to this panel.
     */
    BrowsePanel owner;
    /**
     * Invoked when a mouse button has been released on a component.
     *
     * @param mouseevent A <code>MouseEvent</code> object describing the button released.
     */
    public void mouseReleased(MouseEvent mouseevent) {
        // Releases go to handleTreeMouse.
        owner.handleTreeMouse(mouseevent);
    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     *
     * @param mouseevent A <code>MouseEvent</code> object describing the button pressed.
     */
    public void mousePressed(MouseEvent mouseevent) {
        // Every press is forwarded to onDoubleClick, whatever its click count.
        owner.onDoubleClick(mouseevent);
    }

    /**
     * Constructor
     * @param owner the BrowsePanel containing the listener
     */
    PressReleaseListener(BrowsePanel owner) {
        this.owner = owner;
    }
}
