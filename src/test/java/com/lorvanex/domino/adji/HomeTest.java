/*
 * Drives the home screen in Robolectric after Host.launch has run the launcher and returned the
 * intent that builds HomeActivity. openHome stores the controller and activity in fields that
 * homeGame, the lifecycle steps and the assertions then read, so a test must call it first and
 * must refresh home itself after a recreate. homeGame reaches the board's game runner through the
 * fragment held in R.id.myfragment. The tests check that the board game lives through a recreate
 * and a restore from a bundle, that a tap changes the theme, and that the buttons start the
 * expected screens. They also check that a language result relabels the buttons, that Back asks
 * before quitting, and that the background music follows the screens and its switch.
 */
package com.lorvanex.domino.adji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvanex.domino.adji.activities.*;
import com.lorvanex.domino.adji.fragment.FragmentGameRunner;
import com.lorvanex.domino.adji.fragment.FragmentHome;
import com.lorvanex.domino.adji.graphics.AGameBoard;
import com.lorvanex.domino.adji.graphics.DialogBox;
import com.lorvanex.domino.adji.graphics.MyBitmap;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

/** The home screen: its board, its buttons, Back and the background music. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Kept so that tests can recreate the activity or step it through pause, stop and destroy;
	 * openHome replaces it.
	 */
	private ActivityController<HomeActivity> controller;
	private HomeActivity home;

	/**
	 * setup() runs create, start and resume; the 100 ms idle lets work the activity posted to the
	 * main looper run before any assertion.
	 */
	private void openHome(Intent intent) {
		controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
		home = controller.get();
		Host.idle(100);
	}

	/**
	 * Reads the home field, so after controller.recreate() the caller must reassign home first, or
	 * this returns the old activity's runner.
	 */
	private AGameRunner homeGame() {
		return ((FragmentHome) home.getSupportFragmentManager().findFragmentById(R.id.myfragment)).getGameRunner();
	}

	/**
	 * Calls onKeyDown directly with only a key-down event, so no key-up reaches the activity.
	 */
	private static void back(AFragmentActivityModel activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * The null check is needed because the music test clears the shared player before opening
	 * home.
	 */
	private static boolean musicPlaying() {
		return MyApplication.mediaplayerbackground != null && MyApplication.mediaplayerbackground.isPlaying();
	}

	@Test
	public void boardKeepsPlayingAfterRecreate() throws Exception {
		openHome(Host.launch());
		AGameRunner game = homeGame();
		// Five seconds of looper time let the board's game make moves before the recreate.
		Host.idle(5000);
		controller.recreate();
		home = controller.get();
		// After a configuration-change recreate the new fragment must hand back the very same
		// runner, and the board view must draw it.
		assertSame(game, homeGame());
		assertSame(game, ((AGameBoard) home.findViewById(R.id.gameboard)).getGame_Stage());
		// Snapshot of the holes; after six more seconds they must differ, which shows the kept
		// runner still moves under the new activity.
		int[] holes = Game.getHolesContenu(game);
		Host.idle(6000);
		assertFalse(Arrays.equals(holes, Game.getHolesContenu(game)));

		// Restored from its bundle alone, as after the process was killed: the retained runner is gone.
		Bundle state = new Bundle();
		// Pause, save state, stop, destroy is the order Android uses before a process dies; the
		// new controller gets only that bundle.
		controller.pause().saveInstanceState(state).stop().destroy();
		controller = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup(state);
		home = controller.get();
		Host.idle(6000);
		// The runner rebuilt from the bundle must show stones after six seconds, so its twelve
		// holes cannot all be zero.
		assertFalse(Arrays.equals(new int[12], Game.getHolesContenu(homeGame())));
	}

	@Test
	public void tapOnBoardShowsNextTheme() throws Exception {
		openHome(Host.launch());
		AGameBoard board = home.findViewById(R.id.gameboard);
		long t = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (10, 10) is enough to move the theme index from 0 to 1.
		board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(1, homeGame().getTheme_board());
		// The theme pictures are built on another thread, so this waits in real time, up to 200 ×
		// 10 ms = 2 s, for the flag, and then idles so posted results reach the UI.
		for (int i = 0; i < 200 && !MyBitmap.isCreatingThemeFinished; i++) Thread.sleep(10);
		Host.idle(100);
		// Compares only the top-left pixel of the rebuilt board with the decoded resource of theme
		// 1.
		Bitmap theme1 = BitmapFactory.decodeResource(home.getResources(), MyBitmap.TYPE_BOARD_THEME[1]);
		assertEquals(theme1.getPixel(0, 0), MyBitmap.bmp_board.getPixel(0, 0));
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		Intent next = Host.launch();
		openHome(next);
		// With no saved game the Next button stays hidden and no resume dialog opens.
		assertEquals(View.GONE, home.findViewById(R.id.button_next).getVisibility());
		assertNull(ShadowDialog.getLatestDialog());
		int[] buttons = {R.id.button_language, R.id.button_apropos, R.id.button_help};
		Class<?>[] screens = {LangueActivity.class, FacebookActivity.class, DemoActivity.class};
		// buttons[i] pairs with screens[i]; each screen is started for a result, and a negative
		// request code would make it a plain start.
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
			assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
			assertTrue(started.requestCode >= 0);
		}
		assertFalse(home.isFinishing());
		// New game starts the settings screen as a plain activity with the new_game extra set, and
		// home finishes.
		home.findViewById(R.id.button_new_game).performClick();
		Intent settings = shadowOf(home).getNextStartedActivity();
		assertEquals(GameSettingsActivity.class.getName(), settings.getComponent().getClassName());
		assertTrue(settings.getBooleanExtra("com.africa_jeux.games.new_game", false));
		assertTrue(home.isFinishing());
		// The same launcher intent opens a fresh home, so Quit is tested on an activity that is
		// not already finishing.
		openHome(next);
		home.findViewById(R.id.button_quit).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void languageResultRelabelsButtons() throws Exception {
		openHome(Host.launch());
		Button newGame = home.findViewById(R.id.button_new_game);
		String before = newGame.getText().toString();
		home.findViewById(R.id.button_language).performClick();
		Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
		ActivityController<LangueActivity> language = Robolectric.buildActivity(LangueActivity.class, asked);
		// The calling activity is set before setup, so LangueActivity sees home as its caller from
		// onCreate on.
		shadowOf(language.get()).setCallingActivity(home.getComponentName());
		language.setup();
		Host.idle(100);
		// With two languages this picks the one not in use, e.g. 0 gives item 1.
		int other = 1 - MyApplication.getInstance().getChosen_language();
		((ListView) language.get().findViewById(R.id.languelistview)).performItemClick(null, other, other);
		assertEquals(1001, shadowOf(language.get()).getResultCode());
		// Hands LangueActivity's code 1001 and data to home's onActivityResult under the intent
		// home sent.
		shadowOf(home).receiveResult(asked, 1001, shadowOf(language.get()).getResultIntent());
		assertNotEquals(before, newGame.getText().toString());
		assertEquals(MyApplication.getInstance().getString(R.string.new_game), newGame.getText().toString());
		assertEquals(MyApplication.getInstance().getString(R.string.langue), ((Button) home.findViewById(R.id.button_language)).getText().toString());
	}

	@Test
	public void backAsksBeforeQuitting() throws Exception {
		openHome(Host.launch());
		back(home);
		DialogBox dialog = (DialogBox) ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.confirm_exit), ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		assertEquals("ATTENTION", Host.title(dialog));
		// The positive button keeps home open; only the negative one finishes it.
		dialog.findViewById(R.id.dialog_positive).performClick();
		Host.idle(10);
		assertFalse(home.isFinishing());
		back(home);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
		Host.idle(10);
		assertTrue(home.isFinishing());
		// a screen started for a result goes back to its caller at once
		ActivityController<LangueActivity> language = Robolectric.buildActivity(LangueActivity.class);
		shadowOf(language.get()).setCallingActivity(home.getComponentName());
		language.setup();
		back(language.get());
		assertTrue(language.get().isFinishing());
		assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(language.get()).getResultCode());
	}

	@Test
	public void musicGoesOnAcrossScreensPausesWhenLeftAndFollowsItsSwitch() throws Exception {
		// Gives every media source a length of 60000 ms, so the shadow player can prepare and
		// play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Clearing the shared player makes home create and start a new one.
		MyApplication.mediaplayerbackground = null;
		openHome(Host.launch());
		assertTrue(musicPlaying());
		home.findViewById(R.id.button_new_game).performClick();
		// Home pauses, the settings screen comes up, then home stops, as in a real switch; the
		// music must go on across it.
		controller.pause();
		ActivityController<GameSettingsActivity> settings = Robolectric.buildActivity(GameSettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		controller.stop();
		assertTrue(musicPlaying());
		// Stopping the only visible screen pauses the music; resuming it starts it again.
		settings.pause().stop();
		assertFalse(musicPlaying());
		settings.restart().start().resume();
		assertTrue(musicPlaying());
		Intent game = new Intent(RuntimeEnvironment.getApplication(), GameRunnerActivity.class);
		Game.saveGameSettingsIntent(game, 0, 0, 0, 0, 2, 1, true);
		ActivityController<GameRunnerActivity> next = Robolectric.buildActivity(GameRunnerActivity.class, game).setup();
		FragmentGameRunner fragment = (FragmentGameRunner) next.get().getSupportFragmentManager().findFragmentById(R.id.myfragment);
		// The panel must be opened before its background sound switch can be pressed.
		fragment.getView().findViewById(R.id.button_option).performClick();
		fragment.getView().findViewById(R.id.button_sound_background).performClick();
		assertFalse(musicPlaying());
		// A full stop and restart leaves the music off while the switch is off; pressing it again
		// restarts it.
		next.pause().stop().restart().start().resume();
		assertFalse(musicPlaying());
		fragment.getView().findViewById(R.id.button_sound_background).performClick();
		assertTrue(musicPlaying());
	}
}
