/*
 * Reaches screens the way a user does. launch builds HomeActivity through its full lifecycle. tap
 * clicks a view, checks that the click started the expected activity and builds that activity from
 * the started intent, while column and cell read text out of table rows. Every screen built this
 * way passes through launch, so the shared database helper is always set.
 */
package com.lanmero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Moves through the app as a person does: from the launcher, tap by tap. */
final class Screens {

	static HomeActivity launch() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/** Home, General, then the topic button tagged with topicId. */
	static GeneralTopicQuestions openTopic(String topicId) {
		GenraltopicActivity general = tap(launch(), R.id.home_icon_general, GenraltopicActivity.class);
		// Topic buttons are found by tag anywhere in the window, and the tag is the topic id as a
		// string.
		return tap(general, general.getWindow().getDecorView().findViewWithTag(topicId), GeneralTopicQuestions.class);
	}

	/** Taps the view and opens the screen that the tap started. */
	static <T extends Activity> T tap(Activity from, View view, Class<T> screen) {
		view.performClick();
		// Only the next started intent is read, so each tap must start exactly one activity; a tap
		// that starts none gives null and fails on the next line.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The new screen receives the exact intent, extras included, and runs through create,
		// start and resume.
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	static <T extends Activity> T tap(Activity from, int viewId, Class<T> screen) {
		return tap(from, from.findViewById(viewId), screen);
	}

	/** The text of one column in each row of a table. */
	static List<String> column(TableLayout table, int column) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < table.getChildCount(); i++) {
			texts.add(cell(table, i, column).getText().toString());
		}
		return texts;
	}

	static TextView cell(TableLayout table, int row, int column) {
		// Each row must be a TableRow whose child at that column is a TextView, or the casts
		// throw.
		return (TextView) ((TableRow) table.getChildAt(row)).getChildAt(column);
	}
}
