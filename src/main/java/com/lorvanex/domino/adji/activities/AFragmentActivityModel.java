/*
 * Base activity that logs each lifecycle step, keeps the shared background music in step with the
 * screens, and handles the Back key. Music is switched on in every onResume. It is paused in
 * onStop unless MyApplication.keepMusicGoing was raised; onStop then clears that flag, so the flag
 * skips exactly one pause. Back either asks before quitting, when the activity was not started for
 * a result, or returns RESULT_CANCELED to its caller while the music keeps running.
 */
package com.lorvanex.domino.adji.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.graphics.DialogBox;
import com.lorvanex.domino.adji.utile.PlaySound;

/*

C'est un modele d'activité qui doit être utilisée pour la creation des autres activités.
 Il defini certains comportements commumns
 */
public class AFragmentActivityModel extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ADJI:ACTIVITY", getClass()+" is onCreate");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("ADJI:ACTIVITY", getClass()+" is onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called with true on every resume, including a return from another activity, so the music
        // comes back whichever screen regains the foreground.
        PlaySound.playOrPauseBackgroundSound(this,true);
        Log.d("ADJI:ACTIVITY", getClass()+" is onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("ADJI:ACTIVITY", getClass()+" is onStop");
        // When this activity finishes back to its caller, the caller's onResume runs before this
        // onStop. With keepMusicGoing set, the pause is skipped and the flag reset. Without it,
        // this stop would pause the music the caller has just resumed.
        if(!MyApplication.keepMusicGoing) {
            PlaySound.playOrPauseBackgroundSound(this, false);
        }else MyApplication.keepMusicGoing =false;
    }


    /**
     * Empty default so subclasses can override it; ThemeActivity forwards it to its fragment.
     */
    public void onClick(View v){}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            // Home is reported as handled but does nothing, so super never sees it.
            case KeyEvent.KEYCODE_HOME:{
            }break;
            case KeyEvent.KEYCODE_BACK: {
                // getCallingActivity is null unless the activity was started with
                // startActivityForResult, so a root screen asks before quitting and a child screen
                // just returns.
                if(getCallingActivity() == null) exitDialog();
                else {
                    setResult(RESULT_CANCELED);
                    // Set before finish so that this activity's own onStop, which runs after the
                    // caller resumes, leaves the music playing.
                    MyApplication.keepMusicGoing = true;
                    finish();
                }
            }break;
            default:
                handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            // Back and Home key releases are consumed as well, matching onKeyDown, so super sees
            // neither half of those presses.
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("ADJI:ACTIVITY", getClass()+" is onWindowFocusChanged : "+hasFocus);
    }

    /*
   This function displays a dialog allowing the user to either reconsider or go ahead and exit the app.
    */

    public synchronized void exitDialog(){
        // The OK-labelled button cancels the dialog, which fires the cancel listener set below and
        // finishes the activity. The No-labelled button only dismisses it, so the activity stays
        // open.
        final DialogBox messageDialog = new DialogBox(this);
        messageDialog.setTitle("ATTENTION");
        messageDialog.setMessage(getString(R.string.confirm_exit));
        messageDialog.setNegativeButton(getString(android.R.string.ok),

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.cancel();
                    }
                });
        messageDialog.setPositiveButton(getString(android.R.string.no),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });

        messageDialog.setOnCancelListener(
                new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                }
        );
        messageDialog.show();
    }

    public final synchronized MyApplication getMApplication(){
        // The cast requires MyApplication to be the application class declared in the manifest;
        // otherwise it throws ClassCastException.
        return (MyApplication)super.getApplication();
    }
}
