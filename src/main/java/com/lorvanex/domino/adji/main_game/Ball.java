package com.lorvanex.domino.adji.main_game;

import java.io.Serializable;

/**
 * Concrete ball; its static reset restarts the shared ball creation counter in Game.
 */
public class Ball extends ABall implements Cloneable,Serializable{
	private static final long serialVersionUID = 1L;
	
	public Ball(float centerX,float centerY,int diametre,int aspect){
		super(centerX,centerY,diametre,aspect);
	}
	

	public Ball(float xCenter, float yCenter, int diametre) {
		super(xCenter, yCenter, diametre);
	}


	public Ball(float xCenter,float yCenter) {
		super(xCenter,yCenter);		
	}


	public Ball(int typebille) {
		super(typebille);
	}


	public Ball() {
		super();
	}
    /**
     * Reset The global variables of the Class
     */
    public static void reset(){
    	/*this to permit the apparition balls after a new game*/
    	Game.compteurBillesCreees=0;
    }
    /**
	 * Make a copy of the Ball.
	 * @return the copy (clone) of the current Ball
	 */
	public Ball clone(){
		// Built as a Ball, so the copy keeps this class, unlike ABall.clone.
		Ball mBall=new Ball();
		mBall.clone(this);
		return mBall;	
	}
	
}
