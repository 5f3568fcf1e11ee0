package app.explorer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Static layout helpers the panels call from their resize handlers: buttons of a row get one
 * common width, a label gets its field's height, a card gets the width of the row above it.
 */
public class ComponentLayoutHelper {

	/**
	 * Gives every component of the panel the widest preferred width among them, plus extra.
	 */
	public static void relayout(Container panel, int extra) {
		Component[] children = panel.getComponents();
		int width = 0;
		for (int i = 0; i < children.length; i++)
			width = Math.max(width, baseWidth(children[i]));
		for (int i = 0; i < children.length; i++) {
			Dimension size = children[i].getPreferredSize();
			if (size.width != width + extra)
				children[i].setPreferredSize(new Dimension(width + extra, size.height));
		}
		updateLayout(panel);
	}

	/**
	 * The preferred width the component had before relayout first widened it.
	 */
	private static int baseWidth(Component component) {
		int width = component.getPreferredSize().width;
		if (!(component instanceof JComponent))
			return width;
		JComponent c = (JComponent) component;
		Integer base = (Integer) c.getClientProperty("relayout.baseWidth");
		if (base == null)
			c.putClientProperty("relayout.baseWidth", base = Integer.valueOf(width));
		return base.intValue();
	}

	public static void arrangeComponents(Container panel, int extra) {
		relayout(panel, extra);
	}

	public static void alignButtons(Container panel, int extra) {
		relayout(panel, extra);
	}

	/**
	 * Gives the label the preferred height of its field, so the two line up in a row.
	 */
	public static void alignFields(JLabel label, Component field) {
		Dimension size = label.getPreferredSize();
		int height = field.getPreferredSize().height;
		if (size.height != height) {
			label.setPreferredSize(new Dimension(size.width, height));
			updateLayout(label.getParent());
		}
	}

	/**
	 * Gives the component the current width of the reference component.
	 */
	public static void matchWidth(Component component, Component reference) {
		Dimension size = component.getPreferredSize();
		int width = reference.getWidth();
		if (width > 0 && size.width != width) {
			component.setPreferredSize(new Dimension(width, size.height));
			updateLayout(component.getParent());
		}
	}

	/**
	 * Lays the container out again and repaints it.
	 */
	public static void updateLayout(Container container) {
		if (container == null)
			return;
		if (container instanceof JComponent)
			((JComponent) container).revalidate();
		else
			container.validate();
		container.repaint();
	}

	/**
	 * Ties the label to its field, so its mnemonic moves the focus there.
	 */
	public static void setLabelFor(JLabel label, Component field) {
		label.setLabelFor(field);
	}

	public static void associateLabel(JLabel label, Component field) {
		setLabelFor(label, field);
	}
}
