package app.explorer;

import com.borland.jb.util.VetoException;
import com.borland.jbcl.model.GraphSubfocusAdapter;
import com.borland.jbcl.model.GraphSubfocusEvent;

/**
 * The listener for receiving subfocus events from the graph view.
 *
 */
class SubfocusForwarder
    extends GraphSubfocusAdapter {


    /**
     * Set once by the constructor; every event is passed to this panel.
     */
    BrowsePanel owner;
    /**
     * Invoked when the subfocus is about to change
     * @param subfocusevent the event fired from the GraphControl
     */
    public void subfocusChanging(GraphSubfocusEvent subfocusevent) throws VetoException{
        // A VetoException thrown by the panel passes out to the caller, so the panel can refuse
        // the change.
        owner.onSubfocusChanging(subfocusevent);
    }
    /**
     * Constructor
     * @param owner the BrowsePanel containing the listener
     */
    SubfocusForwarder(BrowsePanel owner) {
        this.owner = owner;
    }
}
