/*
 * Plays a scripted demo of the game by sending touches from a simulated finger instead of the
 * user. setRunners builds timers whose start, tick and finish hooks set the finger action, move
 * its position object, pass the point to the normal touch handling and redraw, and several finish
 * hooks start the next timer. mode_collect picks which finger timer runner() returns and is also
 * copied into the level's jet counter; prepareDemo then either ejects the hole balls or resets
 * distribution, depending on that mode. onDrawGameBoard paints the finger bitmap over the board
 * while visible_finger is 2.
 */
package com.lorvanex.domino.adji.main_game;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lorvanex.domino.adji.graphics.AGameViews;
import com.lorvanex.domino.adji.graphics.MyBitmap;
import com.lorvanex.domino.adji.level.ILevel;
import com.lorvanex.domino.adji.level.MLevel;
import com.lorvanex.domino.adji.movement.AMouvement;
import com.lorvanex.domino.adji.movement.IMouvement;
import com.lorvanex.domino.adji.utile.AScheduleTimer;
import com.lorvanex.domino.adji.utile.ScheduleTimer;

import java.util.ArrayList;

/**
 * GameRunnerDemo.java : Runs the adji game demo, showing the different steps
 * with a simulated finger.
 */
public class GameRunnerDemo extends AGameRunner {
	/**
	 * Demo step index, 0 to 8, that runner() maps to a finger timer; any other value gives null.
	 * setMode_collect also copies it into the level's jet counter.
	 */
	private int mode_collect = 0;
	/**
	 * MotionEvent action (down, move or up) sent with each simulated touch; it must be set before
	 * onTouchBoard reads it.
	 */
	int action_finger;
	/**
	 * Simulated finger path: update() advances it each tick, and getP0_x/getP0_y give the point
	 * that is touched and drawn. The hooks dereference it, so it must be set before any finger
	 * timer runs.
	 */
	IMouvement position_finger;
	
	/**
	 * The drawing code here paints the finger only for 2; 0 hides it, and the jet step's 1 also
	 * leaves it unpainted.
	 */
	int visible_finger = 0;

	
	private AScheduleTimer runner_finger_dispersion_demo =null;
	private AScheduleTimer runner_dispersion_demo =null;
	private AScheduleTimer runner_finger_jet_demo =null;
	private AScheduleTimer runner_jet_demo =null;
	private AScheduleTimer runner_finger_move_to_hole_demo =null;
	private AScheduleTimer runner_move_to_hole_demo =null;
	
	private AScheduleTimer runner_finger_move_ball =null;
	private AScheduleTimer runner_finger_jet =null;
	private AScheduleTimer runner_finger_collect_win_simple =null;
	private AScheduleTimer runner_finger_collect_explosion =null;
	private AScheduleTimer runner_finger_collect_red_in =null;
	private AScheduleTimer runner_finger_move_to_hole =null;
    /**
     * Filled at the end of setRunners in the same index order that runner() uses for mode_collect.
     */
    ArrayList<AScheduleTimer> runners_finger = null;

	public GameRunnerDemo(){
		super();
	}
    
	public GameRunnerDemo(MLevel mLevel) {
        super(mLevel);
    }
	
	public GameRunnerDemo(AGameViews gameViews){
		super(gameViews);
	}
    

    
    
