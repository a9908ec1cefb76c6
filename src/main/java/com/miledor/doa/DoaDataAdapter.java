/*
 * Stores prayer categories (KATEGORI) and prayers (DOA) in a SQLite database and offers insert,
 * delete and read methods for them. The constructor only builds the helper, and open() must run
 * before any other method because each method uses the db field that open() sets. close() ends
 * that session. Each read runs a query, walks the cursor from the first row to after-last, builds
 * entities by column position and closes the cursor. The list readers return null rather than an
 * empty list when nothing matches, and the single readers return null when no row matches.
 */
package com.miledor.doa;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.miledor.doa.entity.Doa;
import com.miledor.doa.entity.Kategori;

import java.util.ArrayList;
import java.util.List;

public class DoaDataAdapter	{
	
	static final String DATABASE_NAME="kumpulanDoa.db";
    static final int DATABASE_VERSION=1;
    //define table structure
    public static final int NAME_COLUMN=1;
    /**
     * Columns by position are 0 ID, 1 ID_KATEGORI, 2 NAMA_KATEGORI and 3 DESKRIPSI_KATEGORI. The
     * Kategori readers use positions 1 to 3, so reordering these columns changes what they read.
     */
    static final String DATABASE_CREATE_KATEGORI="create table KATEGORI( "
    + "ID integer primary key autoincrement,ID_KATEGORI integer, "
    +"NAMA_KATEGORI text, DESKRIPSI_KATEGORI text);";
    /**
     * The DOA readers also go by position: 0 is the autoincrement ID, 1 ID_DOA, 2 ID_KATEGORI, 3
     * NAMA_DOA, and so on through 12 SEBAB. The readers start at 1 and skip the row ID.
     */
    static final String DATABASE_CREATE_DOA="create table DOA( "
    	    + "ID integer primary key autoincrement,ID_DOA integer, ID_KATEGORI integer, "
    	    +"NAMA_DOA text, TEKS_ARAB text, BACAAN text, ARTI text,SUMBER text, KETERANGAN text, PENJELASAN text, NAMA_NABI text, NAMA_SURAT text, SEBAB text);";
	static final String DATABASE_CREATE_PREFERENCES="create table PREFERENCES( "
		    + "ID integer primary key autoincrement,PREF_NAME text, PREF_VALUE text)";
    //Declared Variables
    private final Context context; 
    private DatabaseHelper dbHelper;
    /**
     * Null until open() runs, and reassigned on each call to open().
     */
    public  SQLiteDatabase db;
    
    
    
	public DoaDataAdapter(Context _context) 
	{
       context = _context; 
       // Only builds the helper; no database connection exists until open() is called.
       dbHelper = new DatabaseHelper(context, DATABASE_NAME, 
                                        null, DATABASE_VERSION);
	}
	
	
	public DoaDataAdapter open() throws SQLException 
	{
       // Opens the database for writing, and may throw if it cannot be opened. Returning this lets
       // a caller write new DoaDataAdapter(ctx).open() in one expression.
       db = dbHelper.getWritableDatabase();
       return this;
	}
	
	
	public void close() 
	{
       // Closes the shared handle; open() must be called again before any further query on this
       // adapter.
       db.close();
	}
	
	
	/**
	 * Hands out the same handle as the public db field, so it is null before open().
	 */
	public  SQLiteDatabase getDatabaseInstance()
	{
       return db;
	}
	
	
	public void insertKategori(Kategori tmpKategori)
	{
       // Keys are the KATEGORI column names. The autoincrement ID is left to SQLite, so inserting
       // the same ID_KATEGORI twice gives two rows.
       ContentValues newValues = new ContentValues();
               newValues.put("ID_KATEGORI", tmpKategori.getIdKategori());
               newValues.put("NAMA_KATEGORI", tmpKategori.getNamaKategori());
               newValues.put("DESKRIPSI_KATEGORI", tmpKategori.getDeskripsiKategori());
       db.insert("KATEGORI", null, newValues);
	}
	
	
	
