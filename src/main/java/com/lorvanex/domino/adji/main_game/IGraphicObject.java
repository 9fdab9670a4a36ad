/*
 * Contract for a drawable item placed by its center point: callers move it with the setCenter
 * variants and paint it onto a Canvas with drawBitmap.
 */
package com.lorvanex.domino.adji.main_game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.Serializable;

public interface IGraphicObject extends Serializable {
	public static final long serialVersionUID = 1L;
	public Bitmap getBitmap();
	public float getXcenter();
	public float getYcenter();
	public void setXcenter(float xcenter);
	public void setYcenter(float ycenter);
	public void setCenter(IGraphicObject o);
	public void setCenter(float x, float y);
	public void drawBitmap(Canvas canvas);
	public float getX();
	public float getY();
}
