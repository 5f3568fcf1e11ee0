package app.menu;

/**
 * Index actions for menus that cast their handler to Schematic.
 */
public interface Schematic extends MenuTarget {
    public void deleteIndex();
    public void newIndex();
}
