package com.dalvevex.dalrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvevex.arbenginegame.ArbGlobalGame;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Tarneeb 63: the bid that must beat the highest, the declarer's trump, the score, and the winner at 61. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Tarneeb63Test {
    @Test
    public void bidsTrumpAndWins() throws Exception {
        Table.open(1);
        assertEquals(BaseCards.TypePlay.tarneeb63, BaseCards.typePlay);
        assertTrue(BaseCards.isMulti);
        Phone.tap(400, 220);
        assertTrue(Table.waitTurn(BaseCards.LevelDraw.surmise, 20000));

        // A bid that does not beat the highest is refused; when nobody has bid yet, Player 2's bid of 9 stands.
        int max = 0;
        for (BaseCards.TSurmise s : BaseCards.surmise) max = Math.max(max, s.value1);
        if (max < 7) BaseCards.surmise[1].value1 = max = 9;
        Phone.tap(336 + 64 * Math.min(max - 7, 2), 175);
        assertEquals(0, BaseCards.surmise[0].value1);
        assertTrue(Table.turn(BaseCards.LevelDraw.surmise));
        Phone.tap(496, 239);
        assertEquals(13, BaseCards.surmise[0].value1);

        // The declarer picks trump before any card can be played; both teams are near 61 for the last hand.
        assertTrue(Table.waitTurn(BaseCards.LevelDraw.play, 20000));
        assertEquals(BaseCards.StatePlayer.player0, GlobalCards.playerPart);
        assertEquals(BaseCards.KindCard.none, BaseCards.masterCard);
        android.graphics.Rect r = Table.an().cardPlayer[0][0].rect;
        Phone.drag(r.left + 10, r.centerY(), 400, 90);
        assertTrue(Table.held(0));
        Phone.tap(624, 239);
        assertEquals(BaseCards.KindCard.hearts, BaseCards.masterCard);
        BaseCards.resultFinal[0] = 40;
        BaseCards.resultFinal[1] = 60;

        while (BaseCards.indexResultHistory == -1)
            if (Table.waitTurn(BaseCards.LevelDraw.play, 1000)) Table.play();
        int[] hand = BaseCards.resultHistory[0].result;
        if (hand[0] == 26) {
            // All 13 tricks: the declarer gets 26, and the team has 66.
            assertEquals(0, hand[1] + hand[2] + hand[3]);
            assertEquals(BaseCards.StatePlayer.player0, BaseCards.winnerPlayer);
        } else {
            // Missed: the declarer loses 13, each opponent gains his tricks, and their team passes 61.
            assertEquals(-13, hand[0]);
            assertEquals(0, hand[2]);
            assertTrue(hand[1] + hand[3] > 0);
            assertEquals(27, BaseCards.resultFinal[0]);
            assertEquals(BaseCards.StatePlayer.player1, BaseCards.winnerPlayer);
        }

        // The results show with the winner, then the overlay offers Menu and Replay.
        assertTrue(Phone.waitFor(() -> Table.shown("isVisibleWin"), 5000));
        assertTrue(Phone.waitFor(Table::overlay, 30000));
        Phone.tap(481, 417);
        assertTrue(Phone.waitFor(() -> !ArbGlobalGame.isShowLevel && BaseCards.levelDraw == BaseCards.LevelDraw.network, 15000));
        assertEquals(BaseCards.TypePlay.tarneeb63, BaseCards.typePlay);
        assertEquals(-1, BaseCards.indexResultHistory);
        assertEquals(0, BaseCards.resultFinal[0] + BaseCards.resultFinal[1]);
        assertFalse("the finished game is not offered to continue", Table.an().isContinuedPlay);
    }
}
