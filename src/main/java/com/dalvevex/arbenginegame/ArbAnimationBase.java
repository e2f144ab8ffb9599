/*
 * Renders a game frame into the shared ArbGlobalGame.bmpDraw bitmap and gets it onto the screen,
 * coordinating threads through the global isRefreshDraw flag and a local isDrawBmpCanvas guard.
 * drawBmpCanvas paints background, level and top layers; drawLevelRefresh then asks the view to
 * refresh, while drawLevel first waits for any pending refresh and draws directly through mag. A
 * draw requested while another is busy goes to checkIsDraw, which schedules a single retry 100 ms
 * later on the UI thread through drawLevelThread. Drawing is skipped whenever the level screen is
 * showing or the page isn't the game page.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import arb.mhm.arbadmob.ArbTypeGameAdmob;
import arb.mhm.arbstandard.ArbGlobal;

import java.util.Random;

public class ArbAnimationBase {
    //Variable
    public Rect rectMain;
    public Rect rectAds;
    public Bitmap bmpBackground;
    public Bitmap bmpAds;

    public int holdLevel = 0;
    public Random random = new Random();

    //Draw
    private volatile boolean isDrawBmpCanvas = false;
    private String lastMesDraw = "";
    /**
     * Keeps at most one retry pending: checkIsDraw sets it, and drawBmpCanvas or the delayed retry
     * clears it.
     */
    private boolean isDrawWait = false;

    public void waitRefreshDraw() {
        try {
            ArbGlobalGame.mag.waitRefreshDraw();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine044", e);
        }
    }

    public void drawNow(String mes) {
        try {
            if (ArbGlobalGame.isShowLevel) return;
            ArbGlobalGame.mag.draw(mes);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine045", e);
        }
    }

    public void drawLevelThread(final String mes) {
        drawLevelThread(mes, 0);
    }

    /**
     * time is a delay in ms before the thread starts waiting for isRefreshDraw to clear.
     */
    public void drawLevelThread(final String mes, final int time) {
        Thread t = new Thread() {
            public void run() {
                try {
                    if (time != 0) sleep(time);
                    if (ArbGlobalGame.isRefreshDraw) {
                        ArbGlobalGame.addDraw("drawLevelThread_isRefreshDraw: " + mes);
                    }
                    int i = 0;
                    while (ArbGlobalGame.isRefreshDraw) {
                        ArbGlobal.sleepThread(1);
                        i++;
                        //check
                        if (i > 10000) {
                            ArbGlobalGame.isRefreshDraw = false;
                            ArbGlobalGame.addDraw("drawLevelThread_End Error: " + mes);
                        }
                    }
                    drawLevel("T:" + mes);
                } catch (Exception e) {
                    ArbGlobalGame.addError("Engine029", e);
                }
            }
        };
        t.start();
    }

    // Draw
    public void drawLevelRefresh(String mes) {
        drawLevelRefresh(mes, true);
    }

    /**
     * isWait decides whether a busy renderer leads to a scheduled retry or the request is simply
     * dropped.
     */
    public void drawLevelRefresh(String mes, boolean isWait) {
        try {
            if (ArbGlobalGame.isShowLevel) return;
            //Check
            if (ArbGlobalGame.typePage != ArbClassGame.TypePage.Game) return;
//Если сейчас рисуется
            if (ArbGlobalGame.isRefreshDraw || isDrawBmpCanvas) {
                if (isWait) checkIsDraw(mes);
                return;
            }
            if (drawBmpCanvas(mes)) {
                // Set before asking the view to refresh so concurrent requests see the renderer as
                // busy.
                ArbGlobalGame.isRefreshDraw = true;
                ArbGlobalGame.viewGame.refresh(mes);
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine049", e);
        }
    }


    public void drawLevel(String mes) {
        try {
            if (ArbGlobalGame.isShowLevel) return;
            //Check
            if (ArbGlobalGame.typePage != ArbClassGame.TypePage.Game) return;
//Ожидание пока прорисовка закончится
            waitRefreshDraw();

            //Повторная  проверка
            if (ArbGlobalGame.isShowLevel) return;
            //Check
            if (ArbGlobalGame.typePage != ArbClassGame.TypePage.Game) return;
//Нужно заново нарисовать

            //Если нужно и в канвас и в Graphics нарисовать
            if (drawBmpCanvas(mes)) drawNow(mes);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine050", e);
        }
    }


    /**
     * Returns false only when another paint is in progress; it returns true even if painting
     * threw, since the error is logged and the flag is reset in finally.
     */
    public boolean drawBmpCanvas(String mes) {
        //Это чтобы не нужно было ждать другого рисования
        synchronized (this) {
            if (isDrawBmpCanvas) {
                checkIsDraw(mes);
                return false;
            }
            isDrawWait = false;
            isDrawBmpCanvas = true;
        }
        try {
            lastMesDraw = mes;
            ArbGlobalGame.addDraw(mes);
            Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
            // Layer order matters: the background first, then the level, then the top layers drawn
            // over it.
            drawBackground(canvas);
            drawLevel(canvas);
            drawTop(canvas);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        } finally {
            isDrawBmpCanvas = false;
        }
        return true;
    }

    private void checkIsDraw(final String mes) {
        if (isDrawWait) return;
        ArbGlobalGame.addDraw("Check: " + mes + "_Last: " + lastMesDraw);
        isDrawWait = true;
        ArbGlobalGame.act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Handler is created inside runOnUiThread so its delayed run lands on the main
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isDrawWait) {
                                // If a refresh is still pending after 100 ms, isDrawWait stays
                                // true, so later checkIsDraw calls return early until
                                // drawBmpCanvas resets it.
                                if (!ArbGlobalGame.isRefreshDraw) {
                                    isDrawWait = false;
                                    drawLevelThread("Wait:" + mes);
                                }
                            }
                        } catch (Exception e) {
                            ArbGlobalGame.addError("Engine331", e);
                        }
                    }
                }, 100);
            }
        });
    }

    public void drawBackground(Canvas canvas) {
        try {
            // The ad strip is drawn only in the in-play ad mode and only once startAds has created
            // rectAds.
            if (ArbTypeGame.typeAdmob == ArbTypeGameAdmob.TypeAdmob.InPlay) {
                if (rectAds != null) drawBitmap(canvas, bmpAds, rectAds);
            }
            drawBitmap(canvas, bmpBackground, rectMain);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine038", e);
        }
    }

    private int indexDrawLevel = 0;

    /**
     * Default frame: draws a call counter in magenta at the centre of rectMain, so the third paint
     * shows "Draw: 3".
     */
    public void drawLevel(Canvas canvas) {
        try {
            indexDrawLevel++;
            Paint p = new Paint();
            p.setColor(Color.MAGENTA);
            p.setTextSize(100);
            p.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("Draw: " + Integer.toString(indexDrawLevel), rectMain.centerX(), rectMain.centerY(), p);
            ArbGlobalGame.addDraw("Draw: " + Integer.toString(indexDrawLevel));
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine041", e);
        }
    }

    public void drawTop(Canvas canvas) {
        try {
            drawInfo(canvas);
            drawKey(canvas);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
    }

    public void drawInfo(Canvas canvas) {
    }

    public void drawKey(Canvas canvas) {
    }

    public void showWinLevel() {
    }

    //Draw
    public void drawBitmap(Canvas canvas, Bitmap bmp, Rect rect) {
        if (bmp == null) return;
        if (rect == null) return;
        // A null source rect scales the whole bitmap into rect.
        canvas.drawBitmap(bmp, null, rect, null);
    }

    //Screen
    public void changeRotate() {
        try {
            ArbGlobalGame.mag.changeRotate();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine104", e);
        }
    }

    public void changeSizeScress() {
    }
}
