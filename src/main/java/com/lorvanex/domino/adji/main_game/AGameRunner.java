/*
 * Drives one match of a two-player sowing game on an Android board: it owns the two players and
 * their holes, the current level, the turn state and a set of timed steps that animate each phase.
 * A level starts with the filling timer, which deals balls into every hole and then picks the
 * starter through startAfterClassement. Each turn runs as a chain of timers, from countdown to
 * collect, distribution, winning collection and point animation, and each timer's onFinish starts
 * the next. change_turn then calls start for the other player, and start calls endGame once the
 * board can no longer continue. Views, level and runners are shared state, so setGameViews and
 * setRunners must have run before any timer or refresh method is used.
 */
package com.lorvanex.domino.adji.main_game;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.Toast;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.graphics.AGameBoard;
import com.lorvanex.domino.adji.graphics.AGameViews;
import com.lorvanex.domino.adji.graphics.DialogBox;
import com.lorvanex.domino.adji.graphics.MyBitmap;
import com.lorvanex.domino.adji.level.ALevel;
import com.lorvanex.domino.adji.level.ILevel;
import com.lorvanex.domino.adji.level.MLevel;
import com.lorvanex.domino.adji.utile.AScheduleTimer;
import com.lorvanex.domino.adji.utile.PlaySound;
import com.lorvanex.domino.adji.utile.ScheduleTimer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public abstract class AGameRunner implements Serializable,  Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Demo timers exist only after setIsDemo(true) has called setDemoRunners; runDemoSimpleTouche
	 * and runDemoLongTouche use them without a null check.
	 */
	private AScheduleTimer runner_demo_simple_touch = null;

	private AScheduleTimer runner_demo_long_touch = null;

	/**
	 * running is the user-level play state and pausing the current suspension; pauseAuto sets only
	 * pausing, so playAuto can tell a user pause from an automatic one.
	 */
	private boolean running, pausing;
	/**
	 * end_game_status counts end-of-game steps: endGame sets it to 2 for an empty board, and each
	 * end penalty runner adds to it. remainig_Time is in milliseconds, and playerId_running is 0
	 * or 1.
	 */
	private int end_game_status, mGame_Formule, modePlayers, modeChoiceStarter, remainig_Time, playerId_running; 
	/**
	 * mTimeReflexion is in seconds (the countdown multiplies it by 1000), and a negative value
	 * stops change_turn and startAfterClassement from starting a turn. mTimeMove is derived from
	 * mTimeMoveIndex, and the three positions track the hole a turn starts from and the hole it is
	 * sowing into.
	 */
	private int mTimeReflexion, mTimeMove, mTimeMoveIndex, begin_position, current_position, previous_position;
	private float width_BOARD, height, radius_hole;
	private int theme_board;

	private APlayer[] players;

	private ALevel mLevel;

	private boolean isDemo;

	/**
	 * Not serialized and cleared by clone(AGameRunner), so setGameViews must be called again
	 * before any refresh, sound or context call.
	 */
	private transient AGameViews gameViews;
	private FingerDemo mFingerDemo;

	// Schedulers Tasks
	private AScheduleTimer runner_filling_level_balls, runner_timeCounter, runner_collect_simple, runner_distribution, 
	runner_collect_win, runner_goal_message, runner_lose_no_point, runner_game_over, runner_win_points;

	/**
	 * FIFO queue of timers waiting to be resumed; play and playAuto drain it from index 0, and
	 * reset clears it before building new runners.
	 */
	private ArrayList<AScheduleTimer> schedulers_in_pause;

	/**
	 * Default setup: initParams() turns demo mode off, and setPlayers() with modePlayers 0 builds
	 * the human-versus-PC pair. No level is set, so level-dependent calls need setmLevel first.
	 */
	public AGameRunner(){
		running = false;
		pausing = false;
		mGame_Formule = 0;
		modePlayers = 0;
		modeChoiceStarter = 0;
		remainig_Time = 0;
		playerId_running = 0;
		mTimeReflexion = 0;
		setmTimeMoveIndex(IGameRunner.GAMME_MOVEMENT_RATE_DEFAULT_INDEX);
		height = 0;
		theme_board = 0;
		mLevel = null;
		gameViews = null;
		initParams();
		setPlayers();
	}

	public AGameRunner(AGameViews gameViews){
		this();
		setGameViews(gameViews);
	}

	public AGameRunner(ALevel level){
		this();
		setmLevel(level);
	}

	public AGameRunner(int game_formule, int n_players, int starter_mode, int level){
		this(game_formule, n_players, starter_mode, level, null);
	}

	public AGameRunner(int game_formule, int n_players, int level){
		this(game_formule, n_players, level, null);
	}

	public AGameRunner(int game_formule, int n_players, int level, AGameViews gameViews){
		this(game_formule, n_players, 0, level, gameViews);
	}

	/**
	 * The level number only takes effect in mode 0; any other player mode always plays MLevel(9).
	 * The thinking time comes from that level's defaults.
	 */
	public AGameRunner(int game_formule, int n_players, int starter_mode, int level, AGameViews gameViews){
		initParams();
		mGame_Formule = game_formule;
		modeChoiceStarter = starter_mode;
		modePlayers = n_players;
		if(modePlayers == 0){
			setmLevel(new MLevel(level));
		}
		else{
			setmLevel(new MLevel(9));
		}
		setPlayers();
		mTimeReflexion = getmLevel().getLevelDefaultVariables().getmDefault_time_reflexion();
		setmTimeMoveIndex(IGameRunner.GAMME_MOVEMENT_RATE_DEFAULT_INDEX);
		setGameViews(gameViews);
	}

	public AGameRunner(int game_formule, int n_players, int starter_mode, int level, int time_reflexion, int timeMoveIndex){
		this(game_formule, n_players, starter_mode, level, time_reflexion, timeMoveIndex, null);
	}

	public AGameRunner(int game_formule, int n_players, int level, int time_reflexion, int timeMoveIndex){
		this(game_formule, n_players, level, time_reflexion, timeMoveIndex, null);
	}

	public AGameRunner(int game_formule, int n_players, int level, int time_reflexion, int timeMoveIndex, AGameViews gameViews){
		this(game_formule, n_players, 0, level, time_reflexion, timeMoveIndex, gameViews);
	}

	/**
	 * Unlike the five-argument form, the thinking time can come from the caller. In mode 0 it does
	 * only for odd levels, and in other modes always.
	 */
	public AGameRunner(int game_formule, int n_players, int starter_mode, int level, int time_reflexion, int timeMoveIndex, AGameViews gameViews){
		modeChoiceStarter = starter_mode;
		initParams();
		mGame_Formule = game_formule;
		modePlayers = n_players;
		setPlayers();
		if(modePlayers == 0){
			setmLevel(new MLevel(level));
			// Parity check: level 4 keeps the level's default thinking time, while level 3 takes
			// time_reflexion as given.
			if(level % 2 == 0)
				mTimeReflexion = getmLevel().getLevelDefaultVariables().getmDefault_time_reflexion();
			else
				mTimeReflexion = time_reflexion;
		}
		else{
			setmLevel(new MLevel(9));
			mTimeReflexion = time_reflexion;
		}

		setmTimeMoveIndex(timeMoveIndex);
		setGameViews(gameViews);
	}

	/**
	 * Copies the state of another runner into this one without views; the caller must reattach
	 * views with setGameViews. The source's runners and pause list must already exist, because
	 * attacheRunners dereferences them.
	 */
	public void clone( AGameRunner clone){
		end_game_status = clone.end_game_status;
		isDemo = clone.isDemo;
		mFingerDemo =  clone.mFingerDemo;
		gameViews = null;
		mGame_Formule = clone.mGame_Formule;
		modePlayers = clone.modePlayers;
		modeChoiceStarter = clone.modeChoiceStarter;
		playerId_running = clone.playerId_running;
		width_BOARD = clone.width_BOARD;
		height = clone.getHeight();
		radius_hole = clone.radius_hole;
		mTimeReflexion = clone.mTimeReflexion;
		this.setmTimeMoveIndex(clone.mTimeMoveIndex);
		mTimeMove = clone.mTimeMove;
		running = clone.running;
		pausing = clone.pausing;
		theme_board = clone.theme_board;
		// Array clone copies only the references, so both runners share the same APlayer objects
		// and their holes.
		players = clone.players.clone();
		runner_filling_level_balls = clone.runner_filling_level_balls;
		runner_timeCounter = clone.runner_timeCounter;
		runner_collect_simple = clone.runner_collect_simple;
		runner_distribution = clone.runner_distribution;
		runner_collect_win = clone.runner_collect_win;
		runner_goal_message = clone.runner_goal_message;
		runner_lose_no_point = clone.runner_lose_no_point;
		runner_game_over = clone.runner_game_over;
		runner_win_points = clone.runner_win_points;
		schedulers_in_pause  = clone.schedulers_in_pause;
		setmLevel(clone.getmLevel().clone());
		// The timer objects are shared with the source, so they are rebound to this runner here;
		// afterwards they call back into the copy.
		attacheRunners();
	}

	public synchronized boolean isDemo() {
		return isDemo;
	}

	/**
	 * Turning demo on creates a fresh finger and demo timers each time; turning it off drops the
	 * finger, so onDrawGameBoard's isDemo check must stay in step.
	 */
	public synchronized void setIsDemo(boolean isDemo) {
		this.isDemo = isDemo;
		if(this.isDemo){
			mFingerDemo = new FingerDemo();
			setDemoRunners();
		}
		else{
			mFingerDemo = null;
		}
	}

	public synchronized FingerDemo getmFingerDemo() {
		return mFingerDemo;
	}

	public synchronized void setmFingerDemo(FingerDemo mFingerDemo) {
		this.mFingerDemo = mFingerDemo;
	}

	public synchronized int getmTimeMoveIndex() {
		return mTimeMoveIndex;
	}

	/**
	 * mTimeMove is always recomputed from the index, so the index is the source of truth;
	 * setmTimeMove alone would be overwritten at the next index change.
	 */
	public synchronized void setmTimeMoveIndex(int timeMoveIndex) {
		this.mTimeMoveIndex = timeMoveIndex;
		mTimeMove = Game.getMovementRate(mTimeMoveIndex);
	}

	public synchronized int getModePlayers() {
		return modePlayers;
	}

	public synchronized void setModePlayers(int modePlayers) {
		this.modePlayers = modePlayers;
	}

	public synchronized int getModeChoiceStarter() {
		return modeChoiceStarter;
	}

	public synchronized void setModeChoiceStarter(int modeChoiceStarter) {
		this.modeChoiceStarter = modeChoiceStarter;
	}

	public AScheduleTimer getRunner_game_over() {
		return runner_game_over;
	}

	public void setRunner_game_over(AScheduleTimer runner_game_over) {
		this.runner_game_over = runner_game_over;
	}


	public synchronized AScheduleTimer getRunner_filling_level_balls() {
		return runner_filling_level_balls;
	}

	public synchronized void setRunner_filling_level_balls(AScheduleTimer runner_filling_level_balls) {
		this.runner_filling_level_balls = runner_filling_level_balls;
	}

	public synchronized AScheduleTimer getRunner_collect_simple() {
		return runner_collect_simple;
	}

	public synchronized void setRunner_collect_simple(AScheduleTimer runner_collect_simple) {
		this.runner_collect_simple = runner_collect_simple;
	}

	public synchronized AScheduleTimer getRunner_collect_win() {
		return runner_collect_win;
	}

	public synchronized void setRunner_collect_win(AScheduleTimer runner_collect_win) {
		this.runner_collect_win = runner_collect_win;
	}

	// Positions 0-5 belong to player 0, positions 6-11 to player 1
	public synchronized Hole getHole(int i){
		// Indices outside 0..NOMBRE_CASES_TOTAL-1 return null instead of throwing, so callers that
		// dereference the result must pass a valid position.
		if(i<0 || i >=IGameRunner.NOMBRE_CASES_TOTAL) return null;
		return (i<IGameRunner.NOMBRE_CASES_PAR_JOUEUR)? players[0].getHoles()[i] : players[1].getHoles()[i-IGameRunner.NOMBRE_CASES_PAR_JOUEUR];
	}


	public synchronized APlayer[] getPlayers(){
		return players;
	}

	/**
	 * Hole screen positions are recomputed for the new players, so replacing the array keeps
	 * drawing and hit tests in step.
	 */
	public synchronized void setPlayers(APlayer[] players){
		this.players = players;
		setPositionHoles();
	}

	public synchronized APlayer getPlayer(int id){
		return this.players[id];
	}

	public synchronized void setPlayers(APlayer player, int id){
		this.players[id] = player;
	}

	/**
	 * Rebuilds both players from modePlayers: in mode 0 player 0 is built with false and player 1
	 * with true, and in mode 1 both are built with true. Any other mode leaves the array entries
	 * null.
	 */
	public synchronized void setPlayers() {
		players = new APlayer[IGameRunner.NOMBRE_JOUEUR];
		switch(modePlayers){
		case 0: //Human vs PC
			setPlayers(
					new APlayer( 0, false) {
					}, 
					0);
			setPlayers(
					new APlayer( 1, true) {
					}
					, 1);
			break;
		case 1 : //Human vs Human
			for(int i =0; i< IGameRunner.NOMBRE_JOUEUR; i++){
				setPlayers(new APlayer(i, true) {
				}, i);
			}
			break;
		}
		setPositionHoles();
	}

	public synchronized int getmGame_Formule() {
		return mGame_Formule;
	}

	public synchronized void setmGame_Formule(int mGame_Formule) {
		this.mGame_Formule = mGame_Formule;
	}

	public synchronized int getmTimeReflexion() {
		return mTimeReflexion;
	}

	public synchronized void setmTimeReflexion(int mTimeReflexion) {
		this.mTimeReflexion = mTimeReflexion;
	}

	public synchronized int getmTimeMove() {
		return mTimeMove;
	}

	public synchronized void setmTimeMove(int mTimeMove) {
		this.mTimeMove = mTimeMove;
	}

	public synchronized int getPrevious_position() {
		return previous_position;
	}

	public synchronized void setPrevious_position(int previous_position) {
		this.previous_position = previous_position;
	}

	public synchronized int getCurrent_position() {
		return current_position;
	}

	public synchronized void setCurrent_position(int current_position) {
		this.current_position = current_position;
	}

	public synchronized int getBegin_position() {
		return begin_position;
	}

	public synchronized void setBegin_position(int begin_position) {
		this.begin_position = begin_position;
	}

	public synchronized int getRemainig_Time() {
		return remainig_Time;
	}

	public synchronized void setRemainig_Time(int time) {
		this.remainig_Time = time;
	}

	private void setRemainig_Time() {
		this.remainig_Time = getmLevel().getLevelDefaultVariables().getmDefault_time_reflexion();
	}

	public synchronized int getPlayerId_running() {
		return playerId_running;
	}

	public synchronized void setPlayerId_running(int playerId_running) {
		this.playerId_running = playerId_running;
	}

	/**
	 * Passes the turn to the other id (0 becomes 1, 1 becomes 0) through start, which also checks
	 * whether the game can continue; a negative thinking time stops turns entirely.
	 */
	public synchronized void  change_turn(){
		if(getmTimeReflexion() >= 0){
			start(1 - playerId_running);
		}
	}

	public synchronized ALevel getmLevel() {
		return mLevel;
	}

	public synchronized void setmLevel(ALevel level) {
		this.mLevel = level;
	}

	/**
	 * params is indexed by player id and must hold at least NOMBRE_JOUEUR entries.
	 */
	public synchronized void setScores(int[] params) {
		for(int i = 0 ; i < IGameRunner.NOMBRE_JOUEUR; i++){
			players[i].setScore(params[i]);
		}
	}

	public synchronized int getScores(int i) {
		return players[i].getScore();
	}

	public synchronized AGameBoard getGameboard() {
		return gameViews.getGameboard();
	}

	public synchronized AGameViews getGameViews() {
		return gameViews;
	}

	/**
	 * Links both ways: the board gets this runner as its stage, so board touches and draws reach
	 * this object. Null is accepted and simply unlinks.
	 */
	public synchronized void setGameViews(AGameViews gameViews) {
		this.gameViews = gameViews;
		if(this.gameViews != null){
			this.gameViews.getGameboard().setGame_Stage(this);
		}
	}

	public synchronized float getWidth_BOARD() {
		return width_BOARD;
	}

	public synchronized void setWidth_BOARD(float width_BOARD) {
		this.width_BOARD = width_BOARD;
	}

	public synchronized float getRadius_hole() {
		return radius_hole;
	}

	public synchronized void setRadius_hole(float radius_hole) {
		this.radius_hole = radius_hole;
	}

	public synchronized float getHeight() {
		return height;
	}

	public synchronized void setHeight(float height) {
		this.height = height;
	}

	public synchronized boolean isRunning() {
		return running;
	}

	public synchronized void setRunning(boolean running) {
		this.running = running;
	}

	public synchronized boolean isPausing() {
		return pausing;
	}

	public synchronized void setPausing(boolean pausing) {
		this.pausing = pausing;
	}

	public synchronized void refreshBoard(){
		gameViews.refreshGameBoard();
	}

	public synchronized int getTheme_board() {
		return theme_board;
	}

	public synchronized void setTheme_board(int theme_board) {
		this.theme_board = theme_board;
	}

	public synchronized ArrayList<AScheduleTimer> getSchedulers_in_pause() {
		return schedulers_in_pause;
	}

	public synchronized void setSchedulers_in_pause(
			ArrayList<AScheduleTimer> schedulers_in_pause) {
		this.schedulers_in_pause = schedulers_in_pause;
	}		

	public synchronized AScheduleTimer getRunner_lose_no_point() {
		return runner_lose_no_point;
	}

	public synchronized void setRunner_lose_no_point(
			AScheduleTimer runner_lose_no_point) {
		this.runner_lose_no_point = runner_lose_no_point;
	}

	public synchronized AScheduleTimer getRunner_goal_message() {
		return runner_goal_message;
	}

	public synchronized void setRunner_goal_message(
			AScheduleTimer runner_goal_message) {
		this.runner_goal_message = runner_goal_message;
	}

	public synchronized AScheduleTimer getRunner_win_points() {
		return runner_win_points;
	}

	public synchronized void setRunner_win_points(
			AScheduleTimer runner_win_points) {
		this.runner_win_points = runner_win_points;
	}

	public AScheduleTimer getRunner_distribution() {
		return runner_distribution;
	}

	public synchronized void setRunner_distribution(
			AScheduleTimer runner_distribution) {
		this.runner_distribution = runner_distribution;
	}

	public AScheduleTimer getRunner_timeCounter() {
		return runner_timeCounter;
	}

	public synchronized void setRunner_timeCounter(
			AScheduleTimer runner_timeCounter) {
		this.runner_timeCounter = runner_timeCounter;
	}

	/**
	 * Board dimensions are copied from Game's static values at construction time. end_game_status
	 * restarts at 0, and setIsDemo rebuilds or drops the demo finger.
	 */
	public final synchronized  void initParams(boolean isDemo){
		width_BOARD = Game.board_width;
		height = Game.board_height;
		radius_hole = Game.radius_hole;
		end_game_status = 0;

		setIsDemo(isDemo);
	}

	public final synchronized void initParams(){
		initParams(false);
	}

	public synchronized void runTimeOut(){	
		updateOut(R.string.timeOut);	
	}

	/**
	 * Needs setRunners to have run, since runner_lose_no_point is used directly. The message id is
	 * shown in the player text box, and when the timer finishes updateJetResult decides the
	 * outcome.
	 */
	public synchronized void updateOut(int messageId){	
		runner_lose_no_point.initialize(messageId);
		PlaySound.playSoundLose(getGameboard().getContext().getApplicationContext());
		runner_lose_no_point.start();	
	}

	/**
	 * Only a GAME_OVER jet result settles the level; otherwise the jet score is cleared and the
	 * texts are refreshed. The bottom player's score decides: above the top score levels up, equal
	 * draws, below retries.
	 */
	public synchronized void updateJetResult(){
		if(getmLevel().getJetResult() == ILevel.JetResultState.GAME_OVER ){
			if(getScores(IGameRunner.PLAYER_DOWN_ID) > getScores(IGameRunner.PLAYER_UP_ID)){
				getmLevel().setStatus(IGameRunner.STAGE_UP);
			}
			else if(getScores(IGameRunner.PLAYER_DOWN_ID) == getScores(IGameRunner.PLAYER_UP_ID)){
				getmLevel().setStatus(IGameRunner.STAGE_DRAW);
			}
			else{
				getmLevel().setStatus(IGameRunner.STAGE_RETRY);
			}
			// The result is recorded before the switch, so the stored result reflects the status
			// just set even if the next step ends the session.
			MyApplication.gameResult.synchronizeResult(this);
			switch(mLevel.getStatus()){
			case IGameRunner.STAGE_RETRY:
			case IGameRunner.STAGE_DRAW:
				//Game over and retry level
				runner_game_over.restart();
				break;

			case IGameRunner.STAGE_UP:
				if(upgradeLevel()){
					refreshLevelData();
					runner_goal_message.restart();
				}
				else{ // Otherwise, game is finished
					getGameViews().getmFragment().playLastSession();
				}
				break;
			}

		}
		else{
			getmLevel().setJetScore(0);
			refreshTextViewData();
		}
	}

	/**
	 * Moves mLevel to upLevel() when there is a next level (up to TOTAL_OF_LEVELS) and tells
	 * whether it did; after the last level updateJetResult takes its else branch.
	 */
	public synchronized boolean upgradeLevel(){
		// Go to the next level
		if(mLevel == null || mLevel.getLevel() >= IGameRunner.TOTAL_OF_LEVELS) return false;
		setmLevel(mLevel.upLevel());
		return true;
	}

	/**
	 * Retries the current level and then tells the fragment to show its play state, in that order
	 * so the texts shown match the retried level.
	 */
	public synchronized void resetLevelFree(){
		//Setting the replay...free
		getmLevel().retry();
		refreshTextViewData();
		getGameViews().getmFragment().setGamePlayOrPauseState(true);
	}

	public synchronized void setJetScoreMessageBox(){
		getGameViews().setJetScoreMessageBox(this);
	}

	public synchronized void cleanPlayerShower(){
		for(int i = 0 ; i < IGameRunner.NOMBRE_JOUEUR; i++){
			cleanPlayerShower(i);
		}
	}

	public synchronized void cleanPlayerShower(int i){
		getGameViews().cleanPlayerShower(i);
	}

	/**
	 * Needs views whose fragment is attached to an activity; every sound call made by the timers
	 * goes through this.
	 */
	public synchronized Context getContext(){
		return gameViews.getmFragment().getActivity().getApplicationContext();
	}

	/**
	 * Builds a new set of step timers bound to this runner and empties the pause queue. reset
	 * calls it, so timers from an earlier round are replaced rather than reused.
	 */
	public synchronized void setRunners(){
		schedulers_in_pause = new ArrayList<AScheduleTimer>();

		// Level filling: one tick per hole index, and at each tick both players drop
		// DEFAULT_NOMBRE_BILLES_PAR_CASE balls into their hole at that index.
		runner_filling_level_balls = new ScheduleTimer(0, getmTimeMove(), this){

			private int counter = 0;
			@Override
			public synchronized void initialize(){
				super.initialize();
				counter = 0;
			}

			@Override
			public synchronized void start(){
				// The delay is reread at each start, so a movement rate changed between rounds
				// takes effect on the next run.
				setDelai(getmTimeMove());
				refreshBoard();
				refreshTextViewData();
				prepareClassement();
				super.start();
			}

			@Override
			public synchronized void onTick(long millisUntilFinished) {
				// After NOMBRE_CASES_PAR_JOUEUR ticks every hole has been filled; the hands are
				// paused and the timer finishes instead of dealing further.
				if(counter >= IGameRunner.NOMBRE_CASES_PAR_JOUEUR){
					for(int i=0; i < IGameRunner.NOMBRE_JOUEUR; i++){
						players[i].getPlayerHand().pause();
					}
					PlaySound.playSoundResting(getContext());
					refreshBoard();
					finish();
				}
				else{
					for(int i=0; i < IGameRunner.NOMBRE_JOUEUR; i++){
						players[i].getPlayerHand().classBalls(players[i].getHoles()[counter], IGameRunner.DEFAULT_NOMBRE_BILLES_PAR_CASE);
					}
					PlaySound.playSoundDistributionMore(getContext());
					refreshBoard();
					refreshInBothHands();
					counter++;
				}
			}

			// Clearing the hand displays before choosing the starter keeps the filling counts off
			// screen when the first turn is announced.
			@Override
			public synchronized void onFinish(){
				cleanPlayerShower();
				startAfterClassement();

			}
		};

		// Thinking countdown: the 10000 ms given here is replaced in initialize by mTimeReflexion
		// seconds, and each 100 ms tick lowers remainig_Time.
		runner_timeCounter = new ScheduleTimer(10000, 100, this){

			@Override
			public synchronized void initialize(){
				// With mTimeReflexion 15, the total becomes 15000 ms and remainig_Time starts at
				// 15000, so the display starts at 15 seconds.
				setTotalTime(getmTimeReflexion() * 1000);
				setRemainig_Time((int) getTotalTime());
				super.initialize();
			}

			@Override
			public synchronized void start(){
				prepareCountDown();
				getmLevel().setJetResult(ILevel.JetResultState.TURN_ON_START);
				super.start();
			}

			@Override
			public synchronized void onTick(long millisUntilFinished) {
				// Decreases by the tick delay rather than using millisUntilFinished, so
				// remainig_Time follows the ticks actually run.
				remainig_Time -= getDelai();
				refreshCountDownData();
			}

			@Override
			public synchronized void onFinish() {
				cleanPlayerShower(getPlayerId_running());
				runPenalty();
			}			
		};

		// Collection step: the first tick empties the starting hole into the player's hand, and
		// the next tick sees it empty and finishes, which hands over to distribution.
		runner_collect_simple = new ScheduleTimer(0, getmTimeMove(), this){

			@Override
			public synchronized void initialize(){
				super.initialize();	
			}

			@Override
			public synchronized void start(){
				setDelai(getmTimeMove());
				super.start();
			}

			@Override
			public synchronized void onTick(long millisUntilFinished) {
				// An empty starting hole ends the step at once; distribution then starts with
				// whatever the hand holds.
				if(getHole(begin_position).isEmpty()){
					finish();
				}
				else{
					// current_position is reset to the starting hole so distribution sows from the
					// hole after it.
					getPlayerOnTurn().getPlayerHand().collectAll(getHole(begin_position));
					current_position = begin_position ;
					PlaySound.playSoundCollect(getContext());
					refreshBoard();	
					refreshInOneHand();	
				}
			}

			@Override
			public synchronized void onFinish() {
				runner_distribution.restart();
			}		
		};
		
		// Sowing step: each tick moves one hole forward and drops a single ball until the hand is
		// empty, and then endTurnOrContinue judges the last hole.
		runner_distribution = new ScheduleTimer(0, getmTimeMove(), this){

			@Override
			public synchronized void initialize(){
				super.initialize();				
			}

			@Override
			public synchronized void start(){
				setDelai(getmTimeMove());
				super.start();
			}

			@Override
			public synchronized void onTick(long millisUntilFinished) {
				if(getPlayerOnTurn().getPlayerHand().isEmpty()){
					finish();
				}
				else{
					current_position = Game.next(current_position);
					// The starting hole is never sown into; if the walk comes back to it, the ball
					// goes one hole further.
					toskipOrNot();	
					getPlayerOnTurn().getPlayerHand().giveBallsTo(getHole(current_position), 1);
					PlaySound.playSoundDistributionOne(getContext());
					refreshBoard();
					refreshInOneHand();	
				}
			}

			@Override
			public synchronized void onFinish() {
				endTurnOrContinue();
			}		
		};

		// Capture step: each tick canWin takes one winning hole from the opponent's side and steps
		// backward, and the first tick that takes nothing finishes the step.
		runner_collect_win = new ScheduleTimer(0, getmTimeMove(), this){

			@Override
			public synchronized void initialize(){
				super.initialize();			
			}

			@Override
			public synchronized void start(){
				setDelai(getmTimeMove());
				super.start();
			}

			@Override
			public synchronized void onTick(long millisUntilFinished) {
				if(!canWin()){
					finish();
				}
			}

			@Override
			public synchronized void onFinish() {
				// The jet score is the number of balls captured, read before the hand is banked
				// into the win box.
				getmLevel().setJetScore(getPlayerOnTurn().getPlayerHand().getContenu());

				getPlayerOnTurn().getPlayerHand().giveAll(getPlayerOnTurn().getmWinBox());
				PlaySound.playSoundDistributionMore(getContext());
				refreshBoard();
				runWinningAnimation();
			}		
		};

		// Goal dialog: it shows only when the timer reports itself free. Instead of super.start it
		// posts itself to its handler, and when it finishes it closes the dialog.
		runner_goal_message = new ScheduleTimer(IGameRunner.DEFAULT_GOAL_SHOW_TIME, 100, this){

			private transient DialogBox dialog = null;

			@Override
			public synchronized void start(){
				if(isfree()){
					dialog = DialogBox.goalMessage(this.getGame(), this.getGame().getGameViews().getmFragment().getActivity());
					dialog.show();
					// The dialog is created only in this branch, so onFinish relies on start
					// having passed the isfree check.
					this.getHandler().post(this);
				}
			}

			@Override
			public synchronized void onTick(long millisUntilFinished) {
			}

			@Override
			public synchronized void onFinish() {
				dialog.cancel();
			}	
		};

		// Point animation: it blinks the player text on each tick, then banks the hand, refreshes
		// the score and passes the turn.
		runner_win_points = new ScheduleTimer(IGameRunner.DEFAULT_INCREMENT_POINTS_TIME, IGameRunner.DEFAULT_INCREMENT_POINTS_DELAI, this){
			private boolean enabled = true;
			@Override
			public synchronized void start(){
				prepareWinPointMessage();
				super.start();
			}

			@Override
			public synchronized void initialize(){
				super.initialize();
			}

			@Override
			public synchronized void onTick(long millisUntilFinished) {
				getGameViews().enableTextPlayer(AGameRunner.this, enabled);
				enabled = !enabled;
			}

			// The jet score is reset before change_turn so the next turn starts from 0 captured
			// balls.
			@Override
			public synchronized void onFinish() {
				restPlayerHand();
				refreshLevelScoreData();
				getmLevel().setJetScore(0);
				change_turn();
			}		
		};

		// Blinks the message set by initialize for 1000 ms at 100 ms ticks, which gives about ten
		// toggles, and then settles the result through updateJetResult.
		runner_lose_no_point = new ScheduleTimer(1000, 100, this){
			private boolean enabled = true;
			private int increment_score = 0;
			@Override
			public synchronized void start(){
				getGameViews().setText_box_players_MessageId(increment_score, AGameRunner.this);
				prepareNoPointMessage();
				super.start();
			}

			@Override
			public synchronized void initialize(int messageId){
				super.initialize();
				increment_score = messageId;
				getGameViews().setText_box_players_MessageId(increment_score, AGameRunner.this);
			}	

			@Override
			public synchronized void onTick(long millisUntilFinished) {
				getGameViews().enableTextPlayer(AGameRunner.this, enabled);
				enabled = !enabled;
			}

			@Override
			public synchronized void onFinish() {
				updateJetResult();
			}		
		};

		// End-of-game display: start marks GAME_OVER and sets the winner and loser texts, the
		// ticks blink them for 5000 ms, and onFinish leaves them visible before handing over to
		// the views.
		runner_game_over = new ScheduleTimer(5000, 100, this){

			private boolean enabled = true;

			@Override
			public synchronized void start(){
				setGameOver();
				super.start();
			}

			@Override
			public synchronized void onTick(long millisUntilFinished) {
				getGameViews().enableTextWin(AGameRunner.this, enabled);
				enabled = !enabled;
			}

			@Override
			public synchronized void onFinish() {
				getGameViews().enableTextWin(AGameRunner.this, true);
				getGameViews().todoAfterGameOver();
			}
		};
	}

	/**
	 * Two emulated touches, each pressing the finger at begin_position when it starts: a short one
	 * of 500 ms that ends in a board touch, and a long one of 1500 ms that ends in a long touch.
	 */
	public synchronized void setDemoRunners(){
		// Simple touch in demo mode
		runner_demo_simple_touch = new ScheduleTimer(500, 500, this){
			@Override
			public synchronized void start(){
				getmFingerDemo().down(AGameRunner.this, getBegin_position());
				super.start();
			}

			@Override
			public synchronized void onFinish() {
				getmFingerDemo().onTouchBoard(AGameRunner.this);
			}		
		};

		// Long touch in demo mode
		runner_demo_long_touch = new ScheduleTimer(1500, 1500, this){
			@Override
			public synchronized void start(){
				getmFingerDemo().down(AGameRunner.this, getBegin_position());
				super.start();
			}

			@Override
			public synchronized void onFinish() {
				getmFingerDemo().onLongTouch(AGameRunner.this);
			}		
		};
	}

	public synchronized void runDemoSimpleTouche(int begin_position){
		setBegin_position(begin_position);	
		runner_demo_simple_touch.restart();
	}

	/**
	 * TURN_ON_START is set first because onLongTouch in this class starts a turn only in that
	 * state.
	 */
	public synchronized void runDemoLongTouche(int begin_position){
		setBegin_position(begin_position);	
		getmLevel().setJetResult(ILevel.JetResultState.TURN_ON_START);
		runner_demo_long_touch.restart();
	}

	/**
	 * Example: sowing from hole 3 with enough balls to go round lands on 3 again, and this moves
	 * it to the hole after 3.
	 */
	public synchronized void toskipOrNot() {
		if (getCurrent_position() == getBegin_position()) {
			setCurrent_position(Game.next(getCurrent_position()));
		}
	}

	/**
	 * Pauses the chosen hand and clears both players' displays.
	 */
	public synchronized void restPlayerHand(int playerId){
		players[playerId].getPlayerHand().pause();
		PlaySound.playSoundResting(getContext());
		refreshBoard();
		cleanPlayerShower();
	}

	public synchronized void restPlayerHand(){
		restPlayerHand(playerId_running);
	}
	
	public synchronized void restPlayers(){
		for(int i =0; i< IGameRunner.NOMBRE_JOUEUR; i++){
			players[i].getPlayerHand().pause();
		}
		PlaySound.playSoundResting(getContext());
		refreshBoard();
		cleanPlayerShower();	
	}

	public synchronized void pauseHands() {
		for(int i = 0; i < getPlayers().length; i++){
			getPlayer(i).getPlayerHand().pause();
		}
	}

	/**
	 * Re-targets the paused timers and every turn timer at this runner; the runner fields must be
	 * non-null, which setRunners guarantees.
	 */
	public synchronized void attacheRunners(){
		for(int i = 0; i < schedulers_in_pause.size(); i++){
			schedulers_in_pause.get(i).setGame(this);
		}
		runner_timeCounter.setGame(this);
		runner_distribution.setGame(this);
		runner_filling_level_balls.setGame(this);
		runner_collect_simple.setGame(this);
		runner_collect_win.setGame(this);
		runner_goal_message.setGame(this);
		runner_win_points.setGame(this);
		runner_lose_no_point.setGame(this);
		runner_game_over.setGame(this);
	}
	
	public synchronized void ejectHoleBalls(){
	}

	/**
	 * Builds a new level object for the given number, refreshes the texts and board, and then
	 * shows the goal dialog for it.
	 */
	public synchronized void resetGame(int level){
		setmLevel(ALevel.CreateLevel(this, level));
		refreshTextViewData();
		refreshBoard();
		getRunner_goal_message().restart();
	}

	public synchronized void resetGame(){
		resetGame(1);
	}

	/**
	 * Only flags are set here; timers waiting to resume are kept in schedulers_in_pause until play
	 * is called.
	 */
	public synchronized void pause(){
		setRunning(false);
		setPausing(true);
	}

	public synchronized void pauseAuto(){
		setPausing(true);
	}

	/**
	 * Resumes in queue order and removes each timer before starting it, so a timer that re-queues
	 * itself while starting is not started twice in this pass.
	 */
	public synchronized void play(){
		setRunning(true);
		setPausing(false);
		while(!schedulers_in_pause.isEmpty()){
			schedulers_in_pause.remove(0).start();
		}
	}

	/**
	 * Resumes only when the user has not paused, so an automatic resume cannot override a user
	 * pause.
	 */
	public synchronized void playAuto(){
		if(isRunning()){
			setPausing(false);
			while(!schedulers_in_pause.isEmpty()){
				schedulers_in_pause.remove(0).start();
			}
		}
	}

	@Override
	public AGameRunner clone(){
		return null;
	}

	public synchronized boolean onTouchBoardEvent(MotionEvent event) {
		return onTouch(event.getX(), event.getY(), event.getAction());
	}

	public synchronized boolean onTouchJetEvent(float x, float y, int actionMask) {
		return true;
	}

	/**
	 * Shows the ball count of the touched hole in a short toast; it does not change the board or
	 * the turn.
	 */
	public synchronized boolean onTouch(float x, float y, int actionMask) {

		int position = Game.getPositionInsideBox(x, y);
		if(position >= 0 && position < 48)
		Toast.makeText(getContext(),
				Integer.toString(getHole(position).getContenu()), Toast.LENGTH_SHORT)
				.show();

		return true;
	}

	/**
	 * Chooses the starting hole for a human: the game must be running and not paused, the turn
	 * must be in TURN_ON_START, and the hole must lie on the running player's side and hold at
	 * least one ball.
	 */
	public synchronized boolean onLongTouch(float x, float y) {
		if(!isPausing()){
			if(isRunning() && getPlayerOnTurn().isHuman()){
				switch(getmLevel().getJetResult()){
				case TURN_ON_START :
					int position= Game.getPositionInsideBox(x, y);
					if(Game.isInsidePlayer(position, playerId_running) && getHole(position).getContenu() > 0){
						startTurn(position);
					}
					break;	
				default:
					break;
				}
			}
		}
		return true;
	}

	/**
	 * Drawing order matters: board first, then the holes of both players, then both hands on top,
	 * and the demo finger last so it stays visible.
	 */
	public synchronized void onDrawGameBoard(Canvas canvas) {
		canvas.drawBitmap(MyBitmap.bmp_board, 0, 0, null);
		if(players!=null){
			for(int i=0; i<IGameRunner.NOMBRE_JOUEUR; i++){
				players[i].drawBitmapHole(canvas);
			}

			for(int i=0; i<IGameRunner.NOMBRE_JOUEUR; i++){
				players[i].getPlayerHand().drawBitmap(canvas, this);
			}
		}

		if(isDemo)mFingerDemo.drawBitmap(canvas);
	}

	public final synchronized void setPositionHoles() {
		Game.setPositionHoles(this);
	}

	public synchronized APlayer playerDown(){
		return this.players[IGameRunner.PLAYER_DOWN_ID];
	}

	public synchronized APlayer playerUp(){
		return this.players[IGameRunner.PLAYER_UP_ID];
	}

	public synchronized APlayer getPlayerOnTurn(){
		return getPlayer(playerId_running);
	}

	/**
	 * Mode 0 starts with player 1, mode 1 with player 0 and mode 2 at random; any other value
	 * keeps the current playerId_running.
	 */
	public synchronized void setPlayerStarter() {
		switch(modeChoiceStarter){
		case 0:
			playerId_running = 1;
			break;
		case 1:
			playerId_running = 0;
			break;
		case 2:
			playerId_running = randomPlayerStarterIndexChoice();
			break;
		}

	}


	public synchronized int randomPlayerStarterIndexChoice(){
		return new Random().nextInt(2);
	}

	/**
	 * Called when the filling step finishes; a negative thinking time leaves the game waiting with
	 * no turn started.
	 */
	public synchronized void startAfterClassement() {
		if(getmTimeReflexion() >= 0){
			setPlayerStarter();
			annonceTurn();
		}
	}

	/**
	 * Marks the turn as going and stops the countdown before moving any balls, so a timeout cannot
	 * fire a penalty turn during this one. The turn counter then rises and collection starts.
	 */
	public synchronized void startTurn(int begin_position) {
		getmLevel().setJetResult(ILevel.JetResultState.TURN_ON_GOING);
		runner_timeCounter.stop();
		setBegin_position(begin_position);
		this.current_position = this.begin_position;
		getPlayerOnTurn().increment_turn();
		getRunner_collect_simple().restart();
	}

	/**
	 * The penalty for a timeout is that a hole is picked at random for the player.
	 */
	public synchronized void runPenalty(){
		randomStartTurn();
	}

	public synchronized void randomStartTurn(){
		startTurn(Game.randomFindHolePosition(this));
	}

	public synchronized boolean isInFinalPhase() {
		return getPlayerOnTurn().isInFinalPhase();
	}

	/**
	 * Setting TURN_ON_START before start lets a human's long touch be accepted as soon as the
	 * countdown runs.
	 */
	public synchronized void annonceTurn() {
		getmLevel().setJetResult(ILevel.JetResultState.TURN_ON_START);
		start(getPlayerId_running());
	}

	/**
	 * Resets the texts and refreshes them before filling starts, so the counts shown begin from a
	 * clean display.
	 */
	public synchronized void startLevel(){
		getGameViews().resetText();
		refreshTextViewData();
		getRunner_filling_level_balls().restart();
	}

	/**
	 * Sets the player first so that isContinuable, the countdown and the human check all use the
	 * new player. A PC player picks its hole at once, while the countdown keeps running until
	 * startTurn stops it.
	 */
	public synchronized void start(int playerId){
		playerId_running = playerId;

		if(isContinuable()){
			runner_timeCounter.restart();
			if(!getPlayerOnTurn().isHuman())startTurnPC();
		}
		else{
			endGame();
		}
	}

	/**
	 * The level sets how strong the PC plays: levels 1-2 pick at random, 3-4 use bestOne, 5-6
	 * bestTwo and 7-8 bestThree. Any other level, such as the MLevel(9) used outside mode 0, picks
	 * at random.
	 */
	public synchronized void startTurnPC(){
		switch(getmLevel().getLevel()){

		case 1:
		case 2:
			randomStartTurn();
			break;
		case 3:
		case 4:
			bestOneStartTurn();
			break;
		case 5:
		case 6:
			bestTwoStartTurn();
			break;
		case 7:
		case 8:
			bestThreeStartTurn();
			break;
		default:
			randomStartTurn();
		}
	}

	/**
	 * Computes the result of a turn played from the given hole.
	 * 
	 * @param holes the board.
	 * @param hole the starting hole.
	 */
	public synchronized int resultTurn(int[] holes, int hole) {
		return Game.resultTurnYaya(holes, hole);
	}

	/**
	 * Only the first entry of the returned index array is played.
	 */
	public synchronized void bestOneStartTurn(){
		startTurn(bestOneTurnIndex()[0]);
	}

	public synchronized void bestTwoStartTurn(){
		startTurn(bestTwoTurnIndex()[0]);
	}

	public synchronized void bestThreeStartTurn(){
		startTurn(bestThreeTurnIndex()[0]);
	}


	public synchronized int getOnTurnHolePosition(){
		return getPlayerOnTurn().getOnTurnHolePosition();
	}

	public void classerBilles() {
		runner_filling_level_balls.restart();
	}
	
	/**
	 * Resets each player from hole_position, then builds fresh timers and pauses both hands;
	 * setRunners runs after the queue is cleared, so no old timer can resume.
	 */
	public synchronized void reset(int hole_position) {
		end_game_status = 0;
		for(int i = 0; i < getPlayers().length; i++){
			getPlayer(i).reset(hole_position);
		}
		schedulers_in_pause.clear();
		setRunners();
		this.pauseHands();			
	}

	/**
	 * Puts the turn state in standby before the reset, so no touch starts a turn until the level
	 * is restarted.
	 */
	public synchronized void reset() {
		getmLevel().setJetResult(ILevel.JetResultState.TURN_ON_STANDBY);
		reset(0);	
	}

	/**
	 * Like reset, then lets each player arrange its own balls, and pauses the hands again because
	 * classer may have woken them.
	 */
	public synchronized void classer(int hole_position) {
		reset(hole_position);
		for(int i = 0; i < getPlayers().length; i++){
			getPlayer(i).classer();
		}
		this.pauseHands();	
	}

	public synchronized void classer() {
		classer(0);		
	}

	/**
	 * Restores a saved board: hole i gets holes_enreg[i] balls through the hand of the player who
	 * owns it. Any balls left in a hand are banked in that player's win box, so holes_enreg must
	 * hold NOMBRE_CASES_TOTAL counts.
	 */
	public synchronized void classer(int[] holes_enreg, int hole_posit) {
		reset(hole_posit);	
		int player_id;
		for(int i = 0; i < IGameRunner.NOMBRE_CASES_TOTAL; i++){
			player_id = Game.insiderPlayer(i);
			getPlayer(player_id).getPlayerHand().classBalls(getHole(i), holes_enreg[i]);
		}
		for(int i = 0; i < getPlayers().length; i++){
			if(!getPlayer(i).getPlayerHand().isEmpty()){
				getPlayer(i).getPlayerHand().giveAll(getPlayer(i).getmWinBox());
			}
		}
		this.pauseHands();	
	}

	public synchronized void classer(int[] holes_enreg) {
		classer(holes_enreg, 0);
	}

	/**
	 * Splits both hands' balls: everything moves into player 0's hand, winPtOpp of them go to
	 * player 0's win box, and the rest go to player 1's win box.
	 */
	public synchronized void classerWin(int winPtOpp, int hole_pos) {
		reset(hole_pos);	
		getPlayer(1).getPlayerHand().giveAll(getPlayer(0).getPlayerHand());
		getPlayer(0).getPlayerHand().giveBallsTo(getPlayer(0).getmWinBox(), winPtOpp);
		if(!getPlayer(0).getPlayerHand().isEmpty()){
			getPlayer(0).getPlayerHand().giveAll(getPlayer(1).getmWinBox());
		}
		this.pauseHands();	
	}

	public synchronized void classerWin(int winPtOpp) {
		classerWin( winPtOpp, 0);
	}

	public synchronized void prepareWinPointMessage() {
		getGameViews().prepareWinPointMessage(this);	
	}

	public synchronized void prepareNoPointMessage() {
		getGameViews().prepareNoPointMessage(this);	
	}

	public synchronized void prepareClassement() {
		getGameViews().prepareClassement(this);	
	}

	public synchronized void prepareCountDown() {
		getGameViews().prepareCountDown(this);	
	}

	public synchronized void refreshLevelData(){
		refreshLevelData(mLevel.getLevel());
	}

	public synchronized void refreshFormuleData(int game_formule) {
		gameViews.refreshFormuleData(game_formule);	
	}

	public synchronized void refreshFormuleData() {
		refreshFormuleData(getmGame_Formule());	
	}

	/**
	 * Refreshes the formula text, both scores and the level text, in that order, from the current
	 * level.
	 */
	public synchronized void refreshTextViewData() {
		refreshTextViewData(mLevel);
	}

	public void refreshLevelScoreData(int game_score, int player_id) {
		gameViews.refreshLevelScoreData(game_score, player_id);
	}

	public void refreshLevelScoreData(int player_id) {
		gameViews.refreshLevelScoreData(getScores(player_id),player_id);
	}

	public void refreshLevelScoreData() {
		refreshLevelScoreData(playerId_running);
	}

	public void refreshLevelScores(int player_zero, int player_one) {
		gameViews.refreshLevelScores(player_zero, player_one);
	}

	public void refreshLevelScores(int[] scores) {
		gameViews.refreshLevelScores(scores);
	}

	/**
	 * The top player's score is passed first and the bottom player's second.
	 */
	public synchronized void refreshLevelScores() {
		refreshLevelScores(playerUp().getScore(), playerDown().getScore());	
	}

	public synchronized void refreshClassementData(int player_id) {
		getGameViews().refreshClassementData(player_id);	
	}

	public synchronized void refreshClassementData() {
		getGameViews().refreshClassementData();	
	}

	public synchronized void refreshCountDownData(int seconds, int player_id) {
		getGameViews().refreshCountDownData(seconds, player_id);

	}

	public synchronized void refreshCountDownData(int seconds) {
		refreshCountDownData(seconds, playerId_running);

	}

	/**
	 * Converts milliseconds to whole seconds by integer division, so 4500 ms remaining is shown as
	 * 4.
	 */
	public synchronized void refreshCountDownData() {
		refreshCountDownData(getRemainig_Time()/1000);
	}

	public void refreshInOneHand(int bal_count, int player_id) {
		getGameViews().refreshInOneHand(bal_count, player_id);

	}

	public void refreshInOneHand(int player_id) {
		refreshInOneHand(getPlayer(player_id).getPlayerHand().getContenu(), player_id);

	}

	public void refreshInOneHand() {
		refreshInOneHand(playerId_running);
	}

	public void refreshInBothHands(int bal_count_opp, int bal_count_me) {
		getGameViews().refreshInBothHands(bal_count_opp, bal_count_me);
	}

	public void refreshInBothHands() {
		for(int i = 0; i < IGameRunner.NOMBRE_JOUEUR; i++){
			refreshInOneHand(i);	
		}
	}

	public synchronized void refreshTextViewData(ALevel gLevel) {
		refreshFormuleData();
		refreshLevelScores();
		refreshLevelData(gLevel.getLevel());
	}

	/**
	 * The views decide, from whether this is mode 0, if the level text is shown at all; only then
	 * is the number written.
	 */
	public synchronized void refreshLevelData(int i) {
		if(gameViews.showLevelText(getModePlayers() == 0))	gameViews.refreshLevelData(i);
	}

	/**
	 * Takes one hole per call: only when current_position is on the opponent's side and that hole
	 * is winning. It then steps current_position backward, so repeated calls sweep a run of
	 * winning holes toward the start of the sowing.
	 */
	public synchronized boolean canWin() {
		boolean can_collect_boolean = false;
		if(!Game.isInsidePlayer(current_position, playerId_running) ){
			if(getHole(current_position).isWinning()){
				getPlayerOnTurn().getPlayerHand().collectAll(getHole(current_position));
				PlaySound.playSoundCollect(getContext());
				refreshBoard();
				refreshInOneHand();
				current_position = Game.previous(current_position);
				can_collect_boolean = true;
			}
		}
		return can_collect_boolean;
	}

	/**
	 * The last sown hole ends the turn if it is on the mover's own side or is not winning;
	 * otherwise the capture step starts with TURN_WINNER set.
	 */
	public synchronized void endTurnOrContinue() {
		if(Game.insiderPlayer(current_position) == playerId_running || !getHole(current_position).isWinning() ){
			restPlayerHand();
			change_turn();
		}
		else{
			getmLevel().setJetResult(ILevel.JetResultState.TURN_WINNER);
			runner_collect_win.restart();
		} 

	}

	public synchronized void runWinningAnimation(){
		runner_win_points.restart();
	}

	/**
	 * Play goes on only while the board is not empty by Game's test and at least 5 balls remain in
	 * total; with 4 left, start calls endGame instead.
	 */
	public synchronized boolean isContinuable(){
		return !Game.isEmpty(this) && Game.getContenuAll(this) >= 5;
	}

	/**
	 * Three endings: with no balls at all, the game goes straight to the replay message with
	 * status 2. If Game.isEmpty holds, the one-sided penalty runs; otherwise, when balls remain,
	 * each player banks the balls on their own side.
	 */
	public synchronized void endGame(){
		if(Game.getContenuAll(this) == 0){
			end_game_status = 2;
			getGameViews().runMessageReplay(this);
		}
		else if(Game.isEmpty(this)){		
			runEndPenality();
		}
		else if(Game.getContenu(this) > 0){	
			for(int i=0; i < IGameRunner.NOMBRE_JOUEUR; i++){		
				runEndPenality(i);
			}
		}
	}

	/**
	 * True only when every hand is paused; one hand still active makes it false.
	 */
	public synchronized boolean isAllPlayersResting() {
		for(int i = 0; i < IGameRunner.NOMBRE_JOUEUR; i++){
			if(!getPlayer(i).getPlayerHand().isPausing()){
				return false;
			}
		}

		return true;
	}

	/**
	 * Winner and loser are judged from the running player's view, and equal scores show the draw
	 * text.
	 */
	public synchronized void setGameOver() {
		getmLevel().setJetResult(ILevel.JetResultState.GAME_OVER);
		int oppnent_id= 1 - getPlayerId_running();
		if(getScores(getPlayerId_running()) > getScores(oppnent_id)){
			getGameViews().setTextWinner(getPlayerId_running());
			getGameViews().setTextLoser(oppnent_id);
		}
		else if(getScores(getPlayerId_running()) == getScores(oppnent_id)){
			getGameViews().setTextDraw();
		}
		else{
			getGameViews().setTextLoser(getPlayerId_running());
			getGameViews().setTextWinner(oppnent_id);
		}
		getGameViews().setTextGameOver();
	}

	/**
	 * Standby and fresh timers come first, then filling starts the new round.
	 */
	public void restartLevel() {
		reset();
		startLevel();		
	}

	/**
	 * Timed end sweep for the running player: it collects the opponent's holes one per tick, then
	 * banks them. If the hand holds exactly 1 ball, state 1 banks it; otherwise state 10 first
	 * returns one ball to the opponent's first hole.
	 */
	public synchronized void runEndPenality() {
		AScheduleTimer runner_penalty = new ScheduleTimer(0, getmTimeMove(), this){
			private int state = 0;
			@Override 
			public synchronized void initialize(){
				state = 0;
				// The sweep starts at the opponent's lowest hole and walks toward
				// Game.maxPositionHole of that side.
				setCurrent_position(Game.minPositionHole(1 - getPlayerId_running()));
				super.initialize();
			}

			@Override 
			public synchronized void start(){
				super.start();
			}

			@Override
			public synchronized void onTick(long millisUntilFinished) {
				switch(state){

				case 0:
					// Skips empty holes but stops at the side's last hole, so the check below can
					// tell whether any ball was left.
					while(getHole(getCurrent_position()).isEmpty() && getCurrent_position() < Game.maxPositionHole(1-getPlayerId_running())){
						setCurrent_position(Game.next(getCurrent_position()));
					}
					// Still empty here means the opponent's side has been fully collected, so the
					// sweep moves on to banking.
					if(getHole(getCurrent_position()).isEmpty()){
						if(getPlayerOnTurn().getPlayerHand().getContenu() == 1){
							state = 1;
						}
						else{
							state = 10;
						}
					}
					else{
						getPlayerOnTurn().getPlayerHand().collectAll(getHole(getCurrent_position()));
						PlaySound.playSoundCollect(getContext());
						refreshBoard();
						refreshInOneHand();
					}
					break;

				// Falls through to state 2 on the same tick, so banking, resting and finishing
				// happen together; with onFinish, this path adds 2 to end_game_status.
				case 1:			
					end_game_status++;
					getPlayerOnTurn().getPlayerHand().giveAll(getPlayerOnTurn().getmWinBox());
					PlaySound.playSoundDistributionMore(getContext());
					refreshBoard();
					refreshLevelScoreData(getPlayerId_running());
					cleanPlayerShower();
					state = 2;
				case 2:				
					getPlayerOnTurn().getPlayerHand().pause();
					PlaySound.playSoundResting(getContext());
					refreshBoard();
					finish();
					break;	

				// Falls through 11 and 12 on one tick: one ball goes to the opponent's first hole,
				// and a separate penalty runner lets the opponent bank their side. The mover then
				// banks the rest and finishes.
				case 10:
					setCurrent_position(Game.minPositionHole(1 - getPlayerId_running()));
					getPlayerOnTurn().getPlayerHand().giveBallsTo(getHole(getCurrent_position()), 1);
					PlaySound.playSoundDistributionOne(getContext());
					refreshBoard();
					refreshInOneHand();
					state = 11;
				case 11:
					runEndPenality(1 - getPlayerId_running());			
					getPlayerOnTurn().getPlayerHand().giveAll(getPlayerOnTurn().getmWinBox());
					PlaySound.playSoundDistributionMore(getContext());
					refreshBoard();
					refreshLevelScoreData(getPlayerId_running());
					cleanPlayerShower();
					state = 12;		
				case 12:	
					getPlayerOnTurn().getPlayerHand().pause();
					PlaySound.playSoundResting(getContext());
					refreshBoard();
					finish();
					break;
				}
			}

			@Override
			public synchronized void onFinish() {
				end_game_status++;
				getGameViews().runMessageReplay(AGameRunner.this);	
			}			
		};
		runner_penalty.restart();
	}

	/**
	 * Banks one player's own side: each tick collects the next non-empty hole of that player into
	 * their hand, and once none is left the hand goes to their win box and the timer finishes. The
	 * id is kept in a final field so the timer keeps the player given at creation.
	 */
	public synchronized void runEndPenality(final int playerId) {
		AScheduleTimer runner_penalty = new ScheduleTimer(0, getmTimeMove(), this){
			private int state, current, pos_MAX;
			private final int id = playerId;
			@Override 
			public synchronized void initialize(){
				state = 0;
				current = Game.minPositionHole(id);
				pos_MAX = Game.maxPositionHole(id);
				super.initialize();
			}

			@Override 
			public synchronized void start(){
				super.start();
			}

			@Override
			public synchronized void onTick(long millisUntilFinished) {
				switch(state){

				case 0:
					// Stops on the first non-empty hole or at pos_MAX, so each tick collects at
					// most one hole.
					while(getHole(current).isEmpty() && current < pos_MAX){
						current = Game.next(current);
					}
					if(getHole(current).isEmpty()){
						state = 1;
					}
					else{
						getPlayer(id).getPlayerHand().collectAll(getHole(current));
						PlaySound.playSoundCollect(getContext());
						refreshBoard();
						refreshInOneHand(id);
					}
					break;
				// Falls through to state 2, so the last collection, banking and pause take a
				// single tick after the side is found empty.
				case 1:						
					getPlayer(id).getPlayerHand().giveAll(getPlayer(id).getmWinBox());
					PlaySound.playSoundDistributionMore(getContext());
					refreshBoard();
					refreshLevelScoreData(id);
					cleanPlayerShower(id);
					state = 2;
				case 2:				
					getPlayer(id).getPlayerHand().pause();
					PlaySound.playSoundResting(getContext());
					refreshBoard();
					finish();
					break;
				}
			}

			@Override
			public synchronized void onFinish() {
				// Each finished penalty runner adds 1 and asks the views for the replay message,
				// so when both players run, the views are asked twice.
				end_game_status++;
				getGameViews().runMessageReplay(AGameRunner.this);			
			}			
		};
		runner_penalty.restart();
	}

	public synchronized AScheduleTimer getRunner_demo_long_touch() {
		return runner_demo_long_touch;
	}

	public synchronized void setRunner_demo_long_touch(AScheduleTimer runner_demo_long_touch) {
		this.runner_demo_long_touch = runner_demo_long_touch;
	}

	public synchronized AScheduleTimer getRunner_demo_simple_touch() {
		return runner_demo_simple_touch;
	}

	public synchronized void setRunner_demo_simple_touch(
			AScheduleTimer runner_demo_simple_touch) {
		this.runner_demo_simple_touch = runner_demo_simple_touch;
	}

	public synchronized int getEnd_game_status() {
		return end_game_status;
	}

	public synchronized void setEnd_game_status(int end_game_status) {
		this.end_game_status = end_game_status;
	}
	
	/**
	 * The returned array is ordered by Game's ranking, and the best*StartTurn methods play only
	 * its first entry.
	 */
	public synchronized int[] bestOneTurnIndex(int[] _holes, int playerId){
		return Game.bestOneTurnIndexYaya(_holes, playerId);
	}

	public synchronized int[] bestOneTurnIndex(int[] _holes){
		return bestOneTurnIndex(_holes, getPlayerId_running());
	}

	public synchronized int[] bestOneTurnIndex(){
		return bestOneTurnIndex(Game.getHolesContenu(this));
	}

	public synchronized int[] bestTwoTurnIndex(int[] _holes, int playerId){
		return Game.bestTwoTurnIndexYaya(_holes, playerId);
	}

	public synchronized int[] bestTwoTurnIndex(int[] _holes){
		return bestTwoTurnIndex(_holes, getPlayerId_running());
	}

	public synchronized int[] bestTwoTurnIndex(){
		return bestTwoTurnIndex(Game.getHolesContenu(this));
	}

	public synchronized int[] bestThreeTurnIndex(int[] _holes, int playerId){
		return Game.bestThreeTurnIndexYaya(_holes, playerId);
	}

	public synchronized int[] bestThreeTurnIndex(int[] _holes){
		return bestThreeTurnIndex(_holes, getPlayerId_running());
	}

	public synchronized int[] bestThreeTurnIndex(){
		return bestThreeTurnIndex(Game.getHolesContenu(this));
	}
}
