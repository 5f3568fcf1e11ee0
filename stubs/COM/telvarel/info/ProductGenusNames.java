// Stand-in for the engine's product genus names (engine stand-in; H2 does the SQL work).
package COM.telvarel.info;

public interface ProductGenusNames {
    String TOOLS = "tools";
    String DBMS = "dbms";
}
