/*
 * Shows a results table over the game board: a title strip with a close icon, a header row, a
 * totals row and one row per recorded round, newest first, plus an optional winner picture.
 * setRectPick lays out every rectangle from the bounds it is given and keeps those bounds in
 * rectHold. reloadResultDraw uses them to rebuild the grid with a row count that fits the history
 * and then reruns the layout. onUpEvent and onBackPressed open and close the table, drawLevel
 * paints it, and showWinLevelGames shows it on a background thread for a fixed time before
 * announcing the winner.
 */
package com.dalvevex.dalrenex;

import android.graphics.Canvas;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbGlobal;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;
import dalrenex.general.PlayInfo;

public class AnimResult extends AnimHistory {
    /**
     * Last bounds passed to setRectPick; it stays null until the first layout, and
     * reloadResultDraw does nothing while it is null.
     */
    public Rect rectHold;

    private ResultDraw resultDraw;

    /**
     * These flags are written by the UI handlers and also by the thread that showWinLevelGames
     * starts.
     */
    private boolean isVisibleResult = false;
    private boolean isVisibleWin = false;
    /**
     * Winner used for the win picture; none selects the generic win bitmap instead of a player
     * picture.
     */
    private BaseCards.StatePlayer playerWinHold = BaseCards.StatePlayer.none;

    //#region --- +++ StartSetting
    @Override
    public void startSetting() {
        // Created before the base setup because setRectPick dereferences resultDraw; 20 rows is
        // also the largest count reloadResultDraw ever asks for.
        resultDraw = new ResultDraw(20);

        super.startSetting();
    }

    //#endregion ---
    //#region --- +++ SetRectPick
    @Override
    public void setRectPick(int Left, int Top, int Right, int Bottom) {
        super.setRectPick(Left, Top, Right, Bottom);
        try {
            // Kept so the layout can be recomputed later with a different row count.
            rectHold = new Rect(Left, Top, Right, Bottom);

            // Horizontal layout: the panel spans the given Left..Right and nearly the full height
            // of rectMain. The win picture is a square with a side of a quarter of the panel
            // height, centred at the panel bottom. Example: a panel 400 high and 300 wide gives a
            // side of 100, placed (300 - 100) / 2 = 100 in from the left.
            if (Global.isHorizontal(rectMain)) {
                resultDraw.rectBack.left = Left;
                resultDraw.rectBack.top = (rectMain.top + 10);
                resultDraw.rectBack.right = Right;
                resultDraw.rectBack.bottom = (rectMain.bottom - 10);
                resultDraw.rectWin.bottom = resultDraw.rectBack.bottom;
                resultDraw.rectWin.top = resultDraw.rectWin.bottom - resultDraw.rectBack.height() / 4;
                resultDraw.rectWin.left = resultDraw.rectBack.left + (resultDraw.rectBack.width() - resultDraw.rectWin.height()) / 2;
                resultDraw.rectWin.right = resultDraw.rectWin.left + (resultDraw.rectWin.height());
            } else {
                // Other layout: the panel fills rectMain with 10 px side margins and a sixteenth
                // of the height cut from top and bottom. The win square is half the panel width
                // wide, starts a quarter in and sits on the panel bottom.
                resultDraw.rectBack.left = rectMain.left + 10;
                resultDraw.rectBack.top = rectMain.top + rectMain.height() / 16;
                resultDraw.rectBack.right = rectMain.right - 10;
                resultDraw.rectBack.bottom = rectMain.bottom - rectMain.height() / 16;

                resultDraw.rectWin.left = resultDraw.rectBack.left + resultDraw.rectBack.width() / 4;
                resultDraw.rectWin.right = resultDraw.rectWin.left + resultDraw.rectBack.width() / 2;

                resultDraw.rectWin.top = resultDraw.rectBack.bottom - resultDraw.rectWin.width();
                resultDraw.rectWin.bottom = resultDraw.rectWin.top + resultDraw.rectWin.width();
            }

            // One extra row slot is reserved for the title strip, and the width splits evenly over
            // the six columns; e.g. a panel 420 high with 20 rows gives 420 / 21 = 20 per row.
            int sizeY = resultDraw.rectBack.height() / (resultDraw.rectRow.length + 1);
            int sizeX = resultDraw.rectBack.width() / resultDraw.rectRow[0].length;

            resultDraw.rectTital.top = resultDraw.rectBack.top;
            resultDraw.rectTital.bottom = resultDraw.rectBack.top + sizeY;
            resultDraw.rectTital.left = resultDraw.rectBack.left;
            resultDraw.rectTital.right = resultDraw.rectBack.right;

            // The close icon is a square as tall as the title at its right end. In the horizontal
            // layout it is moved left by half its width, and then it is passed minus a tenth of
            // its height to inflateRect.
            resultDraw.rectExit = new Rect(resultDraw.rectTital);
            resultDraw.rectExit.left = resultDraw.rectExit.right - resultDraw.rectExit.height();
            if (Global.isHorizontal(rectMain)) {
                int shiftX = resultDraw.rectExit.width() / 2;
                resultDraw.rectExit.left -= shiftX;
                resultDraw.rectExit.right -= shiftX;
            }
            inflateRect(resultDraw.rectExit, resultDraw.rectExit.height() / -10);

            // Trims the title by one icon width so the title bitmap ends before the close icon.
            resultDraw.rectTital.right -= resultDraw.rectTital.height();

            // Rows
            int top = resultDraw.rectTital.bottom;
            for (int i = 0; i < resultDraw.rectRow.length; i++) {
                int left = resultDraw.rectBack.left;
                for (int j = 0; j < resultDraw.rectRow[0].length; j++) {
                    resultDraw.rectRow[i][j] = new Rect();
                    resultDraw.rectRow[i][j].top = top;
                    resultDraw.rectRow[i][j].bottom = (top + sizeY);
                    resultDraw.rectRow[i][j].left = left;
                    resultDraw.rectRow[i][j].right = (left + sizeX);

                    // The next cell's left edge comes from this cell's right edge before
                    // inflateRect runs, so the padding never shifts the columns that follow.
                    left = resultDraw.rectRow[i][j].right;

                    inflateRect(resultDraw.rectRow[i][j], resultDraw.rectRow[i][j].width() / -5,
                            resultDraw.rectRow[i][j].height() / -5);
                }
                top += sizeY;
            }
        } catch (Exception ex) {
            // Layout errors are logged under a fixed code, not thrown to the caller.
            addError("App122", ex);
        }
    }

