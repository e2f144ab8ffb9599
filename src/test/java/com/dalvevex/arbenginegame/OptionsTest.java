/*
 * Walks the Options page under Robolectric: it toggles every row, follows the logo Intent and
 * opens the developer dialog from the third joystick tap. It then checks which settings have
 * reached storage after each way out. A row toggle changes its static field at once, while the
 * stored copy changes only later, on Developer Save, X or a double back.
 */
package com.dalvevex.arbenginegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvevex.dalrenex.Phone;
import com.dalvevex.dalrenex.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {

    /**
     * Reads a stored setting as text, passing "" as the default, so an assertion of "" means the
     * key has not been saved yet.
     */
    private static String stored(String key) {
        return ArbSettingGame.getStr(key, "");
    }

    /** Rows toggle, the logo opens its address, the joystick's third tap opens the developer dialog; X and double back save, keeping the joystick codes. */
    @Test
    public void optionsPage() throws Exception {
        Phone.start();
        assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
        Phone.tap(600, 232);
        assertTrue(Phone.page(ArbClassGame.TypePage.Options));

        // Ten rows, 24 pixels apart from y 172 to 388, are each tapped once, then one more at
        // (300, 412). The asserts below give the state that follows.
        for (int y = 172; y <= 388; y += 24) Phone.tap(100, y);
        Phone.tap(300, 412);
        assertTrue(ArbSettingGame.isBackgroundMusic);
        assertFalse(ArbSettingGame.isPlaySound);
        assertTrue(ArbSettingGame.isBigKey && ArbSettingGame.isMoveKey);
        assertFalse(Setting.isVibrator || Setting.isPassAuto || Setting.isAnimation);
        assertTrue(Setting.isShowCut && Setting.isClassic && Setting.isInteractionCard);
        assertFalse(ArbSettingGame.isAutoLang);
        // Toggling alone wrote nothing: isPlaySound has no stored value yet.
        assertEquals("", stored("isPlaySound"));

        // The logo's view Intent is the first one recorded in this run.
        Phone.tap(100, 80);
        Intent logo = Phone.intents.get(0);
        assertEquals(Intent.ACTION_VIEW, logo.getAction());
        assertEquals("http://www.arcade-studio.example/", logo.getDataString());

        // Two joystick taps show no dialog; only the third does.
        Phone.tap(600, 80);
        Phone.tap(600, 80);
        assertTrue(ShadowDialog.getLatestDialog() == null);
        Phone.tap(600, 80);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Developer Save stores isPlaySound, but isVibrator is still unsaved afterwards.
        Phone.press("Developer Save");
        assertEquals("false", stored("isPlaySound"));
        assertEquals("", stored("isVibrator"));

        // X at the top right returns to the menu and stores the remaining toggles; the joystick
        // code keeps its value of 45.
        Phone.tap(777, 45);
        assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
        assertEquals("false", stored("isVibrator"));
        assertEquals("true", stored("isShowCut"));
        assertEquals("false", stored("isAutoLang"));
        assertEquals("true", stored("isBackgroundMusic"));
        assertEquals("45", stored("joystickLeftUp"));

        // The row at y 268 is toggled again and the page is left by two backs; isVibrator stored
        // as true shows that this path saves too.
        Phone.tap(600, 232);
        assertTrue(Phone.page(ArbClassGame.TypePage.Options));
        Phone.tap(100, 268);
        Phone.back();
        Phone.back();
        assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
        assertEquals("true", stored("isVibrator"));
    }
}
