/*
 * Checks that the reader's favourite button fills the favourites list, that rows open the reader
 * and disappear once removed, and that the share screen builds its message from the clipboard and
 * sends it through a chooser.
 */
package com.bramefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

public class FavouritesShareTest extends AppTest {
	/**
	 * The share screen adds this footer to the body, so the tests only check that it is contained,
	 * not the exact text.
	 */
	private static final String FOOTER = "تم الإرسال عن طريق برنامج";

	private static String itemName(ListView list, int position) {
		// Favourites rows are maps, with the shown text under "ItemName"; it is trimmed before
		// comparing.
		return ((Map<?, ?>) list.getAdapter().getItem(position)).get("ItemName").toString().trim();
	}

	@Test
	public void favouritesListShowsSavedQuestionsOpensThemAndFollowsRemovals() throws Exception {
		// Opens subject 0 at group 3, saves it, moves to the next question and saves that one too,
		// so two favourites exist.
		ShowDataActivity reader = openReader(0, 3);
		reader.findViewById(R.id.favoratbut).performClick();
		reader.findViewById(R.id.next).performClick();
		reader.findViewById(R.id.favoratbut).performClick();

		// A freshly launched main screen reaches the favourites through its own button.
		Activity main = launch();
		main.findViewById(R.id.favorate).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(FavorateListMainActivity.class.getName(), open.getComponent().getClassName());
		ActivityController<FavorateListMainActivity> favourites =
				Robolectric.buildActivity(FavorateListMainActivity.class, open).setup();
		ListView list = favourites.get().getListView();
		assertEquals(2, list.getAdapter().getCount());
		// Rows follow the saved ids in order, so the question from group 3 comes before the one
		// saved after it.
		assertEquals("ما السورة التي تسمى أم الكتاب؟", itemName(list, 0));
		assertEquals("ما السورة التي لا تبدأ بالبسملة؟", itemName(list, 1));

		// Tapping the second row opens the reader on that question, and its favourite button then
		// removes it.
		tapRow(list, 1);
		ShowDataActivity fromFavourites = follow(favourites.get(), ShowDataActivity.class);
		assertTrue(((TextView) fromFavourites.findViewById(R.id.description_label))
				.getText().toString().trim().startsWith("ما السورة التي لا تبدأ بالبسملة؟"));
		fromFavourites.findViewById(R.id.favoratbut).performClick();
		// The activity goes through stop and restart, as when the user comes back from the reader.
		// The expected count of 1 shows that the list is read again on the way back.
		favourites.pause().stop().restart().resume();
		list = favourites.get().getListView();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("ما السورة التي تسمى أم الكتاب؟", itemName(list, 0));
	}

	private static sendmessage openShare() throws Exception {
		ShowDataActivity reader = openReader(0, 0);
		reader.findViewById(R.id.opensms).performClick();
		return follow(reader, sendmessage.class);
	}

	@Test
	public void shareScreenSendsTitleAndClipboardTextThroughTheChooser() throws Exception {
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip is set before the share screen opens, because that screen copies the clipboard
		// text into the body as it starts.
		clipboard.setPrimaryClip(ClipData.newPlainText("copied", "نص منسوخ"));
		sendmessage share = openShare();
		String title = ((EditText) share.findViewById(R.id.messagetitle)).getText().toString();
		String body = ((EditText) share.findViewById(R.id.messagebox)).getText().toString();
		// The message title is the subject name of the question being read.
		assertEquals("سور القرآن", title);
		assertTrue(body.startsWith("نص منسوخ\n") && body.contains(FOOTER));

		share.findViewById(R.id.sharmessage).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND Intent in EXTRA_INTENT, and that Intent carries the
		// two edited fields as subject and text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(body, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareScreenPromptsWhenTheClipboardHasNoText() throws Exception {
		// No clip is set in this test, so the body starts with the prompt text instead.
		String body = ((EditText) openShare().findViewById(R.id.messagebox)).getText().toString();
		assertTrue(body.startsWith("قم بتحديد ونسخ النص المراد ارساله") && body.contains(FOOTER));
	}
}
