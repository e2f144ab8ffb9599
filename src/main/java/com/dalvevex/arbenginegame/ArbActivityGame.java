/*
 * Hosts the game as an Android activity. On creation it loads the registered settings, requests
 * sensor landscape or portrait from ArbSettingGame.isHorizontal and keeps the screen on. It then
 * publishes itself and a fresh 1000-slot string table through ArbGlobalGame and builds the game
 * view, either at once or after a 250 ms delay when the current screen shape doesn't match the
 * requested one. startGames opens the global connection, runs settings, creates start ads, fetches
 * system services and installs an ArbViewGame as content. Lifecycle, back and media callbacks are
 * forwarded to the shared view, animation and mag objects reached through ArbGlobalGame.
 */
package com.dalvevex.arbenginegame;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Display;
import android.view.WindowManager;

import arb.mhm.arbadmob.ArbGamesAdmob;
import arb.mhm.arbstandard.ArbConvert;
import arb.mhm.arbstandard.ArbDeveloper;
import arb.mhm.arbstandard.ArbError;
import arb.mhm.arbstandard.ArbInternet;

public class ArbActivityGame extends ArbGamesAdmob implements MediaPlayer.OnCompletionListener {
    public enum OrientationScreen {LANDSCAPE, PORTRAIT}

    /**
     * Set by the first back press and cleared by a runnable posted for 2000 ms later; a second
     * press while it is set goes to doubleClose instead.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private WindowManager mWindowManager;
    public Display mDisplay;
    public SensorManager mSensorManager;

    /**
     * Compares the pixel width and height of the current display metrics; equal sides count as
     * portrait, so 1080x1080 returns PORTRAIT.
     */
    public OrientationScreen getOrientation() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        if (width > height) {
            return OrientationScreen.LANDSCAPE;
        } else {
            return OrientationScreen.PORTRAIT;
        }
    }

    /**
     * True when the requested orientation differs from the one currently measured, which makes
     * onCreate defer startGames by 250 ms.
     */
    private boolean isTimerDelay = false;

    public void reloadOrientation() {
        try {
            OrientationScreen o=getOrientation();
            if (ArbSettingGame.isHorizontal) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                ArbGlobalGame.addMes("SCREEN_ORIENTATION_SENSOR_LANDSCAPE");
                // Example: horizontal setting while the display measures 720x1280 gives PORTRAIT
                // here, so isTimerDelay becomes true.
                isTimerDelay = (o==OrientationScreen.LANDSCAPE)?false:true;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                ArbGlobalGame.addMes("SCREEN_ORIENTATION_SENSOR_PORTRAIT");
                isTimerDelay = (o==OrientationScreen.PORTRAIT)?false:true;
            }
            ArbGlobalGame.addMes("isTimerDelay: " + ArbConvert.BoolToSql(isTimerDelay));
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine302", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Global setting
        ArbSettingGame.reloadRegister(this);
        // Runs before super.onCreate and before the startGames branch below, which reads the
        // isTimerDelay value computed here.
        reloadOrientation();

        super.onCreate(savedInstanceState);
        try {
            //Keep screen on
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
        try {
            ArbDeveloper.reloadDeveloperOption(this);

            // Other engine classes reach the activity through this static, for example
            // ArbAnimationAds calls act.setViewAds and act.runOnUiThread, so it is set before
            // startGames.
            ArbGlobalGame.act = this;

            // Every slot starts as an empty string rather than null.
            ArbGlobalGame.heapedBitmap = new String[1000];
            for (int i = 0; i < ArbGlobalGame.heapedBitmap.length; i++) ArbGlobalGame.heapedBitmap[i] = "";

            // With typePage None, drawLevel and drawLevelRefresh return early until setLevel
            // switches the page to Game.
            ArbGlobalGame.typePage = ArbClassGame.TypePage.None;

            //Start Games
            if (isTimerDelay) {
                startTimeGames();
            } else {
                startGames();
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
    }

    /**
     * Sleeps on a worker thread, then hands startGames back to the UI thread because it calls
     * setContentView.
     */
    private void startTimeGames() {
        Thread t = new Thread() {
            public void run() {
                try {
                    sleep(250);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startGames();
                        }
                    });
                } catch (Exception e) {
                    ArbGlobalGame.addError("Engine018", e);
                }
            }
        };
        t.start();
    }

    public void startSettingGame() {
        try {
            new ArbSettingGame().startSetting();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
    }

    /**
     * Returns null if construction throws, and startGames then passes that null to setContentView.
     */
    public ArbViewGame getViewGame() {
        try {
            ArbGlobalGame.addMes("getViewGame");
            return new ArbViewGame(this);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
        return null;
    }

    /**
     * Settings and start ads run after the connection is opened; the view is built last, once
     * services and ads are in place.
     */
    public void startGames() {
        try {
            //Open connection
            ArbGlobalGame.openConnection();

            //Start Setting
            startSettingGame();

            createStartAds();

            //Sensor
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

            //Wake
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mDisplay = mWindowManager.getDefaultDisplay();
            mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());

            // Stored globally before being shown so onResume, onPause and the drawing code can
            // reach it.
            ArbGlobalGame.viewGame = getViewGame();
            setContentView(ArbGlobalGame.viewGame);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine098", e);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The null check covers a resume before startGames has run, such as during the 250 ms
            // delay.
            if (ArbGlobalGame.viewGame != null) ArbGlobalGame.viewGame.startSimulation();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // While isUseUser is false, as during newGameThread, pausing does nothing.
            if (!ArbGlobalGame.isUseUser) {
                return;
            }
            // On the game page the animation pauses the score level; on any other page the view
            // simulation is stopped.
            if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Game) {
                ArbGlobalGame.animation.pauseScoreLevel(true);
            } else {
                onPauseView();
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
    }

    public void onPauseView() {
        try {
            if (ArbGlobalGame.viewGame != null) ArbGlobalGame.viewGame.stopSimulation();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
    }

    /**
     * finish ends the activity; the process is also ended only when ArbTypeGame.isCloseAppFinish
     * is set.
     */
    public void closeAll() {
        super.finish();
        if (ArbTypeGame.isCloseAppFinish) {
            System.exit(0);
        }
    }

    /**
     * Posts to the UI thread so callers on worker threads can start the ArbProcessGame task.
     */
    public void showMessageProcess() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    new ArbProcessGame(ArbActivityGame.this).execute("");
                }
            });
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
    }

    public void closeGames() {
        closeAll();
    }

    public void showStore() {
        showStoreURL();
    }

    public void showStoreURL() {
        try {
            ArbInternet.openURL(this, "https://play.google.com/store/apps/developer?id=Example-Studio");
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine098", e);
        }
    }

    /**
     * Returns false when the call throws, so the back press is then swallowed.
     */
    public boolean doubleClose() {
        try {
            return ArbGlobalGame.mag.doubleClose();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The animation gets the first say; when it returns true the press is consumed.
        if (ArbGlobalGame.animation.onBackPressed()) return;
        if (doubleBackToExitPressedOnce) {
            // The default back behaviour runs only when doubleClose agrees; either way the flag
            // stays set until the timer clears it.
            if (doubleClose()) super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    //Music
    @Override
    public void onCompletion(MediaPlayer player) {
        try {
            ArbGlobalGame.animation.completionMedia();
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine331", e);
        }
    }

    @Override
    public boolean isPageGames() {
        // The superclass result is discarded; the answer comes only from typePage.
        super.isPageGames();
        return (ArbGlobalGame.typePage == ArbClassGame.TypePage.Game);
    }

    @Override
    public void clickGamePlay(boolean isClickHold) {
        super.clickGamePlay(isClickHold);
        // mag always receives false, whatever isClickHold was.
        ArbGlobalGame.mag.clickGamePlay(false);
    }

    @Override
    public void setGiftRewarded2() {
        super.setGiftRewarded2();
        // animation may still be null if a reward arrives before any level was set.
        if (ArbGlobalGame.animation != null) {
            ArbGlobalGame.animation.setGiftRewarded();
        }
    }

    @Override
    public void setHeightAds2(int heightAds1) {
        super.setHeightAds2(heightAds1);
        // The reported ad height is stored in the game settings after the superclass handles it.
        ArbSettingGame.setHeightAds(heightAds1);
    }

    //error
    public void uploadFileInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    new ArbError().uploadInfo("ExampleStudioApps", "");
                } catch (Exception e) {
                    ArbGlobalGame.addError("Engine331", e);
                }
            }
        });
    }

    //Share
    public void shareApp() {
        runOnUiThread(new Runnable() {
            public void run() {
                // In developer message mode a test interstitial is shown instead of the share
                // sheet.
                if (ArbDeveloper.isViewMes) {
                    showAdsInterstitial("Test");
                } else {
                    ArbInternet.shareApp(ArbActivityGame.this);
                }
            }
        });
    }
}
