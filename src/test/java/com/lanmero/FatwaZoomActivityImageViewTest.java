/*
 * Opens the first question of topic 1, whose fatwa has two images, through the real screens, and
 * drives the viewer with touch events built by hand and sent to the pager. It checks that a swipe
 * turns the page and that a pinch zooms a page, after which a drag pans the image instead of
 * turning. It also checks that share and email hand out content Uris whose bytes match the asset,
 * and that save writes the shown image once. send stamps each event 16 ms after the previous one
 * from the shared clock, so gestures look like a sequence of frames.
 */
package com.lanmero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FatwaZoomActivityImageViewTest {

	private FatwaZoomActivityImageView viewer;
	private ExtendedViewPager pager;
	/**
	 * The clock starts at the current uptime and only send advances it.
	 */
	private long time = SystemClock.uptimeMillis();

	@Before
	public void openTheFatwaWithTwoImages() {
		GeneralTopicQuestions questions = Screens.openTopic("1");
		TableLayout table = (TableLayout) questions.findViewById(R.id.questions_table);
		// Column 1 of row 0 holds the text of the first question.
		viewer = Screens.tap(questions, Screens.cell(table, 0, 1), FatwaZoomActivityImageView.class);
		pager = (ExtendedViewPager) viewer.findViewById(R.id.awesomepager);
	}

	@Test
	public void showsAPagePerImageAndASwipeTurnsThePage() {
		assertEquals("Is belief in fate part of faith?",
				((TextView) viewer.findViewById(R.id.headerTextView)).getText().toString());
		assertEquals(2, pager.getAdapter().getCount());
		// A drag of 200 px to the left turns the pager to page 1.
		swipe(250, 50);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void aPinchZoomsThePageAndADragThenMovesItBeforeThePageTurns() {
		// The pager shows page 0, so child 0 is the page being zoomed.
		View page = pager.getChildAt(0);
		float fitted = matrixValue(page, Matrix.MSCALE_X);
		send(MotionEvent.ACTION_DOWN, 60, 150);
		// The second finger, pointer index 1, goes down, with its index packed into the action's
		// index bits; the two fingers start 200 px apart.
		send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 150, 260, 150);
		for (int step = 1; step <= 10; step++) {
			// Each step widens the gap by 20 px, ending at -40 and 360, which is 400 px apart,
			// twice the start, so the scale ends well past 1.5 times the fitted scale.
			send(MotionEvent.ACTION_MOVE, 60 - 10 * step, 150, 260 + 10 * step, 150);
		}
		send(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -40, 150, 360, 150);
		send(MotionEvent.ACTION_UP, -40, 150);
		assertTrue(matrixValue(page, Matrix.MSCALE_X) > fitted * 1.5f);

		float left = matrixValue(page, Matrix.MTRANS_X);
		// A 30 px leftward drag pans the zoomed image, so its x offset falls, and the page stays
		// at 0 because the image still had room to move.
		swipe(200, 170);
		assertTrue(matrixValue(page, Matrix.MTRANS_X) < left);
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void shareHandsOutTheShownImage() throws IOException {
		viewer.findViewById(R.id.btn_share_fatwa).performClick();
		// Share must hand out the image of the page shown first.
		assertStreamIsAsset("fatwa/q1a.png");
	}

	@Test
	public void emailHandsOutTheShownImage() throws IOException {
		// After the page turns, email must hand out the second image.
		swipe(250, 50);
		viewer.findViewById(R.id.btn_email_fatwa).performClick();
		assertStreamIsAsset("fatwa/q1b.png");
	}

	@Test
	public void saveWritesTheShownImageToTheImagesFolder() {
		viewer.findViewById(R.id.btn_save_fatwa).performClick();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Noor Academy Images/q1a.png").exists());
		assertEquals("Image Saved inNoor Academy ImageFolder", ShadowToast.getTextOfLatestToast());

		// A second save of the same image is detected and reported with a different toast.
		viewer.findViewById(R.id.btn_save_fatwa).performClick();
		assertTrue(ShadowToast.showedToast("Selected Image already saved in Noor Academy Images Folder"));
	}

	private void assertStreamIsAsset(String path) throws IOException {
		// The viewer opens a chooser whose wrapped intent carries the stream Uri, and that Uri
		// must name the provider and the asset path.
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content://com.lanmero/" + path, stream.toString());
		// Matching bytes show that AssetProvider serves the asset itself through the content
		// resolver.
		assertArrayEquals(bytes(viewer.getAssets().open(path)), bytes(viewer.getContentResolver().openInputStream(stream)));
	}

	private static byte[] bytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		// Stops at the end of the stream, where read returns -1.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static float matrixValue(View page, int index) {
		float[] values = new float[9];
		((TouchImageView) page).getImageMatrix().getValues(values);
		return values[index];
	}

	private void swipe(float fromX, float toX) {
		send(MotionEvent.ACTION_DOWN, fromX, 150);
		for (int step = 1; step <= 10; step++) {
			send(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, 150);
		}
		send(MotionEvent.ACTION_UP, toX, 150);
	}

	/** One touch event on the pager, with a finger at each x, y pair. */
	private void send(int action, float... xy) {
		// send(ACTION_DOWN, 60, 150) has one finger; four values give two fingers.
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids equal their indexes, so id 1 is always the second pair of coordinates.
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		time += 16;
		// After the pointer arrays come meta state 0, button state 0, x and y precision 1, device
		// 0, edge flags 0, the touchscreen source and flags 0.
		MotionEvent event = MotionEvent.obtain(time, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
		// Dispatching to the pager, not the page, lets it intercept or pass on each event as it
		// would for a real touch.
		pager.dispatchTouchEvent(event);
		// The event has been dispatched, so it goes back to the pool.
		event.recycle();
	}
}
