// Stand-in for the JBCL ColumnView: caption, alignment, colours, painter and editor of one grid column.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditor;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Color;

public class ColumnView {
  private String caption;
  private Color foreground;
  private Color background;
  private ItemPainter painter;
  private ItemEditor editor;

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  /** Each column's painter places its own content, so the alignment (1 in the project) is not kept. */
  public void setAlignment(int alignment) {
  }

  public Color getForeground() {
    return foreground;
  }

  public void setForeground(Color c) {
    foreground = c;
  }

  public Color getBackground() {
    return background;
  }

  public void setBackground(Color c) {
    background = c;
  }

  public ItemPainter getItemPainter() {
    return painter;
  }

  public void setItemPainter(ItemPainter painter) {
    this.painter = painter;
  }

  public ItemEditor getItemEditor() {
    return editor;
  }

  public void setItemEditor(ItemEditor editor) {
    this.editor = editor;
  }
}
