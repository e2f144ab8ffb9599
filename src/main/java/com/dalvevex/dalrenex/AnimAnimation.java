/*
 * Keeps a full-screen ARGB layer, sized to rectMain, on which dealt cards are drawn as they slide
 * from one rectangle to others. Each drawLevel pass overlays that layer, and the back-card image
 * at rectAbider, while their flags are set. The short moveAnimationCard overloads reshape their
 * arguments and pass them to the array form. That form steps every card in a loop on the calling
 * thread and asks for a redraw through drawLevel("Draw037"). startSetting or changeSizeScress must
 * run before any move, since those create the layer.
 */
package com.dalvevex.dalrenex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class AnimAnimation extends AnimApportions {
	public Bitmap bmpAnimation;
	public boolean isAnimation = false;
	// 是否显示发牌堆
	private boolean isAbider = false;

	@Override
	public void startSetting() {
		
		super.startSetting();
		resizeAnimation();
	}
	
	/**
	 * Replaces the layer with a blank bitmap of the current rectMain size, so any frame in
	 * progress is dropped; a zero width or height makes Bitmap.createBitmap throw.
	 */
	private void resizeAnimation(){
		
		bmpAnimation = Bitmap.createBitmap(rectMain.width(), rectMain.height(), Bitmap.Config.ARGB_8888);
	}

	/**
	 * 移动牌
	 * 
	 * @param bmp
	 */
	public void moveAnimationCard(Rect start, Rect end, Rect size, Bitmap bmp) {
		
		moveAnimationCard(start, end, size, bmp, speedAnimationsd());
	}
	
	@Override
	public void moveAnimationCard(Rect start, Rect end, Rect size, Bitmap bmp, int speed) {
		
		super.moveAnimationCard(start, end, size, bmp, speed);
		// A lone target is wrapped in a one-element array so it goes through the same stepping
		// loop as a multi-card deal.
		Rect[] e = new Rect[1];
		e[0] = new Rect(end);
		moveAnimationCard(start, e, size, bmp, speed);
	}
	
	@Override
	public void moveAnimationCard(Rect[] rect, Bitmap bmp) {
		
		super.moveAnimationCard(rect, bmp);
		// Deals from the pile: rectAbider is both the start and the card size, so every card
		// begins on the pile with the pile's dimensions.
		moveAnimationCard(rectAbider, rect, rectAbider, bmp, speedAnimationsd());
	}
	@Override
	public void startAnimation() {
		
		super.startAnimation();
		isAnimation = true;
	}
	@Override
	public void endAnimation() {
		
		super.endAnimation();
		isAnimation = false;
	}
	@Override
	public void startAbider() {
		
		super.startAbider();
		isAbider = true;
	}
	@Override
	public void endAbider() {
		
		super.endAbider();
		isAbider = false;
	}
	/**
	 * 移动牌
	 * 
	 * @param sp开始位置
	 * @param ep结束位置
	 * @param size牌的大小
	 * @param bmp牌的图片
	 * @param speed速度
	 */
	public void moveAnimationCard(Rect sp, Rect[] ep, Rect size, Bitmap bmp, int speed) {
	
		// With animation switched off in Setting, the screen is refreshed once and no frames are
		// produced.
		if(!Setting.isAnimation){
			drawLevel("Draw037");
			return;
		}
		
		try {
			// Only the leading non-null targets are animated: a 13-slot array holding 3 rects
			// followed by nulls gives length 3.
			int length = ep.length;
			for (int i = 0; i < ep.length; i++)
				if (ep[i] == null) {
					length = i;
					break;
				}

			// Per-card motion state: X and Y advance by a fixed step each pass, and end counts
			// every coordinate read that was clamped to its target.
			@SuppressWarnings("unused")
			class AnimaCard {
				int startX = 0, endX = 0, startY = 0, endY = 0;
				int height = 0, width = 0, addHeight = 0, addWidth = 0;
				boolean isAddBootom = false, isAddRight = false;
				int indexX = 0, indexY = 0;
				int end = 0;

				void add() {
					// 前进一步
					indexX++;
					indexY++;
				}

				/**
				 * Gives the position after indexX steps, clamped at endX; e.g. startX 400, endX
				 * 100, addWidth 15: step 20 gives exactly 100, and step 21 gives 85, which is
				 * clamped to 100 and bumps end.
				 */
				int getX() {
					
					int x;
					if (isAddRight == true) {
						x = startX + addWidth * indexX;
						if (x <= endX){
							return x;
						}else {
							end++;
							return endX;
						}
					} else {
						x = startX - addWidth * indexX;
						if (x >= endX){
							return x;
						}else {
							end++;
							return endX;
						}
					}
				}

				int getY() {
					
					int y;
					if (isAddBootom == true) {
						y = startY + addHeight * indexY;
						if (y <= endY){
							return y;
						}else {
							end++;
							return endY;
						}
					} else {
						y = startY - addHeight * indexY;
						if (y >= endY){
							return y;
						}else {
							end++;
							return endY;
						}
					}
				}

				boolean isEnd() {

					// A card is done once more than two clamped reads have piled up, so it has sat
					// on its target for at least one extra pass.
					if (end > 2)
						return true;
					return false;
				}
			}
			// 获得动画 成员
			AnimaCard[] animaCard = new AnimaCard[length];

			for (int k = 0; k < length; k++) {
				// 结束时间随机
				int ends = random.nextInt(15) + 10;
				animaCard[k] = new AnimaCard();
				animaCard[k].startX = sp.left;
				animaCard[k].endX = ep[k].left;
				animaCard[k].startY = sp.top - rectMain.top;
				// The start and target tops are made relative to rectMain.top, because frames are
				// drawn into the rectMain-sized layer.
				animaCard[k].endY = ep[k].top - rectMain.top;
				animaCard[k].height = size.height();
				animaCard[k].width = size.width();
				// 纵向每步位移
				if (animaCard[k].startY > animaCard[k].endY) {
					// Integer division: a 300-pixel rise over 20 steps moves 15 per step, while a
					// distance smaller than ends gives a step of 0.
					animaCard[k].addHeight = (animaCard[k].startY - animaCard[k].endY) / ends;
					animaCard[k].isAddBootom = false;
				} else {
					animaCard[k].addHeight = (animaCard[k].endY - animaCard[k].startY) / ends;
					animaCard[k].isAddBootom = true;
				}
				// 横向每步位移
				if (animaCard[k].startX > animaCard[k].endX) {
					animaCard[k].addWidth = (animaCard[k].startX - animaCard[k].endX) / ends;
					animaCard[k].isAddRight = false;
				} else {
					animaCard[k].addWidth = (animaCard[k].endX - animaCard[k].startX) / ends;
					animaCard[k].isAddRight = true;
				}
			}

			boolean isWhile = true;
			// 帧计数
			int c = -1;

			// ---绘制动画
			while (isWhile && c < 100) {
				c++;

				Canvas canvas = null;
				// 如果达到动画延时
				boolean draw = false;
				// Cards move on every pass but are drawn only on every speed-th pass, so a larger
				// speed draws fewer frames for the same path.
				if (c % speed == 0)
					draw = true;

				if (draw) {
					// 清空动画层
					bmpAnimation.eraseColor(0);
					canvas = new Canvas(bmpAnimation);
				}

				// 设置动画是不是结束
				isWhile = false;

				Rect r;
				for (int i = 0; i < length; i++) {
					animaCard[i].add();
					r = new Rect();
					r.left = animaCard[i].getX();
					r.top = animaCard[i].getY();
					r.right = r.left + animaCard[i].width;
					r.bottom = r.top + animaCard[i].height;
					if (draw) {
						// 画图像
						drawBitmap(canvas, bmp, r);
					}
					if (!animaCard[i].isEnd()) {
						isWhile = true;
					}
				}

				// A pass where every card has finished also triggers a refresh, even when it is
				// not a draw frame.
				if (draw || !isWhile) {
					// 刷新显示
					drawLevel("Draw037");
				}
			}

		} catch (Exception e) {
			addError("App001", e);
		}
	}
	@Override
	public void clearAnimation() {
		
		super.clearAnimation();
		// Blanking the layer stops the last frame of a deal from being overlaid by later drawLevel
		// passes.
		bmpAnimation.eraseColor(0);
	}
	@Override
	public void drawLevel(Canvas canvas) {
		
		super.drawLevel(canvas);
		try {
			// The layer goes over whatever the base classes drew, and the pile image goes on top
			// of it at rectAbider.
			if (isAnimation)
				drawBitmap(canvas, bmpAnimation, rectMain);
			if(isAbider)drawBitmap(canvas, bmpBackCard, rectAbider);

		} catch (Exception e) {
			addError("App002", e);
		}
	}
	@Override
	public void changeSizeScress() {
		
		super.changeSizeScress();
		// The layer must follow size changes because it is created at the size of rectMain.
		resizeAnimation();
	}
}
