/*
 * Holds the per-level state of a game round: a level number with its derived settings in
 * LevelDefaultVariables, a status, and the jet result, score and counter. Constructors build the
 * settings from a level number and then reset the jet state through initialiser. setLevel
 * delegates to the settings object, which recomputes its timings. CreateLevel and upLevel produce
 * fresh MLevel instances, falling back to level 0 past IGameRunner.TOTAL_OF_LEVELS, and copies go
 * through clone(ALevel).
 */
package com.lorvanex.domino.adji.level;

import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.IGameRunner;

import java.io.Serializable;

public abstract class ALevel implements ILevel, Serializable,Cloneable {
	private static final long serialVersionUID = 1L;
	private JetResultState jetResult;
	private int jetScore=0;
	private int jet_counter;
	private LevelDefaultVariables levelDefaultVariables;
	private int status= 1;
	public ALevel(int niveau){
		levelDefaultVariables=new LevelDefaultVariables(niveau);
		this.initialiser();
	}

	public ALevel(int niveau,AGameRunner board) {
		this(niveau);
	}
	public ALevel(AGameRunner b){
		this(0,b);
	}

	public ALevel() {
		this(0);
	}

	/**
	 * Factory method that creates concrete level objects.
	 */
	public static ALevel CreateLevel(int level) {
		// Only levels above IGameRunner.TOTAL_OF_LEVELS are replaced by level 0; a negative level
		// is passed through unchanged.
		return level>IGameRunner.TOTAL_OF_LEVELS ? new MLevel(0):new MLevel(level);
	}

	/**
	 * Factory method that creates concrete level objects.
	 */
	public static ALevel CreateLevel(AGameRunner board,int level) {
		return new MLevel(level,board);
	}

	@Override
	public synchronized int getLevel() {
		return levelDefaultVariables.getmLevel();
	}

	@Override
	public synchronized void setLevel(int level) {
		// The settings object recomputes its reflexion time and changeable flag from the new
		// number, so custom values set on it earlier are lost.
		levelDefaultVariables.setmLevel(level);
	}

	@Override
	public synchronized int getStatus() {
		return status;
	}

	@Override
	public synchronized void setStatus(int status) {
		this.status = status;
	}

	@Override
	public synchronized ALevel createLevel(int level) {
		return CreateLevel(level);
	}
	public synchronized ALevel upLevel() {
		// Goes through CreateLevel, so from the last level (level equal to TOTAL_OF_LEVELS) the
		// next number exceeds the total and the result is a new level 0.
		return createLevel(this.getLevel()+1);
	}

	@Override
	public synchronized void updatePosition() {
	}

	/**
	 * Final because the constructor calls it; unlike retry it also puts status back to 1.
	 */
	public final void initialiser(){
		this.jetResult=ILevel.JetResultState.TURN_ON_STANDBY;
		this.jetScore=0;
		status=1;
		this.setJet_counter(0);
	}

	@Override
	public synchronized void initialiser(AGameRunner board) {
	}
	/**
	 * @return the jet_counter
	 */
	public synchronized int getJet_counter() {
		return jet_counter;
	}
	/**
	 * @param jetCounter the jet_counter to set
	 */
	public synchronized void setJet_counter(int jetCounter) {
		this.jet_counter = jetCounter;
	}

	public synchronized void resetLevel(){
		this.retry();
	}
	public synchronized void retry(){
		this.jetResult=ILevel.JetResultState.TURN_ON_STANDBY;
		this.jetScore=0;
		this.setJet_counter(0);
	}
	/**
	 * @param newScore the new score that will be added to the actual score
	 */
	public synchronized void addJetScore(int newScore) {
		this.jetScore+=newScore;
	}

	public synchronized void addJet(int newJet) {
		this.jet_counter+=newJet;
	}
	/**
	 * @return the jetResultState
	 */
	public JetResultState getJetResult() {
		return jetResult;
	}
	/**
	 * @param jetResultState the jetResultState to set
	 */
	public synchronized void setJetResult(JetResultState jetResultState) {
		this.jetResult = jetResultState;
	}

	public synchronized int getJetScore() {
		return jetScore;
	}

	public void setJetScore(int jetScore) {
		this.jetScore = jetScore;
	}

	public synchronized void clone(ALevel mLevel){
		if(mLevel==null)return ;
		// The settings object is cloned rather than shared, so a later setLevel on either level
		// leaves the other untouched.
		levelDefaultVariables=mLevel.levelDefaultVariables.clone();
		jet_counter=mLevel.jet_counter;
		jetScore=mLevel.jetScore;
		status=mLevel.status;
		jetResult=mLevel.jetResult;
	}
	public synchronized ALevel clone(){
		// The anonymous subclass is a plain ALevel, not an MLevel; its constructor first builds
		// level 0 defaults, which clone(ALevel) then overwrites.
		ALevel toReturn=new ALevel(){};
		toReturn.clone(this);
		return toReturn;
	}

	/**
	 * @return the levelDefaultVariables
	 */
	public synchronized LevelDefaultVariables getLevelDefaultVariables() {
		return levelDefaultVariables;
	}

	/**
	 * @param levelDefaultVariables the levelDefaultVariables to set
	 */
	public synchronized void setLevelDefaultVariables(LevelDefaultVariables levelDefaultVariables) {
		this.levelDefaultVariables = levelDefaultVariables;
	}
}
