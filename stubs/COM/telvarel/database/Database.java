// Stand-in for the engine's database object (engine stand-in; H2 does the SQL work): one named database directory holding one H2 file database.
package COM.telvarel.database;

import COM.telvarel.types.UUID;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class Database implements java.io.Serializable {
    private final UUID id;
    public transient File dir;
    public transient String h2url, h2password;
    /** Aliases by upper-case name: { type letter, Java class, method }. */
    public transient Map<String, String[]> aliases = new ConcurrentHashMap<>();

    public Database(UUID id, File dir, String h2url, String h2password) {
        this.id = id;
        this.dir = dir;
        this.h2url = h2url;
        this.h2password = h2password;
    }

    /** The same for a database across opens: it is kept in the directory's service.properties. */
    public UUID getId() { return id; }

    public String toString() { return dir == null ? id.toString() : dir.getName(); }
}
