/*
 * Shows the game settings screen from activity_game_settings. Each click the activity receives is
 * passed whole to the FragmentGameSettings at R.id.myfragment, which decides what the button does.
 */
package com.lorvanex.domino.adji.activities;

import android.os.Bundle;
import android.view.View;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.fragment.FragmentGameSettings;

/**
 * Les paramètres d'une partie.
 */
public class GameSettingsActivity extends AFragmentActivityModel {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_settings);
	}

	@Override
	public void onClick(View v) {
		((FragmentGameSettings) getSupportFragmentManager().findFragmentById(R.id.myfragment)).onClick(v);
	}
}
