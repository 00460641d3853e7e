/*
 * Walks the ask form from the home screen, filling one field at a time. It checks that each submit
 * reports the first missing or bad field in a fixed order: email, the email's form, name, address
 * and question. Once every field is valid, the started activity must wrap an email intent with the
 * desk address, the chosen subject and the question text.
 */
package com.lanmero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskfatwaActivityTest {

	private AskfatwaActivity ask;

	private String submit() {
		ask.findViewById(R.id.askscreen_submit_btn).performClick();
		// Returns the latest toast, so a submit that shows no toast would still return the text of
		// the previous one.
		return ShadowToast.getTextOfLatestToast();
	}

	private void type(int fieldId, String text) {
		((EditText) ask.findViewById(fieldId)).setText(text);
	}

	@Test
	public void checksTheFormInOrderThenOffersTheEmailToTheDesk() {
		ask = Screens.tap(Screens.launch(), R.id.home_icon_ask, AskfatwaActivity.class);
		assertEquals("Please Enter Email Id", submit());
		type(R.id.askscreen_email, "asker@example");
		// The first address is rejected and the second accepted, so the check goes beyond the
		// field being non-empty.
		assertEquals("Please Enter Correct Email Id", submit());
		type(R.id.askscreen_email, "asker@mail.example");
		assertEquals("Please Enter Value in Name Field", submit());
		type(R.id.askscreen_name, "Asker");
		assertEquals("Please Enter Value in Address Field", submit());
		type(R.id.askscreen_address, "1 Main Street");
		assertEquals("Please Enter Value in Question Field", submit());
		type(R.id.askscreen_question, "Is it allowed?");
		((Spinner) ask.findViewById(R.id.askscreen_subject)).setSelection(7);
		// Idling the main looper lets the spinner's selection callback run before the submit reads
		// the subject.
		shadowOf(Looper.getMainLooper()).idle();
		submit();

		Intent email = shadowOf(ask).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] {"askdesk@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("NAMAZ", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is the label Question followed directly by the typed text, with no separator.
		assertEquals("QuestionIs it allowed?", email.getStringExtra(Intent.EXTRA_TEXT));
	}
}
