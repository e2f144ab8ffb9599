/*
 * Loads every image the card table uses into public bitmap fields, draws the top ad strip and the
 * background, and frees those images again on teardown. startMath fills single images by name and
 * slices sheets into arrays it allocates, then hands off to the superclass. drawLevel lets the
 * superclass draw first, then paints the ads into rectAds and the background into rectMain.
 * destroy lets the superclass clean up first, then frees and nulls each image and logs a name for
 * it with Global.addMesDestroy. The arrays must have been created by startMath before destroy
 * walks them, and subclasses read these fields while drawing.
 */
package com.dalvevex.dalrenex;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Single-image fields are null until startMath runs and are set back to null in destroy; array
 * fields keep their arrays after destroy, but every element is null.
 */
public class AnimDraw extends AnimSound {
    
    /**
     * Slices a sheet into row×col equal tiles, read row by row. The first tile goes into the last
     * slot, the following tiles fill slots from 0 up, and tiles beyond the array are dropped. With
     * the 5×3 card sheets and 13 slots, tile (0,0) goes to slot 12, the next 12 tiles fill slots
     * 0–11, and the last two tiles of the bottom row are not used. An array shorter than two gets
     * no tiles at all.
     */
    public void getFileBitmapCards(String text,Bitmap[] bmpFile, int row, int col) {
        // The extra final argument 1 is the only difference from the four-argument getFileBitmap
        // calls in startMath.
        getFileBitmap(text, bmpFile, row, col, 1);
    }

    /**
     * Single images loaded by name in startMath; each is released and reset to null in destroy.
     */
    public Bitmap bmpAds, bmpBackground, bmpBackCard, bmpShowLast,bmpNull,bmpResults;
    public Bitmap bmpWin,bmpPickGames,bmpBackResult;
    //Messages
    public Bitmap bmpMesPleasePickYourGame,bmpMesPleaseSelectCuttingCard,bmpMesLastPaperPlay;
    public Bitmap bmpMesResultsShowPlayers,bmpMesHistoryShowPlayers,bmpMesNetworkConnectionSettings;
    public Bitmap bmpMesPleaseSelectThePlayer;
    /**
     * Each strip's array length equals row×col of its sheet, so every tile has a slot. For
     * example, bmpSourceH has 2 slots from a 2×1 sheet and bmpPickTrex has 5 from a 1×5 sheet.
     */
    public Bitmap[] bmpPickTrex,bmpPickTrexComplex,bmpSocketType ,bmpConnect ,bmpSourceV,bmpSourceH;
    /**
     * Two-level arrays: the first index picks a source sheet and the second picks a tile within
     * it. Each row has row×col slots (players 2×2=4, state play 5×2=10, pick num 6×2=12), except
     * the card rows.
     */
    public Bitmap[][] bmpPlayers, bmpCards,bmpStatePlay,bmpPickNum;
    public Bitmap bmpPickTarneeb,bmpPass,bmpBackSelect,bmpCrown,bmpBackMaster,bmpScrollValue,bmpScrollSelect;
    public Bitmap bmpContinuedPlay,bmpLastGames,bmpNetworkPlaying,bmpPlayersName;
    public Bitmap bmpLight;
    public Bitmap bmpBackGray,bmpAutoComplete,bmpSocketTypeText;

