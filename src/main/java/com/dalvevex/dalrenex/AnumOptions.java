/*
 * Lays out, paints and handles touches for an options panel drawn over the card table: two
 * vertical sliders for game speed and level, a title, an exit icon, and three buttons that rename
 * players, open history and open the address in Const.networkPlayingHelp. scoreInfo must run
 * first, since it picks a horizontal or vertical layout from rectMain and fills the rectangles
 * that the other methods read. drawLevel and the touch handlers act only while the play level is
 * showing for the shown player with info visible. Slider touches go through setSpeedValue and
 * setLevelValue, which turn a y position into a value of 1 or more, save it in Setting and keep
 * topSpeed or topLevel as the thumb offset for the next paint.
 */
package com.dalvevex.dalrenex;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import arb.mhm.arbstandard.ArbInternet;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;

public class AnumOptions extends AnimInfo {
	private Rect rectTitalOptions;
	private Rect rectSpeedSelect;
	private Rect rectSpeedText;
	private Rect rectSpeedValue;
	private Rect rectLevelSelect;
	private Rect rectLevelText;
	private Rect rectLevelValue;
	/**
	 * Pixel offset of the speed thumb below the top of its track, one eleventh of the track height
	 * times Setting.speedGames; topLevel does the same for the level slider.
	 */
	private int topSpeed = 0;
	private int topLevel = 0;
	private Rect rectRenameButton;
	private Rect rectNetworkPlayingButton;
	private Rect rectHistoryButton;
	private Rect rectOptionExit;
	private Rect rectBackOptions;


	
	
