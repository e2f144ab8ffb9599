/*
 * Lays out, draws and handles taps on the panel where the shown player picks a bid, a trump suit
 * or a trick type, depending on BaseCards.typePlay. startSetting creates the SurmiseDraw holder.
 * setRectPick then fills all of its rectangles in one of two layouts, chosen by
 * Global.isHorizontal(rectMain). drawLevel paints bitmaps into those rectangles, and onUpEvent
 * hit-tests the same rectangles. Both act only when GlobalCards.playerNow equals playerShow. A tap
 * first goes to clientGames, and BaseCards state is changed locally only when that call returns
 * false. Both layout methods dereference surmiseDraw, so startSetting must run before setRectPick.
 */
package com.dalvevex.dalrenex;

import android.graphics.Canvas;
import android.graphics.Rect;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;

public class AnimSurmise extends AnimCut
{
	/**
	 * Holder for every rectangle of the panel, shared by layout, drawing and hit-testing. The
	 * constructor only allocates empty rects. The layout methods overwrite rectTarneeb41 and
	 * rectTarneeb63 entries with new Rect objects and edit the other rects in place.
	 */
	public class SurmiseDraw 
	{
		public Rect rectBack = new Rect();
		public Rect rectTital = new Rect();
		public Rect rectTarneebText = new Rect();
		/**
		 * Four trump-pick cells, filled in place by both layout methods and drawn by
		 * drawSurmiseTarnneb.
		 */
		public Rect[] rectTarneeb = new Rect[4];
		public Rect[] rectTarneeb41 = null;
		public Rect[] rectTarneeb63 = null;
		public Rect[] rectTrex = null;
		public Rect[] rectTrexText = null;
		public Rect[] rectTrexComplex = null;
		public Rect[] rectTrexTextComplex = null;

		public SurmiseDraw()
		{
			for(int i=0;i<rectTarneeb.length;i++)
			{
				rectTarneeb[i] = new Rect();
			}

			// Twelve cells: rows of 3, 4 and 5 buttons in the layout methods.
			rectTarneeb41 = new Rect[12];
			for(int i=0;i<rectTarneeb41.length;i++)
			{
				rectTarneeb41[i] = new Rect();
			}

			// Eight cells: a row of 3, a row of 4, and one wide last button.
			rectTarneeb63 = new Rect[8];
			for(int i=0;i<rectTarneeb63.length;i++)
			{
				rectTarneeb63[i] = new Rect();
			}

			// Indexed by BaseCards.ord of the five StateTricks values, so those ord values must
			// lie in 0..4.
			rectTrex = new Rect[5];
			for(int i=0;i<rectTrex.length;i++)
			{
				rectTrex[i] = new Rect();
			}

			rectTrexText = new Rect[5];
			for(int i=0;i<rectTrexText.length;i++)
			{
				rectTrexText[i] = new Rect();
			}


			// The two entries copy positions from rectTrex slots in the layout methods and are
			// used only when BaseCards.isComplex is set.
			rectTrexComplex = new Rect[2];
			for(int i=0;i<rectTrexComplex.length;i++)
			{
				rectTrexComplex[i] = new Rect();
			}


			rectTrexTextComplex = new Rect[2];
			for(int i=0;i<rectTrexTextComplex.length;i++)
			{
				rectTrexTextComplex[i] = new Rect();
			}
		
		}
	}

	/**
	 * Stays null until startSetting runs; every layout, draw and tap method reads through it.
	 */
	public SurmiseDraw surmiseDraw = null;	

	@Override
	public void startSetting()
	{
		super.startSetting();				
		// Replaces any earlier holder, so the previous layout is lost and setRectPick has to be
		// called again.
		surmiseDraw = new SurmiseDraw(); 
	}


	public void setRectPick(int Left, int Top, int Right, int Bottom)
	{
		if(Global.isHorizontal(rectMain))
			setAnumSurmiseHorizontal(Left,Top,Right,Bottom);
		else
			setAnumSurmiseVertical(Left,Top,Right,Bottom);
	}
	
