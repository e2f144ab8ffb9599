/*
 * Runs the deck-cutting step of a card round: 52 card backs are laid out in a circle inside
 * rectMain and turned one degree per frame until they complete a full turn, and one index from 0
 * to 51 is chosen as indexCut before the game moves on. setLevelCut is the entry point. When
 * Setting.isShowCut is off, a worker thread picks a random index and calls setLevelApportions;
 * otherwise the level switches to cut and threadCut keeps requesting frames while indexCut is -1.
 * Each drawLevel(Canvas) frame advances startLeftCut, lays the circle out again and may make the
 * automatic cut, while onUpEvent turns a tap by the shown player into the cut.
 * GlobalCards.indexThreadAdd is incremented before each worker thread starts, and indexThreadDisc
 * is incremented in that thread's finally block.
 */
package com.dalvevex.dalrenex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbGlobal;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;

public class AnimCut extends AnimDraw {

    /**
     * One entry per card of the 52-card circle. The array is created only in startSetting, so
     * startSetting must run before any layout, draw or resize call.
     */
    private CardCut[] cutDraw;

    private Rect rectMesPleaseSelectCuttingCard;
    private Rect rectCuttingPlayer;
    /**
     * -1 means no card has been chosen yet, and threadCut keeps redrawing while it stays -1.
     * Otherwise it holds the chosen index, 0 to 51, and is set before nextLevel is called.
     */
    public int indexCut = -1;

    /**
     * Angle in degrees of card 0, raised by one per drawn frame until it reaches 360. It also
     * serves as the frame counter that the automatic cut compares against speedAutoCut().
     */
    private int startLeftCut = 0;
    /**
     * Raised on every setLevelCut call and written to the message and process logs.
     */
    public int indexHistoryCut = 0;
    /**
     * Blocks a second tap from being handled while one is still in progress. It is reset in the
     * finally block of onUpEvent on every exit path.
     */
    private boolean isUpEventCut = false;

    /**
     * Holds one card's rotation in whole degrees and its unrotated bounding box.
     */
    private class CardCut {
        public int rotate = 0;
        public Rect rect = new Rect();
    }

    public void drawCard(Canvas canvas, Bitmap bmp, Rect rect) {

    }

    @Override
    public void startSetting() {
        // The two Rects must exist before resizeAnimCut(0), because layout at angle 0 writes into
        // rectMesPleaseSelectCuttingCard.
        super.startSetting();
        indexCut = -1;
        startLeftCut = 0;

        cutDraw = new CardCut[52];
        for (int i = 0; i < cutDraw.length; i++) cutDraw[i] = new CardCut();

        rectMesPleaseSelectCuttingCard = new Rect();
        rectCuttingPlayer = new Rect();

        resizeAnimCut(0);
    }

    @Override
    public void restartSetting() {
        // The circle layout is kept. Only the chosen index and the rotation angle start over, and
        // the per-player resultNow and surmise lists are emptied, with surmise indexed by
        // resultNow's length.
        super.restartSetting();
        indexCut = -1;
        startLeftCut = 0;

        for (int i = 0; i < BaseCards.resultNow.length; i++) {
            BaseCards.resultNow[i].clear();
            BaseCards.surmise[i].clear();
        }
    }

    /**
     * Chooses the layout from the shape of rectMain, so both layouts fit the circle to the shorter
     * side.
     */
    private void resizeAnimCut(int leftAngle) {
        if (Global.isHorizontal(rectMain))
            reloadRectCutHorizontal(leftAngle);
        else
            reloadRectCutVertical(leftAngle);
    }

