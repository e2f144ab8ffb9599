package com.dalvevex.arbenginegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbDeveloper;
import arb.mhm.arbstandard.ArbGlobal;

/**
 * The main menu: it lays out and draws the logo, an optional type games strip and the buttons on a
 * Canvas. It also animates button presses and maps taps to actions.
 */
public class ArbMenuGame {

    // ==> Start Function...

    //Start function...
    public ArbMenuGame(Canvas canvas) {
        start(canvas);

    }

    // ==> Create Object Bitmap...

    private Rect rectLogo;//Logo
    private Bitmap bmpBackground;//Background
    private Bitmap bmpLogo;//Logo

    private Rect rectPlay, rectPlay2, rectOption, rectStore, rectExit;
    private Bitmap[] bmpButMenu;

    /**
     * These are indexes into bmpButMenu, in pairs of normal and pressed images. Indexes 8 and 9
     * exist only in the ten-slot array loaded when isMenuPlay2 is set.
     */
    private final int butPlayID = 0;
    private final int butPlayPressedID = 1;
    private final int butOptionID = 2;
    private final int butOptionPressedID = 3;
    private final int butStoreID = 4;
    private final int butStorePressedID = 5;
    private final int butExitID = 6;
    private final int butExitPressedID = 7;
    private final int butPlay2ID = 8;
    private final int butPlay2PressedID = 9;

    private Rect[] rectTypeGames;
    private Bitmap bmpTypeGames;

    //--- Rotate..., Share...
    private Rect rectRotate, rectShare;

    private int indexMessageProcess;
    private boolean isDrawMenu = false;

    //Start game...
    public void start(Canvas canvas) {
        try {
            ArbGlobalGame.setLangArabic();

            //Start add message in error output...
            ArbGlobalGame.addMes("ArbMenuGame: Start");

            //Load the object of Bitmap...
            bmpBackground = ArbGlobalGame.animation.getFileBitmap("arb_background");//Background
            bmpLogo = ArbGlobalGame.animation.getFileBitmap("arb_logo");//Logo

            //Show buttons menu...
            if (ArbTypeGame.isMenuPlay2) {
                // 5 x 2 = 10 slots, which matches the highest index, butPlay2PressedID.
                bmpButMenu = new Bitmap[10];//There is another icon
                ArbGlobalGame.animation.getFileBitmap("arb_but_menu", bmpButMenu, 5, 2);
            } else {
                bmpButMenu = new Bitmap[8];//Don't have another icon
                // 4 x 2 = 8 slots, so the Play 2 indexes must not be used on this path.
                ArbGlobalGame.animation.getFileBitmap("arb_but_menu", bmpButMenu, 4, 2);
            }

            //Show button menu type games...
            if (ArbTypeGame.typeGames != 0) {
                // There is one hit rect per game type; the layout methods fill them and click()
                // reads them.
                rectTypeGames = new Rect[ArbTypeGame.typeGames];
                bmpTypeGames = ArbGlobalGame.animation.getFileBitmap("arb_type_games");//Pictures for type games...
            }//if...

            resizeMenu(canvas);

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine357", ex);//اسم الدالة - رقم الدالة
        }//try...
    }//void...

    /**
     * This flag makes reloadMaxSizeFont run only after the first layout, not after later resizes.
     */
    private boolean isStartMaxSizeFont = true;

    /**
     * This recomputes every button rect for the current orientation and redraws the whole menu.
     * click() tests the rects set here.
     */
    public void resizeMenu(Canvas canvas) {

        //Start show menu...
        if (ArbGlobalGame.isHorizontal(canvas)) {
            showMenuHorizontal(canvas);//Horizontal
        } else {
            showMenuVertical(canvas);//Vertical
        }

        afterShowMenu(canvas);//After show menu...

    }//resizeMenu...

    //After show menu...
    private void afterShowMenu(Canvas canvas) {
        if (isStartMaxSizeFont) {
            isStartMaxSizeFont = false;
            ArbGlobalGame.animation.reloadMaxSizeFont(canvas);
        }//if...
    }

    //End function...
    public void end() {
        // Frees each bitmap and nulls its field. On a second call bmpButMenu is already null, so
        // its loop is skipped. The type games bitmap is freed under the same test that loaded it.
        try {

            //Free Background...
            ArbGlobalGame.freeBitmap(bmpBackground);//Background
            bmpBackground = null;
            ArbGlobalGame.addMesDestroy("arb_background");//Background

            //Free Logo...
            ArbGlobalGame.freeBitmap(bmpLogo);//Logo
            bmpLogo = null;
            ArbGlobalGame.addMesDestroy("arb_logo");//Logo

            //Free buttons menu...
            if (bmpButMenu != null) {

                for (int i = 0; i < bmpButMenu.length; i++) {
                    ArbGlobalGame.freeBitmap(bmpButMenu[i]);//Buttons menu
                    bmpButMenu[i] = null;
                }//for...
            }//if...
            bmpButMenu = null;
            ArbGlobalGame.addMesDestroy("arb_but_menu");//Buttons menu

            //Free button menu type games...
            if (ArbTypeGame.typeGames != 0) {
                ArbGlobalGame.freeBitmap(bmpTypeGames);//Pictures type games...
                bmpTypeGames = null;
                ArbGlobalGame.addMesDestroy("arb_type_games");//Pictures type games...
            }//if...

            //Start add message in error output...
            ArbGlobalGame.addMes("ArbMenuGame: End");

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine356", ex);//اسم الدالة - رقم الدالة
        }//try...
    }//void...