    //#endregion ---
    //#region --- +++ ReloadResultDraw
    private void reloadResultDraw() {
        // A relayout needs earlier bounds, so this does nothing before the first setRectPick.
        if (rectHold != null) {
            // The count covers a header row, a totals row and indexResultHistory + 1 history rows,
            // clamped to 10..20. Index 4 gives 7, which is raised to 10; index 25 gives 28, which
            // is cut to 20.
            int rowCount = BaseCards.indexResultHistory + 3;
            if (rowCount < 10) {
                rowCount = 10;
            }
            if (rowCount > 20) {
                rowCount = 20;
            }
            // A fresh grid leaves its cells null, so setRectPick must run straight after to fill
            // them.
            resultDraw = new ResultDraw(rowCount);
            setRectPick(rectHold.left, rectHold.top, rectHold.right, rectHold.bottom);
        }
    }

    //#endregion ---
    //#region --- +++ DrawLevel
    @Override
    public void drawLevel(Canvas canvas) {
        super.drawLevel(canvas);

        // The base class drawing always runs; the table is drawn on top only while it is visible.
        if (!isVisibleResult) {
            return;
        }

        try {
            drawBitmap(canvas, bmpBackResult, resultDraw.rectBack);
            drawBitmap(canvas, Global.mag.getBackBmp(), resultDraw.rectExit);
            drawBitmap(canvas, bmpMesResultsShowPlayers, resultDraw.rectTital);

            // A specific winner shows row 1 of bmpPlayers for that player; none shows the generic
            // win bitmap.
            if (isVisibleWin) {
                if (playerWinHold != BaseCards.StatePlayer.none) {
                    int index = BaseCards.ord(playerWinHold);
                    drawBitmap(canvas, bmpPlayers[1][index], resultDraw.rectWin);
                } else {
                    drawBitmap(canvas, bmpWin, resultDraw.rectWin);
                }
            }

            // The score columns start at the shown player and step with BaseCards.inc for each
            // column. index walks the history from the newest entry.
            BaseCards.StatePlayer columnPlayer = GlobalCards.playerShow;
            int index = BaseCards.indexResultHistory;

            for (int i = 0; i < resultDraw.rectRow.length; i++) {
                for (int j = 0; j < resultDraw.rectRow[0].length; j++) {
                    // Row 0 is the header: player, type, then one player name per score column.
                    if (i == 0) {
                        if (j == 0) {
                            drawText(canvas, resultDraw.rectRow[i][j], arb.mhm.arbstandard.R.string.arb_player, 2);
                        } else if (j == 1) {
                            drawText(canvas, resultDraw.rectRow[i][j], arb.mhm.arbstandard.R.string.arb_type, 2);
                        } else {
                            drawText(canvas, resultDraw.rectRow[i][j], BaseCards.text1(columnPlayer), 2);
                            columnPlayer = BaseCards.inc(columnPlayer);
                        }
                    } else {
                        String text = "";

                        // Row 1 holds the totals from resultFinal.
                        if (i == 1) {
                            if (j == 0) {
                                drawText(canvas, resultDraw.rectRow[i][j], "", 1);
                            } else if (j == 1) {
                                drawText(canvas, resultDraw.rectRow[i][j], dalrenex.general.R.string.total, 2);
                            } else {
                                int score = BaseCards.resultFinal[BaseCards.ord(columnPlayer)];
                                String scoreText = Integer.toString(score);

                                // Zero scores stay blank
                                if (score != 0) {
                                    // Scores from 1 to 9 get a leading zero, and then any text of
                                    // at most two characters gets a leading space. Examples: 5 ->
                                    // " 05", 0 -> " ", -3 -> " -3", 12 -> " 12", 120 -> "120".
                                    if (score > 0 && score <= 9) {
                                        text = "0" + scoreText;
                                    } else {
                                        text = scoreText;
                                    }
                                }

                                if (text.length() <= 2) {
                                    text = " " + text;
                                }

                                drawText(canvas, resultDraw.rectRow[i][j], text, 1);

                                columnPlayer = BaseCards.inc(columnPlayer);
                            }
                        } else {
                            // Rows past the oldest entry (index below 0) stay empty.
                            if (index >= 0) {
                                if (j == 0) {
                                    drawText(canvas, resultDraw.rectRow[i][j], BaseCards.text1(BaseCards.resultHistory[index].statePlayer),
                                            1);
                                } else if (j == 1) {
                                    // The type column shows the entry's kind when one is set,
                                    // otherwise its stateTricks.
                                    if (BaseCards.resultHistory[index].kind != BaseCards.KindCard.none) {
                                        drawText(canvas, resultDraw.rectRow[i][j], BaseCards.text(BaseCards.resultHistory[index].kind),
                                                2);
                                    } else {
                                        drawText(canvas, resultDraw.rectRow[i][j], BaseCards.text(BaseCards.resultHistory[index].stateTricks),
                                                2);
                                    }
                                } else {
                                    int score = BaseCards.resultHistory[index].result[BaseCards.ord(columnPlayer)];
                                    String scoreText = Integer.toString(score);

                                    if (score != 0) {
                                        // Same padding rule as the totals row.
                                        if (score > 0 && score <= 9) {
                                            text = "0" + scoreText;
                                        } else {
                                            text = scoreText;
                                        }
                                    }

                                    if (text.length() <= 2) {
                                        text = " " + text;
                                    }

                                    drawText(canvas, resultDraw.rectRow[i][j], text, 0);
                                    columnPlayer = BaseCards.inc(columnPlayer);
                                }

                            }
                        }
                    }
                }

                // Row
                if (i > 1) {
                    // Only history rows use up an entry, so row 2 shows the newest entry and each
                    // row below goes one entry further back.
                    index--;
                }
            }
        } catch (Exception ex) {
            addError("App090", ex);
        }
    }

