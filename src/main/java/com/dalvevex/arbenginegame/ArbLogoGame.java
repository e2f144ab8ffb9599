/*
 * Paints a startup logo directly onto the supplied canvas inside the constructor: a black fill,
 * then the logo bitmap centred, then two light-ray overlays added during a 49-pass loop that calls
 * ArbGlobalGame.mag.draw(10, ...) on every pass. Both bitmaps are freed afterwards, and any
 * exception is logged under one code instead of propagating to the caller.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

public class ArbLogoGame
{
	//----------constructor-----------
	public ArbLogoGame(Canvas canvas)
	{
		try
		{
			ArbGlobalGame.addMes("ArbLogoGame W:"+canvas.getWidth()+" H:"+canvas.getHeight());
			//----
			canvas.drawColor(Color.BLACK);
			//----
			int width,height;
			Rect rect,rectRays;
			Bitmap bmpLightRays=ArbGlobalGame.animation.getFileBitmap("arb_light_rays");
			Bitmap bmpLogo=ArbGlobalGame.animation.getFileBitmap("arb_logo_company");
			// Landscape uses half of each side; portrait uses width/1.1 and height/3.5, so an
			// 800x1280 canvas gives a 727x365 logo placed at left 36, top 457.
			if(ArbGlobalGame.isHorizontal(canvas))
			{
				width=canvas.getWidth()/2;
				height=canvas.getHeight()/2;
			}
			else
			{
				width=(int)(canvas.getWidth()/1.1);
				height=(int)(canvas.getHeight()/3.5);
			}
			//-----
			rect=new Rect((canvas.getWidth()-width)/2,(canvas.getHeight()-height)/2,
						width+(canvas.getWidth()-width)/2,height+(canvas.getHeight()-height)/2);	
			//------------------
			canvas.drawBitmap(bmpLogo,null,rect,null);
			//------------
			for(int i=1;i<50;i++)
			{
				if(i==10)
				{
					// width and height are reused here as overlay sizes because the logo rect is
					// already fixed; this first overlay is a square one sixth of the logo width.
					width=rect.width()/6;
					rectRays=new Rect((int)(rect.left+rect.width()/3.8),rect.top+rect.height()/6,(int)(rect.left+rect.width()/3.8)+width,rect.top+rect.height()/6+width);
					canvas.drawBitmap(bmpLightRays,null,rectRays,null);
				}
				if(i==20)
				{
					height=rect.width()/8;
					rectRays=new Rect(rect.left+rect.width()/20,(int)(rect.top+rect.height()/1.6),rect.left+rect.width()/20+height,(int)(rect.top+rect.height()/1.6)+height);
					canvas.drawBitmap(bmpLightRays,null,rectRays,null);
				}
				ArbGlobalGame.mag.draw(10,"ArbDraw0066");
			}
			//-----------------
			ArbGlobalGame.freeBitmap(bmpLightRays);
			ArbGlobalGame.addMesDestroy("arb_light_rays");
			ArbGlobalGame.freeBitmap(bmpLogo);
			ArbGlobalGame.addMesDestroy("arb_logo_company");
		}
		catch(Exception ex)
		{
			ArbGlobalGame.addError("Engine306",ex);			
		}
	}
	// ---------
	
}
