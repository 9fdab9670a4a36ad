/*
 * Wraps the views of one screen that shows a game: the board plus optional texts looked up by id.
 * Scores, hand counts and messages each sit in two-slot arrays indexed by player id. The game
 * runner calls the refresh, prepare and set methods to push its state into these texts. getGame
 * reads the game back from the board, so the methods that use it do nothing until the board has
 * one. Text writes go through null-tolerant helpers, so a layout may omit any text view. The board
 * itself must exist, because strings and the game are reached through it.
 */
package com.lorvanex.domino.adji.graphics;

import android.view.View;
import android.widget.TextView;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.fragment.AFragmentModel;
import com.lorvanex.domino.adji.level.ILevel;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.IGameRunner;

/**
 * Les vues d'un écran pour un jeu: le plateau et les textes (formule, niveau, et par joueur le
 * score, la main et une boîte de message). Une vue que l'écran n'a pas est ignorée.
 */
public abstract class AGameViews {

	private final AFragmentModel mFragment;
	private final AGameBoard gameboard;
	private final TextView textFormule, textLevel, textGameOver;
	private final TextView[] textScores, textHands, textMessages;

	public AGameViews(View root, AFragmentModel fragment) {
		mFragment = fragment;
		gameboard = (AGameBoard) root.findViewById(R.id.gameboard);
		textFormule = (TextView) root.findViewById(R.id.textView_formule);
		textLevel = (TextView) root.findViewById(R.id.textView_game_level);
		textGameOver = (TextView) root.findViewById(R.id.textView_game_over);
		// Slot i belongs to player id i. A view missing from the layout leaves null in its slot.
		textScores = new TextView[]{(TextView) root.findViewById(R.id.textView_score_0), (TextView) root.findViewById(R.id.textView_score_1)};
		textHands = new TextView[]{(TextView) root.findViewById(R.id.textView_hand_0), (TextView) root.findViewById(R.id.textView_hand_1)};
		textMessages = new TextView[]{(TextView) root.findViewById(R.id.textView_message_0), (TextView) root.findViewById(R.id.textView_message_1)};
	}

	public AGameBoard getGameboard() {
		return gameboard;
	}

	public AFragmentModel getmFragment() {
		return mFragment;
	}

	/**
	 * Resolves strings through the board's context, so this depends on the board view being
	 * present in the layout.
	 */
	private String getString(int id, Object... args) {
		return gameboard.getContext().getString(id, args);
	}

	private static void setText(TextView view, String text) {
		if (view != null) view.setText(text);
	}

