/*
 * Lets the player drag one of their own playable cards and drop it to play it. The gesture state
 * lives in moveCard: onDownEvent picks the card under the pointer, and onMoveEvent starts the drag
 * once the pointer leaves a small square around the down point, then tracks it. onUpEvent plays
 * the card when it is dropped inside rectEvent and accepted, either through clientGames or a
 * background thread. drawLevel redraws the picked card at its slot or under the pointer. The touch
 * handlers and drawLevel act only at the play level on the shown player's turn.
 */
package com.dalvevex.dalrenex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;

public class AnimMove extends AnimCenter
{
	//********************************************
	private Rect rectEvent;
	//********************************************
	@Override
	public void startSetting()
	{
		super.startSetting();

		try
		{
			moveCard = new AnimPlayer.MoveCard();
			rectEvent = new Rect();
			
			resizeAnimMove();
		}
		catch(Exception ex)
		{
			addError("App015", ex);
		}
	}
	// Name: resizeAnimMove
	// Info: resize animMove
    //********************************************
	private void resizeAnimMove()
	{
		// The drop zone spans rectMain's full width, from its top down to the bottom of
		// surmiseDraw.rectBack; because it depends on rectMain, it is recomputed in
		// changeSizeScress.
		rectEvent.left = rectMain.left;
		rectEvent.right = rectMain.right;
		rectEvent.top = rectMain.top;
		rectEvent.bottom = surmiseDraw.rectBack.bottom;
	}
	// Name: checkCardView
    // Info: find the playable card under the pointer
    // Param 01: pointerX
    // Param 02: pointerY
    //********************************************
	private boolean checkCardView(float x, float y)
	{
		// posIndex is reset first so that a miss leaves no card selected.
		moveCard.posIndex = -1;	
		
		boolean result = false;
		try
		{
			// Card state is checked for the acting player, while hit-testing uses that player's
			// on-screen row from getPlayerShowIndex2. The loop does not stop on a hit, so when
			// card rects overlap, the last matching index wins. An exception returns false.
			int playerFor = GlobalCards.playerNowID();
			int playerView = GlobalCards.getPlayerShowIndex2(playerFor);
			for (int index = 0; index < cardPlayer[0].length; index++)
			{
				if (BaseCards.getStateCard(playerFor, index) != BaseCards.StateCard.play)
					continue;
				
				if (Global.checkRect(cardPlayer[playerView][index].rect, x, y) == false)
					continue;

				moveCard.posIndex = index;
			}

			if (moveCard.posIndex != -1)
				result = true;
		}
		catch(Exception ex)
		{
			addError("App018", ex);
		}
		return result;
	}
	// Name: checkCardDownMove
	// Info: check whether the pointer has left the area around the down point
	//********************************************
	private boolean checkCardDownMove(int pointerX, int pointerY)
	{
		int downX = (int)moveCard.downX;
		int downY = (int)moveCard.downY;
		
		// Returns false while the pointer stays within curDist of the down point on both axes. The
		// eight tests run over every indexX and indexY and cover all four sign combinations, so
		// together they test the square |dx| < curDist and |dy| < curDist. Example: a rectAbider
		// height of 120 gives curDist 20; going from (100,100) to (115,110) is not a move, but
		// (120,100) is. If curDist is 0 the loops never run, and any other point counts as a move.
		if (downX == pointerX && downY == pointerY)
			return false;
		
		int curDist = rectAbider.height() / 6;

		for (int indexX = 0; indexX < curDist; indexX++)
		{
			for (int indexY = 0; indexY < curDist; indexY++)
			{
				if (downX == pointerX + indexX && downY == pointerY)
					return false;
				if (downX == pointerX + indexX && downY == pointerY + indexY)
					return false;
				
				if (downX == pointerX - indexX && downY == pointerY)
					return false;
				if (downX == pointerX - indexX && downY == pointerY - indexY)
					return false;
				
				if (downX == pointerX && downY == pointerY + indexY)
					return false;
				if (downX == pointerX - indexX && downY == pointerY + indexY)
					return false;
				
				
				if (downX == pointerX && downY == pointerY - indexY)
					return false;
				if (downX == pointerX + indexX && downY == pointerY - indexY)
					return false;

			}
		}
		
		return true;
	}
    // Name: drawLevel
    // Info: draw main level
    // Param 01: Canvas
	//********************************************
	@Override
    public void drawLevel(Canvas canvas)
	{
		super.drawLevel(canvas);
		if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
			return;
		
		// Draws only with a recorded down point and a picked card; if the turn is not the shown
		// player's, the pick is dropped.
		if (moveCard.downX == -1)
			return;
		if (moveCard.posIndex == -1)
			return;
		if (Global.playerNow != Global.playerShow)
		{
			moveCard.posIndex = -1;
			return;
		}
		try
		{
			drawMove(canvas);
		}
		catch(Exception ex)
		{
			addError("App019", ex);
		}
	}
    // Name: drawMove
    // Info: draw move main
    // Param 01: Canvas
	//********************************************
	private void drawMove(Canvas canvas)
	{
		try
		{
			int playerFor = Global.playerNowID();
			int playerView = GlobalCards.getPlayerShowIndex2(playerFor);
			
			int posIndex = moveCard.posIndex;
			
			if (posIndex == -1)
				return;

			Rect rect = cardPlayer[playerView][posIndex].rect;
			
			Bitmap bmp = BaseCards.getBitmap(bmpCards, playerFor, posIndex);
			
			if (bmp != null)
			{
				// Before the drag starts, moveIndex is -1 and the card is drawn in its own slot.
				// During the drag it is centred horizontally on the pointer, and its top is half a
				// card height above the pointer plus shiftY.
				if (moveCard.moveIndex == -1)
				{
					drawBitmap(canvas, bmp, rect);
				}
				else
				{
					// Example: rectMain height 1000 and card height 150 give shiftY (500 - 150) /
					// 26 / 2 ≈ 6.7, so a pointer at y 400 puts the card top at (int)(325 + 6.7) =
					// 331.
					float shiftY = ((rectMain.height() / 2) - rect.height()) / 26f / 2f;
					
					float moveY = moveCard.moveY - (rect.height() / 2);
					
					int left = (int)(moveCard.moveX - (rect.width() / 2));
					int top = (int)(moveY + shiftY);
					Rect rectFor = new Rect(left, top, rect.width() + left, rect.height() + top);
					drawBitmap(canvas, bmp, rectFor);
				}
			}
		}
		catch(Exception ex)
		{
			addError("App109", ex);
		}
	}
	// Name: moveToCenterThread
	// Info: run thread to move to center
    // Param 01: player
    // Param 02: position
	//********************************************
    public void moveToCenterThread(final BaseCards.StatePlayer player, final int position)
	{
    	// indexThreadAdd is bumped before the thread starts and indexThreadDisc in finally, so the
    	// two differ by the number of these threads still running. The next player is started only
    	// when BaseCards.moveToCenter returns true.
    	GlobalCards.indexThreadAdd++;
    	
    	new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					if (BaseCards.moveToCenter(player, position) == true)
						nextPlayerThread(player, true);
				}
				catch(Exception ex)
				{
					addError("App017", ex);
				}
				finally
				{
			    	GlobalCards.indexThreadDisc++;
				}
			}
		}.start();
	}
	// Name: changeSizeScress
	// Info: resize scress
    //********************************************
    @Override
    public void changeSizeScress()
	{
    	super.changeSizeScress();
		resizeAnimMove();
	}
    // Name: onDownEvent
    // Info: get touch event down
    // Param 01: PointerX
    // Param 02: PointerY
    //********************************************
    @Override
	public void onDownEvent(float pointerX, float pointerY)
	{
		super.onDownEvent(pointerX, pointerY);

		if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
			return;
		if (GlobalCards.playerNow != GlobalCards.playerShow)
			return;
			
		// In tarneeb63 no card can be picked until masterCard is set.
		if (BaseCards.typePlay == BaseCards.TypePlay.tarneeb63 && BaseCards.masterCard == BaseCards.KindCard.none)
			return;
		
		if (Global.isShowInfo == true)
			return;
		
		try
		{
			// A hit starts a fresh gesture: the move fields reset to -1 and the down point is
			// stored, and the later handlers rely on these values.
			if (checkCardView(pointerX, pointerY) == true)
			{
				moveCard.moveX = -1;
				moveCard.moveY = -1;
				moveCard.moveIndex = -1;

				moveCard.downX = pointerX;
				moveCard.downY = pointerY;
				drawLevelRefresh("Draw040", false);
			}
		}
		catch (Exception ex)
		{
			addError("App015", ex);
		}
	}
	// Name: onMoveEvent
    // Info: get touch event move
    // Param 01: PointerX
    // Param 02: PointerY
    //********************************************
    @Override
	public void onMoveEvent(float pointerX, float pointerY)
	{
		super.onMoveEvent(pointerX, pointerY);

		if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
			return;

		if (GlobalCards.playerNow != GlobalCards.playerShow)
			return;
			
		if (Global.isShowInfo == true)
			return;
		
		try
		{
			if (moveCard.downX == -1 || moveCard.downY == -1)
				return;
			
			// In the first phase nothing moves until the pointer leaves the tolerance square. Once
			// it does, the drag starts from the down point and moveIndex takes the picked card,
			// with no redraw at that step. Later moves track the pointer and redraw.
			if (moveCard.moveX == -1 && moveCard.moveY == -1)
			{
				if (checkCardDownMove((int)pointerX, (int)pointerY) == true)
				{
					moveCard.moveX = moveCard.downX;
					moveCard.moveY = moveCard.downY;
					moveCard.moveIndex = moveCard.posIndex;
				}
			}
			else
			{
				moveCard.moveX = pointerX;
				moveCard.moveY = pointerY;
				drawLevelRefresh("Draw091", false);
			}
		}
		catch (Exception ex)
		{
			addError("App016", ex);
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

		if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
			return;

		if (GlobalCards.playerNow != GlobalCards.playerShow)
			return;
		if (Global.isShowInfo == true)
			return;
		
		// With no card picked, the gesture is just cleared. With a card picked but never dragged
		// (a tap), it is cleared and redrawn. isUpCard stops the same drop from being handled
		// twice.
		if (moveCard.posIndex == -1)
		{
			moveCard.clear();
			return;
		}
		if (moveCard.moveIndex == -1)
		{
			moveCard.clear();
			
			// draw game play
	        //-----------------------------------------
			drawLevelRefresh("Draw080");
			return;
		}
		
		if (moveCard.isUpCard == true)
		{
			moveCard.clear();
			
			// draw game play
	        //-----------------------------------------
			drawLevelRefresh("Draw079");
			return;
		}
		try
		{
			// Pointer fields and posIndex are reset before the drop is processed, while moveIndex
			// still holds the card. The finally clear runs on every path out of this block,
			// including the return.
			moveCard.isUpCard = true;

			moveCard.downX = -1;
			moveCard.downY = -1;
			moveCard.moveX = -1;
			moveCard.moveY = -1;
			
			moveCard.posIndex = -1;
			// A drop inside rectEvent plays the card only if checkPlayerCard accepts it. When
			// clientGames.moveToCenter returns false the move runs locally on a thread; otherwise
			// only a redraw follows. A drop outside rectEvent just redraws.
			if (Global.checkRect(rectEvent, pointerX, pointerY))
			{
				if (BaseCards.checkPlayerCard(Global.playerNow, moveCard.moveIndex) == true)
				{
					if (clientGames.moveToCenter(Global.playerNow, moveCard.moveIndex) == false)
					{
						moveToCenterThread(Global.playerNow, moveCard.moveIndex);
					}
					else
					{
						drawLevelRefresh("Draw054");
					}
				}
				else
				{
					drawLevelRefresh("Draw033");
				}
				return;
			}
			else
			{
				drawLevelRefresh("Draw053");		
			}
		}
		catch (Exception ex)
		{
			addError("App017", ex);
		}
		finally
		{
			moveCard.clear();
		}
	}
}
