/*
 * Checks the static rule functions of Game on 12-hole boards worked out by hand. Each function
 * sows in place and returns the seeds captured. The look-ahead functions return a pair that the
 * assertions read as [hole, gain].
 */
package com.lorvanex.domino.adji;

import static org.junit.Assert.*;

import com.lorvanex.domino.adji.main_game.Game;

import org.junit.Test;

/** The rule functions the runners and the computer rest on (boards worked out by hand). */
public class GameRulesTest {

	@Test
	public void yayaSowingSkipsTheStartingHole() {
		int[] board = new int[12];
		// 12 seeds from hole 3 go to the 11 other holes once, and the 12th skips hole 3 and lands
		// in hole 4 again, giving 2. Nothing is captured.
		board[3] = 12;
		assertEquals(0, Game.resultTurnYaya(board, 3));
		assertArrayEquals(new int[]{1, 1, 1, 0, 2, 1, 1, 1, 1, 1, 1, 1}, board);
	}

	@Test
	public void yayaCapturesBackwardsUnlessItEmptiesTheOpponent() {
		int[] board = {0, 0, 0, 0, 0, 2, 1, 2, 1, 0, 0, 0};
		// Hole 5's two seeds make holes 6 and 7 hold 2 and 3. Counting backwards, 3 + 2 = 5 are
		// taken, and hole 8's single seed stays.
		assertEquals(5, Game.resultTurnYaya(board, 5));
		assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0}, board);
		int[] last = {0, 0, 0, 0, 0, 2, 1, 2, 0, 0, 0, 0};
		// With hole 8 empty, the same capture would leave the other side bare, so nothing is taken
		// and the board keeps 2 and 3.
		assertEquals(0, Game.resultTurnYaya(last, 5));
		assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0, 2, 3, 0, 0, 0, 0}, last);
	}

	@Test
	public void kpoRelaysAndCapturesOppositeOnlyOnItsOwnSide() {
		int[] capture = {0, 0, 0, 2, 0, 0, 4, 0, 0, 0, 0, 0};
		// Two seeds from hole 3 end in hole 5, which takes the 4 opposite plus its own 1, a gain
		// of 5.
		assertEquals(5, Game.resultTurnKpo(capture, 3));
		assertArrayEquals(new int[]{0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0}, capture);
		int[] relay = {0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0};
		// One seed makes hole 4 hold 2, which are sown on into holes 5 and 6, and no capture
		// follows.
		assertEquals(0, Game.resultTurnKpo(relay, 3));
		assertArrayEquals(new int[]{0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0}, relay);
	}

	@Test
	public void lookAheadWeighsTheOpponentsReply() {
		int[] board = {0, 2, 0, 0, 2, 2, 0, 1, 0, 0, 0, 2};
		// Clones keep the shared board untouched, so every search starts from the same position.
		assertArrayEquals(new int[]{5, 2}, Game.bestOneTurnIndexYaya(board.clone(), 0));
		assertArrayEquals(new int[]{1, 0}, Game.bestTwoTurnIndexYaya(board.clone(), 0));
		assertArrayEquals(new int[]{0, 2, 0, 0, 2, 2, 0, 1, 0, 0, 0, 2}, board);
		// Kpo at three moves: playing 5 lets the reply from 6 take hole 4; playing 4 leaves nothing.
		assertArrayEquals(new int[]{4, 0}, Game.bestThreeTurnIndexKpo(new int[]{0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 1}, 0));
	}
}
