/*
 * Marker type without methods that the menu action interfaces here extend.
 */
package app.menu;

public interface MenuTarget {}
