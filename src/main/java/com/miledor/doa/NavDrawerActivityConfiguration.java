/*
 * A plain holder that a subclass fills through setters in getNavDrawerConfiguration;
 * AbstractNavDrawerActivity.onCreate reads it once. Every int is an Android resource id. Fields
 * start at zero or null and nothing here checks that they were set, so an unset value is only
 * noticed when onCreate uses it.
 */
package com.miledor.doa;

import android.widget.BaseAdapter;

/**
 * What AbstractNavDrawerActivity needs to build its screen and drawer: the layout and its ids,
 * the items with their adapter, the drawer's shadow and the toggle's descriptions.
 */
public class NavDrawerActivityConfiguration {
	/**
	 * The layout resource given to setContentView. It must contain the views that drawerLayoutId
	 * and leftDrawerId name.
	 */
	private int mainLayout;
	private int drawerLayoutId;
	private int leftDrawerId;
	/**
	 * navItems and baseAdapter must hold the same items in the same order, because a tapped
	 * position is looked up in navItems.
	 */
	private NavDrawerItem[] navItems;
	/**
	 * A drawable id applied as the shadow at the drawer's start edge.
	 */
	private int drawerShadow;
	/**
	 * This id and drawerCloseDesc are string resource ids given to the drawer toggle.
	 */
	private int drawerOpenDesc;
	private int drawerCloseDesc;
	private BaseAdapter baseAdapter;

	public int getMainLayout() {
		return mainLayout;
	}

	public void setMainLayout(int mainLayout) {
		this.mainLayout = mainLayout;
	}

	public int getDrawerLayoutId() {
		return drawerLayoutId;
	}

	public void setDrawerLayoutId(int drawerLayoutId) {
		this.drawerLayoutId = drawerLayoutId;
	}

	public int getLeftDrawerId() {
		return leftDrawerId;
	}

	public void setLeftDrawerId(int leftDrawerId) {
		this.leftDrawerId = leftDrawerId;
	}

	public NavDrawerItem[] getNavItems() {
		return navItems;
	}

	public void setNavItems(NavDrawerItem[] navItems) {
		this.navItems = navItems;
	}

	public int getDrawerShadow() {
		return drawerShadow;
	}

	public void setDrawerShadow(int drawerShadow) {
		this.drawerShadow = drawerShadow;
	}

	public int getDrawerOpenDesc() {
		return drawerOpenDesc;
	}

	public void setDrawerOpenDesc(int drawerOpenDesc) {
		this.drawerOpenDesc = drawerOpenDesc;
	}

	public int getDrawerCloseDesc() {
		return drawerCloseDesc;
	}

	public void setDrawerCloseDesc(int drawerCloseDesc) {
		this.drawerCloseDesc = drawerCloseDesc;
	}

	public BaseAdapter getBaseAdapter() {
		return baseAdapter;
	}

	public void setBaseAdapter(BaseAdapter baseAdapter) {
		this.baseAdapter = baseAdapter;
	}
}
