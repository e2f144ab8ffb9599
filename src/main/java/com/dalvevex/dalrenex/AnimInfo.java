/*
 * Lays out and paints the info bar across rectInfo: square icon slots for network, music and
 * vibrator packed from the left of rectMain, back and rotate slots near the right, then a
 * game-number cell and four player icon/score pairs chained left to right. scoreInfo computes
 * every rect from rectInfo's height after the base layout, and drawScoreInfo reads them to draw
 * the number and scores from BaseCards, so scoreInfo must run first. A back press closes the info
 * view while it is showing.
 */
package com.dalvevex.dalrenex;

import android.graphics.Canvas;
import android.graphics.Rect;

import dalrenex.general.BaseCards;

public class AnimInfo extends AnimSolitaire
{
	
    //********************************************
	private Rect rectInfoNumber;
	/**
	 * Each icon rect is paired with a Value rect of the same size placed directly to its right.
	 */
	private Rect rectInfoNumberValue;
	private Rect rectInfoPlayer0;
	private Rect rectInfoPlayer0Value;
	private Rect rectInfoPlayer1;
	private Rect rectInfoPlayer1Value;
	private Rect rectInfoPlayer2;
	private Rect rectInfoPlayer2Value;
	private Rect rectInfoPlayer3;
	private Rect rectInfoPlayer3Value;
	
