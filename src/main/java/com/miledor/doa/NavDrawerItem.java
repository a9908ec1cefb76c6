/*
 * Lets NavDrawerAdapter and AbstractNavDrawerActivity treat headers and menu items alike. Each row
 * answers for its label, icon, whether it can be tapped and whether it retitles the screen.
 */
package com.miledor.doa;

/**
 * One row of the navigation drawer: a section header or a menu item.
 */
public interface NavDrawerItem {
	/**
	 * The value passed to onNavItemSelected when the row is tapped.
	 */
	int getId();

	String getLabel();

	/** The drawable shown beside the label, or 0 for none. */
	int getIcon();

	/** Section headers are not enabled: tapping them does nothing. */
	boolean isEnabled();

	/** Whether selecting the item shows its label as the action bar title. */
	boolean updateActionBarTitle();
}
