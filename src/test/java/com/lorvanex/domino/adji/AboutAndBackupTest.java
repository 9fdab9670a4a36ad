/*
 * Drives the about screen and the backup agent through Robolectric activity and agent controllers.
 * The first test follows each button that opens another screen: it reads the intent the caller
 * started for result, builds that screen from it and checks its text, its close button and the
 * request code. The second test replays the exact lifecycle order of going to the about screen and
 * back, then checks that the shared background player is still playing. The third test pauses the
 * game screen so it writes its preferences, creates the backup agent named in the manifest and
 * checks by reflection which preference file its helper registers.
 */
package com.lorvanex.domino.adji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupHelperDispatcher;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lorvanex.domino.adji.activities.DemoActivity;
import com.lorvanex.domino.adji.activities.FacebookActivity;
import com.lorvanex.domino.adji.activities.GameRunnerActivity;
import com.lorvanex.domino.adji.activities.HomeActivity;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.android.controller.ActivityController;
import com.lorvanex.domino.adji.activities.MyApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.BackupAgentController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.Map;

/** The about screen from its callers, and the preferences backup agent. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndBackupTest {

	@Test
	public void aboutOpensFromHomeAndFromTheGameAndCloses() throws Exception {
		// Host.launch supplies the launch intent, and setup runs the activity through create,
		// start and resume.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Host.launch()).setup().get();
		home.findViewById(R.id.button_apropos).performClick();
		// The about screen is started for result, so it is read from the started-for-result queue
		// rather than the plain started-activity queue.
		Intent about = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(FacebookActivity.class.getName(), about.getComponent().getClassName());
		FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class, about).setup().get();
		assertEquals(screen.getString(R.string.about_text), ((TextView) screen.findViewById(R.id.textView_about)).getText().toString());
		screen.findViewById(R.id.button_quitter).performClick();
		assertTrue(screen.isFinishing());
		// Closing with the quit button sets no result, so the caller sees RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

		// The game screen (as home's Continue starts it): About, Facebook and Help, for result 5001.
		GameRunnerActivity game = Robolectric.buildActivity(GameRunnerActivity.class, new Intent(home, GameRunnerActivity.class)).setup().get();
		// The two arrays pair by index: the about and social buttons open the same screen class,
		// and Help opens the demo.
		int[] buttons = {R.id.button_apropos, R.id.button_facebook, R.id.button_help};
		Class<?>[] screens = {FacebookActivity.class, FacebookActivity.class, DemoActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			game.findViewById(buttons[i]).performClick();
			IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
			assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
			// Only the low 16 bits are compared, because a request started from a fragment may
			// carry extra high bits in its code.
			assertEquals(5001, started.requestCode & 0xffff);
		}
	}

	@Test
	public void backFromAboutKeepsTheMusicGoing() throws Exception {
		// The shadow player needs media info for every source, or it fails to prepare. A 60-second
		// duration keeps the music from ending during the test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Clearing the shared field makes the home screen create a fresh background player, so no
		// state from an earlier test can make the assertion pass.
		MyApplication.mediaplayerbackground = null;
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Host.launch()).setup();
		home.get().findViewById(R.id.button_apropos).performClick();
		// These calls follow the platform's order for a screen change. The caller pauses, the new
		// screen is created and resumed, and only then is the caller stopped. Going back reverses
		// this: the about screen pauses, home restarts and resumes, then the about screen stops.
		// Music paused in one step must be resumed by a later one.
		home.pause();
		ActivityController<FacebookActivity> about = Robolectric.buildActivity(FacebookActivity.class, shadowOf(home.get()).getNextStartedActivityForResult().intent).setup();
		home.stop();
		about.get().onBackPressed();
		about.pause();
		home.restart().start().resume();
		about.stop();
		assertTrue(MyApplication.mediaplayerbackground.isPlaying());
	}

	@Test
	public void backupAgentBacksUpThePreferencesTheAppWrites() throws Exception {
		// Called for its side effects on the application; its intent is not needed here.
		Host.launch();
		Context app = RuntimeEnvironment.getApplication();
		// The game screen saves the application's data when it pauses.
		Robolectric.buildActivity(GameRunnerActivity.class, new Intent(app, GameRunnerActivity.class)).setup().pause();
		// The agent the manifest names, created as the backup service does.
		BackupAgentHelper agent = (BackupAgentHelper) Class.forName(app.getApplicationInfo().backupAgentName).newInstance();
		// create runs the agent's onCreate, which is where the helpers are registered with its
		// dispatcher.
		BackupAgentController.of(agent).create();
		// The dispatcher's helper map and the preferences helper's file list are private framework
		// fields, so they are read by reflection. The helper is looked up under the key "prefs".
		Field helpers = BackupHelperDispatcher.class.getDeclaredField("mHelpers");
		Field groups = SharedPreferencesBackupHelper.class.getDeclaredField("mPrefGroups");
		helpers.setAccessible(true);
		groups.setAccessible(true);
		String[] files = (String[]) groups.get(((Map<?, ?>) helpers.get(agent.getDispatcher())).get("prefs"));
		// Exactly one file is backed up, and it is the one whose name comes from the
		// preference_data string.
		assertArrayEquals(new String[]{app.getString(R.string.preference_data)}, files);
		// The file exists only because the game screen's pause above wrote the preferences.
		assertTrue(app.getSharedPreferencesPath(files[0]).exists());
	}
}
