/*
 * Serialises the card game's shared static state, held in BaseCards and GlobalCards, and solitaire
 * grids into text delimited by ';' and ','. It stores these snapshots as History rows tagged with
 * the current part, and restores state from such text or from a stored row. Each exported snapshot
 * starts with the count of its ';' separators, then a header whose first field is the format
 * version. Both importers re-check the count and the version before changing any state, then walk
 * the text in exactly the order the exporters wrote it, so each exporter and its importer must
 * change together. A dialog lets a user load a snapshot by row ID or by pasted text, or copy a
 * stored row to the clipboard.
 */
package dalrenex.general;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import arb.mhm.arbsqlserver.ArbDbStatement;
import arb.mhm.arbstandard.ArbConvert;
import arb.mhm.arbstandard.ArbGlobal;

import com.dalvevex.arbenginegame.ArbActivityGame;
import com.dalvevex.arbenginegame.ArbClassGame;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PlayInfo {

    /**
     * Format version written as the first header field of every export. Both importers refuse text
     * whose version differs and show the out-of-date message.
     */
    private static final int virsionPlayInfo = 100;

    /**
     * Value bound to the Number column of each saved History row. It is static and kept only in
     * memory, never read back from the table, and saveHistoryGames increments it before inserting,
     * so the first row after clearHistory gets 1.
     */
    private static int indexHistory;

    /**
     * Counts ';' separators by repeatedly cutting the text after the next one. The loop stops at
     * the first ';' found at position 0, that is an empty segment, and ignores anything after it.
     * Example: "100,;5,;" gives pos 4, then "5,;" gives pos 2, then "" ends the loop, so the
     * result is 2. A null argument throws inside the try, so the error is logged and 0 is
     * returned.
     */
    public static int getEncodingData(String data) {
        int count = 0;
        try {
            int pos = data.indexOf(";");
            while (pos > 0) {
                count++;
                data = data.substring(pos + 1);
                pos = data.indexOf(";");
            }
        } catch (Exception e) {
            GlobalCards.addError("Card089", e);
        }
        return count;
    } // end getEncodingData

    /**
     * Builds the snapshot as the header fields, each followed by ',', then ';'. Next comes one
     * ';'-ended segment per result-history entry, from 0 through indexResultHistory inclusive,
     * then one segment per cardPlay entry. Finally the ';' count of all of that is prepended with
     * its own ';'. Ordinal values go through BaseCards.ord and booleans through BoolToInt, and any
     * exception makes the method return "".
     */
    public static String exportGames() {
        String data = "";
        try {
            int i;
            data += Integer.toString(virsionPlayInfo) + ",";
            data += Integer.toString(BaseCards.ord(BaseCards.typePlay)) + ",";
            data += Integer.toString(BaseCards.ord(BaseCards.stateTricks)) + ",";
            data += Integer.toString(BaseCards.ord(BaseCards.masterCard)) + ",";
            data += ArbConvert.BoolToInt(BaseCards.isMulti) + ",";
            data += ArbConvert.BoolToInt(BaseCards.isComplex) + ",";
            data += Integer.toString(BaseCards.ord(BaseCards.levelDraw)) + ",";
            // Each array loop writes as many values as the local array holds, while importGames
            // reads back using its own array lengths, so the sizes must agree on both sides.
            for (i = 0; i < BaseCards.isPlayTricks.length; i++)
                data += ArbConvert.BoolToInt(BaseCards.isPlayTricks[i]) + ",";
            for (i = 0; i < BaseCards.surmise.length; i++)
                data += Integer.toString(BaseCards.surmise[i].value1) + ",";
            for (i = 0; i < BaseCards.resultNow.length; i++)
                data += Integer.toString(BaseCards.resultNow[i].all) + ",";
            for (i = 0; i < BaseCards.resultFinal.length; i++)
                data += Integer.toString(BaseCards.resultFinal[i]) + ",";
            for (i = 0; i < BaseCards.holdKindPlayers.length; i++)
                data += Integer.toString(BaseCards.ord(BaseCards.holdKindPlayers[i])) + ",";
            data += Integer.toString(BaseCards.indexMoveToLast) + ",";
            data += Integer.toString(BaseCards.indexMoveToCenter) + ",";
            data += Integer.toString(BaseCards.indexResultHistory) + ",";
            data += Integer.toString(BaseCards.ord(GlobalCards.playerNow)) + ",";
            data += Integer.toString(BaseCards.ord(GlobalCards.playerPart)) + ",";
            // Closes the header segment; everything after it becomes mainData on import.
            data += ";";
            // Uses <= because indexResultHistory is the last filled index, not a count.
            // importGames reads the same bound from the header before its own loop.
            for (i = 0; i <= BaseCards.indexResultHistory; i++) {
                BaseCards.ResultHistory resultHistoryClass = BaseCards.resultHistory[i];
                for (int i2 = 0; i2 < resultHistoryClass.result.length; i2++)
                    data += Integer.toString(resultHistoryClass.result[i2]) + ",";
                data += Integer.toString(BaseCards.ord(resultHistoryClass.kind)) + ",";
                data += Integer.toString(BaseCards.ord(resultHistoryClass.stateTricks)) + ",";
                data += Integer.toString(BaseCards.ord(resultHistoryClass.statePlayer)) + ",";
                data += ";";
            }
            for (i = 0; i < BaseCards.cardPlay.length; i++) {
                BaseCards.CardPlay cardPlayClass = BaseCards.cardPlay[i];
                data += Integer.toString(cardPlayClass.num) + ",";
                data += Integer.toString(cardPlayClass.ord) + ",";
                data += Integer.toString(cardPlayClass.history) + ",";
                data += Integer.toString(cardPlayClass.ordHistory) + ",";
                data += Integer.toString(BaseCards.ord(cardPlayClass.kind)) + ",";
                data += Integer.toString(BaseCards.ord(cardPlayClass.statePlayer)) + ",";
                data += Integer.toString(BaseCards.ord(cardPlayClass.stateCard)) + ",";
                data += ";";
            }
            // The count is taken before the prefix is added, matching importGames, which counts
            // only the text after the first ';'.
            data = Integer.toString(PlayInfo.getEncodingData(data)) + ";" + data;
        } catch (Exception e) {
            GlobalCards.addError("Card089", e);
            return "";
        }
        return data;
    }

    /**
     * Loads the Data column of the History row with this ID, with no PartID filter, and imports it
     * with both redraw and player refresh. Non-positive IDs are rejected at once, and a missing
     * row yields "", which makes the import return false.
     */
    public static boolean importGames(int ID) {
        String data;
        if (ID <= 0)
            return false;
        try {
            data = GlobalCards.con.getValueStr("History", "Data", "ID = " + ID, "");
            return importGames(data, true, true);
        } catch (Exception e) {
            GlobalCards.addError("Card089", e);
            return false;
        }
    }

    /**
     * Parses text produced by exportGames back into the shared static state. It splits off the
     * count prefix and compares it with a fresh count, separates the header from mainData, checks
     * the version, then reads the header fields with indexOf and substring in export order. A
     * missing ',' makes substring(0, -1) throw. The catch then logs the stage reached and returns
     * false, and fields assigned before that point keep their new values.
     */
    public static boolean importGames(String data, boolean isDraw, boolean isRefreshPlayer) {
        String encodeData, mainData;
        String rest;
        int count, i, pos, kindOrd, virsionNow;
        // Collects markers showing how far parsing got; they are passed to addError if parsing
        // fails.
        String stage = "";
        if (data.equals(""))
            return false;
        GlobalCards.addDraw("importSyncClient");
        try {
            pos = data.indexOf(";");
            count = ArbConvert.StrToInt(data.substring(0, pos).trim());
            encodeData = data.substring(pos + 1, data.length());
            // Example: "3;100,...;x,;y,;" has three ';' after the prefix, so it passes. A
            // truncated copy with only two is rejected before any field is changed.
            if (PlayInfo.getEncodingData(encodeData) != count)
                return false;
            pos = encodeData.indexOf(";");
            String header = encodeData.substring(0, pos).trim();
            mainData = encodeData.substring(pos + 1, encodeData.length());

            pos = header.indexOf(",");
            // The first header field is the version; playData keeps the remaining fields.
            virsionNow = ArbConvert.StrToInt(header.substring(0, pos));
            String playData = header.substring(pos + 1, header.length());
            GlobalCards.addMes("virsionPlayInfo: " + virsionPlayInfo);
            GlobalCards.addMes("virsionPlayInfoHold: " + virsionNow);
            if (virsionPlayInfo != virsionNow) {
                GlobalCards.showMes(R.string.data_out_date_continue);
                return false;
            }

            // PlayInfo
            pos = playData.indexOf(",");
            // Each field is read up to the next ',' and then cut off, so this order must match
            // exportGames field by field. Stored ordinals are converted with the matching
            // BaseCards.index methods.
            BaseCards.typePlay = BaseCards.indexTypePlay(ArbConvert.StrToInt(playData.substring(0, pos)));
            playData = playData.substring(pos + 1, playData.length());

            pos = playData.indexOf(",");
            BaseCards.stateTricks = BaseCards.indexStateTricks(ArbConvert.StrToInt(playData.substring(0, pos)));
            playData = playData.substring(pos + 1, playData.length());

            pos = playData.indexOf(",");
            BaseCards.masterCard = BaseCards.indexKindCard(ArbConvert.StrToInt(playData.substring(0, pos)));
            playData = playData.substring(pos + 1, playData.length());

            pos = playData.indexOf(",");
            // Booleans were written through BoolToInt; only the value 1 reads as true.
            BaseCards.isMulti = ArbConvert.StrToInt(playData.substring(0, pos)) == 1;
            playData = playData.substring(pos + 1, playData.length());

            pos = playData.indexOf(",");
            BaseCards.isComplex = ArbConvert.StrToInt(playData.substring(0, pos)) == 1;
            playData = playData.substring(pos + 1, playData.length());

            pos = playData.indexOf(",");
            BaseCards.levelDraw = BaseCards.indexLevelDraw(ArbConvert.StrToInt(playData.substring(0, pos)));
            playData = playData.substring(pos + 1, playData.length());

            stage += "\n00";
            for (i = 0; i < BaseCards.isPlayTricks.length; i++) {
                pos = playData.indexOf(",");
                BaseCards.isPlayTricks[i] = ArbConvert.StrToInt(playData.substring(0, pos)) == 1;
                playData = playData.substring(pos + 1, playData.length());
            }

            stage += "\n01";
            for (i = 0; i < BaseCards.surmise.length; i++) {
                pos = playData.indexOf(",");
                BaseCards.surmise[i].value1 = ArbConvert.StrToInt(playData.substring(0, pos));
                playData = playData.substring(pos + 1, playData.length());
            }
            stage += "\n02";
            for (i = 0; i < BaseCards.resultNow.length; i++) {
                pos = playData.indexOf(",");
                BaseCards.resultNow[i].all = ArbConvert.StrToInt(playData.substring(0, pos));
                playData = playData.substring(pos + 1, playData.length());
            }
            stage += "\n03";
            for (i = 0; i < BaseCards.resultFinal.length; i++) {
                pos = playData.indexOf(",");
                BaseCards.resultFinal[i] = ArbConvert.StrToInt(playData.substring(0, pos));
                playData = playData.substring(pos + 1, playData.length());
            }
            stage += "\n04";
            for (i = 0; i < BaseCards.holdKindPlayers.length; i++) {
                pos = playData.indexOf(",");
                BaseCards.holdKindPlayers[i] = BaseCards.indexKindCard(ArbConvert.StrToInt(playData.substring(0, pos)));
                playData = playData.substring(pos + 1, playData.length());
            }
            stage += "\n05";
            pos = playData.indexOf(",");
            BaseCards.indexMoveToLast = ArbConvert.StrToInt(playData.substring(0, pos));
            playData = playData.substring(pos + 1, playData.length());

            pos = playData.indexOf(",");
            BaseCards.indexMoveToCenter = ArbConvert.StrToInt(playData.substring(0, pos));
            playData = playData.substring(pos + 1, playData.length());

            pos = playData.indexOf(",");
            // Restored before mainData is read because it bounds the history loop below.
            BaseCards.indexResultHistory = ArbConvert.StrToInt(playData.substring(0, pos));
            playData = playData.substring(pos + 1, playData.length());

            pos = playData.indexOf(",");
            GlobalCards.playerNow = BaseCards.indexStatePlayer(ArbConvert.StrToInt(playData.substring(0, pos)));
            playData = playData.substring(pos + 1, playData.length());
            stage += "\n05";
            pos = playData.indexOf(",");
            // playerPart is the last header field, so playData is not cut any further.
            GlobalCards.playerPart = BaseCards.indexStatePlayer(ArbConvert.StrToInt(playData.substring(0, pos)));

            stage += "\n06";
            // Each history entry is one ';'-ended segment of mainData. When no ';' remains, pos is
            // not above 0 and the entry is left unchanged. Result values are written into the
            // entry as they are read, while kind and the two states are parsed first and then
            // assigned together.
            for (i = 0; i <= BaseCards.indexResultHistory; i++) {
                pos = mainData.indexOf(";");
                if (pos > 0) {
                    rest = mainData.substring(0, pos).trim();
                    mainData = mainData.substring(pos + 1, mainData.length());
                    for (int i2 = 0; i2 < BaseCards.resultHistory[i].result.length; i2++) {
                        pos = rest.indexOf(",");
                        BaseCards.resultHistory[i].result[i2] = ArbConvert.StrToInt(rest.substring(0, pos));
                        rest = rest.substring(pos + 1, rest.length());
                    }
                    pos = rest.indexOf(",");
                    kindOrd = ArbConvert.StrToInt(rest.substring(0, pos));
                    rest = rest.substring(pos + 1, rest.length());

                    pos = rest.indexOf(",");
                    int stateTricksOrd = ArbConvert.StrToInt(rest.substring(0, pos));
                    rest = rest.substring(pos + 1, rest.length());

                    pos = rest.indexOf(",");
                    int statePlayerOrd = ArbConvert.StrToInt(rest.substring(0, pos));
                    BaseCards.resultHistory[i].kind = BaseCards.indexKindCard(kindOrd);
                    BaseCards.resultHistory[i].stateTricks = BaseCards.indexStateTricks(stateTricksOrd);
                    BaseCards.resultHistory[i].statePlayer = BaseCards.indexStatePlayer(statePlayerOrd);
                }
            }
            // Card segments follow the history segments. All seven values are parsed into locals
            // before any is stored, so a malformed segment throws without changing that card.
            // Cards with no segment left keep their current values.
            for (i = 0; i < BaseCards.cardPlay.length; i++) {
                BaseCards.CardPlay cardPlayClass = BaseCards.cardPlay[i];
                pos = mainData.indexOf(";");
                if (pos > 0) {
                    stage += "\n07";
                    rest = mainData.substring(0, pos).trim();
                    mainData = mainData.substring(pos + 1, mainData.length());
                    pos = rest.indexOf(",");
                    int num = ArbConvert.StrToInt(rest.substring(0, pos));
                    rest = rest.substring(pos + 1, rest.length());

                    pos = rest.indexOf(",");
                    int ordCard = ArbConvert.StrToInt(rest.substring(0, pos));
                    rest = rest.substring(pos + 1, rest.length());

                    pos = rest.indexOf(",");
                    int history = ArbConvert.StrToInt(rest.substring(0, pos));
                    rest = rest.substring(pos + 1, rest.length());

                    pos = rest.indexOf(",");
                    int ordHistory = ArbConvert.StrToInt(rest.substring(0, pos));
                    rest = rest.substring(pos + 1, rest.length());

                    pos = rest.indexOf(",");
                    int cardKindOrd = ArbConvert.StrToInt(rest.substring(0, pos));
                    rest = rest.substring(pos + 1, rest.length());

                    pos = rest.indexOf(",");
                    int cardPlayerOrd = ArbConvert.StrToInt(rest.substring(0, pos));
                    rest = rest.substring(pos + 1, rest.length());

                    pos = rest.indexOf(",");
                    int cardStateOrd = ArbConvert.StrToInt(rest.substring(0, pos));
                    cardPlayClass.num = num;
                    cardPlayClass.ord = ordCard;
                    cardPlayClass.history = history;
                    cardPlayClass.ordHistory = ordHistory;
                    cardPlayClass.kind = BaseCards.indexKindCard(cardKindOrd);
                    cardPlayClass.statePlayer = BaseCards.indexStatePlayer(cardPlayerOrd);
                    cardPlayClass.stateCard = BaseCards.indexStateCard(cardStateOrd);
                }
            }
            stage += "\n08";
            // Refresh and redraw run only after every field has been restored, and only as the two
            // flags request.
            if (isRefreshPlayer)
                BaseCards.mangCard.setRefreshCardPlayer();
            if (isDraw)
                BaseCards.mangCard.setDrawLevelState("General506");

            // If the restored turn is not the shown player's, setThreadPlay is started for
            // BaseCards.dec of playerNow, with false as its second argument.
            if (GlobalCards.playerNow != GlobalCards.playerShow) {
                GlobalCards.addMes("playerNow: " + BaseCards.text1(GlobalCards.playerNow));
                BaseCards.mangCard.setThreadPlay(BaseCards.dec(GlobalCards.playerNow), false);
            }

            return true;
        } catch (Exception e) {
            GlobalCards.addError("Card097", e, stage);
            return false;
        }
    } // end importGames

    /**
     * Snapshots the current game with exportGames and stores it as a new History row. A failed
     * export returns "", which is still inserted.
     */
    public static void saveHistoryGames() {
        try {
            saveHistoryGames(PlayInfo.exportGames());
        } catch (Exception e) {
            GlobalCards.addError("Card092", e);
        }
    } // end saveHistoryGames

    /**
     * Inserts one History row with the next Number, the given text, the current part ID and the
     * current time. The values are bound as parameters, so the ',' and ';' inside the snapshot
     * need no escaping.
     */
    private static void saveHistoryGames(String data) {
        try {
            indexHistory++;
            Date curDate = new Date();
            // Locale.US keeps the date digits and separators fixed whatever the device locale is.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String dateString = format.format(curDate);

            String sql = " insert into History "
                    + " (Number, Data, PartID, DateTime) values "
                    + " (?, ?, ?, ?)";

            ArbDbStatement query = GlobalCards.con.compileStatement(sql);
            query.bindInt(1, indexHistory);
            query.bindStr(2, data);
            query.bindInt(3, GlobalCards.indexParts);
            query.bindDateTime(4, dateString);
            query.executeInsert();
        } catch (Exception e) {
            GlobalCards.addError("Card092", e);
        }
    } // end saveHistoryGames

    /**
     * Resets only the Number counter; stored rows remain until deletePart removes them.
     */
    public static void clearHistory() {
        indexHistory = 0;
    } // end clearHistory

    /**
     * Shows a dialog whose message is the highest History ID of the current part. For OK, typed
     * text that StrToInt reads as a positive number is looked up as a row ID within the current
     * part, and any other text is used as raw snapshot text. A solitaire import is wrapped in
     * setSolitaireBegin and setSolitaireEnd, while a game import first clears the message buffers.
     * The third button copies the stored row for a typed ID to the clipboard, and every handler
     * logs its own errors.
     */
    public static  void importGames(ArbActivityGame act, boolean isSolitaire, final ArbClassGame.SolitaireCard[][] matrix) {
        try {
            int indexMax = GlobalCards.con.getValueMax("History", "ID", "PartID = " + GlobalCards.indexParts);
            AlertDialog.Builder alert = new AlertDialog.Builder(act);
            alert.setTitle(act.getString(arb.mhm.arbstandard.R.string.arb_update_history));
            alert.setMessage(Integer.toString(indexMax));
            // With cancel disabled, back or an outside touch does not close the dialog; one of the
            // three buttons has to be used.
            alert.setCancelable(false);
            // Set an EditText view to get user input
            final EditText editText = new EditText(act);
            editText.setMaxHeight(400);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.setMargins(10, 10, 10, 10);
            editText.setLayoutParams(linearLayoutParams);
            alert.setView(editText);

            alert.setPositiveButton(act.getString(arb.mhm.arbstandard.R.string.arb_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    try {
                        String data;
                        int id = ArbConvert.StrToInt(editText.getText().toString(), 0);
                        if (id > 0)
                            data = GlobalCards.con.getValueStr("History", "Data", "ID = " + id + " and PartID = " + GlobalCards.indexParts, "");
                        else
                            data = editText.getText().toString();
                        if (!data.equals("")) {
                            if (isSolitaire) {
                                BaseCards.mangCard.setSolitaireBegin();
                                importSolitaire(data, matrix);
                                BaseCards.mangCard.setSolitaireEnd();
                            } else {
                                clearMes();
                                importGames(data, true, true);
                            }
                        }
                    } catch (Exception e) {
                        GlobalCards.addError("Card091", e);
                    }
                }
            });
            // Cancel does nothing beyond the dialog closing on the button press.
            alert.setNeutralButton(act.getString(arb.mhm.arbstandard.R.string.arb_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.setNegativeButton(act.getString(arb.mhm.arbstandard.R.string.arb_database), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    try {
                        String data = "";
                        // Only a typed ID is used here and pasted text is ignored. An unknown ID
                        // leaves data empty, so nothing is copied.
                        int id = ArbConvert.StrToInt(editText.getText().toString(), 0);
                        if (id > 0)
                            data = GlobalCards.con.getValueStr("History", "Data", "ID = " + id + " and PartID = " + GlobalCards.indexParts, "");
                        if (!data.equals("")) {
                            ClipboardManager myClipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clip label is null; the stored snapshot is copied as plain text.
                            ClipData myClip = ClipData.newPlainText(null, data);
                            myClipboard.setPrimaryClip(myClip);
                            GlobalCards.showMes("Copy to clipboard");
                        }
                    } catch (Exception e) {
                        GlobalCards.addError("Card091", e);
                    }
                }
            });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        } catch (Exception e) {
            GlobalCards.addError("Card091", e);
        }
    } // end importGames

    /**
     * Returns the current exportGames snapshot followed by up to two earlier History rows of the
     * current part, each after a blank line. Rows that come back empty are skipped, and any
     * exception yields "".
     */
    public static String exportGamesError() {
        String data = "";
        try {
            data = exportGames();
            String sql, rowData;

            // Highest ID for this part, taken as the latest saved row; the first query fetches the
            // row just below it.
            int indexMax = GlobalCards.con.getValueMax("History", "ID", "PartID = " + GlobalCards.indexParts);

            sql = "select Data from History where PartID = " + GlobalCards.indexParts
                    + " and ID < " + indexMax + " order by ID desc limit 1 ";
            rowData = GlobalCards.con.getValueSQL(sql, "Data", "");
            if (!rowData.equals(""))
                data += "\n\n" + rowData;

            // Lowers the bound to the ID of that previous row, so the second query returns the one
            // before it. Example: part rows 4, 7 and 9 give a bound of 9 and append row 7, then a
            // bound of 7 and append row 4. Row 9 itself is never appended.
            indexMax = GlobalCards.con.getValueMax("History", "ID", "PartID = " + GlobalCards.indexParts + " and ID < " + indexMax);
            sql = "select Data from History where PartID = " + GlobalCards.indexParts
                    + " and ID < " + indexMax + " order by ID desc limit 1 ";
            rowData = GlobalCards.con.getValueSQL(sql, "Data", "");
            if (!rowData.equals(""))
                data += "\n\n" + rowData;

        } catch (Exception e) {
            GlobalCards.addError("Card089", e);
            return "";
        }
        return data;
    }

    /**
     * Empties the ArbGlobal message buffers before a manual game import, so they then hold only
     * what that import logs.
     */
    private static void clearMes() {
        try {
            ArbGlobal.messageMain = "";
            ArbGlobal.messageProcess = "";
            ArbGlobal.messageDraw = "";
            ArbGlobal.messageError = "";
            ArbGlobal.messageSQL = "";
        } catch (Exception e) {
            ArbGlobal.addError("ArbStandard001", e);
        }
    } // end clearMes

    /**
     * Writes the version header, then one ';'-ended segment per cell holding type, num and isView
     * as 1 or 0, row by row. The column count comes from matrix[0], so every row is taken to be
     * that long. Example: a 2x2 grid gives the header plus four cell segments, five ';' in all, so
     * the text starts with "5;".
     */
    public static String exportSolitaire(ArbClassGame.SolitaireCard[][] matrix) {
        String data = "";
        try {
            data += Integer.toString(virsionPlayInfo) + ",";
            data += ";";
            for (int i = 0; i < matrix.length; i++)
                for (int j = 0; j < matrix[0].length; j++) {
                    data += Integer.toString(matrix[i][j].type) + ",";
                    data += Integer.toString(matrix[i][j].num) + ",";
                    data += ArbConvert.BoolToInt(matrix[i][j].isView) + ",";
                    data += ";";
                }
            data = Integer.toString(PlayInfo.getEncodingData(data)) + ";" + data;
        } catch (Exception e) {
            GlobalCards.addError("Card089", e);
            return "";
        }
        return data;
    }

    /**
     * Mirrors importGames for a solitaire grid. It verifies the ';' count and the version, ignores
     * the rest of the header after the version, then fills cells row by row from successive
     * segments. The caller's matrix is changed in place, and cells without a remaining segment
     * keep their values. Each cell's fields are assigned as soon as they are read, so a malformed
     * segment can leave that cell partly updated.
     */
    public static boolean importSolitaire(String data, ArbClassGame.SolitaireCard[][] matrix) {
        String encodeData, mainData;
        String rest;
        int count, i, j, pos;
        if (data.equals(""))
            return false;
        GlobalCards.addDraw("importSolitaire");
        try {
            pos = data.indexOf(";");
            count = ArbConvert.StrToInt(data.substring(0, pos).trim());
            encodeData = data.substring(pos + 1, data.length());
            // Logs the whole received text after the count through addMes, before any check.
            GlobalCards.addMes(encodeData);
            if (PlayInfo.getEncodingData(encodeData) != count)
                return false;

            pos = encodeData.indexOf(";");
            String header = encodeData.substring(0, pos).trim();
            mainData = encodeData.substring(pos + 1, encodeData.length());

            pos = header.indexOf(",");
            int virsionNow = ArbConvert.StrToInt(header.substring(0, pos));

            GlobalCards.addMes("virsionPlayInfo: " + virsionPlayInfo);
            GlobalCards.addMes("virsionPlayInfoHold: " + virsionNow);
            if (virsionPlayInfo != virsionNow) {
                GlobalCards.showMes(R.string.data_out_date_continue);
                return false;
            }

            // Cell order must match exportSolitaire: rows in the outer loop, columns in the inner
            // loop, with matrix[0].length columns per row.
            for (i = 0; i < matrix.length; i++)
                for (j = 0; j < matrix[0].length; j++) {

                    pos = mainData.indexOf(";");
                    if (pos > 0) {
                        rest = mainData.substring(0, pos).trim();
                        mainData = mainData.substring(pos + 1, mainData.length());
                        pos = rest.indexOf(",");
                        matrix[i][j].type = ArbConvert.StrToInt(rest.substring(0, pos));
                        rest = rest.substring(pos + 1, rest.length());

                        pos = rest.indexOf(",");
                        matrix[i][j].num = ArbConvert.StrToInt(rest.substring(0, pos));
                        rest = rest.substring(pos + 1, rest.length());

                        pos = rest.indexOf(",");
                        matrix[i][j].isView = ArbConvert.StrToInt(rest.substring(0, pos)) == 1;
                    }
                }
            return true;
        } catch (Exception e) {
            GlobalCards.addError("Card097", e, "");
            return false;
        }
    } // end importSolitaire

    /**
     * Stores the grid snapshot through the same History insert, so it shares the Number counter
     * with game snapshots.
     */
    public static void saveHistorySolitaire(ArbClassGame.SolitaireCard[][] matrix) {
        try {
            saveHistoryGames(PlayInfo.exportSolitaire(matrix));
        } catch (Exception e) {
            GlobalCards.addError("Card092", e);
        }
    }

    /**
     * Reads the row by ID without a PartID filter. Non-positive IDs return false, and a missing
     * row yields "", which also gives false.
     */
    public static boolean importSolitaire(int id, ArbClassGame.SolitaireCard[][] matrix) {
        if (id <= 0)
            return false;
        try {
            return importSolitaire(GlobalCards.con.getValueStr("History", "Data", "ID = " + id, ""), matrix);
        } catch (Exception e) {
            GlobalCards.addError("Card089", e);
            return false;
        }
    }

    /**
     * Removes every History row of the current part. indexHistory is left as it is, so numbering
     * continues unless clearHistory is also called.
     */
    public static void deletePart() {
        try {
            String sqlOrder;
            sqlOrder = " delete from History where PartID = " + GlobalCards.indexParts;
            GlobalCards.con.execSQL(sqlOrder);
        } catch (Exception e) {
            GlobalCards.addError("Card092", e);
        }
    }

}