    //Start show menu (Horizontal)...
    private void showMenuHorizontal(Canvas canvas) {
        // A breadcrumb is appended after each stage and passed to addError, so a logged error
        // shows how far the layout got.
        String strErrorPoint = "00";

        try {

            // This is half the canvas width: the logo and type games take the left half, and the
            // buttons the right half.
            int halfWidth = canvas.getWidth() / 2;
            int heightCanvas = canvas.getHeight();

            //Start add logo...
            int space = heightCanvas / 11;
            rectLogo = new Rect(space, space, halfWidth, heightCanvas - space);
            strErrorPoint = "00,01";
            //Start add logo...

            Rect rectMatrixLogo = new Rect(0, 0, bmpLogo.getWidth(), bmpLogo.getHeight());//Logo

            // This copy is taken before rectLogo is shrunk, so the strip keeps the logo's left,
            // right and original bottom edges.
            Rect rectTypeGamesMenu = new Rect(rectLogo);
            int typeGamesHeight = 0;//Height of type icons

            if (ArbTypeGame.typeGames != 0) {
                strErrorPoint = "00,01,02";

                // The type games strip is cut from the bottom of the logo area. It takes one fifth
                // of that height for a single row, or one third for the 2x2 grid of four. With a
                // logo 900 tall that is 180 or 300 px.
                typeGamesHeight = rectLogo.height() / 5;

                if (ArbTypeGame.typeGames == 4) {
                    typeGamesHeight = rectLogo.height() / 3;
                }//if...

                rectLogo.bottom -= typeGamesHeight;

                rectTypeGamesMenu.top = rectLogo.bottom;
                rectTypeGamesMenu.bottom = rectTypeGamesMenu.top + typeGamesHeight;
                strErrorPoint = "00,01,02,03";

                // This is integer division, so any remainder pixels stay unused at the right end.
                // typeGames is non-zero inside this block, so the division cannot fail.
                int typeGamesWidth = rectTypeGamesMenu.width() / ArbTypeGame.typeGames;//typeGamesWidth...
                int typeGamesHeight2 = rectTypeGamesMenu.height();//typeGamesHeight2=typeGamesHeight...

                int typeGamesLeft = rectTypeGamesMenu.left;//Start location left
                int typeGamesTop = rectTypeGamesMenu.top;//Start location top

                if (ArbTypeGame.typeGames == 4) {
                    // With four types, each cell is half the strip's width and half its height.
                    typeGamesWidth = rectTypeGamesMenu.width() / 2;//typeGamesWidth...
                    typeGamesHeight2 = rectTypeGamesMenu.height() / 2;//typeGamesHeight2...
                }//if...

                strErrorPoint = strErrorPoint + ",04";

                for (int i = 0; i < ArbTypeGame.typeGames; i++) {

                    rectTypeGames[i] = new Rect(rectTypeGamesMenu);

                    rectTypeGames[i].left = typeGamesLeft;
                    typeGamesLeft = typeGamesLeft + typeGamesWidth;
                    rectTypeGames[i].right = typeGamesLeft;

                    rectTypeGames[i].top = typeGamesTop;
                    rectTypeGames[i].bottom = typeGamesTop + typeGamesHeight2;

                    // With four types the cells form a 2x2 grid. After cell 1, the left edge
                    // returns to the strip start and the top moves to the bottom of the first row,
                    // so cells 2 and 3 fill the second row.
                    if (ArbTypeGame.typeGames == 4) {

                        //Second row of the 2x2 grid
                        if (i == 1) {
                            typeGamesLeft = rectTypeGamesMenu.left;
                            typeGamesTop = rectTypeGames[i].bottom;
                        }//if...

                    }//if...

                }//for...
            }//if...
            strErrorPoint = strErrorPoint + ",05";

            //Start draw background...
            Rect rectGame = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());

            // Intro animation: i counts down from the logo's bottom edge to 0, and the logo is
            // drawn i pixels higher, so it slides down into place. A frame is drawn only when i is
            // one below the start value or a multiple of 35. With a start of 1000 that is i = 999,
            // 980, 945 ... 0, thirty frames in all.
            for (int i = heightCanvas - space; i >= 0; i--) {
                if (i + 1 == heightCanvas - space || i % 35 == 0) {
                    drawBitmap(canvas, bmpBackground, rectGame);//Draw background...

                    //Start draw logo...
                    Rect rectMatrixAnimLogo = new Rect(rectLogo);
                    rectMatrixAnimLogo.top = (rectMatrixAnimLogo.top - i);
                    rectMatrixAnimLogo.bottom = (rectMatrixAnimLogo.bottom - i);

                    canvas.drawBitmap(bmpLogo, rectMatrixLogo, rectMatrixAnimLogo, null);
                    //Start draw logo...

                    ArbGlobalGame.mag.draw("ArbDraw0079");//Run... ve Draw... - رقم الدالة
                }//if...
            }//for...

            strErrorPoint = strErrorPoint + ",06";

            drawBitmap(canvas, bmpBackground, rectGame);//Draw background...
            canvas.drawBitmap(bmpLogo, rectMatrixLogo, rectLogo, null);//Logo final
            ArbGlobalGame.mag.draw(100, "ArbDraw0040");//Run... ve Draw... - رقم الدالة
            strErrorPoint = strErrorPoint + ",07";

            //Start Type games Menu...
            if (ArbTypeGame.typeGames != 0) {
                drawBitmap(canvas, bmpTypeGames, rectTypeGamesMenu);//Type games Menu...
                ArbGlobalGame.mag.draw(100, "ArbDraw0043");//Run... ve Draw... - رقم الدالة
            }//if...

            //Start draw buttons menu (Play, game 2, option, store, exit)...
            int unitCount = 13, avgHeight = 0;

            if (!ArbTypeGame.isMenuPlay2) {
                unitCount = 11;
            }//if...

            if (!ArbTypeGame.isShowMenuStore) {
                unitCount = unitCount - 2;
            }//if...

            // Example: a height of 1300 with Play 2 and store gives avgHeight 100. Play spans 100
            // to 300, and every later button moves down 200 + 40 = 240, so Exit spans 1060 to
            // 1260.
            avgHeight = heightCanvas / unitCount;
            strErrorPoint = strErrorPoint + ",08";

            // Play spans the right half, with avgHeight of margin on each side and on top.
            rectPlay = new Rect(halfWidth + avgHeight, avgHeight, (halfWidth * 2) - avgHeight, avgHeight + avgHeight * 2);
            drawBitmap(canvas, bmpButMenu[butPlayID], rectPlay);
            ArbGlobalGame.mag.draw(100, "ArbDraw0044");//Run... ve Draw... - رقم الدالة
            strErrorPoint = strErrorPoint + ",09";

            //Is show Play 2...
            if (ArbTypeGame.isMenuPlay2) {
                //Start Play 2 (play 2)...
                rectPlay2 = new Rect(rectPlay);
                rectPlay2.top += avgHeight * 2 + (avgHeight * 2 / 5);
                rectPlay2.bottom += avgHeight * 2 + (avgHeight * 2 / 5);
                drawBitmap(canvas, bmpButMenu[butPlay2ID], rectPlay2);
                ArbGlobalGame.mag.draw(100, "ArbDraw0045");//Run... ve Draw... - رقم الدالة
                //End Play 2 (play 2)...

                //Start Option...
                rectOption = new Rect(rectPlay2);
            } else {
                rectOption = new Rect(rectPlay);
            }//if...

            strErrorPoint = strErrorPoint + ",10";
            rectOption.top += avgHeight * 2 + (avgHeight * 2 / 5);
            rectOption.bottom += avgHeight * 2 + (avgHeight * 2 / 5);
            drawBitmap(canvas, bmpButMenu[butOptionID], rectOption);
            ArbGlobalGame.mag.draw(100, "ArbDraw0046");//Run... ve Draw... - رقم الدالة
            //End Option...

            strErrorPoint = strErrorPoint + ",11";

            //Is show store (store 2)...
            if (ArbTypeGame.isShowMenuStore) {
                //Start Store...
                rectStore = new Rect(rectOption);
                rectStore.top += avgHeight * 2 + (avgHeight * 2 / 5);
                rectStore.bottom += avgHeight * 2 + (avgHeight * 2 / 5);
                drawBitmap(canvas, bmpButMenu[butStoreID], rectStore);
                ArbGlobalGame.mag.draw(100, "ArbDraw0047");//Run... ve Draw... - رقم الدالة
                //End Store...
                strErrorPoint = strErrorPoint + ",12";

                //Exit...
                rectExit = new Rect(rectStore);
            } else {
                //Start Store...
                rectStore = new Rect(rectOption);
                // With the store hidden, rectStore becomes an empty rect at the top of Option.
                // Exit then follows Option directly, and drawMenu still has a non-null rect.
                rectStore.bottom = rectStore.top;
                //End Store...

                //Exit...
                rectExit = new Rect(rectOption);
            }//if...

            //Start Exit...
            rectExit.top += avgHeight * 2 + (avgHeight * 2 / 5);
            rectExit.bottom += avgHeight * 2 + (avgHeight * 2 / 5);
            drawBitmap(canvas, bmpButMenu[butExitID], rectExit);
            //End Exit...

            strErrorPoint = strErrorPoint + ",13";

            //Start rotate...
            rectRotate = new Rect(rectGame);
            // avgHeight * 2 / 2 equals avgHeight. So rotate is a one-unit square at the top-left
            // corner, and share is one at the bottom-left.
            rectRotate.right = rectRotate.left + avgHeight * 2 / 2;
            rectRotate.bottom = rectRotate.top + avgHeight * 2 / 2;
            drawBitmap(canvas, ArbGlobalGame.mag.getRotateBmp(), rectRotate);
            strErrorPoint = strErrorPoint + ",13";
            //End rotate...

            //Start share...
            rectShare = new Rect(rectGame);
            rectShare.right = rectShare.left + avgHeight * 2 / 2;
            rectShare.top = rectShare.bottom - avgHeight * 2 / 2;
            drawBitmap(canvas, ArbGlobalGame.mag.getShareBmp(), rectShare);
            strErrorPoint = strErrorPoint + ",14";
            //End share...

            ArbGlobalGame.mag.draw(100, "ArbDraw0048");//Run... ve Draw... - رقم الدالة
            strErrorPoint = strErrorPoint + ",15";

            storeListStore();

            //Sleep...
            ArbGlobal.sleepThread(75);

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine369", ex, strErrorPoint);//اسم الدالة - رقم الدالة
        }//try...
    }

    //Start show menu (Vertical)...
    private void showMenuVertical(Canvas canvas) {

        try {

            int widthCanvas = canvas.getWidth();
            int spaceWidth = widthCanvas / 10;//10 قسمة ابتدائية...
            // This counts rows of height: a base of 10, plus one each for Play 2, a type games
            // strip and the second row of a 2x2 grid, minus one when there is no store.
            // rowHeight below is the height of one row.
            int lineCount = 10;//10 خطوط ابتدائية...

            if (ArbTypeGame.isMenuPlay2) {
                lineCount++;//Add line play 2...
            }//if...

            if (ArbTypeGame.typeGames != 0) {
                lineCount++;//Add line type games
            }//if...

            if (ArbTypeGame.typeGames == 4) {
                lineCount++;//Add line type games 2
            }//if...

            if (!ArbTypeGame.isShowMenuStore) {
                lineCount--;//No line for store
            }//if...

            // Example: a height of 1100 with 11 rows gives 100 px per row. The logo then ends at
            // 350, and the type games strip or Play starts at 400.
            int rowHeight = canvas.getHeight() / lineCount;
            // This is one fifth of a tenth of the width, used as the logo margin; a width of 1000
            // gives 20 px.
            int spaceHeight = spaceWidth / 5;

            //Start logo...
            rectLogo = new Rect(spaceHeight, spaceHeight, canvas.getWidth() - spaceHeight, (int) (rowHeight * 3.5));
            //End logo...

            //Start background...
            Rect rectMatrixLogo = new Rect(0, 0, bmpLogo.getWidth(), bmpLogo.getHeight());
            Rect rectGame = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            //End background...

            //Start draw background...
            for (int i = rowHeight - spaceHeight; i >= 0; i--) {
                // This is the same slide-in as the horizontal layout. A frame is drawn only at one
                // below the start value or at each multiple of 15. Here the start is one row
                // height minus spaceHeight.
                if (i + 1 == rowHeight - spaceHeight || i % 15 == 0) {
                    drawBitmap(canvas, bmpBackground, rectGame);//Draw background...

                    //Start draw logo...
                    Rect rectMatrixAnimLogo = new Rect(rectLogo);
                    rectMatrixAnimLogo.top = (rectMatrixAnimLogo.top - i);
                    rectMatrixAnimLogo.bottom = (rectMatrixAnimLogo.bottom - i);
                    canvas.drawBitmap(bmpLogo, rectMatrixLogo, rectMatrixAnimLogo, null);
                    //End draw logo...

                    ArbGlobalGame.mag.draw("ArbDraw0080");//Run... ve Draw... - رقم الدالة
                }//if...
            }//for...

            drawBitmap(canvas, bmpBackground, rectGame);//Draw background...
            canvas.drawBitmap(bmpLogo, rectMatrixLogo, rectLogo, null);//Logo final
            ArbGlobalGame.mag.draw(100, "ArbDraw0049");//Run... ve Draw... - رقم الدالة
            //End draw background...

            //--------------------------------------------------------
            //Start Type games Menu...
            int itemTop = rowHeight * 4;

            // itemTop is the running top of the next menu item. It starts at four rows, half
            // a row below the logo's bottom at 3.5 rows, and is advanced past the strip before the
            // buttons are placed.
            if (ArbTypeGame.typeGames != 0) {
                Rect rectTypeGamesMenu;

                if (ArbTypeGame.typeGames == 4) {
                    rectTypeGamesMenu = new Rect(spaceWidth, itemTop, spaceWidth * 9, itemTop + rowHeight * 2);
                } else {
                    rectTypeGamesMenu = new Rect(spaceWidth, itemTop, spaceWidth * 9, itemTop + rowHeight);
                }//if...

                drawBitmap(canvas, bmpTypeGames, rectTypeGamesMenu);

                int typeGamesWidth = rectTypeGamesMenu.width() / ArbTypeGame.typeGames;//typeGamesWidth...
                int typeGamesHeight2 = rectTypeGamesMenu.height();//typeGamesHeight2...

                int typeGamesLeft = rectTypeGamesMenu.left;//Start location left
                int typeGamesTop = rectTypeGamesMenu.top;//Start location top

                if (ArbTypeGame.typeGames == 4) {
                    typeGamesWidth = rectTypeGamesMenu.width() / 2;//typeGamesWidth...
                    typeGamesHeight2 = rectTypeGamesMenu.height() / 2;//typeGamesHeight2...
                }//if...

                for (int i = 0; i < ArbTypeGame.typeGames; i++) {

                    rectTypeGames[i] = new Rect(rectTypeGamesMenu);

                    rectTypeGames[i].left = typeGamesLeft;
                    typeGamesLeft = typeGamesLeft + typeGamesWidth;
                    rectTypeGames[i].right = typeGamesLeft;

                    rectTypeGames[i].top = typeGamesTop;
                    rectTypeGames[i].bottom = typeGamesTop + typeGamesHeight2;

                    // This is the same 2x2 wrap as the horizontal layout: after cell 1 the next
                    // cells start a second row.
                    if (ArbTypeGame.typeGames == 4) {

                        //Second row of the 2x2 grid
                        if (i == 1) {
                            typeGamesLeft = rectTypeGamesMenu.left;
                            typeGamesTop = rectTypeGames[i].bottom;
                        }//if...

                    }//if...

                }//for...

                ArbGlobalGame.mag.draw(100, "ArbDraw0050");//Type games menu...

                // This moves the top past the strip by one row plus a third-of-a-row gap, and by
                // one more row for the second row of a 2x2 grid. Example: with 100 px rows, a
                // single-row strip at 400 puts Play at 533.
                itemTop = itemTop + (rowHeight) + (rowHeight / 3);//Plus height of type games

                if (ArbTypeGame.typeGames == 4) {
                    itemTop = itemTop + (rowHeight);//Plus another height of type games
                }//if...

            }//if...
            //End Type games Menu...

            //Start draw buttons menu (Play, game 2, option, store, exit)...

            //Start Play...
            rectPlay = new Rect(spaceWidth, itemTop, spaceWidth * 9, itemTop + rowHeight);
            drawBitmap(canvas, bmpButMenu[butPlayID], rectPlay);
            ArbGlobalGame.mag.draw(100, "ArbDraw0051");//Run... ve Draw... - رقم الدالة
            //End Play...

            //Is show Play 2...
            if (ArbTypeGame.isMenuPlay2) {
                //Start Play 2 (play 2)...
                rectPlay2 = new Rect(rectPlay);
                // Each later button sits one row plus a third lower, which is 133 px with 100 px
                // rows.
                rectPlay2.top += (rowHeight) + (rowHeight / 3);//Plus height of Play 2
                rectPlay2.bottom += (rowHeight) + (rowHeight / 3);//Plus height of Play 2
                drawBitmap(canvas, bmpButMenu[butPlay2ID], rectPlay2);
                ArbGlobalGame.mag.draw(100, "ArbDraw0050");//Run... ve Draw... - رقم الدالة
                //End Play 2 (play 2)...

                //Start Option...
                rectOption = new Rect(rectPlay2);
            } else {
                rectOption = new Rect(rectPlay);
            }//if...

            rectOption.top += (rowHeight) + (rowHeight / 3);//Plus height of Option
            rectOption.bottom += (rowHeight) + (rowHeight / 3);//Plus height of Option
            drawBitmap(canvas, bmpButMenu[butOptionID], rectOption);
            ArbGlobalGame.mag.draw(100, "ArbDraw0053");//Run... ve Draw... - رقم الدالة
            //End Option...

            //Is show store (store 2)...
            if (ArbTypeGame.isShowMenuStore) {
                //Start Store...
                rectStore = new Rect(rectOption);
                rectStore.top += (rowHeight) + (rowHeight / 3);//Plus height of Store
                rectStore.bottom += (rowHeight) + (rowHeight / 3);//Plus height of Store
                drawBitmap(canvas, bmpButMenu[butStoreID], rectStore);
                ArbGlobalGame.mag.draw(100, "ArbDraw0054");//Run... ve Draw... - رقم الدالة
                //End Store...

                //Exit...
                rectExit = new Rect(rectStore);
            } else {
                //Start Store...
                rectStore = new Rect(rectOption);
                rectStore.bottom = rectStore.top;
                //End Store...

                //Exit...
                rectExit = new Rect(rectOption);
            }//if...

            //Start Exit...
            rectExit.top += (rowHeight) + (rowHeight / 3);//Plus height of Exit
            rectExit.bottom += (rowHeight) + (rowHeight / 3);//Plus height of Exit

            drawBitmap(canvas, bmpButMenu[butExitID], rectExit);
            //End Exit...

            //Start rotate...
            rectRotate = new Rect(rectGame);
            // Rotate is a half-row square at the top-left corner; share below it is placed at the
            // top-right.
            rectRotate.right = rectRotate.left + rowHeight / 2;
            rectRotate.bottom = rectRotate.top + rowHeight / 2;
            drawBitmap(canvas, ArbGlobalGame.mag.getRotateBmp(), rectRotate);
            //End rotate...

            //Start share...
            rectShare = new Rect(rectGame);
            rectShare.left = rectShare.right - rowHeight / 2;
            rectShare.bottom = rectShare.top + rowHeight / 2;
            drawBitmap(canvas, ArbGlobalGame.mag.getShareBmp(), rectShare);
            //End share...

            //End draw buttons menu (Play, game 2, option, store, exit)...
            ArbGlobalGame.mag.draw(100, "ArbDraw0055");//Run... ve Draw... - رقم الدالة


            storeListStore();

            //Sleep...
            ArbGlobal.sleepThread(75);

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine015", ex);//اسم الدالة - رقم الدالة
        }//try...

    }//Vertical...

    /**
     * Draws the bitmap scaled into the rect (skipped when either is null)
     */
    public void drawBitmap(Canvas canvas, Bitmap bmp, Rect rect) {

        if ((bmp != null) && (rect != null)) {
            canvas.drawBitmap(bmp, null, rect, null);
        }//if...

    }//Draw Bitmap...


    //Start draw menu dynamic...
    private void drawMenu(final int typeMenuButton) {
        // Only one press animation runs at a time, and taps made while it runs are dropped. The
        // flag is cleared in the finally block, so a failed run does not lock the menu.
        if (isDrawMenu) {
            return;
        }//if...

        isDrawMenu = true;

        //--- Thread
        Thread thread = new Thread() {
            @Override
            public void run() {
                String strErrMsgPoint = "00";

                try {

                    if (bmpButMenu != null) {
                        // This draws into the shared ArbGlobalGame.bmpDraw from the worker thread,
                        // not into the canvas passed to the layout methods.
                        Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);

                        //Start draw logo...
                        drawBitmap(canvas, bmpLogo, rectLogo);//Logo final
                        strErrMsgPoint = "00,01";
                        //End draw logo...

                        //Start Play 1...
                        drawBitmap(canvas, bmpButMenu[butPlayID], rectPlay);

                        // The selection index counts only the visible buttons. With Play 2 it runs
                        // 0 to 4 for Play, Play 2, Option, Store and Exit. Without Play 2, Option
                        // is 1, Store 2 and Exit 3.
                        if (indexButtonKey == 0) {
                            drawBitmap(canvas, ArbGlobalGame.mag.getSelectKeyBmp(), rectPlay);
                        }//if...

                        strErrMsgPoint = "00,01,02";
                        //End Play 1...

                        //Start Play 2...
                        if (ArbTypeGame.isMenuPlay2) {
                            drawBitmap(canvas, bmpButMenu[butPlay2ID], rectPlay2);

                            if (indexButtonKey == 1) {
                                drawBitmap(canvas, ArbGlobalGame.mag.getSelectKeyBmp(), rectPlay2);
                            }//if...

                        }//if...

                        //End Play 2...
                        strErrMsgPoint = "00,01,02,03";

                        //Start option...
                        drawBitmap(canvas, bmpButMenu[butOptionID], rectOption);

                        if ((!ArbTypeGame.isMenuPlay2 && (indexButtonKey == 1)) || (ArbTypeGame.isMenuPlay2 && (indexButtonKey == 2))) {
                            drawBitmap(canvas, ArbGlobalGame.mag.getSelectKeyBmp(), rectOption);
                        }//if...

                        //End option...
                        strErrMsgPoint = strErrMsgPoint + ",04";

                        //Start store...
                        drawBitmap(canvas, bmpButMenu[butStoreID], rectStore);

                        if ((!ArbTypeGame.isMenuPlay2 && (indexButtonKey == 2)) || (ArbTypeGame.isMenuPlay2 && (indexButtonKey == 3))) {
                            drawBitmap(canvas, ArbGlobalGame.mag.getSelectKeyBmp(), rectStore);
                        }//if...

                        //End store...
                        strErrMsgPoint = strErrMsgPoint + ",05";

                        //Start exit...
                        if (rectExit.bottom < canvas.getHeight()) {
                            // This is reached only when Exit ends above the bottom edge of the
                            // drawing bitmap.
                            drawBitmap(canvas, bmpButMenu[butExitID], rectExit);

                            if ((!ArbTypeGame.isMenuPlay2 && (indexButtonKey == 3)) || (ArbTypeGame.isMenuPlay2 && (indexButtonKey == 4))) {
                                drawBitmap(canvas, ArbGlobalGame.mag.getSelectKeyBmp(), rectExit);
                            }//if...

                        }//if...
                        //End exit...

                        strErrMsgPoint = strErrMsgPoint + ",06";

                        // Each press shows the pressed image for the draw with 100, restores the
                        // normal image, then runs the action. typeMenuButton takes the numbers
                        // click() passes, so only one branch runs.
                        if (typeMenuButton == 0) {
                            drawBitmap(canvas, bmpButMenu[butPlayPressedID], rectPlay);
                            ArbGlobalGame.mag.draw(100, "ArbDraw0060");//Run... ve Draw... - رقم الدالة
                            drawBitmap(canvas, bmpButMenu[butPlayID], rectPlay);
                            ArbGlobalGame.mag.draw(10, "ArbDraw0063");//Run... ve Draw... - رقم الدالة
                            // This calls end(), which frees the menu bitmaps. Nothing below draws
                            // for this press, because the other branches do not match.
                            clickMenuPlay1();//Press play 1
                            ratingGame();
                        }//if...

                        strErrMsgPoint = strErrMsgPoint + ",07";

                        if (typeMenuButton == 1) {
                            drawBitmap(canvas, bmpButMenu[butPlay2PressedID], rectPlay2);
                            ArbGlobalGame.mag.draw(100, "ArbDraw0064");//Run... ve Draw... - رقم الدالة
                            drawBitmap(canvas, bmpButMenu[butPlay2ID], rectPlay2);
                            ArbGlobalGame.mag.draw(10, "ArbDraw0065");//Run... ve Draw... - رقم الدالة
                            clickMenuPlay2();//Press play 2
                            ratingGame();
                        }//if...

                        strErrMsgPoint = strErrMsgPoint + ",08";

                        if (typeMenuButton == 2) {
                            drawBitmap(canvas, bmpButMenu[butOptionPressedID], rectOption);
                            ArbGlobalGame.mag.draw(100, "ArbDraw0056");//Run... ve Draw... - رقم الدالة
                            drawBitmap(canvas, bmpButMenu[butOptionID], rectOption);
                            ArbGlobalGame.mag.draw(10, "ArbDraw0057");//Run... ve Draw... - رقم الدالة
                            clickMenuOption();//Press option
                        }//if...

                        strErrMsgPoint = strErrMsgPoint + ",09";

                        if (typeMenuButton == 3) {
                            drawBitmap(canvas, bmpButMenu[butStorePressedID], rectStore);
                            ArbGlobalGame.mag.draw(100, "ArbDraw0058");//Run... ve Draw... - رقم الدالة
                            drawBitmap(canvas, bmpButMenu[butStoreID], rectStore);
                            ArbGlobalGame.mag.draw(10, "ArbDraw0059");//Run... ve Draw... - رقم الدالة

                            //Start store...
                            if (ArbDeveloper.isViewMes) {
                                ArbGlobalGame.act.showMessageProcess();//For view messages process of store
                            } else {
                                ArbGlobalGame.act.showStore();//For start store
                            }//if...
                            //End store...
                        }//if...

                        strErrMsgPoint = strErrMsgPoint + ",10";

                        if (typeMenuButton == 4) {
                            drawBitmap(canvas, bmpButMenu[butExitPressedID], rectExit);
                            ArbGlobalGame.mag.draw(100, "ArbDraw0060");//Run... ve Draw... - رقم الدالة
                            drawBitmap(canvas, bmpButMenu[butExitID], rectExit);
                            ArbGlobalGame.mag.draw(10, "ArbDraw0061");//Run... ve Draw... - رقم الدالة
                            ArbGlobalGame.act.closeGames();//Close game...
                        }//if...

                    }//if...

                } catch (Exception ex) {
                    ArbGlobalGame.addError("Engine368", ex, strErrMsgPoint);//اسم الدالة - رقم الدالة
                } finally {
                    isDrawMenu = false;
                }//try
            }//run...
        };//thread...

        //Start...
        thread.start();
        //--- Thread

    }//Draw... Menu

    //Enable message process...
    private void isEnableMessageProcess() {
        if (++indexMessageProcess == 3 || ArbDeveloper.isViewMes) {
            ArbGlobalGame.act.showMessageProcess();//For view messages process of store
        }//if...
    }//void...

    // ==> Start events...

    /**
     * Select key (Buttons)
     */
    private int indexButtonKey = -1;
    private final int playID = 0;
    private final int play2ID = 1;
    private final int optionID = 2;
    private final int storeID = 3;
    private final int exitID = 4;


    /**
     * Click on screen....
     */
    public void click(final int xView, final int yView) {
        try {

            // The checks run in this order and the first rect hit wins. Type game cells are tested
            // only when no button, rotate or share rect matched.
            if (ArbGlobalGame.checkRect(rectPlay, xView, yView)) {
                ArbGlobalGame.animation.soundClick();
                drawMenu(0);
            } else if (ArbGlobalGame.checkRect(rectPlay2, xView, yView)) {//Play game2
                ArbGlobalGame.animation.soundClick();
                drawMenu(1);
            } else if (ArbGlobalGame.checkRect(rectOption, xView, yView)) {
                ArbGlobalGame.animation.soundClick();
                drawMenu(2);
            } else if (ArbGlobalGame.checkRect(rectStore, xView, yView)) {
                ArbGlobalGame.animation.soundClick();
                drawMenu(3);
            } else if (ArbGlobalGame.checkRect(rectExit, xView, yView)) {
                ArbGlobalGame.animation.soundClick();
                drawMenu(4);
            } else if (ArbGlobalGame.checkRect(rectRotate, xView, yView)) {
                ArbGlobalGame.animation.soundClick();
                ArbGlobalGame.mag.changeRotate();
            } else if (ArbGlobalGame.checkRect(rectShare, xView, yView)) {
                ArbGlobalGame.animation.soundClick();
                ArbGlobalGame.act.shareApp();
            } else if (ArbTypeGame.typeGames != 0) {
                // rectTypeGames has typeGames entries, allocated in start() under the same
                // non-zero test. The first cell hit is used.
                for (int i = 0; i < ArbTypeGame.typeGames; i++) {
                    if (ArbGlobalGame.checkRect(rectTypeGames[i], xView, yView)) {
                        clickMenuType(i);
                        break;
                    }//if...
                }//for...
            }//if...

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine020", ex);//اسم الدالة - رقم الدالة
        }//try...
    }//click...

    //Set visibility ads...
    private void setVisibilityAds(boolean isViewAds) {
        try {
            ArbGlobalGame.animation.setVisibilityAds(isViewAds);
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine066", ex);//اسم الدالة - رقم الدالة
        }//try...
    }//void...

    // ==> Events...

    public void clickMenuType(final int indexClick) {
        try {

            ArbGlobalGame.addMes("clickMenuType: " + Integer.toString(indexClick));

            ArbGlobalGame.animation.soundClick();
            // Order matters: the new type is stored first, end() frees the current menu bitmaps,
            // and then the buttons and menu are reloaded for the new type.
            ArbSettingGame.setTypeGames(indexClick);

            end();//Destroy...
            ArbGlobalGame.mag.reloadButton();//Reload button images...
            ArbGlobalGame.mag.showMenu();//For start menu

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine308", ex);//اسم الدالة - رقم الدالة
        }//try...
    }//void...

    /**
     * Start option
     */
    public void clickMenuOption() {
        try {
            // Menu bitmaps are freed and ads are hidden before the options screen loads.
            end();//Destroy...
            setVisibilityAds(false);
            ArbGlobalGame.mag.startOptions();//Load Options class...
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine308", ex);//اسم الدالة - رقم الدالة
        }//try...
    }//void...

    /**
     * Start level - الدالة خاصة هنا في اللعبة
     */
    private void clickMenuPlay1() {
        try {
            // The banner flag is cleared before the menu is freed and play starts.
            ArbGlobalGame.isStartBannerAds = false;//Stop draw banner and watting show banner
            end();//Destroy...

            // clickMenuPlay1 runs on drawMenu's worker thread, so starting parts or a level is
            // posted to the UI thread.
            ArbGlobalGame.act.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (ArbTypeGame.isPartGames) {//Is part games
                        ArbGlobalGame.mag.startParts();//For start part
                    } else {
                        ArbGlobalGame.mag.startLevel();//For start level
                    }//if...

                }//run...
            });//Run on UI thread...

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine309", ex);//اسم الدالة - رقم الدالة
        }//try...

    }//void...

    /**
     * Start game 2
     */
    private void clickMenuPlay2() {

        try {
            ArbGlobalGame.isStartBannerAds = false;//Stop draw banner and watting show banner
            end();//Destroy...
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine309", ex);//اسم الدالة - رقم الدالة
        }//try...

    }//void...

    //--- Rating game...
    private void ratingGame() {
    }//void...

    private void storeListStore() {
    }//void...
}//class...
