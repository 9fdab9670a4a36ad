/*
 * Retained, view-less holder for an AGameRunner that survives activity recreation. It is fetched
 * by tag, or created and added when absent. Unlike SaveFragmentGameRunner, its accessors are not
 * synchronized.
 */
package com.lorvanex.domino.adji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorvanex.domino.adji.main_game.AGameRunner;

public class SaveInstanceFragment extends Fragment
{
	private AGameRunner gameRunner;
	
	public AGameRunner getGameRunner()
	{
		return gameRunner;
	}
	
	/**
	 * @param gameRunner le gameRunner vers lequel il faut mettre
	 */
	public void setGameRunner(AGameRunner gameRunner)
	{
		this.gameRunner = gameRunner;
	}
	
	public void setAll()
	{
	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRetainInstance(true); // persist
	}
	
	/**
	 * A fragment that is not yet found is added under the tag. That add is committed
	 * asynchronously, so it is visible to a lookup only after the transaction has run.
	 */
	public static SaveInstanceFragment findOrCreateRetainFragment(FragmentManager fm, String tag)
	{
		SaveInstanceFragment fragment = (SaveInstanceFragment)fm.findFragmentByTag(tag);
		if (fragment == null)
		{
			fragment = new SaveInstanceFragment();
			fm.beginTransaction().add(fragment, tag).commit();
		}
		return fragment;
	}
	
}
