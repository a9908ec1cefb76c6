/*
 * Opens the app's SQLite database through SQLiteOpenHelper, which calls onCreate only when the
 * database file does not exist yet. The table definitions themselves live in DoaDataAdapter, so
 * schema changes belong there.
 */
package com.miledor.doa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the KATEGORI, DOA and PREFERENCES tables from DoaDataAdapter's statements when the
 * database file is first opened.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * The name, factory and version go straight to SQLiteOpenHelper. Opening a file with a lower
	 * version triggers onUpgrade, which changes nothing.
	 */
	public DatabaseHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DoaDataAdapter.DATABASE_CREATE_KATEGORI);
		db.execSQL(DoaDataAdapter.DATABASE_CREATE_DOA);
		db.execSQL(DoaDataAdapter.DATABASE_CREATE_PREFERENCES);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists, so there is nothing to migrate.
	}
}
