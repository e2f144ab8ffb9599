/*
 * Names of the operations exchanged with the server through ArbDbSQL.sendOperation and matched in
 * ClientGames.receiveData. The client sends the login and move names and receives the sync,
 * animation, winner and logout names.
 */
package dalrenex.socket;

public class ConstSocket {
    public static final String socketTest = "test";
    public static final String socketLogin = "login";
    public static final String socketLogout = "Logout";
    /**
     * Result field in login and logout payloads, and the only login answer sendLogin accepts.
     */
    public static final String socketOk = "ok_games";
    public static final String socketNo = "no_games";
    public static final String socketIndexCut = "index_cut";
    public static final String socketKindCard = "kind_card";
    public static final String socketSetSurmise = "set_surmise";
    public final static String socketVibrate = "vibrate";
    /**
     * Sent by the client to ask for a sync, and received back carrying the game state.
     */
    public final static String socketSync = "sync";
    public final static String socketSyncNotRefresh = "sync_not_refresh";
    public final static String socketRestartSetting = "restart_setting";
    public final static String socketRefreshCardPlayer = "refresh_card_player";
    public final static String socketWinner = "winner";
    public final static String socketSoundPass = "sound_pass";
    public final static String socketMoveToCenter = "move_to_center";
    public final static String socketMoveToCenterAnim = "move_to_center_anim";
    public final static String socketStartAnimCenter = "start_anim_center";
    public final static String socketEndAnimCenter = "end_anim_center";
}
