/*
 * Lists the questions of one topic as table rows and opens the fatwa viewer for a tapped question.
 * The topic id arrives as the string extra "clickedTopicid". onCreate looks up the topic name and,
 * only when one is found, sets the header and calls GetQuestionsForTopic. That method fetches
 * QuestionBeans and adds one row per bean, each wired to questionOnClickListener, which starts
 * FatwaZoomActivityImageView with the id stored on the tapped view.
 */
package com.lanmero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmero.bean.QuestionBean;
import com.lanmero.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class GeneralTopicQuestions extends Activity {
	
	LayoutInflater inflator;
	Context context;
	TableLayout questionHeadingTableLayout;
	List<String> questionImagesNameList=new ArrayList<String>();
	int clickedTopicIdInt;
	int[] idArrayInt;
	ImageView quranOHadeesQuestion1;

 @Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		this.setContentView(R.layout.questions_table_layout);
		context=this;
		inflator = getLayoutInflater();
		questionHeadingTableLayout=(TableLayout)findViewById(R.id.questions_table);
		
		// Null when the extra is absent; it is passed to the database lookups unchanged.
		String clickedTopicIdString=getIntent().getStringExtra("clickedTopicid");
		Log.i("clickedTopicIdString",""+clickedTopicIdString);
		String topicName=AndroidUtil.newexternalDb.GetClickedTopicName(clickedTopicIdString);
		
		// When no topic name is found, nothing further happens: the header stays as laid out, the
		// table stays empty and no toast is shown.
		if(topicName!=null){
			Log.i("topicName",""+topicName);
			Typeface tf1 = Typeface.createFromAsset(getAssets(),"nafees-web-naskh-regular-1.ttf");			
			 TextView topBarTopic = (TextView)findViewById(R.id.topic_heading_textview);
			 topBarTopic.setText(topicName);
             topBarTopic.setTypeface(tf1);
		GetQuestionsForTopic(clickedTopicIdString);
		
		}
		else{
			Log.i("topicName",""+topicName);
		}
		
	}
 private void GetQuestionsForTopic(String id) {
		 
	 		ArrayList<QuestionBean> questionBeanList=AndroidUtil.newexternalDb.GetQuestions(id);
	 		Log.i("questionBeanList size",""+questionBeanList.size());
	 		// An empty result shows a toast and adds no rows.
	 		if(questionBeanList.size()==0){
	 			Log.i("question BEan list size if ",""+questionBeanList.size());
	 		Toast.makeText(getApplicationContext(), "No Questions Related to This Topic", Toast.LENGTH_LONG).show();
	 		}
			else{
				Log.i("question BEan list size > 0",""+questionBeanList.size());
				
				
				for(int j=0;j<questionBeanList.size();j++)
				{
					// Each row is inflated without a parent and then attached to the table by
					// addView below.
					TableRow questionsTableRow =(TableRow) inflator.inflate(R.layout.question_question_row, null);
					
					QuestionBean questionBean=questionBeanList.get(j);
	           		Log.i("GetSubtopicsForTopic","");
	                Log.i("getQuestionId",""+questionBean.getQuestionId());
	                Log.i("getQuestionTopicId",""+questionBean.getQuestionTopicId());
	                
	                TextView questionTextView = (TextView) questionsTableRow.findViewById(R.id.question_textview);		                
	                TextView questionBulletTextView=(TextView) questionsTableRow.findViewById(R.id.question_textview_bullet);	
	                
	                // The typeface is created from the asset anew for every row.
	                Typeface tf = Typeface.createFromAsset(getAssets(),"nafees-web-naskh-regular-1.ttf");
	                questionTextView.setTypeface(tf);
	                questionTextView.setText(questionBean.getQuestionName());
	                // The question id becomes the view id. questionOnClickListener reads it back, so
	                // these ids must stay distinct from other view ids read that way.
	                questionTextView.setId(questionBean.getQuestionId());
	                questionTextView.setOnClickListener(questionOnClickListener);
	                
					
	                questionHeadingTableLayout.addView(questionsTableRow);
	               }
			
		 } 
	}
 private View.OnClickListener questionOnClickListener = new View.OnClickListener() {
     @Override
     public void onClick(View v) {
    	 // the view id holds the question id
    	 int id =v.getId();
                     Log.i("id",""+id);
		// The id goes as an int extra under the key FatwaZoomActivityImageView reads with
		// getIntExtra, which falls back to 0 when missing.
		Intent intent =new Intent(GeneralTopicQuestions.this,FatwaZoomActivityImageView.class);
		intent.putExtra("questionTopicIdForFatwa", id);
		startActivity(intent);
    }
 };
}