	/**
	 * Horizontal layout. The title takes the top sixth of the back rect: a back of (0,0,800,480)
	 * gives a title of 0..80.
	 */
	public void setAnumSurmiseHorizontal(int Left, int Top, int Right, int Bottom)
	{	
		surmiseDraw.rectBack.left = Left;
		surmiseDraw.rectBack.top = Top;
		surmiseDraw.rectBack.right = Right;
		surmiseDraw.rectBack.bottom = Bottom;

		int heightTital = surmiseDraw.rectBack.height()/6;
		surmiseDraw.rectTital.top = surmiseDraw.rectBack.top;
		surmiseDraw.rectTital.bottom = surmiseDraw.rectBack.top+heightTital;
		surmiseDraw.rectTital.left = surmiseDraw.rectBack.left;
		surmiseDraw.rectTital.right = surmiseDraw.rectBack.right;
		
		// Four equal columns. A width of 800 gives 200 each; with integer division any remainder
		// pixels stay unused at the right.
		int sizeRect = surmiseDraw.rectBack.width()/4;
		int lastYourLeft = surmiseDraw.rectBack.left; 
		for(int i=0;i<surmiseDraw.rectTarneeb.length;i++)
		{      
			surmiseDraw.rectTarneeb[i].left = lastYourLeft; 
			lastYourLeft += sizeRect;
			surmiseDraw.rectTarneeb[i].right = lastYourLeft;
		}

		// Centre a square cell vertically in the space under the title when that space is taller
		// than the cell. Example: 400 > 200, so the excess is 200, top = 80+100 = 180 and bottom =
		// 380.
		int sizeRearRect = sizeRect;
		int topRect = surmiseDraw.rectTital.bottom;
		int bottomRect = surmiseDraw.rectBack.bottom;
		int sizeRect2 = bottomRect-topRect;
		if(sizeRect2>sizeRearRect)
		{
			sizeRect2 = sizeRect2-sizeRearRect;
			topRect += sizeRect2/2;
			bottomRect = sizeRearRect + topRect;

		}

		// If the space left under the cells (480-380 = 100) exceeds a label height (80), raise the
		// cells by half a label (40) to 140..340, which leaves room for the label below.
		int heightTarneebText = surmiseDraw.rectTital.height();
		int balanceSizeRectEnd = surmiseDraw.rectBack.bottom - bottomRect;
		if(heightTarneebText < balanceSizeRectEnd)
		{
			topRect = topRect-(heightTarneebText/2);
			bottomRect = bottomRect-(heightTarneebText/2);
		}
		
		for(int i=0;i<surmiseDraw.rectTarneeb.length;i++)
		{      
			surmiseDraw.rectTarneeb[i].top = topRect;


			surmiseDraw.rectTarneeb[i].bottom = bottomRect;
		}

		// The label sits just under the cells. If it would pass the back's bottom, it is pinned to
		// the last title-height strip instead.
		surmiseDraw.rectTarneebText.top = bottomRect;
		surmiseDraw.rectTarneebText.bottom = bottomRect+surmiseDraw.rectTital.height();
		surmiseDraw.rectTarneebText.left = surmiseDraw.rectTital.left;
		surmiseDraw.rectTarneebText.right = surmiseDraw.rectTital.right;
		if(surmiseDraw.rectTarneebText.bottom > surmiseDraw.rectBack.bottom)
		{
			surmiseDraw.rectTarneebText.top = surmiseDraw.rectBack.bottom-surmiseDraw.rectTital.height(); 
			surmiseDraw.rectTarneebText.bottom = surmiseDraw.rectBack.bottom;
		}

		// The five trick types are placed left to right as king, queen, diamonds, collection,
		// trex, whatever their ord values are.
		int orderKing = BaseCards.ord(BaseCards.StateTricks.king); 		
		int orderQueen = BaseCards.ord(BaseCards.StateTricks.queen); 		
		int orderDiamonds = BaseCards.ord(BaseCards.StateTricks.diamonds) ; 		
		int orderCollection = BaseCards.ord(BaseCards.StateTricks.collection); 		
		int orderTrex = BaseCards.ord(BaseCards.StateTricks.trex); 		
		// Five columns: a width of 800 gives 160 each.
		sizeRect = surmiseDraw.rectBack.width()/5;
		int lastLeft = surmiseDraw.rectBack.left;
		surmiseDraw.rectTrex[orderKing].left = lastLeft;
		lastLeft += sizeRect;
		surmiseDraw.rectTrex[orderKing].right = lastLeft;
		surmiseDraw.rectTrex[orderQueen].left = lastLeft;
		lastLeft += sizeRect;
		surmiseDraw.rectTrex[orderQueen].right =  lastLeft;
		surmiseDraw.rectTrex[orderDiamonds].left =  lastLeft;
		lastLeft += sizeRect;
		surmiseDraw.rectTrex[orderDiamonds].right =  lastLeft;
		surmiseDraw.rectTrex[orderCollection].left =  lastLeft;
		lastLeft += sizeRect;
		surmiseDraw.rectTrex[orderCollection].right = lastLeft;
		surmiseDraw.rectTrex[orderTrex].left =  lastLeft;
		surmiseDraw.rectTrex[orderTrex].right = lastLeft+sizeRect;


		// Same centring as above with cell 160: the excess is 400-160 = 240, giving 200..360. Then
		// 480-360 = 120 > 80, so the cells shift up 40 to 160..320.
		sizeRearRect = sizeRect;
		topRect = surmiseDraw.rectTital.bottom;
		bottomRect = surmiseDraw.rectBack.bottom;
		sizeRect2 = bottomRect-topRect;
		if(sizeRect2>sizeRearRect)
		{
			sizeRect2 = sizeRect2-sizeRearRect;
			topRect += sizeRect2/2;
			bottomRect = sizeRearRect + topRect;
		}

		heightTarneebText = surmiseDraw.rectTital.height();
		balanceSizeRectEnd = surmiseDraw.rectBack.bottom - bottomRect;
		if(heightTarneebText < balanceSizeRectEnd)
		{
			topRect = topRect-(heightTarneebText/2);
			bottomRect = bottomRect-(heightTarneebText/2);
		}

		for(int i=0;i<surmiseDraw.rectTrex.length;i++)
		{      
			surmiseDraw.rectTrex[i].top = topRect;
			surmiseDraw.rectTrex[i].bottom = bottomRect;
		}

		// Each label spans its own column directly under the cells and is clamped to the back's
		// bottom in the same way.
		for(int i=0;i<surmiseDraw.rectTrex.length;i++)
		{      
			surmiseDraw.rectTrexText[i].top = bottomRect;
			surmiseDraw.rectTrexText[i].bottom = bottomRect+surmiseDraw.rectTital.height();
			surmiseDraw.rectTrexText[i].left = surmiseDraw.rectTrex[i].left;
			surmiseDraw.rectTrexText[i].right = surmiseDraw.rectTrex[i].right;
			if(surmiseDraw.rectTrexText[i].bottom > surmiseDraw.rectBack.bottom)
			{
				surmiseDraw.rectTrexText[i].top = surmiseDraw.rectBack.bottom-surmiseDraw.rectTital.height(); 
				surmiseDraw.rectTrexText[i].bottom = surmiseDraw.rectBack.bottom;
			}
		}

		// In complex mode the two buttons reuse the queen and collection slots, with their labels.
		surmiseDraw.rectTrexComplex[0].left = surmiseDraw.rectTrex[orderQueen].left;
		surmiseDraw.rectTrexComplex[0].right = surmiseDraw.rectTrex[orderQueen].right;
		surmiseDraw.rectTrexComplex[0].top = surmiseDraw.rectTrex[orderQueen].top;
		surmiseDraw.rectTrexComplex[0].bottom = surmiseDraw.rectTrex[orderQueen].bottom;

		surmiseDraw.rectTrexTextComplex[0].left = surmiseDraw.rectTrexText[orderQueen].left;
		surmiseDraw.rectTrexTextComplex[0].right = surmiseDraw.rectTrexText[orderQueen].right;
		surmiseDraw.rectTrexTextComplex[0].top = surmiseDraw.rectTrexText[orderQueen].top;
		surmiseDraw.rectTrexTextComplex[0].bottom = surmiseDraw.rectTrexText[orderQueen].bottom;



		surmiseDraw.rectTrexComplex[1].left = surmiseDraw.rectTrex[orderCollection].left;
		surmiseDraw.rectTrexComplex[1].right = surmiseDraw.rectTrex[orderCollection].right;
		surmiseDraw.rectTrexComplex[1].top = surmiseDraw.rectTrex[orderCollection].top;
		surmiseDraw.rectTrexComplex[1].bottom = surmiseDraw.rectTrex[orderCollection].bottom;

		surmiseDraw.rectTrexTextComplex[1].left = surmiseDraw.rectTrexText[orderCollection].left;
		surmiseDraw.rectTrexTextComplex[1].right = surmiseDraw.rectTrexText[orderCollection].right;
		surmiseDraw.rectTrexTextComplex[1].top = surmiseDraw.rectTrexText[orderCollection].top;
		surmiseDraw.rectTrexTextComplex[1].bottom = surmiseDraw.rectTrexText[orderCollection].bottom;



		// Cell size is the smaller of width/5 and a third of the height under the title. Example:
		// min(160, 400/3 = 133) = 133. The three-cell row then starts at (800-399)/2 = 200, and
		// the block top is 80 + (400-399)/2 = 80.
		sizeRect = surmiseDraw.rectBack.width()/5;
		int sizeRectH = (surmiseDraw.rectBack.height()-surmiseDraw.rectTital.height())/3;
		if(sizeRectH <= sizeRect)
		{
			sizeRect = sizeRectH; 
		}
		lastLeft = surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*3))/2 ;
		lastYourLeft = lastLeft;
		int lastYourTop = surmiseDraw.rectTital.bottom+(surmiseDraw.rectBack.height()-surmiseDraw.rectTital.height()-(sizeRect*3))/2;


		// Rows of 3, 4 and 5 buttons
		for(int i=0;i<surmiseDraw.rectTarneeb41.length;i++)
		{      
			// Index 3 starts the centred four-cell row and index 7 the centred five-cell row, each
			// one cell lower.
			if(i==3)
			{
				lastYourLeft =  surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*4))/2 ;
				lastYourTop += sizeRect;
			}
			else if(i==7)
			{
				lastYourLeft =  surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*5))/2 ;
				lastYourTop += sizeRect;
			}

			// A new Rect replaces the array entry, so references taken earlier to the old one do
			// not see the new position.
			surmiseDraw.rectTarneeb41[i] = new Rect(lastYourLeft,lastYourTop,lastYourLeft+sizeRect,lastYourTop+sizeRect);
			lastYourLeft += sizeRect;
			// A cell of 133 passes 133/-8 = -16 (truncated toward zero) for both amounts.
			inflateRect(surmiseDraw.rectTarneeb41[i],surmiseDraw.rectTarneeb41[i].width()/-8,surmiseDraw.rectTarneeb41[i].height()/-8);
		}



		// The eight-button grid restarts from the same origin as the twelve-button grid, so its
		// first seven cells match those cells' positions.
		lastLeft = surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*3))/2 ;
		lastYourLeft = lastLeft;
		lastYourTop = surmiseDraw.rectTital.bottom+(surmiseDraw.rectBack.height()-surmiseDraw.rectTital.height()-(sizeRect*3))/2 ;

		// The last button (pass) spans the whole third row
		for(int i=0;i<surmiseDraw.rectTarneeb63.length;i++)
		{      
			if(i==3)
			{
				lastYourLeft =  surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*4))/2 ;
				lastYourTop += sizeRect;
			}
			else if(i==7)
			{
				lastYourLeft =  surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*5))/2 ;
				lastYourTop += sizeRect;
			}

			// Index 7 is the only cell in the third row, because the array has length 8. It spans
			// five cells, starting at the five-cell row's left edge.
			if(i==7)
				surmiseDraw.rectTarneeb63[i] = new Rect(lastYourLeft,lastYourTop,lastYourLeft+(sizeRect*5),lastYourTop+sizeRect);
			else
				surmiseDraw.rectTarneeb63[i] = new Rect(lastYourLeft,lastYourTop,lastYourLeft+sizeRect,lastYourTop+sizeRect);

			lastYourLeft += sizeRect;
			inflateRect(surmiseDraw.rectTarneeb63[i],surmiseDraw.rectTarneeb63[i].width()/-8,surmiseDraw.rectTarneeb63[i].height()/-8);
		}



	}


	/**
	 * Vertical layout. The title is the top sixth, as in the horizontal one. Example: a back of
	 * (0,0,480,800) gives a title height of 133.
	 */
	public void setAnumSurmiseVertical(int Left, int Top, int Right, int Bottom)
	{	
		surmiseDraw.rectBack.left = Left;
		surmiseDraw.rectBack.top = Top;
		surmiseDraw.rectBack.right = Right;
		surmiseDraw.rectBack.bottom = Bottom;

		int heightTital = surmiseDraw.rectBack.height()/6;
		surmiseDraw.rectTital.top = surmiseDraw.rectBack.top;
		surmiseDraw.rectTital.bottom = surmiseDraw.rectBack.top+heightTital;
		surmiseDraw.rectTital.left = surmiseDraw.rectBack.left;
		surmiseDraw.rectTital.right = surmiseDraw.rectBack.right;

		// The four trump cells form a 2x2 grid with equal gaps. Example: size = min(480/3 = 160,
		// 667/3 = 222) = 160; vertical gap = (667-320)/3 = 115; horizontal gap = (480-320)/3 = 53.
		// The first row is at left 53 and 266, top 248.
		int widhtRect = surmiseDraw.rectBack.width()/3;
		int heightRect = (surmiseDraw.rectBack.bottom-surmiseDraw.rectTital.bottom)/3;
		int sizeRect = widhtRect;
		if(heightRect<=widhtRect)
		{
			sizeRect = heightRect; 
		}

		int heightNormal = surmiseDraw.rectBack.bottom-surmiseDraw.rectTital.bottom;
		int heightRemain = heightNormal - (sizeRect*2);
		int differHeight = heightRemain/3;
		int diferWidth = (surmiseDraw.rectBack.width() - (sizeRect*2))/3;

		int lastTop = surmiseDraw.rectTital.bottom + differHeight;
		int lastLeft = surmiseDraw.rectBack.left + diferWidth;
		// 2x2 grid
		for(int i=0;i<surmiseDraw.rectTarneeb.length;i++)
		{      
			surmiseDraw.rectTarneeb[i].left = lastLeft; 
			surmiseDraw.rectTarneeb[i].right = lastLeft+sizeRect;
			surmiseDraw.rectTarneeb[i].top = lastTop;

			surmiseDraw.rectTarneeb[i].bottom = lastTop+sizeRect;

			lastLeft += sizeRect+diferWidth;
			// After the second cell, wrap to the left edge one cell plus one gap lower; in the
			// example the second row top is 248+160+115 = 523.
			if(i==1)
			{
				lastLeft = surmiseDraw.rectBack.left + diferWidth;
				lastTop += sizeRect+differHeight;
			}
		}

		// The label starts under the second row: 523+160 = 683. Its bottom, 683+133 = 816, exceeds
		// 800, so it is pinned to 667..800.
		lastTop += sizeRect;
		surmiseDraw.rectTarneebText.top = lastTop;
		surmiseDraw.rectTarneebText.bottom = lastTop+surmiseDraw.rectTital.height();
		surmiseDraw.rectTarneebText.left = surmiseDraw.rectTital.left;
		surmiseDraw.rectTarneebText.right = surmiseDraw.rectTital.right;
		if(surmiseDraw.rectTarneebText.bottom > surmiseDraw.rectBack.bottom)
		{
			surmiseDraw.rectTarneebText.top = surmiseDraw.rectBack.bottom-surmiseDraw.rectTital.height(); 
			surmiseDraw.rectTarneebText.bottom = surmiseDraw.rectBack.bottom;
		}


		int orderKing = BaseCards.ord(BaseCards.StateTricks.king); 		
		int orderQueen = BaseCards.ord(BaseCards.StateTricks.queen); 		
		int orderDiamonds = BaseCards.ord(BaseCards.StateTricks.diamonds); 		
		int orderCollection = BaseCards.ord(BaseCards.StateTricks.collection); 		
		int orderTrex = BaseCards.ord(BaseCards.StateTricks.trex); 

		// Trick buttons use three rows with four gaps. Example: size = min(160, 667/4 = 166) =
		// 160; vertical gap = (667-480)/4 = 46; horizontal gap = (480-320)/5 = 32. King is at left
		// 32, top 179, and queen is at left 480-160-32 = 288 on the same row.
		widhtRect = surmiseDraw.rectBack.width()/3;
		heightRect = (surmiseDraw.rectBack.bottom-surmiseDraw.rectTital.bottom)/4;
		sizeRect = widhtRect;
		if(heightRect<=widhtRect)
		{
			sizeRect = heightRect; 
		}

		heightNormal = surmiseDraw.rectBack.bottom-surmiseDraw.rectTital.bottom;
		heightRemain = heightNormal - (sizeRect*3);
		differHeight = heightRemain/4;
		diferWidth = (surmiseDraw.rectBack.width() - (sizeRect*2))/5;

		lastTop = surmiseDraw.rectTital.bottom + differHeight;
		lastLeft = surmiseDraw.rectBack.left + diferWidth;
		surmiseDraw.rectTrex[orderKing].left = lastLeft; 
		surmiseDraw.rectTrex[orderKing].right = lastLeft+sizeRect;
		surmiseDraw.rectTrex[orderKing].top = lastTop;
		surmiseDraw.rectTrex[orderKing].bottom = lastTop+sizeRect;

		lastLeft = surmiseDraw.rectBack.right - sizeRect-diferWidth;
		lastTop = surmiseDraw.rectTital.bottom + differHeight;
		surmiseDraw.rectTrex[orderQueen].left = lastLeft; 
		surmiseDraw.rectTrex[orderQueen].right = lastLeft+sizeRect;
		surmiseDraw.rectTrex[orderQueen].top = lastTop;
		surmiseDraw.rectTrex[orderQueen].bottom = lastTop+sizeRect;

		// Diamonds is centred horizontally in the middle row: 240-80 = 160, top 179+46+160 = 385.
		lastLeft = surmiseDraw.rectBack.left + (surmiseDraw.rectBack.right - surmiseDraw.rectBack.left)/2- sizeRect/2;
		lastTop += differHeight+sizeRect;
		surmiseDraw.rectTrex[orderDiamonds].left = lastLeft; 
		surmiseDraw.rectTrex[orderDiamonds].right = lastLeft+sizeRect;
		surmiseDraw.rectTrex[orderDiamonds].top = lastTop;
		surmiseDraw.rectTrex[orderDiamonds].bottom = lastTop+sizeRect;

		// Collection and trex share the bottom row, at top 385+46+160 = 591, on the left and right
		// edges like king and queen.
		lastLeft = surmiseDraw.rectBack.left + diferWidth;
		lastTop += differHeight+sizeRect;
		surmiseDraw.rectTrex[orderCollection].left = lastLeft; 
		surmiseDraw.rectTrex[orderCollection].right = lastLeft+sizeRect;
		surmiseDraw.rectTrex[orderCollection].top = lastTop;
		surmiseDraw.rectTrex[orderCollection].bottom = lastTop+sizeRect;

		lastLeft = surmiseDraw.rectBack.right - sizeRect-diferWidth;
		surmiseDraw.rectTrex[orderTrex].left = lastLeft; 
		surmiseDraw.rectTrex[orderTrex].right = lastLeft+sizeRect;
		surmiseDraw.rectTrex[orderTrex].top = lastTop;
		surmiseDraw.rectTrex[orderTrex].bottom = lastTop+sizeRect;

		int heightText = surmiseDraw.rectTital.height();
		// Labels of the lower rows go above their buttons
		for(int i=0;i<surmiseDraw.rectTrex.length;i++)
		{      
			// The split is by array index, not by trick name. Slots whose ord is 2 or more get
			// their label just above the button, and the others get it just below. Nothing is
			// clamped here.
			if(i>=2)
			{
				surmiseDraw.rectTrexText[i].top = surmiseDraw.rectTrex[i].top-heightText;
				surmiseDraw.rectTrexText[i].bottom = surmiseDraw.rectTrex[i].top;
			}
			else
			{
				surmiseDraw.rectTrexText[i].top = surmiseDraw.rectTrex[i].bottom;
				surmiseDraw.rectTrexText[i].bottom = surmiseDraw.rectTrex[i].bottom+heightText;
			}
			surmiseDraw.rectTrexText[i].left = surmiseDraw.rectTrex[i].left;
			surmiseDraw.rectTrexText[i].right = surmiseDraw.rectTrex[i].right;
		}

		// The complex buttons take the king and queen columns but the diamonds row. Example:
		// complex[0] is left 32..192, top 385..545.
		surmiseDraw.rectTrexComplex[0].left = surmiseDraw.rectTrex[orderKing].left;
		surmiseDraw.rectTrexComplex[0].right = surmiseDraw.rectTrex[orderKing].right;
		surmiseDraw.rectTrexComplex[0].top = surmiseDraw.rectTrex[orderDiamonds].top;
		surmiseDraw.rectTrexComplex[0].bottom = surmiseDraw.rectTrex[orderDiamonds].bottom;

		surmiseDraw.rectTrexTextComplex[0].left = surmiseDraw.rectTrexText[orderKing].left;
		surmiseDraw.rectTrexTextComplex[0].right = surmiseDraw.rectTrexText[orderKing].right;
		surmiseDraw.rectTrexTextComplex[0].top = surmiseDraw.rectTrexText[orderDiamonds].top;
		surmiseDraw.rectTrexTextComplex[0].bottom = surmiseDraw.rectTrexText[orderDiamonds].bottom;



		surmiseDraw.rectTrexComplex[1].left = surmiseDraw.rectTrex[orderQueen].left;
		surmiseDraw.rectTrexComplex[1].right = surmiseDraw.rectTrex[orderQueen].right;
		surmiseDraw.rectTrexComplex[1].top = surmiseDraw.rectTrex[orderDiamonds].top;
		surmiseDraw.rectTrexComplex[1].bottom = surmiseDraw.rectTrex[orderDiamonds].bottom;

		surmiseDraw.rectTrexTextComplex[1].left = surmiseDraw.rectTrexText[orderQueen].left;
		surmiseDraw.rectTrexTextComplex[1].right = surmiseDraw.rectTrexText[orderQueen].right;
		surmiseDraw.rectTrexTextComplex[1].top = surmiseDraw.rectTrexText[orderDiamonds].top;
		surmiseDraw.rectTrexTextComplex[1].bottom = surmiseDraw.rectTrexText[orderDiamonds].bottom;





		// Same twelve- and eight-cell grids as the horizontal layout. Example: min(480/5 = 96,
		// 667/3 = 222) = 96, so the three-cell row starts at (480-288)/2 = 96.
		sizeRect = surmiseDraw.rectBack.width()/5;
		int sizeRectH = (surmiseDraw.rectBack.height()-surmiseDraw.rectTital.height())/3;
		if(sizeRectH <= sizeRect)
		{
			sizeRect = sizeRectH; 
		}
		int lastLeft2 = surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*3))/2 ;
		int lastYourLeft2 = lastLeft2;
		int lastYourTop2 = surmiseDraw.rectTital.bottom+(surmiseDraw.rectBack.height()-surmiseDraw.rectTital.height()-(sizeRect*3))/2;


		for(int i=0;i<surmiseDraw.rectTarneeb41.length;i++)
		{      				
			if(i==3)
			{
				lastYourLeft2 =  surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*4))/2 ;
				lastYourTop2 += sizeRect;
			}
			else if(i==7)
			{
				lastYourLeft2 =  surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*5))/2 ;
				lastYourTop2 += sizeRect;
			}

			surmiseDraw.rectTarneeb41[i] = new Rect(lastYourLeft2,lastYourTop2,lastYourLeft2+sizeRect,lastYourTop2+sizeRect);
			lastYourLeft2 += sizeRect;
			inflateRect(surmiseDraw.rectTarneeb41[i],surmiseDraw.rectTarneeb41[i].width()/-8,surmiseDraw.rectTarneeb41[i].height()/-8);
		}



		lastLeft2 = surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*3))/2 ;
		lastYourLeft2 = lastLeft2;
		lastYourTop2 = surmiseDraw.rectTital.bottom+(surmiseDraw.rectBack.height()-surmiseDraw.rectTital.height()-(sizeRect*3))/2;


		for(int i=0;i<surmiseDraw.rectTarneeb63.length;i++)
		{      
			if(i==3)
			{
				lastYourLeft2 =  surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*4))/2 ;
				lastYourTop2 += sizeRect;
			}
			else if(i==7)
			{
				lastYourLeft2 =  surmiseDraw.rectBack.left+(surmiseDraw.rectBack.width()-(sizeRect*5))/2 ;
				lastYourTop2 += sizeRect;
			}

			if(i==7)
				surmiseDraw.rectTarneeb63[i] = new Rect(lastYourLeft2,lastYourTop2,lastYourLeft2+(sizeRect*5),lastYourTop2+sizeRect);
			else
				surmiseDraw.rectTarneeb63[i] = new Rect(lastYourLeft2,lastYourTop2,lastYourLeft2+sizeRect,lastYourTop2+sizeRect);

			lastYourLeft2 += sizeRect;
			inflateRect(surmiseDraw.rectTarneeb63[i],surmiseDraw.rectTarneeb63[i].width()/-8,surmiseDraw.rectTarneeb63[i].height()/-8);
		}


	}



	/**
	 * Enters the bidding stage. For tarneeb63 it clears the trump choice. If the current player is
	 * not the shown one, it hands off to nextSurmiseThread with BaseCards.dec(playerNow).
	 * Otherwise it shows ads, redraws and vibrates for the local player. Any exception is logged
	 * under a fixed code rather than thrown.
	 */
	@Override
	public void setLevelSurmise()
	{
		super.setLevelSurmise();
		try
		{	
			BaseCards.levelDraw = BaseCards.LevelDraw.surmise;   
			if(BaseCards.typePlay == BaseCards.TypePlay.tarneeb63)
				BaseCards.masterCard = BaseCards.KindCard.none;   
			setRefreshCardPlayer();

			if(Global.playerNow != Global.playerShow)
				nextSurmiseThread(BaseCards.dec(Global.playerNow));
			else
			{
				showAdsInGames();     
				drawLevel("Draw026");     
				vibrate();
			}
			setViewAds(false,false);
		}catch (Exception e) {
			addError("App033",e);
		} 
	}

	@Override
	public void drawLevel(Canvas canvas)	
	{
		super.drawLevel(canvas);
		// Nothing of this panel is drawn unless it is the shown player's turn.
		if(GlobalCards.playerNow != GlobalCards.playerShow)
			return;

		// During play in tarneeb63 with no trump chosen yet, the trump panel is drawn onto
		// Global.bmpDraw, not onto this canvas. It is drawn even when the level is not surmise.
		if(BaseCards.typePlay == BaseCards.TypePlay.tarneeb63 && BaseCards.masterCard == BaseCards.KindCard.none && BaseCards.levelDraw == BaseCards.LevelDraw.play)
		{ 
			drawSurmiseTarnneb();
		}	   	

		if(BaseCards.levelDraw != BaseCards.LevelDraw.surmise)
			return;

		try
		{	 
			drawBitmap(canvas, bmpPickGames, surmiseDraw.rectBack); 
			drawBitmap(canvas, bmpMesPleasePickYourGame, surmiseDraw.rectTital);
			// Complex trex shows two buttons: bmpStatePlay row 0 when isPlayTricks at index 3 or 4
			// is set, row 1 otherwise, taken from columns 7 and 8.
			if(BaseCards.typePlay == BaseCards.TypePlay.trex && BaseCards.isComplex)
			{
				if(BaseCards.isPlayTricks[3])
					drawBitmap(canvas, bmpStatePlay[0][7], surmiseDraw.rectTrexComplex[0]);
				else
					drawBitmap(canvas, bmpStatePlay[1][7], surmiseDraw.rectTrexComplex[0]);

				if(BaseCards.isPlayTricks[4])
					drawBitmap(canvas, bmpStatePlay[0][8], surmiseDraw.rectTrexComplex[1]);
				else
					drawBitmap(canvas, bmpStatePlay[1][8], surmiseDraw.rectTrexComplex[1]);


				drawBitmap(canvas, bmpPickTrexComplex[0], surmiseDraw.rectTrexTextComplex[0]);
				drawBitmap(canvas, bmpPickTrexComplex[1], surmiseDraw.rectTrexTextComplex[1]);
			}
			else if(BaseCards.typePlay == BaseCards.TypePlay.trex)
			{
				
				// Plain trex shows slot i with column i+4, row 0 for tricks already played and row
				// 1 for the rest; labels come from bmpPickTrex.
				for(int i=0;i<surmiseDraw.rectTrex.length;i++)
				{
					if(BaseCards.isPlayTricks[i])
						drawBitmap(canvas, bmpStatePlay[0][i+4], surmiseDraw.rectTrex[i]);
					else
						drawBitmap(canvas, bmpStatePlay[1][i+4], surmiseDraw.rectTrex[i]);

				}

				for(int i=0;i<surmiseDraw.rectTrex.length;i++)
				{
					drawBitmap(canvas, bmpPickTrex[i], surmiseDraw.rectTrexText[i]);
				}
						
			}
			else if(BaseCards.typePlay == BaseCards.TypePlay.tarneeb41)
			{
				// The shown player's score picks the images. At 30 or more, button 0 uses row 0.
				// At 40 or more, button 1 also uses row 0. The remaining buttons use row 2 at 30
				// or more and row 1 below 30. Example: a score of 35 gives button 0 row 0 and
				// button 1 row 2. onUpEvent ignores taps on exactly the row-0 buttons.
				int resultFinalOne = BaseCards.resultFinal[BaseCards.ord(Global.playerShow)];
				for(int i=0;i<surmiseDraw.rectTarneeb41.length;i++)
				{    
					if(resultFinalOne >= 30 && i == 0)
					{ 
						drawBitmap(canvas, bmpPickNum[0][i], surmiseDraw.rectTarneeb41[i]);   		 
					}
					else if(resultFinalOne >= 40 && i == 1)
					{ 
						drawBitmap(canvas, bmpPickNum[0][i], surmiseDraw.rectTarneeb41[i]);   		 
					}
					else if(resultFinalOne >= 30)
					{
						drawBitmap(canvas, bmpPickNum[2][i], surmiseDraw.rectTarneeb41[i]);
					}
					else
					{
						drawBitmap(canvas, bmpPickNum[1][i], surmiseDraw.rectTarneeb41[i]);
					}

				}
			}  
			else if(BaseCards.typePlay == BaseCards.TypePlay.tarneeb63)
			{ 
				// maxSurmise is the highest value1 of all players, starting from 0, so pass (-1)
				// never raises it. Button i stands for bid 7+i and uses row 0 when that bid is not
				// above the maximum. Example: a maximum of 9 makes buttons 0..2 row 0. The last
				// button is always drawn with bmpPass.
				int maxSurmise = 0;
				for(int i=0;i<BaseCards.surmise.length;i++)
				{
					if(BaseCards.surmise[i].value1 > maxSurmise)
						maxSurmise = BaseCards.surmise[i].value1;
				}	
				for(int i=0;i<surmiseDraw.rectTarneeb63.length;i++)
				{    
					if(i == surmiseDraw.rectTarneeb63.length - 1)
					{
						drawBitmap(canvas, bmpPass, surmiseDraw.rectTarneeb63[i]);   		
					}
					else if(maxSurmise >= i+7)
					{
						drawBitmap(canvas, bmpPickNum[0][i+5], surmiseDraw.rectTarneeb63[i]);   		
					}
					else
					{    
						drawBitmap(canvas, bmpPickNum[2][i+5], surmiseDraw.rectTarneeb63[i]);
					}
				}

			}  
		}catch (Exception e) {
			addError("App123",e);
		} 

	}  



	/**
	 * Draws the trump panel onto a new Canvas over Global.bmpDraw, with the four suit buttons
	 * using bmpStatePlay row 1, columns 0..3.
	 */
	public void drawSurmiseTarnneb()
	{
		try
		{	
			Canvas canvas = new Canvas(Global.bmpDraw);
			drawBitmap(canvas, bmpPickGames, surmiseDraw.rectBack); 
			drawBitmap(canvas, bmpMesPleasePickYourGame, surmiseDraw.rectTital);
			for(int i=0;i<surmiseDraw.rectTarneeb.length;i++)
			{
				drawBitmap(canvas, bmpStatePlay[1][i], surmiseDraw.rectTarneeb[i]);
			}

		}catch (Exception e) {
			addError("App086",e);
		} 
	}


	@Override
	public void	onUpEvent(float x,float y)	
	{
		// Taps are ignored unless it is the shown player's turn.
		super.onUpEvent(x, y);
		if(GlobalCards.playerNow != GlobalCards.playerShow)
			return;


		// Trump pick: the first hit cell whose clientGames.setKindCard(i) returns false sets
		// masterCard and redraws. setKindCard runs only for hit cells, because && short-circuits.
		// A true result leaves masterCard unchanged and the loop continues.
		if(BaseCards.typePlay == BaseCards.TypePlay.tarneeb63 && BaseCards.masterCard == BaseCards.KindCard.none && BaseCards.levelDraw == BaseCards.LevelDraw.play)
		{ 
			try
			{
				for(int i=0;i<surmiseDraw.rectTarneeb.length;i++)
				{
					if(Global.checkRect(surmiseDraw.rectTarneeb[i],x,y) && (!clientGames.setKindCard(i)))
					{  
						BaseCards.masterCard = BaseCards.indexKindCard(i);
						drawLevelRefresh("Draw062");
						return;
					}
				}


			}catch (Exception e) {
				addError("App017",e);
			}  



		}	   	

		if(BaseCards.levelDraw != BaseCards.LevelDraw.surmise)
			return;




		try
		{	
			if(BaseCards.typePlay == BaseCards.TypePlay.tarneeb41)
			{
				// tarneeb41: button i bids i+2, so the twelve buttons cover 2..13. The buttons
				// shown with row 0 by drawLevel (button 0 at a score of 30 or more, button 1 at 40
				// or more) return without effect. When setSurmise returns false, the bid is stored
				// for the shown player and the turn is passed on.
				int resultFinalOne = BaseCards.resultFinal[BaseCards.ord(Global.playerShow)];
			
				for(int i=0;i<surmiseDraw.rectTarneeb41.length;i++)
				{   				
					if(Global.checkRect(surmiseDraw.rectTarneeb41[i],x,y))
					{  
						if(resultFinalOne >= 30 && i == 0)
						return; 
						else if(resultFinalOne >= 40 && i == 1)
						return; 


						int orderPlayer = BaseCards.ord(GlobalCards.playerShow);
						if(!clientGames.setSurmise(i+2))
						{
							BaseCards.surmise[orderPlayer].value1 = i+2;  
							nextSurmiseThread(GlobalCards.playerShow);
						}
					}
				}	

			}
			else if(BaseCards.typePlay == BaseCards.TypePlay.tarneeb63)
			{
				// tarneeb63: button i bids 7+i and the last one sends -1. A bid not above the
				// current maximum is ignored, matching the row-0 images in drawLevel. Example: a
				// maximum of 9 makes taps on bids 7, 8 and 9 return.
				int maxSurmise = 0;
				for(int i=0;i<BaseCards.surmise.length;i++)
				{
					if(BaseCards.surmise[i].value1 > maxSurmise)
						maxSurmise = BaseCards.surmise[i].value1;
				}	
				for(int i=0;i<surmiseDraw.rectTarneeb63.length;i++)
				{   				
					if(Global.checkRect(surmiseDraw.rectTarneeb63[i],x,y))
					{  
						if(maxSurmise >= i+7)
						return; 

						int orderPlayer = BaseCards.ord(GlobalCards.playerShow);

						// The last button is pass
						int valueNow = 0;
						if(i == surmiseDraw.rectTarneeb63.length - 1)
							valueNow = -1;
						else
							valueNow = 7 + i;

						if(!clientGames.setSurmise(valueNow))
						{
							BaseCards.surmise[orderPlayer].value1 = valueNow;  
							nextSurmiseThread(GlobalCards.playerShow);
						}
					}
				}	

			} 
			else if(BaseCards.typePlay == BaseCards.TypePlay.trex && BaseCards.isComplex)
			{
				if(!BaseCards.isPlayTricks[3] && Global.checkRect(surmiseDraw.rectTrexComplex[0],x,y))
				{
					if(!clientGames.setSurmise(BaseCards.ord(BaseCards.indexStateTricks(3))))
					{
						BaseCards.stateTricks = BaseCards.indexStateTricks(3);
						BaseCards.isPlayTricks[3] = true;
						setLevelPlay();
					}


				}
				if(!BaseCards.isPlayTricks[4] && Global.checkRect(surmiseDraw.rectTrexComplex[1],x,y))   
				{
					if(!clientGames.setSurmise(BaseCards.ord(BaseCards.indexStateTricks(4))))
					{
						BaseCards.stateTricks = BaseCards.indexStateTricks(4);
						BaseCards.isPlayTricks[4] = true;
						setLevelPlay();
					}

				}
			}
			else if(BaseCards.typePlay == BaseCards.TypePlay.trex)
			{
				// Plain trex: slot i maps to indexStateTricks(i), sends its ord, and on a false
				// result records the trick as played and starts play; played slots ignore taps.
				for(int i=0;i<surmiseDraw.rectTrex.length;i++)
				{
					if(!BaseCards.isPlayTricks[i] && Global.checkRect(surmiseDraw.rectTrex[i],x,y))
					{
						if(!clientGames.setSurmise(BaseCards.ord(BaseCards.indexStateTricks(i))))
						{
							Global.addDraw("Select typePlay:00");
							BaseCards.stateTricks = BaseCards.indexStateTricks(i);
							BaseCards.isPlayTricks[i] = true;
							setLevelPlay();
							Global.addDraw("Select typePlay:01");
						}


					}
				}


			}
		}catch (Exception e) {
			// Failures in the bidding branches are logged under the same code as the trump branch.
			addError("App017",e);
		} 		
	}

}
