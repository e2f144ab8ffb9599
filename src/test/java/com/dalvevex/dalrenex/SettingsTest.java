/*
 * Checks that settings changed by taps on the menu and options pages survive a restart. The first
 * start makes the changes, then the activity is torn down and the static settings are reset by
 * hand. A second start must read them back from the same database file and show no toast.
 */
package com.dalvevex.dalrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.dalvevex.arbenginegame.ArbClassGame;
import com.dalvevex.arbenginegame.ArbGlobalGame;
import com.dalvevex.arbenginegame.ArbSettingGame;

import arb.mhm.arbsqlserver.ArbDbSQL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /** Skin, options and orientation chosen on the first start come back on a later start, from the same database. */
    @Test
    public void laterStartRestoresSettings() throws Exception {
        Phone.start();
        assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
        Phone.tap(310, 404);
        assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
        Phone.tap(600, 232);
        assertTrue(Phone.page(ArbClassGame.TypePage.Options));
        Phone.tap(100, 196);
        Phone.tap(100, 268);
        Phone.tap(777, 45);
        assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
        Phone.tap(25, 25);
        assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
        // Toasts shown so far; the second start must add none while reading the saved settings
        // back.
        int toasts = ShadowToast.shownToastCount();
        ArbDbSQL first = ArbGlobalGame.con;

        Phone.main.finish();
        // Runs the old activity through pause, stop and destroy, so none of it is still live when
        // the next start runs.
        Phone.controller.pause().stop().destroy();
        // A later start is a new process: the statics are back at their declared values.
        ArbSettingGame.typeGames = 0;
        ArbSettingGame.isPlaySound = true;
        ArbSettingGame.isHorizontal = true;
        Setting.isVibrator = true;

        Phone.start();
        assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
        assertNotSame(first, ArbGlobalGame.con);
        // A new connection object on the same file path shows the values come from the stored
        // database, not from leftover memory.
        assertEquals(first.connection.getPath(), ArbGlobalGame.con.connection.getPath());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(3, ArbSettingGame.typeGames);
        assertFalse(ArbSettingGame.isPlaySound);
        assertFalse(Setting.isVibrator);
        assertFalse(ArbSettingGame.isHorizontal);
        // Portrait was chosen by the tap at 25, 25; the drawing bitmap is then 480 wide, the short
        // side of the 800 by 480 screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, Phone.main.getRequestedOrientation());
        assertEquals(480, ArbGlobalGame.bmpDraw.getWidth());
        Phone.shot("later-start");
    }
}
