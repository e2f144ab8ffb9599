/*
 * Shows the splash screen once, all inside the constructor. It first paints the splash image onto
 * the canvas in a 5 by 5 grid, one tile at a time in random order. It then plays 25 steps of the
 * wait animation over the full splash. At the end it frees both bitmaps and passes their names to
 * addMesDestroy. The caller supplies the canvas, and the shared manager (mag) and animation loader
 * must already exist in ArbGlobalGame.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

public class ArbSplashGame {
    public ArbSplashGame(Canvas canvas) {
        try {
            Rect rectBack;
            Rect rectSou;
            Rect rectDes;
            int w, l, t;

            //Splash
            Bitmap bitmapSplash = ArbGlobalGame.animation.getFileBitmap("arb_splash");
            //Load Wait Frames
            Bitmap[] bitmapWaitFrame = new Bitmap[ArbConstGame.waitCount];
            // Fills the array of ArbConstGame.waitCount wait frames in place from the "arb_wait"
            // image, passing 3 and 3 as the last two arguments.
            ArbGlobalGame.animation.getFileBitmap("arb_wait", bitmapWaitFrame, 3, 3);
            //Points drawn piece by piece
            boolean booFlag = true;
            Random rand = new Random();
            // Each grid cell starts true, meaning its tile is not yet painted.
            boolean[][] booPoint = new boolean[5][5];
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    booPoint[x][y] = true;
                }
            }
            // Integer division means the tiles can fall short of the far edges. For example, a
            // 1083-pixel-wide canvas gives 216-pixel tiles covering 1080 pixels, so 3 columns stay
            // unpainted in this phase.
            int tileWidth = canvas.getWidth() / 5;
            int tileHeight = canvas.getHeight() / 5;
            int srcTileWidth = bitmapSplash.getWidth() / 5;
            int srcTileHeight = bitmapSplash.getHeight() / 5;
            // Repeats passes of 125 random picks while the previous pass drew at least one new
            // tile or a tile is still undrawn; a cell is drawn once, then marked false.
            while (booFlag) {
                booFlag = false;
                for (int i1 = 0; i1 < 125; i1++) {
                    int x = rand.nextInt(5);
                    int y = rand.nextInt(5);
                    if (booPoint[x][y] == true) {
                        rectDes = new Rect(x * tileWidth, y * tileHeight, (x * tileWidth) + tileWidth, (y * tileHeight) + tileHeight);
                        rectSou = new Rect(x * srcTileWidth, y * srcTileHeight, (x * srcTileWidth) + srcTileWidth, (y * srcTileHeight) + srcTileHeight);
                        canvas.drawBitmap(bitmapSplash, rectSou, rectDes, null);
                        // The manager's draw is called after every tile, so the reveal happens
                        // step by step instead of all at once.
                        ArbGlobalGame.mag.draw("ArbDraw0083");
                        booPoint[x][y] = false;
                        booFlag = true;
                    }
                }
                // A pass can miss the last cells by chance; another pass runs while one is undrawn.
                for (boolean[] col : booPoint) for (boolean p : col) booFlag |= p;
            }
            // Sizes the square wait icon as one tenth of the width in landscape, or of the height
            // otherwise, and centres it across the width. For a 1920x1080 landscape canvas: w=192,
            // l=864, t=1080-288=792. For 1080x1920 portrait: w=192, l=444, t=1920-384=1536.
            if (ArbGlobalGame.isHorizontal(canvas)) {
                w = canvas.getWidth() / 10;
                l = (canvas.getWidth() - w) / 2;
                t = (int) (canvas.getHeight() - (w * 1.5));
            } else {
                w = canvas.getHeight() / 10;
                l = (canvas.getWidth() - w) / 2;
                t = canvas.getHeight() - (w * 2);
            }
            rectBack = new Rect(l, t, l + w, t + w);
            // Reused here as the full-canvas destination, so the splash is stretched over the
            // whole canvas behind each wait frame.
            rectSou = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            //Anim
            int animFrams = 0;
            for (int i1 = 0; i1 < 25; i1++) {
                if (bitmapWaitFrame[animFrams] != null) {
                    //Ground
                    canvas.drawBitmap(bitmapSplash, null, rectSou, null);
                    //Back
                    canvas.drawBitmap(bitmapWaitFrame[animFrams], null, rectBack, null);
                    ArbGlobalGame.mag.draw(25, "ArbDraw0067");
                    //Next
                    animFrams++;
                    // Wraps the frame index so the 25 steps cycle through the wait frames.
                    if (animFrams >= ArbConstGame.waitCount) {
                        animFrams = 0;
                    }
                }
            }
            //Clear Splash
            ArbGlobalGame.freeBitmap(bitmapSplash);
            ArbGlobalGame.addMesDestroy("arb_splash");
            //Clear Wait
            for (int i = 0; i < ArbConstGame.waitCount; i++) {
                ArbGlobalGame.freeBitmap(bitmapWaitFrame[i]);
                bitmapWaitFrame[i] = null;
            }
            ArbGlobalGame.addMesDestroy("arb_wait");
        } catch (Exception e) {
            // Any exception ends the splash at the step where it occurred, and the error is
            // reported under Engine034.
            ArbGlobalGame.addError("Engine034", e);
        }
    }
}
