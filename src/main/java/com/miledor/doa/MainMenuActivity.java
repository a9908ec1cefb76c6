/*
 * Hosts the main screen: a navigation drawer built from the database's categories plus fixed
 * sections, and a content frame showing ListDoaFragment. onCreate shows a one-time welcome dialog
 * and places the first fragment, for category 1 or for a search query. It also creates a Google
 * Analytics tracker, which onStart uses to send an app view with referral data from the launching
 * intent's URI. Drawer selections are routed by id range: category ids swap the fragment, while
 * the fixed entries open WebContainerActivity. When no fragment is on the back stack, leaving
 * takes two Back presses within four seconds.
 */
package com.miledor.doa;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.Toast;

import com.miledor.doa.entity.Kategori;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.List;
import java.util.Map;

public class MainMenuActivity extends AbstractNavDrawerActivity {
    private Toast toast;
    /**
     * Starting at zero means the first Back press always falls outside the four-second window and
     * only shows the hint.
     */
    private long lastBackPressTime = 0;
    boolean isNightMode;
    SharedPreferences settings;
    
    //Google Analytics
	Tracker mTracker;
	private static final String GA_PROPERTY_ID = "UA-XXXXXXXX-X";
	private static final String SCREEN_LABEL = "Home Screen";
	private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both preferences are read before super.onCreate, so isNightMode already holds its stored
        // value while the base class's onCreate runs.
        settings = getSharedPreferences("KumpulanDoaPrefs",MODE_PRIVATE);
        isNightMode = settings.getBoolean("IS_NIGHT_MODE", false);        
        
        super.onCreate(savedInstanceState); 
        
        //Google Analytics
        mTracker = GoogleAnalytics.getInstance(this).getTracker(GA_PROPERTY_ID);     
        
        // The flag is cleared only from the OK button. Closing the welcome dialog any other way,
        // such as with Back, shows it again on the next launch.
        final boolean isFirstLaunch = settings.getBoolean("IS_FIRST_LAUNCH", true);
        
