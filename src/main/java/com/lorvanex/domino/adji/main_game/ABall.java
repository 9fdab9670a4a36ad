package com.lorvanex.domino.adji.main_game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lorvanex.domino.adji.graphics.MyBitmap;

import java.io.Serializable;

/**
 * A drawable ball with a center, a pixel diameter and an aspect index into MyBitmap.TYPE_BILLE.
 */
public abstract class ABall extends AElementGroupMove implements Cloneable,Serializable
{
    private static final long serialVersionUID = 1L;
	private int diametre = 0;// diametre de la balle en pixel
    private int typebille=0;//represent the aspect of a ball
    private float xcenter=0,ycenter=0;
	/**
	 * Default constructor, it creates an initial ball to be played 
	 */
	public ABall(){
		this(0);
	}
	
	/**
	 * construct a ball based of the parameter
	 * @param typebille the type aspect of the ball to construct,
	 * taken modulo the number of available ball aspects (MyBitmap.TYPE_BILLE.length)
	 */
	public ABall(int typebille){
		// The default diameter follows Game.radius_ball at construction time.
		this(0,0,Game.radius_ball*2,typebille);
	}

	/**
	 * construct a ball based of some parameters
	 * @param xcenter the x-value of the center of the ball
	 * @param ycenter the y-value of the center of the ball
	 * @param diametre the diametre of the ball 
	 */
	public ABall(float xcenter,float ycenter,int diametre){
		this(xcenter,ycenter,diametre,0);
	}
	
	/**
	 * construct a ball based of some parameters
	 * @param xcenter the x-value of the center of the ball
	 * @param ycenter the y-value of the center of the ball
	 * @param diametre the diametre of the ball 
     * @param aspect the type aspect of the to construct(check the constructor Ball(int aspect))
	 */
	public ABall(float xcenter,float ycenter,int diametre,int aspect){
		this.xcenter=xcenter;
		this.ycenter=ycenter;
		this.diametre=diametre;	
        // Modulo wraps an aspect equal to the table length back to 0; in Java a negative aspect
        // stays negative.
        this.typebille = aspect%MyBitmap.TYPE_BILLE.length;
	}

	/**
	 * construct a ball based of some parameters
	 * @param xcenter the x-value of the center of the ball
	 * @param ycenter the y-value of the center of the ball
	 */
	public ABall(float xcenter,float ycenter){
		this(xcenter,ycenter,Game.radius_ball*2);
	}
	/**
	 * @return the xcenter
	 */
	public synchronized float getXcenter() {
		return xcenter;
	}
	
	/**
	 * @return the x value of the ball
	 */
	public synchronized float getX() {
        // Top-left corner used as the draw origin; a center of 50 with diameter 20 gives 40.
        return xcenter-this.getRadius();
	}
	/**
	 * @return the ycenter
	 */
	public synchronized float getYcenter() {
		return ycenter;
	}
	
	/**
	 * @return the y value of the ball
	 */
	public synchronized float getY() {
        return ycenter-this.getRadius();
	}
	/**
	 * @param xcenter the xcenter to set
	 */
	public synchronized void setXcenter(float xcenter) {
		this.xcenter = xcenter;
	}
	/**
	 * @param ycenter the ycenter to set
	 */
	public synchronized void setYcenter(float ycenter) {
		this.ycenter = ycenter;
	}
	
	/**
	 * set the center of the ball
	 * @param xcenter the x-value of the center
	 * @param ycenter the y-value of the center
	 */
	public synchronized void setCenter(float xcenter,float ycenter) {
		this.setXcenter(xcenter);
		this.setYcenter(ycenter);
	}
	/**
	 * 
	 * @return the typebille
	 */
	public synchronized int getTypebille() {
		return typebille;
	}
	
	/**
	 * set the type of the ball to be displayed (depending of the the remains of the euclidean division of the parameter typebille by MyBitmap.TYPE_BILLE.length)
	 * @param typebille the type bille to set
	 */
	protected synchronized void setTypebille(int typebille) {
		this.typebille = typebille%MyBitmap.TYPE_BILLE.length;
	}
	/**
	 * @return the diametre
	 */
	public synchronized int getDiametre() {
		return diametre;
	}
	/**
	 * @param diametre the diametre to set
	 */
	public synchronized void setDiametre(int diametre) {
		this.diametre = diametre;
	}	
	
	/**
	 * @return the radius of the ball
	 */
	public synchronized float getRadius(){
		// Float division keeps the half for odd diameters, so 15 gives 7.5.
		return diametre/2f;
	}
	
	/**
	 * This overload compares the aspect with an int and does not override Object.equals.
	 */
	public synchronized boolean equals(int typ)
	{
		return this.typebille==typ;
	}
	
	/**
	 * 
	 * @return the bitmap of this ball
	 */
	public synchronized Bitmap getBitmap(){
		return MyBitmap.getBmp_ball(this.getTypebille());
	}
	
	/**
	 * Make a copy of the Ball.
	 * @return the copy (clone) of the current Ball
	 */
	public synchronized ABall clone(){
		// ABall is abstract, so the copy is an anonymous subclass; only position, aspect and
		// diameter are copied, and no movement fields.
		ABall mBall=new ABall(){};
		mBall.clone(this);
		return mBall;		
	}
	
	/**
	 * Copy the properties of the parameter ball to the current ball
	 * @param mball the ball to copy properties
	 */
	public synchronized void clone(ABall mball){
		this.xcenter=mball.getXcenter();
		this.ycenter=mball.getYcenter();
		// Copied as stored, without applying the modulo again.
		this.typebille=mball.getTypebille();
		this.diametre=mball.getDiametre();
	}
	/**
	 * Draw the ball
	 * @param canvas the canvas where the ball will be drawn
	 */
	public synchronized void drawBitmap(Canvas canvas)
	{		
        canvas.drawBitmap(this.getBitmap(), getX(), getY(), null);
	}
	/**
	 * Reset the diametre to the default ball size
	 */
	public synchronized void refresh() {
		// Reads Game.radius_ball again, so a radius changed after construction takes effect here.
		this.diametre=Game.radius_ball*2;
	}
}
