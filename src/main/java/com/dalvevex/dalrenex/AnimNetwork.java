/*
 * Lays out, draws and handles taps for a network-connection panel shown over the game screen.
 * setRectPick fills every rectangle of the nested SocketDraw holder, with a horizontal or a
 * vertical layout chosen from rectMain. drawLevel and onUpEvent then read those same rectangles,
 * so startSetting must create the holder and setRectPick must run before the panel is drawn or
 * tapped. The inherited visibleSocket field is the panel's mode: none hides it, and start, error
 * and player each show a different set of buttons. setLevelNetwork, errorClient and
 * setPlayerSocket move the panel into a mode, and taps or a back press move it out.
 */
package com.dalvevex.dalrenex;

import android.graphics.Canvas;
import android.graphics.Rect;

import dalrenex.general.BaseCards;
import dalrenex.general.PlayInfo;

public class AnimNetwork extends AnimLast
{
	/**
	 * Screen rectangles for the panel, in pixels. The array slots stay null until a layout method
	 * fills them, and each array has three slots: three socket buttons, or three player buttons
	 * with their captions.
	 */
	private class SocketDraw
	{
		public Rect rectBack = new Rect();
		public Rect rectTital = new Rect();
		public Rect rectTitalText;
		public Rect rectExit = new Rect();
		public Rect rectLastBack = new Rect();
		public Rect rectConnect = new Rect();
		public Rect rectSocket[] = new Rect[3];
		public Rect rectSocketText = new Rect();
		public Rect rectPlayer[] = new Rect[3];
		public Rect rectPlayerText[] = new Rect[3];
	}
	
	/**
	 * Panel modes stored in visibleSocket; drawLevel and onUpEvent each branch on this value.
	 */
	public enum TypeSocket
	{
		none, start, player, error
	
	}

	private SocketDraw socketDraw;
	/**
	 * Which of the three player slots can be chosen, as handed to setPlayerSocket; null until that
	 * call.
	 */
	private boolean isPlayerSocket[];

	@Override
	public void startSetting()
	{
		// The holder is created before the superclass setup, so it already exists if that setup
		// leads to the overridden setRectPick.
		socketDraw = new SocketDraw();
		
		super.startSetting();
	}

	@Override
	public void setRectPick(int left, int top, int right, int bottom)
	{
		super.setRectPick(left, top, right, bottom);
		// Both layout methods write into the same holder; only the proportions differ.
		if(Global.isHorizontal(rectMain))
			setAnimNetworkHorizontal(left, top, right, bottom);
		else
			setAnimNetworkVertical(left, top, right, bottom);
	}

