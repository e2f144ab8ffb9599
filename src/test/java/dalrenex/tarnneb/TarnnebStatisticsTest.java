/*
 * Scores Tarneeb hands and tricks by setting BaseCards' static state directly. hand marks every
 * card as laid and fills in the bids, tricks and earlier totals, then calls setCheckEnd. trick
 * lays four cards in the center and then calls setResultPlayer to pick the winner. The tests read
 * resultFinal, resultHistory, winnerPlayer and playerNow afterwards; setUp resets the settings and
 * the card manager before each test, because this state is shared.
 */
package dalrenex.tarnneb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;
import dalrenex.general.MangCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Tarneeb's trick winner and hand scores: Tarneeb 41 single and partnership, Tarneeb 63. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TarnnebStatisticsTest {
    static final BaseCards.StatePlayer P0 = BaseCards.StatePlayer.player0, P1 = BaseCards.StatePlayer.player1,
            P2 = BaseCards.StatePlayer.player2, P3 = BaseCards.StatePlayer.player3;

    @Before
    public void setUp() {
        BaseCards.isComplex = false;
        BaseCards.startSetting();
        BaseCards.mangCard = new MangCard();
        new TarnnebStatistics();
    }

    /** Scores a finished hand: every card is down, with these bids, tricks and totals before it. */
    static MangCard.CheckEnd hand(BaseCards.TypePlay type, boolean multi, int[] bids, int[] tricks, int[] before) {
        BaseCards.typePlay = type;
        BaseCards.isMulti = multi;
        // Marking every card recycled makes the hand count as fully played.
        for (BaseCards.CardPlay c : BaseCards.cardPlay) c.stateCard = BaseCards.StateCard.recycle;
        for (int i = 0; i < 4; i++) {
            BaseCards.surmise[i].value1 = bids[i];
            BaseCards.resultNow[i].all = tricks[i];
            BaseCards.resultFinal[i] = before[i];
        }
        return BaseCards.setCheckEnd();
    }

    @Test
    public void tarneeb41ScoresEachBidAsItCounts() {
        // Under 30 points bids of 5-8 count double and 9-13 triple; from 30 up they count once; 2-4 always once.
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.TypePlay.tarneeb41, false,
                new int[]{5, 3, 2, 9}, new int[]{5, 2, 3, 3}, new int[]{0, 35, 29, 31}));
        // Player0 bids 5 and takes 5 while at 0 points, doubled to 10. Player1 misses 3 for -3.
        // Player2 makes 2 and gains the bid 2, not his 3 tricks. Player3 misses 9 while at 31
        // points, so it counts once for -9.
        assertArrayEquals(new int[]{10, 32, 31, 22}, BaseCards.resultFinal);
        assertArrayEquals(new int[]{10, -3, 2, -9}, BaseCards.resultHistory[0].result);
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.TypePlay.tarneeb41, false,
                new int[]{10, 2, 2, 2}, new int[]{7, 2, 2, 2}, new int[]{0, 0, 0, 0}));
        // A missed bid of 10 at 0 points counts triple: 10 × 3 = -30.
        assertEquals(-30, BaseCards.resultFinal[0]);
    }

    @Test
    public void tarneeb41WinnerReaches41() {
        assertEquals(MangCard.CheckEnd.win, hand(BaseCards.TypePlay.tarneeb41, false,
                new int[]{3, 2, 4, 2}, new int[]{3, 2, 6, 2}, new int[]{40, 39, 30, 0}));
        // Player0 goes from 40 to 43 and player1 from 39 to 41; both reach 41, and player0 is
        // named the winner.
        assertArrayEquals(new int[]{43, 41, 34, 2}, BaseCards.resultFinal);
        assertEquals(P0, BaseCards.winnerPlayer);
        // In partnership a player at 41 wins only while the partner is not below zero.
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.TypePlay.tarneeb41, true,
                new int[]{3, 2, 2, 2}, new int[]{3, 2, 0, 8}, new int[]{40, 0, 0, 0}));
        // Player2, player0's partner, missed his 2 in the hand before and went to -2, so 43 did
        // not win. Here he makes his 2 and player0 wins.
        assertEquals(MangCard.CheckEnd.win, hand(BaseCards.TypePlay.tarneeb41, true,
                new int[]{3, 2, 2, 2}, new int[]{3, 2, 2, 6}, new int[]{40, 0, 0, 0}));
        assertEquals(P0, BaseCards.winnerPlayer);
    }

    @Test
    public void tarneeb63DeclarerOrOpponents() {
        // Missed: the declarer loses the bid, each opponent gains his own tricks, the partner nothing.
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.TypePlay.tarneeb63, true,
                new int[]{-1, 8, -1, -1}, new int[]{4, 5, 3, 1}, new int[]{0, 0, 0, 0}));
        // Player1 bids 8 and his team takes 5 + 1 = 6, so he loses 8. Opponents player0 and
        // player2 gain their 4 and 3 tricks, and partner player3 gets 0.
        assertArrayEquals(new int[]{4, -8, 3, 0}, BaseCards.resultFinal);
        // Made: the declarer gains the bid, 13 counts 26.
        hand(BaseCards.TypePlay.tarneeb63, true, new int[]{-1, -1, 13, -1}, new int[]{7, 0, 6, 0}, new int[]{0, 0, 0, 0});
        // A team's tricks count together: player0's 7 and player2's 6 make 13, so player2 gains 26
        // and player0 gains nothing.
        assertArrayEquals(new int[]{0, 0, 26, 0}, BaseCards.resultFinal);
        // The team that reaches 61 together wins.
        assertEquals(MangCard.CheckEnd.win, hand(BaseCards.TypePlay.tarneeb63, true,
                new int[]{7, -1, -1, -1}, new int[]{4, 3, 4, 2}, new int[]{30, 50, 24, 10}));
        // Player0's team takes 4 + 4 = 8 tricks against his bid of 7, so he goes from 30 to 37;
        // with player2's 24, the team has 61.
        assertEquals(P0, BaseCards.winnerPlayer);
    }

    /** Four cards on the table, led by the first, as {player, kind, num}. */
    static void trick(BaseCards.KindCard trump, Object[]... cards) {
        BaseCards.masterCard = trump;
        for (BaseCards.CardPlay c : BaseCards.cardPlay) c.stateCard = BaseCards.StateCard.none;
        for (int i = 0; i < 4; i++) {
            BaseCards.CardPlay c = BaseCards.cardPlay[i];
            c.statePlayer = (BaseCards.StatePlayer) cards[i][0];
            c.kind = (BaseCards.KindCard) cards[i][1];
            c.num = (Integer) cards[i][2];
            c.stateCard = BaseCards.StateCard.center;
            // ordHistory gives the order of play, so the card in slot 0 is the led card.
            c.ordHistory = i;
            // Clearing indices 0-3 resets every player's trick count, so the winner's all reads 1
            // afterwards.
            BaseCards.resultNow[i].clear();
        }
        BaseCards.typePlay = BaseCards.TypePlay.tarneeb41;
        BaseCards.setResultPlayer();
    }

    @Test
    public void trumpTakesTheTrickElseTheHighestOfTheLedSuit() {
        BaseCards.KindCard club = BaseCards.KindCard.club, hearts = BaseCards.KindCard.hearts, diamond = BaseCards.KindCard.diamond;
        Object[][] cards = {{P1, club, 3}, {P2, club, 12}, {P3, hearts, 0}, {P0, diamond, 12}};
        // With hearts as trump, player3's heart 0, the lowest rank, beats both the club 12 and the
        // diamond 12; the trick's winner becomes playerNow.
        trick(hearts, cards);
        assertEquals(P3, GlobalCards.playerNow);
        assertEquals(1, BaseCards.resultNow[3].all);
        // With spades as trump nobody trumps: player2's club 12 wins the club lead, and player0's
        // diamond 12, being off suit, counts for nothing.
        trick(BaseCards.KindCard.spades, cards);
        assertEquals(P2, GlobalCards.playerNow);
        assertEquals(1, BaseCards.resultNow[2].all);
    }
}
