/*
 * Fills a share screen with the title from the intent and a message body, then hands both to the
 * system share chooser as plain text. Above API level 10 the body comes from the clipboard, or a
 * fixed prompt if it holds no text. On older levels the body comes from the question extra. A
 * fixed signature line is added below the body, and both fields can be edited before sharing.
 */
package com.bramefen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class sendmessage extends Activity {
	private String cNumber;
	private String textdata ;
	static final int PICK_CONTACT=1;
	static final String textCopy="textcopy";
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagesend);
		int myVersion = Build.VERSION.SDK_INT;
		Intent in = getIntent();
		String messagetitle=in.getStringExtra("title");
		final EditText messageTitle=(EditText)findViewById(R.id.messagetitle);
		messageTitle.setText(messagetitle);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		if(myVersion > Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// This branch runs only on API 11 and up, where android.content.ClipboardManager is
			// available.
			if(clipboard.hasText()){
				textdata=clipboard.getText().toString();
			}
			else
			{
				textdata="قم بتحديد ونسخ النص المراد ارساله";

			}
		}
		else
		{
			textdata=in.getStringExtra("question");
		}
		
		final EditText editcopytext=(EditText)findViewById(R.id.messagebox);
		editcopytext.setText(textdata+"\n \n \n"+"تم الإرسال عن طريق برنامج الف وخمسمئة سؤال وجواب في القرآن - موقع المنارة ");
		
		Button sharemessage=(Button)findViewById(R.id.sharmessage);
		sharemessage.setOnClickListener(new OnClickListener(){
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The fields are read at click time, so the user's edits are what get shared.
				String shareBody = editcopytext.getText().toString();
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, messageTitle.getText().toString());
				startActivity(Intent.createChooser(sharingIntent, "اختر وسيلة الاتصال"));

				
			}
    	
    	}); 
	}
}