	/**
	 * Builds fresh rectangles on each call, then lets the orientation helper set their bounds from
	 * rectMain and rectInfo; the helpers also create rectBackOptions and rectOptionExit, which
	 * drawLevel and onDownEvent read. Any exception is reported under its code instead of
	 * escaping.
	 */
	@Override
	public void scoreInfo() {
		super.scoreInfo();		
		try {
			rectTitalOptions = new Rect();
			rectSpeedValue = new Rect();
			rectSpeedSelect = new Rect();
			rectSpeedText = new Rect();
			rectLevelValue = new Rect();
			rectLevelSelect = new Rect();
			rectLevelText = new Rect();
			rectRenameButton = new Rect();
			rectHistoryButton = new Rect();
			rectNetworkPlayingButton = new Rect();

			if (Global.isHorizontal(rectMain))
				scoreInfoHorizontal();
			else
				scoreInfoVertical();
		}
		catch (Exception er) {
			addError("App035", er);
		}
	}
	

	
	/**
	 * Horizontal layout: both units come from the info bar height, so the sliders are as wide as
	 * that bar is tall, and every position follows the background panel placed below the info bar.
	 */
	private void scoreInfoHorizontal() {
		int hInfo = rectInfo.height();
		int wInfo = rectInfo.height();
		
		rectBackOptions = new Rect(rectMain);
		rectBackOptions.top = rectInfo.bottom;
		inflateRect(rectBackOptions, rectBackOptions.width() / -20, rectBackOptions.height() / -20);

		rectTitalOptions.top = rectBackOptions.top;
		rectTitalOptions.bottom = rectBackOptions.top + hInfo;
		rectTitalOptions.left = rectBackOptions.left;
		rectTitalOptions.right = rectBackOptions.right;
		inflateRect(rectTitalOptions, rectTitalOptions.width() / -6, rectTitalOptions.height() / -8);
		
		// The speed track starts two info heights below the panel top and ends two above its
		// bottom; with hInfo 40 and a panel from 100 to 700 it spans 180 to 620.
		rectSpeedValue.top = rectBackOptions.top + 2 * hInfo;
		rectSpeedValue.bottom = rectBackOptions.bottom - 2 * hInfo;
		rectSpeedValue.left = rectBackOptions.left + 2 * wInfo;
		rectSpeedValue.right = rectSpeedValue.left + wInfo;
		
		rectSpeedSelect.left = rectSpeedValue.left;
		rectSpeedSelect.right = rectSpeedValue.right;
		rectSpeedSelect.top = rectSpeedValue.top;
		// The thumb is a square as wide as the track; drawLevel moves a copy of it down by
		// topSpeed.
		rectSpeedSelect.bottom = rectSpeedSelect.top + rectSpeedSelect.width();
		
		// The label sits 2 pixels under the track, half an info height tall and widened by half an
		// info height on each side before inflateRect is given negative sixths and eighths of its
		// size.
		rectSpeedText.top = rectSpeedValue.bottom + 2;
		rectSpeedText.bottom = rectSpeedText.top + hInfo / 2;
		rectSpeedText.left = rectSpeedValue.left - hInfo / 2;
		rectSpeedText.right = rectSpeedValue.right + hInfo / 2;
		inflateRect(rectSpeedText, rectSpeedText.width() / -6, rectSpeedText.height() / -8);
		
		// The level track copies the speed track's top and bottom and is placed three widths to
		// its right, leaving a two-width gap between the sliders.
		rectLevelValue = new Rect(rectSpeedValue);
		rectLevelValue.left = rectSpeedValue.left + 3 * wInfo;
		rectLevelValue.right = rectLevelValue.left + rectSpeedValue.width();
		rectLevelSelect.left = rectLevelValue.left;
		rectLevelSelect.right = rectLevelValue.right;
		rectLevelSelect.top = rectLevelValue.top;
		rectLevelSelect.bottom = rectLevelSelect.top + rectLevelSelect.width();
	
		rectLevelText.top = rectLevelValue.bottom + 2;
		rectLevelText.bottom = rectLevelText.top + hInfo / 2;
		rectLevelText.left = rectLevelValue.left - hInfo / 2;
		rectLevelText.right = rectLevelValue.right + hInfo / 2;
		inflateRect(rectLevelText, rectLevelText.width() / -6, rectLevelText.height() / -8);
		

		rectRenameButton.top = rectLevelValue.top;
		// The rename button is one and a half info heights tall and seven wide; with hInfo 40 that
		// is 60 by 280, starting two info heights right of the level track.
		rectRenameButton.bottom = rectRenameButton.top + (int) (hInfo * 1.5);
		rectRenameButton.left = rectLevelValue.right + 2 * hInfo;
		rectRenameButton.right = rectRenameButton.left + hInfo * 7;
		
		// History and network buttons each copy the button above, move down one info height past
		// its bottom and keep its size, stacking the three with equal gaps.
		rectHistoryButton = new Rect(rectRenameButton);
		rectHistoryButton.top = rectHistoryButton.bottom + hInfo;
		rectHistoryButton.bottom = rectHistoryButton.top + rectRenameButton.height();
		
		rectNetworkPlayingButton = new Rect(rectHistoryButton);
		rectNetworkPlayingButton.top = rectNetworkPlayingButton.bottom + hInfo;
		rectNetworkPlayingButton.bottom = rectNetworkPlayingButton.top + rectHistoryButton.height();
		
		// The exit icon is a square one width across, set in from the panel's top right corner by
		// half a width.
		rectOptionExit = new Rect(rectBackOptions);
		rectOptionExit.right = rectOptionExit.right - wInfo / 2;
		rectOptionExit.top = rectOptionExit.top + wInfo / 2;
		rectOptionExit.left = rectOptionExit.right - wInfo;
		rectOptionExit.bottom = rectOptionExit.top + wInfo;
		
		// Restores thumb offsets from the saved values; a 220 pixel track gives a step of 20, so
		// speed 4 puts the thumb 80 pixels down.
		topSpeed = rectSpeedValue.height() / 11 * Setting.speedGames;
		topLevel = rectLevelValue.height() / 11 * Setting.levelGames;
	}
	
	
	
