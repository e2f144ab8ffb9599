/*
 * Lays out and draws a top info strip with a square toggle button in its top-right corner, and
 * score and level text to the left of that button. resizeAnimationInfo builds the button and strip
 * from rectMain, then calls scoreInfo, which places the score and level boxes from them. Tapping
 * the button flips the shared ArbGlobalGame.isShowInfo flag, which drawInfo reads on each draw.
 * Layout is built in startInfo and rebuilt on a size change, but only when ArbTypeGame.isInfoScore
 * is set.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Canvas;
import android.graphics.Rect;

public class ArbAnimationInfo extends ArbAnimationKey {

	//Rect info
	public Rect rectInfo;
	//Rect score and level
	public Rect rectInfoScore;
	public Rect rectKeyInfo;
	/**
	 * Copy of rectKeyInfo that clickKey uses only for hit testing.
	 */
	private Rect rectKeyInfoButton;
	public Rect rectInfoLevel;
	
	public void startInfo(){
		resizeAnimationInfo();
	}	
	
	/**
	 * Strip height is 1/14 of the screen height in landscape and 1/22 in portrait; for example, a
	 * 1080-high landscape screen gives 77.
	 */
	public int getInfoHeight(){
		if(ArbGlobalGame.isHorizontal(rectMain)){
			return rectMain.height()/14;
		}else{
			return rectMain.height()/22;
		}
	}
	
	private void resizeAnimationInfo(){
		if(!ArbTypeGame.isInfoScore) return;
		addMes("startInfo");
		try{
			int height=getInfoHeight();
			int left=rectMain.width()-height;
			rectKeyInfo=new Rect(left,rectMain.top,left+height,rectMain.top+height);
			rectKeyInfoButton=new Rect(rectKeyInfo);
			//-------------------------------------------
			//Rect info
			rectInfo=new Rect(0,rectMain.top,rectMain.width(),rectMain.top+height);
			
			scoreInfo();
			
		}catch (Exception e){
			addError("Engine316", e);
		}
	}
	
	//Score
	public void scoreInfo(){
		try{
			int height=rectInfo.height();
			int padding=rectInfo.height()/10;
			int left=rectKeyInfo.left;
			
			// The score box is five strip heights wide and ends at the button's left edge, inset a
			// tenth top and bottom. The level box is three heights wide, with a one-height gap
			// before the score box. With height 77 that gives padding 7, a score box 385 wide and
			// a level box 231 wide.
			rectInfoScore=new Rect(left-height*5,rectInfo.top+padding,left,rectInfo.bottom-padding);
			
			rectInfoLevel=new Rect(rectInfoScore);
			rectInfoLevel.right=rectInfoScore.left-height;
			rectInfoLevel.left=rectInfoLevel.right-height*3;
		}catch (Exception e){
			addError("Engine048", e);
		}
	}
		
	@Override
	public void drawInfo(Canvas canvas){
		try{
			//Draw rectInfo
			if (ArbGlobalGame.isShowInfo){
				//Draw rect info
				drawBitmap(canvas,ArbGlobalGame.mag.getTransBmp(),rectInfo);									
			}
			//Draw button info
			drawBitmap(canvas,ArbGlobalGame.mag.getInfoBmp(),rectKeyInfo);
		
			if (ArbGlobalGame.isShowInfo){				
				//Draw score and level
				drawScoreInfo(canvas);
			}
		}catch (Exception e){				
			addError("Engine053", e);
		}	
	}
	
	public void drawScoreInfo(Canvas canvas){
		try{
			//Draw score
			drawText(canvas, rectInfoScore, arb.mhm.arbstandard.R.string.arb_score, ArbGlobalGame.scoreValue, 6, 1);
			//Draw level
			drawText(canvas, rectInfoLevel, ArbGlobalGame.act.getString(arb.mhm.arbstandard.R.string.arb_level)+" "+Integer.toString(ArbGlobalGame.levelIndex), 1);
		}catch (Exception e){
			addError("Engine046", e);
		}
	}
	
	@Override
	public void restartInfo(){
		try{
			ArbGlobalGame.isShowInfo=false;
		}catch(Exception e){
			ArbGlobalGame.addError("Engine001", e);
		}	
	}
	
	public void showInfo(){
		if(!ArbTypeGame.isInfoScore) return;
		try{
			ArbGlobalGame.isShowInfo=true;
		}catch(Exception e){
			ArbGlobalGame.addError("Engine001", e);
		}	
	}
	
	@Override
	public void clickKey(int x, int y){
		// The parent handles the A and B buttons first. A tap on the info button then toggles the
		// strip and requests a redraw.
		super.clickKey(x, y);
		if(!ArbTypeGame.isInfoScore) return;
		try{
			//Check rectKeyInfo
			if(ArbGlobalGame.checkRect(rectKeyInfoButton, x, y)){
				if(ArbGlobalGame.isShowInfo){
					restartInfo();
				}else{
					showInfo();
				}
				drawLevelRefresh("ArbDraw0004");
			}			
		}catch(Exception e){
			ArbGlobalGame.addError("Engine001", e);
		}		
	}
	
	@Override
	public void changeSizeScress(){
		super.changeSizeScress();
		resizeAnimationInfo();
	}
	
}
