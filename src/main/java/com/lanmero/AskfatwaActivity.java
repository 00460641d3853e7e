/*
 * Collects a question through a form with email, name, address, question text and a subject picked
 * from a fixed list, then hands it to an email app. onCreate binds the fields, fills the spinner
 * from subjectArray and mirrors the chosen item into spinnerSelectedValue. The submit button
 * passes the field texts to SendEmailToAalim, which validates them and either shows a toast or
 * opens a send chooser.
 */
package com.lanmero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class AskfatwaActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ask_fatwaupdated);
		context = this;
		name =(EditText)findViewById(R.id.askscreen_name);
		email =(EditText)findViewById(R.id.askscreen_email);
		address=(EditText)findViewById(R.id.askscreen_address);
		subject =(Spinner)findViewById(R.id.askscreen_subject); 
		question =(EditText)findViewById(R.id.askscreen_question);
		
	
		ArrayAdapter<CharSequence> subjectAdapter;
		// subjectArray is an instance field initialized when the activity is constructed, so it is
		// already filled here even though it is declared further down; its order is the order
		// shown in the spinner.
		subjectAdapter = new ArrayAdapter<CharSequence>(context, R.layout.custom_spinner, subjectArray);
		subjectAdapter.setDropDownViewResource(R.layout.custom_spinner_item_list);
		subject.setAdapter(subjectAdapter);
		subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Keeps spinnerSelectedValue equal to the spinner's current item; until this fires
				// the field is null, which SendEmailToAalim rejects as an empty subject.
				spinnerSelectedValue=subject.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				// An empty string fails the subject check, so submitting with nothing selected
				// shows the subject toast.
				spinnerSelectedValue="";
			}
		});
        
		ImageView submitBtn=(ImageView)findViewById(R.id.askscreen_submit_btn);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Log.i("spinner values", ""+spinnerSelectedValue);
					 // Arguments follow the parameter order of SendEmailToAalim: email, name,
					 // address, question, then subject.
					 SendEmailToAalim(email.getText().toString(), name.getText().toString(), address.getText().toString(),  question.getText().toString(), spinnerSelectedValue);
							 }
				catch (Exception e) {
					content.setText(" url exeption! ");
				}
			}
		});
	}
	

	
	String spinnerSelectedValue;
	TextView content;
	Context context;
	EditText name,email,address,question;
	Spinner subject;
	
	/**
	 * Checks run in a fixed order and only the first failing one shows a toast, so an empty name
	 * together with an empty question yields just the name message. Only length is tested, so a
	 * field holding a single space passes. The intent is built only in the last branch.
	 */
	public void SendEmailToAalim(String semail,String sname,String saddress,String squestion,String sspinnerSelectedValue)
	{
		if(semail==null || semail.length() == 0){
            Toast.makeText(context, "Please Enter Email Id", Toast.LENGTH_LONG).show();
        }else if(semail.length() >0 &&  semail != null && !checkEmailValidity(semail)){
            Toast.makeText(context, "Please Enter Correct Email Id", Toast.LENGTH_LONG).show();

        }else if(sspinnerSelectedValue==null || sspinnerSelectedValue.length() == 0){
            Toast.makeText(context, "Please Enter Value in Subject", Toast.LENGTH_LONG).show();
        }else if(sname==null || sname.length() == 0){
            Toast.makeText(context, "Please Enter Value in Name Field", Toast.LENGTH_LONG).show();

        }else if(saddress==null || saddress.length() == 0){
            Toast.makeText(context, "Please Enter Value in Address Field", Toast.LENGTH_LONG).show();

        }else if(squestion==null || squestion.length() == 0){
            Toast.makeText(context, "Please Enter Value in Question Field", Toast.LENGTH_LONG).show();

        }else if(semail.length() !=0 &&  checkEmailValidity(semail) && sspinnerSelectedValue.length() != 0 && saddress.length() != 0 && sname.length() != 0){
             Intent email = new Intent(Intent.ACTION_SEND);
        	email.putExtra(Intent.EXTRA_EMAIL, new String[]{"askdesk@mail.example"});
        	email.putExtra(Intent.EXTRA_SUBJECT, sspinnerSelectedValue);
            // The body is "Question" joined directly to the text, so "Is this allowed?" becomes
            // "QuestionIs this allowed?".
            email.putExtra(Intent.EXTRA_TEXT, "Question"+squestion);
        	// The message/rfc822 type limits the chooser to apps that handle email.
        	email.setType("message/rfc822");
        	startActivity(Intent.createChooser(email, "Choose an Email client :"));
        }
	}
    String[] subjectArray= new String[]{"AQAID","TOHEED","SHIRK","JIHAD","THARAT","WUZU","GHUSAL","NAMAZ","JUMUAH","EID","JANAIZ","ZAKAT","ROZA","HAJ","UMRAH","QURBANI","JAIZ-NAJAIZ","HARAM-HALAL","SAWAB-GUNAH","BUSINESS","LEN-DEN","SOOD","QARZ","RENT","NIKAH","VALIMA","MEHAR","TALAQ","KHULA","NAFAQ","IDDAT","WIRASAT","PROPERTY","WAZAIF","TABEER","ISTIKHARA","IBADAT","HIJAB","AADAB","BANK","SEX","INSURANCE","SHAIRS","JOB","TV","STOCK-EXCHANGE","SCIENCE","IT"};

       public static boolean checkEmailValidity(CharSequence valString) {

           return Patterns.EMAIL_ADDRESS.matcher(valString).matches();
       }

}
