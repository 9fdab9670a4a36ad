/*
 * List adapter over a growing list of strings. addItem appends a label and notifies the attached
 * view, which then calls getCount and getView to redraw. Each row is a TextView inflated from the
 * given layout, and a recycled row is reused with only its text changed.
 */
package com.lorvanex.domino.adji.adaptaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of labels; each cell inflates layoutId, whose root is a TextView.
 */
public class AAdaptaterResults extends BaseAdapter {

	/**
	 * Labels in display order. A position in the adapter is the index here, and getItemId returns
	 * that same position.
	 */
	private final List<String> mItems = new ArrayList<String>();
	private final LayoutInflater mInflater;
	private final int mLayoutId;

	public AAdaptaterResults(Context context, int layoutId) {
		mInflater = LayoutInflater.from(context);
		mLayoutId = layoutId;
	}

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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is reused as it is. The cast requires the root of layoutId to be
		// a TextView, otherwise it throws ClassCastException.
		TextView cell = (TextView) (convertView != null ? convertView
				: mInflater.inflate(mLayoutId, parent, false));
		cell.setText(getItem(position));
		return cell;
	}
}