	/**
	 * Example for a 1200x600 area: title height 100, exit 100x100 at the right then passed -10 to
	 * inflateRect; socketW 300, socketH min(400,300)=300, intervalW (1200-900)/4=75, intervalH
	 * (600-200-300)/2=50, so sockets start at left+75, left+450 and left+825, each with top 150.
	 */
	private void setAnimNetworkHorizontal(int left, int top, int right, int bottom)
	{
		socketDraw.rectBack.left = left;
		socketDraw.rectBack.top = top;
		socketDraw.rectBack.right = right;
		socketDraw.rectBack.bottom = bottom;

		socketDraw.rectTital.top = socketDraw.rectBack.top;
		socketDraw.rectTital.bottom = socketDraw.rectBack.top + socketDraw.rectBack.height() / 6;
		socketDraw.rectTital.left = socketDraw.rectBack.left;
		socketDraw.rectTital.right = socketDraw.rectBack.right;
		
		socketDraw.rectExit = new Rect(socketDraw.rectTital);
		socketDraw.rectExit.left = socketDraw.rectExit.right - socketDraw.rectExit.height();
		
		socketDraw.rectTitalText = new Rect(socketDraw.rectTital);
		inflateRect(socketDraw.rectTitalText, socketDraw.rectTitalText.width() / -6, socketDraw.rectTitalText.height() / -8);
		inflateRect(socketDraw.rectExit, socketDraw.rectExit.height() / -10);
		
		int intervalW;
		int intervalH;
		int socketW = socketDraw.rectBack.width() / (socketDraw.rectSocket.length + 1);
		int socketH = socketDraw.rectBack.height() - socketDraw.rectTital.height()*2;
		if(socketW < socketH)
			socketH = socketW;
		intervalW = (socketDraw.rectBack.width() - socketDraw.rectSocket.length * socketW) / (socketDraw.rectSocket.length + 1);
		intervalH = (socketDraw.rectBack.height() - socketDraw.rectTital.height() * 2 - socketH) / 2;

		int x = socketDraw.rectBack.left + intervalW, y = socketDraw.rectTital.bottom;
		for (int i = 0; i < socketDraw.rectSocket.length; i++)
		{
			// Java evaluates arguments left to right, so the third argument both gives the right
			// edge and advances x to it.
			socketDraw.rectSocket[i] = new Rect(x, y + intervalH, x += socketW, y + intervalH + socketH);
			// The two outer sockets get a negative amount and the middle one a positive amount of
			// an eighth of their width (300/8=37 in the example).
			if (i == 0 || i == 2)
				inflateRect(socketDraw.rectSocket[i], socketDraw.rectSocket[i].width() / -8);
			else
				inflateRect(socketDraw.rectSocket[i], socketDraw.rectSocket[i].width() / 8);
			x += intervalW;
		}
		
		socketDraw.rectConnect = new Rect(socketDraw.rectSocket[0]);
		// rectConnect keeps socket 0's top and bottom but is centred horizontally, for example
		// left+(1200-w)/2.
		socketDraw.rectConnect.left = socketDraw.rectBack.left + (socketDraw.rectBack.width() - socketDraw.rectSocket[0].width()) / 2;
		socketDraw.rectConnect.right = socketDraw.rectConnect.left + socketDraw.rectSocket[0].width();
		
		y = socketDraw.rectSocket[0].bottom;
		
		socketDraw.rectSocketText.top = y;
		socketDraw.rectSocketText.bottom = y + socketDraw.rectTital.height();
		socketDraw.rectSocketText.left = socketDraw.rectTital.left;
		socketDraw.rectSocketText.right = socketDraw.rectTital.right;
		// If the caption under the sockets would run past the panel's bottom, it is moved up so
		// that its bottom matches the panel's bottom.
		if(socketDraw.rectSocketText.bottom > socketDraw.rectBack.bottom)
		{
			socketDraw.rectSocketText.top = socketDraw.rectBack.bottom - socketDraw.rectTital.height();
			socketDraw.rectSocketText.bottom = socketDraw.rectBack.bottom;
		}
		
		// The player buttons use a quarter of the width each, with a quarter of that as the gap:
		// 300 wide at left+75, left+450 and left+825 for a width of 1200.
		socketW = socketDraw.rectBack.width() / 4;
		intervalW = socketW / 4;
		// socketH here is the value already capped to the socket width above.
		intervalH = (socketDraw.rectBack.height() - socketDraw.rectTital.height() * 2 - socketH) / 2;
		
		x = socketDraw.rectBack.left + intervalW; 
		y = socketDraw.rectTital.bottom;
		// Player buttons are at most as tall as they are wide.
		if(socketH > socketW)
			socketH = socketW;
		for (int i = 0; i < socketDraw.rectPlayer.length; i++)
		{
			socketDraw.rectPlayer[i] = new Rect(x, y + intervalH, x+=socketW, y + intervalH + socketH);

			// Each caption sits right under its button, spans the same x range and is one title
			// height tall before it is passed to inflateRect.
			socketDraw.rectPlayerText[i] = new Rect(x - socketW, socketDraw.rectPlayer[i].bottom, x, socketDraw.rectPlayer[i].bottom + socketDraw.rectTital.height());
			inflateRect(socketDraw.rectPlayerText[i], socketDraw.rectPlayerText[i].height() / -5);
			x += intervalW;
		}

		socketDraw.rectLastBack = new Rect(socketDraw.rectBack);
		// rectLastBack lies just below the panel, a tenth of a title height lower, and is one
		// title height tall.
		socketDraw.rectLastBack.top = socketDraw.rectLastBack.bottom + socketDraw.rectTital.height() / 10;
		socketDraw.rectLastBack.bottom = socketDraw.rectLastBack.top + socketDraw.rectTital.height();
		inflateRect(socketDraw.rectLastBack, socketDraw.rectLastBack.width() / -4, 0);
		
	}
	
