// Stand-in for the JBCL BasicViewManager: the painter and editor a view uses for every item.
package com.borland.jbcl.model;

public class BasicViewManager {
  private final ItemPainter painter;
  private final ItemEditor editor;

  public BasicViewManager(ItemPainter painter) {
    this(painter, null);
  }

  public BasicViewManager(ItemPainter painter, ItemEditor editor) {
    this.painter = painter;
    this.editor = editor;
  }

  public ItemPainter getPainter() {
    return painter;
  }

  public ItemEditor getEditor() {
    return editor;
  }
}
