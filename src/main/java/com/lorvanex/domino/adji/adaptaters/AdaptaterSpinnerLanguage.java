package com.lorvanex.domino.adji.adaptaters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lorvanex.domino.adji.utile.MesConstantes;

import java.util.Locale;

/**
 * Spinner adapter of the languages of MesConstantes.LOCALES, each named in its own language and
 * upper-cased with its own rules. Position i is MesConstantes.LOCALES[i].
 */
public class AdaptaterSpinnerLanguage extends ArrayAdapter<String> {

	public AdaptaterSpinnerLanguage(Context context) {
		super(context, android.R.layout.simple_spinner_item);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (Locale locale : MesConstantes.LOCALES)
			add(locale.getDisplayLanguage(locale).toUpperCase(locale));
	}
}
