package com.dalvevex.arbenginegame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Loads bitmaps by name and draws text, colours and rotated bitmaps. Nothing here is cached, and
 * nothing needs the UI thread or a finished constructor chain.
 */
public class ArbAnimationDraw extends ArbAnimationSound {

    /**
     * Drawable prefix for each ArbSettingGame.typeGames; a name missing from the set falls back to
     * the plain one.
     */
    private static final String[] prefixTypeGames = {"", "a_", "b_", "c_"};

    /**
     * Caps for the size classes 0, 1 and 2, set by reloadMaxSizeFont. Until then text is only
     * fitted to its rect.
     */
    private ArbClassGame.TMaxSizeFont[] maxSizeFont;

    //Bitmap
    /**
     * Returns a new bitmap owned by the caller, who frees it and calls addMesDestroy(name). A name
     * with no drawable gives null.
     */
    public Bitmap getFileBitmap(String name) {
        try {
            Resources res = ArbGlobalGame.act.getResources();
            String pack = ArbGlobalGame.act.getPackageName();
            int id = res.getIdentifier(prefixTypeGames[ArbSettingGame.typeGames] + name, "drawable", pack);
            if (id == 0) id = res.getIdentifier(name, "drawable", pack);
            Bitmap bmp = BitmapFactory.decodeResource(res, id);
            if (bmp != null) ArbGlobalGame.addMesCreate(name);
            return bmp;
        } catch (Exception e) {
            addMes("getFileBitmap: " + name);
            addError("Engine370", e);
        }
        return null;
    }

    /**
     * Slices the sheet into rows × cols tiles of W/cols × H/rows, row by row: tile (r,c) goes to
     * out[r * cols + c], and tiles past the end of out are dropped. The sheet is freed; the
     * caller's addMesDestroy(name) pairs with the tiles.
     */
    public void getFileBitmap(String name, Bitmap[] out, int rows, int cols) {
        getFileBitmap(name, out, rows, cols, 0);
    }

    /**
     * As above, with every tile moved shift slots back, round to the end of out. With shift 1
     * (AnimDraw.getFileBitmapCards) tile (0,0) goes to the last slot and the next tiles fill
     * slots from 0; an array of one slot then gets nothing.
     */
    public void getFileBitmap(String name, Bitmap[] out, int rows, int cols, int shift) {
        try {
            Bitmap bmp = getFileBitmap(name);
            int h = bmp.getHeight() / rows;
            int w = bmp.getWidth() / cols;
            for (int i = 0; i < rows * cols && i < out.length && shift < out.length; i++)
                out[(i + out.length - shift) % out.length] = Bitmap.createBitmap(bmp, i % cols * w, i / cols * h, w, h);
            ArbGlobalGame.freeBitmap(bmp);
        } catch (Exception e) {
            addMes("getFileBitmap: " + name);
            addError("Engine371", e);
        }
    }

