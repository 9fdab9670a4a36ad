package com.lorvanex.domino.adji.movement;

import android.graphics.Point;

import java.io.Serializable;

/**
 * Shared contract for the rectilinear and circular motions. nextPosition moves one step. In the
 * circular motions (AMC, MCU), V and A values may be angular rather than cartesian.
 */
public interface IMouvement extends Serializable {
	public static final long serialVersionUID = 1L;
	
	//vector
	public Point getP0();
	public void setP0(float p0X, float p0Y);
	public void setP0(Point point);
	public Point getV0();
	public void setV0(float v0X, float v0Y);
	public void setV0(Point point);
	public Point getA0();
	public void setA0(float a0X, float a0Y);
	public void setA0(Point point);
	
	//simulation
	public void nextPosition();
	/**
	 * In each motion, update runs nextPosition and then applies any change of speed.
	 */
	public void update();
	
	//inversion
	public void inverseXdir();//inverse dans le sens x
	public void inverseYdir();
	public void inverseDir();
	
	//valeur of P V A
	public float getA0_x();
	public float getA0_y();
	public float getV0_x();
	public float getV0_y();
	public float getP0_x();
	public float getP0_y();
	public void setA0_x(float a0X);
	public void setA0_y(float a0Y);
	public void setV0_x(float v0X);
	public void setV0_y(float v0Y);
	public void setP0_x(float p0X);
	public void setP0_y(float p0Y);
}
