package dalrenex.tricks;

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

/**
 * Trex's contract penalties, the early ends, the ranks of the trex contract and the winner after the last hand; and the
 * computer players' choices on set hands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TricksStatisticsTest {
    static final BaseCards.StatePlayer P0 = BaseCards.StatePlayer.player0, P1 = BaseCards.StatePlayer.player1,
            P2 = BaseCards.StatePlayer.player2, P3 = BaseCards.StatePlayer.player3;

    @Before
    public void setUp() {
        BaseCards.isComplex = false;
        BaseCards.isMulti = false;
        BaseCards.startSetting();
        BaseCards.mangCard = new MangCard();
        new TricksStatistics();
        BaseCards.typePlay = BaseCards.TypePlay.trex;
    }

    /** Ends a hand of the contract with these counts taken; down tells whether every card has been played. */
    static MangCard.CheckEnd hand(BaseCards.StateTricks contract, boolean down, int... taken) {
        BaseCards.stateTricks = contract;
        for (BaseCards.CardPlay c : BaseCards.cardPlay) c.stateCard = down ? BaseCards.StateCard.recycle : BaseCards.StateCard.play;
        for (int i = 0; i < 4; i++) BaseCards.resultNow[i].all = taken[i];
        return BaseCards.setCheckEnd();
    }

    @Test
    public void penaltiesAndEarlyEnds() {
        assertEquals(MangCard.CheckEnd.none, hand(BaseCards.StateTricks.king, false, 0, 0, 0, 0));
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.king, false, 0, 0, 1, 0));
        assertArrayEquals(new int[]{0, 0, -75, 0}, BaseCards.resultFinal);
        assertEquals(MangCard.CheckEnd.none, hand(BaseCards.StateTricks.queen, false, 1, 1, 1, 0));
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.queen, false, 2, 1, 1, 0));
        assertArrayEquals(new int[]{-50, -25, -25, 0}, BaseCards.resultHistory[1].result);
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.diamonds, false, 5, 0, 4, 4));
        assertArrayEquals(new int[]{-50, 0, -40, -40}, BaseCards.resultHistory[2].result);
        assertEquals(MangCard.CheckEnd.none, hand(BaseCards.StateTricks.collection, false, 5, 0, 4, 3));
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.collection, true, 5, 0, 4, 4));
        assertArrayEquals(new int[]{-75, 0, -60, -60}, BaseCards.resultHistory[3].result);
        assertArrayEquals(new int[]{-175, -25, -200, -100}, BaseCards.resultFinal);
    }

    @Test
    public void complexCollectionCountsEveryPenalty() {
        BaseCards.isComplex = true;
        BaseCards.resultNow[1].queen = 2;
        BaseCards.resultNow[1].king = 1;
        BaseCards.resultNow[1].diamonds = 3;
        BaseCards.resultNow[1].collection = 4;
        hand(BaseCards.StateTricks.collection, true, 0, 10, 0, 0);
        assertArrayEquals(new int[]{0, -215, 0, 0}, BaseCards.resultFinal);
    }

    @Test
    public void trexRanksTheFinishers() {
        BaseCards.orderTricks[0] = P2;
        BaseCards.orderTricks[1] = P0;
        BaseCards.orderTricks[2] = P3;
        BaseCards.orderTricks[3] = P1;
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.trex, true, 0, 0, 0, 0));
        assertArrayEquals(new int[]{150, 50, 200, 100}, BaseCards.resultFinal);
        assertEquals(BaseCards.StatePlayer.none, BaseCards.orderTricks[0]);
    }

    @Test
    public void theLastHandNamesTheWinner() {
        // 20 hands (8 in complex); the highest total wins, a tie has no winner, partners count together.
        BaseCards.indexResultHistory = 17;
        BaseCards.resultFinal[0] = 100;
        assertEquals(MangCard.CheckEnd.end, hand(BaseCards.StateTricks.king, false, 0, 1, 0, 0));
        assertEquals(MangCard.CheckEnd.win, hand(BaseCards.StateTricks.king, false, 0, 1, 0, 0));
        assertEquals(P0, BaseCards.winnerPlayer);
        BaseCards.indexResultHistory = 18;
        BaseCards.resultFinal[1] = 100;
        assertEquals(MangCard.CheckEnd.win, hand(BaseCards.StateTricks.collection, true, 0, 0, 0, 0));
        assertEquals(BaseCards.StatePlayer.none, BaseCards.winnerPlayer);
        BaseCards.isMulti = true;
        BaseCards.isComplex = true;
        BaseCards.indexResultHistory = 6;
        int[] totals = {-100, 50, 120, -70};
        System.arraycopy(totals, 0, BaseCards.resultFinal, 0, 4);
        assertEquals(MangCard.CheckEnd.win, hand(BaseCards.StateTricks.collection, true, 0, 0, 0, 0));
        assertEquals(P0, BaseCards.winnerPlayer);
    }

    @Test
    public void theHighestOfTheLedSuitTakesTheTrick() {
        Object[][] cards = {{P0, BaseCards.KindCard.spades, 3}, {P1, BaseCards.KindCard.spades, 10},
                {P2, BaseCards.KindCard.hearts, 12}, {P3, BaseCards.KindCard.diamond, 10}};
        for (BaseCards.CardPlay c : BaseCards.cardPlay) c.stateCard = BaseCards.StateCard.none;
        for (int i = 0; i < 4; i++) {
            BaseCards.CardPlay c = BaseCards.cardPlay[i];
            c.statePlayer = (BaseCards.StatePlayer) cards[i][0];
            c.kind = (BaseCards.KindCard) cards[i][1];
            c.num = (Integer) cards[i][2];
            c.stateCard = BaseCards.StateCard.center;
            c.ordHistory = i;
        }
        BaseCards.stateTricks = BaseCards.StateTricks.queen;
        BaseCards.setResultPlayer();
        assertEquals(P1, GlobalCards.playerNow);
        assertEquals(2, BaseCards.resultNow[1].queen);
        assertEquals(2, BaseCards.resultNow[1].all);
    }

    /** Deals each seat its 13 cards into its slots (seat * 13 on, as the sorted deal leaves them); "C5" is the club of num 5. */
    static void deal(String... seats) {
        for (int p = 0; p < 4; p++) {
            String[] cards = seats[p].split(" ");
            for (int i = 0; i < 13; i++) {
                BaseCards.CardPlay c = BaseCards.cardPlay[p * 13 + i];
                c.statePlayer = BaseCards.indexStatePlayer(p);
                c.kind = BaseCards.indexKindCard("CDSH".indexOf(cards[i].charAt(0)));
                c.num = Integer.parseInt(cards[i].substring(1));
                c.stateCard = BaseCards.StateCard.play;
                c.history = -1;
                c.ordHistory = -1;
            }
        }
    }

    /** The cards of these slots, in order, make trick number trick: taken (recycled), or on the table now when trick is 0. */
    public static void trick(int trick, int... slots) {
        for (int i = 0; i < slots.length; i++) {
            BaseCards.CardPlay c = BaseCards.cardPlay[slots[i]];
            c.stateCard = trick == 0 ? BaseCards.StateCard.center : BaseCards.StateCard.recycle;
            c.history = trick == 0 ? -1 : trick;
            c.ordHistory = i;
        }
    }

    /** The computer of the seat plays its turn of the contract as the game asks it; returns the slot it put on the table. */
    static int turn(BaseCards.StateTricks contract, BaseCards.StatePlayer seat) {
        BaseCards.stateTricks = contract;
        GlobalCards.playerShow = P0;
        GlobalCards.playerNow = seat;
        new TricksComputer();
        BaseCards.autoPlayer(seat);
        for (int i = 0; i < 52; i++)
            if (BaseCards.cardPlay[i].statePlayer == seat && BaseCards.cardPlay[i].stateCard == BaseCards.StateCard.center) return i;
        return -1;
    }

    @Test
    public void computersChooseByTheKindOfTheCardAtHand() {
        // Diamonds, the kingdom's owner leads after the low clubs went: its lowest club, the four, has only the three
        // below it, so it is led, although four diamonds lie below it.
        deal("C2 C3 C6 D0 D1 D2 S0 S1 S2 S3 H0 H1 H2", "C4 C5 C12 D3 D4 D9 S4 S5 S6 S7 H3 H4 H5",
                "C0 C7 C8 D5 D6 D10 S8 S9 S10 S11 H6 H7 H8", "C1 C9 C10 C11 D7 D8 D11 D12 S12 H9 H10 H11 H12");
        trick(1, 26, 39, 0, 15);
        GlobalCards.playerPart = P1;
        assertEquals(13, turn(BaseCards.StateTricks.diamonds, P1));

        // King, third on a spade lead without spades and without the king of hearts: the lowest card of its shortest
        // kind (the six of clubs) goes before the ace of hearts.
        setUp();
        deal("C0 C1 C2 D0 D1 D2 S0 S1 S2 S3 S4 H0 H1", "C3 C4 C5 D3 D4 D5 S5 S6 S7 S8 S9 H2 H3",
                "C6 C7 C8 C9 D6 D7 D8 D9 D10 H4 H5 H6 H12", "C10 C11 C12 D11 D12 S10 S11 S12 H7 H8 H9 H10 H11");
        trick(0, 6, 19);
        assertEquals(26, turn(BaseCards.StateTricks.king, P2));

        // Queen, third on a heart lead without hearts, both neighbours out of clubs since the first trick: no club goes,
        // but the lowest card of a kind that they still hold (its last kind, spades).
        setUp();
        deal("C0 C1 C2 C4 C5 C7 C9 C10 C11 C12 H0 H1 H2", "D5 D6 D7 D8 D9 D10 S5 S6 S8 H3 H4 H5 H6",
                "C3 C6 C8 D0 D1 D2 D3 D4 S0 S1 S2 S4 S7", "D11 D12 S3 S9 S10 S11 S12 H7 H8 H9 H10 H11 H12");
        trick(1, 6, 17, 26, 41);
        trick(0, 10, 22);
        assertEquals(34, turn(BaseCards.StateTricks.queen, P2));
    }
}
