package com.lorvanex.domino.adji.graphics;

import android.view.View;

import com.lorvanex.domino.adji.fragment.FragmentDemo;

/**
 * Les vues de la démonstration.
 */
public class GameViewsHelp extends AGameViews {

	public GameViewsHelp(View root, FragmentDemo fragment) {
		super(root, fragment);
	}

	/**
	 * Les thèmes posent leur plateau (classer, classerWin) sans passer par le remplissage qui écrit
	 * les textes: chaque rafraîchissement du plateau remet donc aussi ses scores et ses mains.
	 */
	@Override
	public synchronized void refreshGameBoard() {
		super.refreshGameBoard();
		setText_classement();
	}
}
