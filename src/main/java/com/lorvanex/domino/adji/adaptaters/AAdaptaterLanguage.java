package com.lorvanex.domino.adji.adaptaters;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List of language labels; subclasses make the row views.
 */
public abstract class AAdaptaterLanguage extends BaseAdapter {

	protected final List<String> mItems = new ArrayList<String>();

	/** Adds a label and refreshes the attached views. */
	public synchronized void addItem(String item) {
		mItems.add(item);
		notifyDataSetChanged();
	}

	@Override
	public synchronized int getCount() {
		return mItems.size();
	}

	@Override
	public synchronized String getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public synchronized long getItemId(int position) {
		return position;
	}
}
