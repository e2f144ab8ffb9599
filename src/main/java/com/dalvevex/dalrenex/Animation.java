/*
 * Connects the shared card manager's callbacks to this view's drawing, sound, vibration, network
 * and ad methods, then chooses a game mode from a picked part and starts a round. startMath builds
 * a fresh MangCard and the Tarneeb and Tricks helper objects, registers every listener on that
 * manager, then calls the superclass setup and looks up the vibrator. clickParts closes any open
 * server or client, writes the mode flags held statically on BaseCards, starts play and trims the
 * stored History rows. newGame restarts play only after a part has been picked, which isStartParts
 * records. When a card is placed, checkInteractionCard chooses between an interaction sound and
 * the normal placement sound.
 */
package com.dalvevex.dalrenex;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Vibrator;

import arb.mhm.arbsqlserver.ArbDbCursor;
import arb.mhm.arbstandard.ArbDeveloper;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;
import dalrenex.general.MangCard;
import dalrenex.general.PlayInfo;
import dalrenex.tarnneb.TarneebComputer;
import dalrenex.tarnneb.TarnnebSurmise;
import dalrenex.tricks.TricksComputer;
import dalrenex.tricks.TricksSurmise;

import com.dalvevex.arbenginegame.ArbGlobalGame;

/**
 * Top layer of the animation chain: it keeps the game-flow wiring and mode selection and leaves
 * drawing and networking to the AnumOptions methods it calls.
 */
