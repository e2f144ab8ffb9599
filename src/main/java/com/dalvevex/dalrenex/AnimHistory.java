/*
 * Shows a tappable list of past games for the current part over the table, and reopens a game when
 * its row is tapped. clickHistory toggles visibility. setRectPick lays out the panel, the title,
 * an exit square and a grid of three-column rows. While the list is visible, each drawLevel call
 * queries the History table for the newest records with PartID equal to Global.indexParts, draws
 * them below a header row and stores each row's ID. In play, onUpEvent closes the list on any tap
 * and imports the game whose row was hit. startSetting must build historyDraw before layout or
 * drawing uses it.
 */
package com.dalvevex.dalrenex;

import android.graphics.Canvas;
import android.graphics.Rect;

import arb.mhm.arbsqlserver.ArbDbCursor;

import dalrenex.general.BaseCards;
import dalrenex.general.PlayInfo;

public class AnimHistory extends AnimAnimation {
    private boolean isVisibleHistory = false;
    private HistoryDraw historyDraw;

    /**
     * rectRow[j] holds row j's three cells (order, date, time), and id[j] is the History ID drawn
     * in that row, with 0 meaning nothing clickable. The row count is fixed from rectMain's
     * orientation when the object is built.
     */
    private class HistoryDraw {
        public Rect rectBack, rectTital, rectExit;
        public Rect[][] rectRow;
        public int[] id;

        public HistoryDraw() {
            rectBack = new Rect();
            rectTital = new Rect();
            rectExit = new Rect();
            if (Global.isHorizontal(rectMain)) {
                rectRow = new Rect[Const.maxHistoryH][3];
                id = new int[Const.maxHistoryH];
            } else {
                rectRow = new Rect[Const.maxHistoryV][3];
                id = new int[Const.maxHistoryV];
            }
        }
    }

    @Override
    public void startSetting() {
        // Rebuilt on each startSetting call, so the row count follows rectMain's orientation at
        // that moment.
        historyDraw = new HistoryDraw();
        super.startSetting();
    }

    @Override
    public void setRectPick(int left, int top, int right, int bottom) {
        super.setRectPick(left, top, right, bottom);
        try {
            // Landscape takes the panel width from the pick rectangle, with 10 px margins at top
            // and bottom. Portrait spans rectMain with 10 px side margins and a sixteenth of its
            // height trimmed at top and bottom.
            if(Global.isHorizontal(rectMain)) {
                historyDraw.rectBack.left = left;
                historyDraw.rectBack.top = rectMain.top + 10;
                historyDraw.rectBack.right = right;
                historyDraw.rectBack.bottom = rectMain.bottom - 10;
            }else{
                historyDraw.rectBack.left = rectMain.left + 10;
                historyDraw.rectBack.top = rectMain.top + rectMain.height()/16;
                historyDraw.rectBack.right = rectMain.right - 10;
                historyDraw.rectBack.bottom = rectMain.bottom - rectMain.height()/16;
            }
            // One extra row height goes to the title. For example, a back 850 px high with 16 rows
            // gives rowHeight = 50: a 50 px title plus 16 rows of 50.
            int rowHeight = historyDraw.rectBack.height()/(historyDraw.rectRow.length+1);
            int columnWidth = historyDraw.rectBack.width()/historyDraw.rectRow[0].length;
            historyDraw.rectTital.top=historyDraw.rectBack.top;
            historyDraw.rectTital.bottom=historyDraw.rectBack.top+rowHeight;
            historyDraw.rectTital.left=historyDraw.rectBack.left;
            historyDraw.rectTital.right=historyDraw.rectBack.right;
            // The exit square is one title-height wide and sits one title-height in from the right
            // edge. With a 50 px title ending at x=1000, it spans 900–950 before inflateRect is
            // given -5.
            historyDraw.rectExit=new Rect(historyDraw.rectTital);
            historyDraw.rectExit.right=historyDraw.rectExit.right-historyDraw.rectExit.height();
            historyDraw.rectExit.left=historyDraw.rectExit.right-historyDraw.rectExit.height();
            inflateRect(historyDraw.rectExit, historyDraw.rectExit.height()/-10);
            int y = historyDraw.rectTital.bottom;
            for(int j=0;j<historyDraw.rectRow.length;j++) {
                // IDs are cleared on each layout, so no row is clickable until drawLevel fills it
                // again.
                historyDraw.id[j]=0;
                int x = historyDraw.rectBack.left;
                for (int i = 0; i < historyDraw.rectRow[0].length; i++) {
                    historyDraw.rectRow[j][i] = new Rect();
                    historyDraw.rectRow[j][i].top=y;
                    historyDraw.rectRow[j][i].bottom=y+rowHeight;
                    historyDraw.rectRow[j][i].left=x;
                    historyDraw.rectRow[j][i].right=x+columnWidth;
                    // x advances from the cell's full right edge before the cell is shrunk by a
                    // fifth of its size. This keeps the columns on a fixed grid, and the gaps
                    // between cells come from the shrinking.
                    x = historyDraw.rectRow[j][i].right;
                    inflateRect(historyDraw.rectRow[j][i],historyDraw.rectRow[j][i].width()/-5,historyDraw.rectRow[j][i].height()/-5);
                }
                y = y + rowHeight;
            }
        } catch (Exception ex) {
            addError("App091", ex);
        }
    }

