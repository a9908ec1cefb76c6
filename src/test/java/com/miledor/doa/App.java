/*
 * A test helper that drives the real activities under Robolectric. start launches the splash
 * activity and follows it to the main screen, and next turns a recorded start request into a
 * running activity. tap and settle stand in for a finger and for time passing on the paused main
 * looper. The remaining helpers read back what a screen shows.
 */
package com.miledor.doa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Starts the app as the launcher does and follows it from screen to screen. */
final class App {

	/** Starts MainActivity, lets a first-run import finish and returns the main screen it opens. */
	static MainMenuActivity start() throws InterruptedException {
		// setup takes the activity through create, start and resume and makes it visible.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Polls at most 1000 times with 10 ms sleeps, about ten seconds. The sleep lets background
		// import work run, and idling delivers its results to the main thread. The loop ends as
		// soon as MainActivity finishes.
		for (int i = 0; i < 1000 && !main.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return next(main, MainMenuActivity.class);
	}

	/** Starts the activity that the given one asked for, which must be of the given type. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the recorded request, so each started intent can be
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the row at the given position, as a finger would. */
	static void tap(ListView list, int position) {
		// The view handed over is a freshly built row, and the position doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		settle(list);
	}

	/**
	 * Runs what the main thread has queued for the next second. The view's window is drawn on the
	 * way, since slide animations such as the drawer's advance as it is drawn.
	 */
	static void settle(View view) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			view.getRootView().draw(canvas);
		}
	}

	static String[] rows(ListView list) {
		// Rows are built fresh from the adapter rather than read from visible children, so rows
		// off screen are included too.
		String[] rows = new String[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
		}
		return rows;
	}

	static ListView doaList(Activity activity) {
		return (ListView) activity.findViewById(R.id.listViewDoa);
	}

	static String page(WebContainerActivity detail) {
		// The HTML most recently passed to loadDataWithBaseURL on the detail web view.
		return shadowOf((WebView) detail.findViewById(R.id.contentWebview)).getLastLoadDataWithBaseURL().data;
	}
}
