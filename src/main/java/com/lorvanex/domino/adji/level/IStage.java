package com.lorvanex.domino.adji.level;

import com.lorvanex.domino.adji.main_game.AGameRunner;

/**
 * A stage defines a state of a game. It could be a state of running of the game
 * it could be turned on or turned off
 *
 */
public interface IStage {

	/**
	 * @param board a parameter of initialisation
	 */
	public abstract void initialiser(AGameRunner board);

	/**
	 * @param status the status to set
	 */
	public abstract void setStatus(int status);

	/**
	 * @return the status
	 */
	public abstract int getStatus();

	/**
	 * ALevel leaves this empty, so nothing happens here unless a subclass overrides it.
	 */
	public abstract void updatePosition();

}
