/*
 * Keeps per-level statistics for the player with PLAYER_DOWN_ID: number of tries, wins and draws,
 * and best and worst score, together with the level's goal score and reflexion time. Every
 * constructor and level setter goes through initialize, which reloads the level defaults and sets
 * all counters to zero, so changing level throws away the tally. synchronizeResult adds one
 * finished game's scores. Every instance method locks on the object, so updates and reads from
 * different threads do not interleave.
 */
package com.lorvanex.domino.adji.main_game;

import android.content.Context;
import android.content.res.Resources;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.level.ALevel;
import com.lorvanex.domino.adji.level.LevelDefaultVariables;

import java.io.Serializable;

public class Result implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private int mLevel;
	private int default_win_score;
	private int default_time;
	private int best_score;//meilleur score
	private int worst_score;//pire score
	private int n_essai;//nombre d'essai
	private int n_win;//win
	private int n_draw;//draw
	
	public Result(LevelDefaultVariables level_runner){initialize(level_runner);}
	/**
	 * With a null level, initialize is skipped and every field keeps Java's default of 0.
	 */
	public Result(ALevel level_runner){
		if(level_runner != null) initialize(level_runner.getLevelDefaultVariables());
	}
	public Result(int level_number){initialize(new LevelDefaultVariables(level_number));}
	public Result(){this(IGameRunner.DEFAULT_LEVEL);}
	
	private void initialize(int level){initialize(new LevelDefaultVariables(level));}
	private void initialize(LevelDefaultVariables level_runner){
		mLevel = level_runner.getmLevel();
		default_time = level_runner.getmDefault_time_reflexion();
		default_win_score = level_runner.getDefault_win_score();
		
		// Only the counters are reset here; the level, time and win score come from level_runner
		// just above.
		worst_score = best_score = n_essai = n_win = n_draw = 0;
	}
	
	public synchronized int getmLevel() {
		return mLevel;
	}
	/**
	 * This does more than set the level: it reloads the defaults and sets every counter back to
	 * zero.
	 */
	public synchronized void setmLevel(int mLevel) {
		initialize(mLevel);
	}
	public synchronized void setLevel(ALevel level_) {
		initialize(level_.getLevelDefaultVariables());
	}
	
	//setget
	public synchronized int getBest_score() {
		return best_score;
	}

	public synchronized void setBest_score(int best_score) {
		this.best_score = best_score;
	}

	public synchronized int getN_essai() {
		return n_essai;
	}

	public synchronized void setN_essai(int n_essai) {
		this.n_essai = n_essai;
	}

	public synchronized int getN_win() {
		return n_win;
	}

	public synchronized void setN_win(int n_win) {
		this.n_win = n_win;
	}

	public synchronized int getN_draw() {
		return n_draw;
	}

	public synchronized void setN_draw(int n_draw) {
		this.n_draw = n_draw;
	}

	/**
	 * Example: first game, down 10 and up 15, gives n_essai 1, no win and no draw, best 10 and
	 * worst 10; a second game, down 5 and up 5, counts as a draw and lowers worst to 5. Because
	 * best_score starts at 0, it only changes for scores above 0.
	 */
	public synchronized void synchronizeResult(AGameRunner game) {
		if(game != null){
			n_essai++;
			if(game.getScores(IGameRunner.PLAYER_DOWN_ID) > game.getScores(IGameRunner.PLAYER_UP_ID)) n_win++;
			else if(game.getScores(IGameRunner.PLAYER_DOWN_ID) == game.getScores(IGameRunner.PLAYER_UP_ID)) n_draw++;
			if(game.getScores(IGameRunner.PLAYER_DOWN_ID) > getBest_score()) best_score = game.getScores(IGameRunner.PLAYER_DOWN_ID);
			// The first try sets worst_score, later ones only lower it.
			if(n_essai == 1 || game.getScores(IGameRunner.PLAYER_DOWN_ID) < getWorst_score()) worst_score = game.getScores(IGameRunner.PLAYER_DOWN_ID);
		}
	}
	public synchronized int getWorst_score() {
		return worst_score;
	}
	public synchronized void setWorst_score(int worst_score) {
		this.worst_score = worst_score;
	}
	
	/**
	 * Returns the same value as getWorst_score.
	 */
	public synchronized int showWorst_score(){
		return worst_score;
	}
	
	public synchronized int showBest_score(){
		return best_score;
	}
	
	public synchronized String getGoalMessage(Context context){return getGoalMessage(context.getResources());}
	public synchronized String getGoalMessage(Resources res){return getGoalMessage(res, default_win_score);}
	/**
	 * Passes win_score as the format argument of the text_goal string, for example the level's
	 * default win score.
	 */
	public static String getGoalMessage(Resources res, int win_score){
		return res.getString(R.string.text_goal, win_score);
	}
	public synchronized int getDefault_win_score() {
		return default_win_score;
	}
	public synchronized void setDefault_win_score(int default_win_score) {
		this.default_win_score = default_win_score;
	}
	public synchronized int getDefault_time() {
		return default_time;
	}
	public synchronized void setDefault_time(int default_time) {
		this.default_time = default_time;
	}
	
	
}
