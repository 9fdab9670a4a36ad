/*
 * Shared constants for the game runner: board size, counts of holes and marbles, timing values,
 * score defaults, and stage and game-state codes. Extending Runnable means each runner must supply
 * run() and can be handed to a Thread. Some constants are built from others, so changing a base
 * count changes the totals at compile time.
 */
package com.lorvanex.domino.adji.main_game;

public interface IGameRunner extends Runnable {
	
	public static final int DEFAULT_LEVEL = 0;
	public static final int DEFAULT_PLAYER_MODE = 0;
	public static final int DEFAULT_STARTER_MODE = 0;
	
	public static final int DEFAULT_SCORE = 0;
	public static final int DEFAULT_SCORE_WORST = 0;
	public static final int DEFAULT_SCORE_BEST = 0;
	public static final int DEFAULT_WIN_SCORE = 25;
	public static final int DEFAULT_TIME = 0;
	
	//GAME PROPERTIES
	
	public static final int STAGE_UP = 4001;
	public static final int STAGE_RETRY = 2001;
	public static final int STAGE_DRAW = 3001;
	public static final int STAGE_ON = 1001;
	public static final int STAGE_ON_PAUSE = 1;
	
	public static final int NOMBRE_JOUEUR = 2;
	public static final int NOMBRE_LIGNES_PAR_JOUEUR = 1;
	public static final int NOMBRE_FORMULES = 3;
	public static final int NOMBRE_CASES_PAR_JOUEUR = 6;
	public static final int NOMBRE_CASES_PAR_LIGNE = 6;// nombre de trous par ligne
	/**
	 * 12 holes in all: 6 per player times 2 players.
	 */
	public static final int NOMBRE_CASES_TOTAL = NOMBRE_CASES_PAR_JOUEUR * NOMBRE_JOUEUR;
	public static final int DEFAULT_NOMBRE_BILLES_PAR_CASE = 4;
	/**
	 * 4 marbles per hole times 6 holes gives 24 per player, and the next line gives 48 on the
	 * board.
	 */
	public static final int DEFAULT_NOMBRE_BILLES_PAR_JOUEUR = DEFAULT_NOMBRE_BILLES_PAR_CASE * NOMBRE_CASES_PAR_JOUEUR;
	public static final int NOMBRE_TOTAL_BILLES = DEFAULT_NOMBRE_BILLES_PAR_JOUEUR * NOMBRE_JOUEUR;
	/**
	 * These ids index per-player data; Result reads getScores(PLAYER_DOWN_ID) as the score it
	 * tallies.
	 */
	public static final int PLAYER_UP_ID = 0;
	public static final int PLAYER_DOWN_ID = 1;
	/**
	 * Both values are negative, so neither can equal a hole index of 0 or more.
	 */
	public static final int DEFAULT_POSITION_HAND = -1;
	public static final int DEFAULT_POSITION_GAIN = -2;
	
	public static final int FRAME_RATE = 20;
	public static final int DEFAULT_DHOLE_PER_RBILLE = 10;
	
	public static final float DEFAULT_LARGEUR_GAMEBOARD = 900;
	public static final float DEFAULT_HAUTEUR_GAMEBOARD = 627;
	public static final float DEFAULT_DIAMETRE_CASE = 120;
	public static final float DEFAULT_PAD_GAMEBOARD = 15;
	public static final int DEFAULT_DISPERSION_TIME = 500;
	public static final int DEFAULT_TRANSITION_PERIOD = 1000;
	public static final int DEFAULT_PERIOD_REFRESHING = 50;
	public static final int DEFAULT_CHOIX_JOUEURS = 1;
	public static final int DEFAULT_DELAI_MACHINE = 5;
	public static final int DEFAULT_DELAI_MOUVEMENT = 500;
	public static final int DEFAULT_DELAI_REFLEXION = 10;
	/**
	 * This is the same 500 ms that GAMME_MOVEMENT_RATE gives at its default index.
	 */
	public static final int DEFAULT_TIME_MOVE = DEFAULT_DELAI_MOUVEMENT;
	public static final int DEFAULT_INCREMENT_POINTS_TIME = 1000;//en MILISECONDES
	public static final int DEFAULT_INCREMENT_POINTS_DELAI = 100;
	/**
	 * Computed as a long: 20 * 5 = 100.
	 */
	public static final long DEFAULT_COUNTDOWN_TIME_RATE = FRAME_RATE * 5;
	
	public static final int DEFAULT_TOTAL_JETS_PER_LEVEL_DEMO = 12;
	public static final int DEFAULT_GOAL_SHOW_TIME = 5000;//ms
	public static final int DEFAULT_DEMO_MOVE_FINGER_TIME_TO_HOLE = 500;//ms
	public static final int DEFAULT_DEMO_MOVE_FINGER_TIME_COLLECT_ALL = 3000;//ms
	
	public static final int[] GAMME_MOVEMENT_RATE = new int[]{100, 200, 300, 400, 500, 800, 900, 1000, 1500, 2000};
	/**
	 * Index 4 picks 500 from GAMME_MOVEMENT_RATE.
	 */
	public static final int GAMME_MOVEMENT_RATE_DEFAULT_INDEX = 4;
	public static final int[] GAMME_REFLEXION_TIME = new int[]{120, 90, 60, 30};
	/**
	 * Index 0 picks 120, the first and largest entry of GAMME_REFLEXION_TIME.
	 */
	public static final int GAMME_REFLEXION_TIME_DEFAULT_INDEX = 0;
	/**
	 * Has the same value, 2, as ADJI_TOHOUNTADJI.
	 */
	public static final int INDEX_LIMIT_ADJI_TOHOUNTADJI = 2;
	public static final int DEFAULT_NIVEAU = 0;//commence le jeu
	public static final int TOTAL_OF_LEVELS = 8;
	
		public static final int ADJI_KPOWLODOU = 0;
		public static final int ADJI_YAYA = 1;
		public static final int ADJI_TOHOUNTADJI = 2;
		
		//GAME ETAT
		public static final int GAME_ON_GOING = 1;
		/**
		 * Declaration order is not value order: GAME_ON_WINNER is 4 and GAME_ON_LOSER is 3, so
		 * compare against the named constants.
		 */
		public static final int GAME_ON_PAUSE = 2;
		public static final int GAME_ON_WINNER = 4;
		public static final int GAME_ON_LOSER = 3;
		public static final int GAME_OVER_LOSER = 5;
		public static final int GAME_OVER_WINNER = 6;
		public static final int GAME_ON_STANDBY = 7;
		public static final int GAME_ON_PREPARE = 8;
		public static final int GAME_OVER = 9;
}
