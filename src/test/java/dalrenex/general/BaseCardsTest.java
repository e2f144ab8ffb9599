/*
 * Checks BaseCards' card rules on hands set up by hand: each test starts from setUp's fixed deal,
 * changes a few slots through card or hand, then asks checkPlayerCard, moveToCenter,
 * checkTricksCenter or BasePlay.getCardInfo about them. The tests share BaseCards' static state,
 * so setUp rebuilds the whole deal and sets playerShow and playerNow to player0 before each test.
 * Each test also sets typePlay itself, because the rules being checked differ by game.
 */
package dalrenex.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvevex.dalrenex.Main;

import dalrenex.tricks.TricksStatisticsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** BaseCards.checkPlayerCard: follow suit in the trick games, and the trex layout (jacks, or next to a laid card);
 * moveToCenter's order in the trick; what BasePlay reads from the collected tricks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseCardsTest {
    static final BaseCards.KindCard CLUB = BaseCards.KindCard.club, DIAMOND = BaseCards.KindCard.diamond,
            SPADES = BaseCards.KindCard.spades, HEARTS = BaseCards.KindCard.hearts;

    @Before
    public void setUp() {
        // buildActivity(...).get() gives a Main instance without running its lifecycle.
        GlobalCards.act = Robolectric.buildActivity(Main.class).get();
        BaseCards.startSetting();
        GlobalCards.playerShow = BaseCards.StatePlayer.player0;
        GlobalCards.playerNow = BaseCards.StatePlayer.player0;
        // Hands of 13 in player order: the human holds slots 0-12, spades at 2, 6 and 10.
        BaseCards.KindCard[] kinds = {CLUB, DIAMOND, SPADES, HEARTS};
        for (int i = 0; i < 52; i++) {
            // Slot i belongs to player i / 13, so slot 13 is player1's first card and slot 40 is
            // player3's second. With num i / 4, the human's spades at slots 2, 6 and 10 have ranks
            // 0, 1 and 2.
            BaseCards.cardPlay[i].statePlayer = BaseCards.indexStatePlayer(i / 13);
            card(i, kinds[i % 4], i / 4, BaseCards.StateCard.play, -1);
        }
    }

    /** The human's hand: all of one suit, these numbers. */
    static void hand(BaseCards.KindCard kind, int... nums) {
        // Only slots 0-12 change, so cards laid in other slots stay where they are; nums needs at
        // least 13 entries.
        for (int i = 0; i < 13; i++) card(i, kind, nums[i], BaseCards.StateCard.play, -1);
    }

    /**
     * Overwrites one slot's suit, rank, state and order. The tests pass order -1 for cards still
     * held, and 0 upward for cards in the center or already laid.
     */
    static void card(int slot, BaseCards.KindCard kind, int num, BaseCards.StateCard state, int order) {
        BaseCards.CardPlay c = BaseCards.cardPlay[slot];
        c.kind = kind;
        c.num = num;
        c.stateCard = state;
        c.ordHistory = order;
    }

    @Test
    public void followTheLedSuitWhileHeld() {
        BaseCards.typePlay = BaseCards.TypePlay.tarneeb41;
        assertTrue("the leader plays any card", BaseCards.checkPlayerCard(BaseCards.StatePlayer.player0, 0));
        // Slot 40 is player3's, so another player has led a spade, with order 0.
        card(40, SPADES, 5, BaseCards.StateCard.center, 0);
        int toasts = ShadowToast.shownToastCount();
        // Slot 0 is a club while the hand still holds spades at 2, 6 and 10, so it is refused and
        // a toast names the led suit.
        assertFalse(BaseCards.checkPlayerCard(BaseCards.StatePlayer.player0, 0));
        // Idling the main looper runs anything queued on it, so the toast count is read after the
        // refusal has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertEquals("Play a Spade\nYou must follow the led suit: Spade", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseCards.checkPlayerCard(BaseCards.StatePlayer.player0, 2));
        // Without a spade left any card goes.
        for (int i = 2; i < 13; i += 4) card(i, HEARTS, 12, BaseCards.StateCard.play, -1);
        // Slots 2, 6 and 10 are now hearts, so the hand has no spade and the club at slot 0 is
        // accepted.
        assertTrue(BaseCards.checkPlayerCard(BaseCards.StatePlayer.player0, 0));
        // Another player's card never goes from this hand.
        GlobalCards.playerNow = BaseCards.StatePlayer.player1;
        // Slot 0 lies in player0's hand, so asking for it as player1 is refused even on player1's
        // turn.
        assertFalse(BaseCards.checkPlayerCard(BaseCards.StatePlayer.player1, 0));
    }

    @Test
    public void aRefusedSecondCardKeepsTheTrickOrder() {
        // A fresh MangCard replaces whatever an earlier test left in the static field.
        BaseCards.mangCard = new MangCard();
        BaseCards.typePlay = BaseCards.TypePlay.tarneeb41;
        assertTrue(BaseCards.moveToCenter(0));
        // Slots 0 and 1 both belong to player0, so a second card from the same hand is refused.
        assertFalse("one card each in the center", BaseCards.moveToCenter(1));
        assertTrue(BaseCards.moveToCenter(13));
        // play1 names the trick's second card, which is player1's slot 13, so the refused slot 1
        // took no place in the order.
        assertEquals(13, BaseCards.getOrderCenter().play1);
    }

    /** BasePlay reads the collected tricks: who showed out of a led suit, and which suits the enemies led. */
    @Test
    public void ledTricksInTheHistory() {
        BaseCards.typePlay = BaseCards.TypePlay.tarneeb41;
        BaseCards.masterCard = HEARTS;
        BasePlay play = new BasePlay();
        assertEquals("nobody has led", BaseCards.KindCard.none, play.getMinCountNotStartEnemy(BaseCards.StatePlayer.player0));
        // Clubs led, player3 shows out with a heart of the same rank; then spades led, player1 shows out.
        card(0, CLUB, 5, BaseCards.StateCard.play, -1);
        card(13, CLUB, 7, BaseCards.StateCard.play, -1);
        card(26, CLUB, 9, BaseCards.StateCard.play, -1);
        card(39, HEARTS, 5, BaseCards.StateCard.play, -1);
        // The slots are chosen so each card comes from the right hand: 0, 13, 26 and 39 belong to
        // players 0 to 3, with the led club first.
        TricksStatisticsTest.trick(1, 0, 13, 26, 39);
        card(40, SPADES, 9, BaseCards.StateCard.play, -1);
        card(1, SPADES, 2, BaseCards.StateCard.play, -1);
        card(14, DIAMOND, 9, BaseCards.StateCard.play, -1);
        card(27, SPADES, 11, BaseCards.StateCard.play, -1);
        // Player3 leads spades from slot 40, then players 0, 1 and 2 follow from slots 1, 14 and
        // 27; player1's diamond shows out.
        TricksStatisticsTest.trick(2, 40, 1, 14, 27);
        BasePlay.CardInfo[] info = new BasePlay.CardInfo[4];
        for (int i = 0; i < 4; i++) info[i] = play.new CardInfo();
        play.getCardInfo(info, BaseCards.StatePlayer.player0);
        StringBuilder shown = new StringBuilder();
        for (BasePlay.CardInfo c : info)
            shown.append(c.historyPlayCount).append(c.historyPlayer0 ? 1 : 0).append(c.historyPlayer1 ? 1 : 0)
                    .append(c.historyPlayer2 ? 1 : 0).append(c.historyPlayer3 ? 1 : 0).append(' ');
        // Each group is one suit, in the order club, diamond, spades, hearts: first the times that
        // suit was led, then a 1 for each of players 0-3 who showed out of it.
        assertEquals("led once, out: player3 | never led | led once, out: player1 | never led",
                "10001 00000 10100 00000 ", shown.toString());
    }

    @Test
    public void trexLaysJacksAndNeighbours() {
        BaseCards.typePlay = BaseCards.TypePlay.trex;
        BaseCards.stateTricks = BaseCards.StateTricks.trex;
        card(0, CLUB, 9, BaseCards.StateCard.play, -1);
        card(1, DIAMOND, 8, BaseCards.StateCard.play, -1);
        card(2, DIAMOND, 10, BaseCards.StateCard.play, -1);
        card(3, DIAMOND, 11, BaseCards.StateCard.play, -1);
        card(4, HEARTS, 8, BaseCards.StateCard.play, -1);
        // Rank 9 is the jack here, so the club jack at slot 0 may open its row, while the diamond
        // 8 has nothing to join.
        assertTrue("a jack opens a row", BaseCards.checkPlayerCard(BaseCards.StatePlayer.player0, 0));
        assertFalse(BaseCards.checkPlayerCard(BaseCards.StatePlayer.player0, 1));
        // Slot 20 is player1's diamond jack, already laid, which opens the diamond row.
        card(20, DIAMOND, 9, BaseCards.StateCard.recycle, 0);
        assertTrue("one below the laid jack", BaseCards.checkPlayerCard(BaseCards.StatePlayer.player0, 1));
        assertTrue("one above", BaseCards.checkPlayerCard(BaseCards.StatePlayer.player0, 2));
        // The diamond queen (11) needs the 10 laid first. Only a jack, or a rank next to a laid
        // card of the same suit, fits.
        assertFalse("two above", BaseCards.checkPlayerCard(BaseCards.StatePlayer.player0, 3));
        assertFalse("another suit", BaseCards.checkPlayerCard(BaseCards.StatePlayer.player0, 4));
        // Pass is allowed only when nothing in the hand can be laid.
        assertFalse(BaseCards.checkTricksCenter(BaseCards.StatePlayer.player0, -1));
        // A spade hand with no jack (ranks 0-8 and 10-12), so once the spade jack is laid, the 8
        // and the 10 can join it.
        hand(SPADES, 0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 0);
        card(21, SPADES, 9, BaseCards.StateCard.recycle, 1);
        assertFalse("the eight fits under the laid jack", BaseCards.checkTricksCenter(BaseCards.StatePlayer.player0, -1));
        hand(SPADES, 0, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5);
        // Ranks 0-6 only: nothing joins the laid diamond or spade jack and no jack is held, so
        // pass is allowed.
        assertTrue(BaseCards.checkTricksCenter(BaseCards.StatePlayer.player0, -1));
    }
}
