/*
 * Only create makes one, holding just an id and a label. The fixed answers below make the adapter
 * draw it bold and without an icon, and make the activity ignore taps on it.
 */
package com.miledor.doa;

/**
 * A header that groups the drawer items below it. It cannot be selected.
 */
public class NavMenuSection implements NavDrawerItem {
	private int id;
	private String label;

	private NavMenuSection() {
	}

	public static NavMenuSection create(int id, String label) {
		NavMenuSection section = new NavMenuSection();
		section.id = id;
		section.label = label;
		return section;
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
		return 0;
	}

	@Override
	public boolean isEnabled() {
		// Returning false stops both the ListView click and selectItem from acting on the header.
		return false;
	}

	@Override
	public boolean updateActionBarTitle() {
		return false;
	}
}
