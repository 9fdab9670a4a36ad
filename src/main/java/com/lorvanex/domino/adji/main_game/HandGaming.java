/*
 * Models the hand that carries balls between holes during sowing. It keeps an ordered ball list
 * and a screen centre, and it jumps onto a hole's centre after each transfer, so it is drawn over
 * the hole it last touched. A negative x centre means paused, and a paused hand is not drawn.
 * Balls are given out from the front of the list, taken from the back of a hole, and appended at
 * the back of the hand.
 */
package com.lorvanex.domino.adji.main_game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lorvanex.domino.adji.graphics.MyBitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class HandGaming implements Serializable,IGraphicObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept equal to Game.radius_hole; refreshAll uses the old value to rescale the centre when the
	 * hole size changes.
	 */
	private float radius;
	protected ArrayList<ABall> mBalls = null;
	private int mPlayerId;
	private float ycenter;
	private float xcenter;
	/**
	 * Vertical offset subtracted when drawing; zero for the bottom player, so only the other hands
	 * are raised.
	 */
	private float mHeight;
	private int mPosition;

	

	
	/**
	 * Balls are numbered 0 to nb_balles-1. A position equal to DEFAULT_POSITION_HAND starts the
	 * hand paused.
	 */
	public HandGaming(int mPosition, int nb_balles)
	{
		this.setmPosition(mPosition);
		setRadius();
		mBalls = new ArrayList<ABall>(nb_balles);
		for(int i = 0;i<nb_balles;i++)
		{
			mBalls.add(new Ball(i));
		}
	}
	/**
	 * Stores the given list itself, not a copy, so changes made through either reference affect
	 * both.
	 */
	public HandGaming(int mPosition, ArrayList<ABall>bal)
	{
		this.setmPosition(mPosition);
		setRadius();
		mBalls = bal;
	}
	
	public HandGaming(ArrayList<ABall>bal)
	{
		this(IGameRunner.DEFAULT_POSITION_HAND,bal);
	}
	public HandGaming(int nb_balles)
	{
		this(IGameRunner.DEFAULT_POSITION_HAND,nb_balles);	
	}
	public HandGaming() {
		this(IGameRunner.DEFAULT_NOMBRE_BILLES_PAR_JOUEUR);
	}

	synchronized public int getmPosition() {
		return mPosition;
	}
	/**
	 * Only moves the centre onto cercles[mPosition]; the stored mPosition field is left unchanged.
	 */
	synchronized public void setmPosition(int mPosition,Hole[] cercles) {
		setCenter(cercles[mPosition]);
	}
	/**
	 * DEFAULT_POSITION_HAND hides the hand by pausing it; any other value places its centre at
	 * (0,0).
	 */
	synchronized public void setmPosition(int mPosition) {
		this.mPosition = mPosition; 
		if(this.mPosition == IGameRunner.DEFAULT_POSITION_HAND)
		{
			pause();
		}
		else {
			setCenter(0, 0);
		}
	}
	synchronized public int getmPlayerId() {
		return mPlayerId;
	}
	
	/**
	 * For example, with hand_height 100 and radius_hole 20, other players' hands get an mHeight of
	 * 60.
	 */
	final synchronized public void setmPlayerId(int playerId) {
		this.mPlayerId = playerId;
		if (isPlayerDown()) {
			mHeight = 0;
		} else {
			mHeight = Game.hand_height - (2*Game.radius_hole);
		}
	}
	synchronized public ArrayList<ABall> getmBalls() {
		return mBalls;
	}
	
	synchronized public void setmBalls(ArrayList<ABall> mBalls) {
		this.mBalls = mBalls;
	}
	
	@Override
	synchronized public Bitmap getBitmap() {
		// Bitmaps are indexed by player id; returns null when none are loaded, and drawing is then
		// skipped.
		if(MyBitmap.bmp_hands == null || MyBitmap.bmp_hands.isEmpty())
			return null;
		else
		return MyBitmap.bmp_hands.get(mPlayerId);
	}
	
	
	@Override
	public void drawBitmap(Canvas canvas) {
		if(!isPausing() && getBitmap() != null)
			canvas.drawBitmap(getBitmap(), getX(),getY()-mHeight, null);
		
	}
	
	synchronized public void drawBitmap(Canvas canvas,AGameRunner game){
		if(!isPausing() && getBitmap() != null)
			canvas.drawBitmap(this.getBitmap(), this.getX(),this.getY()-mHeight, null);
	}
	
	synchronized public int getContenu(){
		return mBalls == null ? 0 : mBalls.size();
	}
	/**
	 * Replaces the list with freshly created balls, dropping any previous ones.
	 */
	synchronized public void setContenu(int nb) {
		mBalls = new ArrayList<ABall>();
		for(int i=0;i<nb;i++){
			mBalls.add(new Ball(i));
		}
	}
	
	synchronized public void setContenu(ArrayList<ABall> bille) {
		this.mBalls.clear();
		collectAll(bille);
	}
	
	synchronized public boolean isPlayerDown() {
		return mPlayerId == IGameRunner.PLAYER_DOWN_ID;
	}
	
	/**
	 * Pausing is encoded as a negative x centre, so any later setCenter with a non-negative x
	 * shows the hand again.
	 */
	synchronized public boolean isPausing() {
		return (getXcenter() < 0);
	}
	
	synchronized public void pause()
	{
		this.setXcenter(-1f);
	}
	/**
	 * give balls to a cup  
	 * @param poche
	 * @param nombre
	 */
	synchronized public void giveBallsTo(Hole poche, int nombre ){
		
			// Takes balls from the front of the hand, so the oldest collected ball is sown first.
			// Throws IndexOutOfBoundsException if nombre exceeds the hand's content. The hole lays
			// out its balls, then the hand moves onto it.
			if(poche.getmBalls()==null)
        		poche.setmBalls(new ArrayList<ABall>());
			for(int i =0;i<nombre;i++)
			{
			ABall ball = mBalls.remove(0);
			poche.getmBalls().add(ball);
			}	
			poche.refresh();
			setCenter(poche);
	}
	
	synchronized public void giveBallsTo(GainHole poche, int nombre ){
		
		if(poche.getmBalls()==null)
    		poche.setmBalls(new ArrayList<ABall>());
		for(int i =0;i<nombre;i++)
		{
		ABall ball = mBalls.remove(0);
		poche.getmBalls().add(ball);
		}	
		poche.refresh();
		setCenter(poche);
}
	/**
	 *class balls to a cup 
	 * @param poche
	 * @param nombre
	 */
	synchronized public void classBalls(Hole poche,int nombre)
	{
		// Same effect as giveBallsTo.
		giveBallsTo(poche, nombre);
		
	}
	
	/**
	 *collect a ball into the hand
	 * @param b
	 */
	synchronized public void collect(ABall b)
	{
			mBalls.add(b);
	}
	/**
	 * collect last element from a cup
	 * @param h
	 */
	synchronized public void collectOne(Hole h){
		// Takes the last ball of the hole; retrancher throws on an empty hole.
		ABall b = h.retrancher();
		this.collect(b);
		setCenter(h);
	}
	
	
	/**
	 * collect all balls from a list
	 * @param balls
	 */
	synchronized public void collectAll(ArrayList<ABall> balls)
	{
		if(balls != null && !balls.isEmpty())
		{
			mBalls.addAll(balls);
		}
	}
	
	/**collect all balls from a cup
	 * 
	 * @param poche to collect
	 */
	synchronized public void collectAll(Hole poche)
	{
		// A null hole is ignored. The balls are copied into the hand's list before the hole's list
		// is cleared, so clearing does not empty the hand. The hole's layout is not refreshed.
		if(poche!=null)
		{
			collectAll(poche.getmBalls());
			poche.getmBalls().clear();
			setCenter(poche);
		}
	}
	synchronized public void collectAll(GainHole poche)
	{
		if(poche!=null)
		{
			collectAll(poche.getmBalls());
			poche.getmBalls().clear();
			setCenter(poche);
		}
	}
	
	/**
	 * Remove the last element from the hand
	 * @return the removed ball
	 */
	synchronized public ABall removeOne() {
		
		// Throws IndexOutOfBoundsException when the hand is empty.
		return (mBalls.remove(mBalls.size()-1));
		
	}

	/**
	 * give all contents of hand to a box
	 * @param poche
	 */
	synchronized public void giveAll(GainHole poche) {
	
		// The hand's balls are handed over, then its own list is cleared, and the hand moves onto
		// the box.
		poche.addAll(mBalls);
		mBalls.clear();
		setCenter(poche);
	}
	
	synchronized public void giveAll(HandGaming hand){
		hand.collectAll(mBalls);
		mBalls.clear();
		// The giving hand is hidden once it is empty.
		pause();
	}
	synchronized public boolean isEmpty() {
		
		return mBalls.isEmpty();
	}
	synchronized public void clear() {
		if(mBalls != null)
			mBalls.clear();
	}
	
	synchronized public float getRadius() {
		return radius;
	}
	
	synchronized public void setRadius(float radius) {
		this.radius = radius;
	}
	
	final synchronized public void setRadius() {
		this.radius = Game.radius_hole;
	}
	
	@Override
	synchronized public float getXcenter() {
		return xcenter;
	}

	@Override
	synchronized public float getX() {
		// Top-left corner used for drawing: the centre minus the radius.
		return (xcenter-getRadius());
	}

	@Override
	synchronized public float getYcenter() {
		return ycenter;
	}

	@Override
	synchronized public float getY() {
		return ycenter - getRadius();
			
	}
	
	@Override
	synchronized public void setXcenter(float xcenter2) {
		xcenter = xcenter2;
	}
	@Override
	synchronized public void setYcenter(float ycenter2) {
		ycenter = ycenter2;
	}

	@Override
	synchronized public void setCenter(float xCenter, float yCenter) {
		setXcenter(xCenter);
		setYcenter(yCenter);
	}
	
	@Override
	synchronized public void setCenter(IGraphicObject cercles) {
		setCenter(cercles.getXcenter(), cercles.getYcenter());
	}
	
	synchronized public void refreshAll(){
		// Rescales the centre by the ratio of the new hole radius to the old one. For example, an
		// old radius of 20 and a new one of 30 give a ratio of 1.5, so the centre (100,40) becomes
		// (150,60). The radius is then updated and each ball refreshed.
		final float mRapport = Game.radius_hole/ radius;
        setCenter(xcenter*mRapport, ycenter*mRapport);
        setRadius();
        for(int i=0;i<mBalls.size();i++)
		{
			mBalls.get(i).refresh();
		}
	}
}
