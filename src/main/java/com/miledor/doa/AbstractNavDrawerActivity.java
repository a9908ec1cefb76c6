/*
 * Gives any screen that extends it a left navigation drawer. onCreate asks the subclass once for
 * its configuration, inflates the layout it names, fills the drawer list from the configured
 * adapter and wires an ActionBarDrawerToggle to the home button. A tap on a drawer row goes
 * through selectItem, which finds the item by position in the configuration's item array. The
 * configuration is kept in navConf for the activity's whole life.
 */
package com.miledor.doa;

import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A screen with a navigation drawer, built from the subclass's NavDrawerActivityConfiguration. The
 * action bar's home button opens and closes the drawer, and a tapped item is handed to
 * onNavItemSelected.
 */
public abstract class AbstractNavDrawerActivity extends FragmentActivity {
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private NavDrawerActivityConfiguration navConf;

	protected abstract NavDrawerActivityConfiguration getNavDrawerConfiguration();

	protected abstract void onNavItemSelected(int id);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before setContentView, so the subclass's views do not exist yet while it
		// builds the configuration.
		navConf = getNavDrawerConfiguration();
		setContentView(navConf.getMainLayout());

		mDrawerLayout = (DrawerLayout) findViewById(navConf.getDrawerLayoutId());
		mDrawerList = (ListView) findViewById(navConf.getLeftDrawerId());
		mDrawerList.setAdapter(navConf.getBaseAdapter());
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});

		mDrawerLayout.setDrawerShadow(navConf.getDrawerShadow(), GravityCompat.START);
		// R.drawable.ic_drawer is the indicator the toggle draws; the two descriptions are string
		// resource ids the toggle uses as content descriptions.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
				navConf.getDrawerOpenDesc(), navConf.getDrawerCloseDesc());
		// Without this listener the toggle's indicator would not follow drawer slides made by
		// swiping.
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Shows the drawer indicator in place of the up arrow.
		mDrawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle takes the home button press and opens or closes the drawer, returning true;
		// any other item falls through to the superclass.
		return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	private void selectItem(int position) {
		// The position indexes navItems directly, so the adapter must show navItems in the same
		// order, with no extra rows.
		NavDrawerItem selectedItem = navConf.getNavItems()[position];
		// Section headers return false here, so tapping one leaves the drawer open and checks no
		// row.
		if (!selectedItem.isEnabled()) {
			return;
		}
		onNavItemSelected(selectedItem.getId());
		mDrawerList.setItemChecked(position, true);
		if (selectedItem.updateActionBarTitle()) {
			setTitle(selectedItem.getLabel());
		}
		// closeDrawer needs the drawer child itself, so the ListView at leftDrawerId must be a
		// drawer child of the DrawerLayout.
		mDrawerLayout.closeDrawer(mDrawerList);
	}
}
