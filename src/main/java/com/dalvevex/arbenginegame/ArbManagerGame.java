/*
 * Runs the game's page flow (logo, splash, menu, level list, parts, options and play), routes
 * input to the page on show, and resizes the shared draw bitmaps. Each start method builds its
 * page on a new thread. While it runs, ArbGlobalGame.isUseUser is false and typePage is None; the
 * finally block turns input back on and sets typePage to the target page even if setup threw.
 * Click and back handlers read typePage to choose menuGame, levelGame, partGame or optionsGame,
 * while touch moves go to ArbGlobalGame.animation. A pending size held in changeSize is applied by
 * the no-argument changeSize, which replaces bmpDraw, so any canvas must be made after it.
 */
package com.dalvevex.arbenginegame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbGlobal;

public class ArbManagerGame extends ArbManagerBmp {
    /**
     * Lookup table of asset paths, matched by isPathAssets against a lower-cased name, so an entry
     * only matches if it is stored in lower case.
     */
    public String[] pathAsset;

    /**
     * Assigned only at the end of the startGames thread; showMenu, upClick and changeSizeScress
     * call into it.
     */
    private ArbMenuGame menuGame;

    public ArbManagerGame(Context context) {
        try {
            // Every slot is filled with an empty string so isPathAssets can call equals on each
            // entry without meeting null.
            pathAsset = new String[1000];
            for (int i = 0; i < pathAsset.length; i++) {
                pathAsset[i] = "";
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine043", e);
        }
    }

    @Override
    public void startManager() {
        super.startManager();
    }

    public void startSize() {
        startGames();
    }

    public boolean isPathAssets(String pathName) {
        try {
            // A null pathName throws NullPointerException here, which the catch turns into a
            // logged error and a false result.
            pathName = pathName.toLowerCase();
            for (int i = 0; i < pathAsset.length; i++) {
                if (pathAsset[i].equals(pathName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine028", e);
            return false;
        }
    }

    public void startGames() {
        // Runs the intro in order: logo, a 100 ms pause, any pending resize, splash, another
        // pause, then the menu, which is built once and kept in menuGame.
        Thread myThread = new Thread() {
            @Override
            public void run() {
                ArbGlobalGame.isUseUser = false;
                try {
                    ArbGlobalGame.typePage = ArbClassGame.TypePage.None;
                    // This canvas wraps bmpDraw as it is before any pending resize, so the logo is
                    // drawn at the old size.
                    Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
                    new ArbLogoGame(canvas);
                    ArbGlobal.sleepThread(100L);
                    // If changeSize swapped bmpDraw, the old canvas would still target the
                    // discarded bitmap, so a new one is wrapped before the splash.
                    if (changeSize()) {
                        canvas = new Canvas(ArbGlobalGame.bmpDraw);
                    }
                    new ArbSplashGame(canvas);
                    ArbGlobal.sleepThread(100L);
                    menuGame = new ArbMenuGame(canvas);
                } catch (Exception e) {
                    ArbGlobalGame.addError("Engine026", e);
                } finally {
                    // The finally block shows the menu page even when setup failed, so menuGame
                    // can still be null at that point.
                    ArbGlobalGame.isUseUser = true;
                    ArbGlobalGame.typePage = ArbClassGame.TypePage.Menu;
                }
            }
        };
        myThread.start();
    }

    public void startLevel() {
        ArbGlobalGame.setLangArabic();
        Thread myThread = new Thread() {
            @Override
            public void run() {
                ArbGlobalGame.isUseUser = false;
                try {
                    ArbGlobalGame.typePage = ArbClassGame.TypePage.None;
                    // The resize comes first so the canvas on the next line wraps the new bitmap.
                    changeSize();
                    Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
                    // The level page is built on first use with infoLevel; later calls reuse it
                    // and pass the current infoLevel through start.
                    if (levelGame == null) {
                        levelGame = new ArbLevelGame(canvas, infoLevel);
                    } else {
                        levelGame.start(canvas, infoLevel);
                    }
                } catch (Exception e) {
                    ArbGlobalGame.addError("Engine035", e);
                } finally {
                    ArbGlobalGame.isUseUser = true;
                    ArbGlobalGame.typePage = ArbClassGame.TypePage.Level;
                }
            }
        };
        myThread.start();
    }

    private ArbLevelGame levelGame;

    public void startParts() {
        ArbGlobalGame.setLangArabic();
        Thread myThread = new Thread() {
            @Override
            public void run() {
                ArbGlobalGame.isUseUser = false;
                try {
                    ArbGlobalGame.typePage = ArbClassGame.TypePage.None;
                    changeSize();
                    Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
                    // The parts page is built once and reused on later calls, as the level page
                    // is.
                    if (partGame == null) {
                        partGame = new ArbPartGame(canvas);
                    } else {
                        partGame.start(canvas);
                    }
                } catch (Exception e) {
                    ArbGlobalGame.addError("Engine029", e);
                } finally {
                    ArbGlobalGame.isUseUser = true;
                    ArbGlobalGame.typePage = ArbClassGame.TypePage.Part;
                }
            }
        };
        myThread.start();
    }

    private ArbPartGame partGame;

    /**
     * startOptions builds its page through this method, so an override here changes which options
     * page is made.
     */
    public ArbOptionsGame getOptionsGame(Canvas canvas) {
        return new ArbOptionsGame(canvas);
    }

    public void startOptions() {
        Thread myThread = new Thread() {
            @Override
            public void run() {
                ArbGlobalGame.isUseUser = false;
                try {
                    ArbGlobalGame.typePage = ArbClassGame.TypePage.None;
                    // No pending resize is applied on this path; the canvas wraps bmpDraw at its
                    // current size.
                    Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
                    if (optionsGame == null) {
                        optionsGame = getOptionsGame(canvas);
                    } else {
                        optionsGame.start(canvas);
                    }
                } catch (Exception e) {
                    ArbGlobalGame.addError("Engine029", e);
                } finally {
                    ArbGlobalGame.isUseUser = true;
                    ArbGlobalGame.typePage = ArbClassGame.TypePage.Options;
                }
            }
        };
        myThread.start();
    }

    private ArbOptionsGame optionsGame;

    public void changeStateKey(ArbClassGame.StateKey state) {

    }

    /**
     * partIndex -1 means no part is chosen; any other value is passed to clickParts after the
     * level is set. Unlike the other start methods, typePage is not set to None while this runs.
     */
    public void startLevelGame(final int index, final boolean newGame, final int partIndex) {
        Thread myThread = new Thread() {
            @Override
            public void run() {
                ArbGlobalGame.isUseUser = false;
                try {
                    ArbGlobalGame.animation.setLevel(index, newGame);
                    if (partIndex != -1) {
                        ArbGlobalGame.animation.clickParts(partIndex);
                    }
                } catch (Exception e) {
                    ArbGlobalGame.addError("Engine032", e);
                } finally {
                    ArbGlobalGame.isUseUser = true;
                    ArbGlobalGame.addMes("Set2: TypePageGame");
                    ArbGlobalGame.typePage = ArbClassGame.TypePage.Game;
                }
            }
        };
        myThread.start();
    }

    /**
     * Per-level lock, star and score data, passed to the level page and written out by
     * saveInfoLevel.
     */
    public ArbClassGame.InfoLevel[] infoLevel;

    public void onDownEvent(float x, float y) {
        try {
            ArbGlobalGame.animation.onDownEvent(x, y);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine327", e);
        }
    }

    /**
     * Only acts on the level page; on any other page the call does nothing.
     */
    public void upLevel(float eventX) {
        try {
            if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Level) {
                levelGame.upLevel(eventX);
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine056", e);
        }
    }

    public void onUpEvent(float x, float y) {
        try {
            ArbGlobalGame.animation.onUpEvent(x, y);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine057", e);
        }
    }

    public void clickKey(int x, int y) {
        try {
            ArbGlobalGame.animation.clickKey(x, y);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine058", e);
        }
    }

    public void upTouchKey(int x, int y) {

    }

    public void moveKey(int x, int y) {
        try {
            ArbGlobalGame.animation.moveKey(x, y);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine059", e);
        }
    }

    public void drawLevel(float eventX) {
        try {
            if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Level) {
                levelGame.drawLevel(eventX, true);
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine060", e);
        }
    }

    public void onMoveEvent(float x, float y) {
        try {
            ArbGlobalGame.animation.onMoveEvent(x, y);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine061", e);
        }
    }

    /**
     * Sends a click to the page object for the current typePage. Clicks on None or Game pages are
     * ignored here.
     */
    public void upClick(int x, int y) {
        try {
            if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu) {
                menuGame.click(x, y);
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Level) {
                levelGame.click(x, y);
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Part) {
                partGame.click(x, y);
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Options) {
                optionsGame.click(x, y);
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine062", e);
        }
    }

    public void showMenu() {
        Thread myThread = new Thread() {
            @Override
            public void run() {
                ArbGlobalGame.isUseUser = false;
                try {
                    ArbGlobalGame.typePage = ArbClassGame.TypePage.None;
                    Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
                    menuGame.start(canvas);
                } catch (Exception e) {
                    ArbGlobalGame.addError("Engine033", e);
                } finally {
                    ArbGlobalGame.isUseUser = true;
                    ArbGlobalGame.typePage = ArbClassGame.TypePage.Menu;
                }
            }
        };
        myThread.start();
    }

    /**
     * Back handling that moves one page up, chosen by typePage. It does nothing while a page
     * thread has input disabled, and it always returns false.
     */
    public boolean doubleClose() {
        if (!ArbGlobalGame.isUseUser) {
            return false;
        }
        try {
            if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Game) {
                ArbGlobalGame.animation.pauseScoreLevel(false);
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Part) {
                // showMenu only starts a thread, so partGame.end() runs while the menu is still
                // being set up.
                showMenu();
                partGame.end();
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Level && ArbTypeGame.isPartGames) {
                startParts();
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Level && !ArbTypeGame.isPartGames) {
                showMenu();
                levelGame.end();
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Options) {
                clickBackOption();
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu) {
                ArbGlobalGame.act.closeGames();
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine014", e);
        }
        return false;
    }

    /**
     * Saves the options page's values, then the game settings, then closes the page before the
     * menu is shown.
     */
    public void clickBackOption() {
        optionsGame.saveSeting();
        saveSetingGame();
        optionsGame.end();
        showMenu();
    }

    public void saveSetingGame() {
        new ArbSettingGame().saveSetting();
    }

    /**
     * Writes all level entries in one transaction; any exception rolls back the whole batch, so a
     * partial save is not kept. Each key is "level_<i>_type<levelID>" plus a suffix: for i=3 and
     * levelID=2 the lock flag goes to "level_3_type2il".
     */
    public void saveInfoLevel() {
        ArbGlobalGame.con.transactionBegin();
        try {
            ArbSettingGame.setStr("save_version", ArbConstGame.versionSave);
            //infoLevel
            for (int i = 0; i < infoLevel.length; i++) {
                String id = "level_" + Integer.toString(i) + "_type" + Integer.toString(ArbGlobalGame.levelID);
                // An unlocked level with zero stars is saved as locked. For example isLock=false
                // and starCount=0 stores true, while isLock=false and starCount=2 stores false.
                if (!infoLevel[i].isLock && infoLevel[i].starCount == 0) {
                    ArbSettingGame.setBool(id + "il", true);
                } else {
                    ArbSettingGame.setBool(id + "il", infoLevel[i].isLock);
                }
                ArbSettingGame.setInt(id + "sc", infoLevel[i].starCount);
                ArbSettingGame.setInt(id + "sl", infoLevel[i].scoreLevel);
            }
            ArbGlobalGame.con.transactionSuccess();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine032", e);
            ArbGlobalGame.con.transactionRollback();
        }
    }


    /**
     * isChangeDraw stays true for the whole swap and is cleared in finally, even if bitmap
     * creation fails.
     */
    public void changeSize(int w, int h) {
        ArbGlobalGame.isChangeDraw = true;

        try {
            // The pending request is cleared before the bitmaps are made, so it is used once even
            // if creation throws.
            changeSize.isEnable = false;

            // Float.toString on these ints logs values such as "1080.0".
            ArbGlobalGame.addMes("changeSize W:" + Float.toString(w) + "_ H" + Float.toString(h));
            ArbGlobalGame.animation.rectMain = new Rect(0, 0, w, h);
            ArbGlobalGame.rectDraw = new Rect(0, 0, w, h);
            // Two ARGB_8888 bitmaps of 4 bytes per pixel are made. At 1080x1920 each one is
            // 8,294,400 bytes.
            ArbGlobalGame.bmpDraw = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            ArbGlobalGame.bmpHold = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            ArbGlobalGame.addMes(Float.toString(w) + "_" + Float.toString(h));
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine042", e);
        } finally {
            ArbGlobalGame.isChangeDraw = false;
        }

    }

    /**
     * Returns true only when a pending size was applied, which tells callers that bmpDraw was
     * replaced.
     */
    public boolean changeSize() {
        boolean canChange = false;
        if (changeSize.isEnable) {
            changeSize(changeSize.width, changeSize.height);
            canChange = true;
        }
        return canChange;
    }

    /**
     * Applies a pending size only on the menu or game page. On other pages the request stays
     * pending until a page start that calls changeSize.
     */
    public void changeSizeScress() {
        try {
            if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu) {
                if (changeSize()) {
                    if (ArbSettingGame.isHorizontal) {
                        ArbGlobalGame.showMes(ArbGlobalGame.act, arb.mhm.arbstandard.R.string.arb_horizontal);
                    } else {
                        ArbGlobalGame.showMes(ArbGlobalGame.act, arb.mhm.arbstandard.R.string.arb_vertical);
                    }
                    // The menu is ended and started again so it redraws on the new bitmap.
                    menuGame.end();
                    showMenu();
                }
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Game) {
                if (changeSize()) {
                    // On the game page the animation adjusts to the new size and redraws the
                    // level, then the orientation message is shown.
                    ArbGlobalGame.animation.changeSizeScress();
                    ArbGlobalGame.animation.drawLevelThread("ArbDraw0009", 0);
                    if (ArbSettingGame.isHorizontal) {
                        ArbGlobalGame.showMes(ArbGlobalGame.act, arb.mhm.arbstandard.R.string.arb_horizontal);
                    } else {
                        ArbGlobalGame.showMes(ArbGlobalGame.act, arb.mhm.arbstandard.R.string.arb_vertical);
                    }
                }
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine014", e);
        }
    }

    public void clickGamePlay(boolean pressUp) {

    }

    /**
     * Pending resize holder (isEnable, width, height). setChangeSize replaces it with the caller's
     * object, so later changes to that object are seen here.
     */
    public ArbClassGame.ChangeSize changeSize = new ArbClassGame.ChangeSize();

    public void setChangeSize(ArbClassGame.ChangeSize changeSize) {
        this.changeSize = changeSize;
    }

    /**
     * Flips and saves the orientation setting, tells the view to resize itself, then asks the
     * activity to reload its orientation.
     */
    public void changeRotate() {
        try {
            ArbSettingGame.isHorizontal = !ArbSettingGame.isHorizontal;
            ArbSettingGame.writeRegister();

            ArbGlobalGame.viewGame.isAutoChangeSizeScress = true;
            ArbGlobalGame.act.reloadOrientation();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine104", e);
        }
    }

    public boolean isDrawKey = true;

}
