/*
 * Drives screen refreshes and paints on-screen message text. A caller requests a redraw by setting
 * ArbGlobalGame.isRefreshDraw and calling viewGame.refresh unless isAutoDraw is on; draw(int,
 * String) then blocks until that flag is cleared elsewhere, while drawView only requests.
 * draw(Canvas) copies the shared bmpDraw into rectDraw, and drawMesSystem lays three message
 * strings out in separate columns.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbConst;
import arb.mhm.arbstandard.ArbGlobal;

public class ArbManagerDraw
{
	//------------ drawing -------------

	public void  draw(String methodName)
	{
		draw(0,methodName);
	}
	//-----------
	public void drawView(String methodName)
	///////////رسم عکس دیگر. در گوشی های دو هسته ای حالت آپدیت مجدد عکس را تنظیم می کند.
	{
		try
		{
			// A request that is already pending is not repeated, and this method never waits for
			// it to finish.
			if(ArbGlobalGame.isRefreshDraw)return;
			ArbGlobalGame.isRefreshDraw=true;
			if(!ArbGlobalGame.isAutoDraw)ArbGlobalGame.viewGame.refresh(methodName);
		}
		catch(Exception ex)
		{
			ArbGlobalGame.addError("Engine070",ex);
		}
	}

	//-----------
	public void waitRefreshDraw()
	//////// منتظر رسم مجدد فاصله زمانی می ماند
	{
		if(!ArbGlobalGame.isRefreshDraw)return;
		////////
		try
		{
			//---------------
			int i=0;
			// Polls every millisecond and gives up after 100000 tries, so a flag that is never
			// cleared holds the caller for at least about 100 seconds.
			while(ArbGlobalGame.isRefreshDraw && i<100000)
			{
				ArbGlobal.sleepThread(1);
				i++;
			}
			//---------------
		}
		catch(Exception ex)
		{
			ArbGlobalGame.addError("Engine013",ex);
		}
	}

	//---------------
	public void draw(int mSec,String methodName)
	////نمایش عکس ختما
	{
		try
		{
			//------- draw -------
			ArbGlobalGame.isRefreshDraw=true;
			//------------------
			if(!ArbGlobalGame.isAutoDraw)ArbGlobalGame.viewGame.refresh(methodName);
			// Blocks the calling thread until the flag clears; an mSec of 0 skips the extra pause
			// that follows.
			waitRefreshDraw();
			//------------------
			if(mSec!=0)ArbGlobal.sleepThread(mSec);
		}
		catch(Exception ex)
		{
			ArbGlobalGame.addError("Engine200",ex);
		}
	}
	////////////
	public void draw(Canvas canvas)
	{
		try
		{
			canvas.drawBitmap(ArbGlobalGame.bmpDraw,null,ArbGlobalGame.rectDraw,null);
		}
		catch(Exception ex)
		{
			ArbGlobalGame.addError("Engine071",ex);
		}
	}
	
	//----------------
	private void drawTextLine(Canvas canvas,String drawText,Rect drawRect,Paint fillPaint)
	{
		// Splits the area into 40 rows. A height under 40 makes rowHeight zero and the next division
		// throws.
		int rowHeight=drawRect.height()/40;
		Rect tempRect=new Rect(drawRect);
		tempRect.bottom=tempRect.top+rowHeight;
		// Rows that fit, minus one. Height 800 gives rowHeight 20 and visibleLines 39.
		int visibleLines=drawRect.height()/rowHeight-1;
		// --------- line
		int maxFor=ArbConst.maxMessage*10,startLine=0,endLine=-1;
		String[] line=new String[maxFor];
		String temp="";
		for(int i=0;i<maxFor;i++)line[i]="";
		//----------------
		while(drawText.indexOf("\n")>=0)
		{
			// Splits on each newline and keeps only lines with non-blank text, so "a\n\nb" stores
			// "a" at 0 and "b" at 1 and endLine ends at 1.
			temp="";
			if(drawText.indexOf("\n")!=0)
				temp=drawText.substring(0,drawText.indexOf("\n"));	
			drawText=drawText.substring(drawText.indexOf("\n")+1,drawText.length());
			if(!temp.trim().equals(""))
			{
				endLine++;
				line[endLine]=temp;
			}
		}
		if(!drawText.equals(""))
		{
			endLine++;
			line[endLine]=drawText;
		}
		//---------------
		startLine=endLine-visibleLines+1;
		// Keeps only the last visibleLines lines: with 50 kept lines and visibleLines 39, drawing
		// starts at index 11.
		if(startLine<0)
			startLine=0;
		for(int i=startLine;i<=endLine;i++)
		{
			if(!line[i].trim().equals(""))
			{	
				// Text is drawn with its baseline on the row's bottom edge, and then the row moves
				// down by one rowHeight.
				canvas.drawText(line[i],tempRect.left,tempRect.bottom,fillPaint);
				tempRect.top=tempRect.bottom;
				tempRect.bottom=tempRect.top+rowHeight;
			}
			//-----------------------------------
			if(tempRect.bottom>drawRect.bottom) break;
		}
	}
	
	//------------------
	public void drawMesSystem(Canvas canvas)
	{
		try
		{
			Paint fillPaint = new Paint();
			// The text size is fixed and does not follow drawTextLine's rowHeight.
			fillPaint.setTextSize(16);
			fillPaint.setColor(Color.MAGENTA);
			Rect drawRect;
			//------------
			if(!ArbGlobalGame.messageDraw.equals(""))
			{
				// messageDraw goes in the left quarter of the canvas.
				drawRect=new Rect(0,0,canvas.getWidth(),canvas.getHeight());
				drawRect.right=drawRect.left+drawRect.width()/4;
				//------------
				drawTextLine(canvas,ArbGlobalGame.messageDraw,drawRect,fillPaint);
			}
			//-----------
			if(!ArbGlobalGame.messageProcess.equals(""))
			{
				// messageProcess goes in the right quarter.
				drawRect=new Rect(0,0,canvas.getWidth(),canvas.getHeight());
				drawRect.left=drawRect.right-drawRect.width()/4;
				//---------------
				drawTextLine(canvas,ArbGlobalGame.messageProcess,drawRect,fillPaint);
			}
			//-----------
			if(!ArbGlobalGame.messageMain.equals(""))
			{
				drawRect=new Rect(0,0,canvas.getWidth(),canvas.getHeight());
				// For an 800-wide canvas left becomes 300, and the next line sets right to twice
				// that, 600.
				drawRect.left=drawRect.left+drawRect.width()/4+drawRect.width()/8;
				drawRect.right=drawRect.left+drawRect.left;
				//-----------
				drawTextLine(canvas,ArbGlobalGame.messageMain,drawRect,fillPaint);
			}
			//-------------------
		}
		catch(Exception ex)
		{
			ArbGlobalGame.addError("Engine072",ex);
		}
	}
	//-----------
}