    @Override
    public void drawLevel(Canvas canvas) {
        super.drawLevel(canvas);
        if(!isVisibleHistory)
            return;
        try {
            drawBitmap(canvas,bmpBackResult,historyDraw.rectBack);
            drawBitmap(canvas,bmpMesHistoryShowPlayers,historyDraw.rectTital);
            drawBitmap(canvas, Global.mag.getBackBmp(),historyDraw.rectExit);
            // Fetches one record fewer than the row count because row 0 is the header; the newest
            // IDs come first.
            String cm="select ID, Number, DateTime from History where PartID = "+Integer.toString(Global.indexParts);
            cm=cm+" order By ID desc ";
            cm=cm+" limit "+Integer.toString(historyDraw.rectRow.length-1);
            ArbDbCursor cursor=Global.con.rawQuery(cm);
            try {
                cursor.moveToFirst();
                int y = 0;
                while (!cursor.isAfterLast()) {
                    if (y == 0) {
                        drawText(canvas, historyDraw.rectRow[y][0], arb.mhm.arbstandard.R.string.arb_order, 2);
                        drawText(canvas, historyDraw.rectRow[y][1], arb.mhm.arbstandard.R.string.arb_date, 2);
                        drawText(canvas, historyDraw.rectRow[y][2], arb.mhm.arbstandard.R.string.arb_time, 2);
                        y += 1;
                        // header row takes no record; keep the current one for row 1
                        continue;
                    } else {
                        // With the query limit this test always passes: at most length-1 records
                        // fill rows 1 through length-1.
                        if (y < historyDraw.id.length) {
                            String s;
                            s=Integer.toString(cursor.getInt("Number"));
                            // Pads both sides one space at a time until the string reaches at
                            // least 10 characters, keeping the number centred. For example, 12
                            // gets 4 spaces on each side, while 7 ends at 11 characters with 5
                            // spaces on each side.
                            while(s.length()<10)
                                s=" "+s+" ";
                            // Stored for onUpEvent, which imports the game whose row is tapped.
                            historyDraw.id[y] = cursor.getInt("ID");
                            drawText(canvas, historyDraw.rectRow[y][0],s , 2);
                            drawText(canvas, historyDraw.rectRow[y][1],cursor.getDate("DateTime",false), 1);
                            drawText(canvas, historyDraw.rectRow[y][2],cursor.getTimeS("DateTime").replace(":","-"), 1);
                            y += 1;
                        }
                    }
                    cursor.moveToNext();
                }
            }finally {
                // Closed in finally, so the cursor is released even when drawing a row throws.
                cursor.close();
            }
        } catch (Exception ex) {
            addError("App092", ex);
        }

    }

    public void clickHistory() {
        try {
            // A refresh is requested so the list appears or disappears at once.
            isVisibleHistory = !isVisibleHistory;
            drawLevelRefresh("Draw057");
        } catch (Exception ex) {
            addError("App093", ex);
        }
    }

    @Override
    public void onUpEvent(float e1X, float e1Y) {
        super.onUpEvent(e1X, e1Y);
        // Taps count only at the play level; elsewhere the list keeps its visibility.
        if(BaseCards.levelDraw!= BaseCards.LevelDraw.play)
                return;
        if(!isVisibleHistory)
            return;
        try {
            // Hidden before the hit test, so any tap closes the list. A hit on a row with a
            // nonzero ID imports that game and returns without the refresh below. Taps on the
            // header, the exit square or rows with ID 0 only close the list.
            isVisibleHistory=false;
            for(int j=0;j<historyDraw.rectRow.length;j++)
                for(int i=0;i<historyDraw.rectRow[0].length;i++) {
                    if (Global.checkRect(historyDraw.rectRow[j][i], e1X, e1Y) && historyDraw.id[j]!=0) {
                        PlayInfo.importGames(historyDraw.id[j]);
                        return;
                    }
                }
            drawLevelRefresh("Draw056");
        } catch (Exception ex) {
            addError("App028", ex);
        }
    }
}
