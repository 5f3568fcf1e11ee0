package app.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener for receiving view action events for the application.
 * It forwards each action event to the <code>onExitAction</code> method
 * of the main window.
 *
 */
class ViewActionListener
    implements ActionListener {

    /**
     * Set once by the constructor; every action is passed to this window.
     */
    MainWindow owner;
    /**
     * This method is called when an action occurs.
     * @param actionevent An <code>ActionEvent</code> object describing the
     * event source and the event type.
     */
    public void actionPerformed(ActionEvent actionevent) {
        // Every action, whatever its source or command, goes to onExitAction.
        owner.onExitAction(actionevent);
    }

    /**
     * Constructor
     * @param owner the MainWindow containing the listener
     */
    ViewActionListener(MainWindow owner) {
        this.owner = owner;
    }
}
