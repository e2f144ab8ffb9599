/*
 * Animates the four center cards sliding toward the seat that won the trick, and moves a played
 * card from a seat to the center. startAnimCenter runs up to five frames. Each frame sets
 * centerIndex, which drawCardPlayer uses to offset the cards. endAnimCenter, called from another
 * thread, raises isStopCenter and waits for the finally block to clear isAnimCenter. Both flags
 * are volatile so the two threads see each other's writes.
 */
package com.dalvevex.dalrenex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbGlobal;

import dalrenex.general.BaseCards;

public class AnimCenter extends AnimPlayer
{
	/**
	 * Frame count; it is also the divisor that splits each card's travel into equal steps.
	 */
	private final int animationCenter = 5;
	private int centerIndex = 0;
	private volatile boolean isAnimCenter = false;
	private BaseCards.StatePlayer centerPlayer = BaseCards.StatePlayer.none;
	
	public void startAnimCenter(BaseCards.StatePlayer centerPlayer)
	{
		// With animation turned off, only the final state is drawn and synced (y13).
		if (!Setting.isAnimation)
		{
			drawLevel("Draw087");
			syncSocket("y13");
			return;
		}

		Global.addDraw("startAnimCenter");
		try
		{
			syncSocket("y09", false);
			serverGames.startAnimCenter(centerPlayer);

			this.centerPlayer = centerPlayer;
			isAnimCenter = true;
			isStopCenter = false;
			
			// Frames are drawn back to back. A stop request is checked before each one.
			for(int index=0; index<animationCenter; index++)
			{
				centerIndex = index;
				if (isStopCenter)
					return;
				
				if (isAnimCenter)
					drawLevel("Draw086");
			}
		}
		catch (Exception e)
		{
			addError("App009", e);
		}
		finally
		{ 
			serverGames.endAnimCenter();
			
			// isAnimCenter is cleared only here, so this block runs after both a normal finish and
			// an abort. Clearing isAnimCenter releases the wait in endAnimCenter.
			if (isAnimCenter)
			{
				isAnimCenter = false;
				drawLevel("Draw087");
				syncSocket("y13");
				Global.addDraw("endAnimCenter:00");
				isStopCenter = false;
			}
		}
	}
		
	private volatile boolean isStopCenter = false;
	/**
	 * Must run on a different thread from startAnimCenter. It spins in 1 ms sleeps until that
	 * method's finally clears isAnimCenter, even when that happened just before the stop was set.
	 */
	public void endAnimCenter()
	{
		try
		{
			if (isAnimCenter)
			{
				isStopCenter = true;

				while(isStopCenter && isAnimCenter)
				{
					ArbGlobal.sleepThread(1);
				}

				Global.addDraw("endAnimCenter:01");
			}
		}
		catch (Exception e)
		{
			addError("App104", e);
		}
	}
	
	/**
	 * Each center card is shifted toward the winner's screen edge. The step is the distance to
	 * that edge divided by five, times centerIndex. For example, a card with bottom 600 in a
	 * rectMain with bottom 1000 gets stepY 80, so at frame 3 it sits 240 lower. Seats 2 and 3 use
	 * the distance to the top or left edge instead.
	 */
	@Override
	public void drawCardPlayer(Canvas canvas)
	{
		super.drawCardPlayer(canvas);
		
		try
		{
			if (!isAnimCenter)
					return;
			
			for(int indexOrd=0; indexOrd<4; indexOrd++)
			{
				Rect rectChanged = new Rect(cardCenter[indexOrd].rect);

				if (centerPlayer == BaseCards.indexStatePlayer(Global.getPlayerShowIndex(0)))
				{
					int stepY = (rectMain.bottom - rectChanged.bottom) / animationCenter;
					rectChanged.top += (centerIndex * stepY);
					rectChanged.bottom += (stepY * centerIndex);
				}
				else if (centerPlayer == BaseCards.indexStatePlayer(Global.getPlayerShowIndex(1)))
				{
					int stepX = (rectMain.right - rectChanged.right) / animationCenter;
					rectChanged.left += (centerIndex * stepX);
					rectChanged.right += (stepX * centerIndex);
				}
				else if (centerPlayer == BaseCards.indexStatePlayer(Global.getPlayerShowIndex(2)))
				{
					int stepY = rectChanged.top / animationCenter;
					rectChanged.top -= (centerIndex * stepY);
					rectChanged.bottom -= (stepY * centerIndex);
				}
				else if (centerPlayer == BaseCards.indexStatePlayer(Global.getPlayerShowIndex(3)))
				{
					int stepX = rectChanged.left / animationCenter;
					rectChanged.left -= (centerIndex * stepX);
					rectChanged.right -= (stepX * centerIndex);
				}

				int index = Global.getPlayerShowIndex(indexOrd);

				Bitmap bitmap = BaseCards.getCardHistory2(bmpCards, BaseCards.indexStatePlayer(index));
				if (bitmap != null)
				{
					if (Setting.isClassic)
						drawCard(canvas, bitmap, rectChanged);
					else
						drawRotateBmp(canvas, bitmap, rectChanged, cardCenter[indexOrd].rotate, true);
				}
			}
		}
		catch (Exception e)
		{
			addError("App105", e);
		}
	}

	public void startAnimation() { }

	public void endAnimation() { }

	public void moveAnimationCard(Rect sourceRect, Rect desRect, Rect cutRect, Bitmap imgCard, int animation)
	{

	}
	
	/**
	 * Animates the played card at index from its seat's rect to its destination, clipped by
	 * rectAbider. In trex the destination is the board slot for the card's kind and number;
	 * otherwise it is the center slot for its seat. cardStr records the last step reached and is
	 * attached to the App127 error. endAnimation always runs.
	 */
	public void moveToCenter(int index)
	{
		String cardStr = "";
		try
		{
			cardStr = "\nindex:" + index;
			cardStr += "\n00";
			serverGames.moveToCenterAnim(index);
			cardStr += "\n01";

			startAnimation();

			Rect rectDes;

			cardStr += "\n02";
			if (BaseCards.stateTricks == BaseCards.StateTricks.trex)
			{
				cardStr += "\n05";
				rectDes = cardTrex[BaseCards.ord(BaseCards.cardPlay[index].kind)][BaseCards.cardPlay[index].num];
			}
			else
			{
				cardStr += "\n06";
				rectDes = cardCenter[Global.getPlayerShowIndex2(BaseCards.ord(BaseCards.cardPlay[index].statePlayer))].rect;
			}

			cardStr += "\n07";
			Bitmap imgCard = bmpCards[BaseCards.ord(BaseCards.cardPlay[index].kind)][BaseCards.cardPlay[index].num];

			cardStr += "\n08";
			moveAnimationCard(getRectPlayer(index), rectDes, rectAbider, imgCard, speedAnimationsd());
		}
		catch (Exception e)
		{
			Global.addErrorData("App127", e, cardStr);
		}
		finally
		{
			endAnimation();
		}
	}
}
