package com.lorvanex.domino.adji.main_game;

import android.graphics.Canvas;

import com.lorvanex.domino.adji.utile.MesConstantes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

/**
 * A player owning holes at positions id*6 onward, a hand of balls, and a win box whose content is
 * the score.
 */
public abstract class APlayer implements IPlayer,Cloneable,Serializable {
	/**
	 * The unique ID for serialization
	 */
	private static final long serialVersionUID = 1L;
	private boolean isHuman;
	private int id;
	private int counter_turn;
	private GainHole mWinBox=null;
	private HandGaming playerHand;
	/**
	 * the tables of Holes refering to the player
	 */
	private Hole[] holes=null;
	public APlayer(int id_p,boolean ishuman) {
		isHuman=ishuman;
		id=id_p;
		counter_turn=0;
		// Runs after id is assigned, because hole positions are computed from the id.
		setHoles();
		playerHand=new HandGaming();
		mWinBox=new GainHole(0);
		mWinBox.setmPlayerId(id);
		playerHand.setmPlayerId(id);
	}
	public APlayer(int id_p){
		this(id_p,true);
	}
	public APlayer(){
		this(1);
	}

	/**
	 * Static method used by the artificial intelligence in order to calculate the best possible turn to play based on the current
	 * game situation give as parameters
	 * @param joueur an array representing the current possessed balls of the player
	 * @param opp an array representing the current possessed balls of his opponent
	 * @return the best possible to be played from the state of the current game(for the player)
	 * @see #calculerMeilleurTour2
	 */
	public static int calculerMeilleurTour(int[] joueur, int[] opp)
	{
		// index stays -1 when no hole of joueur has balls, and a playable move with gain 0 is
		// still chosen.
		int resultat = 0, index = -1;

		for(int i = 0; i < IGameRunner.NOMBRE_CASES_PAR_JOUEUR; i++)
		{
			if (joueur[i] > 0)
			{
				// The copies keep the simulation from changing the caller's arrays.
				int temp = calculerTour(joueur.clone(), opp.clone(), i);
				// With <=, a later hole wins a tie.
				if (resultat <= temp)
				{
					resultat = temp;
					index = i;
				}
			}
		}
		return index;
	}

	/**
	 * Also a static method that calculate the best turn, taking off from each gain the best gain the opponent could get in reply
	 * @param joueur an array representing the current possessed balls of the player
	 * @param opp an array representing the current possessed balls of his opponent
	 * @return the best possible to be played from the state of the current (for the player)
	 * @see #calculerMeilleurTour
	 */
	public static int calculerMeilleurTour2(int[] joueur, int[] opp)
	{
		// Row 0 holds the playable hole indexes and row 1 their net gains; only the first count
		// columns are filled.
		int[][] resultat = new int[2][IGameRunner.NOMBRE_CASES_PAR_JOUEUR];
		int count = 0, index = -1;

		for(int i = 0; i < IGameRunner.NOMBRE_CASES_PAR_JOUEUR; i++) 
		{
			if (joueur[i] > 0)
			{
				int[] temp_joueur = joueur.clone();
				int[] temp_opp = opp.clone();
				resultat[0][count] = i;
				// calculerTour leaves temp_joueur and temp_opp in the board state after the move,
				// and the reply search below reads that state.
				resultat[1][count] = calculerTour(temp_joueur, temp_opp, i);
				int meilleure_reponse = 0;
				for(int j = 0; j < IGameRunner.NOMBRE_CASES_PAR_JOUEUR; j++) 
				{
					if (temp_opp[j] > 0)
					{
						// The opponent's side goes first, so the simulation treats the opponent as
						// the mover.
						int val = calculerTour(temp_opp.clone(), temp_joueur.clone(), j);
						if (val >= meilleure_reponse) meilleure_reponse = val;
					}
				}
				// Net score: gaining 4 when the best reply takes 3 gives 1.
				resultat[1][count] -= meilleure_reponse;
				count++;
			}
		}
		if (count > 0)
		{
			index = resultat[0][0];
			int maxi = resultat[1][0];
			for(int i = 1; i < count; i++)
			{
				// With <=, later holes win ties.
				if (maxi <= resultat[1][i]) 
				{
					maxi = resultat[1][i];
					index = resultat[0][i];
				}
			}
		}
		return index;
	}

