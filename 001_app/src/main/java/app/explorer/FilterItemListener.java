package app.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The listener for receiving filter item events for the application.
 * It forwards each item event to the <code>onSystemTablesToggled</code>
 * method of the main window.
 *
 */
class FilterItemListener
    implements ItemListener {

    /**
     * Set once by the constructor; every item event is passed to this window.
     */
    MainWindow owner;
    /**
     * Invoked when the item's state changes by either selection or deselection.
     * @param itemevent the event fired from the filter toggle
     */
    public void itemStateChanged(ItemEvent itemevent) {
        // Both selection and deselection are forwarded, so onSystemTablesToggled must read the new
        // state.
        owner.onSystemTablesToggled(itemevent);
    }

    /**
     * Constructor
     * @param owner the MainWindow containing the listener
     */
    FilterItemListener(MainWindow owner) {
        this.owner = owner;
    }
}
