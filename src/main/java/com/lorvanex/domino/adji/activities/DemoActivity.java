package com.lorvanex.domino.adji.activities;

import android.os.Bundle;
import android.view.View;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.fragment.FragmentDemo;

/**
 * La démonstration (aide).
 */
public class DemoActivity extends AFragmentActivityModel {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo);
	}

	/**
	 * Leaving the screen (Back, Home, rotation) pauses the demo as its Play/Pause button does;
	 * otherwise its timers go on after the fragment is gone.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		((FragmentDemo) getSupportFragmentManager().findFragmentById(R.id.myfragment)).setGamePlayOrPauseState(false);
	}

	@Override
	public void onClick(View v) {
		((FragmentDemo) getSupportFragmentManager().findFragmentById(R.id.myfragment)).actionclick(v.getId());
	}
}