	private static void setVisible(TextView view, boolean visible) {
		if (view != null) view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	private AGameRunner getGame() {
		return gameboard.getGame_Stage();
	}

	public synchronized void refreshGameBoard() {
		gameboard.postInvalidate();
	}

	/**
	 * Each player's message box is emptied but kept visible by cleanPlayerShower, and the hand
	 * text is cleared.
	 */
	public synchronized void resetText() {
		for (int i = 0; i < IGameRunner.NOMBRE_JOUEUR; i++) {
			cleanPlayerShower(i);
			setText(textHands[i], "");
		}
		// GONE rather than INVISIBLE, so the game-over text takes no room until it is shown again.
		if (textGameOver != null) textGameOver.setVisibility(View.GONE);
	}

	public synchronized void refreshFormuleData(int formule) {
		// The formule value indexes the game_formule string array directly; a value outside its
		// range throws.
		setText(textFormule, gameboard.getResources().getStringArray(R.array.game_formule)[formule]);
	}

	public synchronized void refreshLevelData(int level) {
		setText(textLevel, getString(R.string.niveau, level));
	}

	/**
	 * Le niveau n'est montré que contre l'ordinateur.
	 * @return si le texte du niveau est montré
	 */
	public synchronized boolean showLevelText(boolean show) {
		// Returns false without changing anything when the layout has no level text, so callers
		// learn whether the level is displayed.
		if (textLevel == null) return false;
		textLevel.setVisibility(show ? View.VISIBLE : View.GONE);
		return show;
	}

	public synchronized void refreshLevelScores(int up, int down) {
		refreshLevelScoreData(up, IGameRunner.PLAYER_UP_ID);
		refreshLevelScoreData(down, IGameRunner.PLAYER_DOWN_ID);
	}

	public synchronized void refreshLevelScores(int[] scores) {
		// scores is indexed by player id, the same as the text arrays.
		refreshLevelScores(scores[IGameRunner.PLAYER_UP_ID], scores[IGameRunner.PLAYER_DOWN_ID]);
	}

	public synchronized void refreshLevelScoreData(int score, int playerId) {
		setText(textScores[playerId], getString(R.string.text_score, score));
	}

	public synchronized void refreshInOneHand(int count, int playerId) {
		setText(textHands[playerId], getString(R.string.text_in_hand, count));
	}

	public synchronized void refreshInBothHands(int opp, int me) {
		refreshInOneHand(opp, IGameRunner.PLAYER_UP_ID);
		refreshInOneHand(me, IGameRunner.PLAYER_DOWN_ID);
	}

	public synchronized void refreshCountDownData(int seconds, int playerId) {
		setText(textMessages[playerId], getString(R.string.text_countdown, seconds));
	}

	/** Les mains des deux joueurs, telles que le jeu les tient. */
	public synchronized void refreshClassementData() {
		for (int i = 0; i < IGameRunner.NOMBRE_JOUEUR; i++) refreshClassementData(i);
	}

	public synchronized void refreshClassementData(int playerId) {
		// Writes the value returned by getContenu for that player's hand as the hand count. This
		// is skipped until the board holds a game.
		if (getGame() != null) refreshInOneHand(getGame().getPlayer(playerId).getPlayerHand().getContenu(), playerId);
	}

	public synchronized void prepareClassement(AGameRunner game) {
		// Clears every text first, so only the two hand counts are left showing.
		resetText();
		refreshClassementData();
	}

	/** Le compte à rebours du joueur au tour, l'autre boîte vidée. */
	public synchronized void prepareCountDown(AGameRunner game) {
		// With two players, 1 minus the running id is the other player. If player 0 is running,
		// box 1 is cleared; if player 1 is running, box 0 is cleared.
		cleanPlayerShower(1 - game.getPlayerId_running());
		// The running player's box shows getmTimeReflexion seconds in the text_countdown format.
		refreshCountDownData(game.getmTimeReflexion(), game.getPlayerId_running());
		setVisible(textMessages[game.getPlayerId_running()], true);
	}

	/** Les points du jet qui vient d'être gagné. */
	public synchronized void prepareWinPointMessage(AGameRunner game) {
		setJetScoreMessageBox(game);
	}

	/** Le message déjà posé (setText_box_players_MessageId) est rendu visible. */
	public synchronized void prepareNoPointMessage(AGameRunner game) {
		setVisible(textMessages[game.getPlayerId_running()], true);
	}

	public synchronized void setText_box_players_MessageId(int stringId, AGameRunner game) {
		// An id of 0 means no message, and the box keeps its current text.
		if (stringId != 0) setText(textMessages[game.getPlayerId_running()], getString(stringId));
	}

	public synchronized void setJetScoreMessageBox(AGameRunner game) {
		// Shows the level's jet score in the text_win_points format in the running player's box,
		// and makes that box visible.
		setText(textMessages[game.getPlayerId_running()], getString(R.string.text_win_points, game.getmLevel().getJetScore()));
		setVisible(textMessages[game.getPlayerId_running()], true);
	}

	public synchronized void enableTextPlayer(AGameRunner game, boolean enabled) {
		setVisible(textMessages[game.getPlayerId_running()], enabled);
	}

	public synchronized void enableTextWin(AGameRunner game, boolean enabled) {
		setVisible(textGameOver, enabled);
	}

	public synchronized void cleanPlayerShower(int playerId) {
		setText(textMessages[playerId], "");
		// Empties a message box but leaves it VISIBLE, so a later setText shows without another
		// visibility change.
		setVisible(textMessages[playerId], true);
	}

	public synchronized void setTextWinner(int playerId) {
		setText(textMessages[playerId], getString(R.string.text_winner));
	}

	public synchronized void setTextLoser(int playerId) {
		setText(textMessages[playerId], getString(R.string.text_loser));
	}

	public synchronized void setTextDraw() {
		// On a draw, both players' boxes get the same text.
		for (int i = 0; i < IGameRunner.NOMBRE_JOUEUR; i++) setText(textMessages[i], getString(R.string.text_draw));
	}

	public synchronized void setTextGameOver() {
		setText(textGameOver, getString(R.string.text_game_over));
		setVisible(textGameOver, true);
	}

	/** Les textes d'un jeu relu: scores et mains. */
	public synchronized void setText_classement() {
		// Does nothing until the board holds a game. Scores are read per player with getScores,
		// then the hand counts are rewritten.
		if (getGame() == null) return;
		refreshLevelScores(getGame().getScores(IGameRunner.PLAYER_UP_ID), getGame().getScores(IGameRunner.PLAYER_DOWN_ID));
		refreshClassementData();
	}

	/**
	 * Appelé après chaque balayage de fin de partie: une fois les deux faits (end_game_status à 2),
	 * le niveau est fini et son résultat est réglé par updateJetResult.
	 */
	public synchronized void runMessageReplay(AGameRunner game) {
		// Only the second end-of-game sweep (status 2) ends the level. With status 1 this call
		// leaves the game unchanged.
		if (game.getEnd_game_status() == 2) {
			game.getmLevel().setJetResult(ILevel.JetResultState.GAME_OVER);
			game.updateJetResult();
		}
	}

	/** Après le clignotement de fin de partie: rien par défaut. */
	public synchronized void todoAfterGameOver() {
	}

}
