package com.lanmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lanmero.util.AndroidUtil;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void firstLaunchCopiesTheBundledDatabaseAndASecondLaunchReusesIt() {
		HomeActivity home = Screens.launch();
		File copy = home.getDatabasePath("fatwa.sqlite");
		assertTrue(copy.exists());
		assertEquals(copy.getPath(), AndroidUtil.newexternalDb.getDb().getPath());
		assertFalse(new File("data").exists());
		AndroidUtil.newexternalDb.getDb().execSQL("UPDATE topic SET topic_name = 'Changed' WHERE id = 1");

		Screens.launch();
		assertEquals("Changed", AndroidUtil.newexternalDb.GetClickedTopicName("1"));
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
