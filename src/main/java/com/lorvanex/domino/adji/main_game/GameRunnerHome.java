/*
 * Runs the home-page animation as a variant of GameRunnerKpoWlodou whose constructors only forward
 * their arguments. The overrides turn off messages, rankings, player displays and countdowns.
 * annonceTurn marks the turn as starting and starts the computer's turn; runWinningAnimation
 * resets the hand and changes turn. endGame resets and calls startLevel, so play begins again
 * after a game ends.
 */
package com.lorvanex.domino.adji.main_game;

import android.view.MotionEvent;

import com.lorvanex.domino.adji.graphics.AGameViews;
import com.lorvanex.domino.adji.graphics.MyBitmap;
import com.lorvanex.domino.adji.level.ALevel;
import com.lorvanex.domino.adji.level.ILevel;

/**
 * GameRunnerHome.java : Animations and play shown at the home page.
 */
public class GameRunnerHome extends GameRunnerKpoWlodou {

	
	public GameRunnerHome(){
		super();
	}
	public GameRunnerHome(int nombre_joueurs, int _level, AGameViews gameViews ){
		super(nombre_joueurs,_level, gameViews);
	}
	public GameRunnerHome(int nombre_joueurs, int _level) {
		super(nombre_joueurs,_level);
	}
	public GameRunnerHome(int nombre_joueurs, int mode_starter, int niveau_choisi, AGameViews gameViews ) {
		super(nombre_joueurs, mode_starter, niveau_choisi, gameViews );
	}
	public GameRunnerHome(int nombre_joueurs,int mode_starter, int _level) {
		super(nombre_joueurs,mode_starter, _level);
	}

	public GameRunnerHome(int nombre_joueurs, int _level, int mTimeReflexion,
			int mTimeMove, AGameViews gameViews ) {
			super(nombre_joueurs,_level,mTimeReflexion,
					 mTimeMove, gameViews );
	}
	public GameRunnerHome(int nombre_joueurs, int _level, int mTimeReflexion,
			int mTimeMove) {
		super(nombre_joueurs,_level,mTimeReflexion,
				 mTimeMove);
	
	}	
	public GameRunnerHome(int nombre_joueurs, int mode_starter, int _level,
			int mTimeReflexion, int mTimeMove, AGameViews gameViews ) {
			super(nombre_joueurs,mode_starter,_level,mTimeReflexion,
					 mTimeMove, gameViews );
	}	
	public GameRunnerHome(int nombre_joueurs,int mode_starter, int _level,
			int mTimeReflexion, int mTimeMove) {
		super(nombre_joueurs,mode_starter,_level,mTimeReflexion,
				 mTimeMove);
	}
	public GameRunnerHome(ALevel mLevel) {
		super( mLevel);
	}
	
	public GameRunnerHome(AGameViews gameViews) {
		super(gameViews);
	}
	/**
	 * The reflection time is set to 2 before the superclass builds its timers.
	 */
	@Override
	synchronized public  void  setRunners() {
		setmTimeReflexion(2);
    	super.setRunners();

    }
	
	
	synchronized public boolean onTouchBoardEvent(MotionEvent event) {
    	
        int actionPerformed = event.getAction(); 

        // Masking removes the pointer-index bits, only ACTION_DOWN acts, and every event returns
        // true so it is consumed.
        switch (actionPerformed & MotionEvent.ACTION_MASK) {           
	        case MotionEvent.ACTION_DOWN: {
	            // a touch switches to the next board theme
                setTheme_board((getTheme_board() +1)%MyBitmap.TYPE_BOARD_THEME.length);
            	// The modulo wraps the theme index, so with 3 themes, 2 goes back to 0; the async
            	// task then gets the board's context and this runner.
            	new MyBitmap.MyAsyncTask(getGameViews().getGameboard().getContext(),this).execute();
	            break;
	        }
	       default :
	            break;       
        }
        return true;
    }
	/**
	 * Long touches are consumed and do nothing.
	 */
	synchronized public boolean onLongTouch(float x, float y) {
		return true;
		
	}
	
	/**
	 * Clears and refreshes the text, then restarts the ball-filling timer to begin the level.
	 */
	synchronized public void startLevel() {
		getGameViews().resetText();
		refreshTextViewData();
		getRunner_filling_level_balls().restart();
	}
	
	@Override
	synchronized public void prepareWinPointMessage() {
		// nothing at home page
	}
	@Override
	synchronized public void prepareNoPointMessage() {
		// nothing
	}

	@Override
	synchronized public void prepareClassement() {
		// nothing
	}

	@Override
	synchronized public void cleanPlayerShower() {
		// nothing
	}

	@Override
	synchronized public void cleanPlayerShower(int player_id) {
		// nothing
	}

	@Override
	synchronized public void prepareCountDown() {
		// nothing
	}

	@Override
	synchronized public void annonceTurn() {
		
		getmLevel().setJetResult(ILevel.JetResultState.TURN_ON_START);
		startTurnPC();
	}

	@Override
	synchronized public void runWinningAnimation() {
		restPlayerHand();
		change_turn();
		
	}
	public synchronized void endGame(){
		reset();
		startLevel();
	}
}
