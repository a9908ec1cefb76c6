/*
 * A value object for one category row: the id that Doa.idKategori refers to, plus a name and a
 * description, all fixed by the constructor.
 */
package com.miledor.doa.entity;

/**
 * One category of doa, as stored in the KATEGORI table.
 */
public class Kategori {
	private int idKategori;
	private String namaKategori;
	private String deskripsiKategori;

	/**
	 * The arguments follow the KATEGORI columns in order.
	 */
	public Kategori(int idKategori, String namaKategori, String deskripsiKategori) {
		this.idKategori = idKategori;
		this.namaKategori = namaKategori;
		this.deskripsiKategori = deskripsiKategori;
	}

	public int getIdKategori() {
		return idKategori;
	}

	public String getNamaKategori() {
		return namaKategori;
	}

	public String getDeskripsiKategori() {
		return deskripsiKategori;
	}
}
