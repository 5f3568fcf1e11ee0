/*
 * Paints a Domain node by its name, using the name for both sizing and drawing.
 */
package app.rallenex;

import app.catalog.Domain;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class NodePainter extends SelectableTextItemPainter {

	public NodePainter() {
		initSelectionColors();
	}
	
	public Dimension getPreferredSize(Object o, Graphics g, int state, ItemPaintSite site) {
		Domain node = (Domain) o;
		return super.getPreferredSize(node.getName(), g, state, site);
	}

	public void paint(Object o, Graphics g, Rectangle rect, int state, ItemPaintSite site) {
		Domain node = (Domain) o;


		super.paint(node.getName(), g, rect, state, site);
	}
	

	
	/**
	 * An os.name containing WIN, in any case, keeps the inherited selection colors. Any other
	 * system gets white on blue for both active and inactive selection.
	 */
	public void initSelectionColors(){
		String osName = System.getProperty("os.name");
		boolean windows = (osName.toUpperCase().indexOf("WIN") == -1 ? false : true);
		
		// outside Windows, use fixed white-on-blue selection colors
	    if (!windows){
	    	super.setSelectedForeground(Color.white);
	    	super.setSelectedBackground(Color.blue);
	    	super.setInactiveSelectedForeground(Color.white);
	    	super.setInactiveSelectedBackground(Color.blue);
	    }
		
		
	}
	
	/**
	 * Compares only red, green and blue, ignoring alpha, and treats null on either side as
	 * unequal.
	 */
	private boolean colorsEqual(Color c, Color d) {
		if (c == null || d == null)
			return false;
		return (c.getRed() == d.getRed() && c.getBlue() == d.getBlue()
				&& c.getGreen() == d.getGreen());
	}
	

}
