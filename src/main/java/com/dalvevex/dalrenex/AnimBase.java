/*
 * Runs the turn and bidding flow of the card game on the animation engine. The speed helpers turn
 * the speed setting into pause lengths. The level setters refresh the cards and sync through
 * serverGames. nextPlayerThread and nextSurmiseThread step through the seats: automated players
 * act, and the loop stops at a player who must act. State is shared through static BaseCards,
 * Global and GlobalCards fields and the static clientGames and serverGames, which are used without
 * null checks. While a sequence runs, ArbGlobalGame.isUseUser stays false until a finally block
 * restores it.
 */
package com.dalvevex.dalrenex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Vibrator;

import arb.mhm.arbstandard.ArbGlobal;

import dalrenex.general.BaseCards;
import dalrenex.general.BasePlay;
import dalrenex.general.GlobalCards;
import dalrenex.general.PlayInfo;
import dalrenex.socket.ClientGames;
import dalrenex.socket.ServerGames;
import dalrenex.tarnneb.TarneebComputer;
import dalrenex.tarnneb.TarnnebSurmise;
import dalrenex.tricks.TricksComputer;
import dalrenex.tricks.TricksSurmise;

import com.dalvevex.arbenginegame.ArbAnimationGame;
import com.dalvevex.arbenginegame.ArbGlobalGame;

public class AnimBase extends ArbAnimationGame
{
	/**
	 * Static, so every instance shares one client and one server. While clientGames.isContact is
	 * true, neither turn loop starts.
	 */
	public static ClientGames clientGames;
	public static ServerGames serverGames;

	public boolean isContinuedPlay = false;
	public AnimNetwork.TypeSocket visibleSocket = AnimNetwork.TypeSocket.none;
	
	
	/**
	 * Animation speed derived from the speed setting: 100 at maximum speed, otherwise speedGames
	 * times 15 on low-end devices or times 2 elsewhere. For example, speedGames 4 gives 60 or 8.
	 */
	public int speedAnimationsd()
	{
		if (Const.maxSpeed == Setting.speedGames)
			return 100;
		
		if (Global.isAndroidLow)
			return Setting.speedGames * 15;
		
		return Setting.speedGames * 2;
	}
	
	/**
	 * Auto-cut delay: 0 at maximum speed and 5 for setting 1. Otherwise speedGames / 3 on low-end
	 * devices (integer division, so 4 gives 1) or speedGames * 3 elsewhere (4 gives 12).
	 */
	public int speedAutoCut()
	{
		if (Const.maxSpeed == Setting.speedGames)
			return 0;

		if (1 == Setting.speedGames)
				return Setting.speedGames * 5;
		
		if (Global.isAndroidLow)
			return Setting.speedGames / 3;
		
		return Setting.speedGames * 3;
	}

	/**
	 * Pause length grows with the gap between speedGames and Const.maxSpeed. It is 0 at maximum
	 * speed, the gap times 10 for setting 1, the gap / 4 on low-end devices and the gap times 6
	 * otherwise.
	 */
	public int speedPlayer()
	{
		if (Const.maxSpeed == Setting.speedGames)
			return 0;

		if (1 == Setting.speedGames)
			return (Const.maxSpeed - Setting.speedGames) * 10;
		
		if (Global.isAndroidLow)
			return (Const.maxSpeed - Setting.speedGames) / 4;

		return (Const.maxSpeed - Setting.speedGames) * 6;
	}

	public void sleepPlayer() 
	{
		try
		{
			int indexTimeS = speedPlayer();
			// A zero length skips the sleep call entirely, so at maximum speed every pause helper
			// returns at once.
			if (0 != indexTimeS)
			ArbGlobal.sleepThread(indexTimeS);
		}
		catch (Exception e)
		{
			addError("App027", e);
		}
	}

	/**
	 * Bid pause: fifteen player pauses, so it scales with speedPlayer and also drops to zero at
	 * maximum speed.
	 */
	public void sleepSurmise()
	{
		for(int index=0; index<15; index++)
			sleepPlayer();
	}

	/**
	 * Pass pause: thirty player pauses, twice the bid pause.
	 */
	public void sleepPass()
	{
		for(int index=0; index<30; index++)
			sleepPlayer();
	}

	/**
	 * Logs SleepTrue with the index when called off the main thread and SleepFalse on it.
	 */
	public void checkIsLooper(int index)
	{
		if (Looper.myLooper() != Looper.getMainLooper())
			Global.addProcess("-----------SleepTrue: " + Integer.toString(index));
		else
			Global.addProcess("-----------SleepFalse: " + Integer.toString(index));
	}
	
	public void restartSetting()
	{
		serverGames.restartSetting();
	}
	public void startSetting() { }
	
