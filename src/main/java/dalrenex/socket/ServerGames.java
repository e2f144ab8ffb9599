/*
 * Runs the host side of a networked card game: an ArbSQLServer on SettingSocket.portServer accepts
 * remote devices and seats each in one of four slots by player. Client operations arrive through
 * the server callback at receiveData, which parses a "player;value;" payload and drives the shared
 * BaseCards state, replying "ok_games" or "no_games". Outgoing messages such as sync, sounds,
 * animations and the winner go to seated IPs through sendOperation or sendOperationAll, and each
 * public sender returns early unless isContact is set. openServer must succeed before any of this
 * does work, and closeServer logs every seat out and tears the server down.
 */
package dalrenex.socket;

import arb.mhm.arbsqlserver.ArbSQLClass;
import arb.mhm.arbsqlserver.ArbSQLServer;
import arb.mhm.arbstandard.ArbConvert;
import arb.mhm.arbstandard.ArbGlobal;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;
import dalrenex.general.PlayInfo;

public class ServerGames {
    /**
     * Built by openServer and set to null by closeServer2; the send helpers use it without a null
     * check and rely on their public callers' isContact guard.
     */
    private ArbSQLServer serverSQL;
    /**
     * Reset to false at the start of every openServer run and set true only after all its steps
     * succeed; closeServer2 clears it again before closing.
     */
    public boolean isContact=false;
    /**
     * One slot per seat, indexed by BaseCards.ord of the player; an empty string marks a free
     * seat. The entries are null until openServer fills them with "".
     */
    private String[] clientIP=new String[4];
    /**
     * Left empty until the server opens, and also when the local address resolves to the loopback
     * 127.0.0.1.
     */
    public String serverIP="";

    /**
     * Counts syncGamesAll calls and is used only in that method's log message.
     */
    private int indexSyncGames=0;


    /**
     * Opens the server on a background thread and returns at once, so callers learn whether it
     * worked only by reading isContact later.
     */
    public void openServer(){
        GlobalCards.addMes("-----------openServer");
        // Incremented before the thread starts so the pending thread is counted before it runs;
        // the finally below balances it whether opening succeeds or fails.
        GlobalCards.indexThreadAdd++;
        new Thread() {
            public void run() {
                try {
                    isContact=false;
                    // A repeated call closes the running server first, so this method also
                    // restarts the server.
                    if(serverSQL!=null)
                        serverSQL.close();
                    serverSQL=new ArbSQLServer(GlobalCards.act,ArbGlobal.con.connection,SettingSocket.portServer);
                    serverSQL.open();

                    //init when connection is open
                    GlobalCards.con.execSQL("delete from State");
                    GlobalCards.con.execSQL("delete from Network");

                    // Frees every seat, which also turns the initial nulls into the empty strings
                    // that the equals checks elsewhere compare against.
                    for(int i=0;i<clientIP.length;i++)
                        clientIP[i]="";

                    GlobalCards.addMes("Open Server");

                    // The string that receiveData returns is handed back to ArbSQLServer as the
                    // answer to that client's operation.
                    serverSQL.setOnGetOperation(new ArbSQLServer.OnGetOperation() {
                        @Override
                        public String onGetOperation(ArbSQLClass.ClientSQL clientSQL, String operation,String data) {
                            return receiveData(clientSQL.ip,operation,data);
                        }
                    });

                    // A dropped connection frees the client's seat in the same way an explicit
                    // Logout does.
                    serverSQL.setOnClientClose(new ArbSQLServer.OnClientClose() {
                        @Override
                        public void onClientClose(ArbSQLClass.ClientSQL clientSQL) {
                            logoutHost(clientSQL.ip);
                        }
                    });

                    serverIP=ArbDbInternet.getLocalIpAddress(GlobalCards.act);
                    if(serverIP.equals("127.0.0.1"))
                        serverIP="";

                    // Set only after both handlers are registered and the IP is known, so the
                    // guarded public methods never send through a half-built server.
                    isContact=true;
                    BaseCards.mangCard.setDrawLevel("General505");
                }
                catch (Exception ex) {
                    // Any failure in the steps above leaves the server marked closed, even if
                    // serverSQL was already opened.
                    isContact=false;
                    GlobalCards.addError("Soc001",ex);
                }
                finally {
                    GlobalCards.indexThreadDisc++;
                }
            }
        }.start();
    }

