/*
 * A value object whose fields are set once in the constructor and only read afterwards.
 * DoaDataAdapter and the tests build it with all twelve columns. DoaDataAdapterTest checks that
 * each getter returns the argument given in its position.
 */
package com.miledor.doa.entity;

/**
 * One doa, as stored in the DOA table. The fields follow the table's column order.
 */
public class Doa {
	/**
	 * getSingleDoa and deleteDoa look a doa up by this value; idKategori ties it to a Kategori.
	 */
	private int idDoa;
	private int idKategori;
	private String namaDoa;
	private String teksArab;
	private String bacaan;
	private String arti;
	private String sumber;
	private String keterangan;
	/**
	 * The detail page shows penjelasan, and sebab below, only when they hold text.
	 */
	private String penjelasan;
	private String namaNabi;
	private String namaSurat;
	private String sebab;

	/**
	 * The twelve arguments are positional and ten of them are Strings, so two swapped text
	 * arguments still compile. Keep this order in step with the table's columns and with
	 * DoaDataAdapter's readers.
	 */
	public Doa(int idDoa, int idKategori, String namaDoa, String teksArab, String bacaan, String arti,
			String sumber, String keterangan, String penjelasan, String namaNabi, String namaSurat, String sebab) {
		this.idDoa = idDoa;
		this.idKategori = idKategori;
		this.namaDoa = namaDoa;
		this.teksArab = teksArab;
		this.bacaan = bacaan;
		this.arti = arti;
		this.sumber = sumber;
		this.keterangan = keterangan;
		this.penjelasan = penjelasan;
		this.namaNabi = namaNabi;
		this.namaSurat = namaSurat;
		this.sebab = sebab;
	}

	public int getIdDoa() {
		return idDoa;
	}

	public int getIdKategori() {
		return idKategori;
	}

	public String getNamaDoa() {
		return namaDoa;
	}

	public String getTeksArab() {
		return teksArab;
	}

	public String getBacaan() {
		return bacaan;
	}

	public String getArti() {
		return arti;
	}

	public String getSumber() {
		return sumber;
	}

	public String getKeterangan() {
		return keterangan;
	}

	public String getPenjelasan() {
		return penjelasan;
	}

	public String getNamaNabi() {
		return namaNabi;
	}

	public String getNamaSurat() {
		return namaSurat;
	}

	public String getSebab() {
		return sebab;
	}
}
