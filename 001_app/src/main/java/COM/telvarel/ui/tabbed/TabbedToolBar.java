/*
 * Builds a strip of three fixed-size buttons that act for whatever TabbedEditPanel is attached
 * through setTabbedEditPanel. The first button and the "new" button each ask that panel for a
 * popup menu and show it just under themselves. The delete button forwards to the panel's
 * toolBarDelete. The attached panel also supplies the first button's icon and decides whether
 * "new" and "delete" start enabled, so a non-null panel must be attached before any button is
 * used.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.CloudscapePanel;

import c8e.e.LocaleManager;
import app.ui.widgets.AutoTextButton;
import app.explorer.ComponentLayoutHelper;
import app.rowset.IconRegistry;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class TabbedToolBar extends CloudscapePanel {
	ImageIcon databaseIcon = IconRegistry.getDatabaseIcon(this);
	ImageIcon deleteIcon = IconRegistry.getDeleteIcon(this);
	ImageIcon newIcon = IconRegistry.getNewWithMenuIcon(this);
	XYLayout xYLayout1 = new XYLayout();
	AutoTextButton iconButton = new AutoTextButton();
	AutoTextButton newButton = new AutoTextButton();
	AutoTextButton deleteButton = new AutoTextButton();
	/**
	 * Set only by setTabbedEditPanel and null until then; button clicks and the no-argument enable
	 * methods all dereference it.
	 */
	TabbedEditPanel tabbedEditPanel;
	public void jbInit() throws Exception {
		iconButton.setRequestFocusEnabled(false);
		iconButton.setText(LocaleManager.getTextMessage("CV_Action"));
		iconButton.setVerticalAlignment(SwingConstants.TOP);
		iconButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		iconButton.setToolTipText(LocaleManager.getTextMessage("CV_Action"));
		iconButton.setHorizontalTextPosition(SwingConstants.CENTER);
		iconButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				iconButton_actionPerformed(e);
			}

		});
		newButton.setRequestFocusEnabled(false);
		newButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				newButton_actionPerformed(e);
			}

		});
		newButton.setToolTipText(LocaleManager.getTextMessage("CV_New"));
		newButton.setHorizontalTextPosition(SwingConstants.CENTER);
		newButton.setIcon(newIcon);
		newButton.setText(LocaleManager.getTextMessage("CV_New"));
		newButton.setVerticalAlignment(SwingConstants.TOP);
		newButton.setVerticalTextPosition(SwingConstants.BOTTOM);

		deleteButton.setRequestFocusEnabled(false);
		deleteButton.setToolTipText(LocaleManager.getTextMessage("CV_DeleSele"));
		deleteButton.setHorizontalTextPosition(SwingConstants.CENTER);
		deleteButton.setMargin(new Insets(2, 4, 2, 4));
		deleteButton.setText(LocaleManager.getTextMessage("CV_Dele1"));
		deleteButton.setVerticalAlignment(SwingConstants.TOP);
		deleteButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		deleteButton.setIcon(deleteIcon);
		deleteButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				deleteButton_actionPerformed(e);
			}

		});

		this.setLayout(xYLayout1);
		this.addComponentListener(new TabbedToolBar_this_componentAdapter(this));
		// The buttons are 40 pixels tall and sit left to right with one-pixel gaps, at 0–44, 45–85
		// and 86–126; the first is 4 pixels wider than the others.
		this.add(iconButton, new XYConstraints(0, 0, 44, 40));
		this.add(newButton, new XYConstraints(45, 0, 40, 40));
		this.add(deleteButton, new XYConstraints(86, 0, 40, 40));
	}

	public void postInit() {
	}

	/**
	 * Asks the panel for its menu on every click, so each attached panel can offer its own; a null
	 * menu means the click does nothing.
	 */
	public void getToolBarPopup() {
		JPopupMenu popupMenu = tabbedEditPanel.getToolBarPopup();
		if (popupMenu == null) {
			return;
		}
		iconButton.attachPopup(popupMenu);
		try {
			// The y offset of 40 equals the button height, so the menu opens right below the
			// button. A RuntimeException from showing it is dropped silently, while any other
			// exception is printed.
			popupMenu.show(iconButton, 0, 40);
		} catch (RuntimeException ex) {
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void getToolBarNewPopup() {
		// Same flow as getToolBarPopup, but for the panel's "new" menu, anchored under the new
		// button.
		JPopupMenu popupMenu = tabbedEditPanel.getToolBarNewPopup();
		if (popupMenu == null) {
			return;
		}
		newButton.attachPopup(popupMenu);
		try {
			popupMenu.show(newButton, 0, 40);
		} catch (RuntimeException ex) {
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The field is stored before the null check, so passing null detaches the panel but leaves the
	 * previous panel's icon and enabled states on screen.
	 */
	public void setTabbedEditPanel(TabbedEditPanel tabbedEditPanel) {
		this.tabbedEditPanel = tabbedEditPanel;
		if (tabbedEditPanel == null) {
			return;
		}
		iconButton.setIcon(this.tabbedEditPanel.getToolBarIcon());
		// The enabled states come from the new panel; for example, a panel whose enableDelete()
		// returns false greys out the delete button.
		enableNew();
		enableDelete();
	}

	public void toolBarHome() {
		tabbedEditPanel.toolBarHome();
	}

	public void toolBarDelete() {
		tabbedEditPanel.toolBarDelete();
	}

	public void enableButtons(boolean enabled) {
		enableIcon(enabled);
		enableNew(enabled);
		enableDelete(enabled);
	}

	/**
	 * setEnabled is called only when the state actually changes, so a repeated call with the same
	 * value does nothing; enableNew and enableDelete follow the same pattern.
	 */
	public void enableIcon(boolean b) {
		if (b) {
			if (!iconButton.isEnabled()) {
				iconButton.setEnabled(true);
			}
			return;
		}
		if (!iconButton.isEnabled()) {
			return;
		}
		iconButton.setEnabled(false);
	}

	public void enableNew(boolean b) {
		if (b) {
			if (!newButton.isEnabled()) {
				newButton.setEnabled(true);
			}
			return;
		}
		if (!newButton.isEnabled()) {
			return;
		}
		newButton.setEnabled(false);
	}

	public void enableDelete(boolean b) {
		if (b) {
			if (!deleteButton.isEnabled()) {
				deleteButton.setEnabled(true);
			}
			return;
		}
		if (!deleteButton.isEnabled()) {
			return;
		}
		deleteButton.setEnabled(false);
	}

	/**
	 * Queries the attached panel each time, so a caller can re-sync the button after the panel's
	 * state changes.
	 */
	public void enableNew() {
		enableNew(tabbedEditPanel.enableNew());
	}

	public void enableDelete() {
		enableDelete(tabbedEditPanel.enableDelete());
	}

	void iconButton_actionPerformed(ActionEvent e) {
		getToolBarPopup();
	}

	void newButton_actionPerformed(ActionEvent e) {
		getToolBarNewPopup();
	}

	void deleteButton_actionPerformed(ActionEvent e) {
		toolBarDelete();
	}

	void homeButton_actionPerformed(ActionEvent e) {
		toolBarHome();
	}

	void this_componentResized(ComponentEvent e) {
		ComponentLayoutHelper
				.relayout(this, 2);
	}

	/**
	 * jbInit builds and wires the buttons before postInit runs; an exception from either is only
	 * printed, leaving the toolbar partly built.
	 */
	public TabbedToolBar() {
		try {
			jbInit();
			postInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
