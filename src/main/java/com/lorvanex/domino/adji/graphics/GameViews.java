/*
 * Game-screen views whose end-of-game step opens a dialog offering to replay the level or start a
 * new game. Each button dismisses the dialog before handing the choice to FragmentGameRunner.
 */
package com.lorvanex.domino.adji.graphics;

import android.view.View;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.fragment.FragmentGameRunner;

/**
 * Les vues de la partie (FragmentGameRunner).
 */
public class GameViews extends AGameViews {

	private final FragmentGameRunner fragment;

	public GameViews(View root, FragmentGameRunner fragment) {
		super(root, fragment);
		this.fragment = fragment;
	}

	/**
	 * Propose de rejouer le niveau ou de commencer un nouveau jeu.
	 */
	@Override
	public synchronized void todoAfterGameOver() {
		final DialogBox dialog = new DialogBox(fragment.getActivity());
		// The dialog is not cancelable, so Back cannot close it and the player must pick one of
		// the two choices.
		dialog.setCancelable(false);
		dialog.setTitle(R.string.message_todo);
		dialog.setMessage(fragment.getString(R.string.text_game_over));
		dialog.setPositiveButton(fragment.getString(R.string.text_replay), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				fragment.restartLevel();
			}
		});
		dialog.setNegativeButton(fragment.getString(R.string.new_game), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Uses the fragment's own click handling, with the new-game button id, rather than
				// a separate path.
				fragment.onClick(R.id.button_new_game);
			}
		});
		dialog.show();
	}
}
