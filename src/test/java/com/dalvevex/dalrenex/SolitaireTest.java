package com.dalvevex.dalrenex;

import static com.dalvevex.dalrenex.Phone.*;
import static org.junit.Assert.*;

import android.graphics.Rect;

import com.dalvevex.arbenginegame.ArbClassGame;
import com.dalvevex.arbenginegame.ArbClassGame.SolitaireCard;
import com.dalvevex.arbenginegame.ArbGlobalGame;
import com.dalvevex.arbenginegame.ArbSettingGame;

import dalrenex.general.PlayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** Solitaire (part 0): deal, stock, moves by tap and drag, auto-complete, the win and its level; continue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolitaireTest {
    static Object get(String name) throws Exception {
        return ContinueTest.get(ArbGlobalGame.animation, name);
    }

    static void tapRect(String name) throws Exception {
        Rect r = (Rect) get(name);
        tap(r.centerX(), r.centerY());
    }

    /** A card's visible top strip, as a finger picks it out of a column or the stock. */
    static void tapCard(SolitaireCard c) {
        tap(c.rect.centerX(), c.rect.top + 6);
        waitMs(300);
    }

    /** Main menu, Play, the Solitaire tile, then the mini-menu's Play or Continue. */
    static SolitaireCard[][] open(String button) throws Exception {
        tap(600, 105);
        assertTrue(waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Part, 30000));
        waitMs(2000);
        tap(110, 133);
        assertTrue(waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Game, 30000));
        waitMs(2000);
        assertEquals(button.equals("rectContinuedPlay"), get("isContinuedPlay"));
        tapRect(button);
        waitMs(300);
        assertTrue(waitFor(() -> ArbGlobalGame.isUseUser, 30000));
        waitMs(500);
        return (SolitaireCard[][]) get("cards");
    }

    /** Rows 0-11 as "type/num" tokens, "type/from-to" for a run; a trailing '-' is face down. */
    static void save(String... rows) {
        SolitaireCard[][] m = new SolitaireCard[12][52];
        for (int t = 0; t < 12; t++) {
            int i = 0;
            for (; i < 52; i++) m[t][i] = new SolitaireCard();
            i = 0;
            for (String w : rows[t].split(" ")) {
                if (w.isEmpty()) continue;
                String[] p = w.replaceAll("-$", "").split("[/-]");
                int to = Integer.parseInt(p[p.length - 1]);
                for (int n = Integer.parseInt(p[1]); n <= to; n++)
                    m[t][i++].value(Integer.parseInt(p[0]), n, !w.endsWith("-"));
            }
        }
        PlayInfo.saveHistorySolitaire(m);
    }

    static int history() { return Global.con.getCount("History", "PartID = 0"); }

    /** From the level panel, which the back button opens over a game still played, to the menu. */
    static void toMenu() throws Exception {
        if (!ArbGlobalGame.isShowLevel) {
            tapRect("rectBackSolitaire");
            assertTrue(waitFor(() -> ArbGlobalGame.isShowLevel, 10000));
            waitMs(2000);
        }
        tapRect("rectLevelMenu");
        assertTrue(waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu, 30000));
        waitMs(6000);
    }

    @Test
    public void dealStockMovesAutoCompleteAndWin() throws Exception {
        start();
        assertTrue(waitFor(() -> ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu, 30000));
        waitMs(8000);

        // New game: column t holds t + 1 cards, only the last face up; the stock 24, the first 6 shown.
        SolitaireCard[][] c = open("rectPlayMenuSolitaire");
        assertTrue(waitFor(() -> { try { return (int) get("numAnimation") == -1; } catch (Exception e) { return false; } }, 20000));
        for (int t = 0; t < 7; t++)
            for (int i = 0; i < 13; i++) {
                assertEquals(i <= t, c[t][i].check());
                assertEquals(i == t, c[t][i].isView);
            }
        for (int i = 0; i < 24; i++) assertEquals(i < 6, c[11][i].isView);
        tapRect("rectAbiderSolitaire");
        waitMs(300);
        for (int i = 0; i < 24; i++) assertEquals(i >= 6 && i < 12, c[11][i].isView);

        // Back to the menu; a nearly won game is saved as a move would save it, then continued.
        toMenu();
        save("3/13- 2/12", "2/13", "", "", "", "", "", "0/1-13", "1/1-13", "2/1-11", "3/1-11", "3/12");
        c = open("rectContinuedPlay");
        assertEquals(12, c[0][1].num);
        assertFalse(c[0][0].isView);

        // A bad move: the queen of spades dragged onto the king of spades stays where it was.
        drag(c[0][1].rect.centerX(), c[0][1].rect.top + 6, c[1][0].rect.centerX(), c[1][0].rect.bottom - 20);
        waitMs(300);
        assertEquals(12, c[0][1].num);
        assertFalse(c[1][1].check());
        assertEquals(1, history());

        // Good moves: a tap sends the queen to its foundation and turns the king of hearts face up,
        // which offers auto-complete; a drag puts the king of spades on the same foundation.
        tapCard(c[0][1]);
        assertEquals(12, c[9][11].num);
        assertTrue(c[0][0].isView);
        assertEquals(true, get("isAutoComplete"));
        drag(c[1][0].rect.centerX(), c[1][0].rect.top + 6, c[9][0].rect.centerX(), c[9][0].rect.centerY());
        waitMs(300);
        assertEquals(13, c[9][12].num);
        assertFalse(c[1][0].check());
        assertEquals(3, history());

        // Auto-complete takes the last two hearts up: the win deletes the saved game and counts a level.
        tapRect("rectAutoComplete");
        assertTrue(waitFor(() -> ArbGlobalGame.isShowLevel, 20000));
        waitMs(3000);
        shot("solitaire-win");
        assertEquals(13, c[10][12].num);
        assertEquals(1, Setting.levelSolitaire);
        assertEquals(1, ArbSettingGame.getInt("levelSolitaire", 0));
        assertEquals(0, history());

        // Hearts 5 to Q wait face down in the stock: its first page starts at the first of them,
        // and a win by the last tap also leaves no saved game behind.
        toMenu();
        save("3/13", "", "", "", "", "", "", "0/1-13", "1/1-13", "2/1-13", "3/1-4", "3/5-12-");
        c = open("rectContinuedPlay");
        tapRect("rectAbiderSolitaire");
        waitMs(300);
        assertTrue(c[11][0].isView);
        assertEquals(5, c[11][0].num);
        for (int n = 5; n <= 12; n++) {
            if (!c[11][0].isView) {
                tapRect("rectAbiderSolitaire");
                waitMs(300);
            }
            assertEquals(n, c[11][0].num);
            tapCard(c[11][0]);
            assertEquals(n, c[10][n - 1].num);
        }
        tapCard(c[0][0]);
        assertTrue(waitFor(() -> ArbGlobalGame.isShowLevel, 20000));
        assertEquals(2, Setting.levelSolitaire);
        assertEquals(0, history());

        // A column holds up to 6 face-down cards and a run from king to ace: the six of hearts laid
        // on the seven of clubs under six face-down cards is drawn, and the seven, covered by it,
        // does not go up.
        waitMs(3000);
        toMenu();
        save("0/10", "0/9", "0/8", "1/11", "2/10", "2/11", "0/12- 0/13- 1/12- 1/13- 3/13- 2/12- 2/13 3/12 0/11 1/10 2/9 3/8 0/7",
                "0/1-6", "1/1-9", "2/1-8", "3/1-4", "3/6 3/5- 3/7- 3/9-11-");
        c = open("rectContinuedPlay");
        tapCard(c[11][0]);
        assertEquals(6, c[6][13].num);
        assertNotNull(c[6][13].rect);
        tapCard(c[6][12]);
        assertEquals(7, c[6][12].num);
        assertFalse(c[7][6].check());

        // The seven of hearts dropped on the eight of clubs, covered by the seven of diamonds, is
        // refused: the layout of the touch-down stays and no move is saved.
        toMenu();
        save("0/8 1/7", "3/7", "", "", "", "", "", "0/1-7", "1/1-6", "2/1-13", "3/1-5", "0/9-13- 1/8-13- 3/6- 3/8-13-");
        c = open("rectContinuedPlay");
        int saved = history();
        drag(c[1][0].rect.centerX(), c[1][0].rect.top + 6, c[0][0].rect.centerX(), c[0][0].rect.top + 6);
        waitMs(300);
        assertEquals(8, c[0][0].num);
        assertEquals(1, c[0][1].type);
        assertEquals(7, c[0][1].num);
        assertEquals(7, c[1][0].num);
        assertEquals(saved, history());

        // The seven of hearts, which has no move, dragged and released on itself stays; a tap on
        // the seven of diamonds then sends that card up.
        drag(c[1][0].rect.centerX(), c[1][0].rect.top + 6, c[1][0].rect.centerX(), c[1][0].rect.bottom - 20);
        waitMs(300);
        assertEquals(7, c[1][0].num);
        tapCard(c[0][1]);
        assertEquals(7, c[8][6].num);
        assertFalse(c[0][1].check());
    }
}
