package com.lorvanex.domino.adji.adaptaters;

import android.content.Context;

/**
 * Language list whose rows are android.R.layout.simple_list_item_1.
 */
public class AdaptaterLanguage extends AAdaptaterLanguage {

	public AdaptaterLanguage(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}
}
