package com.dalvevex.dalrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvevex.arbenginegame.ArbClassGame;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Trex single: the kingdom's contract choice (a used one refused), the layout rule and the pass button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrexTest {
    static final BaseCards.LevelDraw SURMISE = BaseCards.LevelDraw.surmise, PLAY = BaseCards.LevelDraw.play;

    @Test
    public void contractsAndPass() throws Exception {
        Table.open(6);
        assertEquals(BaseCards.TypePlay.trex, BaseCards.typePlay);
        assertFalse(BaseCards.isComplex || BaseCards.isMulti);

        // The holder of the seven of hearts owns the first kingdom; pause and Replay deal again until that is the human.
        for (int deal = 0; ; deal++) {
            assertTrue(deal < 25);
            Phone.tap(400, 220);
            assertTrue(Phone.waitFor(() -> Table.turn(SURMISE) || Table.turn(PLAY), 20000));
            if (BaseCards.levelDraw == SURMISE) break;
            Phone.tap(749, 17);
            assertTrue(Phone.waitFor(Table::overlay, 10000));
            Phone.tap(398, 393);
            assertTrue(Phone.waitFor(() -> Table.page(ArbClassGame.TypePage.Game) && BaseCards.levelDraw == BaseCards.LevelDraw.network, 15000));
        }
        assertEquals(BaseCards.StatePlayer.player0, GlobalCards.playerPart);
        Phone.tap(159, 239);
        assertEquals(BaseCards.StateTricks.king, BaseCards.stateTricks);
        assertEquals(PLAY, BaseCards.levelDraw);
        while (BaseCards.indexResultHistory == -1)
            if (Table.waitTurn(PLAY, 1000)) Table.play();
        assertEquals(-75, Arrays.stream(BaseCards.resultHistory[0].result).sum());

        // The kingdom's next contract: the king is used and refused, trex is taken.
        assertTrue(Table.waitTurn(SURMISE, 20000));
        assertEquals(BaseCards.StatePlayer.player0, GlobalCards.playerPart);
        Phone.tap(159, 239);
        assertEquals(SURMISE, BaseCards.levelDraw);
        Phone.tap(639, 239);
        assertEquals(BaseCards.StateTricks.trex, BaseCards.stateTricks);
        assertEquals(PLAY, BaseCards.levelDraw);

        // With "pass auto" (the default) the human is never left waiting without a card to lay, not even when opening.
        for (int turns = 0; turns < 2 && BaseCards.indexResultHistory == 0 && !BaseCards.checkCardEnd(GlobalCards.playerShow); )
            if (Table.waitTurn(PLAY, 1000) && BaseCards.indexResultHistory == 0 && !BaseCards.checkCardEndFull()) {
                assertTrue(Table.legal() != -1);
                Table.play();
                turns++;
            }
        Setting.isPassAuto = false;

        // Pass is refused while a card can be laid, as is a card that fits nowhere; it is taken when none can be laid
        // (a turn that most deals bring before the human's hand is out).
        boolean refused = false, passed = false;
        while (!(refused && passed) && BaseCards.indexResultHistory == 0 && !BaseCards.checkCardEnd(GlobalCards.playerShow)) {
            if (!Table.waitTurn(PLAY, 1000) || BaseCards.indexResultHistory != 0 || BaseCards.checkCardEndFull()) continue;
            int toasts = ShadowToast.shownToastCount(), moves = BaseCards.indexMoveToLast;
            if (Table.legal() == -1) {
                Phone.tap(400, 313);
                assertTrue(BaseCards.indexMoveToLast > moves);
                passed = true;
                continue;
            }
            if (!refused) {
                Phone.tap(400, 313);
                assertEquals(toasts + 2, ShadowToast.shownToastCount());
                assertEquals("Please check the card you play", ShadowToast.getTextOfLatestToast());
                assertEquals(moves, BaseCards.indexMoveToLast);
                for (int i = 0; i < 13; i++)
                    if (Table.held(i) && !BaseCards.checkTricksCenter(GlobalCards.playerShow, i)) {
                        Table.drag(i);
                        assertTrue(Table.held(i));
                        break;
                    }
                assertTrue(Table.turn(PLAY));
                refused = true;
            }
            Table.play();
        }
        assertTrue(refused);

        // The rest of the hand, passing by hand; the ranks score 200 to 50.
        while (BaseCards.indexResultHistory == 0)
            if (Table.waitTurn(PLAY, 1000) && BaseCards.indexResultHistory == 0 && !BaseCards.checkCardEndFull()) {
                if (Table.legal() == -1) Phone.tap(400, 313);
                else Table.play();
            }
        int[] trex = BaseCards.resultHistory[1].result.clone();
        Arrays.sort(trex);
        assertEquals("[50, 100, 150, 200]", Arrays.toString(trex));
    }
}
