package com.lorvanex.domino.adji.adaptaters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter of count items, item i being the format string applied to i + 1.
 */
public class AdaptaterSpinnerStringInt extends ArrayAdapter<String> {

	public AdaptaterSpinnerStringInt(Context context, int count, int formatStringId) {
		super(context, android.R.layout.simple_spinner_item);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (int i = 0; i < count; i++)
			add(context.getString(formatStringId, i + 1));
	}
}
