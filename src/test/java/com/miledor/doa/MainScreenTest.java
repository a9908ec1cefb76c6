/*
 * Tests the main menu screen as a user meets it after App.start. They cover the first-run welcome
 * dialog and its stored flag, and the drawer with its home-button toggle and category items. They
 * also cover night mode colours and the ad view, the double back press that exits, and analytics
 * tracking of screens and campaigns. analyticsLog gathers what the app logged under the Analytics
 * tag so the tests can search it.
 */
package com.miledor.doa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void welcomeDialogShowsUntilOkIsPressed() throws Exception {
		MainMenuActivity menu = App.start();
		// The welcome dialog is the latest AlertDialog shown during start.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.settle(dialog.getWindow().getDecorView());
		assertFalse(dialog.isShowing());
		// The default of true means a missing IS_FIRST_LAUNCH key fails this check, so OK must
		// actually store false.
		assertFalse(menu.getSharedPreferences("KumpulanDoaPrefs", 0).getBoolean("IS_FIRST_LAUNCH", true));

		App.start();
		// A second start shows no new dialog, so the latest dialog is still the first one.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void homeButtonTogglesTheDrawerAndItemsSelectWhatTheyName() throws Exception {
		MainMenuActivity menu = App.start();
		DrawerLayout drawerLayout = (DrawerLayout) menu.findViewById(R.id.drawer_layout);
		ListView drawer = (ListView) menu.findViewById(R.id.left_drawer);
		// Three section headers plus thirteen items.
		assertEquals(3 + 13, drawer.getCount());

		// The home item goes to the drawer toggle, which reports it as handled.
		assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		// settle draws the window so the slide finishes before the drawer state is read.
		App.settle(drawer);
		assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
		menu.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		App.settle(drawer);
		assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));

		// A section header does nothing, and the drawer stays open.
		menu.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		App.settle(drawer);
		App.tap(drawer, 0);
		assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
		// The title is unchanged because the header is disabled.
		assertEquals("Kumpulan Doa", menu.getTitle().toString());

		// Row 2 is a category item: it sets the title, closes the drawer and reloads the list in
		// place without starting an activity.
		App.tap(drawer, 2);
		assertEquals("Doa Makan", menu.getTitle().toString());
		assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
		assertArrayEquals(new String[] { "Doa Sebelum Makan", "Doa Setelah Makan" }, App.rows(App.doaList(menu)));
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void nightModeListIsDarkWithLightTextAndCarriesTheAd() throws Exception {
		// The flag is stored during one run, and the second start reads it.
		App.start().getSharedPreferences("KumpulanDoaPrefs", 0).edit().putBoolean("IS_NIGHT_MODE", true).commit();
		MainMenuActivity menu = App.start();
		ListView list = App.doaList(menu);
		ViewGroup root = (ViewGroup) list.getParent();
		// The night layout's root must carry this exact opaque background colour.
		assertEquals(0xFF212121, ((ColorDrawable) root.getBackground()).getColor());
		TextView row = (TextView) list.getAdapter().getView(0, null, list);
		// Luminance above 0.5 means light text, which rows get because they are inflated with the
		// list's own context.
		assertTrue(Color.luminance(row.getCurrentTextColor()) > 0.5f);
		// The ad view must be the first child of adContent.
		assertTrue(((ViewGroup) menu.findViewById(R.id.adContent)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void backLeavesOnlyOnASecondPressWithinFourSeconds() throws Exception {
		MainMenuActivity menu = App.start();
		// The first press only shows the toast and keeps the activity running.
		menu.onBackPressed();
		assertEquals("Tekan Back sekali lagi untuk menutup aplikasi", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
		// A second press with no time passed finishes the activity.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void analyticsRecordsTheScreenAndTheReferral() throws Exception {
		MainMenuActivity menu = App.start();
		// Screen views are logged with the activity's class name as the screen name.
		assertTrue(analyticsLog().contains("&cd=com.miledor.doa.MainMenuActivity"));
		menu.onStop();
		assertTrue(analyticsLog().contains("activityStop com.miledor.doa.MainMenuActivity"));

		// utm parameters map to campaign keys: source to &cs, medium to &cm and campaign to &cn.
		Map<String, String> campaign = menu.getReferrerMapFromUri(
				Uri.parse("http://example.com/?utm_source=news&utm_medium=email&utm_campaign=ramadan"));
		assertEquals("news", campaign.get("&cs"));
		assertEquals("email", campaign.get("&cm"));
		assertEquals("ramadan", campaign.get("&cn"));
		// A URI without utm parameters counts as a referral, with its host as the source.
		Map<String, String> referral = menu.getReferrerMapFromUri(Uri.parse("http://example.com/doa?id=1"));
		assertEquals("referral", referral.get("&cm"));
		assertEquals("example.com", referral.get("&cs"));
		// A null URI gives an empty map.
		assertTrue(menu.getReferrerMapFromUri(null).isEmpty());

		// A VIEW intent with campaign data makes the screen send an appview hit for Home Screen
		// that carries the source.
		Robolectric.buildActivity(MainMenuActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/?utm_source=news"))).setup();
		assertTrue(analyticsLog().contains("&cd=Home Screen, &cs=news, &t=appview"));
	}

	static String analyticsLog() {
		StringBuilder log = new StringBuilder();
		// Joins every message logged under the Analytics tag, one per line.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}
}
