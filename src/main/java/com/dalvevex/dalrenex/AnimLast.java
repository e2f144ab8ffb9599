/*
 * Adds a popup over the play screen that shows, for each seat, the card from BaseCards' history
 * with a caption from getPlayerHistory. setRectPick lays the popup out inside the pick bounds, as
 * a single row of four cards when rectMain is horizontal and a two-by-two grid otherwise.
 * drawLevel paints it above the base level while isVisibleLast is set. Touch-up toggles that flag
 * through rectShowLast and clears it on any other tap, and back closes it first.
 */
package com.dalvevex.dalrenex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbDeveloper;

import dalrenex.general.BaseCards;
import dalrenex.general.PlayInfo;

public class AnimLast extends AnimResult
{
	//********************************************
	private LastDraw lastDraw;
	/**
	 * Holds the popup geometry: background, title strip, exit square, and one card rect plus one
	 * caption rect per seat. The four-slot arrays stay empty until setRectPick fills them, and
	 * drawLevel reads them without a null check.
	 */
	private class LastDraw
	{
		public Rect rectBack;
		public Rect rectTital;
		public Rect rectExit;
		public Rect rectPlayer[];
		public Rect rectPlayerText[];
		
		//-------------------------------------------------
		public LastDraw()
		{
			rectBack = new Rect();
			rectTital = new Rect();
			rectExit = new Rect();

			rectPlayer = new Rect[4];
			rectPlayerText = new Rect[4];
		}
	}
	//********************************************
	private boolean isVisibleLast = false;
	
