package com.lorvanex.domino.adji.graphics;

import android.view.View;

import com.lorvanex.domino.adji.fragment.FragmentHome;

/**
 * Les vues de l'accueil: le plateau qui joue seul.
 */
public class GameViewsHome extends AGameViews {

	public GameViewsHome(View root, FragmentHome fragment) {
		super(root, fragment);
	}
}
