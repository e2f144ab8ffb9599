package com.dalvevex.dalrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvevex.arbenginegame.ArbClassGame;
import com.dalvevex.arbenginegame.ArbGlobalGame;

import dalrenex.general.BaseCards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Tarneeb 41 partnership: the top bar's vibration and music toggles, and the pause overlay's Play, Replay and Menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {
    static final BaseCards.LevelDraw PLAY = BaseCards.LevelDraw.play;

    static String saved(String key) {
        return ArbGlobalGame.con.getValueStr("Options", "Name", "key = '" + key + "'", "");
    }

    /** From the start panel to the human's turn to play. */
    static void toPlay() {
        Phone.tap(400, 220);
        while (!Phone.waitFor(() -> Table.turn(PLAY), 5000)) {
            assertTrue(Table.waitTurn(BaseCards.LevelDraw.surmise, 20000));
            Phone.tap(304, 239);
        }
    }

    @Test
    public void pauseAndToggles() throws Exception {
        Table.open(3);
        assertEquals(BaseCards.TypePlay.tarneeb41, BaseCards.typePlay);
        assertTrue(BaseCards.isMulti);
        toPlay();

        boolean vibrate = Setting.isVibrator, music = Setting.isBackgroundMusic;
        Phone.tap(85, 17);
        assertEquals(!vibrate, Setting.isVibrator);
        assertEquals(String.valueOf(!vibrate), saved("isVibrator"));
        Phone.tap(51, 17);
        assertEquals(!music, Setting.isBackgroundMusic);
        assertEquals(String.valueOf(!music), saved("isBackgroundMusic"));

        // The back icon pauses; Play goes on with the same hand.
        Phone.tap(749, 17);
        assertTrue(Phone.waitFor(Table::overlay, 10000));
        Phone.tap(481, 393);
        assertFalse(ArbGlobalGame.isShowLevel);
        assertTrue(Table.turn(PLAY));
        Table.play();

        // Double back pauses; Replay deals the same game again from its start panel.
        assertTrue(Table.waitTurn(PLAY, 20000));
        Phone.back();
        Phone.back();
        assertTrue(Phone.waitFor(Table::overlay, 10000));
        Phone.tap(398, 393);
        assertTrue(Phone.waitFor(() -> Table.page(ArbClassGame.TypePage.Game) && BaseCards.levelDraw == BaseCards.LevelDraw.network, 15000));
        assertEquals(BaseCards.TypePlay.tarneeb41, BaseCards.typePlay);
        assertTrue(BaseCards.isMulti);

        // Leaving the app pauses too; Menu goes back to the main menu.
        toPlay();
        Phone.controller.pause();
        assertTrue(Phone.waitFor(Table::overlay, 10000));
        Phone.controller.resume();
        Phone.tap(315, 393);
        assertTrue(Phone.waitFor(() -> Table.page(ArbClassGame.TypePage.Menu), 15000));
    }
}
