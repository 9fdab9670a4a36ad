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

	@Override
	public void onClick(View v) {
		((FragmentDemo) getSupportFragmentManager().findFragmentById(R.id.myfragment)).actionclick(v.getId());
	}
}
