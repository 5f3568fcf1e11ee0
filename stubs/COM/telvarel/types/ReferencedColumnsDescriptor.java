// Stand-in for the engine's referenced-columns descriptor (engine stand-in; H2 does the SQL work).
package COM.telvarel.types;

public class ReferencedColumnsDescriptor implements java.io.Serializable {
    protected final int[] positions;

    /** Column positions (1-based) from a comma-separated list; null or empty gives none. */
    public ReferencedColumnsDescriptor(String list) {
        String[] p = list == null || list.trim().length() == 0 ? new String[0] : list.trim().split("\\s*,\\s*");
        positions = new int[p.length];
        for (int i = 0; i < p.length; i++) positions[i] = Integer.parseInt(p[i]);
    }

    public int[] getReferencedColumnPositions() { return positions.clone(); }

    public String toString() { return java.util.Arrays.toString(positions); }
}