	/**
	 * Vertical layout: the panel also loses the bottom third of rectMain, and the width unit is
	 * half the info height, so tracks are narrower than in the horizontal layout.
	 */
	private void scoreInfoVertical() {
		int hInfo = rectInfo.height();
		int wInfo = rectInfo.height() / 2;
		
		rectBackOptions = new Rect(rectMain);
		rectBackOptions.top = rectInfo.bottom;
		rectBackOptions.bottom = rectBackOptions.bottom - rectMain.height() / 3;
		inflateRect(rectBackOptions, rectBackOptions.width() / -20, rectBackOptions.height() / -20);

		rectTitalOptions.top = rectBackOptions.top;
		rectTitalOptions.bottom = rectBackOptions.top + hInfo;
		rectTitalOptions.left = rectBackOptions.left;
		rectTitalOptions.right = rectBackOptions.right;
		inflateRect(rectTitalOptions, rectTitalOptions.width() / -6, rectTitalOptions.height() / -8);
		
		rectSpeedValue.top = rectBackOptions.top + 2 * hInfo;
		// Here the tracks end one info height above the panel bottom instead of two.
		rectSpeedValue.bottom = rectBackOptions.bottom - 1 * hInfo;
		rectSpeedValue.left = rectBackOptions.left + 2 * wInfo;
		rectSpeedValue.right = rectSpeedValue.left + wInfo;
		
		rectSpeedSelect.left = rectSpeedValue.left;
		rectSpeedSelect.right = rectSpeedValue.right;
		rectSpeedSelect.top = rectSpeedValue.top;
		rectSpeedSelect.bottom = rectSpeedSelect.top + rectSpeedSelect.width();
		
		rectSpeedText.top = rectSpeedValue.bottom + 2;
		rectSpeedText.bottom = rectSpeedText.top + hInfo / 2;
		rectSpeedText.left = rectSpeedValue.left - hInfo / 2;
		rectSpeedText.right = rectSpeedValue.right + hInfo / 2;
		inflateRect(rectSpeedText, rectSpeedText.width() / -6, rectSpeedText.height() / -8);
		
		rectLevelValue = new Rect(rectSpeedValue);
		rectLevelValue.left = rectSpeedValue.left + 3 * wInfo;
		rectLevelValue.right = rectLevelValue.left + rectSpeedValue.width();
		rectLevelSelect.left = rectLevelValue.left;
		rectLevelSelect.right = rectLevelValue.right;
		rectLevelSelect.top = rectLevelValue.top;
		rectLevelSelect.bottom = rectLevelSelect.top + rectLevelSelect.width();
	
		rectLevelText.top = rectLevelValue.bottom + 2;
		rectLevelText.bottom = rectLevelText.top + hInfo / 2;
		rectLevelText.left = rectLevelValue.left - hInfo / 2;
		rectLevelText.right = rectLevelValue.right + hInfo / 2;
		inflateRect(rectLevelText, rectLevelText.width() / -6, rectLevelText.height() / -8);
		

		rectRenameButton.top = rectLevelValue.top;
		rectRenameButton.bottom = rectRenameButton.top + hInfo;
		// The rename button starts one width right of the level track and stretches to half a
		// width before the panel's right edge, one info height tall; the buttons below copy that
		// size.
		rectRenameButton.left = rectLevelValue.right + wInfo;
		rectRenameButton.right = rectBackOptions.right  - wInfo / 2;
		
		rectHistoryButton = new Rect(rectRenameButton);
		rectHistoryButton.top = rectHistoryButton.bottom + hInfo;
		rectHistoryButton.bottom = rectHistoryButton.top + rectRenameButton.height();

		rectNetworkPlayingButton = new Rect(rectHistoryButton);
		rectNetworkPlayingButton.top = rectNetworkPlayingButton.bottom + hInfo;
		rectNetworkPlayingButton.bottom = rectNetworkPlayingButton.top + rectHistoryButton.height();
		
		rectOptionExit = new Rect(rectBackOptions);
		rectOptionExit.right = rectOptionExit.right - wInfo / 2;
		rectOptionExit.top = rectOptionExit.top + wInfo / 2;
		rectOptionExit.left = rectOptionExit.right - wInfo;
		rectOptionExit.bottom = rectOptionExit.top + wInfo;
		
		topSpeed = rectSpeedValue.height() / 11 * Setting.speedGames;
		topLevel = rectLevelValue.height() / 11 * Setting.levelGames;
	}