    @Override
    public void startMath() {
        // Everything loads inside one try. The first call that throws skips the remaining loads
        // and super.startMath(), and the failure is only logged, so later code may find some
        // fields still null.
        try {
            //Simple
            bmpAds = getFileBitmap("arb_top_ads");
            bmpBackground = getFileBitmap("arb_background");
            bmpBackCard = getFileBitmap("back_card");
            bmpShowLast = getFileBitmap("show_last");
            bmpNull=getFileBitmap("back_null");
            bmpResults=getFileBitmap("results");
            bmpWin= getFileBitmap("arb_winner");
            bmpPickGames=getFileBitmap("pick_games");
            bmpBackResult=getFileBitmap("back_result");
            //Messages
            bmpMesPleasePickYourGame=getFileBitmap("please_pick_your_game");
            bmpMesPleaseSelectCuttingCard=getFileBitmap("please_select_cutting_card");
            bmpMesLastPaperPlay=getFileBitmap("the_last_paper_to_play");
            bmpMesResultsShowPlayers=getFileBitmap("results_show_players");
            bmpMesHistoryShowPlayers=getFileBitmap("history_show_players");
            bmpMesNetworkConnectionSettings=getFileBitmap("network_connection_settings");
            bmpContinuedPlay=getFileBitmap("continued_play");
            bmpPlayersName=getFileBitmap("players_name");
            bmpLastGames=getFileBitmap("last_games");
            bmpNetworkPlaying=getFileBitmap("network_playing");
            bmpMesPleaseSelectThePlayer=getFileBitmap("please_select_the_player");
            bmpPickTarneeb=getFileBitmap("pick_tarneeb");
            bmpPass=getFileBitmap("pass");
            bmpBackSelect=getFileBitmap("back_select");
            bmpCrown=getFileBitmap("crown");
            bmpBackMaster=getFileBitmap("back_master");
            bmpScrollValue=getFileBitmap("scroll_value");
            bmpScrollSelect=getFileBitmap("scroll_select");
            bmpLight=getFileBitmap("light");
            bmpBackGray=getFileBitmap("back_gray");
            bmpAutoComplete=getFileBitmap("auto_complete");
            bmpSocketTypeText=getFileBitmap("socket_type_text");
            // Each array is allocated just before it is filled, sized to match its sheet.
            bmpPickTrex=new Bitmap[5];
            getFileBitmap("pick_trex",bmpPickTrex,1,5);
            bmpPickTrexComplex=new Bitmap[2];
            getFileBitmap("pick_trex_complex",bmpPickTrexComplex,1,2);
            bmpSocketType=new Bitmap[4];
            getFileBitmap("socket_type",bmpSocketType,1,4);
            bmpConnect=new Bitmap[4];
            getFileBitmap("connect",bmpConnect,1,4);
            bmpSourceV=new Bitmap[2];
            getFileBitmap("source_v",bmpSourceV,1,2);
            bmpSourceH=new Bitmap[2];
            getFileBitmap("source_h",bmpSourceH,2,1);
            // Both inner arrays are allocated here, and each one is filled from its own sheet.
            bmpPlayers=new Bitmap[2][4];
            getFileBitmap("players_00",bmpPlayers[0],2,2);
            getFileBitmap("players_01",bmpPlayers[1],2,2);
            // The row index is the suit: 0 club, 1 diamond, 2 spade, 3 heart.
            bmpCards = new Bitmap[4][13];
            //بزرگتر از یک
            getFileBitmapCards("club",bmpCards[0],5,3);
            getFileBitmapCards("diamond",bmpCards[1],5,3);
            getFileBitmapCards("spade",bmpCards[2],5,3);
            getFileBitmapCards("heart",bmpCards[3],5,3);
            bmpStatePlay=new Bitmap[2][10];
            getFileBitmap("state_play_00",bmpStatePlay[0],5,2);
            getFileBitmap("state_play_01",bmpStatePlay[1],5,2);
            bmpPickNum=new Bitmap[3][12];
            getFileBitmap("pick_num_00",bmpPickNum[0],6,2);
            getFileBitmap("pick_num_41",bmpPickNum[1],6,2);
            getFileBitmap("pick_num_63",bmpPickNum[2],6,2);
            // Called last, so the superclass setup runs only after every image here has loaded.
            super.startMath();
        } catch (Exception ex) {
            addError("App012", ex);
        }
    }

    @Override
    public void drawLevel(Canvas canvas) {
        // The superclass draws first, and the ads and background are then painted over what it
        // drew. Subclasses that call this first paint their own layers over both.
        super.drawLevel(canvas);
        try {
            drawBitmap(canvas, bmpAds, rectAds);
            drawBitmap(canvas, bmpBackground, rectMain);
        } catch (Exception ex) {
            // A draw failure is logged and the frame goes on; layers already drawn by the
            // superclass stay.
            addError("App087", ex);
        }
    }

