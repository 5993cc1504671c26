/*
 * Shows the start screen and sends taps to the subject list, the favourites list and the about
 * screen, with interstitial ads on entry and on exit. onCreate creates both ads, loads them once
 * through requestNewInterstitial, sets the background for the current orientation and attaches the
 * click listeners. onBackPressed shows the exit ad when it is ready and otherwise closes the
 * screen.
 */
package com.bramefen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	InterstitialAd mInterstitialAd;
	InterstitialAd exitInterstitialAd;
	public SharedPreferences preferences;
	private LinearLayout mainlayout;
	public String getfont;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		// Create  interstitial when the user press exit button .
		exitInterstitialAd = new InterstitialAd(this);
		exitInterstitialAd.setAdUnitId("YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID");
		// Both ads start loading here, before any tap, so they may be ready by the time isLoaded
		// is checked.
		requestNewInterstitial();		
		
		mainlayout = (LinearLayout) findViewById(R.id.mainLayout);
		// This has to follow the findViewById above, because getRotation sets the background on
		// mainlayout.
		getRotation();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.edit();
			getfont=preferences.getString("getfont", "");
			
		mainlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the ad has not loaded yet, the tap goes straight to the subject list; in both
				// cases the list is started.
				if (mInterstitialAd.isLoaded()) {
			          mInterstitialAd.show();
				}	
				Intent intent = new Intent();
				intent.setClass(MainActivity.this,ListMainActivity.class);
				startActivity(intent);
				}
		});
		
		  ImageView FavorateButton=(ImageView) findViewById(R.id.favorate);
		  FavorateButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(MainActivity.this,FavorateListMainActivity.class);
					startActivity(intent);
				}
		  });
		  
		  ImageView whoarewe=(ImageView) findViewById(R.id.aboutus);
		  whoarewe.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(MainActivity.this,WhoAreWe.class);
					startActivity(intent);
				}
		  });

	}

	void getRotation(){
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mainlayout.setBackgroundResource(R.drawable.backgroundland);
		} else {
			mainlayout.setBackgroundResource(R.drawable.background);
		}

	}
	@Override
	public void onBackPressed() {
		
		// While the exit ad is loaded, a back press only shows it and the activity stays open; the
		// screen finishes only when no exit ad is ready.
		if (!exitInterstitialAd.isLoaded()) {
	finish();
		
		}
		else{
			exitInterstitialAd.show();
		}
		
	}
	private void requestNewInterstitial() {
		 // One request object serves both ads, and this method is the only place either ad is
		 // loaded.
		 AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
		    .build();
		    mInterstitialAd.loadAd(adRequest);
		    exitInterstitialAd.loadAd(adRequest);
		  }	
}