    /**
     * Calls the superclass first, then builds every finger timer and replaces the distribution and
     * ball-filling timers with demo versions. Timers name each other only inside their hooks, so a
     * field read in an onFinish may be assigned further down.
     */
    synchronized public  void setRunners() {
        super.setRunners();
        
        // Dispersion step: shows and moves the finger on each tick without sending touches, then
        // hides it and hands over to runner_dispersion_demo.
        runner_finger_dispersion_demo =new ScheduleTimer(500, 50, this)
        {
            @Override
            synchronized public void start() {
               visible_finger = 2;
               refreshBoard();
                super.start();
            }
            
            @Override
            synchronized public void onTick(long millisUntilFinished) {
            	position_finger.update();
              refreshBoard();

            }

            @Override
            synchronized   public void onFinish() {
            	visible_finger = 0;
            	refreshBoard();
            	runner_dispersion_demo.restart();
            
            }
        };
  
        // Runs after the finger dispersion: it redraws while running and ejects the hole balls
        // when it finishes.
        runner_dispersion_demo =new ScheduleTimer(500, 50,  this) {

            @Override
            synchronized public void onTick(long millisUntilFinished) {
              refreshBoard();
            }

            @Override
            synchronized  public void onFinish() {
            	 ejectHoleBalls();
            }
        };
        // Jet step: moves the finger without sending touches, then starts runner_jet_demo; with
        // visible_finger at 1 the finger is not painted.
        runner_finger_jet_demo =new ScheduleTimer(500, 50, this)
        {
            @Override
            synchronized public void start() {
               visible_finger = 1;
               refreshBoard();
                super.start();
            }
            
            @Override
            synchronized public void onTick(long millisUntilFinished) {
            	position_finger.update();
              refreshBoard();

            }

            @Override
            synchronized   public void onFinish() {
            	visible_finger = 0;
            	refreshBoard();
            
            	runner_jet_demo.restart();
            
            }
        };
  
        // Built with 0 as its first argument, like the demo ball-filling timer; it only redraws.
        runner_jet_demo =new ScheduleTimer(0, 50,  this) {

            @Override
            synchronized public void onTick(long millisUntilFinished) {
              refreshBoard();
            }

            @Override
            synchronized  public void onFinish() {
            	refreshBoard();
            }
        };
        // Unlike the dispersion and jet steps, this timer sends real touches: DOWN at start, MOVE
        // after each finger step, UP at finish. Each action is set before onTouchBoard because
        // that call reads action_finger.
        runner_finger_move_to_hole_demo =new ScheduleTimer(250, 50, this)
        {
            @Override
            synchronized public void start() {
            	setFingerDown();
            	 visible_finger = 2;
            	onTouchBoard();
               refreshBoard();
                super.start();
            }
            
            @Override
            synchronized public void onTick(long millisUntilFinished) {
            	 setFingerMove();
            	position_finger.update();
             onTouchBoard();
             refreshBoard();

            }

            @Override
            synchronized   public void onFinish() {
            	setFingerUp();
            	visible_finger = 0;
            	onTouchBoard();
            	refreshBoard();
              
            
            }
        };
        // Same down, move and up sequence as the move-to-hole demo, with 500 instead of 250 as
        // first argument. runner() does not pick this field; it is reached through
        // getRunner_finger_move_ball.
        runner_finger_move_ball=new ScheduleTimer(500, 50, this)
        {
            @Override
            synchronized public void start() {
            	setFingerDown();
            	 visible_finger = 2;
            	onTouchBoard();
               refreshBoard();
                super.start();
            }
            
            @Override
            synchronized public void onTick(long millisUntilFinished) {
            	 setFingerMove();
            	position_finger.update();
             onTouchBoard();
             refreshBoard();

            }

            @Override
            synchronized   public void onFinish() {
            	setFingerUp();
            	visible_finger = 0;
            	onTouchBoard();
            	refreshBoard();
              
            
            }
        };
        // Replaces the superclass distribution timer: when it finishes it ejects the hole balls
        // and starts runner_finger_jet, so distribution leads straight into the finger's jet
        // gesture.
        setRunner_distribution(new ScheduleTimer(500, 50,  this) {

            @Override
            synchronized public void onTick(long millisUntilFinished) {
              refreshBoard();
            }

            @Override
            synchronized  public void onFinish() {
            	 ejectHoleBalls();
            	 runner_finger_jet.restart();
            }
        });
       
        
        // Started only by the demo distribution timer; it sends its own DOWN, MOVE and UP touches.
        runner_finger_jet =new ScheduleTimer(500, 50, this)
        {
            @Override
            synchronized public void start() {
            	setFingerDown();
            	 visible_finger = 2;
            	onTouchBoard();
               refreshBoard();
                super.start();
            }
            
            @Override
            synchronized public void onTick(long millisUntilFinished) {
            	 setFingerMove();
            	position_finger.update();
             onTouchBoard();
             refreshBoard();

            }

            @Override
            synchronized   public void onFinish() {
            	setFingerUp();
            	visible_finger = 0;
            	onTouchBoard();
            	refreshBoard();
              
            
            }
        };
        // Redraws only while the jet result is TURN_ON_GOING; at the end it calls runTimeOut
        // between two redraws, so the board is shown both before and after the timeout handling.
        setRunner_filling_level_balls( new ScheduleTimer(0, 50,  this) {

            @Override
            synchronized public void onTick(long millisUntilFinished) {
              if(getmLevel().getJetResult() == ILevel.JetResultState.TURN_ON_GOING)refreshBoard();
            }

            @Override
            synchronized  public void onFinish() {
            	refreshBoard();
                runTimeOut();
                refreshBoard();
            }
        });
        // Follow-up shared by the win-simple, red-in and explosion timers, which start it when
        // they finish; its own finish sends UP and hides the finger.
        runner_finger_move_to_hole=new ScheduleTimer(250, 50, this)
        {
            @Override
            synchronized public void start() {
            	setFingerDown();
            	 visible_finger = 2;
            	onTouchBoard();
               refreshBoard();
                super.start();
            }
            
            @Override
            synchronized public void onTick(long millisUntilFinished) {
            	 setFingerMove();
            	position_finger.update();
             onTouchBoard();
             refreshBoard();

            }

            @Override
            synchronized   public void onFinish() {
            	setFingerUp();
            	visible_finger = 0;
            	onTouchBoard();
            	refreshBoard();
              
            
            }
        };
        // Collect steps 4 to 6 send only DOWN and MOVE touches; the UP comes from
        // runner_finger_move_to_hole, which this timer restarts when it finishes.
        runner_finger_collect_win_simple= new ScheduleTimer(3000, 50, this)
        {
            @Override
            synchronized public void start() 
            {
            	setFingerDown();
            	 visible_finger = 2;
            	onTouchBoard();
               refreshBoard();
                super.start();
            }
            
            @Override
            synchronized public void onTick(long millisUntilFinished) {
            	 setFingerMove();
            	position_finger.update();
             onTouchBoard();
             refreshBoard();

            }

            @Override
            synchronized   public void onFinish() {
            	runner_finger_move_to_hole.restart();
            
            }
        };
        // Collect step 8 behaves like the win-simple step but passes 500 to restart the
        // move-to-hole timer.
        runner_finger_collect_red_in= new ScheduleTimer(3000, 50, this)
        {
            @Override
            synchronized public void start() 
            {
            	setFingerDown();
            	 visible_finger = 2;
            	onTouchBoard();
               refreshBoard();
                super.start();
            }
            
            @Override
            synchronized public void onTick(long millisUntilFinished) {
            	 setFingerMove();
            	position_finger.update();
             onTouchBoard();
             refreshBoard();

            }

            @Override
            synchronized   public void onFinish() {
            	runner_finger_move_to_hole.restart(500);
            
            }
        };
        // Collect step 7 uses half the first argument of the other collect steps, with the same
        // touch sequence and the same hand-over.
        runner_finger_collect_explosion= new ScheduleTimer(1500, 50, this)
        {
            @Override
            synchronized public void start() 
            {
            	setFingerDown();
            	 visible_finger = 2;
            	onTouchBoard();
               refreshBoard();
                super.start();
            }
            
            @Override
            synchronized public void onTick(long millisUntilFinished) {
            	 setFingerMove();
            	position_finger.update();
             onTouchBoard();
             refreshBoard();

            }

            @Override
            synchronized   public void onFinish() {
            	runner_finger_move_to_hole.start(500);
            
            }
        };
        // Steps that share a timer appear more than once, so the index here matches the
        // mode_collect value in runner().
        runners_finger= new ArrayList<AScheduleTimer>();
        runners_finger.add(runner_finger_dispersion_demo);
        runners_finger.add(runner_finger_jet_demo);
        runners_finger.add(runner_finger_move_to_hole_demo);
        runners_finger.add(runner_finger_move_to_hole_demo);
        runners_finger.add(runner_finger_collect_win_simple);
        runners_finger.add(runner_finger_collect_win_simple);
        runners_finger.add(runner_finger_collect_win_simple);
        runners_finger.add(runner_finger_collect_explosion);
        runners_finger.add(runner_finger_collect_red_in);
    }