	public void startApportions()
	{
		setRefreshCardPlayer();
	}

	public void setLevelNetwork()
	{
		setRefreshCardPlayer();
	}

	public void setLevelCut()
	{
		setRefreshCardPlayer();
	}

	public void setLevelApportions()
	{
		setRefreshCardPlayer();
	}

	public void setLevelSurmise()
	{
		setRefreshCardPlayer();
		// Only the surmise stage also pushes a y10 sync after the refresh.
		syncSocket("y10");
	}

	public void setLevelPlay()
	{
		setRefreshCardPlayer();
	}

	public void setViewAds(boolean isNetwork, boolean isAnim)
	{
		// Acts only when both flags are true, so setVisibilityAds is only ever called with true.
		if (!isAnim || !isNetwork)
			return;
		
		try
		{
			setVisibilityAds(isNetwork);
		}
		catch (Exception e)
		{
			addError("App033", e);
		}
	}

	@Override
	public void showAds(String levelAds)
	{
		super.showAds(levelAds);
	}

	public void setRefreshCardPlayer() 
	{
		try
		{
			Global.addDraw("setRefreshCardPlayer");
			serverGames.refreshCardPlayer();
		}
		catch (Exception e)
		{
			addError("App033", e);
		}
	}

	/**
	 * Advances the deal stage: cut plays the deal sound and goes to apportions, apportions goes to
	 * surmise, and surmise goes to play. Any other stage is left unchanged.
	 */
	public void nextLevel()
	{
		if  (BaseCards.levelDraw == BaseCards.LevelDraw.cut)
		{
			soundCardDeal();
			setLevelApportions();
		}
		else if (BaseCards.levelDraw == BaseCards.LevelDraw.apportions)
			setLevelSurmise();
		else if  (BaseCards.levelDraw == BaseCards.LevelDraw.surmise)
			setLevelPlay();
	}

	public void syncSocket(String strCmd)
	{
		syncSocket(strCmd, true);
	}

	public void syncSocket(String strCmd, boolean isFull)
	{
		try
		{
			// Failures are logged under App038 and swallowed, so a failed sync never aborts the
			// turn loops that call this.
			serverGames.syncGames(strCmd, isFull);
		}
		catch (Exception e)
		{
			addError("App038", e);
		}
	}


	/**
	 * The shown seat is never automated. Any other seat is automated when serverGames.nextPlayer
	 * returns false for it.
	 */
	public boolean isAutoPlay(BaseCards.StatePlayer playerNow)
	{
		if (playerNow == Global.playerShow)
				return false;

		return !serverGames.nextPlayer(playerNow);
	}

	/**
	 * Starts a play sequence only in the play stage and when clientGames.isContact is false.
	 * isUseUser is cleared before the work starts and is restored by nextPlayerInThread.
	 */
	public void nextPlayerThread(final BaseCards.StatePlayer playerNow, final boolean isAnim)
	{
		if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
			return;
		
		if (clientGames.isContact)
			return;
		
		ArbGlobalGame.isUseUser = false;
		restartInfo();

		// Already off the main thread, the loop runs inline. On the main thread it runs in a new
		// thread so the sleeps do not block the UI, and indexThreadAdd/indexThreadDisc count that
		// thread's start and end.
		if (Looper.myLooper() != Looper.getMainLooper())
			nextPlayerInThread(playerNow, isAnim);
		else
		{
			GlobalCards.indexThreadAdd ++;
			new Thread()
			{
				@Override
				public void run() 
				{
					try
					{
						nextPlayerInThread(playerNow, isAnim);
					}
					finally
					{
						GlobalCards.indexThreadDisc ++;
					}
				}
			}.start();
		}
	}