    @Override
    public void destroy() {
        // The superclass releases its resources before this class's images. All release steps then
        // run in one try, so an exception in any step stops the rest and is only logged.
        super.destroy();
        try {
            // Logs a process entry before the release sequence. Each freed image, or group of
            // sheets, is followed by addMesDestroy with a name.
            Global.addProcess("Destroy","Animation");
            Global.freeBitmap(bmpAds);
            bmpAds = null;
            Global.addMesDestroy("top_ads");
            Global.freeBitmap(bmpBackground);
            bmpBackground = null;
            Global.addMesDestroy("arb_background");
            Global.freeBitmap(bmpBackCard);
            bmpBackCard = null;
            Global.addMesDestroy("back_card");
            Global.freeBitmap(bmpShowLast);
            bmpShowLast = null;
            Global.addMesDestroy("show_last");
            Global.freeBitmap(bmpNull);
            bmpNull = null;
            Global.addMesDestroy("back_null");
            Global.freeBitmap(bmpResults);
            bmpResults = null;
            Global.addMesDestroy("results");
            Global.freeBitmap(bmpPickGames);
            bmpPickGames = null;
            Global.addMesDestroy("pick_games");
            Global.freeBitmap(bmpBackResult);
            bmpBackResult = null;
            Global.addMesDestroy("back_result");
            Global.freeBitmap(bmpWin);
            bmpWin = null;
            Global.addMesDestroy("arb_winner");
            Global.freeBitmap(bmpMesPleasePickYourGame);
            bmpMesPleasePickYourGame = null;
            Global.addMesDestroy("please_pick_your_game");
            Global.freeBitmap(bmpMesPleaseSelectCuttingCard);
            bmpMesPleaseSelectCuttingCard = null;
            Global.addMesDestroy("please_select_cutting_card");
            Global.freeBitmap(bmpMesLastPaperPlay);
            bmpMesLastPaperPlay = null;
            Global.addMesDestroy("the_last_paper_to_play");
            Global.freeBitmap(bmpMesResultsShowPlayers);
            bmpMesResultsShowPlayers = null;
            Global.addMesDestroy("results_show_players");
            Global.freeBitmap(bmpMesHistoryShowPlayers);
            bmpMesHistoryShowPlayers = null;
            Global.addMesDestroy("history_show_players");

            Global.freeBitmap(bmpPickTarneeb);
            bmpPickTarneeb = null;
            Global.addMesDestroy("pick_tarneeb");
            Global.freeBitmap(bmpPass);
            bmpPass = null;
            Global.addMesDestroy("pass");
            Global.freeBitmap(bmpBackSelect);
            bmpBackSelect = null;
            Global.addMesDestroy("back_select");
            Global.freeBitmap(bmpCrown);
            bmpCrown = null;
            Global.addMesDestroy("crown");
            Global.freeBitmap(bmpBackMaster);
            bmpBackMaster = null;
            Global.addMesDestroy("back_master");
            Global.freeBitmap(bmpScrollValue);
            bmpScrollValue = null;
            Global.addMesDestroy("scroll_value");
            Global.freeBitmap(bmpScrollSelect);
            bmpScrollSelect = null;
            Global.addMesDestroy("scroll_select");
            Global.freeBitmap(bmpMesNetworkConnectionSettings);
            bmpMesNetworkConnectionSettings = null;
            Global.addMesDestroy("network_connection_settings");
            Global.freeBitmap(bmpContinuedPlay);
            bmpContinuedPlay = null;
            Global.addMesDestroy("continued_play");
            Global.freeBitmap(bmpPlayersName);
            bmpPlayersName = null;
            Global.addMesDestroy("players_name");
            Global.freeBitmap(bmpLastGames);
            bmpLastGames = null;
            Global.addMesDestroy("last_games");
            Global.freeBitmap(bmpNetworkPlaying);
            bmpNetworkPlaying = null;
            Global.addMesDestroy("network_playing");
            Global.freeBitmap(bmpMesPleaseSelectThePlayer);
            bmpMesPleaseSelectThePlayer = null;
            Global.addMesDestroy("please_select_the_player");
            // Arrays keep their length after release; only their elements are freed and set to
            // null, so the same arrays stay in the fields.
            for (int i = 0; i < bmpPickTrex.length; i++) {
                Global.freeBitmap(bmpPickTrex[i]);
                bmpPickTrex[i] = null;
            }
            Global.addMesDestroy("pick_trex");
            for (int i = 0; i < bmpPickTrexComplex.length; i++) {
                Global.freeBitmap(bmpPickTrexComplex[i]);
                bmpPickTrexComplex[i] = null;
            }
            Global.addMesDestroy("pick_trex_complex");
            for(int i=0;i<bmpSocketType.length;i++){
                Global.freeBitmap(bmpSocketType[i]);
                bmpSocketType[i]=null;
            }
            Global.addMesDestroy("socket_type");
            for(int i=0;i<bmpConnect.length;i++){
                Global.freeBitmap(bmpConnect[i]);
                bmpConnect[i]=null;
            }
            Global.addMesDestroy("connect");
            for(int i=0;i<bmpSourceV.length;i++){
                Global.freeBitmap(bmpSourceV[i]);
                bmpSourceV[i]=null;
            }
            Global.addMesDestroy("source_v");
            for(int i=0;i<bmpSourceH.length;i++){
                Global.freeBitmap(bmpSourceH[i]);
                bmpSourceH[i]=null;
            }
            Global.addMesDestroy("source_h");
            //بزرگتر از یک
            for (int j = 0; j < bmpPlayers.length; j++)
                for (int i = 0; i < bmpPlayers[0].length; i++) {
                    Global.freeBitmap(bmpPlayers[j][i]);
                    bmpPlayers[j][i] = null;
                }
            // One log entry per source sheet, written after all rows are freed.
            Global.addMesDestroy("players_00");
            Global.addMesDestroy("players_01");
            for (int j = 0; j < bmpCards.length; j++)
                for (int i = 0; i < bmpCards[0].length; i++) {
                    Global.freeBitmap(bmpCards[j][i]);
                    bmpCards[j][i] = null;
                }
            Global.addMesDestroy("club");
            Global.addMesDestroy("diamond");
            Global.addMesDestroy("spade");
            Global.addMesDestroy("heart");
            for(int j=0;j<bmpStatePlay.length;j++)
                for(int i=0;i<bmpStatePlay[0].length;i++){
                    Global.freeBitmap(bmpStatePlay[j][i]);
                    bmpStatePlay[j][i]=null;
                }
            Global.addMesDestroy("state_play_00");
            Global.addMesDestroy("state_play_01");
            for(int j=0;j<bmpPickNum.length;j++)
                for(int i=0;i<bmpPickNum[0].length;i++){
                    Global.freeBitmap(bmpPickNum[j][i]);
                    bmpPickNum[j][i]=null;
                }
            Global.addMesDestroy("pick_num_00");
            Global.addMesDestroy("pick_num_41");
            Global.addMesDestroy("pick_num_63");
            Global.freeBitmap(bmpLight);
            bmpLight=null;
            Global.addMesDestroy("light");
            Global.freeBitmap(bmpBackGray);
            bmpBackGray=null;
            Global.addMesDestroy("back_gray");
            Global.freeBitmap(bmpAutoComplete);
            bmpAutoComplete=null;
            Global.addMesDestroy("auto_complete");
            Global.freeBitmap(bmpSocketTypeText);
            bmpSocketTypeText=null;
            Global.addMesDestroy("socket_type_text");
        } catch (Exception ex) {
            addError("App029", ex);
        }
    }
}
