package app.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener that forwards action events to the
 * <code>onRecentFileAction</code> method of the main window.
 *
 */
class CloseActionListener
    implements ActionListener {

    /**
     * Set once by the constructor; every action is passed to this window.
     */
    MainWindow owner;
    /**
     * Invoked when an action occurs.
     * @param actionevent the action event to forward
     */
    public void actionPerformed(ActionEvent actionevent) {
        // Every action, whatever its source, goes to onRecentFileAction.
        owner.onRecentFileAction(actionevent);
    }

    /**
     * Constructor
     * @param owner the MainWindow containing the listener
     */
    CloseActionListener(MainWindow owner) {
        this.owner = owner;
    }
}
