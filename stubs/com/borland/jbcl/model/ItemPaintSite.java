// Stand-in for the JBCL ItemPaintSite: the view an item painter draws for (colours, font, image observer).
package com.borland.jbcl.model;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

public interface ItemPaintSite {
  Color getBackground();

  Color getForeground();

  Font getFont();

  Component getSiteComponent();
}
