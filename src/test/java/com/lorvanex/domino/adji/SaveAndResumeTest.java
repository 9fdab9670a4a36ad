/*
 * Tests that a game the player leaves, loses to process death or quits comes back on the next
 * launch with the same board, scores, level and player to move. Each test first runs Host.launch
 * so the app data exist, then playNewGame builds a GameRunnerActivity from a settings intent and
 * runs it for the given time. assertSameGame compares the runner that comes back with the one
 * left, using a snapshot of the holes taken before the old activity is destroyed. The resume
 * dialog test checks its three buttons, and the last test checks that changed preferences are read
 * back from storage on a new launch.
 */
package com.lorvanex.domino.adji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvanex.domino.adji.activities.*;
import com.lorvanex.domino.adji.fragment.FragmentGameRunner;
import com.lorvanex.domino.adji.graphics.DialogBox;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.Game;
import com.lorvanex.domino.adji.main_game.GameResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** A game left and resumed on the next launch, the resume dialog, and the saved preferences. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndResumeTest {

	/** A new Yaya game against the computer, as the settings and theme screens start it, played ms. */
	private static ActivityController<GameRunnerActivity> playNewGame(long ms) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameRunnerActivity.class);
		Game.saveGameSettingsIntent(intent, 1, 0, 0, 0, 1, 1, true);
		ActivityController<GameRunnerActivity> game = Robolectric.buildActivity(GameRunnerActivity.class, intent).setup();
		// Looper time: 20000 ms makes the board differ from its start, 1000 ms is enough to create
		// a save.
		Host.idle(ms);
		return game;
	}

	private static FragmentGameRunner fragment(GameRunnerActivity activity) {
		return (FragmentGameRunner) activity.getSupportFragmentManager().findFragmentById(R.id.myfragment);
	}

	private static HomeActivity openHome(Intent intent) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		Host.idle(100);
		return home;
	}

	private static void assertSameGame(AGameRunner expected, int[] holes, AGameRunner actual) {
		// The restored runner must be a new object, so the state has to come from the save, not
		// from a kept instance.
		assertNotSame(expected, actual);
		assertArrayEquals(holes, Game.getHolesContenu(actual));
		assertEquals(expected.getScores(0), actual.getScores(0));
		assertEquals(expected.getScores(1), actual.getScores(1));
		assertEquals(expected.getmLevel().getLevel(), actual.getmLevel().getLevel());
		assertEquals(expected.getPlayerId_running(), actual.getPlayerId_running());
	}

	@Test
	public void gameLeftInBackgroundComesBackWithBoardAndPanel() throws Exception {
		Host.launch();
		ActivityController<GameRunnerActivity> game = playNewGame(20000);
		View screen = fragment(game.get()).getView();
		// Opening the panel before leaving is what makes the panel come back open and the game
		// stay still.
		screen.findViewById(R.id.button_option).performClick();
		game.pause().stop();
		AGameRunner left = fragment(game.get()).getGame();
		int[] holes = Game.getHolesContenu(left);
		// The holes were copied before destroy, so the comparison does not depend on what destroy
		// does to the runner.
		game.destroy();

		HomeActivity home = openHome(Host.launch());
		// The new home offers the saved game in a dialog; its positive button starts the game
		// screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		GameRunnerActivity again = Robolectric.buildActivity(GameRunnerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		AGameRunner resumed = fragment(again).getGame();
		assertSameGame(left, holes, resumed);
		screen = fragment(again).getView();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.option_layout).getVisibility());
		assertTrue(((android.widget.ToggleButton) screen.findViewById(R.id.button_option)).isChecked());
		// While the panel stays open the game makes no move in five seconds; closing it lets play
		// go on.
		Host.idle(5000);
		assertArrayEquals(holes, Game.getHolesContenu(resumed));
		screen.findViewById(R.id.button_option).performClick();
		Host.idle(20000);
		assertFalse(Arrays.equals(holes, Game.getHolesContenu(resumed)));
	}

	@Test
	public void gameComesBackFromDiskAfterItsProcessWasKilled() throws Exception {
		Host.launch();
		ActivityController<GameRunnerActivity> game = playNewGame(20000);
		AGameRunner left = fragment(game.get()).getGame();
		Bundle state = new Bundle();
		// The same order Android uses before killing a process; only the bundle reaches the new
		// activity.
		game.pause().saveInstanceState(state).stop().destroy();
		int[] holes = Game.getHolesContenu(left);
		// Restored from its bundle alone, as after the process was killed: the retained game is gone.
		GameRunnerActivity again = Robolectric.buildActivity(GameRunnerActivity.class, game.get().getIntent()).setup(state).get();
		AGameRunner resumed = fragment(again).getGame();
		assertSameGame(left, holes, resumed);
		// The game only moves again after play is pressed.
		fragment(again).getView().findViewById(R.id.playPause_button).performClick();
		Host.idle(20000);
		assertFalse(Arrays.equals(holes, Game.getHolesContenu(resumed)));
	}

	@Test
	public void gameQuitByItsButtonIsOfferedByNextAndPlaysOnPlay() throws Exception {
		Host.launch();
		ActivityController<GameRunnerActivity> game = playNewGame(10000);
		View screen = fragment(game.get()).getView();
		screen.findViewById(R.id.button_option).performClick();
		// Quit from the panel finishes the screen but leaves the game saved.
		screen.findViewById(R.id.button_quitter).performClick();
		assertTrue(game.get().isFinishing());
		AGameRunner left = fragment(game.get()).getGame();
		int[] holes = Game.getHolesContenu(left);
		game.pause().stop().destroy();

		// A home intent carrying 7001, the code the settings screen returns for a confirmed game,
		// shows no resume dialog; the saved game is reached through Next.
		Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
				.putExtra("com.africa_jeux.games.sender_code", 7001);
		Host.launch();
		HomeActivity home = openHome(fromSettings);
		assertNull(ShadowDialog.getLatestDialog());
		home.findViewById(R.id.button_next).performClick();
		GameRunnerActivity again = Robolectric.buildActivity(GameRunnerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		AGameRunner resumed = fragment(again).getGame();
		assertSameGame(left, holes, resumed);
		screen = fragment(again).getView();
		// With the panel opened the game stays still; the play button is what starts it again.
		screen.findViewById(R.id.button_option).performClick();
		Host.idle(5000);
		assertArrayEquals(holes, Game.getHolesContenu(resumed));
		screen.findViewById(R.id.playPause_button).performClick();
		Host.idle(20000);
		assertFalse(Arrays.equals(holes, Game.getHolesContenu(resumed)));
	}

	@Test
	public void resumeDialogOffersContinueNewGameAndCancel() throws Exception {
		Host.launch();
		// One second of play is enough to leave a save that home offers on the next launch.
		playNewGame(1000).pause().stop().destroy();
		Intent next = Host.launch();

		HomeActivity home = openHome(next);
		DialogBox dialog = (DialogBox) ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.message_game_onsave), ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		assertEquals(home.getString(R.string.message_todo), Host.title(dialog));
		assertEquals(View.VISIBLE, home.findViewById(R.id.button_next).getVisibility());
		// Continue starts the game screen without the new_game extra, and home finishes.
		dialog.findViewById(R.id.dialog_positive).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(GameRunnerActivity.class.getName(), started.getComponent().getClassName());
		assertFalse(started.getBooleanExtra("com.africa_jeux.games.new_game", false));
		assertTrue(home.isFinishing());

		home = openHome(next);
		// Ignore goes to the settings screen for a new game, and home finishes.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ignore).performClick();
		started = shadowOf(home).getNextStartedActivity();
		assertEquals(GameSettingsActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(home.isFinishing());

		home = openHome(next);
		dialog = (DialogBox) ShadowDialog.getLatestDialog();
		// Cancel only closes the dialog: nothing is started and home stays open.
		dialog.findViewById(R.id.dialog_negative).performClick();
		Host.idle(10);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
		assertFalse(home.isFinishing());
	}

	@Test
	public void preferencesAreReadBackOnNextLaunch() throws Exception {
		Host.launch();
		ActivityController<GameRunnerActivity> game = playNewGame(1000);
		View screen = fragment(game.get()).getView();
		screen.findViewById(R.id.button_option).performClick();
		screen.findViewById(R.id.button_sound).performClick();
		screen.findViewById(R.id.button_sound_background).performClick();
		// The language not in use, e.g. 0 gives 1.
		int language = 1 - MyApplication.getInstance().getChosen_language();
		MyApplication.getInstance().updateLanguage(language);
		MyApplication.themeBoard = 2;
		MyApplication.chosen_game = 3;
		MyApplication.gameResult.getResult(1, 0).setN_win(4);
		// Only pause and stop; whatever the app writes by then must be enough to bring these
		// values back.
		game.pause().stop();

		// Resets every value in memory, so after the launch they can only come from what was
		// stored.
		MyApplication.themeBoard = 0;
		MyApplication.chosen_game = 0;
		MyApplication.enable_sound = MyApplication.enable_sound_background = true;
		MyApplication.gameResult = new GameResult();
		MyApplication.getInstance().setChosen_language(1 - language);
		Host.launch();
		assertEquals(2, MyApplication.themeBoard);
		assertEquals(3, MyApplication.chosen_game);
		assertFalse(MyApplication.enable_sound);
		assertFalse(MyApplication.enable_sound_background);
		assertEquals(language, MyApplication.getInstance().getChosen_language());
		assertEquals(4, MyApplication.gameResult.getResult(1, 0).getN_win());
	}
}