	public int deleteKategori()
	{
       // With no where clause, every KATEGORI row is removed.
       return db.delete("KATEGORI", null , null);
	}
	
	
	public List<Kategori> getAllKategori()
	{
		List<Kategori> resultList=null;
		
		// SELECT * returns columns in table order, which the position-based reads below depend on.
		Cursor cursor = db.rawQuery("SELECT * FROM KATEGORI", null);
		// An empty table yields null, not an empty list, so callers must check for null.
		if(cursor.getCount() < 1)
		{
			cursor.close();
		}
		else
		{
			cursor.moveToFirst(); 
			resultList = new ArrayList<Kategori>();
	        // Each row is visited once: with 3 rows the body runs 3 times, and the last moveToNext
	        // leaves the cursor after-last, which ends the loop.
	        while (cursor.isAfterLast() == false)
	        {
	                Kategori tmpKategori = new Kategori(cursor.getInt(1), cursor.getString(2), cursor.getString(3));
	        		resultList.add(tmpKategori);
	                cursor.moveToNext();
	        }
	        cursor.close();
		}		
		
        return resultList;
	}
	
	public Kategori getSingleKategori(int idKategori)
	{
		Kategori tmpKategori = null;
		
		// If several rows share this ID_KATEGORI, only the first one is read.
		Cursor c = db.rawQuery("SELECT * FROM KATEGORI WHERE ID_KATEGORI = " + idKategori, null);
		if(c.getCount() >= 1)
		{
			c.moveToFirst();  
			tmpKategori = new Kategori(c.getInt(1), c.getString(2), c.getString(3));			
		}
		c.close();
		
        return tmpKategori;
    }
	
	public void insertDoa(Doa tmpDoa)
	{
       ContentValues newValues = new ContentValues();
               // ContentValues is keyed by name, so the order of these puts does not matter; the
               // readers, by contrast, rely on the column positions in the table.
               newValues.put("ID_DOA", tmpDoa.getIdDoa());
               newValues.put("ID_KATEGORI", tmpDoa.getIdKategori());
               newValues.put("NAMA_DOA", tmpDoa.getNamaDoa());
               newValues.put("TEKS_ARAB", tmpDoa.getTeksArab());
               newValues.put("BACAAN", tmpDoa.getBacaan());
               newValues.put("ARTI", tmpDoa.getArti());
               newValues.put("SUMBER", tmpDoa.getSumber());
               newValues.put("KETERANGAN", tmpDoa.getKeterangan());
               newValues.put("PENJELASAN", tmpDoa.getPenjelasan());
               newValues.put("NAMA_NABI", tmpDoa.getNamaNabi());
               newValues.put("NAMA_SURAT", tmpDoa.getNamaSurat());
               newValues.put("SEBAB", tmpDoa.getSebab());
       db.insert("DOA", null, newValues);
	}
	
	public int deleteDoa(int idDoa)
	{
       // ID_DOA is not declared unique, so every row carrying this value is removed, and the
       // return is the number of rows deleted.
       return db.delete("DOA", "ID_DOA = ?" , new String[] { String.valueOf(idDoa) });
	}
	
	public List<Doa> getAllDoa()
	{
		
		Cursor cursor = db.rawQuery("SELECT * FROM DOA", null);
		List<Doa> resultList = null;
		if(cursor.getCount() < 1)
		{
			cursor.close();
		}
		else
		{
			cursor.moveToFirst(); 
			resultList = new ArrayList<Doa>();
	        while (cursor.isAfterLast() == false)
	        {
	        	
	                // Reads twelve values from positions 1 to 12: ID_DOA and ID_KATEGORI as ints
	                // and the rest as strings, in the order the Doa constructor receives them.
	                Doa tmpDoa = new Doa(cursor.getInt(1), cursor.getInt(2), cursor.getString(3), 
	                		cursor.getString(4), 
	                		cursor.getString(5), 
	                		cursor.getString(6), 
	                		cursor.getString(7), 
	                		cursor.getString(8), 
	                		cursor.getString(9), 
	                		cursor.getString(10), 
	                		cursor.getString(11), 
	                		cursor.getString(12));
	        		resultList.add(tmpDoa);
	                cursor.moveToNext();
	        }
	        cursor.close();
		}
        return resultList;
	}
	