    /**
     * Mapping: 0 dispersion, 1 jet, 2 and 3 move-to-hole demo, 4 to 6 win-simple, 7 explosion, 8
     * red-in; mode 5, for example, gives the win-simple timer. Values outside 0 to 8 return null,
     * so callers must check before starting it.
     */
    synchronized public AScheduleTimer runner() {
		return 
				(mode_collect==0)?runner_finger_dispersion_demo:
					(mode_collect==1)?runner_finger_jet_demo:
								(mode_collect==2)?runner_finger_move_to_hole_demo:
									(mode_collect==3)?runner_finger_move_to_hole_demo:	
										(
											(mode_collect==4)||
											(mode_collect==5)||
											(mode_collect==6))?getRunner_finger_collect_win_simple():
												(mode_collect==7)?getRunner_finger_collect_explosion():
													(mode_collect==8)?getRunner_finger_collect_red_in():null;
	}
    /**
     * Sends a simulated touch through the same onTouch handler that real input uses.
     */
    synchronized public boolean onTouchBoardEvent(float x, float y,int event){
        return onTouch( x,  y, event);
    	
    }
    
    /**
     * Uses the finger's current point and action_finger, so the action and position must be set
     * before calling.
     */
    synchronized public boolean onTouchBoard(){
        return onTouchBoardEvent(position_finger.getP0_x(),position_finger.getP0_y(), action_finger);
    	
    }
    