    /**
     * Does nothing when no server is open; otherwise the teardown in closeServer2 runs on a
     * counted background thread.
     */
    public void closeServer(){
        if(!isContact)
            return;

        GlobalCards.addMes("-----------closeServer");

        GlobalCards.indexThreadAdd++;

        new Thread() {
            public void run() {
                try {
                    closeServer2();
                }
                catch (Exception ex) {
                    GlobalCards.addError("Soc001",ex);
                }
                finally {
                    GlobalCards.indexThreadDisc++;
                }
            }
        }.start();
    }

    private void closeServer2(){
        try{
            // Checked again because the server may already have been closed by the time this
            // thread runs.
            if(!isContact)
                return;
            // Each seated client is told to log out while the connection still exists. The seats
            // themselves are not cleared here; the next openServer clears them.
            for(int i=0;i<clientIP.length;i++){
                if(!clientIP[i].equals(""))
                    serverSQL.sendOperation(clientIP[i],"Logout","ok_games");
            }

            // Cleared before closing so the guarded senders stop using serverSQL from this point
            // on.
            isContact=false;

            if(serverSQL!=null)
                serverSQL.close();

            serverSQL=null;

            BaseCards.mangCard.setDrawLevelRefresh("General507");
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc011",ex);
        }
    }

    //handles an operation sent by a client
    private String receiveData(String ip,String Operation,String Data){
        // Unknown operations, thrown errors and "sync" all end in "no_games". For "sync" the game
        // state is pushed to the asking IP, so a client with no seat receives nothing.
        try{
            if(Operation.equals("test"))
                return "ok_games";
            else if(Operation.equals("login"))
                return loginHost(ip,Data);
            else if(Operation.equals("Logout"))
                return logoutHost(ip);
            else if(Operation.equals("move_to_center"))
                return moveToCenter(Data);
            else if(Operation.equals("index_cut"))
                return setIndexCut(Data);
            else if(Operation.equals("set_surmise"))
                return setSurmise(Data);
            else if(Operation.equals("kind_card"))
                return setKindCard(Data);
            else if(Operation.equals("sync"))
                syncGamesAll(ip,true);
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc006",ex,Operation);
        }

        return "no_games";
    }

