/*
 * Instances are built only through create, which resolves the icon name to a drawable id once, so
 * the adapter can use that id directly for every row it draws.
 */
package com.miledor.doa;

import android.content.Context;

/**
 * A selectable drawer item. Its id is handed to AbstractNavDrawerActivity.onNavItemSelected.
 */
public class NavMenuItem implements NavDrawerItem {
	private int id;
	private String label;
	private int icon;
	private boolean updateActionBarTitle;

	/**
	 * Private, so every item comes from create.
	 */
	private NavMenuItem() {
	}

	/**
	 * icon is the name of a drawable of this app; an empty name gives no icon.
	 */
	public static NavMenuItem create(int id, String label, String icon, boolean updateActionBarTitle, Context context) {
		NavMenuItem item = new NavMenuItem();
		item.id = id;
		item.label = label;
		// getIdentifier returns 0 when no drawable has that name, and NavDrawerAdapter treats 0 as
		// no icon.
		item.icon = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
		item.updateActionBarTitle = updateActionBarTitle;
		return item;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public int getIcon() {
		return icon;
	}

	@Override
	public boolean isEnabled() {
		// Always enabled, so a tap always reaches onNavItemSelected.
		return true;
	}

	@Override
	public boolean updateActionBarTitle() {
		return updateActionBarTitle;
	}
}
