// Stand-in for the JBCL CompositeItemEditor: edits a two-part item with the editor of its second part (else the first), placed over that part.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemEditor;
import com.borland.jbcl.model.ItemPaintSite;
import java.awt.Component;
import java.awt.Rectangle;

public class CompositeItemEditor implements ItemEditor {
  private final CompositeItemPainter painter;
  private final ItemEditor first;
  private final ItemEditor second;
  private ItemEditor active;

  /** The last argument (2 or 3 in the project) is not used here. */
  public CompositeItemEditor(CompositeItemPainter painter, ItemEditor first, ItemEditor second, int options) {
    this.painter = painter;
    this.first = first;
    this.second = second;
  }

  public void startEdit(Object value, Rectangle r, ItemEditSite site) {
    active = second != null ? second : first;
    if (second != null && site instanceof ItemPaintSite)
      r = painter.secondBounds(value, null, r, (ItemPaintSite) site);
    active.startEdit(value, r, site);
  }

  public Object getValue() {
    return active.getValue();
  }

  public Component getComponent() {
    return (active != null ? active : second != null ? second : first).getComponent();
  }

  public void endEdit(boolean posted) {
    active.endEdit(posted);
  }
}
