package com.lorvanex.domino.adji.level;

public interface ILevel extends IStage{
	/**
	 * Turn states of a level; ALevel starts in TURN_ON_STANDBY and returns to it on retry.
	 */
	enum JetResultState {
		TURN_ON_STANDBY /*the first state*/,
		TURN_ON_CLASSEMENT ,
		TURN_ON_START /*the game has just restarted*/,
		TURN_ON_GOING /*the level is currently running*/,
		TURN_WINNER /*the last jet was a success*/,
		TURN_LOSER/*the last jet was a Failure*/,
		GAME_OVER /*last jet was a failure or the game has been finished*/
	};
	/**
	 * @return the defined ILevel
	 */
	 public int getLevel();
	 /**
	  * @param level the ILevel to set
	  */
	 public void setLevel(int level);
	 public ALevel createLevel(int level);
}
