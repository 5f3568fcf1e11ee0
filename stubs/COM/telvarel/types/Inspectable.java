// Stand-in for the engine's Inspectable interface (engine stand-in; H2 does the SQL work).
package COM.telvarel.types;

import java.util.Vector;

public interface Inspectable {
    String getInspectableString();

    Vector getInspectableChildren();

    void showNode();

    void showTotal();
}
