/*
 * Models one board hole: a circle holding an ordered list of balls. Each change of content made
 * through refresh-calling methods lays the balls out again: one ball at the centre, rings of
 * six-times-ring-index balls outward, and any overflow at random spots. next and previous give
 * neighbouring hole indices, wrapping around NOMBRE_CASES_TOTAL. Balls move between holes through
 * ajouter, retrancher, vider, ejectBalls and transfererVers; some of these refresh the layout and
 * some do not.
 */
package com.lorvanex.domino.adji.main_game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class Hole extends Circle implements Cloneable,Serializable, IGraphicObject
{
	private static final long serialVersionUID = 1L;
	/**
	 * Stored by callers through the setters; next and previous compute neighbours from position
	 * instead.
	 */
	protected int nextBox;
	protected int previousBox;
	/**
	 * Index of this hole in the holes array; next and previous wrap around it.
	 */
	private int position = 0;
	protected ArrayList<ABall> mBalls;
	private int start_angle = 0;

	public Hole() {
		super(0f,0f,Game.radius_hole);
		this.mBalls=new ArrayList<ABall>();
	}
	/**
	 * Stores the given list itself, not a copy, and lays the balls out at once.
	 */
	public Hole(ArrayList<ABall> bl)
    { 	
        super(0f,0f,Game.radius_hole);
        this.mBalls = bl;
        this.refresh();
    }
    
	
	/**
	 * Sums the ball counts of the holes; a null or empty list gives 0.
	 */
	public static int nombreBilles(ArrayList<Hole> joueur) {
		int nb = 0;
		if(joueur != null && !joueur.isEmpty())
		{
        for(int i =0; i< joueur.size(); i++)
        	{
        		nb+=joueur.get(i).getContenu();
        	}
		}
        return nb;
	}

        /**
         * Takes nombre balls from the end of billes, refreshing the layout after each. Throws if
         * billes holds fewer than nombre.
         */
        public Hole (ArrayList<ABall> billes,int nombre)
        {
                this();
                for(int i = 0;i<nombre;i++)
                this.ajouter(billes.remove(billes.size()-1));
        }
        
        
        /**
         * Balls are numbered 0 to nombre-1, and the layout is recomputed after each one is added.
         */
        public Hole(int nombre)
        {
        	this();
        	 for(int i=0;i<nombre;i++)
             		ajouter(new Ball(i));        		 
        }
        
        synchronized public ArrayList<ABall> getBilles() {
                return this.mBalls;
        }
        
        synchronized public void setBilles( ArrayList<ABall>b) {
                this.mBalls=b;
        }
        
        synchronized public int getNextBox() {
                return nextBox;
        }
       synchronized public void setNextBox(int nextBox) {
                this.nextBox = nextBox;
        }
        
       synchronized public int getPreviousBox() {
                return previousBox;
        }
        
       synchronized public void setPreviousBox(int previousBox) {
                this.previousBox = previousBox;
        }
       
       synchronized public boolean estVide(){
               return this.mBalls.isEmpty();
       }
       
       synchronized public int getContenu(){
               return this.mBalls.size();
       } 

       // places the balls in rings around the center, the overflow at random spots
       synchronized public void refresh() {
               // The first ball sits at the centre. The ring at distance d = k diameters holds 6k
               // balls spaced 2π/6k apart, and rings continue while d is less than the hole radius
               // minus the ball radius. For example, with a diameter of 10 and a hole radius of
               // 40, rings at 10, 20 and 30 hold 6, 12 and 18 balls, so 37 balls are placed in
               // order. Ring spacing is taken from the first ball's size.
               if(!this.estVide()){
                       ABall b0=mBalls.get(0);
                       b0.setCenter(this.getXcenter(),this.getYcenter());
                       int counter = 1;
                       for(int d=b0.getDiametre();d<(this.getRadius()-b0.getRadius()) && counter<mBalls.size();d+=b0.getDiametre())
                       {
                    	    int nb_par_cercle = ((d*6)/b0.getDiametre());
                        	double step= (2*Math.PI)/nb_par_cercle;
                            for(int m=0;m<nb_par_cercle && counter<mBalls.size();counter++,m++)
                            {
                              double angle=m*step;
                              mBalls.get(counter).setCenter((float)(this.getXcenter()+(d*Math.cos(angle))),(float)( this.getYcenter()+(d*Math.sin(angle))));
                            }
                       }
                       for(int i = counter;i<mBalls.size();i++){
                    	   ABall mBall = mBalls.get(i);
                    	   Random r = new Random();
                    	   // The random distance is in [0, radius minus ball diameter) and the
                    	   // angle is in whole degrees, so overflow positions change on every
                    	   // refresh. nextInt throws if the truncated bound is not positive.
                    	   int d = r.nextInt((int) (this.getRadius()-mBall.getDiametre()));
                    	   final double angle= Math.toRadians(r.nextInt(360));
                    	   mBalls.get(i).setCenter((float) (this.getXcenter()+(d*Math.cos(angle))), (float)(this.getYcenter()+(d*Math.sin(angle))));
                       }
                }
               }
       
       /**
        * Moves the hole, resets its radius to Game.radius_hole, refreshes each ball, and only then
        * lays them out around the new centre.
        */
       synchronized public void refreshAll(float x, float y){
    	   setCenter(x,y);
    	   setRadius(Game.radius_hole);
    	   for(int m=0;m<mBalls.size();m++){
    		   mBalls.get(m).refresh();
    	   }
    	   this.refresh();
       }
       
       synchronized public void setContenu(ArrayList<ABall> billes) {
               // A null or empty list leaves the hole emptied, and the layout is not refreshed.
               this.mBalls.clear();
               ajouter(billes);
       }
       
       synchronized public void setContenu(int nb) {
               mBalls = new ArrayList<ABall>();
               for(int i=0;i<nb;i++){
                       mBalls.add(new Ball(i));
               }
               refresh();
       }
       
       /**
        * Pops balls from the end of billes, so they arrive in reverse order. Throws if billes
        * holds fewer than nombre.
        */
       synchronized public void rangerBilles(ArrayList<ABall>billes, int nombre) {
               for(int i=0;i<nombre;i++) {
                       ABall b = billes.remove(billes.size()-1);
                       mBalls.add(b);
               }
               refresh();
       }
       
        synchronized public void ajouter(ABall b){
                mBalls.add(b);
                this.refresh();
        }
        /**
         * ajoute la liste des Balls b a la poche
         *   
         * @param b
         */
        
        synchronized public void ajouter(ArrayList<ABall> b){
            // A null or empty list changes nothing and skips the refresh.
            if(b!=null && !b.isEmpty())
            {
            this.mBalls.addAll(b);
                   this.refresh();
                  
            }
       }
       
       
       synchronized public void ajouter(Hole b)
       {
       		// Moves the last ball of b into this hole; throws when b is empty.
       		ABall ba =  b.retrancher();
       		this.ajouter(ba);
       }    
       
       
       synchronized public ABall retrancher(){
               // Removes and returns the last ball; throws IndexOutOfBoundsException on an empty
               // hole.
               return mBalls.remove(mBalls.size()-1);
       }
       
       synchronized public ArrayList<ABall> ejectBalls() {
		ArrayList<ABall> ejectedBall = new ArrayList<ABall>();
		// Runs once per ball, always removing index 0, so the returned list keeps the original
		// order. An empty hole yields an empty list rather than null, and the layout is not
		// refreshed.
		for(int i = getBilles().size()-1;i >= 0;i--)
		{
			ejectedBall.add(getBilles().remove(0));
		}
		return ejectedBall;
	}
       
       synchronized public ArrayList<ABall> getmBalls() {
               return mBalls;
       }
       
       synchronized public void setmBalls(ArrayList<ABall> mBalls) {
               this.mBalls = mBalls;
       }
       
       synchronized public int getStart_angle() {
               return start_angle;
       }
       
       synchronized public void setStart_angle(int start_angle) {
               this.start_angle = start_angle;
       }
       public int getPosition() {
               return position;
       }
       /**
        * set the index of holes array
        * @param pos
        */
       public void setPosition(int pos) {
    	   position=pos;
       }
       
       synchronized public int next() {
               // The last index wraps to 0, and previous wraps 0 to NOMBRE_CASES_TOTAL-1.
               if(this.getPosition() == IGameRunner.NOMBRE_CASES_TOTAL - 1)
                       return 0;
               else
                       return (this.getPosition()+1);
       }
       
       synchronized public int previous() {
               if(this.getPosition() == 0)
                       return IGameRunner.NOMBRE_CASES_TOTAL - 1;
               else
                       return (this.getPosition()-1);
       }
       
       
       
       //transfere le contenu de cette poche vers b2
       synchronized public void transfererVers(Hole b2)
       {
               // vider returns null for an empty hole and ajouter ignores null, so transferring
               // from an empty hole does nothing.
               b2.ajouter(this.vider());
       }
       synchronized public ArrayList<ABall> vider(){
               ArrayList<ABall> bil;
               if(mBalls.isEmpty())
                       bil = null;
               else
               {
               bil = new ArrayList<ABall>();                           
               // Copies the ball references into a new list before clearing, so the returned list
               // survives the clear.
               for(int i=0;i<mBalls.size();i++){
                       bil.add(mBalls.get(i));
               }
               mBalls.clear();
               }
               return bil;
       }
      
       
 
       @Override
       synchronized public float getX() {
               return getXcenter()-this.getRadius();
       }
       @Override
       synchronized public float getY() {
               return getYcenter()-this.getRadius();
       }
       @Override
       synchronized public void drawBitmap(Canvas canvas) {
    	   // Each ball is drawn at its own top-left corner; the hole itself has no bitmap.
    	   if(this.getmBalls()!=null && !getmBalls().isEmpty())
    	   {
               for(int i=0;i<getContenu();i++){
                
                        canvas.drawBitmap(getmBalls().get(i).getBitmap(),getmBalls().get(i).getX(),getmBalls().get(i).getY(), null);
                  }
          
    	   }
       }
       synchronized public boolean isWinning() {
		// True only when the hole holds exactly 2 or 3 balls.
		return (this.getContenu() == 2 || this.getContenu()==3);
		}
       synchronized public boolean isEmpty() {
    	    return mBalls.isEmpty();
          }

		synchronized public void clear() {
			
		  if(mBalls != null)
		      mBalls.clear();
		}

		@Override
		synchronized public void setCenter(IGraphicObject cercles) {
			setCenter(cercles.getXcenter(), cercles.getYcenter());
					
		}
		@Override
		public Bitmap getBitmap() {
			return null;
		}

	}
