package com.lorvanex.domino.adji.main_game;

import android.content.Context;
import android.util.Log;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Enregistre et relit un objet par sérialisation Java, dans un fichier privé de l'application.
 */
public class SaveGame {

	public static synchronized void writeObject(Context context, String name, Object object) {
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE))) {
			out.writeObject(object);
		} catch (Exception e) {
			Log.e("SaveGame", "cannot write " + name, e);
		}
	}

	/**
	 * @return l'objet relu, ou null quand le fichier manque ou ne se lit pas
	 */
	public static synchronized Object readObject(Context context, String name) {
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(name))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
