/*
 * Runs the app under Robolectric and checks the first screen it reaches: a drawer headed
 * "Kategori" followed by three categories, and a list of two doas. A second launch of MainActivity
 * must finish at once and open MainMenuActivity over data that already holds six doas.
 */
package com.miledor.doa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartImportsThenLaterStartsGoStraightToTheMainScreen() throws Exception {
		MainMenuActivity menu = App.start();

		String[] drawer = App.rows((ListView) menu.findViewById(R.id.left_drawer));
		assertEquals("Kategori", drawer[0]);
		assertArrayEquals(new String[] { "Doa Tidur", "Doa Makan", "Doa Perjalanan" },
				java.util.Arrays.copyOfRange(drawer, 1, 4));
		assertArrayEquals(new String[] { "Doa Sebelum Tidur", "Doa Bangun Tidur" }, App.rows(App.doaList(menu)));

		// setup() drives create, start and resume, so any redirect has already happened by the
		// time isFinishing is read.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(again.isFinishing());
		MainMenuActivity second = App.next(again, MainMenuActivity.class);
		assertEquals(2, App.doaList(second).getCount());
		DoaDataAdapter data = new DoaDataAdapter(second).open();
		assertEquals(6, data.getAllDoa().size());
		data.close();
	}
}
