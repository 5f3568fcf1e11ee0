package app.menu;

/**
 * Index actions for menus that cast their handler to Schematic.
 */
public interface Schematic extends ActionSource {
    public void deleteIndex();
    public void newIndex();
}
