/*
 * Activity that searches fatwa questions as the user types and lists the matches. Each text change
 * of three or more characters clears the results table and refills it from
 * AndroidUtil.newexternalDb.getSearchFatwaData, inflating one row per result. Each row's text view
 * carries its question id as its view id and shares one click listener. Tapping a row opens
 * FatwaZoomActivityImageView with that id as the "questionTopicIdForFatwa" extra.
 */
package com.lanmero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanmero.bean.FatwaBean;
import com.lanmero.util.AndroidUtil;

import java.util.ArrayList;

public class SearchFatwaActivity extends Activity {
	Context context;
	LayoutInflater inflator;
	EditText searchEditText;
	TableLayout searchFatwaTable;
	ListView searchFatwaListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_fatwa);

		context = this;
		// Must be set here, before any typing, because getFatwaSearchContents inflates every
		// result row through it.
		inflator = this.getLayoutInflater();

		searchEditText = (EditText) findViewById(R.id.search_edittext);
		searchFatwaTable = (TableLayout) findViewById(R.id.search_table_layout);

		searchEditText.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			
			}

			// Runs on every edit, so each keystroke past two characters reruns the whole query.
			// Typing "abcd" searches "abc" and then "abcd". Shortening the text below three
			// characters only logs, so the last results stay on screen.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				// Search once at least three characters have been typed
				if (s.length() >= 3) {
					Log.i("if block", "search fatwa" + s);

					Log.i("if block", "search fatwa"
							+ searchEditText.getText().toString());
					getFatwaSearchContents(s.toString());
				} else {
					Log.i(
							"else block",
							"search fatwa"
									+ searchEditText.getText().toString()
									+ "::count::" + count);
				}

			}

		});

	}

	private View.OnClickListener questionOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Gets the question id that getFatwaSearchContents stored on this text view with
			// setId.
			int questionQuestionId = v.getId();
			Log.i("id", questionQuestionId + "");

			Intent intent = new Intent(SearchFatwaActivity.this,
					FatwaZoomActivityImageView.class);
			intent.putExtra("questionTopicIdForFatwa", questionQuestionId);
			startActivity(intent);
		}
	};

	public void getFatwaSearchContents(String editTextString) {

		// Clears the previous search first, so new results replace old rows instead of being added
		// to them.
		searchFatwaTable.removeAllViews();

		ArrayList<FatwaBean> searchResultList = AndroidUtil.newexternalDb
				.getSearchFatwaData(editTextString);
		Log.i("searchResultList:", searchResultList + ":::id:"
				+ searchResultList);

		// An empty result leaves the table blank, because it was cleared above.
		if (searchResultList.size() > 0) {

			for (int i = 0; i < searchResultList.size(); i++) {

				FatwaBean fatwaBean = searchResultList.get(i);

				TableRow searchRow = (TableRow) inflator.inflate(
						R.layout.question_question_row, null);

				TextView searchTextView = (TextView) searchRow
						.findViewById(R.id.question_textview);
				// The asset font is loaded again for every row, not once per search.
				Typeface typeFace = Typeface.createFromAsset(getAssets(),
						"nafees-web-naskh-regular-1.ttf");
				searchTextView.setTypeface(typeFace);
				searchTextView.setText(fatwaBean.getQuestionName());
				// The question id is stored as the view id so that questionOnClickListener can read
				// it back; a question id that clashes with another view id in this layout would be
				// found by findViewById instead.
				searchTextView.setId(fatwaBean.getFatwaTopicQuestionId());
				searchTextView.setOnClickListener(questionOnClickListener);

				searchFatwaTable.addView(searchRow);
			}
		} else {
			Log.i("No search Contents Found", "" + searchResultList.size());
		}

	}
}