	/**
	 * Paints only when the play level is showing for the shown player, info is visible,
	 * clientGames.isContact is false and Global.isUseUser is set. Background, title, tracks and
	 * exit icon come first so the thumbs and buttons painted later land on top of them.
	 */
	@Override
	public void drawLevel(Canvas canvas) {
		super.drawLevel(canvas);
		if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
			return;
		if (GlobalCards.playerNow != GlobalCards.playerShow)
			return;
		if (!Global.isShowInfo) 
			return;
		if (clientGames.isContact)
			return;
		if (!Global.isUseUser)
			return;
		try {
				drawBitmap(canvas, bmpBackResult, rectBackOptions);		
				drawText(canvas, rectTitalOptions, Global.act.getString(dalrenex.general.R.string.general_options), 1);
				drawBitmap(canvas, bmpScrollValue, rectSpeedValue);
				drawBitmap(canvas, bmpScrollValue, rectLevelValue);
				drawBitmap(canvas, Global.mag.getBackBmp(), rectOptionExit);
				
				
				// The thumb is drawn from a copy so rectSpeedSelect keeps its base position; the
				// copy is shifted by topSpeed and then pulled back inside the track.
				Rect temp = new Rect(rectSpeedSelect);
				temp.top += topSpeed;
				temp.bottom += topSpeed;
				if (temp.top < rectSpeedValue.top) {
					temp.top = rectSpeedValue.top;
					temp.bottom = temp.top + rectSpeedSelect.height();
				}
				// With a 220 track at top 0, speed 10 gives offset 200, and a 40 pixel thumb would
				// end at 240, so it is drawn from 180 to 220 instead.
				if (temp.bottom > rectSpeedValue.bottom) {
					temp.top = rectSpeedValue.bottom - rectSpeedSelect.height();
					temp.bottom = rectSpeedValue.bottom;
				}
				drawBitmap(canvas, bmpScrollSelect, temp);
				drawText(canvas, rectSpeedText, Global.act.getString(dalrenex.general.R.string.speed) + ": " + Setting.speedGames, 1);


				temp = new Rect(rectLevelSelect);
				temp.top += topLevel;
				temp.bottom += topLevel;
				if (temp.top < rectLevelValue.top) {
					temp.top = rectLevelValue.top;
					temp.bottom = temp.top + rectLevelSelect.height();
				}
				if (temp.bottom > rectLevelValue.bottom) {
					temp.top = rectLevelValue.bottom - rectLevelSelect.height();
					temp.bottom = rectLevelValue.bottom;
				}
				drawBitmap(canvas, bmpScrollSelect, temp);
				drawText(canvas, rectLevelText, Global.act.getString(arb.mhm.arbstandard.R.string.arb_level) + ": " + Setting.levelGames, 1);

				
				// Each button paints the shared background bmpSourceH[0] first and its own image
				// over it in the same rectangle.
				drawBitmap(canvas, bmpSourceH[0], rectRenameButton);
				drawBitmap(canvas, bmpPlayersName, rectRenameButton);
				
				drawBitmap(canvas, bmpSourceH[0], rectHistoryButton);
				drawBitmap(canvas, bmpLastGames, rectHistoryButton);

				drawBitmap(canvas, bmpSourceH[0], rectNetworkPlayingButton);
				drawBitmap(canvas, bmpNetworkPlaying, rectNetworkPlayingButton);

		}
		catch (Exception er) {
			addError("App046", er);

		}
	}


	/**
	 * On press, a touch inside either track sets that slider at once, and a touch on the exit icon
	 * calls restartInfo and asks for a redraw through drawLevelThread. Press handling also needs
	 * Global.isUseUser.
	 */
	@Override
	public void onDownEvent(float event_x, float event_y) {
		super.onDownEvent(event_x, event_y);
		if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
			return;
		if (GlobalCards.playerNow != GlobalCards.playerShow)
			return;
		if (!Global.isShowInfo) 
			return;
		if (!Global.isUseUser)
			return;
		try {
			if (Global.checkRect(rectSpeedValue, event_x, event_y)) 
				setSpeedValue(event_y); 
			if (Global.checkRect(rectLevelValue, event_x, event_y)) 
				setLevelValue(event_y);
			if (Global.checkRect(rectOptionExit, event_x, event_y)) {
				restartInfo();
				drawLevelThread("Draw096");
			}

		} catch (Exception er) {
			addError("App015", er);
		}
	}


	/**
	 * While dragging, each move inside a track updates that slider, so the thumb follows the
	 * finger; buttons are not checked here.
	 */
	@Override
	public void onMoveEvent(float event_x, float event_y) {
		super.onMoveEvent(event_x, event_y);
		if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
			return;
		if (GlobalCards.playerNow != GlobalCards.playerShow)
			return;
		if (!Global.isShowInfo) 
			return;
		try {

			if (Global.checkRect(rectSpeedValue, event_x, event_y)) 
				setSpeedValue(event_y); 
			if (Global.checkRect(rectLevelValue, event_x, event_y)) 
				setLevelValue(event_y);
		} catch (Exception er) {
			addError("App016", er);
		}
	}



	/**
	 * On release the sliders take the final position, and the rename, history and network buttons
	 * act only here; history and network both call restartInfo before acting.
	 */
	@Override
	public void onUpEvent(float event_x, float event_y) {
		super.onUpEvent(event_x, event_y);
		if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
			return;
		if (GlobalCards.playerNow != GlobalCards.playerShow)
			return;
		if (!Global.isShowInfo) 
			return;
		try {
			if (Global.checkRect(rectSpeedValue, event_x, event_y)) 
				setSpeedValue(event_y); 
			if (Global.checkRect(rectLevelValue, event_x, event_y)) 
				setLevelValue(event_y);

			if (Global.checkRect(rectRenameButton, event_x, event_y))
				renameUser(); 
			
			if (Global.checkRect(rectHistoryButton, event_x, event_y)) {
				restartInfo();
				clickHistory();
			}
			
			if (Global.checkRect(rectNetworkPlayingButton, event_x, event_y)) {
				restartInfo();
				networkPlayingHelp();
			}

		} catch (Exception er) {
			addError("App017", er);
		}
	}

	
	
