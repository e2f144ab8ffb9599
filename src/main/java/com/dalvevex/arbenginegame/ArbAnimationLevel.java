/*
 * Draws the end-of-level overlays (pause, level cleared, failed or tied, and winner) onto the
 * shared ArbGlobalGame.bmpDraw bitmap, and routes taps on their buttons. Each of the four drawing
 * methods is synchronized and gated on ArbGlobalGame.isShowLevel; three are also gated on
 * isUseUser. Each clears isUseUser, sets isShowLevel, and then paints in stages on a new thread
 * whose finally block sets isUseUser back to true. The button rectangles a screen paints are kept
 * in fields and read by clickMenuLevel, which dispatches to handlers that clear isShowLevel so
 * another overlay can open. mathStarLevel turns the level's score and time into a star count from
 * 1 to 3, which the cleared screen draws and clickGameNext saves.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import arb.mhm.arbadmob.ArbTypeGameAdmob;
import arb.mhm.arbstandard.ArbDeveloper;
import arb.mhm.arbstandard.ArbGlobal;
import arb.mhm.arbstandard.R;

/**
 * Builds on ArbAnimationDraw, whose drawing helpers, sound and music calls, ad visibility,
 * rectMain, holdLevel and pause flags are used throughout.
 */
public class ArbAnimationLevel extends ArbAnimationDraw {
    /**
     * These are the hit areas of the last overlay's buttons and title, read by clickMenuLevel. The
     * pause, cleared and failed overlays assign an empty Rect(0, 0, 0, 0) to each of Next and Play
     * that they do not draw.
     */
    private Rect rectLevelMenu;
    private Rect rectLevelMes;
    private Rect rectLevelNext;
    private Rect rectLevelPlay;
    private Rect rectLevelReplay;

