/*
 * Handler contract that the select and deselect items in AbstractMenuView cast to and call.
 */
package app.menu;

public interface SelectionEditor extends MenuTarget {
    public void selectAll();
    public void deselectAll();
}
