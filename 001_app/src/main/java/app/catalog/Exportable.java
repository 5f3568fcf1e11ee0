/*
 * Contract for objects that report source and read-only status, collect errors, validate and
 * reset.
 */
package app.catalog;

import java.util.Vector;

public interface Exportable {
   public boolean isSource();

   public boolean isReadOnly();

   public Vector   getErrors();

   /**
    * Validation may throw any exception.
    */
   public boolean validate()
      throws Exception;

   public void reset();
}
