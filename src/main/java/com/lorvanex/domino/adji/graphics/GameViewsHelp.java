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
}
