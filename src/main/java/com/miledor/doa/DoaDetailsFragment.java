/*
 * Shows one prayer, or one of nine bundled HTML pages, in a WebView, chosen by the idDoa fragment
 * argument. onCreateView wires zoom controls that change the saved text size within 10 to 28 and
 * then call createWebContent. That method rebuilds the whole HTML page from the current textSize.
 * A Handler hides the zoom controls 3 seconds after the last touch. Positive ids are loaded
 * through DoaDataAdapter and negative ones from assets through convertStreamToString, and a banner
 * ad added under the content is paused, resumed and destroyed along with the fragment.
 */
package com.miledor.doa;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.miledor.doa.entity.Doa;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class DoaDetailsFragment extends Fragment{

	View v;
	/**
	 * From the idDoa argument: a positive value selects a DOA row, -1 to -9 select a bundled HTML
	 * page, and any other value leaves the page empty.
	 */
	int idDoa;
	TextView txtTeksArab;
	TextView txtBacaan;
	TextView txtArti;
	TextView txtSumber;
	TextView txtNamaDoa;
	TextView txtPenjelasan;
	TextView txtSebab;
	WebView webView;
	ZoomControls ctrlZoom;
	/**
	 * The same runnable instance must be used for every post, so that removeCallbacks can cancel a
	 * pending hide.
	 */
	Handler mHandler;
	Runnable mRunnable;
	StringBuilder sb;
	/**
	 * Body font size in px, kept within 10 to 28 by the zoom buttons and saved under TEXT_SIZE.
	 */
	int textSize=14;
	SharedPreferences settings;
	private AdView adView;
	/* Your ad unit id. Replace with your actual ad unit id. */
	 private static final String AdMob_Ad_Unit = "ca-app-pub-0000000000000000/0000000000";
	 private static final String AdMob_Ad_Unit2 = "ca-app-pub-0000000000000000/1111111111";
	
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		v =  inflater.inflate(R.layout.fragment_web_doa, container,false);
		
		// Bundle.getInt gives 0 when idDoa is absent, and 0 matches no branch in createWebContent.
		idDoa = getArguments().getInt("idDoa");
		
		//set text size for user
		 settings = getActivity().getSharedPreferences("KumpulanDoaPrefs", getActivity().MODE_PRIVATE);
		
	    // 14 is used until a zoom press has stored a value.
	    textSize =  settings.getInt("TEXT_SIZE", 14);
		
		webView = (WebView) v.findViewById(R.id.contentWebview);
		ctrlZoom  = (ZoomControls) v.findViewById(R.id.zoomControls1);
		mHandler = new Handler();
		
		// mRunnable is assigned further down, but this listener only runs on a later touch, by
		// which time it is set.
		webView.setOnTouchListener(new View.OnTouchListener() 
        {
                @Override
                public boolean onTouch(View v, MotionEvent event) 
                {
                	ctrlZoom.setVisibility(View.VISIBLE);                	
                	// Removing the pending hide before reposting restarts the 3 second timer on
                	// every touch, so the controls stay visible while the user keeps touching.
                	mHandler.removeCallbacks(mRunnable);
                	mHandler.postDelayed(mRunnable, 3000);
                	// Returning false leaves the event to the WebView, so scrolling still works.
                	return false;
                }
        });
		
		ctrlZoom.setOnZoomInClickListener(new View.OnClickListener() 
        {
                @Override
                public void onClick(View v) 
                {
                	// Starting from 14, seven presses reach 28, and the next press at 28 only
                	// disables zoom in. The size is committed to preferences before the rebuild,
                	// so it carries over to the next time the fragment is shown.
                	if(textSize<28){
	                	textSize++;	
	                	
	                	//store setting
	            		SharedPreferences.Editor editPrefs = settings.edit();
	                    editPrefs.putInt("TEXT_SIZE", textSize);
	    				editPrefs.commit();
	    				
	                	ctrlZoom.setIsZoomOutEnabled(true);
	                	createWebContent();
                	}else{
                		ctrlZoom.setIsZoomInEnabled(false);
                		ctrlZoom.setIsZoomOutEnabled(true);
                	}
                }
        });
		
		ctrlZoom.setOnZoomOutClickListener(new View.OnClickListener() 
        {
                @Override
                public void onClick(View v) 
                {	
                	// Mirror of zoom in with a floor of 10: starting from 14, four presses reach
                	// 10, and the next press only disables zoom out.
                	if(textSize > 10){
	                	textSize--;
	                	
	                	//store setting
	            		SharedPreferences.Editor editPrefs = settings.edit();
	                    editPrefs.putInt("TEXT_SIZE", textSize);
	    				editPrefs.commit();
	    				
	                	ctrlZoom.setIsZoomInEnabled(true);
	                	createWebContent();
                	}else{
                		ctrlZoom.setIsZoomOutEnabled(false);
                		ctrlZoom.setIsZoomInEnabled(true);
                	}
                }
        });
		
		 mRunnable = new Runnable() {
			    public void run() {
			    	ctrlZoom.setVisibility(View.INVISIBLE);
			    	// Ends in GONE, so the hidden controls take no layout space.
			    	ctrlZoom.setVisibility(View.GONE);
			    }
			  };
			 
			  // Starts the first hide timer when the view is built, so the controls disappear even
			  // if the user never touches the page.
			  mHandler.removeCallbacks(mRunnable);
	          mHandler.postDelayed(mRunnable, 3000);
		
		// The first render uses the saved text size.
		createWebContent();
		
		 // Create an ad.
	    adView = new AdView(getActivity());
	    adView.setAdSize(AdSize.SMART_BANNER);
	    
	    // randNum runs from 1 to 100 and only 1 to 4 pass the test, so about 4 in 100 views use
	    // the first unit and the rest use the second.
	    int randNum = (new Random().nextInt(100)) + 1;
	    if(randNum < 5)
		{
	    	adView.setAdUnitId(AdMob_Ad_Unit);
		}
		else
		{
			adView.setAdUnitId(AdMob_Ad_Unit2);
		}
	    
	    // The banner is added at runtime into the adContent layout of the inflated view.
	    RelativeLayout parentLayout = (RelativeLayout) v.findViewById(R.id.adContent);
	    parentLayout.addView(adView);
		    
	   // Start loading the ad in the background.
	    AdRequest adRequest = new AdRequest.Builder()			
	    	        .build();
	    adView.loadAd(adRequest);
		
		return v;
	}
	
	/**
	 * The ad resumes after super.onResume and pauses before super.onPause, so it is stopped while
	 * the fragment is not in the foreground. adView is null until onCreateView has run.
	 */
	@Override 
    public void onResume() {
		super.onResume(); 
        // Resume the AdView.		
		if(adView != null)
		{
			adView.resume();
		}		        
    } 
	@Override 
    public void onPause() { 
		if(adView != null)
		{
			adView.pause();
		}
        super.onPause(); 
    } 
	
	@Override public void onDestroy() 
	{ 
		if(adView != null)
		{
			// Releases the ad view when the fragment is destroyed.
			adView.destroy();
		}
        super.onDestroy(); 
    }
	
	private void createWebContent(){
		// A new builder on each call, so a zoom rebuild replaces the page instead of appending to
		// the old HTML.
		sb = new StringBuilder();
		
    	 sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\" /><meta name=\"format-detection\" content=\"telephone=no\" /><meta name=\"viewport\" content=\"width=device-width, user-scalable=no\" />");
   	  	 // Sizes follow textSize: at 14 the body is 14px and the right-to-left Arabic text is
   	  	 // 16px.
   	  	 sb.append("<title>Kumpulan Doa</title><style type=\"text/css\">body{background:#EBEBEB; text-align:justify; font-size:"+String.valueOf(textSize)+"px;}#RTLText{direction:rtl; text-align:right;font-size:"+String.valueOf(textSize+2)+"px;}.RTLText{direction:rtl; text-align:right;font-size:"+String.valueOf(textSize+2)+"px;}.detailContent{text-align:justify;}.kotakabu {text-align:right;border-left:10px solid #e4e4e4;padding:10px 0 10px;background:#f5f5f5;direction:rtl; text-align:right; font-size:larger;}</style>");
   	  	 sb.append("</head><body>");
   	  	 
   	  	if(idDoa > 0){	
   	  			
		   	  	// A short-lived adapter is opened and closed around the single read, so no
		   	  	// database handle is held between renders.
		   	  	DoaDataAdapter dataAdpt = new DoaDataAdapter(getActivity());
			    dataAdpt.open();
			    Doa doa = dataAdpt.getSingleDoa(idDoa);		
				dataAdpt.close();
				
				sb.append("<center><h2>"+doa.getNamaDoa()+"</center></h2><br>");
				
				sb.append("<div class=\"RTLText\">"+doa.getTeksArab()+"</div>");
				
				sb.append("<div class=\"detailContent\"><p><i>"+doa.getBacaan()+"</i></p></div>");	
				sb.append("<div class=\"detailContent\"><p><b>"+doa.getArti()+"</b></p></div>");	
			  	sb.append("<div class=\"detailContent\"><p><b>"+doa.getSumber()+"</b></p></div>");
			
			  	// The explanation and sebab blocks are added only when their text is non-empty.
			  	if(doa.getPenjelasan().isEmpty()){
					}else{
						sb.append("<div class=\"detailContent\"><p>"+"Penjelasan:<br>"+doa.getPenjelasan()+"</p></div>");
				}
					
			  	if(doa.getSebab().isEmpty()){
					}else{
						sb.append("<div class=\"detailContent\"><p>"+"Sebab Turunnya Ayat:<br>"+doa.getSebab()+"</p></div>");
				}
					
				sb.append("</body></html>");
				
			  	// The HTML is built completely in memory and then loaded as UTF-8 with an empty
			  	// base URL.
			  	webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
   	  	}
   	  	else if(idDoa == -1)
   	  	{
			// Each negative id maps to one asset: -1 to tempatMustajab, -2 to waktuMustajab, and
			// -3 to -9 to dzikir1 to dzikir7. The asset text is appended after the shared head and
			// opening body tag, so it lands inside the body.
			AssetManager assets = getActivity().getAssets();
			
			try {
				InputStream is = assets.open("tempatMustajab.html");

				sb.append(convertStreamToString(is, "UTF-8"));
				
				sb.append("</body></html>");
						
			  	webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
		  	} catch (IOException e) {
				// On a read error the stack trace is printed and loadDataWithBaseURL is skipped,
				// leaving the WebView as it was.
				e.printStackTrace();
			}
	  	}
   	  	else if(idDoa == -2)
   	  	{
			AssetManager assets = getActivity().getAssets();
			
			try {
				InputStream is = assets.open("waktuMustajab.html");

				sb.append(convertStreamToString(is, "UTF-8"));
				
				sb.append("</body></html>");
						
			  	webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
		  	} catch (IOException e) {
				e.printStackTrace();
			}
	  	} 
   	  	else if(idDoa == -3)
   	  	{
			AssetManager assets = getActivity().getAssets();
			
			try {
				InputStream is = assets.open("dzikir1.html");

				sb.append(convertStreamToString(is, "UTF-8"));
				
				sb.append("</body></html>");
						
			  	webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
		  	} catch (IOException e) {
				e.printStackTrace();
			}
	  	} 
   	  	else if(idDoa == -4)
   	  	{
			AssetManager assets = getActivity().getAssets();
			
			try {
				InputStream is = assets.open("dzikir2.html");

				sb.append(convertStreamToString(is, "UTF-8"));
				
				sb.append("</body></html>");
						
			  	webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
		  	} catch (IOException e) {
				e.printStackTrace();
			}
	  	} 
   	  	else if(idDoa == -5)
   	  	{
			AssetManager assets = getActivity().getAssets();
			
			try {
				InputStream is = assets.open("dzikir3.html");

				sb.append(convertStreamToString(is, "UTF-8"));
				
				sb.append("</body></html>");
						
			  	webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
		  	} catch (IOException e) {
				e.printStackTrace();
			}
	  	} 
   	  	else if(idDoa == -6)
   	  	{
			AssetManager assets = getActivity().getAssets();
			
			try {
				InputStream is = assets.open("dzikir4.html");

				sb.append(convertStreamToString(is, "UTF-8"));
				
				sb.append("</body></html>");
						
			  	webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
		  	} catch (IOException e) {
				e.printStackTrace();
			}
	  	} 
   	  	else if(idDoa == -7)
   	  	{
			AssetManager assets = getActivity().getAssets();
			
			try {
				InputStream is = assets.open("dzikir5.html");

				sb.append(convertStreamToString(is, "UTF-8"));
				
				sb.append("</body></html>");
						
			  	webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
		  	} catch (IOException e) {
				e.printStackTrace();
			}
	  	} 
   	  	else if(idDoa == -8)
   	  	{
			AssetManager assets = getActivity().getAssets();
			
			try {
				InputStream is = assets.open("dzikir6.html");

				sb.append(convertStreamToString(is, "UTF-8"));
				
				sb.append("</body></html>");
						
			  	webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
		  	} catch (IOException e) {
				e.printStackTrace();
			}
	  	} 
   	  	else if(idDoa == -9)
   	  	{
			AssetManager assets = getActivity().getAssets();
			
			try {
				InputStream is = assets.open("dzikir7.html");

				sb.append(convertStreamToString(is, "UTF-8"));
				
				sb.append("</body></html>");
						
			  	webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
		  	} catch (IOException e) {
				e.printStackTrace();
			}
	  	} 
	  	
	}
	
	/**
	 * Reads the whole stream as text in the given encoding and closes the stream in a finally
	 * block, so it is closed even when reading throws.
	 */
	public static String convertStreamToString(InputStream is, String encoding)
            throws java.io.IOException {
        // available() is only an estimate in bytes; here it serves as the starting capacity, with
        // a floor of 16.
        StringBuilder sb = new StringBuilder(Math.max(16, is.available()));
        char[] tmp = new char[4096];

        try {
            InputStreamReader reader = new InputStreamReader(is,  encoding);

            // read returns -1 at end of stream. A 10000-character asset arrives as 4096, 4096 and
            // 1808 characters, and then the loop stops.
            for (int cnt; (cnt = reader.read(tmp)) > 0;)
                sb.append(tmp, 0, cnt);
            
        } finally {

            is.close();
        }
        return sb.toString();
    }
}
