/*
 * Spinner adapter whose entries are the decimal strings of the given ints, in array order. For {3,
 * 5}, item 0 is "3" and item 1 is "5".
 */
package com.lorvanex.domino.adji.adaptaters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter showing each int value as text.
 */
public class AdaptaterSpinnerIntArray extends ArrayAdapter<String> {

	public AdaptaterSpinnerIntArray(Context context, int[] values) {
		super(context, android.R.layout.simple_spinner_item);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (int value : values)
			add(String.valueOf(value));
	}
}
