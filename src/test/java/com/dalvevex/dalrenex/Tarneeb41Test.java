package com.dalvevex.dalrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.dalvevex.arbenginegame.ArbClassGame;
import com.dalvevex.arbenginegame.ArbGlobalGame;
import com.dalvevex.arbenginegame.ArbSettingGame;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Tarneeb 41 single against the computer: start panel, cut, deal, bid, tricks, score, the last-trick and results views. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Tarneeb41Test {
    /** Bid b as it counts for a player at score s. */
    static int counts(int b, int s) {
        return b < 5 || s >= 30 ? b : b <= 8 ? 2 * b : 3 * b;
    }

    @Test
    public void playsAHand() throws Exception {
        Setting.isShowCut = true;
        Table.open(2);
        assertEquals(BaseCards.TypePlay.tarneeb41, BaseCards.typePlay);
        assertFalse(BaseCards.isMulti);

        // With "show cut" on, the seat before the dealer cuts: here the human, who taps the ring.
        GlobalCards.playerPart = BaseCards.StatePlayer.player1;
        Phone.tap(400, 220);
        assertTrue(Phone.waitFor(() -> BaseCards.levelDraw == BaseCards.LevelDraw.cut, 3000));
        Phone.waitMs(1000);
        assertEquals(BaseCards.LevelDraw.cut, BaseCards.levelDraw);
        Phone.tap(400, 30);
        assertTrue(Phone.waitFor(() -> BaseCards.levelDraw != BaseCards.LevelDraw.cut, 3000));
        assertTrue(Table.an().indexCut >= 0);

        // The bid: at 30 points a bid of 2 is refused.
        BaseCards.resultFinal[0] = 30;
        assertTrue(Table.waitTurn(BaseCards.LevelDraw.surmise, 20000));
        Phone.tap(336, 175);
        assertEquals(0, BaseCards.surmise[0].value1);
        assertTrue(Table.turn(BaseCards.LevelDraw.surmise));
        Phone.tap(304, 239);
        assertEquals(5, BaseCards.surmise[0].value1);
        // Bids under 11 together mean a new deal, where the human bids 5 again.
        while (!Phone.waitFor(() -> BaseCards.levelDraw == BaseCards.LevelDraw.play, 5000)) {
            assertTrue(Table.waitTurn(BaseCards.LevelDraw.surmise, 20000));
            Phone.tap(304, 239);
        }
        int[] bid = new int[4], before = BaseCards.resultFinal.clone();
        for (int i = 0; i < 4; i++) bid[i] = BaseCards.surmise[i].value1;

        boolean refused = false, last = false;
        while (BaseCards.indexResultHistory == -1) {
            if (!Table.waitTurn(BaseCards.LevelDraw.play, 1000)) continue;
            BaseCards.KindCard led = Table.led();
            int off = -1;
            boolean follows = false;
            for (int i = 0; i < 13; i++)
                if (Table.held(i)) {
                    if (BaseCards.cardPlay[i].kind == led) follows = true;
                    else off = i;
                }
            if (!refused && follows && off != -1) {
                // A card of another suit while the led suit is held: refused with its message, the card stays.
                int toasts = ShadowToast.shownToastCount();
                Table.drag(off);
                assertTrue(ShadowToast.shownToastCount() > toasts);
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Play a "));
                assertTrue(Table.held(off));
                assertTrue(Table.turn(BaseCards.LevelDraw.play));
                refused = true;
            }
            if (!last && BaseCards.indexHistory() > 0) {
                // The last trick beside the hand: a tap opens it, another tap closes it, so does back.
                Phone.tap(44, 446);
                assertTrue(Table.shown("isVisibleLast"));
                Phone.tap(400, 60);
                assertFalse(Table.shown("isVisibleLast"));
                Phone.tap(44, 446);
                Phone.back();
                assertFalse(Table.shown("isVisibleLast"));
                last = true;
            }
            Table.play();
        }
        assertTrue(refused && last);

        // The hand is scored: each player gains or loses the bid as it counts.
        for (int i = 0; i < 4; i++) {
            int change = BaseCards.resultFinal[i] - before[i];
            assertEquals(change, BaseCards.resultHistory[0].result[i]);
            assertEquals("player " + i, counts(bid[i], before[i]), Math.abs(change));
        }

        // The next dealer's cut is a computer's, at speed 10 too; its bid shows the results table, closed by a tap or back.
        assertTrue("a computer cuts", Table.waitTurn(BaseCards.LevelDraw.surmise, 20000));
        assertFalse(BaseCards.dec(GlobalCards.playerPart) == GlobalCards.playerShow);
        Phone.tap(755, 446);
        assertTrue(Table.shown("isVisibleResult"));
        Phone.tap(400, 60);
        assertFalse(Table.shown("isVisibleResult"));
        Phone.tap(755, 446);
        Phone.back();
        assertFalse(Table.shown("isVisibleResult"));
        assertFalse(ArbGlobalGame.isShowLevel);
    }

    /** Turned to portrait on the menu, the cut's message stays inside the screen. */
    @Test
    public void cutsInPortrait() throws Exception {
        Setting.isShowCut = true;
        Phone.start();
        try {
            assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
            Phone.tap(25, 25);
            assertTrue(Phone.page(ArbClassGame.TypePage.Menu));
            Phone.tap(240, 490);
            assertTrue(Phone.page(ArbClassGame.TypePage.Part));
            Phone.tap(133, 305);
            assertTrue(Phone.waitFor(() -> Table.page(ArbClassGame.TypePage.Game) && BaseCards.levelDraw == BaseCards.LevelDraw.network, 15000));
            GlobalCards.playerPart = BaseCards.StatePlayer.player1;
            Phone.tap(240, 400);
            assertTrue(Phone.waitFor(() -> BaseCards.levelDraw == BaseCards.LevelDraw.cut, 3000));
            Rect mes = ContinueTest.rect("rectMesPleaseSelectCuttingCard");
            assertTrue(mes.toString(), mes.left >= 0 && mes.right <= 480);
        } finally {
            ArbSettingGame.isHorizontal = true;
        }
    }
}
