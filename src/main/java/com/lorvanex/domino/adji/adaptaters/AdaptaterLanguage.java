package com.lorvanex.domino.adji.adaptaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Language list whose rows are android.R.layout.simple_list_item_1.
 */
public class AdaptaterLanguage extends AAdaptaterLanguage {

	private final LayoutInflater mInflater;

	public AdaptaterLanguage(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position));
		return row;
	}
}
