package com.dalvevex.arbenginegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalvevex.dalrenex.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    /** A tap without Phone's frame, which would take the started intent off the list first. */
    private static Intent tapFor(float x, float y) {
        long t = SystemClock.uptimeMillis();
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            ArbGlobalGame.viewGame.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, y, 0));
        return shadowOf(Phone.main).getNextStartedActivity();
    }

    private static boolean menuAgain() {
        Phone.waitMs(500);
        return Phone.waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu, 20000);
    }

    /** Share, rotate to portrait, pick skin B, then Exit and double back each close the app. */
    @Test
    public void menuIcons() throws Exception {
        Phone.start();
        assertTrue(Phone.waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu, 30000));

        Intent share = tapFor(25, 453);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Phone.tap(25, 25);
        assertFalse(ArbSettingGame.isHorizontal);
        assertFalse(Phone.main.getSharedPreferences("golden_card_games", Context.MODE_PRIVATE).getBoolean("isHorizontal", true));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, Phone.main.getRequestedOrientation());
        assertTrue(menuAgain());
        assertEquals("Vertical", ShadowToast.getTextOfLatestToast());
        assertEquals(480, ArbGlobalGame.bmpDraw.getWidth());
        assertEquals(800, ArbGlobalGame.bmpDraw.getHeight());
        int plain = Phone.frame().getPixel(240, 220);

        Phone.tap(144, 395);
        assertEquals(2, ArbSettingGame.typeGames);
        assertEquals(2, ArbSettingGame.getInt("typeGames", 0));
        assertTrue(menuAgain());
        int b = Phone.frame().getPixel(240, 220);
        assertTrue(Color.green(plain) > Color.red(plain) && Color.red(b) > Color.green(b));

        Phone.tap(240, 683);
        assertTrue(Phone.waitFor(Phone.main::isFinishing, 5000));
        shadowOf(Phone.main).resetIsFinishing();
        Phone.back();
        assertFalse(Phone.main.isFinishing());
        Phone.back();
        assertTrue(Phone.main.isFinishing());
    }
}