	/**
	 * Same steps as the horizontal layout, except that the panel's x extent comes from rectMain
	 * with a 1% margin on each side and ignores left and right. The title is an eighth of the
	 * height instead of a sixth. Only the middle socket goes through inflateRect, with a quarter
	 * of its width, and rectLastBack is narrowed by a sixth instead of a quarter.
	 */
	private void setAnimNetworkVertical(int left, int top, int right, int bottom)
	{
		socketDraw.rectBack.left = rectMain.left + rectMain.width() / 100;
		socketDraw.rectBack.top = top;
		socketDraw.rectBack.right = rectMain.right - rectMain.width() / 100;
		socketDraw.rectBack.bottom = bottom;

		socketDraw.rectTital.top = socketDraw.rectBack.top;
		socketDraw.rectTital.bottom = socketDraw.rectBack.top + socketDraw.rectBack.height() / 8;
		socketDraw.rectTital.left = socketDraw.rectBack.left;
		socketDraw.rectTital.right = socketDraw.rectBack.right;
		
		socketDraw.rectExit = new Rect(socketDraw.rectTital);
		socketDraw.rectExit.left = socketDraw.rectExit.right - socketDraw.rectExit.height();
		
		socketDraw.rectTitalText = new Rect(socketDraw.rectTital);
		inflateRect(socketDraw.rectTitalText, socketDraw.rectTitalText.width() / -6, socketDraw.rectTitalText.height() / -8);
		inflateRect(socketDraw.rectExit, socketDraw.rectExit.height() / -10);
		
		int intervalW;
		int intervalH;
		int socketW = socketDraw.rectBack.width() / (socketDraw.rectSocket.length + 1);
		int socketH = socketDraw.rectBack.height() - socketDraw.rectTital.height()*2;
		if(socketW < socketH)
			socketH = socketW;
		intervalW = (socketDraw.rectBack.width() - socketDraw.rectSocket.length * socketW) / (socketDraw.rectSocket.length + 1);
		intervalH = (socketDraw.rectBack.height() - socketDraw.rectTital.height() * 2 - socketH) / 2;

		int x = socketDraw.rectBack.left + intervalW, y = socketDraw.rectTital.bottom;
		for (int i = 0; i < socketDraw.rectSocket.length; i++)
		{
			socketDraw.rectSocket[i] = new Rect(x, y + intervalH, x += socketW, y + intervalH + socketH);
			if (i == 1)
				inflateRect(socketDraw.rectSocket[i], socketDraw.rectSocket[i].width() / 4);
			x += intervalW;
		}
		
		socketDraw.rectConnect = new Rect(socketDraw.rectSocket[0]);
		socketDraw.rectConnect.left = socketDraw.rectBack.left + (socketDraw.rectBack.width() - socketDraw.rectSocket[0].width()) / 2;
		socketDraw.rectConnect.right = socketDraw.rectConnect.left + socketDraw.rectSocket[0].width();
		
		y = socketDraw.rectSocket[0].bottom;
		
		socketDraw.rectSocketText.top = y;
		socketDraw.rectSocketText.bottom = y + socketDraw.rectTital.height();
		socketDraw.rectSocketText.left = socketDraw.rectTital.left;
		socketDraw.rectSocketText.right = socketDraw.rectTital.right;
		if(socketDraw.rectSocketText.bottom > socketDraw.rectBack.bottom)
		{
			socketDraw.rectSocketText.top = socketDraw.rectBack.bottom - socketDraw.rectTital.height();
			socketDraw.rectSocketText.bottom = socketDraw.rectBack.bottom;
		}
		
		socketW = socketDraw.rectBack.width() / 4;
		intervalW = socketW / 4;
		intervalH = (socketDraw.rectBack.height() - socketDraw.rectTital.height() * 2 - socketH) / 2;
		
		x = socketDraw.rectBack.left + intervalW; 
		y = socketDraw.rectTital.bottom;
		if(socketH > socketW)
			socketH = socketW;
		for (int i = 0; i < socketDraw.rectPlayer.length; i++)
		{
			socketDraw.rectPlayer[i] = new Rect(x, y + intervalH, x+=socketW, y + intervalH + socketH);
			socketDraw.rectPlayerText[i] = new Rect(x - socketW, socketDraw.rectPlayer[i].bottom, x, socketDraw.rectPlayer[i].bottom + socketDraw.rectTital.height());
			inflateRect(socketDraw.rectPlayerText[i], socketDraw.rectPlayerText[i].height() / -5);
			x += intervalW;
		}

		socketDraw.rectLastBack = new Rect(socketDraw.rectBack);
		socketDraw.rectLastBack.top = socketDraw.rectLastBack.bottom + socketDraw.rectTital.height() / 10;
		socketDraw.rectLastBack.bottom = socketDraw.rectLastBack.top + socketDraw.rectTital.height();
		inflateRect(socketDraw.rectLastBack, socketDraw.rectLastBack.width() / -6, 0);
		
	}
	