    //#endregion ---
    //#region --- +++ Event OnUpSurface
    @Override
    public void onUpEvent(float x, float y) {
        super.onUpEvent(x, y);

        // Taps only matter during play or surmise, once at least one round is recorded, and while
        // no network panel is shown.
        if (BaseCards.levelDraw != BaseCards.LevelDraw.play
                && BaseCards.levelDraw != BaseCards.LevelDraw.surmise) {
            return;
        }

        if (BaseCards.indexResultHistory == -1) {
            return;
        }

        if (visibleSocket != AnimNetwork.TypeSocket.none) {
            return;
        }

        try {
            if (Global.checkRect(rectResults, x, y)) {
                // A tap on the results button toggles the table. Opening it rebuilds the grid so
                // the row count matches the current history.
                isVisibleResult = !isVisibleResult;

                if (rectHold != null) {
                    if (isVisibleResult) {
                        reloadResultDraw();
                    }
                }

                drawLevelRefresh("Draw057");
            } else {
                // Any other tap closes an open table.
                if (isVisibleResult) {
                    isVisibleResult = false;
                    drawLevelRefresh("Draw056");
                }
            }
        } catch (Exception ex) {
            addError("App028", ex);
        }
    }

    //#endregion ---
    //#region --- +++ Event OnBackPressed
    @Override
    public boolean onBackPressed() {
        // Consumes the back press to close the table instead of passing it to the base class.
        if (isVisibleResult) {
            isVisibleResult = false;
            drawLevelRefresh("Draw058");

            return true;
        }

        return super.onBackPressed();
    }