        if(isFirstLaunch){
        	
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setMessage("Terima kasih telah mengunduh aplikasi Kumpulan Doa Terlengkap!\n\nAplikasi ini telah diperbarui untuk meningkatkan kenyamanan pengguna dalam mencari dan membaca doa.\n\nPembaruan: Kini dilengkapi dengan arti, dalil, dan manfaat dzikir serta lima dzikir utama.\n\nGunakan slide menu di samping kiri untuk melihat kategori doa.\n\nSemoga aplikasi ini bermanfaat bagi kita semua, wassalam.")
        	       .setTitle("Selamat Datang");
        	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        	           public void onClick(DialogInterface dialog, int id) {                                      	               
        	               SharedPreferences.Editor editor = settings.edit();
        	   			   editor.putBoolean("IS_FIRST_LAUNCH", false);
        	   		   	   editor.commit();
        	   		   	   dialog.dismiss();
        	           }
        	       });
        	// Create the AlertDialog
        	AlertDialog dialog = builder.create();
        	dialog.show();        	        
        }
        
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on a fresh start to avoid placing a duplicate.
        if (savedInstanceState == null) {	   
        	Bundle bundle = new Bundle();
    		bundle.putInt("idKategori", 1);
    		// A search from the action bar starts this activity with ACTION_SEARCH. The fragment then
    		// lists the doa whose name contains the query instead of category 1.
    		if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
    			bundle.putString("query", getIntent().getStringExtra(SearchManager.QUERY));
    		}
    		
    		// create ListDoaFragment
    		ListDoaFragment fragment = new ListDoaFragment();
    		fragment.setArguments(bundle);

    		// update the main content by replacing fragments
    		getSupportFragmentManager().beginTransaction()
    				.replace(R.id.content_frame, fragment).commit();     	
        }
    }
    
  //Google Analytics
    Map<String, String> getReferrerMapFromUri(Uri uri) { 
    	  MapBuilder paramMap = new MapBuilder();  

    	  // If no URI, return an empty Map.
    	  if (uri == null) return paramMap.build(); 

    	  // Source is the only required campaign field. No need to continue if not 
    	  // present. 

    	  if (uri.getQueryParameter(CAMPAIGN_SOURCE_PARAM) != null) { 
    	    // MapBuilder.setCampaignParamsFromUrl parses Google Analytics campaign 
    	    // ("UTM") parameters from a string URL into a Map that can be set on 
    	    // the Tracker. 
    	    paramMap.setCampaignParamsFromUrl(uri.toString()); 
    	  } else {

    	    // If no source parameter, set authority to source and medium to 
    	    // "referral". 

    	    if (uri.getAuthority() != null) { 
    	      paramMap.set("&cm", "referral"); 
    	      paramMap.set("&cs", uri.getAuthority()); 
    	    } 
    	  } 

    	  // A URI with neither utm_source nor an authority reaches here with nothing set, so the
    	  // app view is sent without campaign data.
    	  return paramMap.build(); 
    	} 
    
    @Override
    public void onStart() {
      // Runs on every start, not only on creation, so each return to this screen sends another app
      // view under the Home Screen label.
      super.onStart();
      EasyTracker.getInstance(this).activityStart(this);
      // Set Screen Name
      mTracker.set("&cd", SCREEN_LABEL);

      // Extracts a Uri from provided intent that contains referral details.

      Intent intent = getIntent();    	    	
      // getData is null when the activity was opened without a URI, which makes the referral map
      // empty.
      Uri data = intent.getData();   	    	

      // Sends the app view with the referral information from the provided Uri.
      mTracker.send(MapBuilder.createAppView().setAll(getReferrerMapFromUri(data)).build());
    }

    @Override
    public void onStop() {
      super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
    }
    
    @Override
	public void onBackPressed() {
    	// Example: a press at time t shows the hint and records t, and another press before t plus
    	// 4000 ms takes the else branch and closes. With fragments on the back stack, Back always
    	// goes straight to the default handling, which pops them.
    	if ((lastBackPressTime < System.currentTimeMillis() - 4000) && getSupportFragmentManager().getBackStackEntryCount()==0) {
    		toast = Toast.makeText(this, "Tekan Back sekali lagi untuk menutup aplikasi", 4000);
    		toast.show();
    		lastBackPressTime = System.currentTimeMillis();
    	} else {
    		// The hint toast is cancelled so it does not stay on screen after the activity closes.
    		if (toast != null) {
    			toast.cancel();
    		}
    		super.onBackPressed();
    	}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);        
        
        SearchManager searchManager =
        		(SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
              (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected NavDrawerActivityConfiguration getNavDrawerConfiguration() {
    	//create kategori menu from database
    	DoaDataAdapter dataAdpt = new DoaDataAdapter(this);
    	// The adapter is opened only long enough to read the categories and is closed before the
    	// menu is built.
    	dataAdpt.open();
    	List<Kategori>listKategori = dataAdpt.getAllKategori();
    	dataAdpt.close();    	
    	// Example with 5 categories: the array has 18 slots. Index 0 is the Kategori header, 1 to
    	// 5 are the categories, and 6 to 17 hold the three fixed sections and their items, the
    	// last at 5 plus 12. Changing the fixed entries means updating this count, or the array
    	// overflows or keeps null slots.
    	int jmlTambahan = 13;//4 section headers and 9 fixed menu items
    	NavDrawerItem[] menu = new NavDrawerItem[listKategori.size()+jmlTambahan];
    	menu[0] = NavMenuSection.create(1, "Kategori");
    	// Each category item id is 100 plus IdKategori, which onNavItemSelected reverses. Its 101
    	// to 199 range means only categories with ids 1 to 99 are routed there.
    	for(int i=0;i<listKategori.size();i++){    	    	
    		//copy from list kategori from databases to navigation drawer menu
    		menu[i+1] = NavMenuItem.create(100+listKategori.get(i).getIdKategori(), listKategori.get(i).getNamaKategori(), "", true, this);
    	}
    	    	
    	menu[listKategori.size()+1] = NavMenuSection.create(2, "Tempat dan Waktu Mustajab");
    	menu[listKategori.size()+2] = NavMenuItem.create(201, "Tempat Mustajab Berdoa", "", true, this);
    	menu[listKategori.size()+3] = NavMenuItem.create(202, "Waktu Mustajab Berdoa", "", true, this);
    	
    	menu[listKategori.size()+4] = NavMenuSection.create(3, "Arti, Dalil, dan Manfaat Dzikir");
    	menu[listKategori.size()+5] = NavMenuItem.create(303, "Arti dan Dalil Dzikir", "", true, this);
    	menu[listKategori.size()+6] = NavMenuItem.create(304, "Manfaat Dzikir", "", true, this);
    	
    	menu[listKategori.size()+7] = NavMenuSection.create(4, "Lima Dzikir Utama");
    	menu[listKategori.size()+8] = NavMenuItem.create(305, "Subhanallah wa bihamdihi subhanallahil adzim", "", true, this);
    	menu[listKategori.size()+9] = NavMenuItem.create(306, "Hasbunallah Wa Ni\u2019mal Wakil", "", true, this);
    	menu[listKategori.size()+10] = NavMenuItem.create(307, "Astagfirullah", "", true, this);
    	menu[listKategori.size()+11] = NavMenuItem.create(308, "Lailahaillallah", "", true, this);
    	menu[listKategori.size()+12] = NavMenuItem.create(309, "Alhamdulillah", "", true, this);
    	    	        
        // The same menu array is passed both to the configuration and to NavDrawerAdapter.
        NavDrawerActivityConfiguration navDrawerActivityConfiguration = new NavDrawerActivityConfiguration();
        navDrawerActivityConfiguration.setMainLayout(R.layout.activity_main);
        navDrawerActivityConfiguration.setDrawerLayoutId(R.id.drawer_layout);
        navDrawerActivityConfiguration.setLeftDrawerId(R.id.left_drawer);
        navDrawerActivityConfiguration.setNavItems(menu);
        navDrawerActivityConfiguration.setDrawerShadow(R.drawable.drawer_shadow);
        navDrawerActivityConfiguration.setDrawerOpenDesc(R.string.drawer_open);
        navDrawerActivityConfiguration.setDrawerCloseDesc(R.string.drawer_close);
        navDrawerActivityConfiguration.setBaseAdapter(new NavDrawerAdapter(this, R.layout.navdrawer_item, menu));    	
        return navDrawerActivityConfiguration;
    }    
    
    @Override
    protected void onNavItemSelected(int id) {    
    	// Ids outside these ranges, including section ids and exactly 100, 200 or 300, fall
    	// through and do nothing. Example: id 103 selects category 3.
    	if(id>100 && id<200){
    	    // Create a bundle to hold data to pass to the new fragment
    		int idKategori=id-100;
    		Bundle bundle = new Bundle();
    		bundle.putInt("idKategori", idKategori);
    		
    		// create ListDoaFragment
    		ListDoaFragment fragment = new ListDoaFragment();
    		fragment.setArguments(bundle);

    		// update the main content by replacing fragments
    		getSupportFragmentManager().beginTransaction()
    				.replace(R.id.content_frame, fragment).commit();     		
    	}else if(id>200 && id<300){
    		// 200 minus id makes these values negative: 201 gives -1 and 202 gives -2, and that
    		// negative value is what WebContainerActivity receives as idDoa.
    		int idDoa=200-id;
    		Intent intent = new Intent(this, WebContainerActivity.class);
			Bundle bc = new Bundle();
			bc.putInt("idDoa",idDoa);
			bc.putString("infoDoa","Mari membaca Tempat dan Waktu Mustajab Berdoa menggunakan aplikasi Kumpulan Doa Terlengkap.\n\nDapatkan segera di http://doa-app.example/get");
			intent.putExtras(bc);
			startActivity(intent);    		
    	}else if(id>300){
    		// Likewise 303 to 309 give -3 to -9, so the two fixed ranges never produce the same
    		// idDoa.
    		int idDoa=300-id;
    		Intent intent = new Intent(this, WebContainerActivity.class);
			Bundle bc = new Bundle();
			bc.putInt("idDoa",idDoa);
			bc.putString("infoDoa","Mari membaca lima dzikir utama menggunakan aplikasi Kumpulan Doa Terlengkap.\n\nDapatkan segera di http://doa-app.example/get");
			intent.putExtras(bc);
			startActivity(intent);    		
    	}
    }
}
