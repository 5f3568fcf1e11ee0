// Stand-in for the engine's UUID type (engine stand-in; H2 does the SQL work): an id kept as hex text.
package COM.telvarel.types;

public class UUID implements java.io.Serializable {
    private final String hex;

    public UUID(String hex) { this.hex = hex; }

    public String toHexString() { return hex; }

    public String toString() { return hex; }

    public boolean equals(Object o) { return o instanceof UUID && ((UUID) o).hex.equals(hex); }

    public int hashCode() { return hex.hashCode(); }
}
