package dalrenex.general;

import com.dalvevex.arbenginegame.ArbConstGame;

/**
 * The type Const cards.
 */
public class ConstCards extends ArbConstGame {
    /**Quân cờ loại tép*/
    public static final int clubID = 0;
    /**Quân cờ loại rô*/
    public static final int diamondID = 1;
    /**Quân cờ loại bích*/
    public static final int spadeID = 2;
    /**Quân cờ loại cơ*/
    public static final int heartID = 3;
    /**Quân cờ loại JACK*/
    public static final int youngID = 9;
    /**Quân cờ loại QUEEN*/
    public static final int queenID = 10;
    /**Quân cờ loại KING*/
    public static final int kingID = 11;
    /**
     * Seat IDs run 0 to 3, matching countTypePlayer; GlobalCards wraps seat indices back to 0
     * after player3ID.
     */
    public static final int player0ID = 0;
    public static final int player1ID = 1;
    public static final int player2ID = 2;
    public static final int player3ID = 3;
    /**Số lượng loại người chơi*/
    public static final int countTypePlayer = 4;
    /**Số quân cờ mỗi người chơi có*/
    public static final int countPlayerCards = 13;
    /**Số thẻ bài*/
    public static final int countCards = 52;
    /**
     * Evaluates to 3 + 9 = 12, one above kingID.
     */
    public static final int maxCard = heartID + 9;
}
