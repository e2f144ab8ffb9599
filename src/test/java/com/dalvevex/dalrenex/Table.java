package com.dalvevex.dalrenex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.dalvevex.arbenginegame.ArbClassGame;
import com.dalvevex.arbenginegame.ArbGlobalGame;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;

import org.robolectric.shadows.ShadowToast;

/** The human's side of a card game (seat player0) for the card-game tests, played through Phone's taps and drags. */
final class Table {
    static final int[] TILE_X = {112, 304, 496, 688};

    static Animation an() {
        return (Animation) ArbGlobalGame.animation;
    }

    /** Starts Main at the fastest speed, taps Play and the tile of the part, and waits for the start panel. */
    static void open(int part) throws Exception {
        Phone.start();
        Setting.speedGames = Const.maxSpeed;
        assertTrue(Phone.waitFor(() -> page(ArbClassGame.TypePage.Menu), 30000));
        Phone.waitMs(500);
        Phone.tap(600, 105);
        assertTrue(Phone.waitFor(() -> page(ArbClassGame.TypePage.Part), 10000));
        Phone.waitMs(500);
        Phone.tap(TILE_X[part % 4], part < 4 ? 133 : 345);
        assertTrue(Phone.waitFor(() -> page(ArbClassGame.TypePage.Game) && BaseCards.levelDraw == BaseCards.LevelDraw.network, 15000));
    }

    /** Whether the game's overlay of that name (isVisibleLast, isVisibleResult) is shown. */
    static boolean shown(String name) {
        return (Boolean) ContinueTest.get(an(), name);
    }

    /** The engine's pause or winner overlay is drawn in full and takes taps. */
    static boolean overlay() {
        return ArbGlobalGame.isShowLevel && ArbGlobalGame.isUseUser;
    }

    static boolean page(ArbClassGame.TypePage p) {
        return ArbGlobalGame.typePage == p && ArbGlobalGame.isUseUser;
    }

    /** The human may act at this level now. */
    static boolean turn(BaseCards.LevelDraw level) {
        return BaseCards.levelDraw == level && GlobalCards.playerNow == GlobalCards.playerShow && ArbGlobalGame.isUseUser;
    }

    /** Waits for the human's turn at the level; cuts when the human is asked to (show cut on). */
    static boolean waitTurn(BaseCards.LevelDraw level, long ms) {
        return Phone.waitFor(() -> {
            if (BaseCards.levelDraw == BaseCards.LevelDraw.cut && BaseCards.dec(GlobalCards.playerPart) == GlobalCards.playerShow)
                Phone.tap(400, 240);
            return turn(level);
        }, ms);
    }

    /** Hand position i of the human; its card is BaseCards.cardPlay[i]. */
    static boolean held(int i) {
        return BaseCards.cardPlay[i].stateCard == BaseCards.StateCard.play;
    }

    static void drag(int i) {
        Rect r = an().cardPlayer[0][i].rect;
        Phone.drag(r.left + 10, r.centerY(), 400, 200);
    }

    /** The suit led in the current trick, or none when the human leads. */
    static BaseCards.KindCard led() {
        BaseCards.OrderCenter c = BaseCards.getOrderCenter();
        return c.order == 0 ? BaseCards.KindCard.none : BaseCards.cardPlay[c.play0].kind;
    }

    /** A held card that the rules allow now, or -1 (trex layout with nothing to lay). */
    static int legal() {
        BaseCards.KindCard led = led();
        boolean trex = BaseCards.stateTricks == BaseCards.StateTricks.trex;
        int any = -1;
        for (int i = 0; i < 13; i++) {
            if (!held(i)) continue;
            if (trex) {
                if (BaseCards.checkTricksCenter(GlobalCards.playerShow, i)) return i;
            } else if (BaseCards.cardPlay[i].kind == led) return i;
            else if (any == -1) any = i;
        }
        return trex ? -1 : any;
    }

    /**
     * Plays a legal card, if there is one, by dragging it to the table (again if the drag did not take), and waits
     * until it has left the hand and the game's threads (the move, then the computers' turns) have ended.
     */
    static void play() {
        int i = legal();
        if (i == -1) return;
        int toasts = ShadowToast.shownToastCount();
        for (int k = 0; k < 3 && held(i) && turn(BaseCards.LevelDraw.play); k++) {
            drag(i);
            Phone.waitFor(() -> !held(i) && GlobalCards.indexThreadAdd == GlobalCards.indexThreadDisc, 5000);
        }
        assertTrue("refused: " + ShadowToast.getTextOfLatestToast(), toasts == ShadowToast.shownToastCount());
        assertFalse(held(i) && turn(BaseCards.LevelDraw.play));
    }
}
