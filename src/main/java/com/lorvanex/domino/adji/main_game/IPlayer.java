/*
 * Contract for a player that is cloneable and serializable: it holds a score, holes, a ranking
 * array and a random hole choice.
 */
package com.lorvanex.domino.adji.main_game;

import java.io.Serializable;

public interface IPlayer extends Cloneable, Serializable {
	public static final long serialVersionUID = 1L;
	public int getScore();
	public void setScore(int score);
	public int[] getTabClassement();
	public Hole[] getHoles();
	public int chooseRandomHole();
	
}
