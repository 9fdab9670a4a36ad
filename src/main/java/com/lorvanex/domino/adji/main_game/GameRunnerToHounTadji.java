/*
 * Runs the ADJI_TOHOUNTADJI rule set, where a turn outside the final phase may only start from the
 * on-turn player's hole that matches their turn counter. A human long touch on any other hole
 * shows a toast naming the required hole, numbered from one. Penalty moves and computer moves
 * start straight from the on-turn hole. Once isInFinalPhase is true, each of these overrides
 * defers to the base behaviour.
 */
package com.lorvanex.domino.adji.main_game;

import android.widget.Toast;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.graphics.AGameViews;
import com.lorvanex.domino.adji.level.ALevel;

public class GameRunnerToHounTadji extends AGameRunner
{

	public GameRunnerToHounTadji() {
		setmGame_Formule(IGameRunner.ADJI_TOHOUNTADJI);
	}

	public GameRunnerToHounTadji(AGameViews mAGameViews) {
		super(mAGameViews);
		setmGame_Formule(IGameRunner.ADJI_TOHOUNTADJI);
	}

	public GameRunnerToHounTadji(ALevel mALevel) {
		super(mALevel);
		setmGame_Formule(IGameRunner.ADJI_TOHOUNTADJI);
	}

	public GameRunnerToHounTadji(int mNumPlayer, int mModeStarter,
			int mLevelGame, int mTimeReflexion, int mTimeTurn,
			AGameViews mAGameViews) {
		super(IGameRunner.ADJI_TOHOUNTADJI, mNumPlayer, mModeStarter, mLevelGame,
				mTimeReflexion, mTimeTurn, mAGameViews);
	}

	public GameRunnerToHounTadji(int mNumPlayer, int mModeStarter,
			int mLevelGame, int mTimeReflexion, int mTimeTurn) {
		super(IGameRunner.ADJI_TOHOUNTADJI, mNumPlayer, mModeStarter, mLevelGame,
				mTimeReflexion, mTimeTurn);
	}

	public GameRunnerToHounTadji(int mNumPlayer, int mLevelGame,
			int mTimeReflexion, int mTimeTurn, AGameViews mAGameViews) {
		super(IGameRunner.ADJI_TOHOUNTADJI, mNumPlayer, mLevelGame, mTimeReflexion,
				mTimeTurn, mAGameViews);
	}

	public GameRunnerToHounTadji(int mNumPlayer, int mLevelGame,
			int mTimeReflexion, int mTimeTurn) {
		super(IGameRunner.ADJI_TOHOUNTADJI, mNumPlayer, mLevelGame, mTimeReflexion,
				mTimeTurn);
	}

	public GameRunnerToHounTadji(int mNumPlayer, int mModeStarter, int mLevelGame,
			AGameViews mAGameViews) {
		super(IGameRunner.ADJI_TOHOUNTADJI, mNumPlayer, mModeStarter, mLevelGame, mAGameViews);
	}
	
	public GameRunnerToHounTadji(int mNumPlayer, int mModeStarter, int mLevelGame) {
		super(IGameRunner.ADJI_TOHOUNTADJI, mNumPlayer, mModeStarter, mLevelGame);
	}
	
	public GameRunnerToHounTadji(int mNumPlayer,int mLevelGame, AGameViews mAGameViews) {
		super(IGameRunner.ADJI_TOHOUNTADJI, mNumPlayer, mLevelGame, mAGameViews);
	}
	
	public GameRunnerToHounTadji(int mNumPlayer,int mLevelGame) {
		super(IGameRunner.ADJI_TOHOUNTADJI, mNumPlayer, mLevelGame);
	}

	@Override
	public synchronized void setRunners() {
		super.setRunners();
	}
	
	/**
	 * Returns true unless the final-phase base handler says otherwise. Touches are ignored while
	 * the game is paused, not running, or on a non-human turn.
	 */
	@Override
	public synchronized boolean onLongTouch(float mX, float mY) {
		boolean go_on_clic = true;
		if(isInFinalPhase())
		{
			go_on_clic = super.onLongTouch(mX, mY);
		}
		else{
			if(isPausing() || !isRunning() || !getPlayerOnTurn().isHuman())
				return go_on_clic;
	
			// Only the TURN_ON_START state reacts to touches here; every other state falls through
			// and does nothing.
			switch (getmLevel().getJetResult()) {

			case TURN_ON_START:
				// only the hole matching the turn counter may be played
				int mPos = Game.getPositionInsideBox(mX, mY);
				// For example, with counter_turn 2 only the player's hole at index 2 starts the
				// turn; any other hole shows a message asking for hole 3.
				if(mPos == getPlayerOnTurn().getHoles(getPlayerOnTurn().getCounter_turn()).getPosition())
				{
					startTurn(mPos);
				}
				else{
					Toast.makeText(this.getContext(),
							getContext().getString(R.string.message_tohountadji, 
							(getPlayerOnTurn().getCounter_turn()+1)), Toast.LENGTH_SHORT).show();
				}
				break;
	
			default:
				break;
			}
		}

		return go_on_clic;
	}
	
	/**
	 * Outside the final phase, a penalty simply plays the on-turn hole for the player.
	 */
	@Override
	public synchronized void runPenalty() {
		if(isInFinalPhase())
			super.runPenalty();
		else{
		startTurn(getOnTurnHolePosition());
		}
	}

	/**
	 * Outside the final phase, the computer has no choice to make and plays the on-turn hole.
	 */
	@Override
	public synchronized void startTurnPC() {
		if(isInFinalPhase())
			super.startTurnPC();
		else{
		startTurn(getOnTurnHolePosition());
		}
	}
}
