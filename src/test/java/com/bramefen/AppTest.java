/*
 * Base for the Robolectric tests. Each helper builds an activity from the Intent that the previous
 * screen actually started, so the tests move through the app only by taps. Each follow() takes the
 * next started Intent from the shadow of its activity, so helpers must run in the order the
 * screens are opened.
 */
package com.bramefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Walks the app as its user does: from the launcher activity, screen to screen, by taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Starts the activity that the manifest names as the launcher's. */
	static Activity launch() throws Exception {
		// setPackage limits the lookup to this app's own activities.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// If the manifest names no launcher activity, resolveActivity gives null and the next line
		// throws.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		// setup() drives the activity through create, start, resume and visible, as a real launch
		// does.
		return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
				.setup().get();
	}

	/** Starts the activity that the last tap on {@code from} asked for, checking its class. */
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		// The Intent is taken off the queue. When nothing was started it is null, and the test
		// fails with a NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Taps a row as laid out on the screen, since the lists read the tapped view itself. */
	static void tapRow(ListView list, int position) {
		// Running the main looper's pending work lets the list lay out its rows. getChildAt counts
		// visible rows only, so the position matches only while the list is scrolled to the top.
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
	}

	static ListMainActivity openSubjectsList() throws Exception {
		Activity main = launch();
		main.findViewById(R.id.mainLayout).performClick();
		return follow(main, ListMainActivity.class);
	}

	static ListMainSubjectsActivity openSubject(int position) throws Exception {
		ListMainActivity subjects = openSubjectsList();
		tapRow(subjects.getListView(), position);
		return follow(subjects, ListMainSubjectsActivity.class);
	}

	static void tapAnswer(ListMainSubjectsActivity questions, int group) {
		ExpandableListView list = questions.findViewById(R.id.subsubjects_list);
		list.expandGroup(group);
		// getFlatListPosition maps child 0 of a group to its row in the expanded list. With all
		// earlier groups collapsed, group 3 has its first child at flat position 4.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
		list.performItemClick(null, flat, 0);
	}

	/** Opens the reader on a question, through the subjects list and the questions of a subject. */
	static ShowDataActivity openReader(int subject, int question) throws Exception {
		ListMainSubjectsActivity questions = openSubject(subject);
		tapAnswer(questions, question);
		return follow(questions, ShowDataActivity.class);
	}

	static int drawableId(Drawable drawable) {
		// The resource id the drawable was loaded from lets tests compare icons with R.drawable
		// ids.
		return shadowOf(drawable).getCreatedFromResId();
	}
}