    /**
     * Same as onTouchBoard, but through the jet touch handler.
     */
    synchronized public boolean onTouchJet(){
    	return onTouchJetEvent(position_finger.getP0_x(),position_finger.getP0_y(), action_finger);
    }
    synchronized public void setFingerDown(){
    	action_finger = MotionEvent.ACTION_DOWN;
    }
    synchronized public void setFingerUp(){
    	action_finger = MotionEvent.ACTION_UP;
    }
    synchronized public void setFingerMove(){
    	action_finger = MotionEvent.ACTION_MOVE;
    }

	public AScheduleTimer getRunner_finger_collect_red_in() {
		return runner_finger_collect_red_in;
	}

	public void setRunner_finger_collect_red_in(
			AScheduleTimer runner_finger_collect_red_in) {
		this.runner_finger_collect_red_in = runner_finger_collect_red_in;
	}

	/**
	 * The coordinate getters and setters go straight to position_finger and throw if it is not
	 * set.
	 */
	public float getX_finger() {
		return position_finger.getP0_x();
	}

	public void setX_finger(float x_finger) {
		this.position_finger.setP0_x(x_finger);
	}

	public float getY_finger() {
		return position_finger.getP0_y();
	}

	public void setY_finger(float y_finger) {
		this.position_finger.setP0_y(y_finger);
	}

	public int getAction_finger() {
		return action_finger;
	}

	public void setAction_finger(int action_finger) {
		this.action_finger = action_finger;
	}

	public AScheduleTimer getRunner_finger_jet() {
		return runner_finger_jet;
	}

	public void setRunner_finger_jet(AScheduleTimer runner_finger_jet) {
		this.runner_finger_jet = runner_finger_jet;
	}

	public AScheduleTimer getRunner_finger_collect_win_simple() {
		return runner_finger_collect_win_simple;
	}

