/*
 * Loads a background, a frame image and a grid of part images, then lays the parts out as square
 * tiles on the canvas and draws them one by one in random order. The constructor runs start, which
 * loads the bitmaps and then picks the horizontal or vertical layout. Both layouts fill rectBack
 * and rectParts, which click reads later to tell a tap on the back button from a tap on a part.
 * Every exit through click calls end first, which releases the bitmaps.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class ArbPartGame {

    private Bitmap bmpBackground;//تصویر پس زمینه
    private Bitmap bmpBackPart;
    private Bitmap[] bmpParts;
    private Rect[] rectParts;

    private Rect rectBack;//دکمه برگشت

    public ArbPartGame(Canvas canvas) {
        start(canvas);
    }

    /**
     * شروع برنامه
     */
    public void start(Canvas canvas) {
        try {
            ArbGlobalGame.addMes("ArbPartGame: Start");

            bmpBackground = ArbGlobalGame.animation.getFileBitmap("arb_background");
            bmpBackPart = ArbGlobalGame.animation.getFileBitmap("arb_back_part");
            // The array holds partRow * partCol slots and is passed with both counts to
            // getFileBitmap, so slot k lines up with rectParts[k] built in row-major order by
            // either layout.
            bmpParts = new Bitmap[ArbTypeGame.partRow * ArbTypeGame.partCol];
            ArbGlobalGame.animation.getFileBitmap("arb_parts", bmpParts, ArbTypeGame.partRow, ArbTypeGame.partCol);

            // Orientation decides whether partRow or partCol gives the number of on-screen rows;
            // the vertical layout swaps them.
            if (ArbGlobalGame.isHorizontal(canvas))
                showPartHorizontal(canvas);
            else
                showPartVertical(canvas);

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine353", ex);
        }
    }

    /**
     * پایان بازی
     */
    public void end() {
        try {
            ArbGlobalGame.freeBitmap(bmpBackground);
            bmpBackground = null;
            ArbGlobalGame.addMesDestroy("arb_background");

            ArbGlobalGame.freeBitmap(bmpBackPart);
            bmpBackPart = null;
            ArbGlobalGame.addMesDestroy("arb_back_part");

            if (bmpParts != null) {
                for (int i = 0; i < bmpParts.length; i++) {
                    ArbGlobalGame.freeBitmap(bmpParts[i]);
                    bmpParts[i] = null;
                }
            }
            bmpParts = null;
            ArbGlobalGame.addMesDestroy("arb_parts");

            ArbGlobalGame.addMes("ArbPartGame: End");
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine361", ex);
        }
    }

    private void showPartHorizontal(Canvas canvas) {
        try {
            Rect rectGame = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            // The back button is a square in the top-left corner with side width/20, e.g. 1280
            // wide gives 64 px.
            int heightBtn = (int) (rectGame.width() / 20.0);
            rectBack = new Rect(rectGame);
            rectBack.right = rectBack.left + heightBtn;
            rectBack.bottom = rectBack.top + heightBtn;

            rectParts = new Rect[ArbTypeGame.partRow * ArbTypeGame.partCol];
            // Dividing by count + 1 keeps one tile of room spare on each axis for the gaps, and
            // the smaller of the two fits is used. Example: 1280x720 with partRow 2 and partCol 3
            // gives min(240, 320) = 240; the gaps are then (1280-720)/4 = 140 across and
            // (720-480)/3 = 80 down.
            int tileSide = (int) (rectGame.height() / (ArbTypeGame.partRow + 1.0));
            int widthFit = (int) (rectGame.width() / (ArbTypeGame.partCol + 1.0));
            if (widthFit < tileSide)
                tileSide = widthFit;
            double widthOffsetX = (double) (rectGame.width() - (ArbTypeGame.partCol * tileSide)) / (double) (ArbTypeGame.partCol + 1);
            double widthOffsetY = (double) (rectGame.height() - (ArbTypeGame.partRow * tileSide)) / (double) (ArbTypeGame.partRow + 1);

            int top = rectGame.top;
            // k runs row-major, so with the example numbers row 0 is at y=80 and x=140, 520, 900,
            // and row 1 is at y=400.
            int k = 0;
            for (int i = 0; i < ArbTypeGame.partRow; i++) {
                int x = rectGame.left + (int) widthOffsetX;
                int y = top + (int) widthOffsetY;
                for (int j = 0; j < ArbTypeGame.partCol; j++) {
                    rectParts[k] = new Rect(x, y, x + tileSide, y + tileSide);
                    x = x + (int) widthOffsetX + tileSide;

                    k++;
                }
                // The next row starts at this row's bottom edge, and its own gap is added at the
                // top of the next pass. In the example, row 0 ends at 320 and row 1 starts at
                // 320+80=400, leaving an 80 px gap below the last row.
                top = y + tileSide;
            }

            // The background is drawn before the tiles so the tiles paint over it.
            canvas.drawBitmap(this.bmpBackground, null, rectGame, null);

            //draw Image
            boolean[] arr = new boolean[rectParts.length];
            for (int i = 0; i < rectParts.length; ++i)
                arr[i] = false;
            boolean isWork = true;

            // Keeps picking random indexes until every tile is marked drawn; a pick that hits a
            // tile already drawn just loops again. Each newly drawn tile is followed by the
            // mag.draw(50, ...) call. With zero parts, nextInt(0) throws IllegalArgumentException,
            // which the catch logs as Engine351.
            while (isWork) {
                int index = ArbGlobalGame.animation.random.nextInt(rectParts.length);

                if (!(arr[index])) {
                    drawParts(canvas, bmpParts[index], rectParts[index]);
                    arr[index] = true;
                    ArbGlobalGame.mag.draw(50, "ArbDraw0065");
                }

                // Rescans the whole array after every pick to decide whether any tile is still
                // undrawn.
                isWork = false;
                for (int i = 0; i < rectParts.length; ++i)
                    if (!(arr[i]))
                        isWork = true;
            }

            // The back button is drawn last so it stays on top of any tile that overlaps the
            // corner.
            canvas.drawBitmap(ArbGlobalGame.mag.getBackWhiteBmp(), null, rectBack, null);

            ArbGlobalGame.mag.draw("ArbDraw0081");

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine351", ex);
        }
    }

    private void showPartVertical(Canvas canvas) {
        try {
            Rect rectGame = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            // Here the back button side comes from the height, e.g. 720 high gives 36 px.
            int heightBtn = (int) (rectGame.height() / 20.0);
            rectBack = new Rect(rectGame);
            rectBack.right = rectBack.left + heightBtn;
            rectBack.bottom = rectBack.top + heightBtn;

            rectParts = new Rect[ArbTypeGame.partCol * ArbTypeGame.partRow];
            // Mirrors the horizontal maths with the roles swapped: partCol rows stacked down, each
            // holding partRow tiles across.
            int tileSide = (int) (rectGame.height() / (ArbTypeGame.partCol + 1.0));
            int widthFit = (int) (rectGame.width() / (ArbTypeGame.partRow + 1.0));
            if (widthFit < tileSide)
                tileSide = widthFit;

            double widthOffsetX = (double) (rectGame.width() - (ArbTypeGame.partRow * tileSide)) / (double) (ArbTypeGame.partRow + 1);
            double widthOffsetY = (double) (rectGame.height() - (ArbTypeGame.partCol * tileSide)) / (double) (ArbTypeGame.partCol + 1);

            int top = rectGame.top;
            int k = 0;
            for (int i = 0; i < ArbTypeGame.partCol; i++) {
                int x = rectGame.left + (int) widthOffsetX;
                int y = top + (int) widthOffsetY;
                for (int j = 0; j < ArbTypeGame.partRow; j++) {
                    rectParts[k] = new Rect(x, y, x + tileSide, y + tileSide);
                    x = x + (int) widthOffsetX + tileSide;

                    k++;
                }
                top = y + tileSide;
            }

            canvas.drawBitmap(this.bmpBackground, null, rectGame, null);

            //draw Image
            boolean[] arr = new boolean[rectParts.length];
            for (int i = 0; i < rectParts.length; ++i)
                arr[i] = false;
            boolean isWork = true;

            while (isWork) {
                int index = ArbGlobalGame.animation.random.nextInt(rectParts.length);

                if (!(arr[index])) {
                    drawParts(canvas, bmpParts[index], rectParts[index]);
                    arr[index] = true;
                    ArbGlobalGame.mag.draw(50, "ArbDraw0065");
                }

                isWork = false;
                for (int i = 0; i < rectParts.length; ++i)
                    if (!(arr[i]))
                        isWork = true;
            }

            canvas.drawBitmap(ArbGlobalGame.mag.getBackWhiteBmp(), null, rectBack, null);

            ArbGlobalGame.mag.draw("ArbDraw0081");

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine351", ex);
        }
    }

    /**
     * The frame bitmap goes under the part image, and both are stretched to the same rect.
     */
    public void drawParts(Canvas canvas, Bitmap part, Rect rect) {
        try {
            canvas.drawBitmap(bmpBackPart, null, rect, null);
            canvas.drawBitmap(part, null, rect, null);
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine307", ex);
        }
    }

    /**
     * The back rect is tested before any tile. The first tile that contains the point wins, and
     * its index i is passed on when level selection is off, with levelID reset to 0. end() runs
     * before sound and navigation, so the bitmaps are gone before the next screen starts.
     */
    public void click(int x, int y) {
        try {
            if (ArbGlobalGame.checkRect(rectBack, x, y)) {
                end();
                ArbGlobalGame.animation.soundClick();
                ArbGlobalGame.mag.showMenu();
            } else {
                for (int i = 0; i < rectParts.length; i++)
                    if (ArbGlobalGame.checkRect(rectParts[i], x, y)) {
                        end();
                        ArbGlobalGame.animation.soundClick();
                        if (ArbTypeGame.isLevelGames)
                            ArbGlobalGame.mag.startLevel();//نمایش مراحل بازی
                        else {
                            ArbGlobalGame.levelID = 0;
                            ArbGlobalGame.mag.startLevelGame(0, true, i);
                        }
                        return;
                    }

            }
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine322", ex);
        }
    }

}
