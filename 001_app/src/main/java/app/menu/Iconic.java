package app.menu;

/**
 * Menu target that creates a key and deletes keys.
 */
public interface Iconic extends MenuTarget {
  void newKey();

  void deleteKeys();

}