	//********************************************
	@Override
	public void startSetting()
	{
		// lastDraw is created before super.startSetting so it already exists if that call leads
		// into setRectPick, which writes into it.
		lastDraw = new LastDraw();
		super.startSetting();
	}
	// Name: setRectPick
    // Info: set rect draw
    // Param 01: left
    // Param 02: top
    // Param 03: right
    // Param 04: bottom
    //********************************************
    @Override
    public void setRectPick(int left, int top, int right, int bottom)
    {
		super.setRectPick(left, top, right, bottom);
		// super runs first; the popup is then laid out for the current orientation inside the same
		// bounds.
		if (Global.isHorizontal(rectMain))
			setAnimLastHorizontal(left, top, right, bottom);
		else
			setAnimLastVertical(left, top, right, bottom);
    }
    // Name: setAnimLastHorizontal
	// Info: set resize info
    // Param 01: left
    // Param 02: top
    // Param 03: right
    // Param 04: bottom
    //********************************************
    private void setAnimLastHorizontal(int left, int top, int right, int bottom)
    {
		lastDraw.rectBack.left = left;
		lastDraw.rectBack.top = top;
		lastDraw.rectBack.right = right;
		lastDraw.rectBack.bottom = bottom;

		lastDraw.rectTital.top = lastDraw.rectBack.top;
		// The title takes the top sixth of the background.
		lastDraw.rectTital.bottom = lastDraw.rectBack.top + (lastDraw.rectBack.height() / 6);
		lastDraw.rectTital.left = lastDraw.rectBack.left;
		lastDraw.rectTital.right = lastDraw.rectBack.right;

		// Exit is a square cut from the title's right end, then passed to inflateRect with a
		// negative tenth of its height. The title's right edge is then pulled in by that square's
		// width so the two do not overlap.
		lastDraw.rectExit = new Rect(lastDraw.rectTital);
		lastDraw.rectExit.left = lastDraw.rectExit.right - lastDraw.rectExit.height();
		inflateRect(lastDraw.rectExit, lastDraw.rectExit.height() / -10);

		lastDraw.rectTital.right -= lastDraw.rectTital.height();

		// Four cards sit in one row. Width is a fifth of the background and each gap a fifth of
		// that, so four cards plus five gaps fill exactly five card widths. Height is what remains
		// after the title and caption, capped at 1.25 times width, and spaceCard centres it.
		// Example with a 1000x600 background: title 100, width 200, height 400 capped to 250,
		// space 40, spaceCard 75; cards start at x 40, 280, 520 and 760 and span y 175..425.
		int width = lastDraw.rectBack.width() / 5;
		int height = lastDraw.rectBack.height() - (2 * lastDraw.rectTital.height());
		if (height > width * 1.25)
			height = (int)(width * 1.25);
		
		int space = width / 5;

		int spaceCard = (lastDraw.rectBack.height() - (2 * lastDraw.rectTital.height()) - height) / 2;
		
		left = lastDraw.rectBack.left + space;
		top = lastDraw.rectTital.bottom;
		for (int index = 0; index < lastDraw.rectPlayer.length; index++)
		{
			lastDraw.rectPlayer[index] = new Rect(left, top + spaceCard, left + width, top + spaceCard + height);

			// Each caption sits under its card with the title's height, then goes through
			// inflateRect with a negative fifth of that height.
			lastDraw.rectPlayerText[index] = new Rect(left, lastDraw.rectPlayer[index].bottom, left + width, lastDraw.rectPlayer[index].bottom + lastDraw.rectTital.height());
			inflateRect(lastDraw.rectPlayerText[index], lastDraw.rectPlayerText[index].height() / -5);
			
			left += space + width;
		}
    }
    // Name: setAnimLastVertical
	// Info: set resize info
    // Param 01: left
    // Param 02: top
    // Param 03: right
    // Param 04: bottom
    //********************************************
    private void setAnimLastVertical(int left, int top, int right, int bottom)
    {
		lastDraw.rectBack.left = left;
		lastDraw.rectBack.top = top;
		lastDraw.rectBack.right = right;
		lastDraw.rectBack.bottom = bottom;

		lastDraw.rectTital.top = lastDraw.rectBack.top;
		// In this layout the title takes the top tenth.
		lastDraw.rectTital.bottom = lastDraw.rectBack.top + (lastDraw.rectBack.height() / 10);
		lastDraw.rectTital.left = lastDraw.rectBack.left;
		lastDraw.rectTital.right = lastDraw.rectBack.right;

		lastDraw.rectExit = new Rect(lastDraw.rectTital);
		lastDraw.rectExit.left = lastDraw.rectExit.right - lastDraw.rectExit.height();
		inflateRect(lastDraw.rectExit, lastDraw.rectExit.height() / -10);

		lastDraw.rectTital.right -= lastDraw.rectTital.height();
		
		
		// Both branches force height to 1.25 times width, shrinking whichever side is too large;
		// the leftover width and height are then split into three gaps each for a two-by-two grid.
		int width = lastDraw.rectBack.width() / 3;
		int height = (lastDraw.rectBack.height() - lastDraw.rectTital.height()) / 3;
		if (height > width * 1.25)
			height = (int)(width * 1.25);
		else if (height < width * 1.25)
			width = (int)(height / 1.25);
		
		
		// Example with a 600x1000 background: title 100, width 200, height 300 capped to 250,
		// space 66, spaceCard 133; row one spans y 233..483 and row two y 616..866.
		int space = (lastDraw.rectBack.width() - (2 * width)) / 3;

		int spaceCard = (lastDraw.rectBack.height() - lastDraw.rectTital.height() - (2 * height)) / 3;
		
		left = lastDraw.rectBack.left + space;
		top = lastDraw.rectTital.bottom;
		for (int index = 0; index < lastDraw.rectPlayer.length; index++)
		{
			lastDraw.rectPlayer[index] = new Rect(left, top + spaceCard, left + width, top + spaceCard + height);

			lastDraw.rectPlayerText[index] = new Rect(left, lastDraw.rectPlayer[index].bottom, left + width, lastDraw.rectPlayer[index].bottom + lastDraw.rectTital.height());
			inflateRect(lastDraw.rectPlayerText[index], lastDraw.rectPlayerText[index].height() / -5);
			
			left += space + width;
			// After the second card the position wraps to the start of the next row.
			if (index == 1)
			{
				left = lastDraw.rectBack.left + space;
				top += spaceCard + height;
			}
		}
    }
	// Name: drawLevel
	// Info: draw main level
	// Param 01: Canvas
    //********************************************
	@Override
	public void drawLevel(Canvas canvas)
	{
		// The base level is drawn first so the popup paints over it; while hidden, nothing more is
		// drawn.
		super.drawLevel(canvas);

		if (isVisibleLast == false)
			return;
		
		try
		{
			drawBitmap(canvas, bmpPickGames, lastDraw.rectBack);

			drawBitmap(canvas, Global.mag.getBackBmp(), lastDraw.rectExit);

			drawBitmap(canvas, bmpMesLastPaperPlay, lastDraw.rectTital);
			

			Bitmap bmp;
			for (int index = 0; index < lastDraw.rectPlayer.length; index++)
			{
				bmp = BaseCards.getCardHistory(bmpCards, index);
				
				// A null card bitmap skips only the card; the seat caption is still drawn.
				if (bmp != null)
					drawBitmap(canvas, bmp, lastDraw.rectPlayer[index]);
				
				drawText(canvas, lastDraw.rectPlayerText[index], BaseCards.getPlayerHistory(index), 0);
			}
		}
		catch (Exception ex)
		{
			addError("App089", ex);
		}
    }
	// Name: onUpEvent
    // Info: get touch event up
    // Param 01: PointerX
    // Param 02: PointerY
    //********************************************
    @Override
	public void onUpEvent(float pointerX, float pointerY)
	{
		super.onUpEvent(pointerX, pointerY);

		// Taps are ignored outside the play level and while a network socket view is shown.
		if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
			return;
		
		if (visibleSocket != AnimNetwork.TypeSocket.none)
			return;
		// multi text
        //-----------------------------------------
		try
		{
    		// Multi-text and type-play taps are handled only when ArbDeveloper.isApp is true; a
    		// tap on rectMultiText flips isViewCard1 and refreshes the player cards.
    		if (ArbDeveloper.isApp == true)
    		{
	    		if (Global.checkRect(rectMultiText, pointerX, pointerY))
	    		{
	    			isViewCard1 = !isViewCard1;
	    			setRefreshCardPlayer();
    				drawLevelRefresh("Draw061");
	    		}
	    		else if (Global.checkRect(rectTypePlay, pointerX, pointerY))
		    	{
	    			PlayInfo.importGames(Global.act, false, null);
		    	}
    		}
		}
		catch (Exception ex)
		{
			addError("App028", ex);
		}
			
		// Last paper
        //-----------------------------------------
    	if (BaseCards.stateTricks == BaseCards.StateTricks.trex)
    		return;
    	if (BaseCards.indexHistory() == 0)
    		return;
    	try
    	{
    		if (Global.checkRect(rectShowLast, pointerX, pointerY))
    		{
    			isVisibleLast = !isVisibleLast;
    			drawLevelRefresh("Draw061");
    		}
    		else
    		{
	    		if (isVisibleLast == true)
	    		{
		    		isVisibleLast = false;
		    		drawLevelRefresh("Draw059");
	    		}
    		}
    	}
    	catch (Exception ex)
    	{
			addError("App028", ex);
    	}
    }
	// Name: onBackPressed
	// Info: get event back button
    //********************************************
    @Override
    public boolean onBackPressed()
    {
    	// Back first closes the popup and consumes the press; the press reaches super only while
    	// the popup is hidden.
    	if (isVisibleLast == true)
    	{
    		isVisibleLast = false;
			drawLevelRefresh("Draw060");
    		return true;
    	}
    	return super.onBackPressed();
    }
}