	/**
	 * Hands the activity and Const.networkPlayingHelp to ArbInternet.openURL, reporting any
	 * failure under its own code.
	 */
	private void networkPlayingHelp() {
		try {
			ArbInternet.openURL(Global.act, Const.networkPlayingHelp);
		}
		catch (Exception er) {
			addError("App093", er);
		}
	}
	
	
	
	/**
	 * Turns a touch y into a speed from 1 to Const.maxSpeed: the track is split into steps of one
	 * eleventh of its height and the whole steps below its top are counted.
	 */
	public void setSpeedValue(float event_y) {
		int touchY = (int)event_y;
		try {
				// topSpeed briefly holds the raw offset and is recomputed below; with a 220 track,
				// a touch 95 pixels down gives 95 / 20 = 4. A track under 11 pixels tall makes the
				// step 0, and the division throws into the catch.
				Setting.speedGames = (topSpeed = touchY - rectSpeedValue.top) / (rectSpeedValue.height() / 11);
				// Offsets inside the first step, or above the track, give 0 or less and become 1;
				// anything from Const.maxSpeed up is capped, so 10 or 11 steps down both give 10.
				if (Setting.speedGames <= 0)
					Setting.speedGames = 1;
				else if (Setting.speedGames >= Const.maxSpeed)
					Setting.speedGames = Const.maxSpeed;
				Setting.saveSpeed();
				// The thumb snaps to the chosen step rather than to the finger, then the view is
				// refreshed; Setting.saveSpeed has already stored the value.
				topSpeed = rectSpeedValue.height() / 11 * Setting.speedGames;
				drawLevelRefresh("Draw049");
		}
		catch(Exception er) {
			addError("App017", er);
		}
	}
	

	/**
	 * Same mapping as setSpeedValue for the level slider, but the upper bound is the 10 written
	 * here rather than a constant.
	 */
	public void setLevelValue(float event_y) {
		int touchY = (int)event_y;
		try {
			Setting.levelGames = (topLevel = touchY - rectLevelValue.top) / (rectLevelValue.height() / 11);
			if (Setting.levelGames <= 0)
				Setting.levelGames = 1;
			else if (Setting.levelGames >= 10)
				Setting.levelGames = 10;
			Setting.saveLevel();
			topLevel = rectLevelValue.height() / 11 * Setting.levelGames;
			drawLevelRefresh("Draw049");
		}
		catch(Exception er) {
			addError("App017", er);
		}
	}



