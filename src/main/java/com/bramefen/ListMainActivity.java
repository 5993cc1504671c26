/*
 * Lists every subject from the database in a searchable list and opens the chosen subject's
 * questions. onCreate loads the subject rows through DatabaseAdapter into menuItems and binds them
 * with a SimpleAdapter. It then adds two listeners: a text watcher that rebuilds a filtered copy
 * of menuItems in array_sort and swaps in a new adapter on each change, and a click listener that
 * passes the tapped row's id and name to ListMainSubjectsActivity.
 */
package com.bramefen;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bramefen.databass.DatabaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ListMainActivity extends ListActivity {
	static final String KeyTitleName = "ItemName",
			KeyTitleID = "ItemID", QestionID = "qestionID",
			Qestion = "qestion" ,AnswerQestion = "answerQestion";
	public ListView listview;
	public ListAdapter adapter;
	static String TitleName = "titleName";
	static String TitleID = "titleID";
	private DatabaseAdapter AdDB;
	public ArrayList<ArrayList<Object>> getdatalist;
	int textlength=0;
	private EditText edittext;
	/**
	 * Holds the rows matching the current search text; it is cleared and refilled on each change,
	 * so no results from an earlier query remain.
	 */
	private ArrayList<HashMap<String, String>> array_sort=new ArrayList<HashMap<String, String>>();
	/**
	 * Full, unfiltered rows; the search always filters from this list, so deleting characters
	 * brings rows back.
	 */
	private ArrayList<HashMap<String, String>> menuItems;
	static String selected;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmainsubjects);
		  AdView mAdView = (AdView) findViewById(R.id.adView); 
		  AdRequest adRequest = new AdRequest.Builder().build(); 
		  mAdView.loadAd(adRequest);

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		menuItems = new ArrayList<HashMap<String, String>>();
		AdDB = new DatabaseAdapter(this);
		// The database is created before any query so that GetAllSubjects below has something to
		// read.
		AdDB.createDataBase();
		getdatalist = new ArrayList<ArrayList<Object>>();
		getdatalist.addAll(AdDB.GetAllSubjects());
		for (int r = 0; r < getdatalist.size(); r++) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Column 0 of each subject row is shown as the name, and column 1 is the id that later
			// becomes the listclicknu extra.
			TitleName =getdatalist.get(r).get(0).toString();
			TitleID = getdatalist.get(r).get(1).toString();
			map.put(KeyTitleName, TitleName);
			map.put(KeyTitleID, TitleID);
			menuItems.add(map);
		}
		adapter = new SimpleAdapter(this, menuItems, R.layout.sublist_item,
				new String[] { KeyTitleName, KeyTitleID }, new int[] {
						R.id.ItemName, R.id.ItemID });
		setListAdapter(adapter);
		listview = getListView();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//here we get the text from the item name and item id and saving it to inticat object  to bass values too the next view
				String subjectId=((TextView)view.findViewById(R.id.ItemID)).getText().toString();
				String settitlesubject=((TextView)view.findViewById(R.id.ItemName)).getText().toString();				
				Intent intent = new Intent();
				// module to tell inticat he must call it on  ListMainSubjectsActivity class
				intent.setClass(ListMainActivity.this,ListMainSubjectsActivity.class);
				//here we start putting values
				intent.putExtra("listclicknu", subjectId);
				intent.putExtra("settitlesubject", settitlesubject);
				startActivity(intent);
			}
		});
		
	
		edittext= (EditText) findViewById(R.id.searchsub);
		edittext.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				
				textlength = edittext.getText().length();
			    array_sort.clear();
			    for (int i = 0; i < menuItems.size(); i++)
			    {
			        // Rows shorter than the typed text cannot contain it, so they are skipped
			        // before the substring test.
			        if (textlength <= menuItems.get(i).get("ItemName").length() )
			        {
			            // The match is a case-sensitive substring test, so typing "ab" keeps "Tab"
			            // but not "AB"; with empty text every row matches and the full list
			            // returns.
			            if (menuItems.get(i).get("ItemName").contains(edittext.getText().toString())) 
			            {
				            array_sort.add(menuItems.get(i));
			            }
			        }
			    }
			    // A new adapter is built over array_sort on every change instead of notifying the
			    // existing one.
			    adapter = new SimpleAdapter(ListMainActivity.this, array_sort, R.layout.sublist_item,
			    		new String[] { KeyTitleName, KeyTitleID }, new int[] {
								R.id.ItemName, R.id.ItemID });
			    listview.setAdapter(adapter);				
			}
		});
		


	}



}
