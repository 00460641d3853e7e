/*
 * Shows the general topic screen and opens the question list for a tapped topic.
 */
package com.lanmero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class GenraltopicActivity extends Activity{
	
	ImageView quranHadeesButton;
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.general_topic);
		}
		public void ImageViewClickedFunction(View v) {
			Intent topicQuestionsIntent=new Intent(this,GeneralTopicQuestions.class) ;
			// The tag is cast to String as the topic id; a non-String tag throws
			// ClassCastException, and a missing tag passes null along.
			String tempIdString = (String)v.getTag();
			Log.i("passed id",""+tempIdString);
			topicQuestionsIntent.putExtra("clickedTopicid", tempIdString);
			startActivity(topicQuestionsIntent) ;
		}
}
