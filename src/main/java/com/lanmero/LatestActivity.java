/*
 * Lists the latest fatwas as table rows, one per FatwaBean from GetLatestFatwaRecord, each showing
 * a bulleted question name. Each row's text view carries the fatwa's question id as its view id,
 * and the shared click listener opens FatwaZoomActivityImageView with that id.
 */
package com.lanmero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanmero.bean.FatwaBean;
import com.lanmero.util.AndroidUtil;

import java.util.ArrayList;

public class LatestActivity extends Activity {
	
	TableLayout latestFatwaTableLayout;
	Context context;
	LayoutInflater inflator;
	@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		this.setContentView(R.layout.latest_fatwa);
		context=this;
		inflator = getLayoutInflater();
		latestFatwaTableLayout=(TableLayout)findViewById(R.id.latestfatwaques_tablelayout);
		getLatestFatwaData();
		
	}

 private void getLatestFatwaData() {
	 // An empty result leaves the table with no rows.
	 ArrayList<FatwaBean> fatwaBeanList=AndroidUtil.newexternalDb.GetLatestFatwaRecord();
	 
	 if(fatwaBeanList.size()==0){
		 Log.i("fatwaBeanList SIZE",""+fatwaBeanList.size());
			}		
	 else{
			for(int i=0;i<fatwaBeanList.size();i++)
		    {
				TableRow latestFatwaTableRow =(TableRow) inflator.inflate(R.layout.latest_fatwa_row, null);
				FatwaBean fatwaBean=fatwaBeanList.get(i);
				Log.i("getLatestFatwaData","");
                Log.i("fatwaBean.getFatwaId",""+fatwaBean.getFatwaId());
                Log.i("fatwaBean.getFatwaImageName",""+fatwaBean.getFatwaImageName());
                Log.i("fatwaBean.getFatwaTopicQuestionId",""+fatwaBean.getFatwaTopicQuestionId());
                Log.i("fatwaBean.getQuestionName",""+fatwaBean.getQuestionName());
                Log.i("fatwaBean.getFatwaDate",""+fatwaBean.getFatwaDate());
                
                
                TextView latestfatwaQuesText = (TextView) latestFatwaTableRow.findViewById(R.id.latestfatwa_ques_textview);		                
                // A new typeface is created from the asset for every row.
                Typeface tf1 = Typeface.createFromAsset(getAssets(),"nafees-web-naskh-regular-1.ttf");
                // "&#8226" renders as a bullet, so the row reads "• " followed by the question
                // name.
                latestfatwaQuesText.setText(Html.fromHtml("&#8226") + " " + fatwaBean.getQuestionName());
                latestfatwaQuesText.setTypeface(tf1);
                // The id is the fatwa's topic question id, not its fatwa id, because the viewer
                // looks its images up by question.
                latestfatwaQuesText.setId(fatwaBean.getFatwaTopicQuestionId());
                latestfatwaQuesText.setOnClickListener(questionOnClickListener);
                latestFatwaTableLayout.addView(latestFatwaTableRow);
		    }
                }		
	}
 private View.OnClickListener questionOnClickListener = new View.OnClickListener() {
     @Override
     public void onClick(View v) {
    	 // the view id holds the question id
    	 int id =v.getId();

    	 Log.i("id",""+id);
		// Uses the same extra key as GeneralTopicQuestions, so both lists open the viewer the same
		// way.
		Intent intent =new Intent(LatestActivity.this,FatwaZoomActivityImageView.class);
		intent.putExtra("questionTopicIdForFatwa", id);
		startActivity(intent);
    }
 }; 
}
