package com.lorvanex.domino.adji;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorvanex.domino.adji.activities.LauncherActivity;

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
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 1000 && next == null; i++) {
			Thread.sleep(5);
			idle(10);
			next = shadowOf(launcher).getNextStartedActivity();
		}
		assertNotNull("the launcher started no screen", next);
		return next;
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
