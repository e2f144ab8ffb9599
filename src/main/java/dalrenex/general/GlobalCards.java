package dalrenex.general;

import com.dalvevex.arbenginegame.ArbGlobalGame;

/**
 * The type Global cards.
 */
public class GlobalCards extends ArbGlobalGame {
    /**Người chơi đang - hiện tại.*/
    public static BaseCards.StatePlayer playerNow = BaseCards.StatePlayer.none;
    /**Phan chia*/
    public static BaseCards.StatePlayer playerPart = BaseCards.StatePlayer.player0;
    /**Người đang xem của - hiện tại.*/
    public static BaseCards.StatePlayer playerShow = BaseCards.StatePlayer.player0;

    /**
     * Id player  hien.
     *
     * @return the integer
     */
    public static int playerNowID() {
        // Reads playerShow, not playerNow.
        return BaseCards.ord(playerShow);
    }

    /**
     * Gets index show player.
     *
     * @param playerx the playerx
     * @return the index show player
     */
    public static int getPlayerShowIndex(BaseCards.StatePlayer playerx) {
        return getPlayerShowIndex(BaseCards.ord(playerx));
    }

    /**
     * Gets player show index.
     *
     * @param player the player
     * @return the player show index
     */
    public static int getPlayerShowIndex(int player) {
        // Rotates a seat forward by playerShow's offset, wrapping modulo 4. With playerShow
        // player2 and seat 3: 3+1 wraps to 0, then ++ gives 1.
        if (playerShow == BaseCards.StatePlayer.player0) {
            return player;
        } else if (playerShow == BaseCards.StatePlayer.player1) {
            int seat = player + 1;
            return seat <= ConstCards.player3ID ? seat : 0;
        } else if (playerShow == BaseCards.StatePlayer.player2) {
            int seat = player + 1;
            if (seat > ConstCards.player3ID) {
                seat = 0;
            }
            seat++;
            return seat <= ConstCards.player3ID ? seat : 0;
        } else if (playerShow == BaseCards.StatePlayer.player3) {
            int seat = player + 1;
            if (seat > ConstCards.player3ID) {
                seat = 0;
            }
            seat++;
            if (seat > ConstCards.player3ID) {
                seat = 0;
            }
            seat++;
            return seat <= ConstCards.player3ID ? seat : 0;
        }
        // For a playerShow outside player0 to player3, such as none, the seat is returned
        // unchanged.
        return player;
    }
    /**
     * Gets player show index.
     *
     * @param player the player
     * @return the player show index
     */
    public static int getPlayerShowIndex2(int player) {
        // Inverse of getPlayerShowIndex: rotates backward by playerShow's offset, wrapping below 0
        // to player3ID. With playerShow player2 and seat 1: 1-1=0, then -- gives -1, which wraps
        // to 3.
        if (playerShow == BaseCards.StatePlayer.player0) {
            return player;
        } else if (playerShow == BaseCards.StatePlayer.player1) {
            int seat = player - 1;
            return seat >= 0 ? seat : ConstCards.player3ID;
        } else if (playerShow == BaseCards.StatePlayer.player2) {
            int seat = player - 1;
            if (seat < 0) {
                seat = ConstCards.player3ID;
            }
            seat--;
            return seat >= 0 ? seat : ConstCards.player3ID;
        } else if (playerShow == BaseCards.StatePlayer.player3) {
            int seat = player - 1;
            if (seat < 0) {
                seat = ConstCards.player3ID;
            }
            seat--;
            if (seat < 0) {
                seat = ConstCards.player3ID;
            }
            seat--;
            return seat >= 0 ? seat : ConstCards.player3ID;
        }
        return player;
    }

    /*Show quick information*/
    public static void showMes(String Mes){
        showMes(act,Mes);
    }

    /*Show quick information*/
    public static void showMes(int resID){
        showMes(act,act.getString(resID));
    }

    public static void addErrorData(String gameName , Exception ex, String title){
        // Any exception from exporting or recording the error is swallowed, so reporting never
        // throws to the caller.
        try {
            // Appends the exported game error state to the title before it is recorded.
            title += "\n" + PlayInfo.exportGamesError();
            addError(gameName,ex,title);
        } catch (Exception ignored) {
        }
    }
}
