/*
 * Shows the game screen from activity_game_runner and passes every click the activity receives to
 * the FragmentGameRunner at R.id.myfragment, which must be of that type for the cast to work.
 */
package com.lorvanex.domino.adji.activities;

import android.os.Bundle;
import android.view.View;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.fragment.FragmentGameRunner;

/**
 * La partie en cours.
 */
public class GameRunnerActivity extends AFragmentActivityModel {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_runner);
	}

	@Override
	public void onClick(View v) {
		((FragmentGameRunner) getSupportFragmentManager().findFragmentById(R.id.myfragment)).onClick(v);
	}
}