	/**
	 * Runs play turns until a player must act, the trick is collected, or the stage leaves play.
	 * isUseUser is set true again in finally, even after an exception.
	 */
	public void nextPlayerInThread(BaseCards.StatePlayer playerNow, boolean isAnim)
	{
		try
		{
			if (isAnim)
			{
				syncSocket("y01");
				drawLevel("Draw010");
				sleepPlayer();
			}
			else
				drawLevel("Draw011");

			// If the center is already full on entry, the trick is collected after two pauses, and
			// no seat is advanced.
			if (BaseCards.isFullCenter())
			{
				syncSocket("y05");
				drawLevel("Draw012");
				for(int index=0; index<2; index++)
					sleepPlayer();

				BaseCards.moveToLast();
				syncSocket("y04");
			}
			else
			{
				// Each loop pass starts by moving to the next seat, so playerNow is the seat that
				// acted last.
				Global.playerNow = playerNow;
				while(BaseCards.levelDraw == BaseCards.LevelDraw.play)
				{
					Global.playerNow = BaseCards.inc(Global.playerNow);
					syncSocket("y00");
					drawLevel("Draw022");

					if (!isAutoPlay(Global.playerNow))
					{
						// Outside trex, a seat that is not automated gets the vibration, and the
						// loop stops to wait for its move.
						if (BaseCards.stateTricks != BaseCards.StateTricks.trex)
						{
							if (GlobalCards.playerNow == GlobalCards.playerShow)
								vibrate();
							else
								serverGames.vibrate(GlobalCards.playerNow);

							drawLevel("Draw016");
							break;
						}
						else if (!BaseCards.checkCardEndFull())
						{
							// When checkCardOne holds, the remaining cards are auto-placed seat by
							// seat with setNextTrex until every seat has finished. Seats that have
							// already finished are skipped.
							if (BaseCards.checkCardOne())
							{
								int indexResultHistoryTmp = BaseCards.indexResultHistory;	
								while(!BaseCards.checkCardEndFull())
								{
									if (!BaseCards.checkCardEnd(Global.playerNow))
									{
										BaseCards.mangCard.setNextTrex(Global.playerNow);
										// A change in indexResultHistory after a placement stops
										// the auto-placing at once.
										if (indexResultHistoryTmp != BaseCards.indexResultHistory)
										{
											Global.addProcess("*******checkCardOne: Change Next");
											break;
										}

										drawLevel("Draw024");
										sleepPlayer();
									}

									if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
									{
										Global.addProcess("*******checkCardOne: Error00");
										break;
									}
									else if (BaseCards.stateTricks != BaseCards.StateTricks.trex)
									{
										Global.addProcess("*******checkCardOne: Error01");
										break;
									}

									Global.playerNow = BaseCards.inc(Global.playerNow);
								}

								break;
							}
							else if (BaseCards.checkCardEnd(Global.playerNow))
							{
								drawLevel("Draw023");
								sleepPlayer();
							}
							else
							{
								// The seat waits for input unless auto-pass is on and
								// checkTricksCenter reports a pass for it. Then the pass is made
								// automatically: indexMoveToLast grows, sound and vibration play,
								// and a long pass pause follows.
								if (!(Setting.isPassAuto && BasePlay.checkTricksCenter(GlobalCards.playerNow, -1)))
								{
									if (GlobalCards.playerNow == GlobalCards.playerShow)
										vibrate();
									else
										serverGames.vibrate(GlobalCards.playerNow);

									drawLevel("Draw015");
									break;
								}
								else
								{
									BaseCards.indexMoveToLast++;
									if (GlobalCards.playerNow == GlobalCards.playerShow)
									{
										soundPass();
										vibrate();
									}
									else
									{
										serverGames.soundPass(GlobalCards.playerNow);
										serverGames.vibrate(GlobalCards.playerNow);
									}
									
									drawLevel("Draw014");
									sleepPass();
								}
							}
						}
						else
							break;
					}
					else if (!BaseCards.autoPlayer(Global.playerNow))
						break;

					if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
						break;

					drawLevel("Draw017");
					sleepPlayer();

					// After a play fills the center, the trick is collected after two pauses, and
					// the loop ends.
					if (BaseCards.isFullCenter())
					{
						syncSocket("y06");
						drawLevel("Draw018");
						for(int index=0; index<2; index++)
							sleepPlayer();

						BaseCards.moveToLast();
						syncSocket("y03");

						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			addError("App009", e);
		}
		finally 
		{
			ArbGlobalGame.isUseUser = true;
		}
	}

	/**
	 * Bidding counterpart of nextPlayerThread. In trex only playerPart is bid for, directly and
	 * without a thread. Other game types always bid in a new thread.
	 */
	public void nextSurmiseThread(final BaseCards.StatePlayer playerNow)
	{
		if (BaseCards.levelDraw != BaseCards.LevelDraw.surmise)
			return;
		
		if (clientGames.isContact)
			return;

		if (BaseCards.typePlay == BaseCards.TypePlay.trex)
		{
			if (isAutoPlay(Global.playerPart))
					BaseCards.autoSurmise(Global.playerPart);
			
			return;
		}
			
		ArbGlobalGame.isUseUser = false;
		restartInfo();

		//Use Threads
		GlobalCards.indexThreadAdd ++;
		new Thread()
		{
			@Override
			public void run() 
			{
				try
				{
					drawLevel("Draw019");
					Global.playerNow = playerNow;
					while(true)
					{
						Global.playerNow = BaseCards.inc(Global.playerNow);
						// In tarneeb63, a seat that is not automated and whose surmise value1 is
						// -1 is skipped once. The following seat is not checked again.
						if ((BaseCards.typePlay == BaseCards.TypePlay.tarneeb63) && (!isAutoPlay(Global.playerNow)) && (BaseCards.surmise[BaseCards.ord(Global.playerNow)].value1 == -1))
						{
							Global.playerNow = BaseCards.inc(Global.playerNow);
							Global.addMes("*****Stop surmise");
						}
						
						syncSocket("y02");
						drawLevel("Draw020");
						
						// A seat that is not automated gets the in-game ad check and the
						// vibration. The loop then stops to wait for its bid.
						if (!isAutoPlay(Global.playerNow))
						{
							showAdsInGames();
							vibrate();
							break;
						}
						
						if (!BaseCards.autoSurmise(Global.playerNow))
							break;
						
						drawLevel("Draw021");
						sleepSurmise();
						
						// Leaving the surmise stage exits the thread. The finally block still
						// restores isUseUser and counts the thread's end.
						if (BaseCards.levelDraw != BaseCards.LevelDraw.surmise)
							return;
					}
				}
				catch (Exception e)
				{
					addError("App009", e);
				}
				finally 
				{
					ArbGlobalGame.isUseUser = true;
					GlobalCards.indexThreadDisc ++;
				}
			}
		}.start();
	}

	/**
	 * Per-card drawing record: the target rect, an optional rotated bitmap and rect, and the seat,
	 * card index, state and rotation last drawn.
	 */
	public class CardDraw
	{
		public Rect rect;
		public Bitmap bmpRotated;
		public Rect rectRotated;
		public int player = -1;
		public int indexCard = -1;
		public BaseCards.StateCard stateCard = BaseCards.StateCard.none;
		public int posIndex = -1; 
		public int rotateDrawn = -1;	
		public boolean isHideDrawn = false;
		public boolean isHide = false;
		public int rotate = 0;

		public CardDraw()
		{
			rect = new Rect();
		}
		
		/**
		 * Resets only the fields set to -1 and none. rect, bmpRotated, rectRotated, isHideDrawn,
		 * isHide and rotate keep their values.
		 */
		public void clear()
		{
			player = -1;
			indexCard = -1;
			stateCard = BaseCards.StateCard.none;
			posIndex = -1; 
			rotateDrawn = -1;	
		}
	}

	/**
	 * Vibrates for 100 ms, and only for the shown player when vibration is on. The game history is
	 * then saved whether or not vibration is enabled. Every exception is swallowed silently.
	 */
	public void vibrate()
	{
		try
		{
			if (Global.playerNow != Global.playerShow)
				return;
			
			if (Setting.isVibrator)
			{
				if (vibrator != null)
						vibrator.vibrate(100);
			}
		
			PlayInfo.saveHistoryGames();
		}
		catch (Exception e) { }
	}

	/**
	 * Counts calls across hands for non-trex games.
	 */
	private int indexTarneebAds = 0;
	
	/**
	 * In trex, the ad shows when isComplex is set, or when one to four of the five isPlayTricks
	 * entries are false, or when all five are false and indexResultHistory is not -1. Otherwise
	 * every sixth call shows it: calls 6, 12 and so on.
	 */
	public void showAdsInGames()
	{
		try
		{
			if (BaseCards.typePlay == BaseCards.TypePlay.trex)
			{
				int indexTrexbAds = 0;
				for(int index=0; index<5; index++)
				{
					if (!BaseCards.isPlayTricks[index])
						indexTrexbAds ++;
				}
				
				Global.addMes("indexTrexbAds: " + Integer.toString(indexTrexbAds));
				Global.addMes("indexResultHistory: " + Integer.toString(BaseCards.indexResultHistory));
				Global.addMes("indexMoveToCenter: " + Integer.toString(BaseCards.indexMoveToCenter));
				
				if (BaseCards.isComplex)
					showAds("Play");
				else if (((indexTrexbAds == 5) && (BaseCards.indexResultHistory != -1)) || (indexTrexbAds == 4) || (indexTrexbAds == 3) || (indexTrexbAds == 2) || (indexTrexbAds == 1))
					showAds("Play");
			}
			else
			{
				indexTarneebAds ++;
				Global.addMes("indexTarneebAds: " + Integer.toString(indexTarneebAds));
				
				if (indexTarneebAds % 6 == 0)
					showAds("Play");
			}
		}
		catch (Exception e)
		{
			addError("App009", e);
		}
	}
	
	/**
	 * Empty here, so this class draws nothing on the canvas itself.
	 */
	@Override
	public void drawLevel(Canvas canvas)
	{
		
	}

	public Vibrator vibrator;

	public TricksComputer tricksComputer;

	public TricksSurmise tricksSurmise;
	
	public TarneebComputer tarnnebComputer;

	public TarnnebSurmise tarnnebSurmise;
	
	/**
	 * Sound hooks are empty in this class.
	 */
	public void soundCardDeal() { };

	public void soundPass() { };
}
