/*
 * Contract for items with a boolean selected state that can be read and set.
 */
package app.catalog;

public interface Selectable {
   public boolean isSelected();

   public void setSelected(boolean flag);
}
