/*
 * Shows the home screen from activity_home and hands each click it receives to the FragmentHome at
 * R.id.myfragment, so all button handling lives in the fragment.
 */
package com.lorvanex.domino.adji.activities;

import android.os.Bundle;
import android.view.View;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.fragment.FragmentHome;

/**
 * L'accueil: le plateau qui joue seul et le menu.
 */
public class HomeActivity extends AFragmentActivityModel {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
	}

	@Override
	public void onClick(View v) {
		((FragmentHome) getSupportFragmentManager().findFragmentById(R.id.myfragment)).onClick(v);
	}
}