	/**
	 * Calculate and let us know what will happen if the player choices the choice index.
	 * @param joueur must be an array initialized up to 6 size if player is not in final phase, else less if the current player have get some holes previously
	 * @param opp the same condition as joueur but concerning the opponent
	 * @param index the hole to play
	 * @return the number of balls gained
	 */
	public static int calculerTour(int[] joueur, int[] opp, int index)
	{
		// The board is laid out mover first: cells 0-5 are the mover's, then the opponent's. next
		// wraps at 11, so the two lengths must total 12.
		int [] billes = new int[joueur.length+opp.length]; 
		System.arraycopy(joueur, 0, billes, 0, joueur.length);
		System.arraycopy(opp, 0, billes, joueur.length, opp.length);

		int resultat = 0, courant = index;
		int collect = billes[courant];
		billes[courant] = 0;
		while (collect > 0)
		{
			courant = next(courant);
			// The emptied starting hole is skipped on a wrap: 12 balls from hole 2 fill 3 to 11, 0
			// and 1, skip 2, and end on 3.
			if (courant == index) courant = next(courant);
			collect--;
			billes[courant]++;
		}
		// A capture happens only when the last ball lands on the opponent's side (index 6 or more)
		// and leaves 2 or 3 there.
		if(courant >= IGameRunner.NOMBRE_CASES_PAR_JOUEUR && (billes[courant] == 2 || billes[courant] == 3 ))
		{
			int temp = 0;
			// Sized to hold every opponent hole from 6 up to the landing hole.
			int[] gaintab = new int[courant - IGameRunner.NOMBRE_CASES_PAR_JOUEUR + 1];
			// Walks backward through consecutive holes holding 2 or 3, and stops at the mover's
			// side.
			while(courant >= IGameRunner.NOMBRE_CASES_PAR_JOUEUR && (billes[courant] == 2 || billes[courant] == 3))
			{
				gaintab[temp] = billes[courant];
				billes[courant] = 0;
				courant--;
				temp++;
			}
			// When this sum is 0, the captured counts are put back into their holes and the move
			// gains nothing.
			if(MesConstantes.somme(billes, IGameRunner.NOMBRE_CASES_PAR_JOUEUR) == 0) 
			{
				for(int i = temp-1; i >= 0; i--) 
				{
					courant++;
					billes[courant] = gaintab[i];
				}
			}
			else 
			{
				// Slots of gaintab that were not used stay 0.
				resultat = MesConstantes.somme(gaintab);
			}
		}
		int i;
		// Writes the board after the move back into both arrays; opp must be at least as long as
		// joueur.
		for(i = 0; i < joueur.length; i++)
		{
			joueur[i] = billes[i];
			opp[i] = billes[i+joueur.length];
		}
		return resultat;
	}


	/**
	 * 
	 * @param index the index to test
	 * @return -1 if the index is outOfBound, else it will return the index in the turn
	 */
	public static int next(int index) {
		// 11 wraps to 0, and any index outside 0 to 11 gives -1.
		return (index>IGameRunner.NOMBRE_CASES_TOTAL-1||index<0)?-1:((index==IGameRunner.NOMBRE_CASES_TOTAL-1)?0:(index+1));
	}

	/**
	 * Return  the number of balls in the table of Holes given as parameter
	 * @param holes the holes to count
	 * @return the number of balls
	 */
	public static int nombreBilles(Hole[] holes) {
		int nombre = 0;
		if (holes != null) for (int i = 0; i < holes.length; i++)  nombre += holes[i].getContenu();
		return nombre;
	}
	/**
	 * Return  the number of balls in the table of Holes given as parameter
	 * @param holes the holes to count
	 * @return the number of balls
	 */
	public static int nombreBilles(ArrayList<Hole> holes) {
		int nombre = 0;
		if (holes != null && !holes.isEmpty()) for (int i = 0; i < holes.size(); i++)  nombre += holes.get(i).getContenu();
		return nombre;
	}
	/**
	 * Check on the table, a list of hole containing at least one ball and choice the index of one of the filled.
	 * The return(The choice) is random.
	 * @param holes the holes to choose from
	 * @return the chosen index, -1 if none is filled
	 */
	public static int chooseRandomHole(Hole[] holes)
	{
		int count = 0;
		if (holes != null)
		{
			int[] liste_dispo = new int[IGameRunner.NOMBRE_CASES_PAR_JOUEUR];
			// Only the first six entries are examined, so holes needs at least six non-null
			// entries.
			for(int i = 0; i < IGameRunner.NOMBRE_CASES_PAR_JOUEUR; i++) if (holes[i].getContenu() > 0) liste_dispo[count++] = i;
			if (count != 0) 
			{
				Random r = new Random();		
				return liste_dispo[r.nextInt(count)];
			}
		}
		return -1;
	}

