/*
 * Callbacks a handler implements for the PubJar menu's new and delete entries.
 */
package app.menu;

public interface PubJarTarget extends MenuTarget {
    void newPubJarFile();
  void deletePubJarFiles();

}
