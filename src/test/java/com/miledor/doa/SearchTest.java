/*
 * Checks search end to end. The action bar offers a SearchView, and the manifest routes
 * ACTION_SEARCH inside the app to MainMenuActivity with the searchable configuration. A query
 * intent then makes that activity list only the doa whose names contain the query text.
 */
package com.miledor.doa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void searchListsTheDoaWhoseNameContainsTheQuery() throws Exception {
		MainMenuActivity menu = App.start();
		assertTrue(Shadows.shadowOf(menu).getOptionsMenu().findItem(R.id.action_search).getActionView() instanceof SearchView);
		// The search box hands its query to the searchable activity that the manifest declares.
		Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(menu.getPackageName());
		assertEquals(MainMenuActivity.class.getName(),
				menu.getPackageManager().resolveActivity(search, 0).activityInfo.name);
		// The searchable xml is tied to the main activity through its android.app.searchable
		// metadata.
		assertEquals(R.xml.searchable, menu.getPackageManager()
				.getActivityInfo(menu.getComponentName(), PackageManager.GET_META_DATA).metaData.getInt("android.app.searchable"));

		// A new MainMenuActivity built from the search intent with a QUERY extra lists the matches
		// in its doa list.
		MainMenuActivity found = Robolectric.buildActivity(MainMenuActivity.class,
				new Intent(search).putExtra(SearchManager.QUERY, "Sebelum")).setup().get();
		assertArrayEquals(new String[] { "Doa Sebelum Tidur", "Doa Sebelum Makan" }, App.rows(App.doaList(found)));

		MainMenuActivity none = Robolectric.buildActivity(MainMenuActivity.class,
				new Intent(search).putExtra(SearchManager.QUERY, "Wudhu")).setup().get();
		// A query with no match leaves the list empty rather than failing.
		assertEquals(0, App.doaList(none).getCount());
	}
}
