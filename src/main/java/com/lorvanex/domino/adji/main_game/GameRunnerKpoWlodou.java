/*
 * Runs the ADJI_KPOWLODOU rule set on top of the shared runner. Each constructor either passes
 * that constant to the base constructor or sets it after delegating. Move evaluation (resultTurn
 * and the best-turn searches) is handed to Game's Kpo helpers. The turn flow is split between two
 * methods: endTurnOrContinue decides after each sowing step whether to keep collecting, try a
 * capture or pass the turn, and canWin performs the capture from the opposite hole.
 */
package com.lorvanex.domino.adji.main_game;

import com.lorvanex.domino.adji.graphics.AGameViews;
import com.lorvanex.domino.adji.level.ALevel;
import com.lorvanex.domino.adji.utile.PlaySound;

public class GameRunnerKpoWlodou extends AGameRunner
{

	/**
	 * The no-argument base constructor carries no rule set, so it is assigned here afterwards.
	 */
	public GameRunnerKpoWlodou() {
		setmGame_Formule(IGameRunner.ADJI_KPOWLODOU);
	}
	
	public GameRunnerKpoWlodou(AGameViews gameViews)
	{
		super(gameViews);
		setmGame_Formule(IGameRunner.ADJI_KPOWLODOU);
	}
	public GameRunnerKpoWlodou(ALevel level)
	{
		super(level);
		setmGame_Formule(IGameRunner.ADJI_KPOWLODOU);
	}

	public GameRunnerKpoWlodou(int nombre_players, int mode_depart,
			int niveau_joueur, int temps_reflexion, int temps_coup,
			AGameViews gameViews) {
		super(IGameRunner.ADJI_KPOWLODOU, nombre_players, mode_depart,
				niveau_joueur, temps_reflexion, temps_coup, gameViews);
	}

	public GameRunnerKpoWlodou(int nombre_players, int mode_depart,
			int niveau_joueur, int temps_reflexion, int temps_coup) {
		super(IGameRunner.ADJI_KPOWLODOU, nombre_players, mode_depart, niveau_joueur,
				temps_reflexion, temps_coup);
	}

	public GameRunnerKpoWlodou(int nombre_players, int niveau_joueur,
			int temps_reflexion, int temps_coup, AGameViews gameViews) {
		super(IGameRunner.ADJI_KPOWLODOU, nombre_players, niveau_joueur, temps_reflexion,
				temps_coup, gameViews);
	}

	public GameRunnerKpoWlodou(int nombre_players, int niveau_joueur,
			int temps_reflexion, int temps_coup) {
		super(IGameRunner.ADJI_KPOWLODOU, nombre_players, niveau_joueur, temps_reflexion,
				temps_coup);
	}

	public GameRunnerKpoWlodou(int nombre_players, int mStarterMode, int niveau_jeu,
			AGameViews gameViews) {
		super(IGameRunner.ADJI_KPOWLODOU, nombre_players,mStarterMode, niveau_jeu, gameViews);
	}

	public GameRunnerKpoWlodou(int nombre_players, int mStarterMode, int niveau_jeu) {
		super(IGameRunner.ADJI_KPOWLODOU, nombre_players,mStarterMode, niveau_jeu);
	}

	public GameRunnerKpoWlodou(int nombre_players, int niveau_jeu, AGameViews gameViews) {
		super(IGameRunner.ADJI_KPOWLODOU, nombre_players, niveau_jeu, gameViews);
	}

	public GameRunnerKpoWlodou(int nombre_players, int niveau_jeu) {
		super(IGameRunner.ADJI_KPOWLODOU, nombre_players, niveau_jeu);
	}

	/**
	 * Moves the current position to the opposite hole; the move stays even when nothing is
	 * captured. If that hole holds balls, the player on turn takes them all, a collect sound
	 * plays, and the board and the in-hand view are redrawn. Returns whether a capture happened.
	 */
	@Override
	public synchronized boolean canWin() {// test si la poche opposee n'est pas vide afin de gagner un coup.
		setCurrent_position(Game.opposite(getCurrent_position()));
		boolean win = !getHole(getCurrent_position()).isEmpty();
		if (win) {
			getPlayerOnTurn().getPlayerHand().collectAll(getHole(getCurrent_position()));
			PlaySound.playSoundCollect(getContext());
			refreshBoard();
			refreshInOneHand();
		}

		return win;
	}

	@Override
	public synchronized void setRunners() {
		super.setRunners();
	}

	@Override
	public synchronized void endTurnOrContinue() {
		// When the current hole holds exactly one ball, the sowing stops. If the hole lies on the
		// running player's side and the opposite hole is not empty, the collect-win runner
		// restarts to attempt the capture; otherwise the turn ends. Any other count records this
		// hole as the new begin position and restarts simple collection from it.
		if (getHole(getCurrent_position()).getContenu() == 1) {
			//s'il ne bouge plus que la piece 1 ,
			// si c'est moi pi que l'oppose n'est pas vide je reprends cette piece et je joue,
			// sinon il finit le tour,
			if (Game.insiderPlayer(getCurrent_position()) == getPlayerId_running()
					&& !getHole(Game.opposite(getCurrent_position())).isEmpty())
				getRunner_collect_win().restart();
			else {
				// The player's hand is settled before change_turn hands play to the next player.
				restPlayerHand();
				change_turn();
			}
		}else {
			setBegin_position(getCurrent_position());
			getRunner_collect_simple().restart();
		}
	}

	@Override
	public synchronized int resultTurn(int[] poches, int position) {
		return Game.resultTurnKpo(poches, position);
	}

	@Override
	public synchronized boolean isContinuable() {
		// Play goes on as long as Game.isEmpty reports this game as not empty.
		return !Game.isEmpty(this);
	}

	/**
	 * Does nothing: this rule set has no skip step.
	 */
	@Override
	public synchronized void toskipOrNot() {
	
	}

	@Override
	public synchronized int[] bestOneTurnIndex(int[] poches, int playerID) {
		return Game.bestOneTurnIndexKpo(poches, playerID);
	}

	@Override
	public synchronized int[] bestTwoTurnIndex(int[] poches, int playerID) {
		return Game.bestTwoTurnIndexKpo(poches, playerID);
	}

	@Override
	public synchronized int[] bestThreeTurnIndex(int[] poches, int playerID) {
		return Game.bestThreeTurnIndexKpo(poches, playerID);
	}

}
