/*
 * Sets up and runs a level. setLevel loads resources and ad layout the first time or on restart,
 * starts music, resets time and score for the chosen level index, switches the page to Game and
 * draws. startAds shrinks rectMain to make room for a banner at the top or bottom, startMath loads
 * the background and ad bitmaps, and destroy frees them and rearms the one-time setup. The event,
 * key and media methods are empty hooks for subclasses.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Rect;

import arb.mhm.arbadmob.ArbTypeGameAdmob;

public class ArbAnimationGame extends ArbAnimationInfo {
    //Variable
    public boolean isStartMath = true;

    public ArbAnimationGame() {
        addMes("Create: ArbAnimationGame");
    }

    //Create
    public void startAds() {
        try {
            isErrorAdmob = false;
            // Ads
            if (ArbTypeGame.typeAdmob == ArbTypeGameAdmob.TypeAdmob.InPlay) {
                if (ArbTypeGame.wayAdmob == ArbTypeGameAdmob.WayAdmob.Top) {
                    // With a top banner the main area starts below the ad height and the ad rect
                    // fills the gap: heightAds 150 on a 1080-wide rectMain gives rectAds
                    // (0,0,1080,150).
                    rectMain.top = ArbGlobalGame.heightAds;
                    // A zero height leaves no ad space, so setVisibilityAds will keep the ad
                    // hidden.
                    if (rectMain.top == 0) isErrorAdmob = true;
                    rectAds = new Rect(0, 0, rectMain.width(), rectMain.top);
                    addMes("*****rectMain.top: " + Integer.toString(rectMain.top));
                } else if (ArbTypeGame.wayAdmob == ArbTypeGameAdmob.WayAdmob.Bottom) {
                    // A bottom banner only trims rectMain; rectAds is left as it was.
                    rectMain.bottom = rectMain.bottom - ArbGlobalGame.heightAds;
                }
                ArbGlobalGame.isStartBannerAds = false;
            }
        } catch (Exception e) {
            addError("Engine111", e);
        }
    }

    public void startMath() {
        try {
            ArbGlobalGame.mag.isDrawKey = true;
            addMes("Start: ArbAnimationGame");
            if (ArbTypeGame.typeAdmob == ArbTypeGameAdmob.TypeAdmob.InPlay) {
                bmpAds = getFileBitmap("arb_top_ads");
            }
            bmpBackground = ArbGlobalGame.animation.getFileBitmap("arb_background");
        } catch (Exception e) {
            addError("Engine111", e);
        }
    }

    @Override
    public void changeSizeScress() {
        super.changeSizeScress();
    }

    //Event
    public void onDownEvent(float x, float y) {
    }

    public void onUpEvent(float x, float y) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void changeStateKey(ArbClassGame.StateKey state) {
    }

    //Play
    public void startSetting(final int indexLevel) {
        try {
            ArbGlobalGame.mag.changeStateKey(ArbClassGame.StateKey.None);

            //Reset InfoLevel
            restartInfo();

            //Set index
            ArbGlobalGame.levelIndex = indexLevel;

            //Set time and score
            ArbGlobalGame.timeLevelHold = ArbGlobalGame.timeLevel;
            // The previous level's time is kept in timeLevelHold before being reset.
            ArbGlobalGame.timeLevel = 0;
            ArbGlobalGame.scoreLevel = 0;
            ArbGlobalGame.scoreValue = 0;
            ArbGlobalGame.scoreBest = ArbSettingGame.getScoreBest();
            // scoreValue starts at the sum of earlier levels' scores: indexLevel 3 adds
            // infoLevel[0] and infoLevel[1], and for indexLevel 1 or lower the loop doesn't run.
            for (int i = 0; i < indexLevel - 1; i++) {
                ArbGlobalGame.scoreValue += ArbGlobalGame.mag.infoLevel[i].scoreLevel;
            }
            holdLevel = indexLevel;

            ArbGlobalGame.isShowLevel = false;
        } catch (Exception e) {
            addError("Engine065", e);
        }
    }

    @Override
    public void setLevel(final int indexLevel, boolean isRestart) {
        try {
addMes("SetLevel: ArbAnimationGame");
            ArbGlobalGame.setLangArabic();
            // load bmp
            if (isStartMath || isRestart) {
                isStartMath = false;
                startAds();
                startMath();
                //Info
                startInfo();
                //Key
                startKey();
            }
            //Music
            startMusic();
            playMusic();
            //Start
            startSetting(indexLevel);

            addMes("Set1: TypePageGame");
            // Must be Game before newGame, or every drawLevel call would return early.
            ArbGlobalGame.typePage = ArbClassGame.TypePage.Game;
            //NewGame
            newGame();
        } catch (Exception e) {
            addError("Engine064", e);
        }

    }

    public void newGameThread() {
        // While false, onPause does nothing and closeAds waits; finally restores it even if
        // newGame throws.
        ArbGlobalGame.isUseUser = false;
        Thread t = new Thread() {
            public void run() {
                try {
                    newGame();
                } catch (Exception e) {
                    addError("Engine341", e);
                } finally {
                    ArbGlobalGame.isUseUser = true;
                }
            }
        };
        t.start();
    }

    public void newGame() {
        try {
            //Show ads
            if (ArbTypeGame.typeAdmob == ArbTypeGameAdmob.TypeAdmob.InPlay) {
                setVisibilityAds(true);
            }
            //redraw 10раз
            for (int i = 0; i < 10; i++) {
                drawLevel("ArbDraw0005");
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine055", e);
        }
    }

    public void onMoveEvent(float x, float y) {
    }

    @Override
    public void eventKeyMove() {
    }

    @Override
    public void eventKeyButton(ArbClassGame.StateKey state) {
    }

    public void completionMedia(int index) {
    }

    public void setPlayerStart() {
    }

    public void onSecondsEvent() {
    }

    public void setGiftRewarded() {
    }

    public void addScoreValue(int score) {
        // Adds to both the running total and the current level's score.
        ArbGlobalGame.scoreValue += score;
        ArbGlobalGame.scoreLevel += score;
    }

    @Override
    public void destroy() {
        super.destroy();

        try {
            isStartMath = true;
            //bmp
            ArbGlobalGame.freeBitmap(bmpBackground);
            bmpBackground = null;
            ArbGlobalGame.addMesDestroy("arb_background");
            // The ad bitmap is freed only in the in-play mode, matching the condition under which
            // startMath loaded it.
            if (ArbTypeGame.typeAdmob == ArbTypeGameAdmob.TypeAdmob.InPlay) {
                ArbGlobalGame.freeBitmap(bmpAds);
                bmpAds = null;
                ArbGlobalGame.addMesDestroy("arb_top_ads");
            }

            //Log
            addMes("Destroy: ArbAnimationGame");
        } catch (Exception e) {
            addError("Engine104", e);
        }
    }

    public void clickParts(int index) {
        addMes("----------------clickParts" + Integer.toString(index) + "------------------");
        // The index is only stored globally here; subclasses or other engine code act on it.
        ArbGlobalGame.indexParts = index;
    }
}
