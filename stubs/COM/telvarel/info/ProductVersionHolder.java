// Stand-in for the engine's product version holder (engine stand-in; H2 does the SQL work): the version of this stand-in.
package COM.telvarel.info;

public class ProductVersionHolder {
    private final String genus;

    private ProductVersionHolder(String genus) { this.genus = genus; }

    public static ProductVersionHolder getProductVersionHolderFromMyEnv(String genus) {
        return new ProductVersionHolder(genus);
    }

    public int getMajorVersion() { return 1; }

    public int getMinorVersion() { return 0; }

    public int getMaintVersion() { return 0; }

    public String getProductName() {
        return ProductGenusNames.DBMS.equals(genus) ? "Engine stand-in on H2" : "SolbeTix tools";
    }
}
