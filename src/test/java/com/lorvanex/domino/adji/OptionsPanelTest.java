/*
 * Tests the options panel of a running game and the screens its buttons start. startAGame runs the
 * launcher, then builds GameRunnerActivity from a settings intent; runner and request are shared
 * by the helpers. open presses the option toggle and a panel button, records the started request,
 * checks its target and starts that screen with the runner as caller. giveBack hands that screen's
 * result back to the runner under the same request. So each open must come before its giveBack.
 * The game and select helpers come from GameSettingsTest.
 */
package com.lorvanex.domino.adji;

import static com.lorvanex.domino.adji.GameSettingsTest.game;
import static com.lorvanex.domino.adji.GameSettingsTest.select;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvanex.domino.adji.activities.*;
import com.lorvanex.domino.adji.graphics.MyBitmap;
import com.lorvanex.domino.adji.level.ILevel;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.Game;
import com.lorvanex.domino.adji.main_game.SaveGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The game's options panel and the screens it opens: theme, language, results, settings, help,
 * about; their results come back to the running game.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsPanelTest {

	private GameRunnerActivity runner;
	/**
	 * The request recorded by the latest open; giveBack replays it, and each open overwrites it.
	 */
	private ShadowActivity.IntentForResult request;

	@Before
	public void startAGame() throws Exception {
		// The launcher runs first so that the app data and board pictures exist before the game
		// screen is built.
		Host.launch();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameRunnerActivity.class);
		Game.saveGameSettingsIntent(intent, 0, 0, 0, 0, 120, 4, true);
		runner = Robolectric.buildActivity(GameRunnerActivity.class, intent).setup().get();
		Host.idle(100);
	}

	/** Opens the panel, presses a button and starts the screen it asks for, as its caller. */
	private <T extends Activity> T open(int button, Class<T> screen) {
		// Each call presses the toggle, so a test that opened the panel itself must close it
		// before calling open.
		runner.findViewById(R.id.button_option).performClick();
		runner.findViewById(button).performClick();
		request = shadowOf(runner).getNextStartedActivityForResult();
		assertEquals(screen.getName(), request.intent.getComponent().getClassName());
		return Host.startForResult(screen, request.intent, runner);
	}

	/**
	 * Requires the screen to have finished; receiveResult calls the runner's onActivityResult with
	 * the request code of the recorded intent, and the idle lets the runner act on it.
	 */
	private void giveBack(Activity screen) {
		assertTrue(screen.isFinishing());
		shadowOf(runner).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		Host.idle(100);
	}

	private void click(Activity screen, AbsListView list, int position) {
		// Passes the position as both the item position and its id.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void thePanelPausesTheGameAndEachButtonOpensItsScreen() {
		ToggleButton option = runner.findViewById(R.id.button_option), play = runner.findViewById(R.id.playPause_button);
		View panel = runner.findViewById(R.id.option_layout);
		// Opening the panel pauses the game and disables play; the second press reverses all
		// three.
		option.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertNotNull(panel.getAnimation());
		assertFalse(play.isEnabled());
		assertTrue(game(runner).isPausing());
		option.performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertTrue(play.isEnabled());
		assertFalse(game(runner).isPausing());

		int[] buttons = {R.id.button_new_game, R.id.button_game_settings, R.id.button_theme, R.id.button_results,
				R.id.button_language, R.id.button_help, R.id.button_apropos};
		Class<?>[] screens = {GameSettingsActivity.class, GameSettingsActivity.class, ThemeActivity.class, ResultActivity.class,
				LangueActivity.class, DemoActivity.class, FacebookActivity.class};
		// Screens that have a quit button use it, the others their cancel button. After each
		// cancel the panel must be shut and the game running again.
		for (int i = 0; i < buttons.length; i++) {
			// The array holds Class<?>, so it is cast to let open return the screen as an
			// Activity.
			Activity screen = open(buttons[i], (Class<Activity>) screens[i]);
			View quit = screen.findViewById(R.id.button_quitter);
			(quit != null ? quit : screen.findViewById(R.id.button_annuler)).performClick();
			assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
			giveBack(screen);
			assertEquals(View.GONE, panel.getVisibility());
			assertFalse(game(runner).isPausing());
		}
	}

	@Test
	public void newGameStartsTheChosenGameAndSettingsChangeOnlyTheTimesAndStarter() {
		// The old runner is kept to prove it stops moving once the new game replaces it.
		AGameRunner replaced = game(runner);
		GameSettingsActivity settings = open(R.id.button_new_game, GameSettingsActivity.class);
		// Formula index 1 and level index 2; the runner then reports level 3.
		select(settings, R.id.spinner_formule, 1);
		select(settings, R.id.spinner_level, 2);
		settings.findViewById(R.id.button_valider).performClick();
		// 7001 is the result the settings screen gives for a confirmed new game.
		assertEquals(7001, shadowOf(settings).getResultCode());
		giveBack(settings);
		AGameRunner game = game(runner);
		assertEquals(1, game.getmGame_Formule());
		assertEquals(3, game.getmLevel().getLevel());
		// The new game plays by hand at once; the replaced one moves no more.
		assertTrue(((ToggleButton) runner.findViewById(R.id.playPause_button)).isChecked());
		// The replaced runner's holes must not change over three seconds.
		int[] left = Game.getHolesContenu(replaced);
		Host.idle(3000);
		assertArrayEquals(left, Game.getHolesContenu(replaced));
		// Waits up to 100 × 100 ms of looper time until the level has settled who starts.
		for (int i = 0; i < 100 && game.getmLevel().getJetResult() != ILevel.JetResultState.TURN_ON_START; i++) Host.idle(100);
		// A long press on hole 6 plays one turn, so player 1's turn counter becomes 1.
		Host.longPress(runner, game.getHole(6));
		assertEquals(1, game.getPlayer(1).getCounter_turn());

		// Opened on a running game, the settings screen locks the formula; only move rate, starter
		// mode and reflection time change, and the runner and its level stay the same.
		settings = open(R.id.button_game_settings, GameSettingsActivity.class);
		assertFalse(settings.findViewById(R.id.spinner_formule).isEnabled());
		select(settings, R.id.spinner_moveRate, 7);
		select(settings, R.id.spinner_starter_mode, 1);
		((EditText) settings.findViewById(R.id.editText_reflexionTime)).setText("33");
		settings.findViewById(R.id.button_valider).performClick();
		giveBack(settings);
		assertSame(game, game(runner));
		assertEquals(7, game.getmTimeMoveIndex());
		assertEquals(1, game.getModeChoiceStarter());
		assertEquals(33, game.getmTimeReflexion());
		assertEquals(3, game.getmLevel().getLevel());
	}

	@Test
	public void themeOkAndCancel() throws Exception {
		ThemeActivity theme = open(R.id.button_theme, ThemeActivity.class);
		AbsListView grid = theme.findViewById(R.id.gridview_boardtheme);
		// Four themes, with the current one checked on open; OK with no change still returns
		// RESULT_CANCELED.
		assertEquals(4, grid.getCount());
		assertEquals(MyApplication.themeBoard, grid.getCheckedItemPosition());
		theme.findViewById(R.id.button_ok).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(theme).getResultCode());
		giveBack(theme);

		theme = open(R.id.button_theme, ThemeActivity.class);
		// Choosing theme 3 and then cancelling leaves themeBoard at 0.
		click(theme, theme.findViewById(R.id.gridview_boardtheme), 3);
		theme.findViewById(R.id.button_annuler).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(theme).getResultCode());
		assertEquals(0, MyApplication.themeBoard);
		giveBack(theme);

		// Kept to check by identity that the board pictures were rebuilt.
		Bitmap board = MyBitmap.bmp_board;
		theme = open(R.id.button_theme, ThemeActivity.class);
		click(theme, theme.findViewById(R.id.gridview_boardtheme), 3);
		theme.findViewById(R.id.button_ok).performClick();
		// OK after a new choice returns 2001 and already stores theme 3 in the app.
		assertEquals(2001, shadowOf(theme).getResultCode());
		assertEquals(3, MyApplication.themeBoard);
		// Real time for the pictures that are rebuilt off the main thread.
		Thread.sleep(300);
		giveBack(theme);
		assertEquals(3, game(runner).getTheme_board());
		assertNotSame("pictures rebuilt", board, MyBitmap.bmp_board);
	}

	@Test
	public void languageSwitchRelabelsTheGame() {
		Button newGame = runner.findViewById(R.id.button_new_game);
		runner.findViewById(R.id.button_option).performClick();
		Host.idle(50);
		// The language spinner inside the panel acts at once: item 0 gives the French label.
		select(runner, R.id.spinner_language, 0);
		assertEquals("Nouveau jeu", newGame.getText().toString());
		// Closes the panel so that open's own press of the toggle opens it again.
		runner.findViewById(R.id.button_option).performClick();

		LangueActivity language = open(R.id.button_language, LangueActivity.class);
		AbsListView list = language.findViewById(R.id.languelistview);
		assertEquals("FRANÇAIS", list.getAdapter().getItem(0));
		assertEquals("ENGLISH", list.getAdapter().getItem(1));
		// Picking item 1 returns 1001, and the runner relabels its buttons in English.
		click(language, list, 1);
		assertEquals(1001, shadowOf(language).getResultCode());
		giveBack(language);
		assertEquals("New game", newGame.getText().toString());
		assertEquals("Theme", ((Button) runner.findViewById(R.id.button_theme)).getText().toString());
	}

	@Test
	public void resultsShowTheRecordedGamesAndPlayStartsTheChosenLevel() {
		AGameRunner game = game(runner);
		// Two recorded rounds between player 0 and player 1: 10 to 30, then 30 to 20. The screen
		// shows best 30, lowest 20, two turns, one win and no draw.
		int[][] scores = {{10, 30}, {30, 20}};
		for (int[] score : scores) {
			game.getPlayer(0).getmWinBox().setContenu(score[0]);
			game.getPlayer(1).getmWinBox().setContenu(score[1]);
			MyApplication.gameResult.synchronizeResult(game);
		}
		ResultActivity results = open(R.id.button_results, ResultActivity.class);
		assertEquals(results.getString(R.string.bestscore_, 30), text(results, R.id.textView_bestscore));
		assertEquals(results.getString(R.string.lowest_score_, 20), text(results, R.id.textView_lowestScore));
		assertEquals(results.getString(R.string.nturn_, 2), text(results, R.id.textView_nturn));
		assertEquals(results.getString(R.string.nwin_, 1), text(results, R.id.textView_nwin));
		assertEquals(results.getString(R.string.ndraw_, 0), text(results, R.id.textView_ndraw));

		// Formula index 2 has no recorded round, so its turn count is 0.
		select(results, R.id.spinner_formule, 2);
		assertEquals(results.getString(R.string.nturn_, 0), text(results, R.id.textView_nturn));
		// List position 5 is level 6; play returns 3001.
		click(results, results.findViewById(R.id.list_level), 5);
		results.findViewById(R.id.playPause_button).performClick();
		assertEquals(3001, shadowOf(results).getResultCode());
		giveBack(results);
		// The runner now holds a new game at formula 2, level 6, while the earlier game object
		// stays paused.
		assertTrue(game(runner).isRunning());
		assertTrue(game.isPausing());
		assertEquals(2, game(runner).getmGame_Formule());
		assertEquals(6, game(runner).getmLevel().getLevel());
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void soundSwitchesActAtOnceAndQuitSavesTheGame() {
		runner.findViewById(R.id.button_option).performClick();
		// Both switches act at once, setting the app's flags without leaving the panel.
		runner.findViewById(R.id.button_sound).performClick();
		runner.findViewById(R.id.button_sound_background).performClick();
		assertFalse(MyApplication.enable_sound);
		assertFalse(MyApplication.enable_sound_background);
		// Quitting finishes the screen, marks the game to replay and writes it under
		// "current_game".
		runner.findViewById(R.id.button_quitter).performClick();
		assertTrue(runner.isFinishing());
		assertTrue(MyApplication.isToReplay);
		assertNotNull(SaveGame.readObject(runner.getApplicationContext(), "current_game"));
	}
}