public class Animation extends AnumOptions {
    /**
     * Set in the finally block of clickParts, so it becomes true even if the mode setup threw;
     * until then newGame clears history without starting play.
     */
    private boolean isStartParts = false;
    @Override
    public void startMath() {
        try {
            addMes("---------------------------startMath");
            startSetting();
            // The manager is a static field on BaseCards and is replaced here, so every listener
            // below must be registered after this assignment; the replaced instance loses these
            // listeners.
            dalrenex.general.BaseCards.mangCard = new MangCard();
            tarnnebSurmise = new TarnnebSurmise();
            tarnnebComputer = new TarneebComputer();
            tricksSurmise = new TricksSurmise();
            tricksComputer = new TricksComputer();
            dalrenex.general.BaseCards.mangCard.setOnSetLevelPlay(new MangCard.OnSetLevelPlay() {
                public void onSetLevelPlay() {
                    setLevelPlay();
                }
            });
            // The cut-stage callback blocks its calling thread for 500 ms, then resets the
            // settings and enters the cut stage.
            dalrenex.general.BaseCards.mangCard.setOnSetLevelCut(new MangCard.OnSetLevelCut() {
                public void onSetLevelCut() {
                    Global.sleepThread(500L);
                    restartSetting();
                    setLevelCut();
                }
            });
            // The chosen cut index is stored before nextLevel runs, so the next stage can read it.
            dalrenex.general.BaseCards.mangCard.setOnSetIndexCut(new MangCard.OnSetIndexCut() {
                public void onSetIndexCut(int index) {
                    indexCut = index;
                    nextLevel();
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnThreadPlay(new MangCard.OnThreadPlay() {
                public void onThreadPlay(dalrenex.general.BaseCards.StatePlayer player, boolean restart) {
                    // When the turn belongs to a player other than the one shown on this device,
                    // that turn goes to nextPlayerThread; on the local player's own turn the
                    // device only vibrates.
                    if (Global.playerNow != Global.playerShow) nextPlayerThread(player, restart);
                    else vibrate();
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnWinner(new MangCard.OnWinner() {
                public void onWinner(dalrenex.general.BaseCards.StatePlayer playerWin) {
                    showWinLevelGames(playerWin);
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnSoundCardPlace(new MangCard.OnSoundCardPlace() {
                public void onSoundCardPlace(int index) {
                    // An interaction sound plays only when checkInteractionCard matches the placed
                    // card; every other placement, and any case where that check fails, plays the
                    // ordinary card sound.
                    if (checkInteractionCard(index))
                        soundInteraction();
                    else
                        soundCardPlace();
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnSocketPlayer(new MangCard.OnSocketPlayer() {
                public void onSocketPlayer(boolean[] socket) {
                    setPlayerSocket(socket);
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnSyncSocket(new MangCard.OnSyncSocket() {
                public void onSyncSocket(String sSocket) {
                    Animation.this.syncSocket(sSocket);
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnRestartSetting(new MangCard.OnRestartSetting() {
                public void onRestartSetting() {
                    restartSetting();
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnRefreshCardPlayer(new MangCard.OnRefreshCardPlayer() {
                public void onRefreshCardPlayer() {
                    setRefreshCardPlayer();
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnSurmiseThread(new MangCard.OnSurmiseThread() {
                public void onSurmiseThread(dalrenex.general.BaseCards.StatePlayer statePlayer) {
                    nextSurmiseThread(statePlayer);
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnErrorClient(new MangCard.OnErrorClient() {
                public void onErrorClient() {
                    errorClient();
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnIsAutoPlay(new MangCard.OnIsAutoPlay() {
                public boolean onIsAutoPlay(dalrenex.general.BaseCards.StatePlayer player) {
                    return isAutoPlay(player);
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnVisibleSocket(new MangCard.OnVisibleSocket() {
                public void onVisibleSocket(boolean value) {
                    // The boolean argument is ignored; every call sets the socket view to the
                    // start state and redraws.
                    visibleSocket = AnimNetwork.TypeSocket.start;
                    drawLevelRefresh("Draw051");
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnSoundPass(new MangCard.OnSoundPass() {
                public void onSoundPass() {
                    soundPass();
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnVibrate(new MangCard.OnVibrate() {
                public void onVibrate() {
                    vibrate();
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnViewAds(new MangCard.OnViewAds() {
                public void onViewAds(boolean isSaved, boolean isBanner) {
                    setViewAds(isSaved, isBanner);
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnShowAds(new MangCard.OnShowAds() {
                @Override
                public void onShowAds() {
                    // The ad call is posted to the UI thread through the activity, so showAds runs
                    // there whichever thread fires this callback.
                    ArbGlobalGame.act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Animation.this.showAds("Play");
                        }
                    });
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnStartAnimCenter(new MangCard.OnStartAnimCenter() {
                public void onStartAnimCenter(dalrenex.general.BaseCards.StatePlayer indexPlayerThread) {
                    startAnimCenter(indexPlayerThread);
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnEndAnimCenter(new MangCard.OnEndAnimCenter() {
                public void onEndAnimCenter() {
                    endAnimCenter();
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnDrawLevel(new MangCard.OnDrawLevel() {
                public void onDrawLevel(String strMessage) {
                    drawLevel(strMessage);
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnDrawLevelRefresh(new MangCard.OnDrawLevelRefresh() {
                @Override
                public void onDrawLevelRefresh(boolean isDouble, String strMessage) {
                    // isDouble is ignored; a refresh request and a state draw (below) both end in
                    // the same drawLevelRefresh call.
                    drawLevelRefresh(strMessage);
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnDrawLevelState(new MangCard.OnDrawLevelState() {
                @Override
                public void onDrawLevelState(String strMessage) {
                    drawLevelRefresh(strMessage);
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnMoveToCenter(new MangCard.OnMoveToCenter() {
                @Override
                public void onMoveToCenter(int countCardStand) {
                    moveToCenter(countCardStand);
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnSolitaireBegin(new MangCard.OnSolitaireBegin() {
                @Override
                public void onSolitaireBegin() {
                    beginLastSolitaire();
                }
            });
            dalrenex.general.BaseCards.mangCard.setOnSolitaireEnd(new MangCard.OnSolitaireEnd() {
                @Override
                public void onSolitaireEnd() {
                    endLastSolitaire();
                }
            });
            // The superclass setup runs only after the manager and all listeners are in place; an
            // exception earlier in this block skips it and is logged as App115.
            super.startMath();
        } catch (Exception err) {
            addError("App115", err);
        }
        // A separate try block, so the vibrator lookup still runs when the setup above failed; on
        // error the field is set to null.
        try {
            vibrator = (Vibrator) Global.act.getSystemService(Context.VIBRATOR_SERVICE);
        } catch (Exception err) {
            addError("App116", err);
            vibrator = null;
        }
    }


    @Override
    public void startSetting() {
        try {
            // The static card state is reset before the superclass settings, so the superclass
            // setup sees cleared BaseCards values.
            BaseCards.startSetting();
            super.startSetting();
        } catch (Exception err) {
            addError("App117", err);
        }
    }

    @Override
    public void clickParts(int idParts) {
        super.clickParts(idParts);
        addMes("----------------clickParts" + Integer.toString(idParts) + "------------------");
        try {
            AnimSolitaire.isSolitaireTimer = false;
            // Any open network session is closed before the mode flags change, so a running match
            // does not continue under a new mode.
            serverGames.closeServer();
            clientGames.closeClient();

            // Part ids map to modes: 7 Trex multi, 6 Trex single, 5 Trex multi complex, 4 Trex
            // single complex, 3 tarneeb41 multi, 2 tarneeb41 single, 1 tarneeb63 multi; any other
            // id, 0 and negatives included, selects solitaire. For example, idParts 5 gives trex
            // with isMulti and isComplex both true.
            if (idParts == 7) {
                BaseCards.typePlay = BaseCards.TypePlay.trex;
                BaseCards.isMulti = true;
                BaseCards.isComplex = false;
            } else if (idParts == 6) {
                BaseCards.typePlay = BaseCards.TypePlay.trex;
                BaseCards.isMulti = false;
                BaseCards.isComplex = false;
            } else if (idParts == 5) {
                BaseCards.typePlay = BaseCards.TypePlay.trex;
                BaseCards.isMulti = true;
                BaseCards.isComplex = true;
            } else if (idParts == 4) {
                BaseCards.typePlay = BaseCards.TypePlay.trex;
                BaseCards.isMulti = false;
                BaseCards.isComplex = true;
            } else if (idParts == 3) {
                BaseCards.typePlay = BaseCards.TypePlay.tarneeb41;
                BaseCards.isMulti = true;
                BaseCards.isComplex = false;
            } else if (idParts == 2) {
                BaseCards.typePlay = BaseCards.TypePlay.tarneeb41;
                BaseCards.isMulti = false;
                BaseCards.isComplex = false;
            } else if (idParts == 1) {
                BaseCards.typePlay = BaseCards.TypePlay.tarneeb63;
                BaseCards.isMulti = true;
                BaseCards.isComplex = false;
            } else {
                BaseCards.typePlay = BaseCards.TypePlay.solitaire;
                BaseCards.isMulti = false;
                BaseCards.isComplex = false;
            }
            Global.levelID = 0;
            startPlay();
            // History is trimmed for GlobalCards.indexParts, not for idParts, so the trimmed part
            // is whatever that field holds after startPlay.
            clearHistory(GlobalCards.indexParts);
        } catch (Exception err) {
            addError("App007", err);
        } finally {
            isStartParts = true;
        }
    }

    // Keeps only the newest 20 history rows of the given part
    private void clearHistory(int indexParts) {
        try {
            // Trimming is skipped when ArbDeveloper.isOther is set or when the part has 20 rows or
            // fewer.
            int count = Global.con.getCount("History", "PartID = " + Integer.toString(indexParts));
            if (!ArbDeveloper.isOther) if (count > 20) {
                // The 20 newest IDs are read in descending order, and the loop leaves IDSaved
                // holding the last row read, the oldest of the rows kept. Example: IDs 1 to 25
                // give rows 25 down to 6, so IDSaved is 6 and rows 1 to 5 are deleted, leaving 20.
                String strSql = "select ID from History where PartID = "
                        + Integer.toString(indexParts);
                strSql += " order By ID desc ";
                strSql += " limit " + Integer.toString(20);
                int IDSaved = 0;
                ArbDbCursor cursor = Global.con.rawQuery(strSql);
                try {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        IDSaved = cursor.getInt("ID");
                        cursor.moveToNext();
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even if reading a row
                    // throws.
                    cursor.close();
                }
                // IDSaved stays 0 when the query returned no rows, and then nothing is deleted.
                if (IDSaved != 0) {
                    Global.con.execSQL("delete from History where PartID = "
                            + Integer.toString(indexParts) + " and ID < "
                            + Integer.toString(IDSaved));
                }
            }
        } catch (Exception err) {
            Global.addError("App120", err);
        }
    }

    @Override
    public void newGame() {
        // History state is cleared on every call, even when no part has been picked yet and play
        // is not restarted.
        indexHistoryCut = 0;
        PlayInfo.clearHistory();
        addMes("----------------newGame" + Integer.toString(BaseCards.ord(BaseCards.typePlay)) + "------------------");
        if (isStartParts) {
            startPlay();
        }
    }

    public void startPlay() {
        try {
            addMes("*****************StartPlay" + Integer.toString(BaseCards.ord(BaseCards.typePlay)) + "*****************");
            // Solitaire has no drawing stage and no seats, so it skips the seat, score and network
            // setup below.
            if (BaseCards.typePlay == BaseCards.TypePlay.solitaire) {
                BaseCards.levelDraw = BaseCards.LevelDraw.none;
                startGameSolitaire();
            } else {
                GlobalCards.playerShow = dalrenex.general.BaseCards.StatePlayer.player0;
                BaseCards.resetSetting();
                // The loop runs to surmise.length, so resultFinal and resultNow must be at least
                // that long; every per-player final score, round score and bid estimate is
                // cleared.
                for (int i = 0; i < BaseCards.surmise.length; i++) {
                    BaseCards.resultFinal[i] = 0;
                    BaseCards.resultNow[i].clear();
                    BaseCards.surmise[i].clear();
                }
                restartSetting();
                // nextInt(4) gives 0 to 3, so the starting player is chosen at random from four
                // seats, and the turn begins with that player.
                Global.playerPart = BaseCards.indexStatePlayer(random.nextInt(4));
                Global.playerNow = Global.playerPart;
                setViewAds(true, true);
                setLevelNetwork();
            }
            // A redraw is requested for both modes once setup has finished.
            drawNow("Draw092");
        } catch (Exception err) {
            addError("App041", err);
        }
    }

    @Override
    public void drawLevel(Canvas canvas) {
        // Info is drawn after the superclass draw, so it appears on top of the level.
        super.drawLevel(canvas);
        try {
            drawInfo(canvas);
        } catch (Exception err) {
            addError("App087", err);
        }
    }

    /**
     * Checks the card at this index of cardPlay against the active Trex contract. It returns false
     * when interaction sounds are turned off, for other game types, and when the lookup throws.
     */
    private boolean checkInteractionCard(int indexCardPlace) {
        if (!Setting.isInteractionCard)
            return false;

        boolean result = false;
        try {
            if (BaseCards.typePlay == BaseCards.TypePlay.trex) {
                // Under the diamonds contract, any diamond counts.
                if (BaseCards.stateTricks == BaseCards.StateTricks.diamonds) {
                    if (BaseCards.cardPlay[indexCardPlace].kind == BaseCards.KindCard.diamond)
                        result = true;
                }
                // Each later check runs only while nothing has matched. The hearts card with num
                // 11 matches under the king contract, and also under collection when the game is
                // complex.
                if (!result && (BaseCards.stateTricks == BaseCards.StateTricks.king
                        || (BaseCards.isComplex && BaseCards.stateTricks == BaseCards.StateTricks.collection))) {
                    if (BaseCards.cardPlay[indexCardPlace].kind == BaseCards.KindCard.hearts
                            && BaseCards.cardPlay[indexCardPlace].num == 11)
                        result = true;
                }
                // Any card with num 10 matches under the queen contract, or under collection in a
                // complex game. Example: stateTricks queen and num 10 gives true.
                if (!result && (BaseCards.stateTricks == BaseCards.StateTricks.queen
                        || (BaseCards.isComplex && BaseCards.stateTricks == BaseCards.StateTricks.collection))) {
                    if (BaseCards.cardPlay[indexCardPlace].num == 10)
                        result = true;
                }
                // Under the trex contract, any card with num 9 matches.
                if (!result && BaseCards.stateTricks == BaseCards.StateTricks.trex) {
                    if (BaseCards.cardPlay[indexCardPlace].num == 9)
                        result = true;
                }
            }
        } catch (Exception err) {
            // An index outside cardPlay lands here; the error is logged and the result stays
            // false, so the ordinary placement sound plays.
            addError("App107", err);
        }
        return result;
    }


}
