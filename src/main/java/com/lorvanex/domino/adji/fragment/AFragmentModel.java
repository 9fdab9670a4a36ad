/*
 * Serves as the base fragment for the game screens. On creation it sets the slide transition on
 * the hosting activity, and before a view is built it re-applies the language stored in
 * MyApplication. It logs each lifecycle callback, gives typed access to MyApplication and to the
 * chosen Locale, and declares play/pause hooks that do nothing here. Subclasses such as
 * FragmentDemo override only the hooks they need. Callers can therefore invoke any hook on any
 * screen.
 */
package com.lorvanex.domino.adji.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.utile.MesConstantes;

import java.util.Locale;

public abstract class AFragmentModel extends Fragment {
	
	/**
	 * Static, so one value is shared by every instance of every subclass.
	 */
	public static boolean isViewChanged = false;
	/**
	 * This class only ever sets it to false, once when a view is being created and again when the
	 * view is destroyed.
	 */
	protected boolean finish_creatingView = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This sets the animation for the activity transition that is pending, which gives the
		// right-to-left push as this fragment is created.
		getActivity().overridePendingTransition(R.anim.anim_push_right_to_left_in, R.anim.anim_push_right_to_left_out);
		Log.d("ADJI:FRAGMENT",getClass()+" is onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The stored language is applied before any layout is inflated, so strings loaded into the
		// view come out in that language. This only runs for subclasses whose override calls
		// super.onCreateView.
		getMApplication().updateLanguage(getMApplication().getChosen_language());
		finish_creatingView = false;
		Log.d("ADJI:FRAGMENT", getClass() + " is onCreateView");
		// The base Fragment returns null here, so a subclass that shows anything must inflate and
		// return its own view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}	

	@Override
	public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
		Log.d("ADJI:FRAGMENT", getClass() + " is onViewCreated");
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d("ADJI:FRAGMENT", getClass() + " is onSaveInstanceState");
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		Log.d("ADJI:FRAGMENT", getClass() + " is onViewStateRestored");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("ADJI:FRAGMENT", getClass() + " is onActivityCreated");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.d("ADJI:FRAGMENT", getClass() + " is onDetach");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("ADJI:FRAGMENT", getClass() + " is onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("ADJI:FRAGMENT", getClass() + " is onResume");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.d("DUBON:FRAGMENT", getClass() + " is onStop");
	}

	@Override
	public void onDestroyView() {
		finish_creatingView = false;
		super.onDestroyView();
		Log.d("ADJI:FRAGMENT", getClass() + " is onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("ADJI:FRAGMENT", getClass() + " is onDestroy");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d("ADJI:FRAGMENT", getClass() + " is onStart");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("ADJI:FRAGMENT", getClass() + " is onActivityResult");
	}
	
	/**
	 * getActivity() returns null once the fragment is detached, so this must only be called while
	 * it is attached. The cast expects the application object to be a MyApplication.
	 */
	public final synchronized MyApplication getMApplication() {
		return (MyApplication)getActivity().getApplication();
	}	

	public synchronized Locale getLocale() {
		// The stored language is used directly as an array index, so it must lie between 0 and
		// LOCALES.length - 1.
		return MesConstantes.LOCALES[getMApplication().getChosen_language()];
	}
	
	/**
	 * This hook and the ones below are empty so that code holding an AFragmentModel can call them
	 * on any screen. FragmentDemo overrides both setGamePlayOrPauseState forms.
	 */
	public synchronized void setGamePlayOrPauseState() {
		// None in Abstract class
	}
	
	public synchronized void playLastSession() {
		// None in Abstract class
	}
	
	public synchronized void setGamePlayOrPauseState(boolean isChecked){
		// None in Abstract class
	}
	
	public synchronized void setAutoPlayOrPauseState(){
		// None in Abstract class
	}
	
	public synchronized void setAutoPlayOrPauseState(boolean isChecked){
		// None in Abstract class
	}
	
	public synchronized void autoPlay(){
		// None in Abstract class
	}
	
	public synchronized void autoPause(){
		// None in Abstract class
	}
}