    /**
     * Card i sits at angle leftAngle plus i times the step: x = sin·radius and top = deltaY −
     * cos·radius, so 0 degrees is top centre and angles grow clockwise. Example with rectMain
     * 900×540 at top 0: the card is 100×100, the radius is 220 and deltaX is 400. At 0 degrees the
     * card spans 400–500 × 0–100; at 90 degrees it starts at left 620, top 220.
     */
    private void reloadRectCutHorizontal(int leftAngle) {
        double width = rectMain.width() / 9;
        double height = (int) (rectMain.height() / 5.4);

        double radius = rectMain.height() / 2 - height / 2;
        double deltaX = rectMain.width() / 2 - width / 2;
        double deltaY = rectMain.height() / 2 - height / 2;

        double rotate = leftAngle;
        for (int i = 0; i < cutDraw.length; i++) {
            double x = Math.sin(Math.toRadians(rotate)) * radius;
            double y = Math.cos(Math.toRadians(rotate)) * radius;
            // The running angle stays a double, so the step's fraction accumulates, but each card
            // stores it truncated to an int.
            cutDraw[i].rotate = (int) rotate;
            cutDraw[i].rect.left = (int) (deltaX + x);
            cutDraw[i].rect.top = (int) (rectMain.top + deltaY - y);
            cutDraw[i].rect.right = (int) (cutDraw[i].rect.left + width);
            cutDraw[i].rect.bottom = (int) (cutDraw[i].rect.top + height);

            // roughly 360 degrees spread over the 52 cards
            rotate += 6.92307692307692;
        }

        // The prompt square is rebuilt only at angle 0, from startSetting or changeSizeScress, so
        // the per-frame rotation leaves it fixed. In the 900×540 example it spans top 100 to
        // bottom 440, 340 high, giving left 280 and right 620.
        if (leftAngle == 0) {
            double x = rectMain.width() / 2;
            rectMesPleaseSelectCuttingCard.top = (int) (rectMain.top + height);
            rectMesPleaseSelectCuttingCard.bottom = (int) (rectMain.bottom - height);
            rectMesPleaseSelectCuttingCard.left = (int) (x - rectMesPleaseSelectCuttingCard.height() / 2);
            rectMesPleaseSelectCuttingCard.right = (int) (x + rectMesPleaseSelectCuttingCard.height() / 2);
        }

        // A new Rect is built from the prompt square on every call, with inflateRect given minus a
        // third of the width and then minus a quarter of the height.
        rectCuttingPlayer = new Rect(rectMesPleaseSelectCuttingCard);
        inflateRect(rectCuttingPlayer, rectCuttingPlayer.width() / -3);
        inflateRect(rectCuttingPlayer, 0, rectCuttingPlayer.height() / -4);
    }

    /**
     * Mirrors the horizontal layout for tall screens. Card width and height swap their divisors,
     * the radius comes from the width, and the prompt square is inset by one card width and
     * centred vertically.
     */
    private void reloadRectCutVertical(int leftAngle) {
        double width = rectMain.width() / 5.4;
        double height = rectMain.height() / 9;

        double radius = rectMain.width() / 2 - width / 2;
        double deltaX = rectMain.width() / 2 - width / 2;
        double deltaY = rectMain.height() / 2 - height / 2;

        double rotate = leftAngle;
        for (int i = 0; i < cutDraw.length; i++) {
            double x = Math.sin(Math.toRadians(rotate)) * radius;
            double y = Math.cos(Math.toRadians(rotate)) * radius;
            cutDraw[i].rotate = (int) rotate;
            cutDraw[i].rect.left = (int) (deltaX + x);
            cutDraw[i].rect.top = (int) (rectMain.top + deltaY - y);
            cutDraw[i].rect.right = (int) (cutDraw[i].rect.left + width);
            cutDraw[i].rect.bottom = (int) (cutDraw[i].rect.top + height);

            // roughly 360 degrees spread over the 52 cards
            rotate += 6.92307692307692;
        }

        if (leftAngle == 0) {
            double y = rectMain.top + rectMain.height() / 2;
            rectMesPleaseSelectCuttingCard.left = (int) (rectMain.left + width);
            rectMesPleaseSelectCuttingCard.right = (int) (rectMain.right - width);
            rectMesPleaseSelectCuttingCard.top = (int) (y - rectMesPleaseSelectCuttingCard.width() / 2);
            rectMesPleaseSelectCuttingCard.bottom = (int) (y + rectMesPleaseSelectCuttingCard.width() / 2);
        }

        rectCuttingPlayer = new Rect(rectMesPleaseSelectCuttingCard);
        inflateRect(rectCuttingPlayer, rectCuttingPlayer.width() / -3);
        inflateRect(rectCuttingPlayer, 0, rectCuttingPlayer.height() / -4);
    }

    @Override
    public void setLevelCut() {
        super.setLevelCut();
        indexHistoryCut++;
        addMes("------setLevelCut: " + Integer.toString(indexHistoryCut));
        addProcess("------setLevelCut: " + Integer.toString(indexHistoryCut));

        setViewAds(true, false);

        if (!Setting.isShowCut) {
            threadNotCut();
        } else {
            addProcess("setLevelCut: Not Auto");
            BaseCards.levelDraw = BaseCards.LevelDraw.cut;
            syncSocket("y08");
            threadCut();
        }
    }

