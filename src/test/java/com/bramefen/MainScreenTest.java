/*
 * Checks the launcher screen: the manifest's launcher activity is MainActivity, its background
 * follows the orientation through resource qualifiers, and its taps open the subjects list and the
 * about screen, while back finishes it.
 */
package com.bramefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class MainScreenTest extends AppTest {

	@Test
	public void launcherStartsMainScreenWithPortraitBackground() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof MainActivity);
		assertEquals(R.drawable.background, drawableId(main.findViewById(R.id.mainLayout).getBackground()));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeGivesTheLandscapeBackground() throws Exception {
		assertEquals(R.drawable.backgroundland, drawableId(launch().findViewById(R.id.mainLayout).getBackground()));
	}

	@Test
	public void tapOnTheMainScreenOpensTheSubjects() throws Exception {
		openSubjectsList();
	}

	@Test
	public void aboutOpensWhoAreWe() throws Exception {
		Activity main = launch();
		main.findViewById(R.id.aboutus).performClick();
		WhoAreWe about = follow(main, WhoAreWe.class);
		// The content view is the view given to setContentView. Here it must be a bare TextView
		// that shows about_text.
		TextView shown = (TextView) shadowOf(about).getContentView();
		assertEquals(about.getString(R.string.about_text), shown.getText().toString());
	}

	@Test
	public void backFinishesTheMainScreen() throws Exception {
		Activity main = launch();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
