package app.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The listener for selected data.
 *
 */
class SelectionItemListener
    implements ItemListener {

    /**
     * Set once by the constructor; every toggle goes to this window.
     */
    MainWindow owner;
    /**
     * Invoked when the item's state changes by either selection or deselection.
     * @param itemevent the event fired from the toggle
     */
    public void itemStateChanged(ItemEvent itemevent) {
        // Both selection and deselection are forwarded, so the handler must read the state.
        owner.onLocalDataToggled(itemevent);
    }

    /**
     * Constructor
     * @param owner the MainWindow containing the listener
     */
    SelectionItemListener(MainWindow owner) {
        this.owner = owner;
    }
}
