/*
 * Opens topics by their tag from the general screen. It checks the heading, the questions in the
 * table's second column and the topic id passed to the viewer, and that a topic with no questions
 * shows an empty table and a toast.
 */
package com.lanmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

	@Test
	public void aTopicShowsItsQuestionsAndATapOpensTheFatwa() {
		GeneralTopicQuestions questions = Screens.openTopic("2");
		assertEquals("Namaz", ((TextView) questions.findViewById(R.id.topic_heading_textview)).getText().toString());
		TableLayout table = (TableLayout) questions.findViewById(R.id.questions_table);
		assertEquals(Arrays.asList("When does the time of the noon prayer end?", "How is the prayer shortened on a journey?"),
				Screens.column(table, 1));

		// The journey question is listed under topic 2 yet opens with topic id 4, so the viewer
		// gets the question's own topic id, not the id of the topic that was opened.
		FatwaZoomActivityImageView viewer = Screens.tap(questions, Screens.cell(table, 1, 1), FatwaZoomActivityImageView.class);
		assertEquals(4, viewer.getIntent().getIntExtra("questionTopicIdForFatwa", 0));
	}

	@Test
	public void aTopicWithoutQuestionsSaysSo() {
		GeneralTopicQuestions questions = Screens.openTopic("3");
		assertEquals("Zakat", ((TextView) questions.findViewById(R.id.topic_heading_textview)).getText().toString());
		assertEquals(0, ((TableLayout) questions.findViewById(R.id.questions_table)).getChildCount());
		assertTrue(ShadowToast.showedToast("No Questions Related to This Topic"));
	}
}