	public List<Doa> getDoaByKategori(int idKategori)
	{
		
		// Returns null when the category has no doa.
		Cursor cursor = db.rawQuery("SELECT * FROM DOA WHERE ID_KATEGORI = " + idKategori, null);
		List<Doa> resultList = null;
		if(cursor.getCount() < 1)
		{
			cursor.close();
		}
		else
		{
			cursor.moveToFirst(); 
			resultList = new ArrayList<Doa>();
	        while (cursor.isAfterLast() == false)
	        {
	        	
	                Doa tmpDoa = new Doa(cursor.getInt(1), cursor.getInt(2), cursor.getString(3), 
	                		cursor.getString(4), 
	                		cursor.getString(5), 
	                		cursor.getString(6), 
	                		cursor.getString(7), 
	                		cursor.getString(8), 
	                		cursor.getString(9), 
	                		cursor.getString(10), 
	                		cursor.getString(11), 
	                		cursor.getString(12));
	        		resultList.add(tmpDoa);
	                cursor.moveToNext();
	        }
	        cursor.close();
		}		
		
        return resultList;
	}
	
	/**
	 * The % on both sides matches the text anywhere in NAMA_DOA, and SQLite LIKE ignores ASCII
	 * case, so "pagi" matches a name containing "Pagi". An empty query becomes "%%" and matches
	 * every non-null name, and % or _ typed in the query act as wildcards.
	 */
	public List<Doa> searchDoaByName(String query)
	{
		
		// The search text is passed as a bound argument, not concatenated into the SQL
		Cursor cursor = db.rawQuery("SELECT * FROM DOA WHERE NAMA_DOA LIKE ?", new String[] { "%" + query + "%" });
		List<Doa> resultList = null;
		if(cursor.getCount() < 1)
		{
			cursor.close();
		}
		else
		{
			cursor.moveToFirst(); 
			resultList = new ArrayList<Doa>();
	        while (cursor.isAfterLast() == false)
	        {
	        	
	                Doa tmpDoa = new Doa(cursor.getInt(1), cursor.getInt(2), cursor.getString(3), 
	                		cursor.getString(4), 
	                		cursor.getString(5), 
	                		cursor.getString(6), 
	                		cursor.getString(7), 
	                		cursor.getString(8), 
	                		cursor.getString(9), 
	                		cursor.getString(10), 
	                		cursor.getString(11), 
	                		cursor.getString(12));
	        		resultList.add(tmpDoa);
	                cursor.moveToNext();
	        }
	        cursor.close();
		}
		
        return resultList;
	}
	
	
	public Doa getSingleDoa(int idDoa)
	{
		Doa tmpDoa = null;
		
		// Only the first matching row is read; null comes back when no row has this ID_DOA.
		Cursor cursor = db.rawQuery("SELECT * FROM DOA WHERE ID_DOA = " + idDoa, null);
		if(cursor.getCount() >= 1)
		{
			cursor.moveToFirst(); 
			tmpDoa = new Doa(cursor.getInt(1), cursor.getInt(2), cursor.getString(3), 
            		cursor.getString(4), 
            		cursor.getString(5), 
            		cursor.getString(6), 
            		cursor.getString(7), 
            		cursor.getString(8), 
            		cursor.getString(9), 
            		cursor.getString(10), 
            		cursor.getString(11), 
            		cursor.getString(12));
		}
		cursor.close();

        return tmpDoa;
    }
}
