/*
 * Shows the results screen from activity_result. Clicks reach the FragmentResult at
 * R.id.myfragment through actionclick, which gets only the bare view id and not the View.
 */
package com.lorvanex.domino.adji.activities;

import android.os.Bundle;
import android.view.View;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.fragment.FragmentResult;

/**
 * Les résultats par niveau et formule.
 */
public class ResultActivity extends AFragmentActivityModel {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
	}

	@Override
	public void onClick(View v) {
		((FragmentResult) getSupportFragmentManager().findFragmentById(R.id.myfragment)).actionclick(v.getId());
	}
}
