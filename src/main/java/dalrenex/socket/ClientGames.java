/*
 * Connects this device as a player to a card-game server over an ArbDbSQL client link, then
 * mirrors the server's game on the local board. A connection starts from searchAuto (automatic
 * discovery), from a typed address through showInputIP and checkIP, or from reconnect. All of
 * these lead to openClient, which opens the link, routes server-pushed operations into
 * receiveData, and either takes back the last seat or offers the free seats. Once sendLogin
 * succeeds, isContact is true and the move methods send the player's choices as "ordinal;value;"
 * payloads on background threads. Each background thread raises GlobalCards.indexThreadAdd when it
 * starts and indexThreadDisc in its finally block.
 */
package dalrenex.socket;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import arb.mhm.arbsqlserver.ArbDbCursor;
import arb.mhm.arbsqlserver.ArbDbSQL;
import arb.mhm.arbsqlserver.ArbSQLClass;
import arb.mhm.arbstandard.ArbConvert;
import arb.mhm.arbstandard.ArbGlobal;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;
import dalrenex.general.PlayInfo;

import com.dalvevex.arbenginegame.ArbActivityGame;

/**
 * One instance holds one link at a time in clientSQL; opening again replaces that field.
 */
public class ClientGames {
    /**
     * True only between an accepted login and the close of the link; the move senders and all
     * close paths return early while it is false.
     */
    public boolean isContact = false;
    private ArbDbSQL clientSQL;
    private ProgressDialog dialogClient;
    /**
     * Static, so it outlives this instance; it is set only after the server accepts a login, and a
     * reconnect uses it to ask for the same seat again.
     */
    private static BaseCards.StatePlayer lastPlayerLogin = BaseCards.StatePlayer.none;

    /**
     * Re-opens the link to the saved address in reconnect mode, which shows a waiting dialog and
     * tries to take back lastPlayerLogin.
     */
    public void reconnect(){
        try {
            openClient(SettingSocket.ip, true);
        }catch (Exception ex){
            GlobalCards.addError(Meg.Error030, ex);
        }
    }

    /**
     * Returns as soon as the worker thread starts, so callers learn nothing of whether the link
     * opened or a seat was taken.
     */
    private void openClient(final String ip, final boolean isLastPlay) {
        if (isLastPlay)
            dialogClient = ProgressDialog.show(GlobalCards.act, "", GlobalCards.act.getString(dalrenex.general.R.string.meg_try_reconnect), true);
        GlobalCards.addMes("Open Client: " + ip);
        GlobalCards.indexThreadAdd++;
        new Thread() {
            public void run() {
                try {
                    if (isLastPlay) {
                        // In reconnect mode the thread first pauses, then polls until
                        // GlobalCards.isUseUser turns true before it contacts the server.
                        ArbGlobal.sleepThread(5000);
                        while (!GlobalCards.isUseUser)
                            ArbGlobal.sleepThread(1);
                    }
                    ArbSQLClass.TConnection cn = new ArbSQLClass.TConnection(11);
                    cn.type = ArbSQLClass.TypeSQL.ClientSQL;
                    cn.server = ip;
                    cn.text = "db";
                    cn.port = SettingSocket.portServer;
                    // Cleared before the new link opens, so the close paths ignore this instance
                    // until sendLogin sets the flag again.
                    isContact = false;
                    clientSQL = new ArbDbSQL(GlobalCards.act, cn, true);
                    clientSQL.tableCheck = "Options";
                    // If the link does not open, the thread just ends; the finally block still
                    // counts it and dismisses the dialog.
                    if (!clientSQL.open())
                        return;
                    clientSQL.setOnGetOperation(new ArbDbSQL.OnGetOperation() {
                        public String onGetOperation(String name, String content) {
                            return receiveData(name, content);
                        }
                    });
                    // A link dropped by the server goes to disconnectServer, which closes without
                    // sending a logout.
                    clientSQL.setOnClientClose(new ArbDbSQL.OnClientClose() {
                        public void onClientClose() {
                            disconnectServer();
                        }
                    });
                    // Short-circuit order matters: the seat query and the login run only in
                    // reconnect mode with a known last seat. The seat list is shown when this is a
                    // fresh connection, when no seat was held, when the State table already has a
                    // row for that seat, or when the login is refused. For example, a reconnect
                    // whose seat has no State row and whose login answers socketOk skips the seat
                    // list.
                    if (!isLastPlay || lastPlayerLogin == BaseCards.StatePlayer.none || clientSQL.getCount("State", "ID = " + BaseCards.ord(lastPlayerLogin)) != 0 || !sendLogin(lastPlayerLogin)) {
                        setIndexPlayer();
                        BaseCards.mangCard.setDrawLevelRefresh("General504");
                    }
                } catch (Exception ex) {
                    GlobalCards.addError(Meg.Error010, ex);
                } finally {
                    GlobalCards.indexThreadDisc++;
                    // dialogClient is created only in reconnect mode, so only then is it
                    // dismissed.
                    if (isLastPlay) dialogClient.dismiss();
                }
            }
        }.start();
    }

