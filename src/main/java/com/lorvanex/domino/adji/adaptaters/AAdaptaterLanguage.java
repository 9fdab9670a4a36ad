package com.lorvanex.domino.adji.adaptaters;

import android.content.Context;

/**
 * List of language labels; each row inflates layoutId, whose root is a TextView.
 */
public abstract class AAdaptaterLanguage extends AAdaptaterResults {

	public AAdaptaterLanguage(Context context, int layoutId) {
		super(context, layoutId);
	}
}
