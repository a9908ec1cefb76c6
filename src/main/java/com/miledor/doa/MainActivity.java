/*
 * Populates the app's local database on first run, then hands over to the main menu. onCreate
 * checks a preference flag. When the flag is unset, it deletes any existing database and runs
 * DataLoader. DataLoader shows a progress dialog, reads category and doa records from JSON assets
 * into DoaDataAdapter on a background thread, then sets the flag and starts MainMenuActivity. When
 * the flag is already set, loading is skipped and the menu starts at once. On both paths this
 * activity finishes itself, so it does not stay behind the menu.
 */
package com.miledor.doa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.miledor.doa.entity.Doa;
import com.miledor.doa.entity.Kategori;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	SharedPreferences settings;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = getSharedPreferences("KumpulanDoaPrefs",MODE_PRIVATE);
		boolean isDataLoaded=false;
		try{
			// A missing flag reads as false, so a fresh install or cleared app data always takes
			// the loading path.
			isDataLoaded = settings.getBoolean("IS_DATA_LOADED", false);
		}catch(Exception e){}
		
		if(!isDataLoaded){
			try{
				// The flag is set only after a complete load, so an interrupted run leaves it
				// false. Deleting the database first makes the reload start from empty tables
				// rather than on top of rows left from the partial run.
				deleteDatabase("kumpulanDoa.db");
			}catch(Exception e){}			
			
			DataLoader loader = new DataLoader(this);		
			loader.execute("");
		}else{
			Intent i = new Intent(MainActivity.this,MainMenuActivity.class);			
			startActivity(i);
			finish();
		}
		
	}	
	
	/**
	 * Returns the whole asset as a UTF-8 string, or null if the asset cannot be opened or read.
	 */
	public String loadJSONFromAsset(String filename) {
	    String json = null;
	    try {	 
	        InputStream is = getAssets().open(filename);	 
	        int size = is.available();	 
	        byte[] buffer = new byte[size];	 
	        is.read(buffer);	 
	        is.close();	 
	        json = new String(buffer, "UTF-8");	 	        
	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return null;
	    }
	    return json;	 
	}
	
	private class DataLoader extends AsyncTask<String, Void, Void>{
		private final ProgressDialog dialog ;
		private Context ctx;
		/**
		 * One adapter is opened in doInBackground and closed in onPostExecute, so it stays open
		 * across every insert of both files.
		 */
		private DoaDataAdapter dataAdpt;
	    public DataLoader(Context ctx) {
	        this.ctx = ctx;
	        dialog = new ProgressDialog(ctx);
	        dataAdpt = new DoaDataAdapter(ctx);
	    }
	    
	    @Override
	    protected void onPostExecute(Void result) {	    	
	    	super.onPostExecute(result);	    	
	    	dataAdpt.close();
	    	dialog.dismiss();
	    	// Writing the flag here, only after all inserts have run, is what makes later launches
	    	// skip straight to the menu.
	    	SharedPreferences.Editor editor = settings.edit();	      
	    	editor.putBoolean("IS_DATA_LOADED", true);
	    	editor.commit();
	    	
	    	Intent i = new Intent(ctx,MainMenuActivity.class);			
			startActivity(i);
			finish();
	    }	    
	    
	    @Override
	    protected void onPreExecute() {
	    	super.onPreExecute();
	        dialog.setMessage("Mempersiapkan data... \nProses ini hanya dibutuhkan pada saat aplikasi pertama kali digunakan");
	        dialog.show();
	    }
	    
	    @Override
	    protected Void doInBackground(String... params) {
	    	dataAdpt.open();
	    			
	    	// Categories and doa are parsed in separate try blocks, so a JSON error in one file
	    	// still lets the other file load. Within a file, an error on any entry stops the
	    	// remaining entries of that file.
	    	try {
	    		JSONArray arr = new JSONObject(loadJSONFromAsset("kategoriDoa.json")).getJSONArray("Kategori");
				for(int i=0;i<arr.length();i++){
					insertKategoriFromJsonObject(arr.getJSONObject(i));
				}
			} catch (JSONException e) {				
				e.printStackTrace();
			}
	    	
	    	try {
	    		JSONArray arr = new JSONObject(loadJSONFromAsset("doa1.json")).getJSONArray("Doa");				
				for(int i=0;i<arr.length();i++){
					insertDoaFromJsonObject(arr.getJSONObject(i));
				}				
			} catch (JSONException e) {				
				e.printStackTrace();
			}	    	
	    	return null;
	    }
	    
	    private void insertKategoriFromJsonObject(JSONObject obj) throws JSONException{
	    	int idKategori = obj.getInt("IdKategori");
	    	String namaKategori = obj.getString("NamaKategori"); 		 		
	 		
	 		// Only id and name are read from each category entry, so the third Kategori field is
	 		// given an empty string.
	 		Kategori newKategori = new Kategori(idKategori,namaKategori,"");
	 	    		
	 		dataAdpt.insertKategori(newKategori);    	
	    }
	    
	    private void insertDoaFromJsonObject(JSONObject obj) throws JSONException{
	    	
	 		int idDoa = obj.getInt("IdDoa");
	 		int idKategori = obj.getInt("IdKategori");
	 		String namaDoa = obj.getString("NamaDoa"); 		
	 		String teksArab = obj.getString("TeksArab");
	 		String bacaan = obj.getString("Bacaan");
	 		String arti = obj.getString("Arti");
	 		String sumber = obj.getString("Sumber");
	 		String keterangan = obj.getString("Keterangan");
	 		String penjelasan = obj.getString("Penjelasan");
	 		String namaNabi = obj.getString("NamaNabi");
	 		String namaSurat = obj.getString("NamaSurat");
	 		String sebab = obj.getString("SebabTurunnyaAyat");
	 		
	 		Doa doa = new Doa(idDoa, idKategori, namaDoa, teksArab, bacaan
	 				, arti, sumber, keterangan, penjelasan, namaNabi, namaSurat,sebab);
	 	    		
	 		dataAdpt.insertDoa(doa);
	    }		
	}
}