	/**
	 * Shows a dialog with a label and an edit box per player, both filled with the current names
	 * from BaseCards. OK validates and applies the new names; Cancel closes without changing
	 * anything.
	 */
	private void renameUser () {

		try {

			final Dialog dialogSetting= new Dialog(Global.act);
			dialogSetting.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogSetting.setContentView(com.dalvevex.dalrenex.R.layout.players_name);
			dialogSetting.setTitle(arb.mhm.arbstandard.R.string.arb_players_name);

			TextView textPlayer0 = (TextView)dialogSetting.findViewById(com.dalvevex.dalrenex.R.id.textPlayer0);
			TextView textPlayer1 = (TextView)dialogSetting.findViewById(com.dalvevex.dalrenex.R.id.textPlayer1);
			TextView textPlayer2 = (TextView)dialogSetting.findViewById(com.dalvevex.dalrenex.R.id.textPlayer2);
			TextView textPlayer3 = (TextView)dialogSetting.findViewById(com.dalvevex.dalrenex.R.id.textPlayer3);
			
			textPlayer0.setText(BaseCards.textPlayer0);
			textPlayer1.setText(BaseCards.textPlayer1);
			textPlayer2.setText(BaseCards.textPlayer2);
			textPlayer3.setText(BaseCards.textPlayer3);

			final EditText editPlayer0 = (EditText)dialogSetting.findViewById(R.id.editPlayer0);
			final EditText editPlayer1 = (EditText)dialogSetting.findViewById(R.id.editPlayer1);
			final EditText editPlayer2 = (EditText)dialogSetting.findViewById(R.id.editPlayer2);
			final EditText editPlayer3 = (EditText)dialogSetting.findViewById(R.id.editPlayer3);

			editPlayer0.setText(BaseCards.textPlayer0);
			editPlayer1.setText(BaseCards.textPlayer1);
			editPlayer2.setText(BaseCards.textPlayer2);
			editPlayer3.setText(BaseCards.textPlayer3);


			Button buttonOK = (Button) dialogSetting.findViewById(R.id.buttonOK);
			buttonOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						String tempPlayer0 = editPlayer0.getText().toString().trim();
						String tempPlayer1 = editPlayer1.getText().toString().trim();
						String tempPlayer2 = editPlayer2.getText().toString().trim();
						String tempPlayer3 = editPlayer3.getText().toString().trim();

						// A blank entry, after trimming, falls back to that player's default name
						// from resources, so a default can still clash with a typed name and be
						// rejected below.
						if (tempPlayer0.equals(""))
							tempPlayer0 = Global.act.getString(dalrenex.general.R.string.player0);
						if (tempPlayer1.equals(""))
							tempPlayer1 = Global.act.getString(dalrenex.general.R.string.player1);
						if (tempPlayer2.equals(""))
							tempPlayer2 = Global.act.getString(dalrenex.general.R.string.player2);
						if (tempPlayer3.equals(""))
							tempPlayer3 = Global.act.getString(dalrenex.general.R.string.player3);

						// Names are cut to 8 characters before the repeat check, so no two cut names
						// are the same.
						if (tempPlayer0.length() > 8)
							tempPlayer0 = tempPlayer0.substring(0, 8);

						// As for player 0, an entry such as Playername12 keeps only its first 8
						// characters, Playerna.
						if (tempPlayer1.length() > 8)
							tempPlayer1 = tempPlayer1.substring(0, 8);

						if (tempPlayer2.length() > 8)
							tempPlayer2 = tempPlayer2.substring(0, 8);

						if (tempPlayer3.length() > 8)
							tempPlayer3 = tempPlayer3.substring(0, 8);

						// These three tests together cover all six pairs of names, so player 3
						// needs no branch of its own; on a clash a message is shown and the dialog
						// stays open with its input. The comparison is case-sensitive.
						if (tempPlayer0.equals(tempPlayer1) || tempPlayer0.equals(tempPlayer2) || tempPlayer0.equals(tempPlayer3)) {
							Global.showMes(R.string.arb_name_repeater);
							return;
						}
						else if (tempPlayer1.equals(tempPlayer0) || tempPlayer1.equals(tempPlayer2) || tempPlayer1.equals(tempPlayer3)) {
							Global.showMes(R.string.arb_name_repeater);
							return;
						}
						else if (tempPlayer2.equals(tempPlayer0) || tempPlayer2.equals(tempPlayer1) || tempPlayer2.equals(tempPlayer3)) {
							Global.showMes(R.string.arb_name_repeater);
							return;
						}

						// each entry is renamed at most once, so swapped names are not renamed twice
						for (int i = 0; i < sourceDraw.length; i++) {
							// Matching uses the old names still held in BaseCards, so this loop
							// must run before those fields are overwritten below.
							if (sourceDraw[i].name.equals(BaseCards.textPlayer0))
								sourceDraw[i].name = tempPlayer0;
							else if (sourceDraw[i].name.equals(BaseCards.textPlayer1))
								sourceDraw[i].name = tempPlayer1;
							else if (sourceDraw[i].name.equals(BaseCards.textPlayer2))
								sourceDraw[i].name = tempPlayer2;
							else if (sourceDraw[i].name.equals(BaseCards.textPlayer3))
								sourceDraw[i].name = tempPlayer3;
						}
						BaseCards.textPlayer0 = tempPlayer0;
						BaseCards.textPlayer1 = tempPlayer1;
						BaseCards.textPlayer2 = tempPlayer2;
						BaseCards.textPlayer3 = tempPlayer3;
						// Names are saved only after every check has passed, then the dialog
						// closes and the table is redrawn with the new names.
						Setting.saveSettingText();
						dialogSetting.dismiss();
						drawLevelRefresh("Draw084");
					}
					catch(Exception er) {
						addError("App017", er);
					}
				}
			});

			Button buttonCancel = (Button) dialogSetting.findViewById(R.id.buttonCancel);
			buttonCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						dialogSetting.dismiss();
					}
					catch(Exception er) {
						addError("App017", er);
					}
				}
			});


			dialogSetting.show();


		} catch (Exception er) {
			addError("App017", er);
		}
	}
	
	

}
