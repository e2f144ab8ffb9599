/*
 * Runs the dealing phase. setLevelApportions turns off user input and posts a task to the UI
 * thread. That task starts a background thread, which deals every card through startApportions and
 * then calls nextLevel. While a card is in flight its BaseCards.cardPlay entry moves from null1 to
 * anim, and it becomes play once the card lands. The animation hooks at the end are empty here and
 * are filled in by AnimAnimation; a client connection updates the same card states but skips the
 * movement and most redraws.
 */
package com.dalvevex.dalrenex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;

public class AnimApportions extends AnimMove {
	/**
	 * 游戏动画
	 */
	@Override
	public void startApportions() {
		
		super.startApportions();

		try {
			// 是否作为客户端连接
			boolean isClient = serverGames.isContactClient();
			setRefreshCardPlayer();
			startAnimation();
			startAbider();

			// 切牌
			BaseCards.cutCards1(indexCut, 3);

			// 同步
			syncSocket("y12");

			// 如果是红心5,先画
			if (BaseCards.typePlay == BaseCards.TypePlay.trex && BaseCards.indexResultHistory == -1) {
				for (int i = 0; i < BaseCards.cardPlay.length; i++) {
					if (BaseCards.cardPlay[i].num == 5
							&& BaseCards.cardPlay[i].kind == BaseCards.KindCard.hearts) {

						Global.playerPart = BaseCards.cardPlay[i].statePlayer;
						BaseCards.cardPlay[i].isView = true;
						drawLevel("Draw035");
					}
				}
			}

			// 先发牌的玩家
			BaseCards.StatePlayer firstPlayer = GlobalCards.playerPart;
			BaseCards.StatePlayer player = firstPlayer;

			if (BaseCards.typePlay == BaseCards.TypePlay.tarneeb41) {

				Rect[] end = new Rect[4];
				int[] ind = new int[4];

				// 前4次发牌
				for (int k = 0; k != 4; k++) {
					// The four players in turn, moving by BaseCards.dec, each get the
					// highest-indexed undealt card they hold.
					for (int j = 51; j >= 0; j--) {
						if (BaseCards.cardPlay[j].statePlayer == player
								&& BaseCards.cardPlay[j].stateCard == BaseCards.StateCard.null1) {
							BaseCards.cardPlay[j].stateCard = BaseCards.StateCard.anim;
							end[k] = getRectPlayer(j);

							ind[k] = j;
							break;
						}
					}

					// 设置下个玩
					player = BaseCards.dec(player);
				}

				for (int i = 0; i < 4; i++) {
					Rect[] e = new Rect[1];
					e[0] = end[i];

					if (!isClient)
						// 移动图片
						moveAnimationCard(e, bmpBackCard);

					BaseCards.cardPlay[ind[i]].stateCard = BaseCards.StateCard.play;
					BaseCards.cardPlay[ind[i]].isView = true;

					// The suit of the first card dealt sets the master suit, swapped for the other
					// suit of the same colour: club gives spades, diamond hearts, spades club, and
					// hearts diamond.
					if (i == 0) {

						// 从第一张发出的牌得到主牌
						BaseCards.masterCard = BaseCards.cardPlay[ind[i]].kind;

						if (BaseCards.masterCard == BaseCards.KindCard.club)
							BaseCards.masterCard = BaseCards.KindCard.spades;
						else if (BaseCards.masterCard == BaseCards.KindCard.diamond)
							BaseCards.masterCard = BaseCards.KindCard.hearts;
						else if (BaseCards.masterCard == BaseCards.KindCard.spades)
							BaseCards.masterCard = BaseCards.KindCard.club;
						else if (BaseCards.masterCard == BaseCards.KindCard.hearts)
							BaseCards.masterCard = BaseCards.KindCard.diamond;
					}

					if (!isClient)
						// 显示图片
						drawLevel("Draw036");
				}

			}

			// Regular dealing starts with the player after the first dealer and goes round with
			// BaseCards.inc.
			player = BaseCards.inc(firstPlayer);

			Rect[] rect = new Rect[13];
			int[] ind = new int[13];

			boolean isWhile = true;
			// Each pass gives every player up to three of their undealt cards, and a player with
			// more left sets isWhile. Passes repeat until no one has cards left; a player holding
			// 13 gets 3, 3, 3, 3, then 1 over five passes.
			while (isWhile) {
				isWhile = false;
				for (int k = 0; k != 4; k++) {
					// Slots left null mark the end of this batch for moveAnimationCard.
					for (int i = 0; i < 13; i++)
						rect[i] = null;

					int countRect = 0;
					int countDealt = 0;
					for (int i = 0; i < 52; i++) {
						if (BaseCards.cardPlay[i].statePlayer == player
								&& BaseCards.cardPlay[i].stateCard == BaseCards.StateCard.null1) {

							// 发固定牌数
							if (countDealt < 3) {
								countDealt++;
								// 设置立即准备发牌
								BaseCards.cardPlay[i].stateCard = BaseCards.StateCard.anim;
								// 存储位置
								ind[countRect] = i;

								// 存储转动的牌
								rect[countRect] = getRectPlayer(i);
								countRect++;
							} else {
								isWhile = true;
							}
						}
					}
					if (!isClient)
						// 移动图片
						moveAnimationCard(rect, bmpBackCard);

					for (int i = 0; i < countRect; i++) {
						// 设置牌应该在什么位置显示
						BaseCards.cardPlay[ind[i]].stateCard = BaseCards.StateCard.play;
					}

					player = BaseCards.inc(player);
				}
			}

			// Any card the passes left at null1 is marked play here, so no card stays undealt.
			for (int j = 0; j < 52; j++)
				if (BaseCards.cardPlay[j].stateCard == BaseCards.StateCard.null1)
					BaseCards.cardPlay[j].stateCard = BaseCards.StateCard.play;

			if (!isClient)
				drawLevel("Draw085");
			// 停止动画
			endAbider();
			clearAnimation();
			// 显示自己出的牌
			if (!isClient)
				drawLevel("Draw029");

			// Only the cards of Global.playerShow are turned face up; clients skip the per-card
			// redraw.
			for (int i = 0; i < BaseCards.cardPlay.length; i++)
				if (BaseCards.cardPlay[i].statePlayer == Global.playerShow) {
					BaseCards.cardPlay[i].isView = true;
					if (!isClient)// 画
						drawLevel("Draw038");
			}

			drawLevel("Draw063");
			BaseCards.setOrderViewCard();
			BaseCards.setDefaultViewCard();
			
			// 打牌
			Global.playerNow = Global.playerPart;
		} catch (Exception e) {
			addError("App003", e);
		} finally {
			// Both overlays are switched off and the hands refreshed even if dealing threw, so a
			// failed deal does not leave the layer on screen.
			endAnimation();
			endAbider();
			setRefreshCardPlayer();
		}
	}

