package app.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener for receiving the close action events for the
 * application. It forwards each action event to the
 * <code>onCloseDatabaseAction</code> method of the main window.
 *
 */
class ExitActionListener
    implements ActionListener {

    /**
     * Set once by the constructor; every action is passed to this window.
     */
    MainWindow owner;
    /**
     * This method is called when an action occurs.
     * @param actionevent the action event to forward
     */
    public void actionPerformed(ActionEvent actionevent) {
        // Every action, whatever its source, goes to onCloseDatabaseAction.
        owner.onCloseDatabaseAction(actionevent);
    }

    /**
     * Constructor
     * @param owner the MainWindow containing the listener
     */
    ExitActionListener(MainWindow owner) {
        this.owner = owner;
    }
}
