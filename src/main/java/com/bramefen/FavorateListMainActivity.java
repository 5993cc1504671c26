package com.bramefen;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bramefen.databass.DatabaseAdapter;
import com.bramefen.databass.FormatText;

import java.util.ArrayList;
import java.util.HashMap;

public class FavorateListMainActivity extends ListActivity {
	static final String KeyTitleName = "ItemName",
			KeyTitleID = "ItemID", QestionID = "qestionID",
			Qestion = "qestion", AnswerQestion = "answerQestion";
	public ListView listview;
	public ListAdapter adapter;
	static String TitleName = "titleName";
	static String TitleID = "titleID";
	private DatabaseAdapter AdDB;
	public ArrayList<ArrayList<Object>> getdatalist;
	public FormatText formattext;
	int textlength = 0;
	private EditText edittext;
	private ArrayList<HashMap<String, String>> array_sort = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> menuItems;
	private String getI = "";
	static String selected;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmuneempaty);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// calling the oncreat meathod here //
		oncreatstart();

	}

	/****
	 * 
	 * Get All data from database and just show the titles in the list view .
	 **/
	public void oncreatstart() {
		// Starts from a fresh list on every call. Because onRestart calls this again, appending to
		// the old list would duplicate every row.
		menuItems = new ArrayList<HashMap<String, String>>();
		// assign the database class to AdDB (AdDb is DataBase Object).
		AdDB = new DatabaseAdapter(this);
		// create the database
		AdDB.createDataBase();
		getdatalist = new ArrayList<ArrayList<Object>>();
		// getting all the data from database and put it on getdatalist object
		getdatalist.addAll(AdDB.getAllfavorats());
		// menuItems gets exactly one map per row, in the same order as getdatalist. The click
		// handler indexes getdatalist by list position, so the two lists must stay parallel.
		for (int r = 0; r < getdatalist.size(); r++) {
		//**	create an HashMap oblect called item and 
		//*passing values from DB
		//*getdatalist is the object that hold our DB 		
			HashMap<String, String> map = new HashMap<String, String>();
			// Column 4 holds the title text. The FormatText passes run first, then toString()
			// turns the result back into a String, so the map only ever holds plain text for
			// SimpleAdapter.
			TitleName = getformat((CharSequence) getdatalist.get(r).get(4)).toString();
			TitleID = getdatalist.get(r).get(0).toString();
			// Html.fromHtml turns any markup or entities in the title into display text.
			// toString() keeps only the characters.
			map.put(KeyTitleName, (Html.fromHtml(TitleName).toString()));
			map.put(KeyTitleID, TitleID);
			menuItems.add(map);
		}	
		
		// the adapter
		// we are using the SimpleAdapter with our own sublist_item layout
		adapter = new SimpleAdapter(this, menuItems,
				R.layout.sublist_item,
				new String[] { KeyTitleName, KeyTitleID }, new int[] {
						R.id.ItemName, R.id.ItemID });

		setListAdapter(adapter);
		listview = getListView();

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				//getting our titles name and holds it in a object called settitlesubject
				String settitlesubject = getdatalist.get(position).get(2)
						.toString();
				// here we telling the android (if item clicked on this position)  get the position .
				String listclicked = String.valueOf(listview
						.getPositionForView(view));
				//**Create an intent object and telling it to run another view(another layout)
				Intent intent = new Intent();
				//*tell the the intent object to open the another ShowDataActivity class
				intent.setClass(FavorateListMainActivity.this,
						ShowDataActivity.class);
				//*here we start putting values to pass them to the next ShowDataActivity class
                intent.putExtra("Listclicked", listclicked);
				intent.putExtra("titlesubject", settitlesubject);
				// This binds to putExtra(String, Serializable). Every value stored in the rows
				// must therefore be serializable, or the intent cannot be written.
				intent.putExtra("getAllQestions", getdatalist);
				//*here we telling the intent is StartActivity
				startActivity(intent);

			}
		});

	}

	@Override
	public void onRestart() {
		// Rebuilding here means favourites added or removed on another screen show up when the
		// user returns.
		super.onRestart();
		//* here when user comes back to this screen 
		//I call the oncreatstart again to reload the list
		oncreatstart();
	}

	/*********
	 * method to get fromatting
	 * @param textdata
	 * @return CharSequence
	 */
	CharSequence getformat(CharSequence textdata) {
		// Each pass takes the result of the one before. A token's spans are applied to text that
		// earlier passes have already processed, so changing the order can change the output.
		formattext = new FormatText();
		textdata = formattext.setSpanBetweenTokens(textdata, "/3");
		textdata = formattext.setSpanBetweenTokens(textdata, "/16");
		textdata = formattext.setSpanBetweenTokens(textdata, "/69");
		textdata = formattext.setSpanBetweenTokens(textdata, "/4");
		textdata = formattext.setSpanBetweenTokens(textdata, "/2");
		textdata = formattext.setSpanBetweenTokens(textdata, "/75");
		textdata = formattext.setSpanBetweenTokens(textdata, "/93");
		textdata = formattext.setSpanBetweenTokens(textdata, "/11");
		return textdata;

	}


}
