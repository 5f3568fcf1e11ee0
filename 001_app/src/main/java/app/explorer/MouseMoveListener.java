package app.explorer;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * The listener for receiving events for mouse motion.
 *
 */
class MouseMoveListener
    extends MouseMotionAdapter {

    /**
     * Set once by the constructor; the panel keeps the latest motion event.
     */
    BrowsePanel owner;
    /**
     * Invoked when the mouse is moved with no buttons pressed.
     * @param mouseevent A <code>MouseEvent</code> object describing the event.
     */
    public void mouseMoved(MouseEvent mouseevent) {
        // Only moves without a pressed button arrive here; drags are not forwarded.
        owner.setLastMouseEvent(mouseevent);
    }

    /**
     * Constructor
     * @param owner the BrowsePanel containing the listener
     */
    MouseMoveListener(BrowsePanel owner) {
        this.owner = owner;
    }
}