    /**
     * When ArbGlobal.isRunThread() reports true, starting the worker is posted through
     * runOnUiThread; otherwise it starts at once. Either way indexThreadAdd has already been
     * counted.
     */
    private void threadNotCut() {
        indexCut = -1;
        GlobalCards.indexThreadAdd++;

        if (ArbGlobal.isRunThread()) {
            GlobalCards.addMes("------threadNotCut: In Threed");
            Global.act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    threadNotCut2();
                }
            });
        } else {
            GlobalCards.addMes("------threadNotCut: Out Threed");
            threadNotCut2();
        }
    }

    private void threadNotCut2() {
        new Thread() {
            @Override
            public void run() {
                try {
                    drawLevel("Draw088");

                    // The random index can be any of the 52 cards and is set before
                    // setLevelApportions runs.
                    indexCut = random.nextInt(cutDraw.length);
                    addProcess("indexCutAuto: " + Integer.toString(indexCut));

                    soundCardDeal();//sound

                    drawLevel("Draw089");

                    setLevelApportions();
                } catch (Exception e) {
                    addError("App094", e);
                } finally {
                    // Runs even when the worker fails, so each indexThreadAdd from threadNotCut is
                    // matched.
                    GlobalCards.indexThreadDisc++;
                }
            }
        }.start();
    }

    public void threadCut() {
        indexCut = -1;
        GlobalCards.indexThreadAdd++;
        new Thread() {
            @Override
            public void run() {
                try {
                    // The loop ends only once levelDraw leaves cut. While indexCut is still -1,
                    // each pass requests another frame.
                    while (BaseCards.levelDraw == BaseCards.LevelDraw.cut) {
                        if (indexCut == -1) {
                            drawLevel("Draw025");
                        }
                    }
                } finally {
                    GlobalCards.indexThreadDisc++;
                }
            }
        }.start();
    }

    @Override
    public void drawLevel(Canvas canvas) {
        super.drawLevel(canvas);
        if (BaseCards.levelDraw != BaseCards.LevelDraw.cut)
            return;
        try {
            // A fresh random card is picked every frame. It is highlighted only when the cutting
            // player is not the shown player, so the highlight jumps around until a cut is made.
            int i, indexCutAuto = random.nextInt(cutDraw.length);

            // Once the angle reaches 360 the circle stops turning and the card rects stay as they
            // are.
            if (startLeftCut != 360) {
                startLeftCut++;
                resizeAnimCut(startLeftCut);
            }

            drawBitmap(canvas, bmpMesPleaseSelectCuttingCard, rectMesPleaseSelectCuttingCard);
            drawText(canvas, rectCuttingPlayer, BaseCards.text1(BaseCards.dec(Global.playerPart)), 2);

            // Cards are drawn from index 51 down to 0, so card 0 is painted last and ends up on
            // top.
            for (i = cutDraw.length - 1; i >= 0; i--) {
                drawRotateBmp(canvas, bmpBackCard, cutDraw[i].rect, cutDraw[i].rotate, true);
                if (i == indexCutAuto && BaseCards.dec(GlobalCards.playerPart) != GlobalCards.playerShow)
                    drawRotateBmp(canvas, bmpBackSelect, cutDraw[i].rect, cutDraw[i].rotate, true);
            }

            // The auto cut fires only on the frame where startLeftCut equals speedAutoCut(), or the
            // first frame when that is 0 (startLeftCut is at least 1 here). It needs no contact
            // (clientGames.isContact false) and the cutting player must auto-play.
            if (!clientGames.isContact && startLeftCut == Math.max(1, speedAutoCut()) &&
                    isAutoPlay(BaseCards.dec(GlobalCards.playerPart))) {
                // The automatic cut takes the same card that was highlighted in this frame.
                indexCut = indexCutAuto;
                nextLevel();
            }
        } catch (Exception e) {
            addError("App097", e);
        }
    }

    @Override
    public void onUpEvent(float x, float y) {
        super.onUpEvent(x, y);
        if (BaseCards.levelDraw != BaseCards.LevelDraw.cut)
            return;
        if (isUpEventCut)
            return;
        else
            isUpEventCut = true;

        try {
            int i;
            // Only the shown player may cut by tapping. The early return still runs finally and
            // clears isUpEventCut.
            if (BaseCards.dec(GlobalCards.playerPart) != Global.playerShow)
                return;

            // The first card, scanning from 51 down, whose rect contains the tap is taken. If
            // clientGames.setIndexCut returns true, no local change is made.
            for (i = cutDraw.length - 1; i >= 0; i--) {
                if (Global.checkRect(cutDraw[i].rect, x, y)) {
                    if (!clientGames.setIndexCut(i)) {
                        indexCut = i;
                        nextLevel();
                    }
                    return;
                }
            }

            // A tap that misses every card still cuts, using a random index.
            int indexCutAuto = random.nextInt(cutDraw.length);
            if (!clientGames.setIndexCut(indexCutAuto)) {
                indexCut = indexCutAuto;
                nextLevel();
            }
        } catch (Exception e) {
            addError("App011", e);
        } finally {
            isUpEventCut = false;
        }
    }

    @Override
    public void changeSizeScress() {
        super.changeSizeScress();

        // This lays the cards out again at angle 0 and rebuilds the prompt square. startLeftCut
        // keeps its value, so below 360 the next frame resumes at startLeftCut + 1.
        resizeAnimCut(0);
    }
}