	// **************** Logiğin Başlangıç Noktası *******************************
	@Override
	public void setLevelNetwork()
	{
		// With no server or client contact, this switches to the network level in start mode and
		// draws it; with a contact it calls setLevelCut instead.
		super.setLevelNetwork();
		
		if(!serverGames.isContact && !clientGames.isContact)
		{
			BaseCards.levelDraw = BaseCards.LevelDraw.network;
			visibleSocket = TypeSocket.start;

			// Reset before the check, so a failed query leaves the continue button hidden.
			isContinuedPlay = false;

			try
			{
				// İlk önce oyun oynuyormu kontrol eder
				if(Global.con.getValueMax("History", "ID", "PartID = " + Global.indexParts) > 0)
					isContinuedPlay = true;
				
			} catch (Exception e)
			{
				addError("App095", e);
			}
			// isContinuedPlay is set when the History table has any row with a positive ID for the
			// current part.
			drawLevel("Draw039");
		} else
			setLevelCut();
	}
	
	public void errorClient()
	{
		// The mode change and redraw run on a new thread, so the caller does not wait for the
		// redraw.
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					visibleSocket = TypeSocket.error;
					drawLevelRefresh("Draw044");
				} catch (Exception e)
				{
					addError("App095", e);
				}
			}
		}.start();
	}
	
	public boolean isPlayerSocket(int index)
	{
		try
		{
			// A null array or an index outside it is caught and logged, and the method answers
			// false.
			if(isPlayerSocket[index])	return true;
		} catch (Exception e)
		{
			addError("App095", e);
		}
		return false;
	}
	
	@Override
	public void drawLevel(Canvas canvas)
	{
		// The base level is always drawn first; the panel is drawn on top unless the mode is none.
		super.drawLevel(canvas);
		if(visibleSocket == TypeSocket.none)	return;

		try
		{
			// Arka Bölümü çizilir
			drawBitmap(canvas, bmpPickGames, socketDraw.rectBack);

			if (visibleSocket == TypeSocket.error)
			{
				drawText(canvas, socketDraw.rectTitalText, Global.act.getString(dalrenex.general.R.string.network_connection_error), 0);
				// Socket 2 and socket 0 show the two error choices that onUpEvent treats as quit
				// and reconnect.
				drawBitmap(canvas, bmpConnect[2], socketDraw.rectSocket[2]);
				drawBitmap(canvas, bmpConnect[3], socketDraw.rectSocket[0]);
			} else if (visibleSocket == TypeSocket.start)
			{
				// daha önce server ya da client açılmış mı
				if(!serverGames.isContact && !clientGames.isContact)
				{
					drawBitmap(canvas, bmpMesNetworkConnectionSettings, socketDraw.rectTital);
					for (int i = 0; i < socketDraw.rectSocket.length; i++)
					{
						// Socket 0 uses bmpSocketType[1], socket 1 uses bmpSocketType[0] on
						// bmpBackMaster, and socket 2 uses bmpSocketType[2].
						if (i == 0)
							drawBitmap(canvas, bmpSocketType[1], socketDraw.rectSocket[i]);
						else if (i == 1)
						{
							drawBitmap(canvas, bmpBackMaster, socketDraw.rectSocket[i]);
							drawBitmap(canvas, bmpSocketType[0], socketDraw.rectSocket[i]);
						} else
							// client çizim işlemi yapılır
							drawBitmap(canvas, bmpSocketType[i], socketDraw.rectSocket[i]);
					}
					// Ortadaki yazı çizimi yapılır
					drawBitmap(canvas, bmpSocketTypeText, socketDraw.rectSocketText);
					// Oynanan bir oyun bilgisi alınıyor mu
					if (BaseCards.levelDraw != BaseCards.LevelDraw.play && isContinuedPlay)
					{
						// The continue button appears only outside play and only when
						// setLevelNetwork found a saved game.
						drawBitmap(canvas, bmpPickGames, socketDraw.rectLastBack);
						drawBitmap(canvas, bmpContinuedPlay, socketDraw.rectLastBack);
					}
				}
				else
				{
					// With a contact open, only the title, the exit button and the disconnect
					// button are shown.
					drawText(canvas, socketDraw.rectTitalText, Global.act.getString(dalrenex.general.R.string.exit_network_game), 0);
					drawBitmap(canvas, Global.mag.getBackBmp(), socketDraw.rectExit);
					drawBitmap(canvas, bmpConnect[2], socketDraw.rectConnect);
				}
			} else if (visibleSocket == TypeSocket.player)
			{
				drawBitmap(canvas, bmpMesPleaseSelectThePlayer, socketDraw.rectTital);
				for(int i=0; i<socketDraw.rectPlayer.length; i++)
				{
					// Row 1 of bmpPlayers marks a selectable slot and row 0 one that cannot be
					// chosen; the column is i+1 because players are numbered from 1.
					if(isPlayerSocket(i))	drawBitmap(canvas, bmpPlayers[1][i+1], socketDraw.rectPlayer[i]);
					else	drawBitmap(canvas, bmpPlayers[0][i+1], socketDraw.rectPlayer[i]);

					drawText(canvas, socketDraw.rectPlayerText[i], BaseCards.text1(BaseCards.indexStatePlayer(i + 1)),1);
				}
			}
		} catch (Exception e)
		{
			addError("App096", e);
		}
	}

	@Override
	public void onUpEvent(float x, float y)
	{
		super.onUpEvent(x, y);
		// During play the toolbar buttons are checked first, and each of them returns, so a tap
		// never reaches the panel as well.
		try
		{
			// eğer oyun içindeysek
			if(BaseCards.levelDraw == BaseCards.LevelDraw.play)
			{
				// ses titreşim tuşu aktif edilmek isteniyor
				if (Global.checkRect(rectVibrator, x, y))
				{
					// Each toggle is saved at once through a new Setting object, then the screen
					// is redrawn.
					if (!Setting.isVibrator)
						Setting.isVibrator = true;
					else
						Setting.isVibrator = false;
					(new Setting()).saveSetting();
					drawLevelRefresh("Draw044");
					return;
				}
				// ekran müzik ayarlaması yapmak isteniyor mu
				if (Global.checkRect(rectMusic, x, y))
				{
					if (!Setting.isBackgroundMusic)
					{
						// Music is started and played when it is turned on, and paused before the
						// flag is cleared when it is turned off.
						Setting.isBackgroundMusic = true;
						startMusic();
						playMusic();
					} else
					{ // müzik durdurmak isteniyor
						pauseMusic();
						Setting.isBackgroundMusic = false;
					}
					(new Setting()).saveSetting();
					drawLevelRefresh("Draw041");
					return;
				}
				// ekran döndürmek isteniyor mu
				if (Global.checkRect(rectRotate, x, y))
				{
					changeRotate();
					return;
				}
				// geri dönüş tuşu aktif edilmek isteniyor
				if (Global.checkRect(rectBack, x, y))
				{
					pauseScoreLevel(false);
					return;
				}
			}
			
			// Bu bölümlerde network sekmesinin aktifliği kontrol edilir	
			// oyun içinde ya da bekleme halinde network seçeneği aktif edilmek isteniyorsa
			if (BaseCards.levelDraw == BaseCards.LevelDraw.play && (visibleSocket == TypeSocket.none || visibleSocket == TypeSocket.start) && Global.checkRect(rectNetwork, x, y))
			{
				// daha önce tıklanılmış ise kapatılır
				if (visibleSocket == TypeSocket.none)
					visibleSocket = TypeSocket.start;
				else
					visibleSocket = TypeSocket.none;
				// During play the network button toggles the panel between none and start; it is
				// ignored in the error and player modes.
				drawLevelRefresh("Draw042");
				return;
			}
			
			// Client tuşu aktif edildisi için işlemler yapılır
			if (visibleSocket == TypeSocket.error)
			{
				// In error mode, socket 0 reconnects the client and socket 2 closes both
				// connections and starts a new game; socket 1 does nothing.
				for (int i = 0; i < socketDraw.rectSocket.length; i++)
				{
					if (Global.checkRect(socketDraw.rectSocket[i], x, y))
					{
						// reconnection işlemi için tıklanılmış ise
						if (i == 0)
						{
							visibleSocket = TypeSocket.none;
							openClient(true);
							drawLevelThread("Draw046");
						}
						// oyundan çıkma işlemi yapmış ise
						if (i == 2)
						{
							visibleSocket = TypeSocket.none;
							serverGames.closeServer();
							clientGames.closeClient();
							newGameThread();
						}
					}
				}
			} else if (visibleSocket == TypeSocket.start)
			{
				// With no contact open, socket 1 hides the panel, socket 0 opens a server and
				// socket 2 starts a client search.
				if(!serverGames.isContact && !clientGames.isContact)
				{
					// Socket yer alan alanların herhangi bir tanesine
					// tıklanılmış ise
					for (int i = 0; i < socketDraw.rectSocket.length; i++)
						// tıklanılan alan kontrol edilir
						if (Global.checkRect(socketDraw.rectSocket[i], x, y))
						{
							if (i == 1)
							{
								visibleSocket = TypeSocket.none;
								// From the network level, socket 1 calls setLevelCut; during play
								// it only redraws.
								if(BaseCards.levelDraw == BaseCards.LevelDraw.network)
									setLevelCut();
								else
									drawLevelThread("Draw093");
							}
							else if (i == 0)
							{
								visibleSocket = TypeSocket.none;
								openServer();
								if(BaseCards.levelDraw == BaseCards.LevelDraw.network)
									setLevelCut();
								drawLevelThread("Draw045");
							}
							else if (i == 2)
							{
								visibleSocket = TypeSocket.none;
								openClient(false);
								drawLevelThread("Draw046");
							}
						}
					// eğer oyun içinde değilsek ve gerekli devam eden veriler
					// var ise
					if (BaseCards.levelDraw != BaseCards.LevelDraw.play && Global.checkRect(socketDraw.rectLastBack, x, y) && isContinuedPlay)
					{
						// The maximum ID is read again at tap time instead of being kept from
						// setLevelNetwork.
						int idHistory = Global.con.getValueMax("History", "ID",	"PartID = " + Global.indexParts);

						if (idHistory > 0)
						{
							soundClick();
							// Bağlantı işlemlerini devre dışı bırakabilmek
							// için sekme değeri geçici olarak none
							// edilir
							TypeSocket vsTemp = visibleSocket;
							// The mode is none while the import runs; if importGames reports
							// failure, the old mode comes back and the panel is redrawn.
							visibleSocket = TypeSocket.none;
							if (!PlayInfo.importGames(idHistory))
							{
								visibleSocket = vsTemp;
								drawLevelThread("Draw046");
							}

						}
					}
				}
				else {
					// With a contact open, the disconnect button closes the server and redraws, or
					// closes the client and starts a new game; the exit button only hides the
					// panel.
					if (Global.checkRect(socketDraw.rectConnect, x, y))
					{
						visibleSocket = TypeSocket.none;
						if(serverGames.isContact)	{serverGames.closeServer(); drawLevelRefresh("Draw043");}
						else	{clientGames.closeClient(); newGameThread();}
					}

					if (Global.checkRect(socketDraw.rectExit, x, y))
					{
						visibleSocket = TypeSocket.none;
						drawLevelRefresh("Draw043");
					}
				}
			} else if(visibleSocket == TypeSocket.player)
			{
				for(int i=0; i<socketDraw.rectPlayer.length; i++)
					if(Global.checkRect(socketDraw.rectPlayer[i], x, y))
					{
						// Taps on slots that cannot be chosen are ignored; a selectable slot sends
						// its player number (i+1) and closes the panel.
						if(isPlayerSocket(i))
						{
							clientGames.sendLoginThread(BaseCards.indexStatePlayer(i+1));
							visibleSocket = TypeSocket.none;
							drawLevelRefresh("Draw047");
						}
					}
			}
		} catch (Exception e)
		{
			addError("App028", e);
		}
	}

	@Override
	public boolean onBackPressed()
	{
		// During play an open panel is closed and the back press is consumed; otherwise the
		// superclass decides.
		if (BaseCards.levelDraw == BaseCards.LevelDraw.play && visibleSocket != TypeSocket.none)
		{
			visibleSocket = TypeSocket.none;
			drawLevelRefresh("Draw048");
		} else
			return super.onBackPressed();
		return true;
	}

	public void openServer()
	{
		try {
			addMes("openServer");
			// The client is closed after the server opens, so only one of the two roles stays
			// active.
			serverGames.openServer();
			clientGames.closeClient();
		}
		catch(Exception e)
		{
			addError("App036", e);
		}
	}

	public void openClient(boolean isReconnect)
	{
		try
		{
			addMes("openClient");
			// The server is closed first; then the client reconnects or searches on its own,
			// depending on isReconnect.
			serverGames.closeServer();
			if(isReconnect)
				clientGames.reconnect();
			else
				clientGames.searchAuto();
		}
		catch(Exception e)
		{
			addError("App036", e);
		}
	}

	public void setPlayerSocket(boolean isPlayerSocket[])
	{
		try {
			// The caller's array is kept by reference, so later changes to it show up on the next
			// draw.
			this.isPlayerSocket = isPlayerSocket;
			visibleSocket = TypeSocket.player;
			drawLevelRefresh("Draw055");
		}catch (Exception e)
		{
			addError("App036", e);
		}
	}
}
