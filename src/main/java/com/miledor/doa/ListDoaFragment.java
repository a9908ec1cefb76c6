package com.miledor.doa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.miledor.doa.entity.Doa;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lists the doa of one category and opens the detail screen for the tapped item.
 */
public class ListDoaFragment extends Fragment {

	View v;
	private int idKategori;
	private List<Doa> doaList;
	private DoaDataAdapter dataAdpt;
	private ListView doaLV;
	private DoaListAdapter doaAdapter;
	private AdView adView;
	/* Your ad unit id. Replace with your actual ad unit id. */
	 private static final String AdMob_Ad_Unit = "ca-app-pub-0000000000000000/0000000000";
	 private static final String AdMob_Ad_Unit2 = "ca-app-pub-0000000000000000/1111111111";
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		boolean isNightMode = false;
		
		 SharedPreferences settings = getActivity().getSharedPreferences("KumpulanDoaPrefs", getActivity().MODE_PRIVATE);
		
		 isNightMode =  settings.getBoolean("IS_NIGHT_MODE", false);
		
		 // The night-mode preference picks the dark layout. Both layouts must contain listViewDoa
		 // and adContent.
		 if(!isNightMode)
		 {
			 v =  inflater.inflate(R.layout.fragment_list_doa, container,false);	 
		 }
		 else
		 {
			 v =  inflater.inflate(R.layout.fragment_list_doa_dark, container,false);
		 }
		
		idKategori = getArguments().getInt("idKategori");
		
		doaList = new ArrayList<Doa>();
		
		dataAdpt = new DoaDataAdapter(getActivity());
		dataAdpt.open();
		// The cast below holds because getDoaByKategori builds an ArrayList. The result is null
		// when the category has no rows.
		// With a search query the list holds the doa whose name contains it.
		String query = getArguments().getString("query");
		if(query == null){
			doaList = dataAdpt.getDoaByKategori(idKategori);		
		}else{
			doaList = dataAdpt.searchDoaByName(query);
		}
		dataAdpt.close();
		
		doaLV = (ListView)v.findViewById(R.id.listViewDoa);
		doaAdapter = new DoaListAdapter(getActivity(),(ArrayList<Doa>) doaList);
        doaLV.setAdapter(doaAdapter);		
	
		// Start a new activity if user click the doa item
   	 	doaLV.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,	int position, long id) 
                {
                	// The item comes from the adapter at the tapped position, so it matches what
                	// the user sees.
                	Doa selectedDoa = (Doa) doaLV.getItemAtPosition(position);
                	
    		        EasyTracker easyTracker = EasyTracker.getInstance(getActivity());

    		        // MapBuilder.createEvent().build() returns a Map of event fields and values
    		        // that are set and sent with the hit.
    		        easyTracker.send(MapBuilder
    		            .createEvent("ui_action",    // Event category (required)
    		                         "button_press",  // Event action (required)
    		                         "select_doa",   // Event label
    		                         null)            // Event value
    		            .build()
    		        );
    		        
                	Intent intent = new Intent(getActivity(), WebContainerActivity.class);
    	            Bundle bc = new Bundle();
    	            // Keyed as idDoa, the same name DoaDetailsFragment reads from its arguments.
    	            // It carries ID_DOA, not the row ID.
    	            bc.putInt("idDoa", selectedDoa.getIdDoa());
    	            bc.putString("infoDoa","Mari membaca "+selectedDoa.getNamaDoa()+" menggunakan aplikasi Kumpulan Doa Terlengkap.\n\nDapatkan segera di http://goo.gl/3vI4To");
    	            intent.putExtras(bc);
    	    		startActivity(intent);
                }
        });
   	 	
   	 	// Create an ad.
	    adView = new AdView(getActivity());
	    adView.setAdSize(AdSize.SMART_BANNER);
	    
	    // Uses the same split as the detail screen: randNum ranges over 1..100, and values 1..4
	    // pick the first ad unit, about 4% of views.
	    int randNum = (new Random().nextInt(100)) + 1;
	    if(randNum < 5)
		{
	    	adView.setAdUnitId(AdMob_Ad_Unit);
		}
		else
		{
			adView.setAdUnitId(AdMob_Ad_Unit2);
		}
	    
	    RelativeLayout parentLayout = (RelativeLayout) v.findViewById(R.id.adContent);
	    parentLayout.addView(adView);
		    
	   // Start loading the ad in the background.
	    AdRequest adRequest = new AdRequest.Builder()			
	    	        .build();
	    adView.loadAd(adRequest);
	    
		return v;
	}
}
