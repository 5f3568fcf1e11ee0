// Stand-in for the engine's index descriptor (engine stand-in; H2 does the SQL work).
package COM.telvarel.types;

public class IndexDescriptor extends ReferencedColumnsDescriptor {
    private final boolean unique;

    public IndexDescriptor(boolean unique, String columnPositions) {
        super(columnPositions);
        this.unique = unique;
    }

    public boolean isUnique() { return unique; }

    public int[] baseColumnPositions() { return getReferencedColumnPositions(); }

    public String toString() { return (unique ? "UNIQUE " : "") + "BTREE " + super.toString(); }
}
