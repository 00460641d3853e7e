/*
 * Uses the helper that a launch leaves in AndroidUtil to check the sub-topic lookup, image names
 * for a key such as "2-1", the question beans of one topic, and that db_delete removes the copied
 * file.
 */
package com.lanmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lanmero.bean.QuestionBean;
import com.lanmero.bean.TopicBean;
import com.lanmero.database.NewExternalDBHelper;
import com.lanmero.util.AndroidUtil;

import java.util.Arrays;
import java.util.List;

/** The helper's calls that no screen makes yet, on the database that the start opens. */
@RunWith(RobolectricTestRunner.class)
public class NewExternalDBHelperTest {

	@Test
	public void readsSubTopicsAndTopicQuestionImagesAndDeletesTheCopy() {
		HomeActivity home = Screens.launch();
		NewExternalDBHelper db = AndroidUtil.newexternalDb;

		List<TopicBean> subTopics = db.GetSubTopics("2");
		assertEquals(1, subTopics.size());
		assertEquals(4, subTopics.get(0).getTopicId());
		assertEquals(2, subTopics.get(0).getParentid());
		assertEquals("Wuzu", subTopics.get(0).getTopicName());
		// A topic with no children gives an empty list, not null.
		assertTrue(db.GetSubTopics("3").isEmpty());

		assertEquals(Arrays.asList("fatwa/q1a.png", "fatwa/q2.png", "fatwa/q3.png"),
				db.GetClickedIdImagesQuranHadees("2-1"));
		List<QuestionBean> beans = db.GetClickedIdImagesQuranHadeesBean("2");
		assertEquals(1, beans.size());
		assertEquals(3, beans.get(0).getQuestionId());
		assertEquals("fatwa/q3.png", beans.get(0).getQuestionImageName());
		assertEquals("Namaz", beans.get(0).getQuestionTopicName());
		assertEquals(2, beans.get(0).getQuestionTopicId());

		// Runs last because it deletes the file that the calls above read.
		db.db_delete();
		assertFalse(home.getDatabasePath("fatwa.sqlite").exists());
	}
}
