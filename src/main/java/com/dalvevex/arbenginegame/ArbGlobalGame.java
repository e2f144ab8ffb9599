/*
 * Holds the engine's shared static state and helpers: links to the activity, view, animation and
 * manager, page and key state, level and score values, and a list of live bitmap names.
 * openConnection opens the local SQL database and runs the table script whenever the stored
 * version differs from the database name. The other members are small utilities for freeing
 * bitmaps, hit-testing rectangles, checking orientation and switching the interface to Arabic.
 * Exceptions are logged through addError or swallowed, never thrown.
 */
package com.dalvevex.arbenginegame;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import arb.mhm.arbadmob.ArbGlobalGamesAdmob;
import arb.mhm.arbsqlserver.ArbDbSQL;
import arb.mhm.arbsqlserver.ArbSQLClass;
import arb.mhm.arbstandard.ArbError;
import arb.mhm.arbstandard.ArbGlobal;

import java.util.Locale;
import java.util.Random;

public class ArbGlobalGame extends ArbGlobalGamesAdmob {

    /**
     * Serves both as the database name and as the schema version mark; changing it makes
     * openConnection rerun the table script on the next start.
     */
    private static final String dataBase = "data09";

    public static Bitmap bmpDraw, bmpHold;
    public static Random random = new Random();
    public static Rect rectDraw;

    // ---------------------------------------------------------------------
    public static void addMesCreate(String name) {
        try {
            int i = 0;
            // heapedBitmap is kept packed: names fill the front and "" marks the first free slot.
            // If the array is full or not yet created, the exception is swallowed and the name is
            // not recorded.
            while (!heapedBitmap[i].equals(""))
                i++;

            heapedBitmap[i] = name;
        } catch (Exception e) {
        }

    }

    // ---------------------------------------------------------------------
    public static void addMesDestroy(String name) {
        addMesDestroy(name, true);
    }

    // ---------------------------------------------------------------------
    public static void addMesDestroy(String name, boolean isForce) {
        try {
            int i = 0;
            // The search stops at the name or at the first empty slot, since no names come after
            // it.
            while (!heapedBitmap[i].equals("") && !heapedBitmap[i].equals(name))
                i++;

            if (heapedBitmap[i].equals(name)) {
                // Example: removing b from a, b, c, "" shifts c into slot 1 and clears the last
                // slot, giving a, c, "", "".
                for (int j = i; j < heapedBitmap.length - 1; j++)
                    heapedBitmap[j] = heapedBitmap[j + 1];
                heapedBitmap[heapedBitmap.length - 1] = "";
            }

        } catch (Exception e) {
        }

    }

    public static String textAnimation = "";
    public static ArbClassGame.TypeAssets typeAssets = ArbClassGame.TypeAssets.None;
    // manager cLass -------------------------------------------------------------
    public static ArbViewGame viewGame;
    public static ArbActivityGame act;
    public static ArbAnimationGame animation;
    public static ArbManagerGame mag;
    // variable ------------------------------------------------------------
    public static ArbClassGame.TypePage typePage = ArbClassGame.TypePage.None;
    public static ArbClassGame.StateKey stateKey = ArbClassGame.StateKey.None;
    public static boolean isAutoDraw = false, isRefreshDraw = false, isChangeDraw = false, isUseUser = false,
            isShowLevel = false, isShowInfo, isReloadSetting;
    public static int rangeMoveHorizontal = 50, rangeMoveVertical = 50;
    public static int indexParts = 0;
    public static int indexThreadAdd = 0, indexThreadDisc = 0;
    public static int levelIndex = 0, scoreLevel = 0, scoreValue = 0, scoreBest = 0;
    public static String textLevelNext = "";
    public static int starLevel = 0;
    public static int levelID = 0;
    /**
     * Names of created bitmaps, kept up to date by addMesCreate and addMesDestroy.
     */
    public static String[] heapedBitmap;
    public static int timeLevel = 0, timeLevelHold = 0;

    public static boolean openConnection() {
        try {
            ArbError.startSetting(act);
            ArbGlobal.addMes("openConnection");
            //
            con = new ArbDbSQL(act, dataBase, true);
            // Returns true whenever the database opens, whichever branch runs; it returns false if
            // opening fails or any exception occurs.
            if (con.open()) {
                String v = ArbSettingGame.getVersion();
                int versionCode = ArbGlobal.getVersionCode(act);
                // A stored version that differs from the database name means the tables are built
                // from the script, and the current app version code is saved as well.
                if (!v.equals(dataBase)) {
                    con.executeFile(R.raw.arb_tables_game, ArbSQLClass.ConvertFile.None);
                    ArbSettingGame.setVersion(dataBase);
                    ArbGlobal.showMes(act, arb.mhm.arbstandard.R.string.arb_start_setting);
                    ArbSettingGame.setVersionCode(versionCode);
                } else if (ArbSettingGame.getVersionCode() != versionCode) {
                    ArbSettingGame.setVersionCode(versionCode);
                    act.uploadFileInfo();
                }
                return true;
            }
        } catch (Exception e) {
            addError("Engine064", e);
        }
        return false;
    }

    public static void freeBitmap(Bitmap bmp) {
        // Null and already recycled bitmaps are skipped, so calling this twice on the same bitmap
        // does nothing the second time.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    // ---------------------------------------------------------------
    public static boolean checkRect(Rect rect, float x, float y) {
        // Coordinates are cut toward zero, so 9.9 becomes 9.
        return checkRect(rect, (int) x, (int) y);
    }

    public static boolean checkRect(Rect rect, int x, int y) {
        if (rect == null)
            return false;

        // Points on an edge count as outside: with a rect of 0,0,10,10 the point 0,5 fails while
        // 5,5 passes.
        return rect.left < x && rect.right > x && rect.top < y && rect.bottom > y;
    }

    // ---------------------------------------------------------------
    public static boolean isHorizontal(Rect rect) {
        // A square rect counts as not horizontal.
        return rect.width() > rect.height();
    }

    // ---------------------------------------------------------------
    public static boolean isHorizontal(Canvas canvas) {
        return canvas.getWidth() > canvas.getHeight();
    }

    public static void setLangArabic() {
        // Skipped when the language follows the device automatically.
        if (ArbSettingGame.isAutoLang)
            return;
        try {
            // Posted to the UI thread, so other threads can call this, and the change takes effect
            // after the call returns.
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Configuration conf = act.getResources().getConfiguration();
                        Locale locale = new Locale("ar");
                        // Sets both the default locale and the resource configuration, so
                        // formatting and string lookup both switch to Arabic.
                        Locale.setDefault(locale);
                        conf.locale = locale;
                        act.getResources().updateConfiguration(conf, act.getResources().getDisplayMetrics());
                    } catch (Exception e) {
                        addError("Engine359", e);
                    }
                }
            });
        } catch (Exception e) {
            addError("Engine358", e);
        }
    }

}