    /**
     * Runs from the link's close callback; the message is shown only if a login was still active.
     */
    private void disconnectServer() {
        if (!isContact) return;
        GlobalCards.showMes(dalrenex.general.R.string.meg_disconnect_server);
        closeClient(false);
    }

    /**
     * Public close for this device leaving: the logout and close run on a new thread.
     */
    public void closeClient() {
        if (!isContact) return;
        GlobalCards.addMes("-----------closeServer");
        GlobalCards.indexThreadAdd++;
        new Thread() {
            public void run() {
                try {
                    closeClient(true);
                } catch (Exception ex) {
                    GlobalCards.addError(Meg.Error001, ex);
                } finally {
                    GlobalCards.indexThreadDisc++;
                }
            }
        }.start();
    }

    /**
     * sendOut true means this device leaves: it sends a logout, then redraws through
     * setDrawLevelRefresh. False means the server ended the link or sent a logout, and the board
     * is put into its client-error state.
     */
    private void closeClient(boolean sendOut) {
        if (!isContact) return;
        try {
            GlobalCards.addMes("closeClient");
            // The logout is sent before the link closes; a link that is already gone is closed all the same.
            if (sendOut) try {
                clientSQL.sendOperation(ConstSocket.socketLogout, getValuePlay(GlobalCards.playerShow, ConstSocket.socketOk));
            } catch (Exception ex) {
            }
            // Cleared before clientSQL.close(), so a close callback raised during the close finds
            // isContact false and returns at once.
            isContact = false;
            if (clientSQL != null)
                clientSQL.close();
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error011, ex);
        }
        // Runs even if closing the link failed, so the board always leaves the connected view.
        try{
            if (!sendOut)
                BaseCards.mangCard.setErrorClient();
            else BaseCards.mangCard.setDrawLevelRefresh("General504");
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error028, ex);
        }
    }

    /**
     * Seats 1 to 3 start free and are marked taken for each State row with that ID. For example,
     * rows with IDs 1 and 3 give {false, true, false}, so only seat 2 is offered. An ID outside 1
     * to 3 throws out of range, which is logged as Error015 and leaves the seat view unchanged.
     */
    private void setIndexPlayer() {
        try {
            boolean[] freeSeats = new boolean[3];
            for (int i = 0; i < 3; i++)
                freeSeats[i] = true;
            ArbDbCursor cr = null;
            try {
                cr = clientSQL.rawQuery("select ID from State");
                cr.moveToFirst();
                while (!cr.isAfterLast()) {
                    freeSeats[cr.getInt("ID") - 1] = false;
                    cr.moveToNext();
                }
            } finally {
                if (cr != null)
                    cr.close();
            }
            BaseCards.mangCard.setSocketPlayer(freeSeats);
            BaseCards.mangCard.setViewAds(false, false);
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error015, ex);
        }
    }

    /**
     * Called by the link for each operation the server pushes; unknown names are ignored, and the
     * reply is always the empty string, even when a handler fails.
     */
    private String receiveData(String name, String content) {
        try {
            if (name.equals(ConstSocket.socketSync))
                importSyncClient(content, true);
            else if (name.equals(ConstSocket.socketSyncNotRefresh))
                importSyncClient(content, false);
            else if (name.equals(ConstSocket.socketRestartSetting))
                restartSetting();
            else if (name.equals(ConstSocket.socketRefreshCardPlayer))
                refreshCardPlayer();
            else if (name.equals(ConstSocket.socketWinner))
                setWinner(content);
            else if (name.equals(ConstSocket.socketLogout))
                closeClient(false);
            else if (name.equals(ConstSocket.socketSoundPass))
                soundPass();
            else if (name.equals(ConstSocket.socketVibrate))
                vibrate();
            else if (name.equals(ConstSocket.socketMoveToCenterAnim))
                moveToCenterAnim(content);
            else if (name.equals(ConstSocket.socketStartAnimCenter))
                startAnimCenter(content);
            else if (name.equals(ConstSocket.socketEndAnimCenter))
                endAnimCenter();
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error018, ex);
        }
        return "";
    }

    /**
     * refresh is true for socketSync and false for socketSyncNotRefresh; content is the game state
     * passed to PlayInfo.importGames.
     */
    private void importSyncClient(String content, boolean refresh) {
        try {
            PlayInfo.importGames(content, refresh, false);
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error021, ex);
        }
    }

    private void restartSetting() {
        try {
            BaseCards.mangCard.setRestartSetting();
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error021, ex);
        }
    }

    private void refreshCardPlayer() {
        try {
            BaseCards.mangCard.setRefreshCardPlayer();
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error021, ex);
        }
    }

    private void vibrate() {
        try {
            BaseCards.mangCard.setVibrate();
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error021, ex);
        }
    }

    /**
     * content is the winner's seat number as text; it is mapped back through indexStatePlayer and
     * stored in BaseCards.winnerPlayer before the board shows it.
     */
    private void setWinner(String content) {
        try {
            BaseCards.winnerPlayer = BaseCards.indexStatePlayer(ArbConvert.StrToInt(content));
            GlobalCards.addMes("setWinner: " + BaseCards.text1(BaseCards.winnerPlayer));
            BaseCards.mangCard.setWinner(BaseCards.winnerPlayer);
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error021, ex);
        }
    }

    private void soundPass() {
        try {
            BaseCards.mangCard.setSoundPass();
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error021, ex);
        }
    }

    /**
     * content is the card index as text, converted with ArbConvert.StrToInt.
     */
    private void moveToCenterAnim(String content) {
        try {
            BaseCards.mangCard.setMoveToCenter(ArbConvert.StrToInt(content));
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error021, ex);
        }
    }

    /**
     * content is a seat number as text, mapped back to a player state like in setWinner.
     */
    private void startAnimCenter(String content) {
        try {
            BaseCards.mangCard.setStartAnimCenter(BaseCards.indexStatePlayer(ArbConvert.StrToInt(content)));
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error021, ex);
        }
    }

    private void endAnimCenter() {
        try {
            BaseCards.mangCard.setEndAnimCenter();
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error021, ex);
        }
    }

    /**
     * Runs sendLogin off the calling thread; if the login returns false, the socket view is shown
     * again so the player can pick another seat.
     */
    public void sendLoginThread(final BaseCards.StatePlayer player) {
        GlobalCards.indexThreadAdd++;
        new Thread() {
            public void run() {
                try {
                    if (!sendLogin(player))
                        setVisibleSocket();
                } catch (Exception ex) {
                    GlobalCards.addError(Meg.Error031, ex);
                } finally {
                    GlobalCards.indexThreadDisc++;
                }
            }
        }.start();
    }

    /**
     * The seat goes out as "ordinal;ok_games;", and any answer other than socketOk returns false
     * before any state changes. On success it records the seat, marks the link as in contact,
     * refreshes the cards and asks for a full sync. An exception from any of these steps also
     * returns false.
     */
    private boolean sendLogin(BaseCards.StatePlayer playerShow) {
        try {
            String answer = clientSQL.sendOperation(ConstSocket.socketLogin, getValuePlay(playerShow, ConstSocket.socketOk));
            if (!answer.equals(ConstSocket.socketOk))
                return false;
            GlobalCards.addMes("sendLogin: " + answer);
            GlobalCards.playerShow = playerShow;
            lastPlayerLogin = playerShow;
            isContact = true;
            BaseCards.mangCard.setRefreshCardPlayer();
            syncGames();
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error033, ex, false);
            return false;
        }
        return true;
    }

    /**
     * For example, ord 2 with "ok_games" gives "2;ok_games;"; the trailing separator is part of
     * the format.
     */
    private String getValuePlay(BaseCards.StatePlayer playerState, String result) {
        String sep = ";";
        return BaseCards.ord(playerState) + sep + result + sep;
    }

    /**
     * Sends on behalf of the seat in GlobalCards.playerShow.
     */
    private void sendOperation(String name, String result) {
        sendOperation(name, GlobalCards.playerShow, result);
    }

    /**
     * The send runs on its own thread and an exception there is dropped, so callers never see a
     * send failure.
     */
    private void sendOperation(final String name, final BaseCards.StatePlayer playerState, final String result) {
        GlobalCards.indexThreadAdd++;
        new Thread() {
            public void run() {
                try {
                    String value = getValuePlay(playerState, result);
                    clientSQL.sendOperation(name, value);
                } catch (Exception ex) {
                } finally {
                    GlobalCards.indexThreadDisc++;
                }
            }
        }.start();
    }

    /**
     * Clearing playerNow before sending ends the local turn, so a second call before the server
     * hands the turn back returns false. True means the send thread started, not that the server
     * took the move; setKindCard, setSurmise and moveToCenter follow the same pattern.
     */
    public boolean setIndexCut(int index) {
        if (!isContact) return false;
        if (GlobalCards.playerNow == BaseCards.StatePlayer.none)
            return false;
        try {
            GlobalCards.playerNow = BaseCards.StatePlayer.none;
            GlobalCards.addMes("setIndexCut");
            sendOperation(ConstSocket.socketIndexCut, Integer.toString(index));
            return true;
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error045, ex);
        }
        return false;
    }

    /**
     * Same turn handling as setIndexCut, sent as socketKindCard.
     */
    public boolean setKindCard(int index) {
        if (!isContact) return false;
        if (GlobalCards.playerNow == BaseCards.StatePlayer.none)
            return false;
        try {
            GlobalCards.playerNow = BaseCards.StatePlayer.none;
            GlobalCards.addMes("setKindCard");
            sendOperation(ConstSocket.socketKindCard, Integer.toString(index));
            return true;
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error046, ex);
        }
        return false;
    }

    /**
     * Same turn handling as setIndexCut, sent as socketSetSurmise.
     */
    public boolean setSurmise(int index) {
        if (!isContact) return false;
        if (GlobalCards.playerNow == BaseCards.StatePlayer.none)
            return false;
        try {
            GlobalCards.playerNow = BaseCards.StatePlayer.none;
            GlobalCards.addMes("setSurmise");
            sendOperation(ConstSocket.socketSetSurmise, Integer.toString(index));
            return true;
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error047, ex);
        }
        return false;
    }

    /**
     * Has no isContact check; sendLogin calls it right after a login is accepted, with "false" as
     * the result field.
     */
    public void syncGames() {
        sendOperation(ConstSocket.socketSync, Boolean.toString(false));
    }

    /**
     * Unlike the other moves, it sends the given _playerState rather than playerShow as the seat.
     */
    public boolean moveToCenter(final BaseCards.StatePlayer _playerState, int index) {
        if (!isContact) return false;
        if (GlobalCards.playerNow == BaseCards.StatePlayer.none)
            return false;
        try {
            GlobalCards.playerNow = BaseCards.StatePlayer.none;
            GlobalCards.addMes("moveToCenter");
            sendOperation(ConstSocket.socketMoveToCenter, _playerState, Integer.toString(index));
            return true;
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error048, ex);
        }
        return false;
    }

    /**
     * Searches for a server on portServer while a progress dialog shows. An empty result shows a
     * not-found message and opens the address dialog on the UI thread; any other result connects
     * to that address.
     */
    public void searchAuto() {
        final ProgressDialog dialogAuto = ProgressDialog.show(GlobalCards.act, "", GlobalCards.act.getString(dalrenex.general.R.string.meg_search_manager_machine), true);
        GlobalCards.indexThreadAdd++;
        new Thread() {
            public void run() {
                try {
                    ArbAutoIP auto = new ArbAutoIP(SettingSocket.portServer);
                    final String ip = auto.getAutoIP();
                    if (ip.equals("")) {
                        GlobalCards.showMes(dalrenex.general.R.string.meg_not_found_server);
                        GlobalCards.act.runOnUiThread(new Runnable() {
                            public void run() {
                                showInputIP(GlobalCards.act, ip);
                            }
                        });
                    } else openIP(ip);
                } catch (Exception ex) {
                    GlobalCards.addError(Meg.Error034, ex);
                } finally {
                    GlobalCards.indexThreadDisc++;
                    dialogAuto.dismiss();
                }
            }
        }.start();
    }

    /**
     * Builds and shows Android dialogs, so callers on worker threads post it through
     * runOnUiThread.
     */
    private void showInputIP(ArbActivityGame act, String ip) {
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(act);
            alert.setTitle(act.getString(arb.mhm.arbstandard.R.string.arb_server));
            alert.setMessage(act.getString(dalrenex.general.R.string.meg_please_enter_manager_address));
            alert.setCancelable(false);
            final EditText editText = new EditText(act);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 10, 10, 10);
            editText.setLayoutParams(lp);
            editText.setText(ip);
            // Selects the whole prefilled address so typing replaces it.
            editText.setSelection(0, ip.length());
            alert.setView(editText);
            alert.setPositiveButton(act.getString(arb.mhm.arbstandard.R.string.arb_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    String value = editText.getText().toString().trim();
                    // An entry that is empty after trimming is handled like Cancel: the socket
                    // view returns and no connection is tried.
                    if (value.equals("")) {
                        setVisibleSocket();
                    } else checkIP(value);
                }
            });
            alert.setNegativeButton(act.getString(arb.mhm.arbstandard.R.string.arb_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    setVisibleSocket();
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error035, ex);
        }
    }

    /**
     * Probes the address with checkSocket before connecting; on failure the dialog reopens with
     * the same text so it can be corrected.
     */
    private void checkIP(final String ip) {
        // This local dialog shadows the field of the same name, so the reconnect dialog in
        // openClient is left alone.
        final ProgressDialog dialogClient = ProgressDialog.show(GlobalCards.act, "", GlobalCards.act.getString(dalrenex.general.R.string.meg_try_reconnect), true);
        GlobalCards.indexThreadAdd++;
        new Thread() {
            public void run() {
                try {
                    ArbAutoIP auto = new ArbAutoIP(SettingSocket.portServer);
                    if (auto.checkSocket(ip, 5000)) {
                        openIP(ip);
                    } else {
                        GlobalCards.showMes(dalrenex.general.R.string.meg_not_found_server);
                        GlobalCards.act.runOnUiThread(new Runnable() {
                            public void run() {
                                showInputIP(GlobalCards.act, ip);
                            }
                        });
                    }
                } catch (Exception ex) {
                    GlobalCards.addError(Meg.Error036, ex);
                } finally {
                    GlobalCards.indexThreadDisc++;
                    dialogClient.dismiss();
                }
            }
        }.start();
    }

    /**
     * Shows the socket view again from a new counted thread.
     */
    private void setVisibleSocket() {
        GlobalCards.indexThreadAdd++;
        new Thread() {
            public void run() {
                try {
                    BaseCards.mangCard.setVisibleSocket(true);
                } catch (Exception ex) {
                    GlobalCards.addError(Meg.Error037, ex);
                } finally {
                    GlobalCards.indexThreadDisc++;
                }
            }
        }.start();
    }

    /**
     * openClient returns once its thread starts, so the address is saved before it is known
     * whether the link opens.
     */
    private void openIP(String ip) {
        try {
            openClient(ip, false);
            GlobalCards.addMes("ip: " + ip);
            SettingSocket.ip = ip;
            SettingSocket.saveIP();
        } catch (Exception ex) {
            GlobalCards.addError(Meg.Error038, ex);
        }
    }
}
