package com.lorvanex.domino.adji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.lorvanex.domino.adji.activities.LauncherActivity;
import com.lorvanex.domino.adji.main_game.Hole;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Runs the app as its manifest starts it, on Robolectric's main looper.
 */
public class Host {

	/** Advances the main looper by ms of app time. */
	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Starts the launcher and advances the looper until it has loaded the data, built the board
	 * pictures (on its background task) and started the next screen; returns that screen's intent.
	 */
	public static Intent launch() throws InterruptedException {
		return launch(Robolectric.buildActivity(LauncherActivity.class).setup());
	}

	/** As launch(), with a launcher already set up (and perhaps recreated) by the caller. */
	public static Intent launch(ActivityController<LauncherActivity> controller) throws InterruptedException {
		LauncherActivity launcher = controller.get();
		Intent next = null;
		for (int i = 0; i < 1000 && next == null; i++) {
			Thread.sleep(5);
			idle(10);
			next = shadowOf(launcher).getNextStartedActivity();
		}
		assertNotNull("the launcher started no screen", next);
		return next;
	}

	/** A long press on a hole of the game board, as a finger does. */
	public static void longPress(Activity activity, Hole hole) {
		View board = activity.findViewById(R.id.gameboard);
		long t = SystemClock.uptimeMillis();
		board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, hole.getXcenter(), hole.getYcenter(), 0));
		idle(ViewConfiguration.getLongPressTimeout() + 50);
		board.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, hole.getXcenter(), hole.getYcenter(), 0));
	}

	/** The title that a DialogBox shows above its message. */
	public static String title(Dialog dialog) {
		TextView title = dialog.findViewById(R.id.dialog_title);
		assertEquals(View.VISIBLE, title.getVisibility());
		return title.getText().toString();
	}

	/**
	 * Starts a screen as caller's startActivityForResult(intent, ...) does: its getCallingActivity()
	 * is the caller; then advances the looper a little.
	 */
	public static <T extends Activity> T startForResult(Class<T> type, Intent intent, Activity caller) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
		T activity = controller.setup().get();
		idle(100);
		return activity;
	}
}