    /**
     * Returns a new bitmap turned by degrees; the source is left alone. filter smooths the
     * turn. For 0 degrees Android may hand back the source itself.
     */
    public Bitmap rotateBmp(Bitmap bmp, int degrees, boolean filter) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, filter);
    }

    /**
     * Returns rect grown by the same integer percentage as rotated, bmp turned, outgrows bmp. An odd
     * pad leaves the extra pixel at the bottom or right.
     */
    public Rect getRotateRect(Bitmap bmp, Bitmap rotated, Rect rect) {
        int padV = rect.height() * ((rotated.getHeight() - bmp.getHeight()) * 100 / bmp.getHeight()) / 100;
        int padH = rect.width() * ((rotated.getWidth() - bmp.getWidth()) * 100 / bmp.getWidth()) / 100;
        return new Rect(rect.left - padH / 2, rect.top - padV / 2,
                rect.right + padH - padH / 2, rect.bottom + padV - padV / 2);
    }

    /**
     * Draws bmp turned by degrees into rect grown as getRotateRect works it out. Only the turned
     * copy is freed.
     */
    public void drawRotateBmp(Canvas canvas, Bitmap bmp, Rect rect, int degrees, boolean filter) {
        try {
            Bitmap rotated = rotateBmp(bmp, degrees, filter);
            drawBitmap(canvas, rotated, getRotateRect(bmp, rotated, rect));
            if (rotated != bmp) ArbGlobalGame.freeBitmap(rotated);
        } catch (Exception e) {
            addError("Engine372", e);
        }
    }

    //Rect
    public void drawColor(Canvas canvas, Rect rect, int color) {
        if (rect == null) return;
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }

    public void inflateRect(Rect rect, int d) {
        inflateRect(rect, d, d);
    }

    /**
     * Grows rect in place by dx on the left and right and dy on the top and bottom; negative
     * values shrink it.
     */
    public void inflateRect(Rect rect, int dx, int dy) {
        rect.inset(-dx, -dy);
    }

    //Text
    /**
     * Caps the text height of the size classes 0, 1 and 2 at 1/20, 1/15 and 1/10 of the short
     * side of canvas, so texts of one class look alike on any screen.
     */
    public void reloadMaxSizeFont(Canvas canvas) {
        try {
            int[] part = {20, 15, 10};
            Paint paint = getPaintText();
            ArbClassGame.TMaxSizeFont[] max = new ArbClassGame.TMaxSizeFont[part.length];
            for (int i = 0; i < max.length; i++) {
                max[i] = new ArbClassGame.TMaxSizeFont();
                max[i].Height = Math.min(canvas.getWidth(), canvas.getHeight()) / part[i];
                max[i].Size = paint.getTextSize() * max[i].Height / paint.getFontSpacing();
            }
            maxSizeFont = max;
        } catch (Exception e) {
            addError("Engine373", e);
        }
    }

    public void drawText(Canvas canvas, Rect rect, int resID, int size) {
        drawText(canvas, rect, ArbGlobalGame.act.getString(resID), size);
    }

    public void drawText(Canvas canvas, Rect rect, String text, int size) {
        drawText(canvas, rect, text, size, ArbClassGame.TTextAlign.Center);
    }

    public void drawText(Canvas canvas, Rect rect, int resID, int value, int digits, int size) {
        drawText(canvas, rect, ArbGlobalGame.act.getString(resID), value, digits, size);
    }

    /**
     * Draws label and value, the value padded with zeros to digits; an empty label gives the
     * number alone.
     */
    public void drawText(Canvas canvas, Rect rect, String label, int value, int digits, int size) {
        String text = Integer.toString(value);
        while (text.length() < digits) text = "0" + text;
        drawText(canvas, rect, label.equals("") ? text : label + " " + text, size);
    }

    /**
     * Draws one line fitted to the height and width of rect and to the cap of its size class,
     * centred in height. Left and Right anchor on rect.left and rect.right.
     */
    public void drawText(Canvas canvas, Rect rect, String text, int size, ArbClassGame.TTextAlign align) {
        try {
            Paint paint = getPaintText(rect.width(), rect.height(), text, size);
            float x = rect.exactCenterX();
            if (align == ArbClassGame.TTextAlign.Left) {
                paint.setTextAlign(Paint.Align.LEFT);
                x = rect.left;
            } else if (align == ArbClassGame.TTextAlign.Right) {
                paint.setTextAlign(Paint.Align.RIGHT);
                x = rect.right;
            }
            drawTextPaint(canvas, text, x, rect.exactCenterY(), paint);
        } catch (Exception e) {
            addError("Engine374", e);
        }
    }

    /**
     * Draws text one character at a time down a tall rect, each character turned by rotate about
     * its own centre. The line is fitted as if the rect were turned; Left starts at rect.top,
     * Right ends at rect.bottom.
     */
    public void drawTextCharacter(Canvas canvas, Rect rect, String text, int size, int rotate, ArbClassGame.TTextAlign align) {
        try {
            Paint paint = getPaintText(rect.height(), rect.width(), text, size);
            float y = rect.top;
            if (align == ArbClassGame.TTextAlign.Center)
                y += (rect.height() - paint.measureText(text)) / 2;
            else if (align == ArbClassGame.TTextAlign.Right)
                y = rect.bottom - paint.measureText(text);
            for (int i = 0; i < text.length(); i++) {
                String c = text.substring(i, i + 1);
                float h = paint.measureText(c);
                canvas.save();
                canvas.rotate(rotate, rect.exactCenterX(), y + h / 2);
                drawTextPaint(canvas, c, rect.exactCenterX(), y + h / 2, paint);
                canvas.restore();
                y += h;
            }
        } catch (Exception e) {
            addError("Engine375", e);
        }
    }

    private Paint getPaintText() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(ArbTypeGame.isFontBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(100);
        return paint;
    }

    /**
     * Paint whose text size fits text into width × height, capped by the size class once
     * reloadMaxSizeFont has run.
     */
    private Paint getPaintText(int width, int height, String text, int size) {
        Paint paint = getPaintText();
        float s = paint.getTextSize() * height / paint.getFontSpacing();
        float w = paint.measureText(text);
        if (w > 0) s = Math.min(s, paint.getTextSize() * width / w);
        if (maxSizeFont != null) s = Math.min(s, maxSizeFont[size].Size);
        paint.setTextSize(s);
        return paint;
    }

    /**
     * White text with a black outline, so it reads on the black level panel and on the light grey
     * option rows alike. y is the vertical centre of the line.
     */
    private void drawTextPaint(Canvas canvas, String text, float x, float y, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        y -= (fm.ascent + fm.descent) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paint.getTextSize() / 8);
        paint.setColor(Color.BLACK);
        canvas.drawText(text, x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, x, y, paint);
    }
}