    //when Android is connected
    private String loginHost(String ip,String data)throws Exception{
        // Only the player part of the payload matters here. The seat at ord(player) takes this IP,
        // overwriting any earlier one, and a State row with that seat ID is added, which
        // logoutHost deletes again. A player of 0 or an unparsable payload leaves the player as
        // none, and the login returns "no_games".
        try{
            GlobalCards.addMes("loginHost: "+ip);

            ValuePlay vp=getValuePlay(data);
            if(vp.player!=BaseCards.StatePlayer.none){
                int playerID=BaseCards.ord(vp.player);
                clientIP[playerID]=ip;

                GlobalCards.addMes("playerID: "+playerID);

                GlobalCards.con.execSQL("insert into State (ID) values ("+playerID+")");

                //draw
                BaseCards.mangCard.setDrawLevel("General508");

                return "ok_games";
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc040",ex,"loginHost");
        }
        return "no_games";
    }

    //when Android is disconnected
    private String logoutHost(String ip){
        try{
            // Only the first seat holding this IP is freed, because the method returns inside the
            // loop. An IP with no seat gives "no_games", for example when Logout is followed by
            // the connection dropping.
            for(int i=0;i<clientIP.length;i++){
                if(clientIP[i].equals(ip)){
                    GlobalCards.addMes("logoutHost: "+ip);

                    GlobalCards.con.execSQL("delete from State where ID = "+i);
                    clientIP[i]="";

                    //the seat is a computer's again: a turn that waits on it goes on
                    if(GlobalCards.playerNow==BaseCards.indexStatePlayer(i)){
                        // Both calls take BaseCards.dec(playerNow), not the seat's own player.
                        BaseCards.mangCard.setThreadPlay(BaseCards.dec(GlobalCards.playerNow),false);
                        BaseCards.mangCard.setSurmiseThread(BaseCards.dec(GlobalCards.playerNow));
                    }

                    GlobalCards.addMes("playerID: "+i);

                    //draw
                    BaseCards.mangCard.setDrawLevel("General509");

                    return "ok_games";
                }
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc005",ex,"logoutHost");
        }
        return "no_games";
    }

    /**
     * Has no isContact check, so seats kept after a close still count until openServer clears
     * them. Before the first open the null entries throw, and the error is logged with the count
     * so far, 0.
     */
    public int getClientCount(){
        int count=0;
        try{
            for(int i=0;i<clientIP.length;i++){
                if(!clientIP[i].equals(""))
                    count++;
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc005",ex);
        }
        return count;
    }

    /**
     * With "1;-1;" no card moves and only setThreadPlay(player, true) runs. With any other value
     * the card at that index is moved on a worker thread, and "ok_games" is returned before the
     * move finishes.
     */
    private String moveToCenter(String data){
        try{
            GlobalCards.addMes("moveToCenter: "+data);

            ValuePlay vp=getValuePlay(data);
            if(vp.player!=BaseCards.StatePlayer.none){
                if(vp.value!=-1)
                    moveToCenter(vp.player,vp.value);
                else
                    BaseCards.mangCard.setThreadPlay(vp.player,true);

                return "ok_games";
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc041",ex,"moveToCenter");
        }
        return "no_games";
    }

    /**
     * The player part only decides whether the call happens; the value is passed on unchecked, so
     * "3;12;" gives setIndexCut(12).
     */
    private String setIndexCut(String data){
        try{
            GlobalCards.addMes("setIndexCut: "+data);

            ValuePlay vp=getValuePlay(data);
            if(vp.player!=BaseCards.StatePlayer.none){
                BaseCards.mangCard.setIndexCut(vp.value);

                return "ok_games";
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc042",ex,"setIndexCut");
        }
        return "no_games";
    }

    /**
     * Each game type reads the value differently. trex takes it as a tricks index and also as an
     * index into isPlayTricks, so it must lie inside that array, while tarneeb41 and tarneeb63
     * store it as this player's bid. Other types ignore it, and every path returns "no_games",
     * whether handled or not.
     */
    private String setSurmise(String data){
        try{
            GlobalCards.addMes("SetSurmise: "+data);

            ValuePlay vp=getValuePlay(data);
            if(vp.player!=BaseCards.StatePlayer.none){
                // Used only in the tarneeb41 branch.
                boolean allSurmised=true;
                if(BaseCards.typePlay== BaseCards.TypePlay.trex){
                    BaseCards.stateTricks=BaseCards.indexStateTricks(vp.value);
                    BaseCards.isPlayTricks[vp.value]=true;
                    BaseCards.mangCard.setLevelPlay();
                }
                else if(BaseCards.typePlay== BaseCards.TypePlay.tarneeb41){
                    BaseCards.surmise[BaseCards.ord(vp.player)].value1=vp.value;
                    // A value1 of 0 counts as not yet bid. Bids 3,0,4,5 keep allSurmised false and
                    // call setSurmiseThread, while 3,2,4,5 call autoSurmise.
                    for(int i=0;i<BaseCards.surmise.length;i++){
                        if(BaseCards.surmise[i].value1==0)
                            allSurmised=false;
                    }
                    if(allSurmised)
                        BaseCards.autoSurmise(vp.player);
                    else
                        BaseCards.mangCard.setSurmiseThread(vp.player);
                }
                else if(BaseCards.typePlay== BaseCards.TypePlay.tarneeb63){
                    BaseCards.surmise[BaseCards.ord(vp.player)].value1=vp.value;
                    BaseCards.mangCard.setSurmiseThread(vp.player);
                }
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc043",ex,"setSurmise");
        }
        return "no_games";
    }

    /**
     * Acts only when typePlay is tarneeb63, where the value selects masterCard through
     * indexKindCard; the reply is always "no_games".
     */
    public String setKindCard(String data){
        try{
            GlobalCards.addMes("SetKindCard: "+data);

            ValuePlay vp=getValuePlay(data);
            if(vp.player!=BaseCards.StatePlayer.none){
                if(BaseCards.typePlay== BaseCards.TypePlay.tarneeb63){
                    BaseCards.masterCard= BaseCards.indexKindCard(vp.value);
                    BaseCards.mangCard.setLevelPlay();
                }
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc044",ex,"setKindCard");
        }
        return "no_games";
    }

    /**
     * receiveData can reply without waiting for the move. The thread counter here is incremented
     * inside the new thread, so it counts the thread only once it has started.
     */
    private void moveToCenter(final BaseCards.StatePlayer statePlayer,final int indexCurrent){
        new Thread(){
            public void run() {
                GlobalCards.indexThreadAdd++;
                try{
                    BaseCards.moveToCenter(statePlayer,indexCurrent);
                    BaseCards.mangCard.setThreadPlay(statePlayer,true);
                }
                catch (Exception ex) {
                    GlobalCards.addError("Soc024",ex);
                }
                finally {
                    GlobalCards.indexThreadDisc++;
                }
            }
        }.start();
    }

    //parses "player;value;" into a ValuePlay
    private ValuePlay getValuePlay(String data){
        // For "2;5;": index is 1, player is 2, the rest is "5;", and value is 5. A player of 0 or
        // below, including an unreadable one that defaults to -1, keeps the none/-1 default. A
        // missing second ';' makes substring throw, which is logged and returns a fresh default.
        try{
            ValuePlay vp=new ValuePlay();

            int index=data.indexOf(";");
            int player=ArbConvert.StrToInt(data.substring(0,index).trim(),-1);
            if(player>0){
                vp.player= BaseCards.indexStatePlayer(player);

                data=data.substring(index+1);
                vp.value=ArbConvert.StrToInt(data.substring(0,data.indexOf(";")).trim());
            }
            return vp;
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc024",ex);
        }
        return new ValuePlay();
    }

    /**
     * The none/-1 default means nothing was parsed, and every client handler checks for player
     * none before acting.
     */
    private class ValuePlay{
        private BaseCards.StatePlayer player;
        private int value;

        public ValuePlay(){
            player=BaseCards.StatePlayer.none;
            value=-1;
        }
    }

    /**
     * Sends once per seat whose IP matches, so an IP with no seat gets nothing and an IP seated
     * twice gets the message twice.
     */
    private void sendOperation(String clientIP,String operation,String data){
        for(int i=0;i<this.clientIP.length;i++){
            if(this.clientIP[i].equals(clientIP)){
                serverSQL.sendOperation(this.clientIP[i], operation, data);
            }
        }
    }

    /**
     * Skips free seats only; serverSQL is used directly, so callers must already have checked
     * isContact.
     */
    private void sendOperationAll(String operation,String data){
        for(int i=0;i<this.clientIP.length;i++){
            if(!this.clientIP[i].equals("")){
                serverSQL.sendOperation(this.clientIP[i], operation, data);
            }
        }
    }

    /**
     * Broadcasts restart_setting to every seated client and returns quietly when no server is
     * open.
     */
    public void restartSetting(){
        try{
            if(!isContact)
                return;

            GlobalCards.addMes("restartSetting");
            sendOperationAll("restart_setting", "ok_games");
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc002",ex);
        }
    }

    /**
     * Broadcasts refresh_card_player to every seated client; errors are logged, not thrown.
     */
    public void refreshCardPlayer(){
        try{
            if(!isContact)
                return;

            sendOperationAll("refresh_card_player", "ok_games");
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc003",ex);
        }
    }

    /**
     * Returns true only when the server is open and this player's seat holds a client that has
     * just been sent the full game state. False means no remote device holds the seat or there is
     * no server.
     */
    public boolean nextPlayer(BaseCards.StatePlayer player){
        try{
            if(!isContact)
                return false;

            int DeviceID=BaseCards.ord(player);
            if(!clientIP[DeviceID].equals("")){
                syncGamesAll(clientIP[DeviceID],true);
                return true;
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc004",ex);
        }

        return false;
    }

    /**
     * Uses the same seat test as nextPlayer but sends only the sound_pass operation to that one
     * device.
     */
    public boolean soundPass(BaseCards.StatePlayer player){
        try{
            if(!isContact)
                return false;

            int DeviceID=BaseCards.ord(player);
            if(!clientIP[DeviceID].equals("")){
                sendOperation(clientIP[DeviceID], "sound_pass", "ok_games");
                return true;
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc007",ex);
        }

        return false;
    }

    /**
     * Uses the same seat test as nextPlayer and sends only the vibrate operation to that device.
     */
    public boolean vibrate(BaseCards.StatePlayer player){
        try{
            if(!isContact)
                return false;

            int DeviceID=BaseCards.ord(player);
            if(!clientIP[DeviceID].equals("")){
                sendOperation(clientIP[DeviceID], "vibrate", "ok_games");
                return true;
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc008",ex);
        }

        return false;
    }

    /**
     * The payload is the player's ord as a decimal string, for example "2".
     */
    public void startAnimCenter(BaseCards.StatePlayer player){
        try{
            if(!isContact)
                return;

            sendOperationAll("start_anim_center", Integer.toString(BaseCards.ord(player)));
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc009",ex);
        }
    }

    /**
     * Broadcasts end_anim_center to all seated clients with a fixed "ok_games" payload.
     */
    public void endAnimCenter(){
        try{
            if(!isContact)
                return;

            sendOperationAll("end_anim_center", "ok_games");
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc016",ex);
        }
    }

    /**
     * The angle goes to every seated client as a decimal string.
     */
    public void moveToCenterAnim(int angle){
        try{
            if(!isContact)
                return;

            sendOperationAll("move_to_center_anim", Integer.toString(angle));
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc017",ex);
        }
    }

    /**
     * Sends the exported game to the seat or seats at this one IP. isRefresh chooses between the
     * sync and sync_not_refresh operations. There is no isContact check here; its callers are
     * syncGames, nextPlayer and receiveData.
     */
    private void syncGamesAll(String clientIP,boolean isRefresh){
        indexSyncGames++;

        GlobalCards.addMes("syncGamesAll: "+Integer.toString(indexSyncGames));

        try{
            if(isRefresh)
                sendOperation(clientIP,"sync", PlayInfo.exportGames());
            else
                sendOperation(clientIP,"sync_not_refresh", PlayInfo.exportGames());
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc022",ex,false);
        }
    }

    /**
     * methodName is recorded through GlobalCards.addDraw before sending, and exportGames runs
     * again for each seated client.
     */
    public void syncGames(String methodName,boolean isRefresh){
        try{
            if(!isContact)
                return;

            GlobalCards.addDraw(methodName);

            for(int i=0;i<clientIP.length;i++){
                if(!clientIP[i].equals(""))
                    syncGamesAll(clientIP[i],isRefresh);
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc019",ex);
        }
    }

    /**
     * Returns true only if the server is open and at least one seat holds an IP.
     */
    public boolean isContactClient(){
        try{
            if(!isContact)
                return false;

            for(int i=0;i<clientIP.length;i++){
                if(!clientIP[i].equals(""))
                    return true;
            }
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc020",ex);
        }

        return false;
    }

    /**
     * Reads BaseCards.winnerPlayer at call time and broadcasts its ord, so that field must already
     * hold the winner.
     */
    public void setWinner(){
        try{
            if(!isContact)
                return;

            GlobalCards.addMes("setWinner");
            sendOperationAll("winner", Integer.toString(BaseCards.ord(BaseCards.winnerPlayer)));
        }
        catch (Exception ex) {
            GlobalCards.addError("Soc029",ex);
        }
    }


}
