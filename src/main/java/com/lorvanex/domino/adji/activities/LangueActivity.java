/*
 * Shows the language choice screen from activity_langue. Every click the activity receives goes to
 * the FragmentLanguage found at R.id.myfragment.
 */
package com.lorvanex.domino.adji.activities;

import android.os.Bundle;
import android.view.View;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.fragment.FragmentLanguage;

/**
 * Le choix de la langue.
 */
public class LangueActivity extends AFragmentActivityModel {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_langue);
	}

	@Override
	public void onClick(View v) {
		((FragmentLanguage) getSupportFragmentManager().findFragmentById(R.id.myfragment)).onClick(v);
	}
}
