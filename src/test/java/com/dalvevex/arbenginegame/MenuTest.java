/*
 * Drives the running game through its main menu under Robolectric, using Phone to tap screen
 * points and step frames. It checks what each icon leaves behind: the recorded Intents, the
 * settings fields and their stored copies, the requested orientation, the drawn bitmaps and the
 * activity's finishing flag. The steps must run in this order, since each starts from the page and
 * orientation the one before left.
 */
package com.dalvevex.arbenginegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;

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

    /** Share; the store stays shut; skin B; rotate on the menu and in a game; Exit and double back close the app. */
    @Test
    public void menuIcons() throws Exception {
        Phone.start();
        assertTrue(Phone.waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu, 30000));

        // Tap points are pixels on the 800 × 480 landscape frame set by the qualifiers. The share
        // icon's Intent is the first one recorded since start, wrapped in a chooser.
        Phone.tap(25, 453);
        Intent share = Phone.intents.get(0);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // showStore is called directly; the count still at 1 after a frame shows it started no
        // Intent while isFree holds.
        Phone.main.showStore();
        Phone.frame();
        assertEquals(1, Phone.intents.size());
        assertTrue(ArbGlobalGame.isFree);

        // A pixel read before and after the skin tap: the plain skin is greener than it is red at
        // that point, and skin B is redder.
        int plain = Phone.frame().getPixel(220, 100);
        Phone.tap(132, 404);
        assertEquals(2, ArbSettingGame.typeGames);
        assertEquals(2, ArbSettingGame.getInt("typeGames", 0));
        assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
        int b = Phone.frame().getPixel(220, 100);
        assertTrue(Color.green(plain) > Color.red(plain) && Color.red(b) > Color.green(b));

        // The rotate icon writes portrait to the field and the shared preferences. Phone.frame
        // then turns the device as requested, so the draw bitmap becomes 480 × 800.
        Phone.tap(25, 25);
        assertFalse(ArbSettingGame.isHorizontal);
        assertFalse(Phone.main.getSharedPreferences("golden_card_games", Context.MODE_PRIVATE).getBoolean("isHorizontal", true));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, Phone.main.getRequestedOrientation());
        assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
        assertEquals("Vertical", ShadowToast.getTextOfLatestToast());
        assertEquals(480, ArbGlobalGame.bmpDraw.getWidth());
        assertEquals(800, ArbGlobalGame.bmpDraw.getHeight());

        // From here on, tap points are on the portrait frame.
        Phone.tap(240, 490);
        assertTrue(Phone.page(ArbClassGame.TypePage.Part));
        Phone.tap(130, 130);
        assertTrue(Phone.page(ArbClassGame.TypePage.Game));
        Phone.tap(240, 400);
        Phone.waitMs(8000);
        Phone.tap(70, 27);
        assertTrue(ArbSettingGame.isHorizontal);
        assertEquals("Horizontal", ShadowToast.getTextOfLatestToast());
        // The in-game rotate goes back to landscape. The hold bitmap is polled for 5 s until it is
        // 800 wide and has a non-zero pixel at (400, 300).
        assertTrue(Phone.waitFor(() -> ArbGlobalGame.bmpHold.getWidth() == 800 && ArbGlobalGame.bmpHold.getPixel(400, 300) != 0, 5000));

        Phone.tap(22, 22);
        Phone.waitMs(1000);
        Phone.tap(315, 393);
        assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
        Phone.tap(600, 360);
        assertTrue(Phone.waitFor(Phone.main::isFinishing, 5000));
        // The finishing flag is reset so the back presses can be checked on the same activity: one
        // back leaves it open, a second closes it.
        shadowOf(Phone.main).resetIsFinishing();
        Phone.back();
        assertFalse(Phone.main.isFinishing());
        Phone.back();
        assertTrue(Phone.main.isFinishing());
    }
}
