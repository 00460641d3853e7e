/*
 * Opens the latest screen from home and checks that its first column lists the five questions,
 * each with a bullet and newest first. A tap on a row must start the viewer with that question's
 * topic id.
 */
package com.lanmero;

import static org.junit.Assert.assertEquals;

import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LatestActivityTest {

	@Test
	public void listsTheFatwasNewestFirstAndATapOpensOne() {
		LatestActivity latest = Screens.tap(Screens.launch(), R.id.home_icon_latest, LatestActivity.class);
		TableLayout table = (TableLayout) latest.findViewById(R.id.latestfatwaques_tablelayout);
		assertEquals(Arrays.asList(
				"\u2022 How is the prayer shortened on a journey?",
				"\u2022 What is taught about the angels?",
				"\u2022 Is belief in fate part of faith?",
				"\u2022 When does the time of the noon prayer end?",
				"\u2022 Does sleep break the wuzu?"), Screens.column(table, 0));

		// On this screen the tap target is column 0, the bulleted text; on the topic and search
		// screens the question sits in column 1.
		FatwaZoomActivityImageView viewer = Screens.tap(latest, Screens.cell(table, 1, 0), FatwaZoomActivityImageView.class);
		assertEquals(2, viewer.getIntent().getIntExtra("questionTopicIdForFatwa", 0));
	}
}
