/*
 * Theme selection screen that shows FragmentTheme, inherits music and Back-key handling from
 * AFragmentActivityModel, and passes every click to that fragment.
 */
package com.lorvanex.domino.adji.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.fragment.FragmentTheme;

public class ThemeActivity extends AFragmentActivityModel implements FragmentTheme.FragmentCallBack {
    private Intent option;
    private FragmentTheme fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        // Looked up once, after setContentView, which must run first so that the layout's fragment
        // exists.
        fragment = (FragmentTheme) getSupportFragmentManager().findFragmentById(R.id.myfragment);

        // When started without a result request, it prepares an intent for GameRunnerActivity on
        // either screen size. When started for a result, it keeps the intent it was launched with.
        if(getCallingActivity()==null){
            if(getResources().getBoolean(R.bool.largeScreen)) option = new Intent(this, GameRunnerActivity.class);
            else option = new Intent(this, GameRunnerActivity.class);
        }
        else option = getIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        fragment.onClick(v);
    }
}
