/*
 * Covers the subjects list and its search filter, the questions of one subject shown through the
 * app's expandable adapter, the extras passed to the reader, the shape of database rows and
 * FormatText. The adapter is read through the android.widget interface, which
 * BaseExpandableListAdapter implements.
 */
package com.bramefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bramefen.databass.DatabaseAdapter;
import com.bramefen.databass.FormatText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

public class SubjectsTest extends AppTest {
	/**
	 * This is the opening tag FormatText writes, so the expected strings can spell it out.
	 */
	private static final String HIGHLIGHT = "<font color=\"#B71C1C\">";

	private static String names(ListAdapter adapter) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each name is followed by '|', so "a|b|" shows both the order and the count.
			names.append(((Map<?, ?>) adapter.getItem(i)).get("ItemName")).append('|');
		}
		return names.toString();
	}

	@Test
	public void listShowsEverySubjectByName() throws Exception {
		ListMainActivity subjects = openSubjectsList();
		assertEquals("سور القرآن|الأنبياء في القرآن|أجزاء القرآن ونزوله|", names(subjects.getListView().getAdapter()));
	}

	@Test
	public void searchNarrowsTheListAndClearingShowsAll() throws Exception {
		ListMainActivity subjects = openSubjectsList();
		EditText search = subjects.findViewById(R.id.searchsub);
		// The list filters on each change of the text: an empty search shows all three subjects,
		// and text with no match shows none.
		search.setText("الأنبياء");
		assertEquals("الأنبياء في القرآن|", names(subjects.getListView().getAdapter()));
		search.setText("");
		assertEquals(3, subjects.getListView().getAdapter().getCount());
		search.setText("لا يوجد");
		assertEquals(0, subjects.getListView().getAdapter().getCount());
	}

	@Test
	public void subjectShowsItsQuestionsWithHighlightedAnswers() throws Exception {
		ListMainSubjectsActivity questions = openSubject(0);
		assertEquals("سور القرآن", ((TextView) questions.findViewById(R.id.ItemNamesubject)).getText().toString());
		ExpandableListAdapter adapter = ((ExpandableListView) questions.findViewById(R.id.subsubjects_list)).getExpandableListAdapter();
		assertEquals(6, adapter.getGroupCount());
		// getGroup and getChild return the raw strings, with FormatText's tags still in them.
		assertEquals("ما السورة التي تسمى " + HIGHLIGHT + "أم الكتاب</font>؟", adapter.getGroup(3));
		assertEquals(1, adapter.getChildrenCount(0));
		assertEquals("عدد سوره " + HIGHLIGHT + "مئة وأربع عشرة</font> سورة.", adapter.getChild(0, 0));
		// With null for the view and the parent, getChildView builds a new TextView, and its
		// rendered text has no tags.
		assertEquals("عدد سوره مئة وأربع عشرة سورة.",
				((TextView) adapter.getChildView(0, 0, true, null, null)).getText().toString());
	}

	@Test
	public void tappingAnAnswerOpensTheReaderOnThatQuestion() throws Exception {
		ListMainSubjectsActivity questions = openSubject(2);
		tapAnswer(questions, 1);
		Intent reader = shadowOf(questions).getNextStartedActivity();
		assertEquals(ShowDataActivity.class.getName(), reader.getComponent().getClassName());
		// The extras carry the tapped group index as a string, the subject name, and the subject's
		// question rows. Row 1 there starts with question id 11.
		assertEquals("1", reader.getStringExtra("Listclicked"));
		assertEquals("أجزاء القرآن ونزوله", reader.getStringExtra("titlesubject"));
		assertEquals(11, ((ArrayList<?>) ((ArrayList<?>) reader.getSerializableExtra("getAllQestions")).get(1)).get(0));
	}

	@Test
	public void everyQuestionRowSplitsIntoItsSixFields() {
		DatabaseAdapter database = new DatabaseAdapter(RuntimeEnvironment.getApplication());
		// createDataBase runs the asset script before the first query.
		database.createDataBase();
		int questions = 0;
		for (ArrayList<Object> subject : database.GetAllSubjects()) {
			for (ArrayList<Object> row : database.GetAllSubjectsQuestion((Integer) subject.get(1))) {
				// ArrayList.toString joins the fields with ", ", so six fields give six parts only
				// when no field holds an ASCII comma.
				assertEquals(row.toString(), 6, row.toString().split(",").length);
				// Index 2 of a question row is the joined subject name, the same as index 0 of the
				// subject row.
				assertEquals(subject.get(0), row.get(2));
				questions++;
			}
		}
		assertTrue(questions >= 12);
	}

	@Test
	public void formatTextHighlightsBetweenPairsOfTheToken() {
		FormatText format = new FormatText();
		// Cases: one pair; two pairs; a third token without a partner, kept; a single token, kept;
		// and text without the token at all, copied unchanged.
		assertEquals("a" + HIGHLIGHT + "b</font>c", format.setSpanBetweenTokens("a/3b/3c", "/3").toString());
		assertEquals(HIGHLIGHT + "x</font> y " + HIGHLIGHT + "z</font>!",
				format.setSpanBetweenTokens("/3x/3 y /3z/3!", "/3").toString());
		assertEquals("a" + HIGHLIGHT + "b</font>c/3d", format.setSpanBetweenTokens("a/3b/3c/3d", "/3").toString());
		assertEquals("a/3b", format.setSpanBetweenTokens("a/3b", "/3").toString());
		assertEquals("a/16b", format.setSpanBetweenTokens("a/16b", "/3").toString());
	}
}
