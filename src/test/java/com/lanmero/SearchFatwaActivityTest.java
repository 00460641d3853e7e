/*
 * Types into the search field and checks the result table after each change. Fewer than three
 * characters shows nothing, while three or more list the matching questions in column 1. A tap on
 * a result starts the viewer with its topic id, and a search with no matches empties the table and
 * asks for a new layout.
 */
package com.lanmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchFatwaActivityTest {

	@Test
	public void searchesKeywordsFromTheThirdCharacterAndATapOpensTheFatwa() {
		SearchFatwaActivity search = Screens.tap(Screens.launch(), R.id.home_icon_other, SearchFatwaActivity.class);
		EditText text = (EditText) search.findViewById(R.id.search_edittext);
		TableLayout table = (TableLayout) search.findViewById(R.id.search_table_layout);

		text.setText("fa");
		// Two characters start no search, so the table stays empty.
		assertEquals(0, table.getChildCount());
		text.setText("fai");
		// Matches do not come only from the question text: the angels question contains no "fai".
		assertEquals(Arrays.asList("Is belief in fate part of faith?", "What is taught about the angels?"),
				Screens.column(table, 1));
		text.setText("journey");
		assertEquals(Collections.singletonList("How is the prayer shortened on a journey?"), Screens.column(table, 1));

		FatwaZoomActivityImageView viewer = Screens.tap(search, Screens.cell(table, 0, 1), FatwaZoomActivityImageView.class);
		assertEquals(4, viewer.getIntent().getIntExtra("questionTopicIdForFatwa", 0));

		// A search with no rows clears the last results from the screen too.
		shadowOf(Looper.getMainLooper()).idle();
		text.setText("zzz");
		assertEquals(0, table.getChildCount());
		assertTrue(table.isLayoutRequested());
	}
}
