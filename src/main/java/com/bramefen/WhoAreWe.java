/*
 * Shows the whoarewe layout and does nothing else.
 */
package com.bramefen;

import android.app.Activity;
import android.os.Bundle;

public class WhoAreWe extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whoarewe);
	}
}
