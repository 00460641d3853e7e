/*
 * Creates the database helper, stores it in the shared static field and opens it, then wires each
 * home icon to start its screen with a plain Intent.
 */
package com.lanmero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanmero.database.NewExternalDBHelper;
import com.lanmero.util.AndroidUtil;

/**
 * The launcher screen. It copies the bundled database on first launch, opens it for every
 * screen and starts the screen of the tapped icon.
 */
public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.home);
		// Every other screen reads this static field, so it must be set and opened here before any
		// icon can be tapped; each launch replaces the previous helper with a new one on the same
		// file name.
		AndroidUtil.newexternalDb = new NewExternalDBHelper(this, "fatwa.sqlite");
		AndroidUtil.newexternalDb.openDatabase();

		startOnClick(R.id.home_icon_general, GenraltopicActivity.class);
		startOnClick(R.id.home_icon_latest, LatestActivity.class);
		startOnClick(R.id.home_icon_ask, AskfatwaActivity.class);
		startOnClick(R.id.home_icon_other, SearchFatwaActivity.class);
	}

	/**
	 * The target class is a final parameter so that the anonymous listener can capture it; each
	 * call binds one icon to one screen.
	 */
	private void startOnClick(int viewId, final Class<? extends Activity> screen) {
		findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, screen));
			}
		});
	}
}
