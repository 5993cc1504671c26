package com.bramefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bramefen.databass.DatabaseAdapter;
import com.bramefen.databass.FormatText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListMainSubjectsActivity extends Activity {
	ExpandableListView expListView;
	List<String> groupList;
	List<String> childList;
	private DatabaseAdapter AdDB;
	public String arrayname;
	public ArrayList<ArrayList<Object>> getAllQestions;
	public ArrayList<ArrayList<Object>> getnumberofchild;
	public ArrayList<ArrayList<Object>> getAllAnswers;
	Map<String, List<String>> subjectsCollection;
	public String groupName;
	public FormatText formattext;
	private  String titlesubject,tableName;
	private   int listclickNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listsubsubjects);
		AdView mAdView = (AdView) findViewById(R.id.adView); AdRequest adRequest
		  = new AdRequest.Builder().build(); mAdView.loadAd(adRequest);
 /*
 *
 *here we get saved values from previous view tha we get from the previous view ListMainActivity
 * we read the values from a intent object*
	*/
		AdDB = new DatabaseAdapter(this);
		Intent in = getIntent();
		//* In this case we just read the title subject from subject list and put it on textview
		titlesubject = in.getStringExtra("settitlesubject");
		//here we retrieve all the elements (the questions) by specific  titles elements   on data base and put it on a one object called ArrayList
		//this what <ArrayList<ArrayList<Obcet>>> means
		listclickNumber=Integer.parseInt(in.getStringExtra("listclicknu"));
		getAllQestions = new ArrayList<ArrayList<Object>>();
		getAllQestions.addAll(AdDB.GetAllSubjectsQuestion(listclickNumber));
		TextView settitlesubject = (TextView) findViewById(R.id.ItemNamesubject);
		settitlesubject.setText(titlesubject);
		// createCollection reads groupList by index, so this must run first. Both depend on
		// getAllQestions already being loaded.
		createGroupList();
		createCollection();
		expListView = (ExpandableListView) findViewById(R.id.subsubjects_list);
		final ExpandableListAdapter expListAdapter = new ExpandableListAdapter(
				this, groupList, subjectsCollection);
		
		expListView.setAdapter(expListAdapter);
		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				getnumberofchild = new ArrayList<ArrayList<Object>>();			
				// Returning false lets the list expand and collapse the group as usual.
				return false;
			}
		});

		// from here we open the questions view when a child item is clicked,
		// passing the clicked group position
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent = new Intent();
				intent.setClass(ListMainSubjectsActivity.this, ShowDataActivity.class);
				// Only the group position is sent, since each group has a single child.
				// ShowDataActivity gets the same keys as from the favourites screen.
				intent.putExtra("Listclicked", String.valueOf(groupPosition));
				intent.putExtra("titlesubject", titlesubject);
				intent.putExtra("getAllQestions", getAllQestions);
				startActivity(intent);				
				// Returning true marks the click as handled.
				return true;
			}
		});
		
	}
	
	//here we start filling our ListViews with the data that our object hold it
	private void createGroupList() {
		groupList = new ArrayList<String>();
		String data;
		for (int i = 0; i < getAllQestions.size(); i++) {
			// Column 4 is the question shown as the group header.
			data = getformat(getAllQestions.get(i).get(4).toString()).toString();
			groupList.add(data);
		}		
	}

	private void createCollection() {
		// LinkedHashMap keeps the questions in database order. Two questions with identical
		// formatted text share one key, and the later child list replaces the earlier.
		subjectsCollection = new LinkedHashMap<String, List<String>>();
		String data;
		for (int i = 0; i < getAllQestions.size(); i++) {
			// Add the children and its group to the collection
			 groupName = groupList.get(i);
			 // Column 5 becomes the group's only child, so every group has exactly one child row.
			 data = getformat(getAllQestions.get(i).get(5).toString()).toString();
					 String[] arraydata = { data};			
					 loadChild(arraydata);
			subjectsCollection.put(groupName, childList);
		}
	}

	private void loadChild(String[] childTexts) {
		childList = new ArrayList<String>();
		for (String childText : childTexts)
			childList.add(childText);
	}

	/**
	 * Multiplies by density, so the argument is in dp and the result is in pixels. For example, 11
	 * at density 1.5 gives 16.5 + 0.5 = 17.
	 */
	public int getPixelsFromDips(float dips) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (dips * scale + 0.5f);
	}
	/*********
	 * method to get fromatting
	 * @param textdata
	 * @return CharSequence
	 */
	CharSequence getformat(CharSequence textdata){
		// Each pass works on the previous result, so the order of tokens matters.
		formattext= new FormatText();
		 textdata=formattext.setSpanBetweenTokens(textdata, "/3");
		 textdata=formattext.setSpanBetweenTokens(textdata, "/16");
		 textdata=formattext.setSpanBetweenTokens(textdata, "/69");
		 textdata=formattext.setSpanBetweenTokens(textdata, "/4");
		 textdata=formattext.setSpanBetweenTokens(textdata, "/2");
		 textdata=formattext.setSpanBetweenTokens(textdata, "/75");
		 textdata=formattext.setSpanBetweenTokens(textdata, "/93");	
		 return textdata;
		 
	}

}
