package com.lorvanex.domino.adji.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.fragment.FragmentFacebook;
import com.lorvanex.domino.adji.utile.PlaySound;

/**
 * Cette activité est chargée d'afficher l'interface utilisateur
 * par le biais de fragments
 */
public class FacebookActivity extends FragmentActivity {

    /**
     * MEthode toujours appele quand l'activite est creee
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
    }

    /**
     * Clicks are forwarded to the fragment with id myfragment; if it is absent or not a
     * FragmentFacebook, this throws.
     */
    public synchronized void onClick(View v) {
        ((FragmentFacebook) getSupportFragmentManager().findFragmentById(R.id.myfragment)).onClick(v);
    }

    /**
     * Back returns to the caller, so the music goes on across the switch as in
     * AFragmentActivityModel.onKeyDown.
     */
    @Override
    public void onBackPressed() {
        MyApplication.keepMusicGoing = true;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume restarts the background sound; onStop decides the pause.
        PlaySound.playOrPauseBackgroundSound(this, true);
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Same one-shot keepMusicGoing rule as AFragmentActivityModel.onStop, repeated because
        // this class extends FragmentActivity directly.
        if(!MyApplication.keepMusicGoing)PlaySound.playOrPauseBackgroundSound(this, false);
        else MyApplication.keepMusicGoing = false;

   }

}
