/*
 * End-to-end tests of the doa detail screen. Each one starts the app from scratch with App.start
 * and opens a page by tapping the main list. They check the page text built from a doa's fields
 * and the zoom controls' steps, limits, stored preference and hide timer. They also check the
 * fixed drawer items that load bundled HTML assets, and the share intent.
 */
package com.miledor.doa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	/**
	 * Taps the given row of the main doa list and follows the WebContainerActivity it starts.
	 */
	private static WebContainerActivity openDoa(MainMenuActivity menu, int position) {
		App.tap(App.doaList(menu), position);
		return App.next(menu, WebContainerActivity.class);
	}

	@Test
	public void tappedDoaShowsItsPageWithOptionalPartsOnlyWhenFilled() throws Exception {
		MainMenuActivity menu = App.start();
		WebContainerActivity detail = openDoa(menu, 0);
		// Row 0 of the starting list is the doa with idDoa 1.
		assertEquals(1, detail.getIntent().getIntExtra("idDoa", 0));
		// Selecting a doa is also logged as a UI button-press event under the Analytics tag.
		assertTrue(MainScreenTest.analyticsLog().contains("&ea=button_press, &ec=ui_action, &el=select_doa"));
		String page = App.page(detail);
		// Each expected piece is one field of that doa. Penjelasan appears with its heading and a
		// line break because that field is filled.
		for (String part : new String[] { "Doa Sebelum Tidur", "بِاسْمِكَ اللَّهُمَّ أَمُوتُ وَأَحْيَا",
				"Bismikallahumma amuutu wa ahyaa", "Dengan nama-Mu ya Allah aku mati dan aku hidup.", "HR. Bukhari",
				"Penjelasan:<br>Tidur disebut kematian kecil" }) {
			assertTrue(part, page.contains(part));
		}
		// This doa has no sebab, so its heading must be absent.
		assertFalse(page.contains("Sebab Turunnya Ayat:"));

		// Drawer row 3 switches the main list to another category, whose first doa has a sebab but
		// no penjelasan.
		App.tap((ListView) menu.findViewById(R.id.left_drawer), 3);
		page = App.page(openDoa(menu, 0));
		assertTrue(page.contains("Doa Naik Kendaraan"));
		assertTrue(page.contains("Sebab Turunnya Ayat:<br>Ayat ini mengingatkan"));
		assertFalse(page.contains("Penjelasan:"));
	}

	@Test
	public void zoomChangesAndStoresTheTextSizeWithinTenToTwentyEight() throws Exception {
		MainMenuActivity menu = App.start();
		WebContainerActivity detail = openDoa(menu, 0);
		// The starting size is 14: one zoom in gives 15, which is stored as TEXT_SIZE, and two
		// zoom outs then give 13.
		zoom(detail, "zoomIn").performClick();
		assertTrue(App.page(detail).contains("font-size:15px"));
		assertEquals(15, menu.getSharedPreferences("KumpulanDoaPrefs", 0).getInt("TEXT_SIZE", 0));
		zoom(detail, "zoomOut").performClick();
		zoom(detail, "zoomOut").performClick();
		assertTrue(App.page(detail).contains("font-size:13px"));

		// Starting at the upper limit of 28, zoom in keeps 28 and disables the button. The
		// preference is written before the screen opens because a new detail screen reads the
		// stored size.
		menu.getSharedPreferences("KumpulanDoaPrefs", 0).edit().putInt("TEXT_SIZE", 28).commit();
		detail = openDoa(menu, 0);
		zoom(detail, "zoomIn").performClick();
		assertTrue(App.page(detail).contains("font-size:28px"));
		assertFalse(zoom(detail, "zoomIn").isEnabled());

		// Starting at the lower limit of 10, zoom out keeps 10 and disables that button.
		menu.getSharedPreferences("KumpulanDoaPrefs", 0).edit().putInt("TEXT_SIZE", 10).commit();
		detail = openDoa(menu, 0);
		zoom(detail, "zoomOut").performClick();
		assertTrue(App.page(detail).contains("font-size:10px"));
		assertFalse(zoom(detail, "zoomOut").isEnabled());
	}

	@Test
	public void zoomControlsHideThreeSecondsAfterTheLastTouch() throws Exception {
		WebContainerActivity detail = openDoa(App.start(), 0);
		View controls = detail.findViewById(R.id.zoomControls1);
		// With no touch, the controls hide after three seconds of simulated time.
		idle(3000);
		assertEquals(View.GONE, controls.getVisibility());

		long now = SystemClock.uptimeMillis();
		// A touch on the web view shows the controls again and restarts the timer: they are still
		// visible at 2900 ms and gone at 3000 ms.
		detail.findViewById(R.id.contentWebview).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.VISIBLE, controls.getVisibility());
		idle(2900);
		assertEquals(View.VISIBLE, controls.getVisibility());
		idle(100);
		assertEquals(View.GONE, controls.getVisibility());
	}

	@Test
	public void fixedDrawerItemsOpenTheBundledPages() throws Exception {
		MainMenuActivity menu = App.start();
		ListView drawer = (ListView) menu.findViewById(R.id.left_drawer);
		// Each drawer position pairs with the asset at the same index. The i-th page carries idDoa
		// -1 - i, so the values run from -1 to -9.
		int[] positions = { 5, 6, 8, 9, 11, 12, 13, 14, 15 };
		String[] assets = { "tempatMustajab.html", "waktuMustajab.html", "dzikir1.html", "dzikir2.html",
				"dzikir3.html", "dzikir4.html", "dzikir5.html", "dzikir6.html", "dzikir7.html" };
		for (int i = 0; i < positions.length; i++) {
			App.tap(drawer, positions[i]);
			WebContainerActivity detail = App.next(menu, WebContainerActivity.class);
			assertEquals(-1 - i, detail.getIntent().getIntExtra("idDoa", 0));
			// The page must end with the asset's raw text wrapped in body and html closing tags.
			// The test reads it with the same convertStreamToString that the fragment offers.
			String asset = DoaDetailsFragment.convertStreamToString(menu.getAssets().open(assets[i]), "UTF-8");
			assertTrue(assets[i], App.page(detail).endsWith("<body>" + asset + "</body></html>"));
		}
	}

	@Test
	public void shareSendsTheInfoTextThroughAChooser() throws Exception {
		// Row 1 is the doa named Doa Bangun Tidur, whose name appears in the shared text.
		WebContainerActivity detail = openDoa(App.start(), 1);
		assertTrue(shadowOf(detail).getOptionsMenu().findItem(R.id.action_share).isVisible());
		assertTrue(shadowOf(detail).clickMenuItem(R.id.action_share));
		// The activity starts the chooser, and the SEND intent rides inside it as EXTRA_INTENT.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Mari membaca Doa Bangun Tidur menggunakan aplikasi Kumpulan Doa Terlengkap.\n\nDapatkan segera di http://goo.gl/3vI4To",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static View zoom(WebContainerActivity detail, String button) {
		// The zoom buttons are the platform's own zoomIn and zoomOut views inside the
		// ZoomControls, so they are found by android ids.
		return detail.findViewById(R.id.zoomControls1).findViewById(Resources.getSystem().getIdentifier(button, "id", "android"));
	}

	private static void idle(long millis) {
		// Advances simulated main-looper time without drawing anything.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
