package com.lorvanex.domino.adji.utile;

import java.util.Locale;

/**
 * Constantes et petits calculs communs.
 */
public class MesConstantes {

	/**
	 * Les langues proposées; l'indice est chosen_language (values/ en français, values-en/ en anglais).
	 */
	public static Locale[] LOCALES = new Locale[]{Locale.FRENCH, Locale.ENGLISH};

	public static int somme(int[] t) {
		return somme(t, 0);
	}

	/**
	 * Somme des cases de t depuis l'indice from jusqu'à la fin.
	 */
	public static int somme(int[] t, int from) {
		int s = 0;
		for (int i = from; i < t.length; i++) {
			s += t[i];
		}
		return s;
	}
}
