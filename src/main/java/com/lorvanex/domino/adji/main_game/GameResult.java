/*
 * Keeps one Result per level and game formula in a grid that is filled when the object is built,
 * so no slot is left null. Lookups take the formula first but index the grid level first, and
 * return null outside the grid. synchronizeResult hands a finished game to the matching slot.
 */
package com.lorvanex.domino.adji.main_game;

import com.lorvanex.domino.adji.level.ALevel;

import java.io.Serializable;

/**
 * Saves the finished games levels results.
 */

public class GameResult implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private final Result[][] results;
	
	public GameResult (){
		results = new Result[IGameRunner.TOTAL_OF_LEVELS][IGameRunner.NOMBRE_FORMULES];
		for(int level = 0; level <IGameRunner.TOTAL_OF_LEVELS; level++){
			for(int jeu = 0; jeu <IGameRunner.NOMBRE_FORMULES; jeu++){
				// Each Result gets the 1-based level number, while the grid row stays 0-based.
				results[level][jeu] = new Result (level+1);
			}
		}
	}

	synchronized public Result[][] getResults() {
		return results;
	}

	synchronized public Result getResult( int formule,  int niveau) {
		// For example, getResult(1, 0) reads results[0][1], and a negative or too large index
		// gives null instead of throwing.
		return ((results==null)||(formule<0)||(niveau<0)||(formule>=IGameRunner.NOMBRE_FORMULES)||(niveau>=IGameRunner.TOTAL_OF_LEVELS))?null:results[niveau][formule] ;
	}
	synchronized public Result getResult( int formule, ALevel mLevel) {
		// Converts the level's 1-based number to the 0-based row.
		return getResult(formule,mLevel.getLevel()-1) ;
	}

	synchronized public void synchronizeResult(final AGameRunner game) {
		if((game!=null)&&(getResult(game.getmGame_Formule() ,game.getmLevel() )!=null))	getResult(game.getmGame_Formule() ,game.getmLevel() ).synchronizeResult(game);
	}

	
}
