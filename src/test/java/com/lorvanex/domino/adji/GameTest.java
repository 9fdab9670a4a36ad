/*
 * Plays games in a GameRunnerActivity started with the same settings extras the theme screen
 * writes. Each test goes through start, which builds the activity and keeps its runner. After the
 * filling animation, layOut rewrites the board with the countdown held. The tests then long-press
 * or tap holes through Host and let the timers run with Host.idle. They check hole contents,
 * scores, turn counters, stored results, dialogs and toasts. Player 1 is the human and owns holes
 * 6 to 11. Player 0 owns holes 0 to 5 and is the computer unless the mode is 1, the two-player
 * mode.
 */
package com.lorvanex.domino.adji;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvanex.domino.adji.activities.GameRunnerActivity;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.fragment.FragmentGameRunner;
import com.lorvanex.domino.adji.level.ILevel;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.Game;
import com.lorvanex.domino.adji.main_game.Hole;
import com.lorvanex.domino.adji.main_game.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Playing a game: GameRunnerActivity started with the settings extras, as the theme screen does. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private GameRunnerActivity activity;
	private AGameRunner game;

	/**
	 * The arguments go to Game.saveGameSettingsIntent in the same order, with the last flag set to
	 * true.
	 */
	private void start(int formule, int playerMode, int starter, int levelIndex, int reflexion, int moveIndex) throws Exception {
		Host.launch();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameRunnerActivity.class);
		Game.saveGameSettingsIntent(intent, formule, playerMode, starter, levelIndex, reflexion, moveIndex, true);
		activity = Robolectric.buildActivity(GameRunnerActivity.class, intent).setup().get();
		game = ((FragmentGameRunner) activity.getSupportFragmentManager().findFragmentById(R.id.myfragment)).getGame();
	}

	/** After the filling, with the human (player 1) on turn: lays out the board, scores follow (24 - side). */
	private void layOut(int... holes) {
		// The filling must be finished and the turn at its start before the board is replaced. The
		// countdown is stopped while classer rewrites it, so no timeout move can fire in between.
		Host.idle(1000);
		assertEquals(ILevel.JetResultState.TURN_ON_START, game.getmLevel().getJetResult());
		game.getRunner_timeCounter().stop();
		game.classer(holes);
		game.getRunner_timeCounter().restart();
	}

	/** A long press on a hole of the board, as a finger does. */
	private void longPress(int position) {
		// A long press at the hole's position, sent through Host, as a finger does.
		Host.longPress(activity, game.getHole(position));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void fillingThenCountdownAndTexts() throws Exception {
		start(1, 0, 0, 2, 30, 0);
		// One second is enough for the filling: every hole holds 4, and player 1 is on turn.
		Host.idle(1000);
		int[] four = new int[12];
		Arrays.fill(four, 4);
		assertArrayEquals(four, Game.getHolesContenu(game));
		assertEquals(1, game.getPlayerId_running());
		Host.idle(1000);
		// A 30 s reflection time shows 29 s after one more second; level index 2 is shown as Level
		// 3.
		assertEquals("29 s", text(R.id.textView_message_1));
		assertEquals("Yaya", text(R.id.textView_formule));
		assertEquals("Level 3", text(R.id.textView_game_level));
		assertEquals("Score: 0", text(R.id.textView_score_1));
	}

	/** Each rule set: the human's move ends as the rule's own simulation says, with its capture scored. */
	@Test
	public void humanMoveAndCaptureKpoWlodou() throws Exception {
		start(0, 1, 0, 0, 100, 0);
		// Player 1's holes 6 to 11 hold 1+0+2+2+2+2 = 9, so their score starts at 24 − 9 = 15.
		layOut(2, 2, 2, 2, 5, 2, 1, 0, 2, 2, 2, 2);
		int[] expected = Game.getHolesContenu(game);
		// The expected board comes from the rule function applied to a copy. Here it gives a gain
		// of 6, so the final score is 15 + 6 = 21.
		int gain = Game.resultTurnKpo(expected, 6);
		assertEquals(6, gain);
		longPress(6);
		Host.idle(3000);
		assertArrayEquals(expected, Game.getHolesContenu(game));
		assertEquals(24 - 9 + gain, game.getScores(1));
		assertEquals(0, game.getPlayerId_running());
	}

	@Test
	public void humanMoveAndCaptureYaya() throws Exception {
		start(1, 1, 0, 0, 100, 0);
		// Hole 11's two seeds make holes 0 and 1 hold 2 and 3, a capture of 5. The score is 24 −
		// 22 + 5 = 7.
		layOut(1, 2, 4, 4, 4, 4, 4, 4, 4, 4, 4, 2);
		longPress(11);
		Host.idle(3000);
		assertArrayEquals(new int[]{0, 0, 4, 4, 4, 4, 4, 4, 4, 4, 4, 0}, Game.getHolesContenu(game));
		assertEquals(24 - 22 + 5, game.getScores(1));
	}

	@Test
	public void toHounTadjiPlaysOnlyTheHoleOfTheTurn() throws Exception {
		start(2, 1, 0, 0, 100, 0);
		layOut(2, 4, 4, 4, 4, 4, 6, 4, 4, 4, 2, 2);
		// Hole 7 is not the hole of this turn: a toast refuses it and its 4 seeds stay.
		longPress(7);
		Host.idle(500);
		assertEquals(activity.getString(R.string.message_tohountadji, 1), ShadowToast.getTextOfLatestToast());
		assertEquals(4, game.getHole(7).getContenu());
		longPress(6);
		// Hole 6's six seeds fill holes 7 to 11 and end in hole 0, which goes from 2 to 3 and is
		// taken, so the score is 24 − 22 + 3 = 5.
		Host.idle(3000);
		assertEquals(0, game.getHole(0).getContenu());
		assertEquals(24 - 22 + 3, game.getScores(1));
	}

	@Test
	public void aTapShowsTheHoleCount() throws Exception {
		start(0, 1, 0, 0, 100, 0);
		layOut(2, 2, 2, 2, 5, 2, 1, 0, 2, 2, 2, 2);
		Hole hole = game.getHole(4);
		long t = SystemClock.uptimeMillis();
		// A bare ACTION_DOWN at the centre of hole 4 is a tap, and its toast shows that hole's 5
		// seeds.
		activity.findViewById(R.id.gameboard).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, hole.getXcenter(), hole.getYcenter(), 0));
		assertEquals("5", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void computerAnswersByLevel() throws Exception {
		int[] four = new int[12];
		Arrays.fill(four, 4);
		// Each expected move is searched from the starting board of twelve 4s for player 0, with a
		// fresh copy per search.
		int[][] expected = {Game.bestOneTurnIndexKpo(four.clone(), 0), Game.bestTwoTurnIndexKpo(four.clone(), 0), Game.bestThreeTurnIndexKpo(four.clone(), 0)};
		for (int k = 0; k < 3; k++) {
			// Level indexes 2, 4 and 6 are matched with the one-, two- and three-turn searches in
			// that order. After 800 ms the computer has played once, from the searched hole.
			start(0, 0, 1, 2 + 2 * k, 100, 0);
			Host.idle(800);
			assertEquals(0, game.getPlayerId_running());
			assertEquals(expected[k][0], game.getBegin_position());
			assertEquals(1, game.getPlayer(0).getCounter_turn());
		}
	}

	@Test
	public void countdownRunOutPlaysThePenaltyMove() throws Exception {
		// With a 2 s reflection time, no turn is counted after the 1 s filling. By 3.2 s the
		// countdown has run out and a move has been played for the human, taking seeds off their
		// side.
		start(1, 1, 0, 0, 2, 0);
		Host.idle(1000);
		assertEquals(0, game.getPlayer(1).getCounter_turn());
		Host.idle(2200);
		assertEquals(1, game.getPlayer(1).getCounter_turn());
		assertTrue(Game.getContenu(Game.getHolesContenu(game), 1) < 24);
	}

	@Test
	public void twoPlayersShowNoLevelAndBothPlayByHand() throws Exception {
		start(0, 1, 0, 0, 100, 0);
		layOut(2, 2, 2, 2, 5, 2, 1, 0, 2, 2, 2, 2);
		// In two-player mode the level text is not shown.
		assertNotEquals(View.VISIBLE, activity.findViewById(R.id.textView_game_level).getVisibility());
		longPress(6);
		Host.idle(3000);
		assertEquals(0, game.getPlayerId_running());
		// After the first player's move, player 0 is on turn and has not yet played.
		assertEquals(1, game.getPlayer(0).getCounter_turn() + 1);
		longPress(0);
		Host.idle(3000);
		assertEquals(1, game.getPlayer(0).getCounter_turn());
	}

	@Test
	public void aDrawIsRecordedThenGameOverOffersReplay() throws Exception {
		start(0, 0, 0, 0, 100, 0);
		// The result row for this formula and level is read before play, so the try and draw
		// counters can be compared by difference.
		Result result = MyApplication.gameResult.getResult(0, 0);
		int tries = result.getN_essai(), draws = result.getN_draw();
		layOut(0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 1);
		longPress(6);
		// The single move ends the game at 24 each, which counts as one try and one draw.
		Host.idle(4000);
		assertEquals(24, game.getScores(0));
		assertEquals(24, game.getScores(1));
		assertEquals(tries + 1, result.getN_essai());
		assertEquals(draws + 1, result.getN_draw());
		assertEquals(activity.getString(R.string.text_game_over), text(R.id.textView_game_over));
		// The replay dialog appears after the game-over text. Choosing Replay restarts at level 1
		// with all 48 seeds.
		Host.idle(5500);
		assertEquals(activity.getString(R.string.message_todo), Host.title(ShadowDialog.getLatestDialog()));
		assertEquals(activity.getString(R.string.text_replay), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		Host.idle(1000);
		assertEquals(1, game.getmLevel().getLevel());
		assertEquals(48, Game.getContenuAll(game));
	}

	@Test
	public void aWonLevelGoesToTheNextLevel() throws Exception {
		start(0, 0, 0, 0, 100, 0);
		Result result = MyApplication.gameResult.getResult(0, 0);
		int wins = result.getN_win();
		// This layout differs from the draw only in hole 11, so the same move wins the level.
		layOut(0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0);
		longPress(6);
		Host.idle(3000);
		assertEquals(wins + 1, result.getN_win());
		assertEquals(2, game.getmLevel().getLevel());
		// The next-level dialog shows level 2 and its goal of 25.
		assertEquals(activity.getString(R.string.text_goal, 25), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
		assertEquals(activity.getString(R.string.niveau, 2), Host.title(ShadowDialog.getLatestDialog()));
		// The dialog closes by itself within 6 s, and level 2 starts filled with 48 seeds, waiting
		// for the first move.
		Host.idle(6000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(48, Game.getContenuAll(game));
		assertEquals(ILevel.JetResultState.TURN_ON_START, game.getmLevel().getJetResult());
	}

	@Test
	public void afterTheLastLevelTheLastSessionPlays() throws Exception {
		start(0, 0, 0, 7, 100, 0);
		// Level index 7 is level 8. Winning it puts chosen_game back to 0 and opens no dialog.
		MyApplication.chosen_game = 5;
		layOut(0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0);
		longPress(6);
		Host.idle(3000);
		assertEquals(8, game.getmLevel().getLevel());
		assertEquals(0, MyApplication.chosen_game);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void objectiveTextShowsTheGoalAndStartsNothing() throws Exception {
		start(0, 0, 0, 0, 100, 0);
		Host.idle(1000);
		int[] before = Game.getHolesContenu(game);
		// The goal dialog must leave the board and the level as they were when closed.
		activity.findViewById(R.id.textView_objectif).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		Host.idle(500);
		assertArrayEquals(before, Game.getHolesContenu(game));
		assertEquals(1, game.getmLevel().getLevel());
	}

	@Test
	public void pauseParksTheTimersAndPlayResumesThem() throws Exception {
		// Move index 4 is passed to the settings intent for this run.
		start(0, 0, 0, 0, 100, 4);
		Host.idle(1100);
		View playPause = activity.findViewById(R.id.playPause_button);
		playPause.performClick();
		Host.idle(600);
		int[] paused = Game.getHolesContenu(game);
		// Pausing parks the running timers in a list. While it is not empty, five seconds pass
		// without a seed moving.
		assertFalse(game.getSchedulers_in_pause().isEmpty());
		Host.idle(5000);
		assertArrayEquals(paused, Game.getHolesContenu(game));
		playPause.performClick();
		Host.idle(3000);
		// After Play the parked timers run again, and the board holds all 48 seeds.
		assertEquals(48, Game.getContenuAll(game));
	}

	@Test
	public void soundEffectsFollowTheSoundSwitch() throws Exception {
		// Each media source gets a 100 ms duration so the shadow player can be created.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		start(0, 0, 0, 0, 100, 0);
		activity.findViewById(R.id.button_sound).performClick();
		assertFalse(MyApplication.enable_sound);
		// The field is cleared after switching sound off, so any effect player created during the
		// idle would show as non-null.
		MyApplication.mediaplayer = null;
		Host.idle(500);
		assertNull(MyApplication.mediaplayer);
		activity.findViewById(R.id.button_sound).performClick();
		Host.idle(500);
		// With sound on again, the next effect creates a player.
		assertNotNull(MyApplication.mediaplayer);
	}
}
