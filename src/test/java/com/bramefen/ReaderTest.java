/*
 * Drives ShowDataActivity, reached through openReader. It checks the highlighted text, walking
 * through the subject's questions, zoom, the font choice kept in the default shared preferences
 * under "getfont", and the favourite toggle, which it checks against the database itself.
 */
package com.bramefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramefen.databass.DatabaseAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class ReaderTest extends AppTest {

	private static String text(ShowDataActivity reader, int id) {
		return ((TextView) reader.findViewById(id)).getText().toString().trim();
	}

	private static String font(ShowDataActivity reader) {
		// The shadow records the asset path the typeface was created from, such as
		// "fonts/TAHOMA.TTF".
		return shadowOf(((TextView) reader.findViewById(R.id.description_label)).getTypeface())
				.getFontDescription().getFamilyName();
	}

	private static int favouriteIcon(ShowDataActivity reader) {
		return drawableId(((ImageView) reader.findViewById(R.id.favoratimg)).getDrawable());
	}

	private static String favouriteIds() {
		StringBuilder ids = new StringBuilder();
		// Reads the table through a new DatabaseAdapter. The rows come in id order, index 0 is the
		// question id, and the ids are joined with spaces; with no favourites the result is "".
		for (ArrayList<Object> row : new DatabaseAdapter(RuntimeEnvironment.getApplication()).getAllfavorats()) {
			ids.append(row.get(0)).append(' ');
		}
		return ids.toString().trim();
	}

	@Test
	public void readerShowsTheQuestionAndAnswerHighlightedInTahoma() throws Exception {
		ShowDataActivity reader = openReader(0, 0);
		assertEquals("سور القرآن", text(reader, R.id.name_label));
		assertEquals("كم عدد سور القرآن الكريم؟\nعدد سوره مئة وأربع عشرة سورة.", text(reader, R.id.description_label));
		Spanned shown = (Spanned) ((TextView) reader.findViewById(R.id.description_label)).getText();
		// The font tag becomes a ForegroundColorSpan, and the first span must cover exactly the
		// marked words.
		ForegroundColorSpan[] highlights = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
		assertEquals("مئة وأربع عشرة", shown.subSequence(shown.getSpanStart(highlights[0]), shown.getSpanEnd(highlights[0])).toString());
		assertEquals("fonts/TAHOMA.TTF", font(reader));
	}

	@Test
	public void nextAndPreviousWalkTheListAndStopAtBothEnds() throws Exception {
		// Subject 2 holds three questions. Previous on the first one stays there; next moves to
		// the second, then to the third, and a further next stays on the last. Two previous steps
		// then return to the first question.
		ShowDataActivity reader = openReader(2, 0);
		reader.findViewById(R.id.preveous).performClick();
		assertTrue(text(reader, R.id.description_label).startsWith("كم عدد أجزاء القرآن؟"));
		reader.findViewById(R.id.favoratbut).performClick();
		reader.findViewById(R.id.next).performClick();
		assertTrue(text(reader, R.id.description_label).startsWith("كم عدد أحزاب القرآن؟"));
		// The icon follows each question, so the unsaved second question shows it off.
		assertEquals(R.drawable.favooff, favouriteIcon(reader));
		reader.findViewById(R.id.next).performClick();
		reader.findViewById(R.id.next).performClick();
		assertTrue(text(reader, R.id.description_label).startsWith("ما أول ما نزل من القرآن؟"));
		// The name label keeps the subject title while moving between questions.
		assertEquals("أجزاء القرآن ونزوله", text(reader, R.id.name_label));
		reader.findViewById(R.id.preveous).performClick();
		reader.findViewById(R.id.preveous).performClick();
		assertTrue(text(reader, R.id.description_label).startsWith("كم عدد أجزاء القرآن؟"));
		assertEquals(R.drawable.favoon, favouriteIcon(reader));
	}

	@Test
	public void zoomChangesTheTextSizeByFive() throws Exception {
		ShowDataActivity reader = openReader(0, 0);
		TextView description = reader.findViewById(R.id.description_label);
		reader.findViewById(R.id.zoomin).performClick();
		// getTextSize is in pixels. One zoom-in gives 20 and two zoom-outs then give 30, so
		// zoom-in takes off 5, zoom-out adds 5, and the text starts at 25.
		assertEquals(20f, description.getTextSize(), 0.01f);
		reader.findViewById(R.id.zoomout).performClick();
		reader.findViewById(R.id.zoomout).performClick();
		assertEquals(30f, description.getTextSize(), 0.01f);
	}

	@Test
	public void chosenFontIsAppliedSavedAndUsedByTheNextReader() throws Exception {
		ShowDataActivity reader = openReader(0, 0);
		reader.findViewById(R.id.fontbutton).performClick();
		// The font button must show a PopupWindow; the shadow returns the one shown last.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.fonttwo).performClick();
		assertFalse(popup.isShowing());
		assertEquals("fonts/DEJAVUCONDENSED.TTF", font(reader));
		// The preference holds the bare font name, while the typeface path adds the folder and the
		// extension.
		assertEquals("DEJAVUCONDENSED",
				PreferenceManager.getDefaultSharedPreferences(reader).getString("getfont", ""));
		// A reader opened later on another subject reads the saved preference and uses the same
		// font.
		assertEquals("fonts/DEJAVUCONDENSED.TTF", font(openReader(1, 0)));
	}

	@Test
	public void favouriteButtonSavesThenRemoves() throws Exception {
		// Question ids run on across subjects from 1, so group 1 of subject 0 is id 2.
		ShowDataActivity reader = openReader(0, 1);
		reader.findViewById(R.id.favoratbut).performClick();
		assertEquals("2", favouriteIds());
		assertEquals(R.drawable.favoon, favouriteIcon(reader));
		reader.findViewById(R.id.favoratbut).performClick();
		assertEquals("", favouriteIds());
		assertEquals(R.drawable.favooff, favouriteIcon(reader));
	}

	@Test
	public void savedQuestionTwelveDoesNotMarkQuestionOne() throws Exception {
		openReader(2, 2).findViewById(R.id.favoratbut).performClick();
		ShowDataActivity reader = openReader(0, 0);
		assertEquals(R.drawable.favooff, favouriteIcon(reader));
		reader.findViewById(R.id.favoratbut).performClick();
		assertEquals("1 12", favouriteIds());
		assertEquals(R.drawable.favoon, favouriteIcon(reader));
	}

	@Test
	public void homeReturnsToTheMainScreen() throws Exception {
		ShowDataActivity reader = openReader(0, 0);
		reader.findViewById(R.id.homepage).performClick();
		Intent home = shadowOf(reader).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP returns to an existing main screen instead of stacking a new one, and the
		// reader finishes itself.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(reader.isFinishing());
	}
}
