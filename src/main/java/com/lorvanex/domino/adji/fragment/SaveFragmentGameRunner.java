/*
 * Headless fragment that keeps one AGameRunner alive across activity recreation through
 * setRetainInstance. Callers get it by tag through findOrCreateRetainFragment and then read or
 * replace the runner with the synchronized accessors.
 */
package com.lorvanex.domino.adji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorvanex.domino.adji.main_game.AGameRunner;

public class SaveFragmentGameRunner extends Fragment
{
	private AGameRunner game;

	/**
	 * @return le game
	 */
	public synchronized AGameRunner getGame()
	{
		return game;
	}

	/**
	 * @param game le game vers lequel il faut mettre
	 */
	public synchronized void setGame(AGameRunner game)
	{
		this.game = game;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true); // persist
	}

	/**
	 * commit() schedules the add rather than running it immediately, so findFragmentByTag sees the
	 * new fragment only once that transaction has executed.
	 */
	public static SaveFragmentGameRunner findOrCreateRetainFragment(FragmentManager fm, String tag) {
		SaveFragmentGameRunner fragment = (SaveFragmentGameRunner) fm.findFragmentByTag(tag);
		if (fragment == null) {
			fragment = new SaveFragmentGameRunner();
			fm.beginTransaction().add(fragment, tag).commit();
		}
		return fragment;
	}
}