	/**
	 * Get the number of balls of each hole, indexed by the hole position on its side
	 * @return an array of hole contents, null if the table is not well defined
	 * 
	 */
	public static int[] getTabClassementBilles(Hole[] holes) {
		if(holes!=null){
			int[] tab = new int[holes.length];
			for(int i = 0; i < IGameRunner.NOMBRE_CASES_PAR_JOUEUR; i++) {
				// A null among the first six holes makes the whole result null.
				if(holes[i]==null) return null;
				tab[holes[i].getPosition() % IGameRunner.NOMBRE_CASES_PAR_JOUEUR] = holes[i].getContenu();
			}
			return tab;
		}
		return null;
	}


	/**
	 * The score obtains by the player
	 * @return the content of the win box
	 */
	public synchronized int getScore()
	{
		return (mWinBox==null)?0:mWinBox.getContenu();
	}

	/**
	 * change the value of the score
	 * @param newScore the new score. Making this set useless this parameter is ignored and the score will be the mWinBox content
	 */
	public synchronized void setScore(int newScore)
	{
		return ;
	}

	/**
	 * @return the counterTurn
	 */
	public synchronized int getCounter_turn() {
		return counter_turn;
	}
	/**
	 * @param counterTurn the counterTurn to set
	 */
	public synchronized void setCounter_turn(int counterTurn) {
		this.counter_turn=counterTurn;
	}

	/**
	 * increment the counter turn
	 */
	public synchronized void increment_turn(){
		counter_turn++;
	}
	/**
	 * @return the isHuman
	 */
	public synchronized boolean isHuman() {
		return isHuman;
	}
	/**
	 * @param isHuman the isHuman to set
	 */
	public synchronized void setIsHuman(boolean isHuman) {
		this.isHuman = isHuman;
	}
	/**
	 * @return the id
	 */
	public synchronized int getId() {
		return id;
	}
	/**
	 * @return the id of the opponent
	 */
	public synchronized int getOpponentId() {
		// Assumes exactly two players with ids 0 and 1, so id 0 gives 1 and id 1 gives 0.
		return (1-this.getId());
	}
	/**
	 * @param id the id to set
	 */
	public synchronized void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the mWinBox
	 */
	public synchronized GainHole getmWinBox() {
		return mWinBox;
	}
	/**
	 * set the current win box to the new one
	 * @param net_gain the mWinBox to set
	 */
	public synchronized void setmWinBox(GainHole net_gain) {
		this.mWinBox = net_gain;
	}
	/**
	 * @return the playerHand
	 */
	public synchronized HandGaming getPlayerHand() {
		return playerHand;
	}
	/**
	 * @param playerHand the playerHand to set
	 */
	public synchronized void setPlayerHand(HandGaming playerHand) {
		this.playerHand = playerHand;
	}

	/**
	 * @return the holes
	 */
	public synchronized Hole[] getHoles() {
		return holes;
	}
	/**
	 * Get the Hole of the index number.
	 * @param number the index of the Hole to get
	 * @return the Hole with the number as current index
	 */
	public synchronized Hole getHoles(int number) {
		return holes[number];
	}

	/**
	 * define the Holes of the player based from there index
	 * @param tmp_holes the list to get holes and to set
	 */
	public synchronized void setHoles(ArrayList<Hole> tmp_holes) {
		setHoles(tmp_holes.toArray(new Hole[0]));
	}

	/**
	 * define the Holes of the player based from there index
	 * @param tmp_holes the list to get holes and to set
	 */
	public synchronized void setHoles(Hole[] tmp_holes) {
		holes=tmp_holes;
		for(int i=0;i<holes.length;i++){
			// Board position is id times 6 plus the index, so hole i=2 of player 1 gets 8.
			holes[i].setPosition(getId()*IGameRunner.NOMBRE_CASES_PAR_JOUEUR+i);
		}
	}

	/**
	 * Defined a number of holes to the player at his initial state
	 * @param numberOfHoles the number of holes to create
	 */
	public synchronized void setHoles(int numberOfHoles) {
		holes=new Hole[numberOfHoles];
		for(int i=0;i<numberOfHoles;i++){
			holes[i]=new Hole();
			holes[i].setPosition(getId()*IGameRunner.NOMBRE_CASES_PAR_JOUEUR+i);
		}
	}

	/**
	 * Define the default six holes of the player
	 */
	public synchronized void setHoles() {
		this.setHoles(IGameRunner.NOMBRE_CASES_PAR_JOUEUR);
	}

