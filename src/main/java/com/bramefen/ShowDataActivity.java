/*
 * Shows one question-and-answer row at a time from the list passed in the starting intent, lets
 * the user step forward and back through that list, and marks or unmarks the shown row as a
 * favourite through DatabaseAdapter. Each row is read as text and split on commas, and its fields
 * feed the title, the formatted answer and the database insert. Listclicked and textarray hold the
 * row on screen and are shared by the click handlers and changeiconalpha, so a handler splits the
 * current row again before it reads any field. The chosen font name is kept in default shared
 * preferences under getfont and read back on the next start.
 */
package com.bramefen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bramefen.databass.DatabaseAdapter;
import com.bramefen.databass.FormatText;

import java.util.ArrayList;

public class ShowDataActivity extends Activity{
	
	 public SharedPreferences preferences ;
	 /**
	  * Text of the row on screen, read again from the list whenever the position changes or the
	  * favourite button is pressed.
	  */
	 private String Qestions;
	 public String getfont;
	 /**
	  * Comma-separated fields of the current row: field 0 carries the id, 2 the title, and 4 and 5
	  * the answer. changeiconalpha reads field 0 from here, so the row must be split before that
	  * call.
	  */
	 public String[] textarray;
	 private Typeface face;
	 /**
	  * Text size in sp for both text views, starting at 25 and changed in steps of 5 by the zoom
	  * buttons.
	  */
	 private int fontsize=25;
	 /**
	  * Holds only the newest font popup, which the font buttons dismiss once a choice is saved.
	  */
	 private PopupWindow popupwindow;
	 private CharSequence facename;
	 private DatabaseAdapter AdDB;
	 /**
	  * Buffer refilled from AdDB.getAllfavorats() before each favourite check; column 0 of each
	  * saved row is compared with the current id.
	  */
	 public ArrayList<ArrayList<Object>> getAllRowsfavorateData;
	 private String titlesubject;
	 /**
	  * Index into the intent list of the row on screen; Next and previous only move it within 0
	  * and the list size minus 1.
	  */
	 private int Listclicked;
	 /**
	  * Set to "1" when the favourite scan finds the current id, otherwise "0", and this decides
	  * between delete and insert.
	  */
	 public String flag;
	 public ImageView favoratimg;
	 public FormatText formattext;
	 public ArrayList<ArrayList<Object>> getAllQestions;
	/**
	 * Needs three intent extras: the list, the title and Listclicked as a decimal string that
	 * indexes into the list.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showdataactivity);
		// load the banner ad
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		
		//define the buttons for click on it
		Button  Homepage=(Button)findViewById(R.id.homepage);
		Button  Zoomin=(Button)findViewById(R.id.zoomin);
		Button  Zoomout=(Button)findViewById(R.id.zoomout);
		final	Button  Opensms=(Button)findViewById(R.id.opensms);
		Button  Fontbutton=(Button)findViewById(R.id.fontbutton);
		Button  Favoratbut=(Button)findViewById(R.id.favoratbut);
		ImageView  Next=(ImageView)findViewById(R.id.next);
		favoratimg=(ImageView)findViewById(R.id.favoratimg);
		ImageView  preveous=(ImageView)findViewById(R.id.preveous);
		// define the textview for change on it
		final TextView subjectName=	(TextView)findViewById(R.id.name_label);
		final TextView description = (TextView)findViewById(R.id.description_label);
		//start the SharedPreferences for set the fonttype in main     
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		final Editor editor =preferences.edit();
		// read the font type form sharedPreferences and set the to font type for ShowData
		getfont =preferences.getString("getfont", "");
		//check the version of android
		int myVersion = Build.VERSION.SDK_INT;
		// read the question list sent from MainActivity
		Intent getintent =getIntent();
		getAllQestions=new ArrayList<ArrayList<Object>>();
		@SuppressWarnings("unchecked")
		final ArrayList<Object> list =  (ArrayList<Object>) getintent.getSerializableExtra("getAllQestions");
		 titlesubject=getintent.getStringExtra("titlesubject");
		 // The index arrives as a string extra, so a value that is not a number throws
		 // NumberFormatException here.
		 Listclicked=Integer.parseInt(getintent.getStringExtra("Listclicked"));
		 getAllRowsfavorateData=new ArrayList<ArrayList<Object>>();
		 AdDB = new DatabaseAdapter(ShowDataActivity.this);
		//set the title for the subject
		subjectName.setText(titlesubject);
		//read question and answer from the list and split it 
		Qestions=list.get(Listclicked).toString();
		textarray=	 	Qestions.split(",");
		//add the last word in question to end of answer
		String lasttext=textarray[5];
		// The last character of field 5 is dropped before it is joined to field 4, e.g. " rest]"
		// becomes " rest".
		lasttext=lasttext.substring(0, lasttext.length()-1);
		// The joined answer goes through getformat, is turned back into a String and is then
		// parsed as HTML, so "<br>" shows as a line break.
		String data=getformat(textarray[4]+"<br>"+lasttext).toString();
		//set font to old font
		if(getfont == "")
		{face = Typeface.createFromAsset(getAssets(), "fonts/TAHOMA.TTF");}
		else{face = Typeface.createFromAsset(getAssets(), "fonts/"+ getfont +".TTF");}
		// The typeface set here comes from the check above: an empty saved name, which is
		// getString's default, loads TAHOMA.TTF, and any other name loads fonts/<name>.TTF.
		subjectName.setTypeface(face);
		description.setTypeface(face);
		description.setText(Html.fromHtml(data));
		//onclick for Next.
		Next.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
                 
				// Moves forward only while a later row exists, so further clicks leave the last
				// row on screen. The icon is reset to off before changeiconalpha because that
				// method can only turn it on.
				if(Listclicked < list.size()-1){
					Listclicked++;
					Qestions=list.get(Listclicked).toString();
				   textarray=Qestions.split(",");
				   String lasttext=textarray[5];
					lasttext=lasttext.substring(0, lasttext.length()-1);   
				   String data=getformat(textarray[4]+"<br>"+lasttext).toString();
				   description.setText(Html.fromHtml(data)); 
					// After a move the title comes from field 2 of the row, not from the
					// titlesubject extra used at start.
					subjectName.setText(textarray[2]);  	
					favoratimg.setImageDrawable(getResources().getDrawable(R.drawable.favooff));
					changeiconalpha();
				}
			}
		});
		
		//onclick for Preveous.
		preveous.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
                 
				// Stops at index 0 and otherwise repeats the refresh steps of Next.
				if(Listclicked > 0 ){
					Listclicked--;
					Qestions=list.get(Listclicked).toString();
					textarray=Qestions.split(",");
					 String lasttext=textarray[5];
						lasttext=lasttext.substring(0, lasttext.length()-1);   
					String data=getformat(textarray[4]+"<br>"+lasttext).toString();
					description.setText(Html.fromHtml(data)); 
					subjectName.setText(textarray[2]);
					favoratimg.setImageDrawable(getResources().getDrawable(R.drawable.favooff));
					changeiconalpha();
				}
			}
		});
		//onclick for Homepage.
		Homepage.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent= new Intent();
	        	intent.setClass(ShowDataActivity.this, MainActivity.class);
	        	// CLEAR_TOP removes the activities above an existing MainActivity in the task, and
	        	// this activity is finished before the new start.
	        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
	        	finish();
	        	startActivity(intent);
			}
	    	
	    	}); 
		
		// Above GINGERBREAD_MR1 (API level 10) the share screen gets only the title and reads its
		// text from the clipboard. On older levels the answer text is also passed as the question
		// extra. Both branches first set the favourite icon for the starting row.
		if(myVersion > Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			changeiconalpha();
		//onclick for sms button for latest android.	
	    Opensms.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent= new Intent();
	        	intent.setClass(ShowDataActivity.this, sendmessage.class);
	        	intent.putExtra("title", subjectName.getText().toString());
	        	startActivity(intent);
	        	}
	    	}); 
		}
		else
		{
			changeiconalpha();
		//onclick for sms button for older android.	
		Opensms.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent= new Intent();
	        	intent.setClass(ShowDataActivity.this, sendmessage.class);
	        	intent.putExtra("title", subjectName.getText().toString());
	        	intent.putExtra("question", description.getText().toString());
	        	startActivity(intent);
	        	}
	    	}); 
		}	
		
		
		//onclick for selct font from popup window.
		Fontbutton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// get the layout inflater and inflate the popup layout
				LayoutInflater layoutInflater 
				= (LayoutInflater)getBaseContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);  
				// The popup is rebuilt on every click, and the popupwindow field always points to
				// the newest one, so the one before is dismissed first.
				View popupView = layoutInflater.inflate(R.layout.popup, null);  
				if(popupwindow != null) popupwindow.dismiss();
				                         popupwindow = new PopupWindow(
				                                 popupView, 
				                                 LayoutParams.WRAP_CONTENT,  
				                                       LayoutParams.WRAP_CONTENT);  
				   
				                           	TextView  setfontname=(TextView)popupView.findViewById(R.id.fontname);
				                           		// Shows the name chosen last, which is empty if no
				                           		// font was ever saved.
				                           		setfontname.setText(getfont);	
				                           	Button fontone=(Button)popupView.findViewById(R.id.fontone);
							                        fontone.setOnClickListener(new OnClickListener(){
							                 			@Override
							                 			public void onClick(View v) { 
							                 				// Each font button uses its own label as the font
							                 				// file name, so a label X loads fonts/X.TTF from the
							                 				// assets. The face is applied to both text views,
							                 				// saved through the editor made in onCreate with
							                 				// commit, and read back on the next start.
							                 				facename=fontone.getText();
							                 				Typeface face = Typeface.createFromAsset(getAssets(), "fonts/"+ facename + ".TTF"); 
							                 				subjectName.setTypeface(face);
							                 				description.setTypeface(face);
							                 				getfont=facename.toString();
							                 				setfontname.setText(getfont);
						                 					editor.putString("getfont", getfont);
						                 					editor.commit();
							                 				popupwindow.dismiss();
							                 				
							                 				}
							                         });
							                        Button fonttwo=(Button)popupView.findViewById(R.id.fonttwo);
									                        fonttwo.setOnClickListener(new OnClickListener(){
									                 			@Override
									                 			public void onClick(View v) { 
									                 				// Same steps as the first font button, with this
									                 				// button's label.
									                 				facename=fonttwo.getText();
									                 				Typeface face = Typeface.createFromAsset(getAssets(), "fonts/"+ facename + ".TTF"); 
									             					subjectName.setTypeface(face);
								                 					description.setTypeface(face);
									                 				getfont=facename.toString();
									                 				setfontname.setText(getfont);
								                 					editor.putString("getfont", getfont);
								                 					editor.commit();
									                 				popupwindow.dismiss();
									                 				
									                 				}
									                         });
									                        
									                        Button fontthree=(Button)popupView.findViewById(R.id.fontthree);
											                        fontthree.setOnClickListener(new OnClickListener(){
											                 			@Override
											                 			public void onClick(View v) { 
											                 				// Same steps again, for the third label.
											                 				facename=fontthree.getText();
											                 				Typeface face = Typeface.createFromAsset(getAssets(), "fonts/"+ facename + ".TTF"); 
											                 				subjectName.setTypeface(face);
											     			                 description.setTypeface(face);
											                 				getfont=facename.toString();
											                 				setfontname.setText(getfont);
								                 					        editor.putString("getfont", getfont);
								                 					        editor.commit();
											                 				popupwindow.dismiss();
											                 				
											                 				}
											                         });
									                   Button fontfour=(Button)popupView.findViewById(R.id.fontfour);
													                        fontfour.setOnClickListener(new OnClickListener(){
													                 			@Override
													                 			public void onClick(View v) { 
													                 				// Same steps again, for the fourth label.
													                 				facename=fontfour.getText();
													                 				Typeface face = Typeface.createFromAsset(getAssets(), "fonts/"+ facename + ".TTF"); 
													                 				subjectName.setTypeface(face);
													     			                description.setTypeface(face);
													                 				    getfont=facename.toString();
													                 				    setfontname.setText(getfont);
								                 					                    editor.putString("getfont", getfont);
								                 					                    editor.commit();
													                 				popupwindow.dismiss();
													                 				
													                 				}
													                         }); 
   // popup window for set the font.. 
			  popupwindow.showAsDropDown(Fontbutton, -10, 10);
			  
			}
	    	
	    	}); 

		//onclick for Zoomout.
		Zoomout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Adds 5 on each click with no upper limit, e.g. 25 → 30 → 35.
				fontsize=fontsize+5;
				description.setTextSize(fontsize);
				subjectName.setTextSize(fontsize);
	    	}
	    	
	    	}); 
		//onclick for Zoomin.
		Zoomin.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Subtracts 5 from the text size per click, e.g. 25 → 20, and stops at 5.
				if(fontsize > 5) fontsize=fontsize-5;
				description.setTextSize(fontsize);
				subjectName.setTextSize(fontsize);
			}
		});
		
	    //onclick for add or delete question form favorat.	
		Favoratbut.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {

				// The favourites are reloaded and the current row is split again on every click,
				// so the check sees the database as it is now.
				getAllRowsfavorateData.clear();
				getAllRowsfavorateData.addAll(AdDB.getAllfavorats());
				Qestions=list.get(Listclicked).toString();
				textarray=	 	Qestions.split(",");
				int listlength=getAllRowsfavorateData.size();
				if(listlength >0)
				{
					 flag="0";
					// Checks every saved row without stopping early; any match sets flag to "1".
					for(int i=0;i<listlength;i++)
					{
						 String getdatafromlist=getAllRowsfavorateData.get(i).get(0).toString();
						 // Field 0 without its first character is the row's id, compared whole with
						 // the first column of each saved row, so id 1 does not match a saved 12.
						 if(getdatafromlist.equals(textarray[0].substring(1)))
						 {
							 flag="1";
						 }
					 }
					if(flag=="0")
					{
						// The insert takes field 0 without its first character and field 1 with
						// its spaces removed as integers, e.g. " 3" becomes 3. Fields 2 to 4 go in
						// as they are, and field 5 goes in without its last character. A field
						// that still isn't a number throws NumberFormatException.
						String textarray0 = textarray[0].substring(1);
						String textarray1 = textarray[1].replace(" ", "");
						String textarray5 = textarray[5].substring(0, textarray[5].length()-1);
						AdDB.insertrow(Integer.parseInt(textarray0), Integer.parseInt(textarray1), textarray[2], textarray[3], textarray[4], textarray5);
					    favoratimg.setImageDrawable(getResources().getDrawable(R.drawable.favoon));
					}
					    else
					{	
						// A match means the row is already a favourite, so this click removes it
						// by the same id and shows the off icon.
						AdDB.deleterow(Integer.parseInt(textarray[0].substring(1)));
						flag="0";
						favoratimg.setImageDrawable(getResources().getDrawable(R.drawable.favooff));
					}
				}
				else
				{	 
					// With no favourites saved there is nothing to scan, so the row is inserted
					// directly, as in the no-match case.
					String textarray0 = textarray[0].substring(1);
					String textarray1 = textarray[1].replace(" ", "");
					String textarray5 = textarray[5].substring(0, textarray[5].length()-1);
					AdDB.insertrow(Integer.parseInt(textarray0), Integer.parseInt(textarray1), textarray[2], textarray[3], textarray[4], textarray5);
				    favoratimg.setImageDrawable(getResources().getDrawable(R.drawable.favoon));
					
				}
				
			}
		});
	}
	//if the question is in favorat show the favorat icon as on.
	public void changeiconalpha()
	{
		// Reloads the favourites and turns the icon on when the column 0 of any saved row equals
		// the current id from textarray. It never turns the icon off, so callers reset it first
		// when the row changes.
		getAllRowsfavorateData.clear();
		getAllRowsfavorateData.addAll(AdDB.getAllfavorats());
		
		int listlength=getAllRowsfavorateData.size();
		if(listlength >0)
		{
			for(int i=0;i<listlength;i++)
				{
					 String getdatafromlist=getAllRowsfavorateData.get(i).get(0).toString();
					 if(getdatafromlist.equals(textarray[0].substring(1)))
						{ favoratimg.setImageDrawable(getResources().getDrawable(R.drawable.favoon));}
				}
		}
	}
	// to change the Highlighting text.... 
	CharSequence getformat(CharSequence textdata)
    {
	// Calls FormatText.setSpanBetweenTokens for eight markers in turn, each pass working on the
	// result of the one before. A new FormatText is made on every call.
	formattext=new FormatText();
	CharSequence formatit=formattext.setSpanBetweenTokens(textdata,"/3");
	 	formatit=formattext.setSpanBetweenTokens(formatit,"/16");
	 	formatit=formattext.setSpanBetweenTokens(formatit,"/69");
	 	formatit=formattext.setSpanBetweenTokens(formatit,"/4");
	 	formatit=formattext.setSpanBetweenTokens(formatit,"/2");
	 	formatit=formattext.setSpanBetweenTokens(formatit,"/75");
	 	formatit=formattext.setSpanBetweenTokens(formatit,"/93");
	 	formatit=formattext.setSpanBetweenTokens(formatit,"/11");
	 	
	return formatit;

   }
	
}