    //#endregion ---
    //#region --- +++ ShowWinLevelGames
    public void showWinLevelGames(final BaseCards.StatePlayer playerWin) {
        try {
            serverGames.setWinner();

            // This count is paired with the indexThreadDisc increment in finally, so together they
            // count threads started and finished.
            GlobalCards.indexThreadAdd += 1;
            Thread tr = new Thread() {
                @Override
                public void run() {
                    // Cleared for the whole display and restored in finally, even when the display
                    // fails.
                    Global.isUseUser = false;

                    try {
                        playerWinHold = playerWin;

                        isVisibleWin = true;
                        isVisibleResult = true;
                        reloadResultDraw();

                        drawLevel("Draw030");

                        soundWinner();

                        // 300 sleeps of 50 ms keep the table up for about 15 seconds. Setting the
                        // flag again on each tick reopens the table if a tap or back press closed
                        // it in the meantime.
                        for (int i = 0; i < 50 * 6; i++) {
                            isVisibleResult = true;
                            ArbGlobal.sleepThread(50);
                        }

                        isVisibleResult = false;
                        drawLevel("Draw031");
                    } catch (Exception ex) {
                        addError("App030", ex);
                    } finally {
                        // Runs on success or failure: it clears the win picture and calls
                        // PlayInfo.deletePart. It then announces a draw when playerWin is none, or
                        // the winner's name and picture otherwise.
                        isVisibleWin = false;
                        Global.isUseUser = true;
                        PlayInfo.deletePart();

                        if (playerWin == BaseCards.StatePlayer.none) {
                            showWinLevel(false, GlobalCards.act.getString(dalrenex.general.R.string.equality), null);
                        } else {
                            int index = BaseCards.ord(playerWin);
                            showWinLevel(false, BaseCards.text1(playerWin), bmpPlayers[1][index]);
                        }

                        GlobalCards.indexThreadDisc += 1;
                    }
                }
            };
            tr.start();
        } catch (Exception ex) {
            addError("App008", ex);
        }
    }

    //#endregion ---

    //#region --- +++ class ResultDraw
    private class ResultDraw {
        public Rect rectBack = new Rect();
        public Rect rectTital = new Rect();
        public Rect rectWin = new Rect();
        public Rect rectExit = new Rect();
        public Rect[][] rectRow;

        /**
         * rowCount rows of six columns. The cells stay null until setRectPick fills them.
         */
        public ResultDraw(int rowCount) {
            rectRow = new Rect[rowCount][6];
        }
    }
    //#endregion ---
}