	/**
	 * Clone the parameter  APlayer aPlayer to the current APlayer
	 * @param aPlayer the APlayer to clone
	 */
	public synchronized void clone(APlayer aPlayer){
		if(aPlayer==null)return ;
		this.setScore(aPlayer.getScore());
		this.setId(aPlayer.getId());
		counter_turn=aPlayer.counter_turn;
		playerHand=aPlayer.playerHand;
		// The array is copied, but the Hole objects and the hand stay shared with aPlayer; isHuman
		// and the win box are not copied.
		holes=aPlayer.holes.clone();
	}

	/**
	 * Clone the current APlayer to a new APlayer
	 * @return the clone of the current APlayer
	 */
	public synchronized APlayer clone(){
		// The anonymous player first builds default holes, a hand and a win box for id 1; the copy
		// then overwrites them.
		APlayer toReturn=new APlayer(){};
		toReturn.clone(this);
		return toReturn;
	}

	/**
	 * Check on the table, a list of hole containing at least one ball and choice the index of one of the filled. 
	 * The return(The choice) is random.
	 * @return the chosen index, -1 if none is filled
	 */
	public synchronized int chooseRandomHole() {
		return this.chooseRandomHole(holes);
	}
	/**
	 * Get the number of balls of each hole, indexed by the hole position
	 * @return an array of hole contents, null if the table is not well defined
	 * 
	 */
	public synchronized int[] getTabClassement() {	
		return getTabClassementBilles(getHoles());
	}
	/**
	 * Choice of the player will be random, it will pick up the future begun position randomly.
	 * @param board the game runner
	 */
	public synchronized void hasardTour(AGameRunner board) {
		int newPos=chooseRandomHole();	
		board.setBegin_position(newPos);
	}
	/**
	 * Choice of the player will be based on the simulation with respect of balls aggregate on each holes.
	 * @param board the game runner
	 */
	public synchronized void meilleurtour(AGameRunner board) {
		// Own contents go first and the opponent's second, matching the mover-first layout of
		// calculerTour.
		board.setBegin_position( calculerMeilleurTour(getTabClassement(), board.getPlayer(getOpponentId()).getTabClassement()));
	}
	/**
	 * Choice of the player will be based on the analysis of balls aggregate on each holes, and make a difference between ball aggregate of both players.
	 * @param board the game runner
	 */
	public synchronized void meilleurtour2(AGameRunner board) {
		board.setBegin_position(calculerMeilleurTour2(getTabClassement(), board.getPlayer(getOpponentId()).getTabClassement()));
	}
	/**
	 * Draw all Hole in the Holes and the win box.
	 * @param canvas the canvas where to draw the holes
	 */
	public synchronized void drawBitmapHole(Canvas canvas){

		if(getHoles()!=null){
			for(int i=0;i<getHoles().length;i++){
				getHoles()[i].drawBitmap(canvas);
			}
		}
		if(getmWinBox()!=null)getmWinBox().drawBitmap(canvas);
	}

	/**
	 * Draw the holes, the win box and the hand of the player
	 * @param canvas the canvas where to draw
	 * @param board the game runner
	 */
	public synchronized void drawBitmap(Canvas canvas,AGameRunner board){
		drawBitmapHole(canvas);
		playerHand.drawBitmap(canvas, board);
	}

	public synchronized boolean isInFinalPhase(){
		// The player counts as in final phase once more than two turns are counted.
		return this.getCounter_turn()>2;
	}
	/**
	 * Get the current hole on wich is supposed to played
	 * @return current index of the hole on players turn
	 */
	public synchronized int getOnTurnHolePosition() {
		// A turn counter of 2 gives the third hole after Game.minPositionHole(id).
		return( Game.minPositionHole(getId())+ this.getCounter_turn());
	}

	/**
	 * reset the current player to a given state
	 */
	public synchronized void reset(int counter){
		this.counter_turn=counter;
		// The holes are emptied before the hand is refilled and the win box cleared.
		Game.clearAllHoles(getHoles());
		playerHand.setContenu(IGameRunner.DEFAULT_NOMBRE_BILLES_PAR_JOUEUR);
		mWinBox.clear();
	}
	/**
	 * reset the current player to a given state (the inital state)
	 */
	public synchronized void reset(){
		reset(0);
	}
	/**
 	 * Class if possible balls from the hole given that the player can class balls on his Holes
 	 */
 	public synchronized void classer() {
		// The hand restarts at 24 before classBalls hands out balls to each hole, with 4 given per
		// call.
		playerHand.setContenu(IGameRunner.DEFAULT_NOMBRE_BILLES_PAR_JOUEUR);
		
		for(int i=0;i<holes.length;i++) 
		{ 
			playerHand.classBalls(holes[i],IGameRunner.DEFAULT_NOMBRE_BILLES_PAR_CASE);
		}
	}
}
