package com.lorvanex.domino.adji.graphics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.main_game.AGameRunner;

/**
 * La boîte de dialogue de l'application: un message et jusqu'à trois boutons.
 */
public class DialogBox extends Dialog {

	public DialogBox(Context context) {
		super(context);
		setContentView(R.layout.dialog_box);
	}

	/**
	 * Le thème de l'application n'a pas de barre de titre: le titre s'affiche au-dessus du message.
	 * setTitle(int) passe aussi par ici.
	 */
	@Override
	public synchronized void setTitle(CharSequence title) {
		TextView view = (TextView) findViewById(R.id.dialog_title);
		view.setText(title);
		view.setVisibility(View.VISIBLE);
	}

	public synchronized void setMessage(String message) {
		((TextView) findViewById(R.id.dialog_message)).setText(message);
	}

	public synchronized void setPositiveButton(String text, View.OnClickListener listener) {
		setButton(R.id.dialog_positive, text, listener);
	}

	public synchronized void setNegativeButton(String text, View.OnClickListener listener) {
		setButton(R.id.dialog_negative, text, listener);
	}

	public synchronized void setIgnoreButton(String text, View.OnClickListener listener) {
		setButton(R.id.dialog_ignore, text, listener);
	}

	private void setButton(int id, String text, View.OnClickListener listener) {
		Button button = (Button) findViewById(id);
		button.setText(text);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}

	/**
	 * L'objectif du niveau, montré après un niveau gagné: sa fermeture lance le niveau suivant.
	 */
	public static DialogBox goalMessage(AGameRunner game, Activity activity) {
		return goalMessage(game, activity, true);
	}

	/**
	 * @param toNextLevel true quand la fermeture doit lancer le niveau (déjà passé au suivant);
	 *                    false pour simplement montrer l'objectif en cours
	 */
	public static DialogBox goalMessage(final AGameRunner game, Activity activity, boolean toNextLevel) {
		final DialogBox dialog = new DialogBox(activity);
		dialog.setTitle(activity.getString(R.string.niveau, game.getmLevel().getLevel()));
		dialog.setMessage(game.getmLevel().getLevelDefaultVariables().getGoalMessage(activity.getResources()));
		dialog.setPositiveButton(activity.getString(android.R.string.ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		if (toNextLevel) {
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					game.restartLevel();
				}
			});
		}
		return dialog;
	}
}
