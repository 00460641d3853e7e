/*
 * Checks the database copy made at launch. The first launch copies the bundled file into the app's
 * database folder and points the shared helper at it, and a later launch keeps that copy along
 * with its changes. A failed copy leaves no file, and an empty file left at the path is replaced
 * by a fresh copy. It also checks that each home icon starts its own screen.
 */
package com.lanmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lanmero.database.NewExternalDBHelper;
import com.lanmero.util.AndroidUtil;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void firstLaunchCopiesTheBundledDatabaseAndASecondLaunchReusesIt() {
		HomeActivity home = Screens.launch();
		File copy = home.getDatabasePath("fatwa.sqlite");
		assertTrue(copy.exists());
		assertEquals(copy.getPath(), AndroidUtil.newexternalDb.getDb().getPath());
		// No stray folder named data appears in the working directory.
		assertFalse(new File("data").exists());
		// Changing the copy lets the second launch prove that the file was reused rather than
		// copied again.
		AndroidUtil.newexternalDb.getDb().execSQL("UPDATE topic SET topic_name = 'Changed' WHERE id = 1");

		Screens.launch();
		assertEquals("Changed", AndroidUtil.newexternalDb.GetClickedTopicName("1"));
	}

	@Test
	public void aFailedCopyLeavesNoFileAndAFileWithNoRecordedNameIsCopiedAgain() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// No asset has this name, so the copy fails, and the file must not be left behind half
		// written.
		new NewExternalDBHelper(app, "missing.sqlite");
		assertFalse(app.getDatabasePath("missing.sqlite").exists());

		// An empty file at the path, with no recorded name, must not count as a finished copy;
		// after launch, topic 1 reads its bundled name again.
		new FileOutputStream(app.getDatabasePath("fatwa.sqlite")).close();
		Screens.launch();
		assertEquals("Aqeeda", AndroidUtil.newexternalDb.GetClickedTopicName("1"));
	}

	@Test
	public void eachIconStartsItsScreen() {
		HomeActivity home = Screens.launch();
		Screens.tap(home, R.id.home_icon_general, GenraltopicActivity.class);
		Screens.tap(home, R.id.home_icon_latest, LatestActivity.class);
		Screens.tap(home, R.id.home_icon_ask, AskfatwaActivity.class);
		Screens.tap(home, R.id.home_icon_other, SearchFatwaActivity.class);
	}
}
