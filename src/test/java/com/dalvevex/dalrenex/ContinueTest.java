/*
 * Plays part of a Tarneeb 41 hand as the human and leaves through the pause overlay to the menu.
 * It then reopens the same game and taps its continued-play strip. PlayInfo's exported state must
 * equal the newest History row of part 2 before leaving and again after continuing. The get helper
 * reads the animation's private rects and flags by reflection, so taps follow the current layout.
 * The mine helper gates each step on the human's turn while input is taken. The helpers are static
 * so other tests can import them.
 */
package com.dalvevex.dalrenex;

import static com.dalvevex.dalrenex.Phone.*;
import static org.junit.Assert.*;

import android.graphics.Rect;

import com.dalvevex.arbenginegame.ArbClassGame;
import com.dalvevex.arbenginegame.ArbGlobalGame;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;
import dalrenex.general.PlayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** A card game left for the menu is continued from its "continued_play" strip where it was. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContinueTest {
    /** The field of that name of o, private or inherited. */
    static Object get(Object o, String name) {
        // Climbs from the runtime class through its superclasses and returns the first field with
        // this name. A class lacking it throws, and the loop moves up. Passing Object ends in
        // IllegalArgumentException.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                // Lets private and protected fields be read.
                f.setAccessible(true);
                return f.get(o);
            } catch (ReflectiveOperationException e) { }
        throw new IllegalArgumentException(name);
    }

    static Rect rect(String name) throws Exception {
        return (Rect) get(ArbGlobalGame.animation, name);
    }

    static boolean mine(BaseCards.LevelDraw level) {
        // True only when the draw level matches, the player to move is the one shown on screen,
        // and the engine takes user input.
        return BaseCards.levelDraw == level && GlobalCards.playerNow == GlobalCards.playerShow && ArbGlobalGame.isUseUser;
    }

    /** Main menu, Play, the Tarneeb 41 single tile: the start panel. */
    static void openTarneeb41() {
        // The fixed waits after each page change let the transition end before the next tap lands.
        tap(600, 105);
        assertTrue(waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Part, 30000));
        waitMs(2000);
        tap(495, 133);
        assertTrue(waitFor(() -> BaseCards.levelDraw == BaseCards.LevelDraw.network, 30000));
        waitMs(2000);
    }

    /** Waits for the human's turn in play, bidding 2 whenever the bid comes to the human. */
    static void myTurn() {
        // Loops because a bid can come before play. Each pass waits up to 90 s for either state,
        // bids by tapping (336, 175) if a bid is asked, then waits up to 10 s for the bid state to
        // end.
        while (!mine(BaseCards.LevelDraw.play)) {
            assertTrue(waitFor(() -> mine(BaseCards.LevelDraw.play) || mine(BaseCards.LevelDraw.surmise), 90000));
            waitMs(1000);
            if (mine(BaseCards.LevelDraw.surmise)) {
                tap(336, 175);
                waitFor(() -> !mine(BaseCards.LevelDraw.surmise), 10000);
            }
        }
        waitMs(500);
    }

    /** Drags the hand's cards one by one onto the table until one is taken. */
    static void playCard() throws Exception {
        // Cards of hand[0] whose state is play are dragged from 8 pixels inside their left edge to
        // the centre of rectEvent. The loop stops once mine(play) turns false, meaning a card was
        // taken.
        AnimBase.CardDraw[][] hand = (AnimBase.CardDraw[][]) get(ArbGlobalGame.animation, "cardPlayer");
        Rect table = rect("rectEvent");
        for (int i = 0; i < hand[0].length && mine(BaseCards.LevelDraw.play); i++)
            if (BaseCards.getStateCard(GlobalCards.playerNowID(), i) == BaseCards.StateCard.play) {
                drag(hand[0][i].rect.left + 8, hand[0][i].rect.centerY(), table.centerX(), table.centerY());
                waitMs(300);
            }
    }

    @Test
    public void continuesTheSavedGame() throws Exception {
        start();
        assertTrue(waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu, 30000));
        waitMs(8000);
        openTarneeb41();
        // A fresh game offers no continued play.
        assertEquals(false, get(ArbGlobalGame.animation, "isContinuedPlay"));
        // The start tap, then two played cards, so the saved game is past its deal.
        tap(400, 220);
        for (int turn = 0; turn < 2; turn++) {
            myTurn();
            playCard();
        }
        myTurn();
        // The newest History row of part 2 must hold exactly what PlayInfo exports now.
        String saved = Global.con.getValueStr("History", "Data",
                "ID = " + Global.con.getValueMax("History", "ID", "PartID = 2"), "");
        assertEquals(saved, PlayInfo.exportGames());

        // Pause overlay, Menu, the same game again: the start panel offers the saved game.
        Rect back = rect("rectBack");
        tap(back.centerX(), back.centerY());
        assertTrue(waitFor(() -> ArbGlobalGame.isShowLevel, 10000));
        waitMs(2000);
        Rect menu = rect("rectLevelMenu");
        tap(menu.centerX(), menu.centerY());
        assertTrue(waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu, 30000));
        waitMs(6000);
        openTarneeb41();
        assertEquals(true, get(ArbGlobalGame.animation, "isContinuedPlay"));
        // Reopening starts a different state, which the strip must then replace.
        assertNotEquals(saved, PlayInfo.exportGames());

        // rectLastBack belongs to the animation's socketDraw object, so get is applied twice.
        Rect strip = (Rect) get(get(ArbGlobalGame.animation, "socketDraw"), "rectLastBack");
        tap(strip.centerX(), strip.centerY());
        waitMs(2000);
        shot("continued");
        // After the strip, the state equals the saved one, the human is to play, and the socket
        // panel is hidden.
        assertEquals(saved, PlayInfo.exportGames());
        assertTrue(mine(BaseCards.LevelDraw.play));
        assertEquals("none", get(ArbGlobalGame.animation, "visibleSocket").toString());
    }
}
