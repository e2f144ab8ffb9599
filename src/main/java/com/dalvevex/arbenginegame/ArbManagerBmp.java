/*
 * Keeps the shared button images in one 30-slot array loaded from the "arb_button" asset and hands
 * each one out through a getter tied to a named slot. startManager must run before any getter or
 * reloadButton, because bmpButton stays null until it does; reloadButton then refills that same
 * array. Load failures are logged rather than thrown.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Bitmap;

public class ArbManagerBmp extends ArbManagerDraw
{
	// ----------- button indexes ----------------
	private final int levelID=0,lockID=1,starTrueID=2,starFalseID=3,levelReplayID=4,levelMenuID=5,levelPlayID=6,levelNextID=7;
	private final int level0ID=8,level1ID=9,check1ID=10,check0ID=11,arrowID=12,backID=13,aID=14,bID=15,infoID=18,transID=19,rotateID=20;
	private final int selectKeyID=21,shareID=22,backWhiteID=23,soundID=24,muteID=25,vibratorYesID=26,vibratorNoID=27,networkID=28;
	
	// ------- public
	public Bitmap bmpButton[];

	// --------------------
	public ArbManagerBmp() 
	{

	}
	//-----------
	public void startManager()
	{
		try
		{
			// Thirty slots cover every index constant above, the highest being 28.
			bmpButton=new Bitmap[30];
			reloadButton();
		}
		catch(Exception ex)
		{
			ArbGlobalGame.addError("Engine129",ex);
		}
	}
	// ---------
	public void reloadButton()
	{
		try
		{
			// Writes into the array created by startManager and never allocates one itself.
			ArbGlobalGame.animation.getFileBitmap("arb_button",bmpButton,15,2);
		}
		catch(Exception ex)
		{
			ArbGlobalGame.addError("Engine129",ex);
		}
	}

	// ---------
	public Bitmap getLevelMenuBmp()
	{
		// Getters return the stored array element, so a caller sees whatever reloadButton last
		// placed in that slot, or null if that slot was never filled.
		return bmpButton[levelMenuID];
	}

	//------------
	public Bitmap getLevelReplayBmp()
	{
		return bmpButton[levelReplayID];
	}

	//------------
	public Bitmap getLevelNextBmp()
	{
		return bmpButton[levelNextID];
	}

	//------------
	public Bitmap getStarTrueBmp()
	{
		return bmpButton[starTrueID];
	}

	//------------
	public Bitmap getStarFalseBmp()
	{
		return bmpButton[starFalseID];
	}

	//------------
	public Bitmap getLevelPlayBmp()
	{
		return bmpButton[levelPlayID];
	}

	//-----------
	public Bitmap getCheck0MenuBmp()
	{
		return bmpButton[check0ID];
	}

	//-----------
	public Bitmap getCheck1MenuBmp()
	{
		return bmpButton[check1ID];
	}

	//------------
	public Bitmap getLevelBmp()
	{
		return bmpButton[levelID];
	}

	//-----------
	public Bitmap getLockBmp()
	{
		return bmpButton[lockID];
	}

	//-----------
	public Bitmap getLevel0Bmp()
	{
		return bmpButton[level0ID];
	}

	//-----------
	public Bitmap getLevel1Bmp()
	{
		return bmpButton[level1ID];
	}

	//-----------
	public Bitmap getArrowBmp()
	{
		return bmpButton[arrowID];
	}

	//-----------
	public Bitmap getBackBmp()
	{
		return bmpButton[backID];
	}

	// ------------
	public Bitmap getBackWhiteBmp()
	{
		return bmpButton[backWhiteID];
	}

	// ------------
	public Bitmap getSoundBmp()
	{
		return bmpButton[soundID];
	}

	// ------------
	public Bitmap getMuteBmp()
	{
		return bmpButton[muteID];
	}

	// ------------
	public Bitmap getVibratorYesBmp()
	{
		return bmpButton[vibratorYesID];
	}

	// ------------
	public Bitmap getVibratorNoBmp()
	{
		return bmpButton[vibratorNoID];
	}

	// ------------
	public Bitmap getNetworkBmp()
	{
		return bmpButton[networkID];
	}

	//-----------
	public Bitmap getABmp()
	{
		return bmpButton[aID];
	}

	//-----------
	public Bitmap getBBmp()
	{
		return bmpButton[bID];
	}

	//-----------
	public Bitmap getInfoBmp()
	{
		return bmpButton[infoID];
	}

	//-----------
	public Bitmap getTransBmp()
	{
		return bmpButton[transID];
	}

	//-----------
	public Bitmap getRotateBmp()
	{
		return bmpButton[rotateID];
	}
	//-----------
	public Bitmap getShareBmp()
	{
		return bmpButton[shareID];
	}

	//-----------
	public Bitmap getSelectKeyBmp()
	{
		return bmpButton[selectKeyID];
	}

	
}
