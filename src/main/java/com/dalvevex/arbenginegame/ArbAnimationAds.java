/*
 * Adds ad handling to the animation base: switching the activity's ad view, showing interstitials
 * on the UI thread, and resuming play after an ad closes. closeAds either just refreshes the level
 * or, when both the level screen and the pause-score screen are up, waits on a worker thread for
 * isUseUser, hides the level screen, redraws and calls the clickGamePlay hook on the UI thread.
 * The remaining helpers forward logging to ArbGlobalGame.
 */
package com.dalvevex.arbenginegame;

import arb.mhm.arbstandard.ArbGlobal;

public class ArbAnimationAds extends ArbAnimationBase {
    /**
     * When true the ad view is hidden whatever state is requested; ArbAnimationGame.startAds sets
     * it when the top ad height is zero.
     */
    public boolean isErrorAdmob = false;

    public void setVisibilityAds(boolean isAds) {
        try {
            if (isErrorAdmob) {
                ArbGlobalGame.act.setViewAds(false);
            } else {
                ArbGlobalGame.act.setViewAds(isAds);
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
    }

    //Ads
    public void showAds(final String id) {
        ArbGlobalGame.act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArbGlobalGame.act.showAdsInterstitial(id);
                } catch (Exception e) {
                    ArbGlobalGame.addError("Engine208", e);
                }
            }
        });
    }

    public boolean isShowPauseScoreLevel = false;
    public boolean isStopPauseScoreLevel = false;

    public void closeAds() {
        try {
            ArbGlobalGame.addDraw("closeAds: 00");
            // If either screen isn't showing, a single refresh is enough.
            if (!ArbGlobalGame.isShowLevel || !isShowPauseScoreLevel) {
                drawLevelRefresh("ArbDraw0007");
                return;
            }
            ArbGlobalGame.addDraw("closeAds: 01");
            isStopPauseScoreLevel = true;
            Thread t = new Thread() {
                public void run() {
                    try {
                        //Wait until the user can play again
                        for (int i = 0; !ArbGlobalGame.isUseUser && i < 1000000; i++) {
                            ArbGlobal.sleepThread(1);
                        }
                        // Cleared first because drawLevel returns early while isShowLevel is true.
                        ArbGlobalGame.isShowLevel = false;
                        drawLevel("ArbDraw0006");
                        ArbGlobalGame.act.runOnUiThread(new Runnable() {
                            public void run() {
                                clickGamePlay();
                            }
                        });
                    } catch (Exception e) {
                        ArbAnimationAds.this.addError("Engine129", e);
                    }
                }
            };
            t.start();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine208", e);
        }
    }

    public void addError(String code, Exception e) {
        ArbGlobalGame.addError(code, e);
    }

    public void addProcess(String mes) {
        ArbGlobalGame.addProcess(mes);
    }

    public void addMes(String mes) {
        ArbGlobalGame.addMes(mes);
    }

    /**
     * Empty hook for subclasses, run on the UI thread after closeAds has redrawn the level.
     */
    public void clickGamePlay() {
    }
}