    //********************************************
	@Override
	public void scoreInfo()
	{	
		super.scoreInfo();
    	try
    	{
    		// dist is the top and bottom margin of the number and player cells, and space is the
    		// gap between player pairs; with a height of 60, dist is 6 and space is 30.
    		int dist = rectInfo.height() / 10;
			int height = rectInfo.height();
			int space = height / 2;
    		
        	// Network
        	//-----------------------------------------
    		rectNetwork = new Rect();
    		rectNetwork.left = rectMain.left;
    		rectNetwork.right = rectNetwork.left + height;
    		rectNetwork.top = rectInfo.top;
    		rectNetwork.bottom = rectInfo.bottom;
	    			
        	// Music
        	//-----------------------------------------
    		rectMusic = new Rect();
    		rectMusic.left = rectNetwork.left + height;
    		rectMusic.right = rectMusic.left + height;
    		rectMusic.top = rectInfo.top;
    		rectMusic.bottom = rectInfo.bottom;
	    			
        	// Vibrator
        	//-----------------------------------------
    		rectVibrator = new Rect();
    		rectVibrator.left = rectMusic.left + height;
    		rectVibrator.right = rectVibrator.left + height;
    		rectVibrator.top = rectInfo.top;
    		rectVibrator.bottom = rectInfo.bottom;
	    			
        	// Back
        	//-----------------------------------------
    		rectBack = new Rect();
    		// Back takes the second square slot from the right. Rotate starts two heights left of
    		// back's right edge, so it sits directly beside back: with right edge R and height 60,
    		// back spans R-120..R-60 and rotate spans R-180..R-120.
    		rectBack.left = rectInfo.right - (height * 2);
    		rectBack.right = rectBack.left + height;
    		rectBack.top = rectInfo.top;
    		rectBack.bottom = rectInfo.bottom;

        	// Rotate
        	//-----------------------------------------
    		rectRotate = new Rect();
    		rectRotate.left = rectBack.right - (height * 2);
    		rectRotate.right = rectRotate.left + height;
    		rectRotate.top = rectInfo.top;
    		rectRotate.bottom = rectInfo.bottom;

            // number
            //-----------------------------------------
    		rectInfoNumber = new Rect(height, rectInfo.top + dist, height * 2, rectInfo.top + height - dist);
    		
    		rectInfoNumberValue = new Rect(rectInfoNumber);
    		rectInfoNumberValue.left += height;
    		rectInfoNumberValue.right += height;
    		
    		// draw player 0
            //-----------------------------------------
    		rectInfoPlayer0 = new Rect(rectInfoNumberValue);
    		rectInfoPlayer0.left += height + space;
    		rectInfoPlayer0.right += height + space;

    		// In the non-horizontal layout the number cells collapse to zero width at
    		// rectInfo.left, and the slot width and gap shrink, so 60 becomes 40 with space 13.
    		// Only horizontal extents change: player cells keep the vertical extent copied from
    		// the number cell, so they end up 40 wide but 48 tall.
    		if (!Global.isHorizontal(rectMain))
    		{
	            // number hidden, smaller player items
	            //-----------------------------------------
	            rectInfoNumber.left = rectInfo.left;
	            rectInfoNumber.right = rectInfo.left;
	    		
	            rectInfoNumberValue.left = rectInfo.left;
	            rectInfoNumberValue.right = rectInfo.left;

	            // draw player 0
	            //-----------------------------------------
	            height -= height / 3;
	            space = height / 3;
	            rectInfoPlayer0.left = rectInfo.left + space;
	            rectInfoPlayer0.right = rectInfoPlayer0.left + height;
    		}
			// From here on the chain uses whichever height and space the branch above left.
			rectInfoPlayer0Value = new Rect(rectInfoPlayer0);
			rectInfoPlayer0Value.left += height;
			rectInfoPlayer0Value.right += height;
			
    		// draw player 1
            //-----------------------------------------
			rectInfoPlayer1 = new Rect(rectInfoPlayer0Value);
			rectInfoPlayer1.left += space + height;
			rectInfoPlayer1.right += space + height;
    			
    		rectInfoPlayer1Value = new Rect(rectInfoPlayer1);
    		rectInfoPlayer1Value.left += height;
    		rectInfoPlayer1Value.right += height;
    		
    		// draw player 2
            //-----------------------------------------
    		rectInfoPlayer2 = new Rect(rectInfoPlayer1Value);
    		rectInfoPlayer2.left += space + height;
    		rectInfoPlayer2.right += space + height;
    			
    		rectInfoPlayer2Value = new Rect(rectInfoPlayer2);
    		rectInfoPlayer2Value.left += height;
    		rectInfoPlayer2Value.right += height;
    		
			// draw player 3
            //-----------------------------------------
    		rectInfoPlayer3 = new Rect(rectInfoPlayer2Value);
    		rectInfoPlayer3.left += space + height;
    		rectInfoPlayer3.right += space + height;

			rectInfoPlayer3Value = new Rect(rectInfoPlayer3);
			rectInfoPlayer3Value.left += height;
			rectInfoPlayer3Value.right += height;
    	}
    	catch (Exception ex)
    	{
			// An exception stops the layout partway, so rects after the failing step keep their
			// earlier values, which are null on the first run.
			addError("App013", ex);
    	}
	}
	// Name: drawScoreInfo
	// Info: draw score
	// Param 01: Canvas
	//********************************************
	@Override
    public void drawScoreInfo(Canvas canvas)
	{
    	// Nothing is drawn while no game type is set.
    	if (BaseCards.typePlay == BaseCards.TypePlay.none)
    		return;
		try
		{
			if (BaseCards.typePlay == BaseCards.TypePlay.trex)
	    		drawBitmap(canvas, bmpStatePlay[1][8], rectInfoNumber);
			else
	    		drawBitmap(canvas, bmpStatePlay[1][0], rectInfoNumber);
		    // The number shown is indexResultHistory plus two.
		    drawText(canvas, rectInfoNumberValue, Integer.toString(BaseCards.indexResultHistory + 2), 2);

		    // For trex or tarneeb63 in multi mode, scores are shown for two sides: seats 0 and 2
		    // are summed, as are seats 1 and 3. For example, resultFinal {10,5,7,3} shows 17 and
		    // 8, and the player 2 and 3 slots stay empty. Otherwise each seat shows its own
		    // resultFinal.
		    if (((BaseCards.typePlay == BaseCards.TypePlay.trex) || (BaseCards.typePlay == BaseCards.TypePlay.tarneeb63)) && BaseCards.isMulti)
		    {
				drawBitmap(canvas, bmpPlayers[1][0], rectInfoPlayer0);
				drawText(canvas, rectInfoPlayer0Value, Integer.toString(BaseCards.resultFinal[0] + BaseCards.resultFinal[2]), 2);
	    		
				drawBitmap(canvas, bmpPlayers[1][1], rectInfoPlayer1);
				drawText(canvas, rectInfoPlayer1Value, Integer.toString(BaseCards.resultFinal[1] + BaseCards.resultFinal[3]), 2);
	    		
		    }
		    else
		    {
				drawBitmap(canvas, bmpPlayers[1][0], rectInfoPlayer0);
				drawText(canvas, rectInfoPlayer0Value, Integer.toString(BaseCards.resultFinal[0]), 2);
	    		
				drawBitmap(canvas, bmpPlayers[1][1], rectInfoPlayer1);
				drawText(canvas, rectInfoPlayer1Value, Integer.toString(BaseCards.resultFinal[1]), 2);
	    		
				drawBitmap(canvas, bmpPlayers[1][2], rectInfoPlayer2);
				drawText(canvas, rectInfoPlayer2Value, Integer.toString(BaseCards.resultFinal[2]), 2);
	    		
				drawBitmap(canvas, bmpPlayers[1][3], rectInfoPlayer3);
				drawText(canvas, rectInfoPlayer3Value, Integer.toString(BaseCards.resultFinal[3]), 2);
		    }
		}
		catch (Exception ex)
		{
			addError("App003", ex);
		}
	}
	// Name: onBackPressed
	// Info: get event back button
    //********************************************
    @Override
    public boolean onBackPressed()
    {
    	// While the info view is showing, back closes it and returns true so super never sees the
    	// press; otherwise the press is passed up.
    	if (Global.isShowInfo)
    	{
			restartInfo();
			drawLevelRefresh("Draw060");
    		return true;
    	}
    	
    	return super.onBackPressed();
    }
}
