/*
 * Runs the ADJI_YAYA rule set with the shared runner's behaviour unchanged. Each constructor
 * either passes that constant to the base constructor or sets it after delegating. No game logic
 * is overridden here.
 */
package com.lorvanex.domino.adji.main_game;

import com.lorvanex.domino.adji.graphics.AGameViews;
import com.lorvanex.domino.adji.level.ALevel;

public class GameRunnerYaya extends AGameRunner
{

	/**
	 * The no-argument base constructor carries no rule set, so it is assigned here afterwards.
	 */
	public GameRunnerYaya() {
		setmGame_Formule(IGameRunner.ADJI_YAYA);
	}

	public GameRunnerYaya(AGameViews mAGameViews) {
		super(mAGameViews);
		setmGame_Formule(IGameRunner.ADJI_YAYA);
	}

	public GameRunnerYaya(ALevel mALevel) {
		super(mALevel);
		setmGame_Formule(IGameRunner.ADJI_YAYA);
	}

	public GameRunnerYaya(int mNumPlayer, int mModeStarter,
			int mLevelGame, int mTimeReflexion, int mTimeTurn,
			AGameViews mAGameViews) {
		super(IGameRunner.ADJI_YAYA, mNumPlayer, mModeStarter, mLevelGame, mTimeReflexion, mTimeTurn, mAGameViews);
	}

	public GameRunnerYaya(int mNumPlayer, int mModeStarter,
			int mLevelGame, int mTimeReflexion, int mTimeTurn) {
		super(IGameRunner.ADJI_YAYA, mNumPlayer, mModeStarter, mLevelGame, mTimeReflexion, mTimeTurn);
	}

	public GameRunnerYaya(int mNumPlayer, int mLevelGame, int mTimeReflexion,
			int mTimeTurn, AGameViews mAGameViews) {
		super(IGameRunner.ADJI_YAYA, mNumPlayer, mLevelGame, mTimeReflexion, mTimeTurn, mAGameViews);
	}

	public GameRunnerYaya(int mNumPlayer, int mLevelGame, int mTimeReflexion,
			int mTimeTurn) {
		super(IGameRunner.ADJI_YAYA, mNumPlayer, mLevelGame, mTimeReflexion, mTimeTurn);
	}


	public GameRunnerYaya(int mNumPlayer, int mModeStarter, int mLevelGame,
			AGameViews mAGameViews) {
		super(IGameRunner.ADJI_YAYA, mNumPlayer, mModeStarter, mLevelGame, mAGameViews);
	}
	
	public GameRunnerYaya(int mNumPlayer, int mModeStarter, int mLevelGame) {
		super(IGameRunner.ADJI_YAYA, mNumPlayer, mModeStarter, mLevelGame);
	}
	
	public GameRunnerYaya(int mNumPlayer,int mLevelGame, AGameViews mAGameViews) {
		super(IGameRunner.ADJI_YAYA, mNumPlayer, mLevelGame, mAGameViews);
	}
	
	public GameRunnerYaya(int mNumPlayer,int mLevelGame) {
		super(IGameRunner.ADJI_YAYA, mNumPlayer, mLevelGame);
	}
	/**
	 * Adds nothing to the base runner setup.
	 */
	@Override
	public synchronized void setRunners() {
		super.setRunners();
	}
}
