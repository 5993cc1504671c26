/*
 * Stand-in for the ad library's banner view, which no registry here serves. It is an empty View
 * that layouts can hold; its ads never load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * Reads no ad attributes from the layout, unlike the library's view.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
