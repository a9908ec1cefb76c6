/*
 * Unit tests of DoaDataAdapter. The adapter is opened before each test and closed after it, and
 * each test expects empty tables at the start. They check that every query reads each column into
 * the right Doa or Kategori field and that queries filter correctly. They also check that a query
 * with no match returns null rather than an empty list, and how the two delete methods differ.
 */
package com.miledor.doa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.miledor.doa.entity.Doa;
import com.miledor.doa.entity.Kategori;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoaDataAdapterTest {
	private DoaDataAdapter data;

	@Before
	public void open() {
		data = new DoaDataAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close() {
		data.close();
	}

	/**
	 * Every text field gets a distinct value derived from the name, so a column read into the
	 * wrong field changes the compared array.
	 */
	private static Doa doa(int idDoa, int idKategori, String nama) {
		return new Doa(idDoa, idKategori, nama, nama + " arab", nama + " bacaan", nama + " arti", nama + " sumber",
				nama + " keterangan", nama + " penjelasan", nama + " nabi", nama + " surat", nama + " sebab");
	}

	/**
	 * Flattens all twelve getters in constructor order so assertArrayEquals can compare them.
	 */
	private static String[] fields(Doa doa) {
		return new String[] { String.valueOf(doa.getIdDoa()), String.valueOf(doa.getIdKategori()), doa.getNamaDoa(),
				doa.getTeksArab(), doa.getBacaan(), doa.getArti(), doa.getSumber(), doa.getKeterangan(),
				doa.getPenjelasan(), doa.getNamaNabi(), doa.getNamaSurat(), doa.getSebab() };
	}

	private static String[] names(List<Doa> list) {
		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = list.get(i).getNamaDoa();
		}
		return names;
	}

	@Test
	public void everyReaderReadsEachFieldFromItsOwnColumn() {
		Doa doa = doa(7, 2, "Doa Masuk Masjid");
		data.insertDoa(doa);
		// All four Doa readers are compared against the same inserted row, so each reader's column
		// mapping is checked on its own.
		assertArrayEquals(fields(doa), fields(data.getAllDoa().get(0)));
		assertArrayEquals(fields(doa), fields(data.getDoaByKategori(2).get(0)));
		assertArrayEquals(fields(doa), fields(data.searchDoaByName("Masjid").get(0)));
		assertArrayEquals(fields(doa), fields(data.getSingleDoa(7)));

		data.insertKategori(new Kategori(4, "Doa Safar", "Perjalanan jauh"));
		for (Kategori kategori : new Kategori[] { data.getAllKategori().get(0), data.getSingleKategori(4) }) {
			assertArrayEquals(new Object[] { 4, "Doa Safar", "Perjalanan jauh" }, new Object[] {
					kategori.getIdKategori(), kategori.getNamaKategori(), kategori.getDeskripsiKategori() });
		}
	}

	@Test
	public void queriesReturnOnlyTheirMatchesAndNullForNone() {
		// An empty table gives null, not an empty list.
		assertNull(data.getAllDoa());
		assertNull(data.getAllKategori());
		data.insertDoa(doa(1, 1, "Doa Masuk Masjid"));
		data.insertDoa(doa(2, 2, "Doa Keluar Masjid"));
		data.insertDoa(doa(3, 2, "Doa Bercermin"));
		// The test expects the matches in insertion order.
		assertArrayEquals(new String[] { "Doa Keluar Masjid", "Doa Bercermin" }, names(data.getDoaByKategori(2)));
		// The name search matches a substring anywhere in the name: asji hits both Masjid names
		// but not Bercermin.
		assertArrayEquals(new String[] { "Doa Masuk Masjid", "Doa Keluar Masjid" }, names(data.searchDoaByName("asji")));
		assertNull(data.getDoaByKategori(9));
		assertNull(data.searchDoaByName("Wudhu"));
		assertNull(data.getSingleDoa(9));
		assertNull(data.getSingleKategori(9));
	}

	@Test
	public void deleteDoaRemovesThatDoaOnlyWhileDeleteKategoriEmptiesTheTable() {
		data.insertDoa(doa(1, 1, "Doa Masuk Masjid"));
		data.insertDoa(doa(2, 1, "Doa Keluar Masjid"));
		// deleteDoa returns the number of rows it removed, here 1 for idDoa 1, and leaves idDoa 2
		// in place.
		assertEquals(1, data.deleteDoa(1));
		assertNull(data.getSingleDoa(1));
		assertNotNull(data.getSingleDoa(2));

		data.insertKategori(new Kategori(1, "Doa Tidur", ""));
		data.insertKategori(new Kategori(2, "Doa Makan", ""));
		// deleteKategori takes no id and removes every category, here 2.
		assertEquals(2, data.deleteKategori());
		assertNull(data.getAllKategori());
	}
}