	@Override
	public void setLevelApportions() {

		super.setLevelApportions();
		// Input stays off until the dealing thread finishes, where isUseUser is set back to true.
		Global.isUseUser = false;
		BaseCards.levelDraw = BaseCards.LevelDraw.apportions;
		// indexThreadAdd here and indexThreadDisc in the thread's finally go up in pairs, once for
		// each dealing thread started.
		GlobalCards.indexThreadAdd++;
		showInfo();
		Global.act.runOnUiThread(new Runnable() {
			public void run() {
				setLevelApportionsThreed();
			}
		});
	}

	private void setLevelApportionsThreed() {
		// 启动动画线程
		new Thread() {
			public void run() {
				try {
					startApportions();

					nextLevel();
				} finally {
					Global.isUseUser = true;
					GlobalCards.indexThreadDisc++;
				}
			}
		}.start();
	}

	@Override
	public void drawLevel(Canvas canvas) {
		
		super.drawLevel(canvas);
		if (BaseCards.levelDraw != BaseCards.LevelDraw.apportions)
			return;
		try {
			// 画牌
			drawCardPlayer(canvas);
			// 画扩展的绘制
			drawSource(canvas);
		} catch (Exception e) {
			addError("App004", e);
		}
	}

	@Override
	public void onUpEvent(float x, float y) {
		
		super.onUpEvent(x, y);
		if (BaseCards.levelDraw == BaseCards.LevelDraw.apportions) {
			// 主游戏
		}
	}
	/**
	 * These hooks do nothing here; AnimAnimation overrides them to manage its layer and the two
	 * overlay flags.
	 */
	public void clearAnimation() {
		// 清除动画数据
	}
	@Override
	public void startAnimation() {
		// 开始动画
	}
	@Override
	public void endAnimation() {
		// 结束动画
	}
	public void startAbider() {
		// 准备发牌
	}
	public void endAbider() {
		// 发牌之后
	}
	public void moveAnimationCard(Rect[] rect, Bitmap bmp) {
		// 发牌动画
	}
}