    /**
     * Sets ArbGlobalGame.starLevel from scoreLevel and timeLevel. Per-level thresholds are used
     * when they exist; otherwise the global ArbTypeGame thresholds are used, with a one-star bonus
     * on early levels.
     */
    public void mathStarLevel() {
        try {
            // Logs the inputs, and later the stored thresholds, through addMes before deciding.
            ArbGlobalGame.addMes("levelIndex: " + Integer.toString(ArbGlobalGame.levelIndex));
            ArbGlobalGame.addMes("timeLevel: " + Integer.toString(ArbGlobalGame.timeLevel));
            ArbGlobalGame.addMes("scoreLevel: " + Integer.toString(ArbGlobalGame.scoreLevel));
            // Starts at one star, which is kept whenever neither the two-star nor the three-star
            // condition holds.
            ArbGlobalGame.starLevel = 1;
            // The per-level table is used only when it exists and reaches levelIndex. levelIndex
            // is treated as 1-based, so level 1 reads entry 0.
            if (ArbTypeGame.scoreLevel != null && ArbTypeGame.scoreLevel.length >= ArbGlobalGame.levelIndex) {
                if (ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1] != null) {
                    ArbGlobalGame.addMes("Memory_time2: " + Integer.toString(ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].time2));
                    ArbGlobalGame.addMes("Memory_time3: " + Integer.toString(ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].time3));
                    ArbGlobalGame.addMes("Memory_score2: " + Integer.toString(ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].score2));
                    ArbGlobalGame.addMes("Memory_score3: " + Integer.toString(ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].score3));
                    // Three stars when the score is above score3 or the time is below time3;
                    // otherwise two stars when the score is above score2 or the time is below
                    // time2. Example with score3=500, time3=30, score2=200, time2=60: a score of
                    // 600 gives 3 stars; a score of 300 at time 45 gives 2; a score of 100 at time
                    // 90 stays at 1.
                    if (ArbGlobalGame.scoreLevel <= ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].score3 &&
                            ArbGlobalGame.timeLevel >= ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].time3) {
                        if (ArbGlobalGame.scoreLevel > ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].score2 ||
                                ArbGlobalGame.timeLevel < ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].time2) {
                            ArbGlobalGame.starLevel = 2;
                        }
                    } else {
                        ArbGlobalGame.starLevel = 3;
                    }
                    // Returning here skips both the global thresholds and the early-level bonus
                    // below. Stored per-level results are never raised.
                    return;
                }
            }
            // The same rule as above, using the global scoreLevel3/timeLevel3 and
            // scoreLevel2/timeLevel2 values.
            if (ArbGlobalGame.scoreLevel <= ArbTypeGame.scoreLevel3 &&
                    ArbGlobalGame.timeLevel >= ArbTypeGame.timeLevel3) {
                if (ArbGlobalGame.scoreLevel > ArbTypeGame.scoreLevel2 ||
                        ArbGlobalGame.timeLevel < ArbTypeGame.timeLevel2) {
                    ArbGlobalGame.starLevel = 2;
                }
            } else {
                ArbGlobalGame.starLevel = 3;
            }
            // Levels 1 to 9 get one extra star, up to the cap of 3. A level-5 result of 1 becomes
            // 2, and a result of 2 becomes 3. Level 10 and above keep the computed value.
            if (ArbGlobalGame.starLevel < 3) {
                if (ArbGlobalGame.levelIndex < 10) {
                    ArbGlobalGame.starLevel++;
                }
            }
        } catch (Exception e) {
            // The exception is logged under Engine054 and not rethrown. starLevel keeps whatever
            // value was assigned before the failure.
            ArbGlobalGame.addError("Engine054", e);
        }
    }

    /**
     * Empty body in this class. clickGameReplay calls it with holdLevel, and clickGameNext calls
     * it with the next level, both with isRestart false.
     */
    public void setLevel(int level, boolean isRestart) {

    }

    /**
     * Empty body in this class. Each show method calls it after setting the flags and before
     * starting its drawing thread.
     */
    public void restartInfo() {

    }

    /**
     * Paints the pause overlay: title, label, Menu/Replay/Play buttons and three empty stars.
     * Unlike the other overlays, it can be aborted part way by setting isStopPauseScoreLevel.
     */
    public synchronized void pauseScoreLevel(final boolean isUseDraw) {
        // Returns silently if an overlay is already up or input is already blocked, so two
        // overlays never draw over each other.
        if (ArbGlobalGame.isShowLevel) return;
        if (!ArbGlobalGame.isUseUser) return;
        ArbGlobalGame.isUseUser = false;
        ArbGlobalGame.isShowLevel = true;
        // The stop flag is cleared here, so only a stop request made after this call aborts
        // drawing. The thread checks the flag between stages.
        isStopPauseScoreLevel = false;
        isShowPauseScoreLevel = true;
        addMes("pauseScoreLevel");
        restartInfo();
        new Thread() {
            public void run() {
                try {
                    // Waits 100 ms, then calls waitRefreshDraw, before touching bmpDraw.
                    ArbGlobal.sleepThread(100);
                    waitRefreshDraw();
                    if (isStopPauseScoreLevel) return;
                    // Ads are hidden only in the InPlay ad mode. clickGamePlay shows them again in
                    // that same mode.
                    if (ArbTypeGame.typeAdmob == ArbTypeGameAdmob.TypeAdmob.InPlay) setVisibilityAds(false);
                    pauseMusic();
                    Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
                    Rect rectPanel = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                    ArbGlobalGame.mag.draw(100, "ArbDraw0010");
                    if (isStopPauseScoreLevel) return;

                    // The panel is the middle third of the width when horizontal and the middle
                    // three fifths when vertical. For width 1200 horizontal, the margin is 400 and
                    // the panel spans 400..800. For width 1000 vertical, the margin is 200 and the
                    // panel spans 200..800.
                    if (ArbGlobalGame.isHorizontal(rectMain)) {
                        int margin = canvas.getWidth() / 3;
                        rectPanel.left += margin;
                        rectPanel.right = canvas.getWidth() - margin;
                    } else {
                        int margin = canvas.getWidth() / 5;
                        rectPanel.left += margin;
                        rectPanel.right = canvas.getWidth() - margin;
                    }
                    // The panel width sets the sizes of both the buttons and the stars.
                    int rectWidth = rectPanel.width();
                    Paint paint = new Paint();
                    paint.setColor(ArbTypeGame.levelBackground);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    canvas.drawRect(rectPanel, paint);
                    ArbGlobalGame.mag.draw("ArbDraw0069");
                    if (isStopPauseScoreLevel) return;

                    // The height is split into four bands: the title ends at the first, the stars
                    // sit at the bottom of the second, the label sits in the third, and the
                    // buttons fill the fourth.
                    int bandHeight = canvas.getHeight() / 4;
                    // A band one third of bandHeight high, ending a quarter of the height down. For
                    // height 1600, bandHeight = 400 and the title spans 267..400, inset by a tenth of
                    // the panel width.
                    Rect rectMes = new Rect(rectPanel.left + rectPanel.width() / 10, rectPanel.top + bandHeight - bandHeight / 3,
                            rectPanel.right - rectPanel.width() / 10, rectPanel.top + bandHeight);
                    drawText(canvas, rectMes, R.string.arb_level_pause, 1);
                    // The title area is stored so that clickMenuLevel can treat a tap on it as a
                    // request for the message view.
                    rectLevelMes = new Rect(rectMes);
                    ArbGlobalGame.mag.draw(100, "ArbDraw0011");
                    if (isStopPauseScoreLevel) return;

                    // The label band is the third quarter of the height, inset by a sixth of the
                    // panel width on each side.
                    Rect rectTop = new Rect(rectPanel.left + rectPanel.width() / 6, rectPanel.bottom - (bandHeight * 2),
                            rectPanel.right - rectPanel.width() / 6, rectPanel.bottom - bandHeight);
                    // For bandHeight = 400 the band 800..1200 narrows to 1000..1100.
                    rectTop.top += bandHeight / 4 * 2;
                    rectTop.bottom -= bandHeight / 4;
                    drawText(canvas, rectTop, R.string.arb_pause, 1);
                    ArbGlobalGame.mag.draw(100, "ArbDraw0010");
                    if (isStopPauseScoreLevel) return;

                    int labelHeight = rectTop.height();
                    rectTop.bottom = rectTop.top - labelHeight / 3;
                    rectTop.top = rectTop.bottom - labelHeight;

                    Rect rectBot = new Rect(rectPanel.left, rectPanel.bottom - bandHeight, rectPanel.right, rectPanel.bottom);
                    // Square buttons of side buttonSide with gaps of buttonGap, starting one gap in. For
                    // a 400-wide panel, buttonSide=100 and buttonGap=25, giving slots 25..125,
                    // 150..250 and 275..375 with a 25 margin on each side.
                    int buttonSide = rectWidth / 4;
                    int buttonGap = buttonSide / 4;
                    //Рисуем кнопку 'Menu'
                    Rect rectButton = new Rect(rectBot.left, rectBot.top, rectBot.left + buttonSide, rectBot.top + buttonSide);
                    // Moves the first button one gap in from the panel's left edge.
                    rectButton.left = rectButton.left + buttonGap;
                    rectButton.right = rectButton.right + buttonGap;
                    drawBitmap(canvas, ArbGlobalGame.mag.getLevelMenuBmp(), rectButton);
                    // A copy is stored because rectButton itself keeps moving to the next slot.
                    rectLevelMenu = new Rect(rectButton);
                    ArbGlobalGame.mag.draw("ArbDraw0070");
                    //Рисуем кнопку 'Replay'
                    rectButton.left = rectButton.left + buttonSide + buttonGap;
                    rectButton.right = rectButton.right + buttonSide + buttonGap;
                    drawBitmap(canvas, ArbGlobalGame.mag.getLevelReplayBmp(), rectButton);
                    rectLevelReplay = new Rect(rectButton);
                    ArbGlobalGame.mag.draw("ArbDraw0071");
                    //Рисуем кнопку 'Play'
                    rectButton.left = rectButton.left + buttonSide + buttonGap;
                    rectButton.right = rectButton.right + buttonSide + buttonGap;
                    drawBitmap(canvas, ArbGlobalGame.mag.getLevelPlayBmp(), rectButton);
                    rectLevelPlay = new Rect(rectButton);
                    ArbGlobalGame.mag.draw(100, "ArbDraw0019");
                    if (isStopPauseScoreLevel) return;

                    // No Next button on the pause screen, so its hit area is emptied.
                    rectLevelNext = new Rect(0, 0, 0, 0);
                    rectBot = new Rect(rectPanel.left, rectPanel.top + bandHeight, rectPanel.right, rectPanel.top + (bandHeight * 2));
                    // rectWidth / 4 / 4 equals the star side divided by 4; on a 400-wide panel
                    // that is 16 from the 100 side.
                    int starGap = rectWidth / 4 / 4;
                    // The star row sits at the bottom of the second quarter. The first and third
                    // stars are shifted down by starGap and the middle one is not, so the middle star
                    // stands higher.
                    Rect rectStar = new Rect(rectBot.left, rectBot.bottom - rectWidth / 4, rectBot.left + rectWidth / 4, rectBot.bottom);
                    // The first star is moved one gap in from the left and one gap down.
                    rectStar.left = rectStar.left + starGap;
                    rectStar.right = rectStar.right + starGap;
                    rectStar.top = rectStar.top + starGap;
                    rectStar.bottom = rectStar.bottom + starGap;
                    // The pause screen shows all three stars empty.
                    drawBitmap(canvas, ArbGlobalGame.mag.getStarFalseBmp(), rectStar);
                    ArbGlobalGame.mag.draw(10, "ArbDraw0014");
                    // The second star moves right by one star plus one gap and back up by starGap.
                    rectStar.left = rectStar.left + rectWidth / 4 + starGap;
                    rectStar.right = rectStar.right + rectWidth / 4 + starGap;
                    rectStar.top = rectStar.top - starGap;
                    rectStar.bottom = rectStar.bottom - starGap;
                    drawBitmap(canvas, ArbGlobalGame.mag.getStarFalseBmp(), rectStar);
                    ArbGlobalGame.mag.draw(10, "ArbDraw0015");
                    // The third star moves right by the same step and down again, level with the
                    // first.
                    rectStar.left = rectStar.left + rectWidth / 4 + starGap;
                    rectStar.right = rectStar.right + rectWidth / 4 + starGap;
                    rectStar.top = rectStar.top + starGap;
                    rectStar.bottom = rectStar.bottom + starGap;
                    drawBitmap(canvas, ArbGlobalGame.mag.getStarFalseBmp(), rectStar);
                    ArbGlobalGame.mag.draw(10, "ArbDraw0016");
                    if (isStopPauseScoreLevel) return;

                    // Called after the overlay is fully drawn, when no stop request has aborted
                    // it.
                    ArbSettingGame.setScoreBest();

                    // The request is posted through runOnUiThread, because this code runs on a
                    // worker thread and act's view work has to run on the Android UI thread.
                    if (isUseDraw) {
                        if (isStopPauseScoreLevel) return;
                        ArbGlobalGame.act.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    ArbGlobalGame.act.onPauseView();
                                } catch (Exception e) {
                                    ArbGlobalGame.addError("Engine208", e);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    addError("Engine077", e);
                } finally {
                    // This runs on every exit, including the early returns after a stop request,
                    // so input and both pause flags are always restored. isShowLevel is left true
                    // until a click handler clears it.
                    ArbGlobalGame.isUseUser = true;
                    isStopPauseScoreLevel = false;
                    isShowPauseScoreLevel = false;
                }
            }
        }.start();
    }

    /**
     * Shows the cleared screen with Replay and Next buttons.
     */
    public void showNextLevel() {
        showNextLevel(true);
    }

    /**
     * Paints the level-cleared overlay: title, a counting score, stars from mathStarLevel, then
     * Menu plus either Replay and Next, or Replay alone in the last slot.
     */
    public synchronized void showNextLevel(final boolean useNext) {
        if (ArbGlobalGame.isShowLevel) return;
        if (!ArbGlobalGame.isUseUser) return;
        ArbGlobalGame.isUseUser = false;
        ArbGlobalGame.isShowLevel = true;
        addMes("showNextLevel");
        // The sound starts before the drawing thread, so it plays while the overlay is being
        // built.
        soundLevelPassed();
        restartInfo();
        new Thread() {
            public void run() {
                try {
                    ArbGlobal.sleepThread(100);
                    waitRefreshDraw();
                    if (ArbTypeGame.typeAdmob == ArbTypeGameAdmob.TypeAdmob.InPlay) setVisibilityAds(false);
                    pauseMusic();
                    // Must run before the stars are drawn below, which read starLevel.
                    mathStarLevel();
                    Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
                    Rect rectPanel = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                    ArbGlobalGame.mag.draw(200, "ArbDraw0020");
                    if (ArbGlobalGame.isHorizontal(rectMain)) {
                        int margin = canvas.getWidth() / 3;
                        rectPanel.left += margin;
                        rectPanel.right = canvas.getWidth() - margin;
                    } else {
                        int margin = canvas.getWidth() / 5;
                        rectPanel.left += margin;
                        rectPanel.right = canvas.getWidth() - margin;
                    }
                    int rectWidth = rectPanel.width();
                    Paint paint = new Paint();
                    paint.setColor(ArbTypeGame.levelBackground);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    canvas.drawRect(rectPanel, paint);
                    ArbGlobalGame.mag.draw("ArbDraw0070");
                    // The same four-band layout as the pause screen.
                    int bandHeight = canvas.getHeight() / 4;
                    Rect rectMes = new Rect(rectPanel.left + rectPanel.width() / 10, rectPanel.top + bandHeight - bandHeight / 3,
                            rectPanel.right - rectPanel.width() / 10, rectPanel.top + bandHeight);
                    drawText(canvas, rectMes, R.string.arb_level_cleared, 1);
                    rectLevelMes = new Rect(rectMes);
                    ArbGlobalGame.mag.draw(200, "ArbDraw0021");
                    // The label band in the third quarter is narrowed as on the pause screen; for
                    // height 1600 it spans 1000..1100.
                    Rect rectLabel = new Rect(rectPanel.left + rectPanel.width() / 6, rectPanel.bottom - (bandHeight * 2),
                            rectPanel.right - rectPanel.width() / 6, rectPanel.bottom - bandHeight);
                    rectLabel.top += bandHeight / 4 * 2;
                    rectLabel.bottom -= bandHeight / 4;
                    // The high-score label is drawn on every cleared screen, whatever the score.
                    drawText(canvas, rectLabel, R.string.arb_new_highscore, 1);
                    ArbGlobalGame.mag.draw(200, "ArbDraw0020");
                    // Moves the rect to sit above the label, one label height tall with a
                    // third-height gap. From 1000..1100 with labelHeight 100, the bottom becomes
                    // 967 and the top 867; that area becomes rectScore.
                    int labelHeight = rectLabel.height();
                    rectLabel.bottom = rectLabel.top - labelHeight / 3;
                    rectLabel.top = rectLabel.bottom - labelHeight;
                    Rect rectScore = new Rect(rectLabel);
                    Rect rectBot = new Rect(rectPanel.left, rectPanel.bottom - bandHeight, rectPanel.right, rectPanel.bottom);
                    int buttonSide = rectWidth / 4;
                    int buttonGap = buttonSide / 4;
                    // The first button slot is computed here but drawn only after the stars and
                    // ads.
                    Rect rectButton = new Rect(rectBot.left, rectBot.top, rectBot.left + buttonSide, rectBot.top + buttonSide);
                    rectButton.left = rectButton.left + buttonGap;
                    rectButton.right = rectButton.right + buttonGap;
                    rectLevelPlay = new Rect(0, 0, 0, 0);
                    int scoreWidth = rectScore.width();
                    // The score area is narrowed by a sixth of its own width on each side. A
                    // 600-wide rect becomes 100..500 relative to its left edge.
                    rectScore.left = rectScore.left + scoreWidth / 6;
                    rectScore.right = rectScore.right - scoreWidth / 6;
                    int scoreStep = ArbGlobalGame.scoreLevel / 25;
                    // The score counts up in about 25 frames. With scoreLevel 1000, scoreStep is 40
                    // and frames are drawn at 40, 80 … 1000. With 1010, the i == scoreLevel test adds
                    // a 26th frame at 1010. A score below 25 gives scoreStep = 0, and the guard skips
                    // the counter so the modulo never divides by zero.
                    if (scoreStep != 0) for (int i = 1; i <= ArbGlobalGame.scoreLevel; i++) {
                        if (i % scoreStep == 0 || i == ArbGlobalGame.scoreLevel) {
                            // Each frame repaints the background over the previous number before
                            // drawing the next value.
                            Paint paint1 = new Paint();
                            paint1.setColor(ArbTypeGame.levelBackground);
                            paint1.setStyle(Paint.Style.FILL_AND_STROKE);
                            canvas.drawRect(rectScore, paint1);
                            drawText(canvas, rectScore, "", i, 4, 1);
                            ArbGlobalGame.mag.draw(10, "ArbDraw0028");
                        }
                    }
                    // Drawn into the same rectScore after the counter, so a non-empty textLevelNext
                    // replaces the final score on screen.
                    if (!ArbGlobalGame.textLevelNext.equals("")) {
                        Paint paint1 = new Paint();
                        paint1.setColor(ArbTypeGame.levelBackground);
                        paint1.setStyle(Paint.Style.FILL_AND_STROKE);
                        canvas.drawRect(rectScore, paint1);
                        drawText(canvas, rectScore, ArbGlobalGame.textLevelNext, 1);
                        ArbGlobalGame.mag.draw(250, "ArbDraw0023");
                    }
                    // The star row is built the same way as on the pause screen, with the first
                    // and third stars lower than the middle one.
                    Rect rectStarBand = new Rect(rectPanel.left, rectPanel.top + bandHeight, rectPanel.right, rectPanel.top + (bandHeight * 2));
                    int starSide = rectWidth / 4;
                    int starGap = starSide / 4;
                    Rect rectStar = new Rect(rectStarBand.left, rectStarBand.bottom - starSide, rectStarBand.left + starSide, rectStarBand.bottom);
                    rectStar.left = rectStar.left + starGap;
                    rectStar.right = rectStar.right + starGap;
                    rectStar.top = rectStar.top + starGap;
                    rectStar.bottom = rectStar.bottom + starGap;
                    // The first star is always filled on this screen.
                    drawBitmap(canvas, ArbGlobalGame.mag.getStarTrueBmp(), rectStar);
                    ArbGlobalGame.mag.draw(250, "ArbDraw0024");
                    rectStar.left = rectStar.left + starSide + starGap;
                    rectStar.right = rectStar.right + starSide + starGap;
                    rectStar.top = rectStar.top - starGap;
                    rectStar.bottom = rectStar.bottom - starGap;
                    // The middle star is filled for two or more stars; the third star only for
                    // three.
                    if (ArbGlobalGame.starLevel >= 2)
                        drawBitmap(canvas, ArbGlobalGame.mag.getStarTrueBmp(), rectStar);
                    else drawBitmap(canvas, ArbGlobalGame.mag.getStarFalseBmp(), rectStar);
                    ArbGlobalGame.mag.draw(250, "ArbDraw0025");
                    rectStar.left = rectStar.left + starSide + starGap;
                    rectStar.right = rectStar.right + starSide + starGap;
                    rectStar.top = rectStar.top + starGap;
                    rectStar.bottom = rectStar.bottom + starGap;
                    if (ArbGlobalGame.starLevel >= 3)
                        drawBitmap(canvas, ArbGlobalGame.mag.getStarTrueBmp(), rectStar);
                    else drawBitmap(canvas, ArbGlobalGame.mag.getStarFalseBmp(), rectStar);
                    ArbGlobalGame.mag.draw(250, "ArbDraw0026");
                    // Ads are shown after the stars and before the buttons appear.
                    showAds("Next");
                    ArbGlobalGame.mag.draw(1000, "ArbDraw0027");

                    drawBitmap(canvas, ArbGlobalGame.mag.getLevelMenuBmp(), rectButton);
                    rectLevelMenu = new Rect(rectButton);
                    ArbGlobalGame.mag.draw("ArbDraw0073");
                    //Рисуем кнопку 'Replay'
                    if (useNext) {
                        rectButton.left = rectButton.left + buttonSide + buttonGap;
                        rectButton.right = rectButton.right + buttonSide + buttonGap;
                        drawBitmap(canvas, ArbGlobalGame.mag.getLevelReplayBmp(), rectButton);
                        rectLevelReplay = new Rect(rectButton);
                        ArbGlobalGame.mag.draw("ArbDraw0074");
                        //Рисуем кнопку 'Next'
                        rectButton.left = rectButton.left + buttonSide + buttonGap;
                        rectButton.right = rectButton.right + buttonSide + buttonGap;
                        drawBitmap(canvas, ArbGlobalGame.mag.getLevelNextBmp(), rectButton);
                        rectLevelNext = new Rect(rectButton);
                        rectLevelPlay = new Rect(0, 0, 0, 0);
                    } else {
                        // Without useNext, the button skips two slots, so Replay lands in the
                        // third slot, and both Next and Play are emptied.
                        rectButton.left = rectButton.left + buttonSide + buttonGap;
                        rectButton.right = rectButton.right + buttonSide + buttonGap;
                        rectButton.left = rectButton.left + buttonSide + buttonGap;
                        rectButton.right = rectButton.right + buttonSide + buttonGap;
                        drawBitmap(canvas, ArbGlobalGame.mag.getLevelReplayBmp(), rectButton);
                        rectLevelReplay = new Rect(rectButton);
                        rectLevelPlay = new Rect(0, 0, 0, 0);
                        rectLevelNext = new Rect(0, 0, 0, 0);
                    }
                    ArbGlobalGame.mag.draw(200, "ArbDraw0029");

                    // Runs only when nothing above threw.
                    ArbSettingGame.setScoreBest();
                } catch (Exception e) {
                    addError("Engine364", e);
                } finally {
                    // Only input is restored here. isShowLevel stays true until showMenu or one of
                    // the click handlers clears it.
                    ArbGlobalGame.isUseUser = true;
                }
            }
        }.start();
    }

    /**
     * Reuses the failed screen with the localized tied text.
     */
    public void showTiedLevel() {
        showFailedLevel(ArbGlobalGame.act.getString(R.string.arb_level_tied));
    }

    /**
     * Reuses the failed screen with the localized lose text.
     */
    public void showFailedLevel() {
        showFailedLevel(ArbGlobalGame.act.getString(R.string.arb_level_you_lose));
    }

    /**
     * Paints the failed or tied overlay: name as both title and label, three empty stars, Menu in
     * the first slot and Replay in the third.
     */
    public synchronized void showFailedLevel(final String name) {
        if (ArbGlobalGame.isShowLevel) return;
        if (!ArbGlobalGame.isUseUser) return;
        ArbGlobalGame.isUseUser = false;
        ArbGlobalGame.isShowLevel = true;
        addMes("showFailedLevel");
        // The failed sound plays before the thread starts. No star calculation is done on this
        // screen.
        soundLevelFailed();
        restartInfo();
        new Thread() {
            public void run() {
                try {
                    ArbGlobal.sleepThread(100);
                    waitRefreshDraw();
                    if (ArbTypeGame.typeAdmob == ArbTypeGameAdmob.TypeAdmob.InPlay) setVisibilityAds(false);
                    pauseMusic();
                    Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
                    Rect rectPanel = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                    ArbGlobalGame.mag.draw(200, "ArbDraw0030");
                    if (ArbGlobalGame.isHorizontal(rectMain)) {
                        int margin = canvas.getWidth() / 3;
                        rectPanel.left += margin;
                        rectPanel.right = canvas.getWidth() - margin;
                    } else {
                        int margin = canvas.getWidth() / 5;
                        rectPanel.left += margin;
                        rectPanel.right = canvas.getWidth() - margin;
                    }
                    int rectWidth = rectPanel.width();
                    Paint paint = new Paint();
                    paint.setColor(ArbTypeGame.levelBackground);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    canvas.drawRect(rectPanel, paint);
                    ArbGlobalGame.mag.draw("ArbDraw0075");
                    int bandHeight = canvas.getHeight() / 4;
                    Rect rectMes = new Rect(rectPanel.left + rectPanel.width() / 10, rectPanel.top + bandHeight - bandHeight / 3,
                            rectPanel.right - rectPanel.width() / 10, rectPanel.top + bandHeight);
                    // The same name string is drawn in the title area and again in the label band
                    // below.
                    drawText(canvas, rectMes, name, 1);
                    rectLevelMes = new Rect(rectMes);
                    ArbGlobalGame.mag.draw(200, "ArbDraw0031");
                    Rect rectLabel = new Rect(rectPanel.left + rectPanel.width() / 6, rectPanel.bottom - (bandHeight * 2),
                            rectPanel.right - rectPanel.width() / 6, rectPanel.bottom - bandHeight);
                    rectLabel.top += bandHeight / 4 * 2;
                    rectLabel.bottom -= bandHeight / 4;
                    drawText(canvas, rectLabel, name, 1);
                    ArbGlobalGame.mag.draw(200, "ArbDraw0030");

                    Rect rectBot = new Rect(rectPanel.left, rectPanel.bottom - bandHeight, rectPanel.right, rectPanel.bottom);
                    int buttonSide = rectWidth / 4;
                    int buttonGap = buttonSide / 4;
                    Rect rectButton = new Rect(rectBot.left, rectBot.top, rectBot.left + buttonSide, rectBot.top + buttonSide);
                    rectButton.left = rectButton.left + buttonGap;
                    rectButton.right = rectButton.right + buttonGap;
                    //Рисуем кнопку 'Menu'
                    drawBitmap(canvas, ArbGlobalGame.mag.getLevelMenuBmp(), rectButton);
                    rectLevelMenu = new Rect(rectButton);
                    ArbGlobalGame.mag.draw("ArbDraw0076");

                    // The middle slot is skipped without drawing, which leaves Replay in the third
                    // slot, matching the cleared screen without useNext.
                    rectButton.left = rectButton.left + buttonSide + buttonGap;
                    rectButton.right = rectButton.right + buttonSide + buttonGap;

                    // Neither Next nor Play appears here, so their hit areas are emptied before
                    // Replay is stored.
                    rectLevelNext = new Rect(0, 0, 0, 0);
                    rectLevelPlay = new Rect(0, 0, 0, 0);
                    //Рисуем кнопку 'Replay'
                    rectButton.left = rectButton.left + buttonSide + buttonGap;
                    rectButton.right = rectButton.right + buttonSide + buttonGap;
                    drawBitmap(canvas, ArbGlobalGame.mag.getLevelReplayBmp(), rectButton);
                    rectLevelReplay = new Rect(rectButton);
                    ArbGlobalGame.mag.draw(200, "ArbDraw0033");

                    Rect rectStarBand = new Rect(rectPanel.left, rectPanel.top + bandHeight, rectPanel.right, rectPanel.top + (bandHeight * 2));
                    int starSide = rectWidth / 4;
                    int starGap = starSide / 4;
                    Rect rectStar = new Rect(rectStarBand.left, rectStarBand.bottom - starSide, rectStarBand.left + starSide, rectStarBand.bottom);
                    rectStar.left = rectStar.left + starGap;
                    rectStar.right = rectStar.right + starGap;
                    rectStar.top = rectStar.top + starGap;
                    rectStar.bottom = rectStar.bottom + starGap;
                    // All three stars are drawn empty, in the same staggered row as the other
                    // screens.
                    drawBitmap(canvas, ArbGlobalGame.mag.getStarFalseBmp(), rectStar);
                    ArbGlobalGame.mag.draw(250, "ArbDraw0034");
                    rectStar.left = rectStar.left + starSide + starGap;
                    rectStar.right = rectStar.right + starSide + starGap;
                    rectStar.top = rectStar.top - starGap;
                    rectStar.bottom = rectStar.bottom - starGap;
                    drawBitmap(canvas, ArbGlobalGame.mag.getStarFalseBmp(), rectStar);
                    ArbGlobalGame.mag.draw(250, "ArbDraw0035");
                    rectStar.left = rectStar.left + starSide + starGap;
                    rectStar.right = rectStar.right + starSide + starGap;
                    rectStar.top = rectStar.top + starGap;
                    rectStar.bottom = rectStar.bottom + starGap;
                    drawBitmap(canvas, ArbGlobalGame.mag.getStarFalseBmp(), rectStar);
                    ArbGlobalGame.mag.draw(250, "ArbDraw0036");

                    ArbSettingGame.setScoreBest();
                } catch (Exception e) {
                    addError("Engine087", e);
                } finally {
                    ArbGlobalGame.isUseUser = true;
                }
            }
        }.start();
    }

    /**
     * Paints the winner overlay: title, a square winner picture (the caller's bmpWinner, or the
     * arb_winner file when it is null), an optional name, and Menu with Replay and optionally
     * Next.
     */
    public synchronized void showWinLevel(final boolean useNext, final String name, final Bitmap bmpWinner) {
        // Only isShowLevel gates re-entry here; isUseUser is cleared without being checked first.
        if (ArbGlobalGame.isShowLevel) return;
        ArbGlobalGame.isUseUser = false;
        ArbGlobalGame.isShowLevel = true;
        addMes("showWinLevel");
        soundLevelPassed();
        restartInfo();
        new Thread() {
            public void run() {
                try {
                    ArbGlobal.sleepThread(100);
                    waitRefreshDraw();
                    Bitmap bmp = null;
                    // The default image is loaded only when no bitmap is passed, and it is freed
                    // after drawing.
                    if (bmpWinner == null) bmp = ArbGlobalGame.animation.getFileBitmap("arb_winner");
                    if (ArbTypeGame.typeAdmob == ArbTypeGameAdmob.TypeAdmob.InPlay) setVisibilityAds(false);
                    pauseMusic();
                    mathStarLevel();
                    Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
                    Rect rectPanel = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                    ArbGlobalGame.mag.draw(400, "ArbDraw0039");
                    if (ArbGlobalGame.isHorizontal(rectMain)) {
                        int margin = canvas.getWidth() / 3;
                        rectPanel.left += margin;
                        rectPanel.right = canvas.getWidth() - margin;
                    } else {
                        int margin = canvas.getWidth() / 5;
                        rectPanel.left += margin;
                        rectPanel.right = canvas.getWidth() - margin;
                    }
                    int rectWidth = rectPanel.width();
                    Paint paint = new Paint();
                    paint.setColor(ArbTypeGame.levelBackground);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    canvas.drawRect(rectPanel, paint);
                    ArbGlobalGame.mag.draw("ArbDraw0077");

                    // This screen uses fifths of the height rather than quarters, leaving more
                    // room between title and buttons for the picture.
                    int bandHeight = canvas.getHeight() / 5;
                    Rect rectMes = new Rect(rectPanel.left + rectPanel.width() / 10, rectPanel.top + bandHeight - bandHeight / 3,
                            rectPanel.right - rectPanel.width() / 10, rectPanel.top + bandHeight);
                    drawText(canvas, rectMes, R.string.arb_winner, 1);
                    rectLevelMes = new Rect(rectMes);
                    ArbGlobalGame.mag.draw(400, "ArbDraw0037");

                    Rect rectBot = new Rect(rectPanel.left, rectPanel.bottom - bandHeight, rectPanel.right, rectPanel.bottom);
                    int buttonSide = rectWidth / 4;
                    int buttonGap = buttonSide / 4;
                    Rect rectButton = new Rect(rectBot.left, rectBot.top, rectBot.left + buttonSide, rectBot.top + buttonSide);
                    rectButton.left = rectButton.left + buttonGap;
                    rectButton.right = rectButton.right + buttonGap;
                    // The vertical space between the title bottom and the top of the buttons. For
                    // height 2000, bandHeight is 400: the title ends at 400, the buttons start at
                    // 1600, and space is 1200.
                    int space = rectButton.top - rectMes.bottom;
                    Rect rectWinner;
                    // The winner image is a square with side min(panel width, gap between title
                    // and buttons), centred in the other direction. With width 400 and gap 600,
                    // offsetTop = 100 and the square spans 400 starting 100 below the title. With gap 300,
                    // offsetLeft = 50 and a 300 square starts 50 from the panel's left.
                    if (rectPanel.width() < space) {
                        int offsetTop = (space - rectPanel.width()) / 2;
                        rectWinner = new Rect(rectPanel.left, rectMes.bottom + offsetTop, rectPanel.right, rectMes.bottom + offsetTop + rectPanel.width());
                    } else {
                        int offsetLeft = (rectPanel.width() - space) / 2;
                        rectWinner = new Rect(rectPanel.left + offsetLeft, rectMes.bottom, rectPanel.left + offsetLeft + space, rectButton.top);
                    }
                    // inflateRect gets a negative amount: a 25th of the width, or a 7th when a
                    // name is given on a horizontal layout. For a 400 square that is -16 or -57.
                    if (name.equals("") || !ArbGlobalGame.isHorizontal(rectMain))
                        inflateRect(rectWinner, rectWinner.width() / -25); else
                        inflateRect(rectWinner, rectWinner.width() / -7);
                    if (bmpWinner == null) drawBitmap(canvas, bmp, rectWinner);
                    else drawBitmap(canvas, bmpWinner, rectWinner);
                    ArbGlobalGame.mag.draw(250, "ArbDraw0017");
                    // Saved so that the name can be placed directly below the picture.
                    int winnerBottom = rectWinner.bottom;
                    showAds("Win");
                    ArbGlobalGame.mag.draw(1000, "ArbDraw0018");

                    drawBitmap(canvas, ArbGlobalGame.mag.getLevelMenuBmp(), rectButton);
                    rectLevelMenu = new Rect(rectButton);
                    ArbGlobalGame.mag.draw("ArbDraw0086");
                    // The buttons follow the same slot rules as the cleared screen: Replay and
                    // Next in slots 2 and 3, or Replay alone in slot 3.
                    if (useNext) {
                        //Рисуем кнопку 'Replay'
                        rectButton.left = rectButton.left + buttonSide + buttonGap;
                        rectButton.right = rectButton.right + buttonSide + buttonGap;
                        drawBitmap(canvas, ArbGlobalGame.mag.getLevelReplayBmp(), rectButton);
                        rectLevelReplay = new Rect(rectButton);
                        ArbGlobalGame.mag.draw("ArbDraw0087");
                        //Рисуем кнопку 'Next'
                        rectButton.left = rectButton.left + buttonSide + buttonGap;
                        rectButton.right = rectButton.right + buttonSide + buttonGap;
                        drawBitmap(canvas, ArbGlobalGame.mag.getLevelNextBmp(), rectButton);
                        rectLevelNext = new Rect(rectButton);
                    } else {
                        //Рисуем кнопку 'Replay'
                        rectButton.left = rectButton.left + buttonSide + buttonGap;
                        rectButton.right = rectButton.right + buttonSide + buttonGap;
                        rectButton.left = rectButton.left + buttonSide + buttonGap;
                        rectButton.right = rectButton.right + buttonSide + buttonGap;
                        drawBitmap(canvas, ArbGlobalGame.mag.getLevelReplayBmp(), rectButton);
                        rectLevelReplay = new Rect(rectButton);
                    }
                    ArbGlobalGame.mag.draw(400, "ArbDraw0040");

                    // The name reuses the title's horizontal bounds and fills the space from the
                    // picture's bottom to the Replay button's top.
                    if (!name.equals("")) {
                        Rect rectName = new Rect(rectLevelMes);
                        rectName.top = winnerBottom;
                        // rectLevelReplay was set in both branches above, so this is the current
                        // screen's Replay position.
                        rectName.bottom = rectLevelReplay.top;
                        drawText(canvas, rectName, name, 1);
                        ArbGlobalGame.mag.draw(200, "ArbDraw0038");
                    }

                    // Only the bitmap loaded here is freed. A bmpWinner passed in by the caller is
                    // left untouched.
                    if (bmp != null) {
                        ArbGlobalGame.freeBitmap(bmp);
                        ArbGlobalGame.addMesDestroy("arb_winner");
                    }

                    // No Play button on this screen.
                    rectLevelPlay = new Rect(0, 0, 0, 0);

                    ArbSettingGame.setScoreBest();
                } catch (Exception e) {
                    addError("Engine363", e);
                } finally {
                    ArbGlobalGame.isUseUser = true;
                }
            }
        }.start();
    }

    /**
     * Tests the stored rects in order (Menu, Replay, Next, Play, title), and the first hit wins.
     * Emptied rects stand for buttons that the current screen does not show.
     */
    public void clickMenuLevel(int posX, int posY) {
        try {
            if (ArbGlobalGame.checkRect(rectLevelMenu, posX, posY)) {
                showMenu();
            } else if (ArbGlobalGame.checkRect(rectLevelReplay, posX, posY)) {
                clickGameReplay();
            } else if (ArbGlobalGame.checkRect(rectLevelNext, posX, posY)) {
                clickGameNext();
            } else if (ArbGlobalGame.checkRect(rectLevelPlay, posX, posY)) {
                clickGamePlay();
            } else if (ArbGlobalGame.checkRect(rectLevelMes, posX, posY)) {
                // A tap on the title opens the message view only when the developer flag is on.
                if (ArbDeveloper.isViewMes) ArbGlobalGame.act.showMessageProcess();
            }
        } catch (Exception e) {
            addError("Engine096", e);
        }
    }

    /**
     * Resumes play from the pause screen after the inherited handler runs: it clears the overlay
     * flag, redraws, resumes music, and restores in-play ads hidden by the overlay.
     */
    @Override
    public void clickGamePlay() {
        super.clickGamePlay();
        try {
            ArbGlobalGame.isShowLevel = false;
            drawLevelRefresh("ArbDraw0003");
            soundClick();
            playMusic();
            if (ArbTypeGame.typeAdmob == ArbTypeGameAdmob.TypeAdmob.InPlay) setVisibilityAds(true);
            // Restarts the drawing loop only after the flag, sound, music and ads have been
            // restored.
            drawLevelThread("ArbDraw0008");
        } catch (Exception e) {
            addError("Engine326", e);
        }
    }

    /**
     * The restart runs on its own thread, so setLevel does not run on the caller's thread.
     */
    public void clickGameReplay() {
        new Thread() {
            public void run() {
                try {
                    ArbGlobalGame.isShowLevel = false;
                    soundClick();
                    // holdLevel is the inherited current level, restarted with isRestart false.
                    setLevel(holdLevel, false);
                } catch (Exception e) {
                    addError("Engine129", e);
                }
            }
        }.start();
    }

    /**
     * Saves the finished level's unlock state, star count and score, then starts the next level.
     * For holdLevel 3, infoLevel[2] is written and level 4 is started.
     */
    public void clickGameNext() {
        try {
            ArbGlobalGame.isShowLevel = false;
            soundClick();
            ArbGlobalGame.mag.infoLevel[ArbGlobalGame.animation.holdLevel - 1].isLock = false;
            // starLevel must already hold the value from mathStarLevel, which the cleared screen
            // computes before showing the Next button.
            ArbGlobalGame.mag.infoLevel[ArbGlobalGame.animation.holdLevel - 1].starCount = ArbGlobalGame.starLevel;
            ArbGlobalGame.mag.infoLevel[ArbGlobalGame.animation.holdLevel - 1].scoreLevel = ArbGlobalGame.scoreLevel;
            // The progress is saved before setLevel, so it is already written when the next level
            // starts.
            ArbGlobalGame.mag.saveInfoLevel();
            setLevel(ArbGlobalGame.animation.holdLevel + 1, false);
            playMusic();
        } catch (Exception e) {
            addError("Engine325", e);
        }
    }

    /**
     * Clears the overlay flag, switches to the menu through mag, calls destroy, then optionally
     * shows menu ads.
     */
    public void showMenu() {
        try {
            soundClick();
            ArbGlobalGame.isShowLevel = false;
            ArbGlobalGame.mag.showMenu();
            // destroy runs after mag.showMenu has switched to the menu.
            destroy();
            if (ArbTypeGame.isMenuADS) showAds("Menu");
        } catch (Exception e) {
            addError("Engine324", e);
        }
    }

    /**
     * Empty body in this class; showMenu calls it after switching to the menu.
     */
    public void destroy() {

    }
}