	public void setRunner_finger_collect_win_simple(
			AScheduleTimer runner_finger_collect_win_simple) {
		this.runner_finger_collect_win_simple = runner_finger_collect_win_simple;
	}

	public AScheduleTimer getRunner_finger_collect_explosion() {
		return runner_finger_collect_explosion;
	}

	public void setRunner_finger_collect_explosion(
			AScheduleTimer runner_finger_collect_explosion) {
		this.runner_finger_collect_explosion = runner_finger_collect_explosion;
	}
	  /**
	   * The finger is drawn after the board so it sits on top, with its corner shifted up and left
	   * by Game.radius_ball from the finger point.
	   */
	  synchronized public void onDrawGameBoard(Canvas canvas) {
		    super.onDrawGameBoard(canvas);
        
		    if(visible_finger==2)canvas.drawBitmap(MyBitmap.bmp_finger, position_finger.getP0_x()-Game.radius_ball, position_finger.getP0_y()-Game.radius_ball, null);
		    
		    
      }

	@Override
	public void refreshTextViewData() {
     // nothing for instance
}

	public IMouvement getPosition_finger() {
		return position_finger;
	}

	public void setPosition_finger(AMouvement position_finger) {
		this.position_finger = position_finger;
	}

	public int getVisible_finger() {
		return visible_finger;
	}

	public void setVisible_finger(int visible_finger) {
		this.visible_finger = visible_finger;
	}

	public AScheduleTimer getRunner_finger_move_ball() {
		return runner_finger_move_ball;
	}

	public void setRunner_finger_move_ball(AScheduleTimer runner_finger_move_ball) {
		this.runner_finger_move_ball = runner_finger_move_ball;
	}

	public int getMode_collect() {
		return mode_collect;
	}

	/**
	 * Also writes the mode into the level's jet counter, so a level must exist before this is
	 * called.
	 */
	public void setMode_collect(int mode_collect) {
		this.mode_collect = mode_collect;
	    getmLevel().setJet_counter(this.mode_collect);
	}

	/**
	 * A declared AMouvement argument selects the other overload; both store the same field.
	 */
	public void setPosition_finger(IMouvement position_finger) {
		this.position_finger = position_finger;
	}

	public AScheduleTimer getRunner_finger_move_to_hole() {
		return runner_finger_move_to_hole;
	}

	public void setRunner_finger_move_to_hole(
			AScheduleTimer runner_finger_move_to_hole) {
		this.runner_finger_move_to_hole = runner_finger_move_to_hole;
	}

	public ArrayList<AScheduleTimer> getRunners_finger() {
		return runners_finger;
	}

	public void setRunners_finger(ArrayList<AScheduleTimer> runners_finger) {
		this.runners_finger = runners_finger;
	}
    
	/**
	 * Resets the level for the current mode (jet counter from mode_collect, jet score 0), redraws,
	 * then lets prepareDemo set the starting board.
	 */
	synchronized public void initializeJet(){
        getmLevel().setJet_counter(getMode_collect());
        getmLevel().setJetScore(0);
        refreshBoard();
        refreshTextViewData();
        prepareDemo();
	}

	/**
	 * Mode 2, the first move-to-hole step, starts from ejected hole balls with the turn already
	 * going; every other mode reinitialises the distribution timer and marks the turn as starting.
	 */
	synchronized public void prepareDemo() {
		if(mode_collect==2){
			ejectHoleBalls();
	        getmLevel().setJetResult(ILevel.JetResultState.TURN_ON_GOING);
		}
		else{
			 getRunner_distribution().initialize();            
			 getmLevel().setJetResult(ILevel.JetResultState.TURN_ON_START);
		}
		
	}

	/**
	 * The demo keeps no score display, so both score refreshes do nothing.
	 */
	@Override
	public void refreshLevelScoreData(int typeTurn) {
		
	}
	/**
	 * Always true, whatever the board state.
	 */
	public synchronized boolean getLevelResult(){
    	return true;
    }

	@Override
	public void refreshLevelScoreData() {
		
	}

}
