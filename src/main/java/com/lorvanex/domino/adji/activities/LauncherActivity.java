package com.lorvanex.domino.adji.activities;

import android.os.Bundle;

import com.lorvanex.domino.adji.R;

/**
 * L'écran de lancement: FragmentLauncher charge les données et les images, puis ouvre l'accueil.
 */
public class LauncherActivity extends AFragmentActivityModel {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
	}
}
