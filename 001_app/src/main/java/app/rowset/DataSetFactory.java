package app.rowset;

import java.sql.Connection;

/**
 *
 * Creates a schema importer. The arguments are not used.
 *
 */
public class DataSetFactory {


  /**
   * Each call returns a new SchemaImporter; nothing is cached or shared.
   */
  public static SchemaImporter createDataSet(String version, String profile, Connection parentConnection) {

    SchemaImporter d = new SchemaImporter();

    return d;

  }
}
