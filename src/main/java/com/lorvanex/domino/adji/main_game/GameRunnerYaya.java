package com.lorvanex.domino.adji.main_game;

import com.lorvanex.domino.adji.graphics.AGameViews;
import com.lorvanex.domino.adji.level.ALevel;

/**
 * Runner for the variant with formula code 1. All game rules come from the parent.
 */
public class GameRunnerYaya extends AGameRunner
{

	public GameRunnerYaya() {
		setmGame_Formule(1);
	}

	public GameRunnerYaya(AGameViews mAGameViews) {
		super(mAGameViews);
		setmGame_Formule(1);
	}

	public GameRunnerYaya(ALevel mALevel) {
		super(mALevel);
		setmGame_Formule(1);
	}

	public GameRunnerYaya(int mNumPlayer, int mModeStarter,
			int mLevelGame, int mTimeThunk, int mTimeTurn,
			AGameViews mAGameViews) {
		super(1, mNumPlayer, mModeStarter, mLevelGame, mTimeThunk, mTimeTurn, mAGameViews);
	}

	public GameRunnerYaya(int mNumPlayer, int mModeStarter,
			int mLevelGame, int mTimeThunk, int mTimeTurn) {
		super(1, mNumPlayer, mModeStarter, mLevelGame, mTimeThunk, mTimeTurn);
	}

	public GameRunnerYaya(int mNumPlayer, int mLevelGame, int mTimeThunk,
			int mTimeTurn, AGameViews mAGameViews) {
		super(1, mNumPlayer, mLevelGame, mTimeThunk, mTimeTurn, mAGameViews);
	}

	public GameRunnerYaya(int mNumPlayer, int mLevelGame, int mTimeThunk,
			int mTimeTurn) {
		super(1, mNumPlayer, mLevelGame, mTimeThunk, mTimeTurn);
	}


	public GameRunnerYaya(int mNumPlayer, int mModeStarter, int mLevelGame,
			AGameViews mAGameViews) {
		super(1, mNumPlayer, mModeStarter, mLevelGame, mAGameViews);
	}
	
	public GameRunnerYaya(int mNumPlayer, int mModeStarter, int mLevelGame) {
		super(1, mNumPlayer, mModeStarter, mLevelGame);
	}
	
	public GameRunnerYaya(int mNumPlayer,int mLevelGame, AGameViews mAGameViews) {
		super(1, mNumPlayer, mLevelGame, mAGameViews);
	}
	
	public GameRunnerYaya(int mNumPlayer,int mLevelGame) {
		super(1,mNumPlayer, mLevelGame);
	}
	/**
	 * Only delegates, but holds this runner's lock while the parent sets up its runners.
	 */
	@Override
	public synchronized void setRunners() {
		super.setRunners();
	}
}
