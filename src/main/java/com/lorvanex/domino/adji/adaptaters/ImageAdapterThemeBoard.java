/*
 * Fills a grid with one square cell per entry of MyBitmap.TYPE_BOARD_THEME. Each cell is a padded
 * FrameLayout around one ImageView. It is built once and then reused when the grid recycles it,
 * and only the image changes per position.
 */
package com.lorvanex.domino.adji.adaptaters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.graphics.MyBitmap;

/**
 * One cell per board theme of MyBitmap.TYPE_BOARD_THEME. Each image sits in a padded frame
 * whose background marks the activated (checked) cell.
 */
public class ImageAdapterThemeBoard extends ImageAdapter {

	private final Context mContext;
	private final int mPadding;
	private final int mCellSize;

	public ImageAdapterThemeBoard(Context context, int numColumns, int screenWidth) {
		mContext = context;
		// Converts four density-independent pixels to pixels; at density 2.0 this gives 8.
		mPadding = (int) (4 * context.getResources().getDisplayMetrics().density);
		// The cell side is the screen width split by the column count, minus the padding on both
		// sides. For example, 1080 px, 3 columns and 8 px of padding give 360 - 16 = 344. The
		// inner max guards against zero columns, and the outer one against a size of zero or less.
		mCellSize = Math.max(1, screenWidth / Math.max(1, numColumns) - 2 * mPadding);
	}

	@Override
	public synchronized int getCount() {
		return MyBitmap.TYPE_BOARD_THEME.length;
	}

	/** @return the drawable id of the theme */
	@Override
	public synchronized Object getItem(int position) {
		return MyBitmap.TYPE_BOARD_THEME[position];
	}

	@Override
	public synchronized long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameLayout cell;
		ImageView image;
		// Only views this adapter built are reused, because their first child is known to be the
		// ImageView.
		if (convertView instanceof FrameLayout) {
			cell = (FrameLayout) convertView;
			image = (ImageView) cell.getChildAt(0);
		} else {
			cell = new FrameLayout(mContext);
			cell.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
			cell.setPadding(mPadding, mPadding, mPadding, mPadding);
			cell.setBackgroundResource(R.drawable.theme_cell_background);
			image = new ImageView(mContext);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			cell.addView(image, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		image.setImageResource(MyBitmap.TYPE_BOARD_THEME[position]);
		return cell;
	}
}
