/*
 * Keeps an SQLite database through SQLiteOpenHelper at version 1 and fills it from a SQL script in
 * assets when the file is first created. Every read goes through rows(), which copies the cursor
 * into lists of Integers and Strings. Every read and every write closes the helper when it is
 * done, so each call opens the database again and no connection outlives a call.
 */
package com.bramefen.databass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The subjects, their questions and the saved favourites. Every row is an ArrayList of Integers
 * and Strings, so lists of rows can travel in an Intent. Question rows and favourite rows share one
 * shape: question id, subject id, subject title, number, question, answer.
 */
public class DatabaseAdapter extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "questions.db", CONTENT_ASSET = "database.sql";
	private final Context context;

	public DatabaseAdapter(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	/** Makes the database from the content in assets on first use; later calls keep it as it is. */
	public void createDataBase() {
		// Opening for writing is what makes the helper call onCreate when the database file does
		// not exist yet.
		getWritableDatabase();
		close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs onCreate inside a transaction and records the version only after
		// it returns. If a statement fails, the version is not recorded and the script runs again
		// on the next open.
		try {
			InputStream in = context.getAssets().open(CONTENT_ASSET);
			// The \A delimiter matches only at the start of the input, so next() returns the whole
			// script as one token. An empty asset makes next() throw NoSuchElementException, which
			// the IOException catch does not handle.
			String content = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			// A statement ends at a semicolon that is followed by optional whitespace and then a
			// newline. Because \s* also takes blank lines, pieces that are only whitespace can
			// still appear, and the check below skips them.
			for (String statement : content.split(";\\s*\n")) {
				if (!statement.trim().isEmpty()) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			// onCreate cannot throw a checked exception, so the read failure is rethrown
			// unchecked.
			throw new IllegalStateException("cannot read " + CONTENT_ASSET, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Rows of [name, id]. */
	public ArrayList<ArrayList<Object>> GetAllSubjects() {
		// The name comes first and the id second, so callers read the subject id at index 1.
		return rows("SELECT name, id FROM subjects ORDER BY id");
	}

	public ArrayList<ArrayList<Object>> GetAllSubjectsQuestion(int subjectId) {
		// The join puts the subject name at index 2, where favourite rows keep their title. The
		// subject id is bound as a text argument.
		return rows("SELECT q.id, q.subject_id, s.name, q.number, q.question, q.answer"
				+ " FROM questions q JOIN subjects s ON s.id = q.subject_id"
				+ " WHERE q.subject_id = ? ORDER BY q.id", String.valueOf(subjectId));
	}

	public ArrayList<ArrayList<Object>> getAllfavorats() {
		return rows("SELECT id, subject_id, title, number, question, answer FROM favorats ORDER BY id");
	}

	public void insertrow(int id, int subjectId, String title, String number, String question, String answer) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("subject_id", subjectId);
		values.put("title", title);
		values.put("number", number);
		values.put("question", question);
		values.put("answer", answer);
		// insert returns -1 instead of throwing when the row is rejected, so a failed save goes
		// unnoticed here.
		getWritableDatabase().insert("favorats", null, values);
		close();
	}

	public void deleterow(int id) {
		// Removes by question id; when no row matches, nothing is deleted and nothing is reported.
		getWritableDatabase().delete("favorats", "id = ?", new String[] { String.valueOf(id) });
		close();
	}

	private ArrayList<ArrayList<Object>> rows(String sql, String... args) {
		ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				ArrayList<Object> row = new ArrayList<Object>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					// Only INTEGER columns become Integer. Every other column goes through
					// getString, so a NULL gives null and a REAL comes back as text.
					row.add(cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getInt(i) : cursor.getString(i));
				}
				rows.add(row);
			}
		} finally {
			// Closing in finally closes the cursor and then the helper even when the read fails.
			cursor.close();
			close();
		}
		return rows;
	}
}
