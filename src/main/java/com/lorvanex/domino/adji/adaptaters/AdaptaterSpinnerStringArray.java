package com.lorvanex.domino.adji.adaptaters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter over a string-array resource.
 */
public class AdaptaterSpinnerStringArray extends ArrayAdapter<CharSequence> {

	public AdaptaterSpinnerStringArray(Context context, int arrayId) {
		this(context, android.R.layout.simple_spinner_item, arrayId);
	}

	/**
	 * @param layoutId item layout: a TextView root, or one with id android.R.id.text1
	 */
	public AdaptaterSpinnerStringArray(Context context, int layoutId, int arrayId) {
		super(context, layoutId, context.getResources().getTextArray(arrayId));
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
