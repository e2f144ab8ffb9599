/*
 * Runs a solitaire screen on top of the network card view: first a menu with play and continue
 * buttons, then a table of seven tableau columns, four foundation piles and a stock row, all held
 * in one 12-row card array. A new deal shuffles the values 1 to 52 into the tableau and stock, and
 * a worker thread animates the deal and a 3-2-1 countdown; a resumed game instead loads the newest
 * saved History row. Touches flow down, move, up: down hit-tests a face-up card and snapshots the
 * layout into a 10-slot undo ring, move starts and then tracks a drag once the finger leaves the
 * down point, and up either drops the dragged run or, for a tap, moves the card to a foundation or
 * column by itself. After a release the card count is checked and the snapshot restored if it is
 * not 52, and history is saved and a win checked when the layout changed. Drawing rebuilds every
 * card rect lazily whenever isReloadRect is set.
 */
package com.dalvevex.dalrenex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbDeveloper;
import arb.mhm.arbstandard.ArbGlobal;

import dalrenex.general.BaseCards;
import dalrenex.general.GlobalCards;
import dalrenex.general.PlayInfo;

import com.dalvevex.arbenginegame.ArbClassGame;

/**
 * Keeps every position in cards[row][slot]: rows 0 to 6 are tableau columns, 7 to 10 foundation
 * piles and 11 the stock; the code treats check() as the test for a slot holding a card, and the
 * face-up flag, drag mark, shake value and screen rect live on each card object. When the play
 * type is not solitaire, touch, draw and info calls go to the AnimNetwork superclass.
 */
public class AnimSolitaire extends AnimNetwork {


    /**
     * Rows of the card array: seven tableau columns, four foundations and one stock row, indexed
     * through the playCard, typeCard and cardAbider constants.
     */
    private final int countType = 12;
    /**
     * Slot limit used by most loops, including the shuffle check, the undo snapshot and the
     * 52-card count; the stock is dealt exactly this many cards, the 52 left after 28 go to the
     * tableau.
     */
    private final int countAbider = 24;
    /**
     * Live table, allocated 12 by 52 in startMath; cells are reused objects whose fields are
     * overwritten when cards move, never replaced.
     */
    private ArbClassGame.SolitaireCard[][] cards;
    /**
     * Undo ring whose third index is the snapshot slot, 0 to countHeaped - 1, written by
     * addHeapedSolitaire and read back by loadHeapedSolitaire at indexHeaped.
     */
    private ArbClassGame.SolitaireCard[][][] cardsHeaped;
    /**
     Application menu Solitaire, value false if the screen is Solitaire desktop.
     */
    private boolean isMenuSolitaire;
    /**
     * Menu layout rebuilt by setRectPick: whole menu area, a title band on its top sixth, a square
     * play button below it, and a continue button hung under the menu.
     */
    private Rect rectBackMenuSolitaire;
    /**
     * Top-left icons placed by resizeAnimSolitaire; a release on them rotates the screen or pauses
     * the game.
     */
    private Rect rectRotateSolitaire;
    private Rect rectBackSolitaire;
    /**
     * Face-down stock pile; touching it while isViewAbider is true turns up the next group of
     * stock cards.
     */
    private Rect rectAbiderSolitaire;
    /**
     * Auto-complete button, three cards wide, drawn and hit-tested only while isAutoComplete is
     * true.
     */
    private Rect rectAutoComplete;
    /**
     * How many stock cards each touch on the pile turns up: 6 in landscape and 8 in portrait, set
     * by resizeAnimSolitaire.
     */
    private int showAbider = 6;
    /**
     * Size of the undo ring; an eleventh snapshot overwrites the oldest one.
     */
    private final int countHeaped = 10;
    /**
     * Number of random shake values written into a card whose tap was refused.
     */
    private final int countError = 10;
    /**
     * Card size in pixels, 0 until resizeAnimSolitaire runs from startMath.
     */
    private int widthCard = 0;
    private int heightCard = 0;
    // Distance a touch must travel before a drag starts
    private int spaceDown = 25;
    /**
     * Divisor for small offsets: a highlight rim or a shake moves by a card's width or height
     * divided by this, about a tenth of a card height, so it has to stay above zero.
     */
    private int spaceRandom = 15;
    /**
     * Set back to 0 whenever a game is dealt or resumed.
     */
    private int timePlay = 0;
    /**
     * Selected card as row and slot, -1 for none; set by a hit test with isClick true and drawn
     * with a highlight.
     */
    private int rowSelect = -1, colSelect = -1;
    /**
     * Static, so shared by every instance: once set, later games do not start the timer again.
     */
    public static boolean isSolitaireTimer;
    /**
     * Laid out next to rectLevel by both layout methods.
     */
    private Rect rectTime;
    /**
     * Ring slot of the newest undo snapshot; reset to 0 for each new or resumed game.
     */
    private int indexHeaped = 0;

    /**
     * Level label; when ArbDeveloper.isApp is set, a release on it imports games.
     */
    private Rect rectLevel;

    private Rect rectTitalMenuSolitaire;
    private Rect rectPlayMenuSolitaire;

    /**
     * Continue button, drawn and hit-tested only while isContinuedPlay is true.
     */
    private Rect rectContinuedPlay;

    /**
     * Gaps between cards, derived from the card size; half of distanceHeight is the vertical step
     * used to stack tableau cards.
     */
    private float distanceWidth;
    private float distanceHeight;


    /**
     * Row indexes of the seven tableau columns; loops run from playCard1 to playCard7 inclusive.
     */
    private final int playCard1 = 0;
    private final int playCard2 = 1;
    private final int playCard3 = 2;
    private final int playCard4 = 3;
    private final int playCard5 = 4;
    private final int playCard6 = 5;
    private final int playCard7 = 6;
    /**
     * Row index of the stock, the last row of the card array.
     */
    private final int cardAbider = 11;
    /**
     * Set when cards move or the screen size changes; the next drawLevel rebuilds every rect and
     * clears it, so move code never has to touch rects itself.
     */
    private boolean isReloadRect = true;

    /**
     * Whether the face-down stock pile is drawn and tappable; turned off once the stock is small
     * enough to show in full.
     */
    private boolean isViewAbider = true;

    /**
     True when every card outside the stock is face up and auto-complete can be offered.
     */
    private boolean isAutoComplete = false;



    /**
     * Row indexes of the four foundation piles; slot n of a foundation holds rank n + 1, so the
     * pile's top card is its highest occupied slot.
     */
    private final int typeCard1 = 7;
    private final int typeCard2 = 8;
    private final int typeCard3 = 9;
    private final int typeCard4 = 10;

    /**
     * Countdown number (3, 2, 1) drawn on the screen; -1 hides it.
     */
    private int numAnimation = -1;


    /**
     * Source of the current drag, as row and first slot; -1 while nothing is being dragged.
     */
    private int moveType = -1;
    private int moveIndex = -1;
    /**
     * Where the current touch went down, -1 after a release; onMoveEvent needs it set to start a
     * drag.
     */
    private float downX = -1;
    private float downY = -1;
    /**
     * Finger position during a drag, -1 until the drag starts.
     */
    private float moveX = -1;
    private float moveY = -1;

    /**
     * Last hit-test result: the face-up card under the point, or -1 for none.
     */
    private int posType = -1;
    private int posIndex = -1;

    /**
     * Last hit-test result for an empty pile: the row whose empty slot 0 lies under the point, or
     * -1.
     */
    private int posTypeView = -1;
    private int posIndexView = -1;

    /**
     * Keeps upCardViewSolitaire from handling a second release while one is still in progress.
     */
    private boolean isUpCard = false;


    /**
     * Allocates every card and snapshot object once, 12 x 52 cards and 12 x 52 x 10 snapshots, so
     * later code only rewrites fields. Sizes are computed before the superclass starts, and a
     * failure is logged as App081 without skipping super.startMath.
     */
    @Override
    public void startMath() {

        try {

            cards = new ArbClassGame.SolitaireCard[countType][52];
            cardsHeaped = new ArbClassGame.SolitaireCard[countType][52][countHeaped];
            for (int t = 0; t < countType; t++){
                for (int i = 0; i < 52; i++){
                    cards[t][i] = new ArbClassGame.SolitaireCard();
                    for (int h = 0; h < countHeaped; h++){
                        cardsHeaped[t][i][h] = new ArbClassGame.SolitaireCard();
                    }
                }
            }

            // These rects must exist before resizeAnimSolitaire writes their edges; the rotate
            // rect is then replaced by a copy of the back rect.
            rectRotateSolitaire = new Rect();
            rectBackSolitaire = new Rect();

            resizeAnimSolitaire();

        } catch (Exception ex){
            addError("App081", ex);
        }

        super.startMath();
    }

    /**
     Recomputes card sizes and spacing for the current orientation.
     */
    private void resizeAnimSolitaire(){


        // Card size follows the screen so the table fits: landscape allows 11 card widths across
        // and 5.2 card heights down, portrait 8 widths and 7 heights. Example, 1100 x 520
        // landscape: card 100 x 100, spaceDown 16, spaceRandom 10, distanceWidth 10 and
        // distanceHeight 20.
        if (Global.isHorizontal(rectMain)){
            // horizontal
            widthCard = rectMain.width() / 11;
            heightCard = (int) (rectMain.height() / 5.2);
            spaceDown = heightCard / 6;
            spaceRandom = heightCard / 10;

            // The integer division happens before the value is stored as float, so a 105-pixel
            // card still gives a gap of 10.
            distanceWidth = widthCard / 10;
            distanceHeight = heightCard / 5;

            showAbider = 6;

        } else {
            // vertical
            widthCard = rectMain.width() / 8;
            heightCard = rectMain.height() / 7;
            spaceDown = heightCard / 6;
            spaceRandom = heightCard / 10;

            distanceWidth = widthCard / 9;
            distanceHeight = heightCard / 5;

            showAbider = 8;
        }



        // The back icon is a square of side twice distanceHeight, 5 pixels in from the top-left
        // corner; 40 pixels wide in the example above.
        rectBackSolitaire.top = rectMain.top + 5;
        rectBackSolitaire.left = rectMain.left + 5;
        rectBackSolitaire.bottom = rectBackSolitaire.top + ((int) distanceHeight * 2);
        rectBackSolitaire.right = rectBackSolitaire.left + ((int) distanceHeight * 2);

        // The rotate icon is the same square moved one width to the right, so the two icons touch.
        rectRotateSolitaire = new Rect(rectBackSolitaire);
        rectRotateSolitaire.left = rectRotateSolitaire.right;
        rectRotateSolitaire.right = rectRotateSolitaire.left + rectBackSolitaire.width();

    }

    /**
     * The superclass stores the picked area first; the solitaire menu is then laid out inside it
     * for the current orientation.
     */
    @Override
    public void setRectPick(int l, int t, int r, int b) {
        super.setRectPick(l, t, r, b);


        if (Global.isHorizontal(rectMain)){
            setMenuSolitaireHorizontal(l, t, r, b);
        } else {
            setMenuSolitaireVertical(l, t, r, b);
        }

    }


    /**
     * Uses the given area as the menu, takes its top sixth as the title band and makes the rest
     * square by trimming the longer side equally. Example: a 600 x 600 area gives a 100-pixel
     * title, a 600 x 500 play area trimmed 50 per side to 500 x 500, and a continue button from y
     * 600 to 700 spanning x 100 to 500.
     */
    private void setMenuSolitaireHorizontal(int l, int t, int r, int b){

        rectBackMenuSolitaire = new Rect(rectMain);
        rectBackMenuSolitaire.left = l;
        rectBackMenuSolitaire.top = t;
        rectBackMenuSolitaire.right = r;
        rectBackMenuSolitaire.bottom = b;

        rectTitalMenuSolitaire = new Rect(rectBackMenuSolitaire);
        rectTitalMenuSolitaire.bottom = rectBackMenuSolitaire.top + rectBackMenuSolitaire.height() / 6;

        rectPlayMenuSolitaire = new Rect (rectBackMenuSolitaire);
        rectPlayMenuSolitaire.top = rectTitalMenuSolitaire.bottom;
        if (rectPlayMenuSolitaire.width() > rectPlayMenuSolitaire.height()){
            int dis = (rectPlayMenuSolitaire.width() - rectPlayMenuSolitaire.height()) / 2;
            rectPlayMenuSolitaire.left = rectPlayMenuSolitaire.left + dis;
            rectPlayMenuSolitaire.right = rectPlayMenuSolitaire.right - dis;
        } else {
            int dis = (rectPlayMenuSolitaire.height() - rectPlayMenuSolitaire.width()) / 2;
            rectPlayMenuSolitaire.top = rectPlayMenuSolitaire.top + dis;
            rectPlayMenuSolitaire.bottom = rectPlayMenuSolitaire.bottom - dis;
        }

        rectContinuedPlay = new Rect(rectBackMenuSolitaire);
        // The continue button lies outside the menu, starting at its bottom edge, as tall as the
        // title band and inset by that height on both sides.
        rectContinuedPlay.top = rectContinuedPlay.bottom;
        rectContinuedPlay.bottom = rectContinuedPlay.bottom + rectTitalMenuSolitaire.height();
        rectContinuedPlay.left = rectContinuedPlay.left + rectTitalMenuSolitaire.height();
        rectContinuedPlay.right = rectContinuedPlay.right - rectTitalMenuSolitaire.height();

    }

    /**
     * Same layout as the landscape version, except the menu spans the screen width less one
     * percent on each side instead of the given left and right.
     */
    private void setMenuSolitaireVertical(int l, int t, int r, int b){

        rectBackMenuSolitaire = new Rect(rectMain);
        rectBackMenuSolitaire.left = rectMain.left + rectMain.width() / 100;
        rectBackMenuSolitaire.top = t;
        rectBackMenuSolitaire.right = rectMain.right - rectMain.width() / 100;
        rectBackMenuSolitaire.bottom = b;

        rectTitalMenuSolitaire = new Rect(rectBackMenuSolitaire);
        rectTitalMenuSolitaire.bottom = rectBackMenuSolitaire.top + rectBackMenuSolitaire.height() / 6;

        rectPlayMenuSolitaire = new Rect (rectBackMenuSolitaire);
        rectPlayMenuSolitaire.top = rectTitalMenuSolitaire.bottom;
        if (rectPlayMenuSolitaire.width() > rectPlayMenuSolitaire.height()){
            int dis = (rectPlayMenuSolitaire.width() - rectPlayMenuSolitaire.height()) / 2;
            rectPlayMenuSolitaire.left = rectPlayMenuSolitaire.left + dis;
            rectPlayMenuSolitaire.right = rectPlayMenuSolitaire.right - dis;
        } else {
            int dis = (rectPlayMenuSolitaire.height() - rectPlayMenuSolitaire.width()) / 2;
            rectPlayMenuSolitaire.top = rectPlayMenuSolitaire.top + dis;
            rectPlayMenuSolitaire.bottom = rectPlayMenuSolitaire.bottom - dis;
        }

        rectContinuedPlay = new Rect(rectBackMenuSolitaire);
        rectContinuedPlay.top = rectContinuedPlay.bottom;
        rectContinuedPlay.bottom = rectContinuedPlay.bottom + rectTitalMenuSolitaire.height();
        rectContinuedPlay.left = rectContinuedPlay.left + rectTitalMenuSolitaire.height();
        rectContinuedPlay.right = rectContinuedPlay.right - rectTitalMenuSolitaire.height();

    }

    /**
     * Switches to the menu; the continue button is offered only when the History table has a row
     * for the current part, detected as a maximum ID above 0.
     */
    public void startGameSolitaire(){
        try {

            isContinuedPlay = false;
            isMenuSolitaire = true;

            if (Global.con.getValueMax("History", "ID", "PartID = " + Global.indexParts) > 0){
                isContinuedPlay = true;
            }

            drawLevelThread("Draw064");

        } catch (Exception ex){
            addError("App080", ex);
        }

    }

    /**
     Starts a new deal.
     */
    private void newGameSolitaire(){

        // Resets the game state; Global.isUseUser is held false while cards are shuffled and set
        // true again in finally even if the shuffle throws.
        isMenuSolitaire = false;
        isAutoComplete = false;
        indexHeaped = 0;
        Global.isUseUser = false;

        try {

            Global.scoreLevel = 0;
            isViewAbider = true;

            randomCardSolitaire();

            // The whole shuffle is repeated while the rank count is off; a permutation of 1 to 52
            // placed in full gives four of each rank, so one pass normally suffices.
            while (!checkCardSolitaire()){
                randomCardSolitaire();
            }

        } catch (Exception ex){
            addError("App080", ex);
        } finally {
            Global.isUseUser = true;
        }

        isViewAbider = true;
        isReloadRect = true;

        // The deal animation runs on its own thread, so this returns at once; the timer is started
        // on the UI thread only the first time.
        handPlaySolitaire();

        Global.act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isSolitaireTimer){
                        isSolitaireTimer = true;
                        startTimer(1000);
                    }
                } catch (Exception ex){
                    addError("App079", ex);
                }
            }
        });

        timePlay = 0;
    }

    /**
     Checks that each number from 1 to 13 appears exactly four times.
     */
    private boolean checkCardSolitaire(){

        // For each rank 1 to 13, counts matching cards in the first countAbider slots of every
        // row, which covers the 28 tableau cards and the 24 stock cards. Any count other than 4,
        // or any exception, logs a message and returns false at once.
        for (int i = 1; i <= 13; i++){

            int count = 0;
            for (int t = 0; t < countType; t++){
                for (int st = 0; st < countAbider; st++){

                    try {

                        if (cards[t][st].num == i){
                            count++;
                        }

                    } catch (Exception ex) {
                        addError("App079", ex);
                        return false;
                    }
                }
            }

            try {

                if (count != 4){
                    Global.addMes("****************Error: " + count + "num: " + i);
                    return false;
                }

            } catch (Exception ex) {
                addError("App079", ex);
                return false;
            }
        }

        return true;
    }

    /**
     Shuffle the cards.
     */
    private void randomCardSolitaire(){

        try {

            // Empties the first countAbider slots of every row and marks them isAnim, so nothing
            // is drawn until the deal animation reaches it.
            for (int t = 0; t < countType; t++){
                for (int s = 0; s < countAbider; s++){
                    cards[t][s].isView = false;
                    cards[t][s].num = -1;
                    cards[t][s].type = -1;
                    cards[t][s].isAnim = true;
                }
            }

            // deck becomes a random permutation of 1 to 52: a draw is retried while the scan of
            // earlier entries finds it; the scan stops at c == i, where deck[i] is still -1 and
            // can never equal a draw of 1 or more.
            int[] deck = new int[52];
            for (int i = 0; i < deck.length; i++){
                deck[i] = -1;
            }

            for (int i = 0; i < deck.length; i++){

                int rand = random.nextInt(deck.length) + 1;
                boolean isSame = true;
                while (isSame){

                    rand = random.nextInt(deck.length) + 1;
                    int c = 0;
                    while (c < i && deck[c] != rand){
                        c = c + 1;
                    }
                    isSame = deck[c] == rand;
                }

                deck[i] = rand;
            }



            // Swap cards that are too low for the level out of the tableau positions
            int swapIndex = 28;
            // Only swaps positions, so deck still holds each value 1 to 52 once and the count
            // check afterwards still finds four of each number.
            for (int i = 0; i < 28; i++){
                // getNumber gives the rank 1 to 13 and the threshold is -1 minus the level. The
                // partner search starts one past the previous partner and only moves forward, so
                // no stock position is swapped twice; when it runs past the deck the card stays
                // where it is.
                if (getNumber(deck[i]) < (-1 - Setting.levelSolitaire)){
                    swapIndex = swapIndex + 1;
                    boolean isSearch = true;
                    while (isSearch && swapIndex < deck.length){
                        if (getNumber(deck[swapIndex]) > (-1 - Setting.levelSolitaire)) {
                            int swap = deck[i];
                            deck[i] = deck[swapIndex];
                            deck[swapIndex] = swap;
                            isSearch = false;
                        } else {
                            swapIndex = swapIndex + 1;
                        }
                    }
                }
            }

            // Column i gets i + 1 consecutive deck values, dealt column by column, and only its
            // last card is face up; the 28 tableau cards use deck[0] to deck[27].
            int deckIndex = -1;
            for (int i = 0; i < 7; i++){
                for (int i2 = 0; i2 < i + 1; i2++){
                    deckIndex = deckIndex + 1;
                    int type = 0;
                    int number = deck[deckIndex];

                    boolean view = false;
                    if (i2 == i){
                        view = true;
                    }

                    // A value becomes rank and type by subtracting 13 until at most 13 is left: 40
                    // gives 27, 14 and then 1, so rank 1 of type 3; 13 stays rank 13 of type 0.
                    while (number > 13){
                        number = number - 13;
                        type ++;
                    }

                    cards[i][i2].value(type, number, view);
                }
            }

            // The remaining 24 values fill the stock in order; deck indexes 28 to 33, the first
            // six stock slots, start face up.
            for (int i = 0; i < countAbider; i++){
                deckIndex = deckIndex + 1;
                int type = 0;
                int number = deck[deckIndex];

                boolean view = false;
                if (deckIndex < 34){
                    view = true;
                } else {
                    view = false;
                }


                while (number > 13){
                    number = number - 13;
                    type ++;
                }

                cards[cardAbider][i].value(type, number, view);

            }


        } catch (Exception ex){
            addError("App079", ex);
        }

    }






    /**
     Animates dealing the cards onto the table.
     */
    private void handPlaySolitaire(){



        // The input flag is cleared and the thread counter raised before the thread starts; the
        // thread's finally sets the flag true and raises indexThreadDisc after endAnimation.
        Global.isUseUser = false;
        GlobalCards.indexThreadAdd = GlobalCards.indexThreadAdd + 1;


        Thread threadHandPlay = new Thread(){
            @Override
            public void run() {
                try {

                    // Selection is cleared and rects computed first, because the animation flies
                    // each card to its final rect.
                    rowSelect = -1;
                    colSelect = -1;
                    setRectDrawSolitaire();
                    startAnimation();
                    drawLevel("Draw064");

                    // Deals depth by depth: at depth i every column holding a card there is
                    // animated at once from the stock pile at half speed, then isAnim is cleared
                    // so those cards draw in place. Depth i exists only in columns i to 6, so
                    // rectDraw entries past k stay null.
                    for (int i = 0; i < 13; i++){

                        Rect[] rectDraw = new Rect[7];

                        boolean isAnim = false;

                        int k = -1;
                        for (int a = playCard1; a <= playCard7; a++){
                            if (cards[a][i].num != -1){
                                k = k + 1;
                                rectDraw[k] = cards[a][i].rect;
                                isAnim = true;
                            }
                        }

                        if (isAnim) {
                            moveAnimationCard(rectAbiderSolitaire, rectDraw, rectAbiderSolitaire,
                                    bmpBackCard, speedAnimationsd() / 2);
                            drawLevel("Draw070");
                            ArbGlobal.sleepThread(50L);
                            for (int a = playCard1; a <= playCard7; a++){
                                cards[a][i].isAnim = false;
                            }
                            bmpAnimation.eraseColor(Color.TRANSPARENT);
                            drawLevel("Draw071");
                            ArbGlobal.sleepThread(50L);
                        }

                    }

                    // Face-up stock cards fly out one at a time; hidden stock cards keep isAnim
                    // until the sweep below.
                    for (int i = 0; i < 52; i++){

                        if (!cards[cardAbider][i].isView)
                            continue;

                        Rect[] rectDraw = {cards[cardAbider][i].rect};

                        moveAnimationCard(rectAbiderSolitaire, rectDraw, rectAbiderSolitaire,
                                bmpBackCard, speedAnimationsd() / 2);
                        cards[cardAbider][i].isAnim = false;
                        drawLevel("Draw072");
                        bmpAnimation.eraseColor(Color.TRANSPARENT);
                        drawLevel("Draw073");
                    }


                    // Clears isAnim for every slot, so no card stays hidden after the deal.
                    for (int t = 0; t < countType; t++){
                        for (int i = 0; i < countAbider; i++){
                            cards[t][i].isAnim = false;
                        }
                    }

                    // Shows 3, 2 and 1, skipping 0, then -1 which hides the number; each value is
                    // drawn and held for 200 ms.
                    for (int i = 3; i >= -1; i--){
                        if (i == 0)
                            continue;
                        numAnimation = i;
                        drawLevel("Draw074");
                        ArbGlobal.sleepThread(200L);
                    }
                    drawLevel("Draw075");
                    ArbGlobal.sleepThread(200L);
                    drawLevel("Draw076");

                } catch (Exception ex){
                    addError("App079", ex);
                } finally {
                    endAnimation();
                    Global.isUseUser = true;
                    GlobalCards.indexThreadDisc = GlobalCards.indexThreadDisc + 1;
                }

            }
        };

        threadHandPlay.start();

    }



    /**
     Draws a bitmap into the given rect.
     */
    private void drawCardSolitaire(Canvas canvas, Bitmap bitmap, Rect rect){

        // A failed draw is logged as App077 instead of aborting the frame.
        try {

            drawBitmap(canvas, bitmap, rect);

        } catch (Exception ex){
            addError("App077", ex);
        }

    }

    /**
     Draws the face of a card that is being dragged.
     */
    private boolean drawCardSolitaireMove(Canvas canvas, ArbClassGame.SolitaireCard card, Rect rect){

        try {

            // Draws only cards marked isMove; the table drawing skips those, so a dragged card
            // appears only under the finger. Returns true only when both a bitmap and a rect
            // exist.
            if (card.isMove &&card.check()){
                // convertNumber(num - 1) picks the bitmap column: rank 1 gives 12, rank 2 gives 0
                // and rank 13 gives 11.
                if (bmpCards[card.type][convertNumber(card.num - 1)] != null &&
                        rect != null){
                    drawBitmap(canvas, bmpCards[card.type][convertNumber(card.num - 1)], rect);
                    return true;
                }
            } else {
                return false;
            }

        } catch (Exception ex){
            addError("App077", ex);
        }

        return false;
    }

    /**
     Draws the face of a card that is not being dragged.
     */
    private boolean drawCardSolitaire(Canvas canvas, ArbClassGame.SolitaireCard card, Rect rect){

        try {

            // Counterpart for cards not being dragged; it draws at the rect passed in, which for
            // foundations is the pile's shared slot-0 rect.
            if (!card.isMove && card.check()){
                if (bmpCards[card.type][convertNumber(card.num - 1)] != null &&
                        rect != null){
                    drawBitmap(canvas, bmpCards[card.type][convertNumber(card.num - 1)], rect);
                    return true;
                }
            } else {
                return false;
            }

        } catch (Exception ex){
            addError("App076", ex);
        }

        return false;
    }

    /**
     Draws the face of a card, with a highlight when selected and shifted when shaking.
     */
    private boolean drawCardSolitaire(Canvas canvas, ArbClassGame.SolitaireCard card, boolean isLight, int error){

        // erro collects step markers plus the card's num and type and is sent with the App125
        // report if anything throws.
        String erro = "";

        try {

            // Uses the card's own rect, so a layout pass must have run; a missing bitmap or rect
            // returns false without drawing.
            if (!card.isMove && card.check()){

                if (card.type != -1){

                    int num = card.num;
                    int type = card.type;

                    erro += "\n00";
                    erro += "\nnum:" + num;
                    erro += "\ntype:" + type;

                    erro += "\n01";

                    if (bmpCards[type][convertNumber(num - 1)] != null &&
                            card.rect != null) {

                        erro += "\n02";

                        // The glow bitmap is drawn first and larger by width or height divided by
                        // spaceRandom on each side, so the card drawn over it leaves a rim; a
                        // 100-pixel card with spaceRandom 10 gets a 10-pixel rim.
                        if (isLight){
                            Rect rectLight = new Rect(card.rect);
                            rectLight.left = rectLight.left - card.rect.width() / spaceRandom;
                            rectLight.right = rectLight.right + card.rect.width() / spaceRandom;
                            rectLight.top = rectLight.top - card.rect.height() / spaceRandom;
                            rectLight.bottom = rectLight.bottom + card.rect.height() / spaceRandom;
                            drawBitmap(canvas, bmpLight, rectLight);
                        }

                        erro += "\n03";

                        // A positive error draws the card nudged by a card dimension over
                        // spaceRandom: 1 to the left, 2 downward, 3 upward; the gray overlay on
                        // top still marks a selected card. Values 0 and -1 draw it unshifted.
                        if (error > 0){

                            erro += "\n04";

                            Rect rectError = new Rect(card.rect);

                            switch (error){
                                case 0:
                                    rectError.left += card.rect.width() / spaceRandom;
                                    rectError.right += card.rect.width() / spaceRandom;
                                    break;
                                case 1:
                                    rectError.left -= card.rect.width() / spaceRandom;
                                    rectError.right -= card.rect.width() / spaceRandom;
                                    break;
                                case 2:
                                    rectError.top += card.rect.height() / spaceRandom;
                                    rectError.bottom += card.rect.height() / spaceRandom;
                                    break;
                                case 3:
                                    rectError.top -= card.rect.height() / spaceRandom;
                                    rectError.bottom -= card.rect.height() / spaceRandom;
                                    break;
                            }

                            drawBitmap(canvas, bmpCards[type][convertNumber(num - 1)], rectError);

                            if (isLight){
                                drawBitmap(canvas, bmpBackGray, rectError);
                            }

                        } else {

                            erro += "\n05";
                            erro += "\ntype2:" + type;

                            drawBitmap(canvas, bmpCards[type][convertNumber(num - 1)], card.rect);

                            erro += "\n06";

                            if (isLight){
                                drawBitmap(canvas, bmpBackGray, card.rect);
                            }
                        }
                        return true;
                    }
                }
            }

        } catch (Exception ex){
            Global.addError("App125", ex, erro);
        }

        return false;
    }

    /**
     * Chooses the layout by orientation; each version clears isReloadRect only when it completes
     * without an exception.
     */
    private void setRectDrawSolitaire(){
        if (Global.isHorizontal(rectMain)){
            setRectDrawSolitaireHorizontal();
        } else {
            setRectDrawSolitaireVertical();
        }
    }

    /**
     Computes the card rects for the horizontal layout.
     */
    private void setRectDrawSolitaireHorizontal(){
        try {

            // Foundations form a column at the left, a third of a card in, each one card height
            // plus half a gap below the previous. Example with 100 x 100 cards and distanceHeight
            // 20: tops at 20, 130, 240 and 350 below rectMain.top.
            float indexStart = widthCard / 3;
            float indexHigh = rectMain.top + distanceHeight;
            for (int t = typeCard1; t <= typeCard4; t++) {
                cards[t][0].rect = new Rect((int) indexStart, (int) indexHigh,
                        (int) indexStart + widthCard, (int) indexHigh + heightCard);
                indexHigh = indexHigh + (distanceHeight / 2) + heightCard;

                for (int i = 1; i < 13; i++){
                    // All 13 slots share the slot-0 Rect object, so a whole pile is drawn and
                    // hit-tested at one spot, and changing one slot's rect changes them all.
                    cards[t][i].rect = cards[t][0].rect;
                }

            }

            // The strip below the last foundation, trimmed by a sixth of its height, is split in
            // half: time in the upper half, level in the lower.
            rectTime = new Rect(cards[typeCard4][0].rect);
            rectTime.top = rectTime.bottom;
            rectTime.bottom = rectMain.bottom;
            inflateRect(rectTime, 0, - (rectTime.height() / 6));

            rectLevel = new Rect(rectTime);
            rectLevel.top = rectLevel.top + rectLevel.height() / 2;
            rectTime.bottom = rectTime.bottom - rectTime.height() / 2;

            // Tableau cards step down by spanVertical before each card and by two more after a
            // face-up one, so face-down cards show one half-gap and face-up cards three. Example,
            // spanVertical 10 with two face-down cards then a face-up one: tops at 20, 30 and 40
            // below rectMain.top, and a next card would sit at 70.
            float spanVertical = distanceHeight / 2.0F;
            indexHigh = rectMain.top + spanVertical;
            indexStart = indexStart + widthCard + (widthCard / 3);

            for (int t = playCard1; t <= playCard7; t++){
                float indexCardHigh = indexHigh;
                for (int i = 0; i < countAbider; i++) {

                    // Empty slots take no space and keep whatever rect they had.
                    if (cards[t][i].num == -1){
                        continue;
                    }
                    indexCardHigh += spanVertical;
                    cards[t][i].rect = new Rect((int) indexStart, (int) indexCardHigh,
                            (int) indexStart + widthCard, (int) indexCardHigh + heightCard);

                    if (cards[t][i].isView){
                        indexCardHigh += (spanVertical * 2);
                    }

                }
                // Columns are one card width plus distanceWidth apart; with the example sizes they
                // start at x 166, 276 and so on.
                indexStart = indexStart + distanceWidth + widthCard;
            }

            indexHigh = rectMain.top + spanVertical;
            // Face-up stock cards form a column right of the tableau, each five half-gaps below
            // the previous one; hidden stock cards get no new rect.
            indexStart = indexStart + (widthCard / 3);

            for (int s = 0; s < countAbider; s++){

                if (!cards[cardAbider][s].isView){
                    continue;
                }

                cards[cardAbider][s].rect = new Rect((int) indexStart, (int) indexHigh,
                        (int) indexStart + widthCard, (int) indexHigh + heightCard);

                if (cards[cardAbider][s].isView){
                    indexHigh = indexHigh + (spanVertical * 5);
                }

            }

            // The stock pile sits at the bottom of that column, one card height plus a gap above
            // rectMain's bottom.
            indexHigh = rectMain.top + (rectMain.height() - (heightCard + distanceHeight));
            rectAbiderSolitaire = new Rect((int) indexStart, (int) indexHigh,
                    (int) indexStart + widthCard, (int) indexHigh + heightCard);


            // The auto-complete button is three cards wide, centred on half of rectMain's width,
            // with its top half a card below the stock pile's top; in the example it spans x 400
            // to 700 and y 450 to 500.
            indexStart = (int) (rectMain.width() / 2 - (widthCard * 1.5));
            indexHigh = rectAbiderSolitaire.top + (heightCard / 2);

            rectAutoComplete = new Rect((int) indexStart, (int) indexHigh,
                    (int) indexStart + (widthCard * 3), (int) indexHigh + (heightCard / 2));

            isReloadRect = false;

        } catch (Exception ex){
            addError("App074", ex);
        }
    }

    /**
     Computes the card rects for the vertical layout.
     */
    private void setRectDrawSolitaireVertical(){
        try {

            // Portrait puts the foundations in a row across the top, one card width plus
            // distanceWidth apart.
            float indexStart = distanceWidth;
            float indexHigh = rectMain.top + distanceHeight;
            for (int t = typeCard1; t <= typeCard4; t++) {
                cards[t][0].rect = new Rect((int) indexStart, (int) indexHigh,
                        (int) indexStart + widthCard, (int) indexHigh + heightCard);
                indexStart = indexStart + distanceWidth + widthCard;

                for (int i = 1; i < 13; i++){
                    cards[t][i].rect = cards[t][0].rect;
                }

            }

            // Level and time share a box at the right end of the foundation row, a third of a card
            // high; after trimming, level takes the upper half and time the lower.
            rectLevel = new Rect(cards[typeCard4][0].rect);
            rectLevel.bottom = rectLevel.top + rectLevel.height() / 3;
            rectLevel.right = rectMain.right - (int) distanceWidth;
            rectLevel.left = rectMain.right - widthCard;
            inflateRect(rectLevel, 0, - (rectLevel.height() / 6));

            rectTime = new Rect(rectLevel);
            rectTime.top = rectTime.top + rectTime.height() / 2;
            rectLevel.bottom = rectLevel.bottom - rectLevel.height() / 2;

            float spanVertical = distanceHeight / 2.0F;
            // The tableau starts below the foundation row, one card height plus distanceHeight and
            // a half-gap from the top, and stacks cards with the same steps as landscape.
            indexHigh = rectMain.top + spanVertical + heightCard + distanceHeight;
            indexStart = distanceWidth;

            for (int t = playCard1; t <= playCard7; t++){
                float indexCardHigh = indexHigh;
                for (int i = 0; i < countAbider; i++) {

                    if (cards[t][i].num == -1){
                        continue;
                    }
                    indexCardHigh += spanVertical;
                    cards[t][i].rect = new Rect((int) indexStart, (int) indexCardHigh,
                            (int) indexStart + widthCard, (int) indexCardHigh + heightCard);

                    if (cards[t][i].isView){
                        indexCardHigh += (spanVertical * 2);
                    }

                }
                indexStart = indexStart + distanceWidth + widthCard;
            }

            // Face-up stock cards run left to right along the bottom, each starting widthCard /
            // 1.5 after the previous one, 60 pixels for a 90-pixel card.
            indexHigh = rectMain.bottom - heightCard - distanceHeight;
            indexStart = distanceWidth;

            for (int s = 0; s < countAbider; s++){

                if (!cards[cardAbider][s].isView){
                    continue;
                }

                cards[cardAbider][s].rect = new Rect((int) indexStart, (int) indexHigh,
                        (int) indexStart + widthCard, (int) indexHigh + heightCard);

                if (cards[cardAbider][s].isView){
                    indexStart = (float) (indexStart + (widthCard / 1.5));
                }

            }

            // The stock pile takes the bottom-right corner, and the auto-complete button sits half
            // a card above the bottom row.
            indexStart = rectMain.right - distanceWidth - widthCard;
            rectAbiderSolitaire = new Rect((int) indexStart, (int) indexHigh,
                    (int) indexStart + widthCard, (int) indexHigh + heightCard);


            indexStart = (int) (rectMain.width() / 2 - (widthCard * 1.5));
            indexHigh = rectAbiderSolitaire.top - (heightCard / 2);

            rectAutoComplete = new Rect((int) indexStart, (int) indexHigh,
                    (int) indexStart + (widthCard * 3), (int) indexHigh + (heightCard / 2));

            isReloadRect = false;

        } catch (Exception ex){
            addError("App074", ex);
        }
    }

    /**
     Returns false while the touch is still close to where it went down.
     */
    private boolean checkCardDownMoveSolitaire(int touchX, int touchY){
        // Returns false, meaning no drag yet, when the down point equals the touch shifted by
        // offsets 0 to spaceDown - 1 in the combinations tested below; otherwise true. Example,
        // spaceDown 16 and down at (100, 100): a touch at (90, 95) matches offsets 10 and 5 and
        // returns false, while a touch at (120, 100) is 20 away and returns true.
        try {
            int downXTemp = (int) downX;
            int downYTemp = (int) downY;

            // Coordinates are cut to int, so movement under one pixel counts as none.
            if (downXTemp == touchX && downYTemp == touchY){
                return false;
            }

            for (int x = 0; x < spaceDown; x++){
                for (int y = 0; y < spaceDown; y++){
                    if (downXTemp == touchX + x && downYTemp == touchY){
                        return false;
                    }
                    if (downXTemp == touchX + x && downYTemp == touchY + y){
                        return false;
                    }
                    if (downXTemp == touchX - x && downYTemp == touchY){
                        return false;
                    }
                    if (downXTemp == touchX - x && downYTemp == touchY - y){
                        return false;
                    }
                    if (downXTemp == touchX && downYTemp == touchY + y){
                        return false;
                    }
                    if (downXTemp == touchX + x && downYTemp == touchY + y){
                        return false;
                    }
                    if (downXTemp == touchX && downYTemp == touchY - y){
                        return false;
                    }
                    if (downXTemp == touchX + x && downYTemp == touchY - y){
                        return false;
                    }
                }
            }

        } catch (Exception ex){
            // An exception falls through to true, which starts the drag.
            addError("App073", ex);
        }
        return true;
    }

    /**
     Draws the cards that are being dragged.
     */
    private void drawMoveCardSolitaire(Canvas canvas){

        // Draws only during a drag, when the source and the finger position are all set.
        if (moveType == -1){
            return;
        }

        if (moveIndex == -1){
            return;
        }

        if (moveX == -1){
            return;
        }

        if (moveY == -1){
            return;
        }


        try {

            // The run hangs from the finger: the first card is centred on it one half-gap lower,
            // and each further card sits three half-gaps lower, the same steps as face-up tableau
            // cards.
            float indexHigh = moveY - (heightCard / 2);
            float indexwidth = moveX - (widthCard / 2);
            float spanVertical = distanceHeight / 2;

            // Walks from the dragged slot to the end of the row drawing cards marked isMove; a
            // stock drag marks only one card.
            for (int i = moveIndex; i < 52; i++) {

                if (moveType == -1){
                    continue;
                }

                ArbClassGame.SolitaireCard card = cards[moveType][i];
                if (card.isMove && card.check() && card.isView){
                    indexHigh = indexHigh + spanVertical;
                    Rect rectMove = new Rect((int) indexwidth, (int) indexHigh,
                            (int) indexwidth + widthCard, (int) indexHigh + heightCard);

                    drawCardSolitaireMove(canvas, card, rectMove);
                    indexHigh = indexHigh + (spanVertical * 2);
                }
            }

        } catch (Exception ex){
            addError("App071", ex);
        }

    }

    /**
     Draws the table and all cards on it.
     */
    private void drawAllCardSolitaire(Canvas canvas){
        try {

            // Paints back to front: background, foundations, tableau, stock, pile back and
            // auto-complete button, so later layers cover earlier ones.
            drawBitmap(canvas, bmpBackground, rectMain);

            // Each foundation draws its cards in rank order on the shared rect, so the highest
            // rank ends on top; an empty pile draws the bmpNull placeholder once, at slot 0.
            for (int t = typeCard1; t <= typeCard4; t++){
                for (int i = 0; i < 13; i++) {

                    if (cards[t][i].isAnim){
                        continue;
                    }

                    if (cards[t][i].check()){
                        drawCardSolitaire(canvas, cards[t][i], cards[t][0].rect);
                    } else {
                        if (i == 0){
                            drawCardSolitaire(canvas, bmpNull, cards[t][i].rect);
                        }
                    }
                }
            }

            for (int t = playCard1; t <= playCard7; t++){

                // pSelect and error are set per column, not per card: once the selected card is
                // reached pSelect stays true, so the whole run below the selection is highlighted,
                // and a shake value likewise carries down the column.
                boolean pSelect = false;
                int error = -1;

                for (int i = 0; i < countAbider; i++) {

                    if (cards[t][i].isAnim){
                        continue;
                    }

                    if (cards[t][i].num != -1){
                        if (cards[t][i].isView){

                            if (rowSelect == t && colSelect == i){
                                pSelect = true;
                            }

                            if (cards[t][i].error != -1){
                                error = cards[t][i].error;
                            }

                            drawCardSolitaire(canvas, cards[t][i], pSelect, error);
                        } else {
                            // Face-down cards draw the back bitmap at their own rect.
                            drawCardSolitaire(canvas, bmpBackCard, cards[t][i].rect);
                        }
                    }

                }
            }

            // Stock cards reset highlight and shake for each card, so only the selected stock card
            // itself is highlighted.
            for (int i = 0; i < 52; i++){
                if (cards[cardAbider][i].isView && !cards[cardAbider][i].isAnim){
                    boolean pSelect = false;
                    int error = -1;

                    if (rowSelect == cardAbider && colSelect == i){
                        pSelect = true;
                    }
                    if (cards[cardAbider][i].error != -1){
                        error = cards[cardAbider][i].error;
                    }
                    drawCardSolitaire(canvas, cards[cardAbider][i], pSelect, error);
                }
            }

            if (isViewAbider){
                drawCardSolitaire(canvas, bmpBackCard, rectAbiderSolitaire);
            }

            if (isAutoComplete){
                drawCardSolitaire(canvas, bmpAutoComplete, rectAutoComplete);
            }


        } catch (Exception ex){
            addError("App082", ex);
        }
    }

    /**
     Draws the countdown number and the animation layer.
     */
    private void drawAnimationSolitaire(Canvas canvas){

        try {

            // The countdown digit is drawn in a box two cards wide and high, centred on half of
            // rectMain's width and height.
            if (numAnimation != -1){
                int left = (rectMain.width() / 2) - widthCard;
                int top = (rectMain.height() / 2) - heightCard;
                Rect rect = new Rect(left, top, left + widthCard * 2, top + heightCard * 2);
                drawText(canvas, rect, Integer.toString(numAnimation), 1);
            }

            if (isAnimation){
                drawBitmap(canvas, bmpAnimation, rectMain);
            }

        } catch (Exception ex){
            addError("App069", ex);
        }

    }

    /**
     Shows the next group of stock cards, or all of them when few are left.
     */
    private void clickCardAbiderSolitaire(){
        // Global.isUseUser stays false until the finally has queued a redraw.
        Global.isUseUser = false;

        try {

            rowSelect = -1;
            colSelect = -1;

            int lastHide = 0;
            int lastShow = -1;
            int count = 0;

            // lastShow ends as the last face-up stock slot and lastHide as the last face-down one;
            // they stay -1 and 0 when there is none, so with no card shown paging starts at slot 0.
            for (int s = 0; s < 52; s++){
                if (cards[cardAbider][s].check()){
                    count = count + 1;
                    if (cards[cardAbider][s].isView) {
                        lastShow = s;
                    } else {
                        lastHide = s;
                    }
                }
            }

            // With more than showAbider + 1 cards, every card is hidden and the group after the
            // last shown one is turned up. Example, 24 cards with slots 0 to 5 showing and
            // showAbider 6: lastShow 5 and lastHide 23, so slots 6 to 11 are shown; when 18 to 23
            // are showing, lastHide 17 is below showStart 24, so the row is compacted and slots 0
            // to 5 show again.
            if (count > showAbider + 1){

                for (int s = 0; s < 52; s++){
                    if (cards[cardAbider][s].check()){
                        cards[cardAbider][s].isView = false;
                    }
                }

                int showStart = lastShow + 1;
                if (lastHide >= showStart && showStart > 0) {
                    // Caps the group at showAbider cards; a shorter hidden tail ends the group
                    // early.
                    if (lastHide - showStart >= showAbider) {
                        lastHide = showStart + showAbider - 1;
                    }

                    for (int s = showStart; s <= lastHide; s++){
                        if (cards[cardAbider][s].check()){
                            cards[cardAbider][s].isView = true;
                        }
                    }
                } else {
                    orderAbiderSolitaire();

                    for (int s = 0; s <= showAbider - 1; s++){
                        if (cards[cardAbider][s].check()){
                            cards[cardAbider][s].isView = true;
                        }
                    }
                }

                isViewAbider = true;

            } else {

                // Few cards left: all are shown at once and the pile disappears, which also stops
                // touches on it because onDownEvent checks isViewAbider.
                for (int s = 0; s < 52; s++){
                    if (cards[cardAbider][s].check()){
                        cards[cardAbider][s].isView = true;
                    }
                }

                isViewAbider = false;

            }

            // Positions changed, so the next draw rebuilds the rects.
            isReloadRect = true;

        } catch (Exception ex){
            addError("App067", ex);
        } finally {
            drawLevelThread("Draw095");
            Global.isUseUser = true;
        }

    }

    /**
     * Hit test for an occupied card with a laid-out rect; edges are exclusive, so a touch exactly
     * on a border misses.
     */
    private boolean checkRectSolitaire(ArbClassGame.SolitaireCard card, float touchX, float touchY){

        try {

            if (card.check() &&
                    card.rect != null &&
                    card.rect.left < touchX && card.rect.right > touchX &&
                    card.rect.top < touchY && card.rect.bottom > touchY){
                return true;
            }


        } catch (Exception ex){
            addError("App067", ex);
        }

        return false;
    }

    /**
     Checks the touch against a card rect, even when the slot is empty.
     */
    private boolean checkRectSolitaireHide(ArbClassGame.SolitaireCard card, float touchX, float touchY){

        try {

            // Does not require a card in the slot, so empty piles can be drop targets; only a null
            // rect fails.
            if (card.rect == null){
                return false;
            }

            if (card.rect.left < touchX && card.rect.right > touchX &&
                    card.rect.top < touchY && card.rect.bottom > touchY){
                return true;
            }


        } catch (Exception ex){
            addError("App067", ex);
        }

        return false;
    }

    /**
     Moves a card onto a matching foundation pile.
     */
    private boolean moveCardListSolitaire(int type, int index){

        try {

            // Tap rule for foundations: an ace goes to the first empty pile in row order 7 to 10.
            if (cards[type][index].num == 1){
                for (int t = typeCard1; t <= typeCard4; t++){
                    if (!cards[t][0].check()){
                        cards[t][0].num = cards[type][index].num;
                        cards[t][0].type = cards[type][index].type;
                        cards[t][0].isView = true;

                        cards[type][index].clear();
                        return true;
                    }
                }
            } else {

                // Otherwise num is the target slot, one below the rank: a rank-5 card needs a pile
                // whose slot 3 holds a rank 4 of the same type and whose slot 4 is empty.
                int num = cards[type][index].num - 1;

                for (int t = typeCard1; t <= typeCard4; t++){
                    if (cards[t][num - 1].check()
                            && cards[t][num - 1].type == cards[type][index].type){

                        // Only the last card of a tableau column may go up: either index is
                        // countAbider - 1, the last slot, or the next slot is empty. Stock cards
                        // always qualify.
                        boolean isMovable = false;

                        if (type == cardAbider){
                            isMovable = true;
                        }
                        if (index == countAbider - 1
                                || !cards[type][index + 1].check()){
                            isMovable = true;
                        }

                        if (isMovable && !cards[t][num].check()){

                            // The card is copied into the pile and its source cell cleared;
                            // uncovering the card above it in a column is left to the caller.
                            cards[t][num].num = cards[type][index].num;
                            cards[t][num].type = cards[type][index].type;
                            cards[t][num].isView = true;

                            cards[type][index].clear();
                            return true;
                        }
                    }

                }
            }

        } catch (Exception ex){
            addError("App067", ex);
        }

        return false;
    }

    /**
     Moves a dragged card onto the given foundation pile.
     */
    private boolean moveCardListTouchSolitaire(int type, int index,
                                               int typePos, int indexPos){

        // error holds step markers printed before the App066 report if the move throws.
        String error = null;

        try {

            error = "00_01";
            ArbClassGame.SolitaireCard card = cards[type][index];

            // Drop rule: only the touched pile is tried, and an ace needs it empty.
            if (card.num == 1){

                error = "00_01_02";
                if (!cards[typePos][0].check()) {

                    error = "00_01_02_03";
                    cards[typePos][0].num = card.num;
                    cards[typePos][0].type = card.type;
                    cards[typePos][0].isView = true;

                    cards[type][index].clear();
                    return true;
                }
            } else {

                error = "00_01_04";
                // num is the target slot; a value of 0 or less cannot index a pile and is refused.
                // The slot below must hold the rank one lower of the same type, so a rank-3 card
                // dropped on a pile whose slot 1 is a rank 2 of that type lands in slot 2.
                int num = card.num - 1;
                if (num <= 0){
                    return false;
                }

                if (cards[typePos][num - 1].check()
                        && cards[typePos][num - 1].type == card.type){

                    error = "00_01_04_05";
                    boolean isMovable = false;

                    if (type == cardAbider){
                        isMovable = true;
                    }
                    if (index == countAbider - 1
                            || !cards[type][index + 1].check()){
                        isMovable = true;
                    }

                    if (isMovable){

                        error = "00_01_04_05" + "_06";

                        cards[typePos][num].num = card.num;
                        cards[typePos][num].type = card.type;
                        cards[typePos][num].isView = true;

                        cards[type][index].clear();
                        return true;
                    }
                }
            }

        }catch (Exception ex){
            Global.addMes(error);
            addError("App066", ex);
        }

        return false;
    }

    /**
     Moves a stock card, or the visible tableau cards from the index down, to a new position.
     */
    private void moveCardSolitaire(int typePos, int indexPos,
                                   int type, int index){

        try {

            // A stock card moves alone: its number, type and face-up flag are copied to the target
            // cell and the source cleared.
            if (type == cardAbider){

                cards[typePos][indexPos].num
                        = cards[type][index].num;
                cards[typePos][indexPos].type
                        = cards[type][index].type;
                cards[typePos][indexPos].isView
                        = cards[type][index].isView;
                cards[type][index].clear();

            } else {

                // From a column, every occupied face-up card from index to the end goes to
                // consecutive target slots starting at indexPos, keeping their order. Example:
                // face-up 9, 8 and 7 in slots 3 to 5, moved to slot 4 of another column, land in
                // slots 4, 5 and 6. Target and source rows must differ, or copies would overwrite
                // cards still to be read.
                for (int i = index; i < countAbider; i++){

                    if (!cards[type][i].check() ||
                            !cards[type][i].isView){
                        continue;
                    }

                    cards[typePos][indexPos].num
                            = cards[type][i].num;
                    cards[typePos][indexPos].type
                            = cards[type][i].type;
                    cards[typePos][indexPos].isView
                            = cards[type][i].isView;
                    cards[type][i].clear();

                    indexPos = indexPos + 1;

                }
            }


        } catch (Exception ex){
            addError("App065", ex);
        }

    }




    /**
     Marks the cards being dragged as moving, after clearing all other marks.
     */
    private void checkMoveCardSolitaire(int type, int index, boolean set){

        // Does nothing without a source; otherwise first clears isMove on every card, so a stale
        // mark never hides a card.
        if (type == -1){
            return;
        }

        try {

            for (int t = 0; t < countType; t++){
                for (int i = 0; i < 52; i++){
                    cards[t][i].isMove = false;
                }
            }

            // A stock drag marks one card; any other drag marks every occupied face-up card from
            // index on, the same cards moveCardSolitaire would move. Called with set false on
            // release, it only clears the marks.
            if (type == cardAbider){
                cards[type][index].isMove = set;
            } else {
                for (int i = index; i < countAbider; i++){
                    if (cards[type][i].check() &&
                            cards[type][i].isView){
                        cards[type][i].isMove = set;
                    }
                }
            }

        } catch (Exception ex){
            addError("App107", ex);
        }

    }

    /**
     Turns the last card of a tableau column face up when none of its cards is face up.
     */
    private void correctCardViewSolitaire(){

        try {

            // Per column, notes whether any occupied card is face up and which slot is the last
            // occupied one; a column with cards but none face up gets its last card turned over.
            // For an empty column maxIndex stays 0 and only the empty slot's flag is set, which
            // drawing and hit tests ignore because they first require a card.
            for (int t = playCard1; t <= playCard7; t++){

                boolean isView = false;
                int maxIndex = 0;

                for (int i = 0; i < countAbider; i++){

                    if (cards[t][i].check()){

                        if (cards[t][i].isView){
                            isView = true;
                        }

                        maxIndex = i;
                    }


                }

                if (!isView){
                    cards[t][maxIndex].isView = true;
                }

            }

        } catch (Exception ex){
            addError("App063", ex);
        }

    }

    /**
     Moves a card onto the first matching tableau column.
     */
    private boolean moveCardPlaySolitaire(int type, int index){

        try {

            // Tap rule for columns: a king goes to the first column whose slot 0 is empty.
            if (cards[type][index].num == 13){

                for (int t = playCard1; t <= playCard7; t++){
                    if (!cards[t][0].check()){
                        moveCardSolitaire(t, 0, type, index);
                        return true;
                    }
                }

            } else {

                for (int t = playCard1; t <= playCard7; t++){

                    // isView here means the last face-up card has not been found yet: scanning
                    // from the bottom slot, only the first occupied face-up card is compared and
                    // the rest of the column is skipped.
                    boolean isView = true;

                    for (int i = countAbider - 1; i >= 0; i--){

                        if (!isView ||
                                !cards[t][i].check() ||
                                !cards[t][i].isView){
                            continue;
                        }
                        isView = false;

                        // That card must be one rank higher and of the other type parity; a rank-6
                        // of type 0 goes under a rank-7 of type 1 or 3, into the slot after it.
                        if (cards[t][i].num - 1 == cards[type][index].num &&
                                checkTypeSolitaire(cards[t][i].type, cards[type][index].type)){
                            moveCardSolitaire(t, i + 1, type, index);
                            return true;
                        }
                    }
                }
            }

        } catch (Exception ex){
            addError("App062", ex);
        }

        return false;
    }

    /**
     Moves a dragged card onto the given tableau column.
     */
    private boolean moveCardPlaySolitaireTouch(int type, int index,
                                               int typePos, int indexPos){

        String error = null;

        try {

            error = "00_01";
            ArbClassGame.SolitaireCard card = cards[type][index];
            // A king needs the drop to land on an empty column, which the empty-pile hit test
            // reports as slot 0.
            if (card.num == 13){

                error = "00_01_02";
                if (indexPos == 0){

                    if (!cards[typePos][0].check()){

                        error = "00_01_02_03";

                        moveCardSolitaire(typePos, 0, type, index);
                        return true;
                    }
                }
            } else {

                error = "00_01_04";

                // Only the last card of the column takes the dragged cards; a covered card would
                // have the cards below it overwritten.
                if (cards[typePos][indexPos].num - 1 == card.num
                        && !cards[typePos][indexPos + 1].check()){

                    error = "00_01_04_05";

                    // Types must differ in parity; the run then starts in the slot after the
                    // target card.
                    if (checkTypeSolitaire(cards[typePos][indexPos].type,
                            card.type)) {

                        error = "00_01_04_05" + "_06";

                        moveCardSolitaire(typePos, indexPos + 1, type, index);
                        return true;
                    }
                }
            }

        }catch (Exception ex){
            Global.addMes(error);
            addError("App061", ex);
        }

        return false;
    }




    /**
     Tries a foundation pile first, then a tableau column.
     */
    private boolean moveSmartCardSolitaire(int type, int index){

        // A card that fits a foundation goes there even when a column would also take it.
        if (moveCardListSolitaire(type, index)){
            return true;
        }

        return moveCardPlaySolitaire(type, index);
    }










    /**
     Finds the visible card under the touch, and the empty pile under it.
     */
    private boolean checkCardViewSolitaire(float touchX, float touchY, boolean isClick){

        // Resets all four results, so a miss leaves -1 in each.
        posType = -1;
        posIndex = -1;
        posTypeView = -1;
        posIndexView = -1;

        try {

            // Scans every row and slot; each match overwrites the last, so the winner is the last
            // in row-then-slot order. In a column that is the lowest overlapping card, the one
            // drawn on top; on a foundation it is the highest rank, since all its slots share one
            // rect. Face-down cards are never hit.
            for (int a = 0; a < countType; a++){
                for (int s = 0; s < 52; s++){

                    if (!cards[a][s].check()){
                        continue;
                    }

                    if (!cards[a][s].isView){
                        continue;
                    }

                    if (checkRectSolitaire(cards[a][s], touchX, touchY)){
                        posType = a;
                        posIndex = s;

                         // Only a touch down selects; the release hit test passes false and leaves
                         // the selection alone.
                         if (isClick) {
                             rowSelect = a;
                             colSelect = s;
                         }
                    }
                }
            }

            // Any row whose slot 0 is empty and whose slot-0 rect holds the point is reported
            // through posTypeView; the release handler accepts only foundation and tableau rows
            // from it.
            for (int s = 0; s < countType; s++){

                if (cards[s][0].check()){
                    continue;
                }

                if (checkRectSolitaireHide(cards[s][0], touchX, touchY)){
                    posTypeView = s;
                    posIndexView = 0;
                }

            }

            // True only for a face-up card; an empty-pile hit on its own returns false.
            if (posType != -1){
                return true;
            }


        } catch (Exception ex){
            addError("App060", ex);
        }

        return false;

    }


    /**
     Saves the current layout into the undo buffer.
     */
    private void addHeapedSolitaire(){

        try {

            // Advances to the next ring slot before writing, so indexHeaped always names the
            // newest snapshot; from 9 it wraps to 0.
            indexHeaped = indexHeaped + 1;

            if (indexHeaped < 0 || indexHeaped >= countHeaped){
                indexHeaped = 0;
            }

            for (int a = 0; a < countType; a++) {
                // Only the first countAbider slots of each row are kept; tableau columns use at
                // most 19 slots (6 face down, king to ace), foundations 13 and the stock 24.
                for (int b = 0; b < countAbider; b++) {

                    cardsHeaped[a][b][indexHeaped].num = cards[a][b].num;
                    cardsHeaped[a][b][indexHeaped].type = cards[a][b].type;
                    cardsHeaped[a][b][indexHeaped].isView = cards[a][b].isView;
                    cardsHeaped[a][b][indexHeaped].isMove = cards[a][b].isMove;

                    // Snapshot rects are created once and then overwritten field by field, so a
                    // snapshot never shares a Rect with the live cards; a null live rect leaves
                    // the old values.
                    if (cardsHeaped[a][b][indexHeaped].rect == null){
                        cardsHeaped[a][b][indexHeaped].rect = new Rect();
                    }

                    if (cards[a][b].rect != null){
                        cardsHeaped[a][b][indexHeaped].rect.left = cards[a][b].rect.left;
                        cardsHeaped[a][b][indexHeaped].rect.top = cards[a][b].rect.top;
                        cardsHeaped[a][b][indexHeaped].rect.right = cards[a][b].rect.right;
                        cardsHeaped[a][b][indexHeaped].rect.bottom = cards[a][b].rect.bottom;
                    }

                }
            }

        } catch (Exception ex){
            addError("App059", ex);
        }

    }

    /**
     Checks that all 52 cards are present.
     */
    private boolean isCorrectCardSolitaire(){

        int count = 0;

        // A cell counts when both num and type are set; the sum over the first countAbider slots
        // of every row must be exactly 52, so a move that copied a card without clearing its
        // source (53) or lost one (51) fails.
        for (int a = 0; a < countType; a++) {
            for (int b = 0; b < countAbider; b++) {


                try {

                    if (cards[a][b].num != -1 && cards[a][b].type != -1){
                        count = count + 1;
                    }

                }catch (Exception ex){
                    addError("App057", ex);
                    return false;
                }
            }
        }

        if (count == 52){
            return true;
        } else {
            return false;
        }

    }

    /**
     Restores the previous layout from the undo buffer.
     */
    private void loadHeapedSolitaire(){

        try {

            // Restores the last saved snapshot over the current cards, then steps the ring index
            // back one, wrapping from 0 to countHeaped - 1.
            for (int a = 0; a < countType; a++) {
                for (int b = 0; b < countAbider; b++) {

                    cards[a][b].num = cardsHeaped[a][b][indexHeaped].num;
                    cards[a][b].type = cardsHeaped[a][b][indexHeaped].type;
                    cards[a][b].isView = cardsHeaped[a][b][indexHeaped].isView;
                    cards[a][b].isMove = cardsHeaped[a][b][indexHeaped].isMove;

                    // Each restored card gets its own Rect copy, so foundation slots stop sharing
                    // one object until the next layout pass.
                    cards[a][b].rect
                            = new Rect(cardsHeaped[a][b][indexHeaped].rect);

                }
            }

            indexHeaped = indexHeaped - 1;

            if (indexHeaped < 0){
                indexHeaped = countHeaped - 1;
            }

        } catch (Exception ex){
            addError("App057", ex);
        }

    }



    /**
     * Plays the error sound, then, while no touch is down (downX is -1), writes a random shake
     * value 0 to 3 into the card countError times with no pause, and always ends at -1, no shake;
     * only values 1 to 3 shift the drawn card.
     */
    private void errorSmartCardSolitaire(int type, int index){

        try {
            soundErrorCard();
            for (int i = 0; i < countError; i++){
                if (downX == -1){
                    cards[type][index].error = random.nextInt(4);
                }
            }
            cards[type][index].error = -1;
        } catch (Exception ex){
            addError("App057", ex);
        }

    }

    /**
     Handles releasing a touch: drops the dragged cards or moves the tapped card.
     */
    private void upCardViewSolitaire(float touchX, float touchY){

        // Ignores a release while another is being handled, and one whose touch down hit no card.
        if (isUpCard){
            return;
        }

        if (posIndex == -1){
            Global.addDraw("upCardViewSolitaire: -1");
            return;
        }

        isUpCard = true;

        // Result of dropping dragged cards
        boolean isHeaped = false;
        // Whether the history is saved at the end
        boolean isSave = true;
        boolean isTap = true;

        String erro = null;

        try {

            erro = "00_01";


             // Drag marks are cleared first, so every card draws in place again after the move.
             if (moveType != -1){
                 checkMoveCardSolitaire(moveType, moveIndex, false);
             }

            // Coordinates are reset before any move so drawMoveCardSolitaire stops drawing the
            // run.
            moveX = -1;
            moveY = -1;
            downX = -1;
            downY = -1;

            erro = "00_01_02";

            // The release point is hit-tested again; isTap is true only when the release is over a
            // face-up card.
            if (checkCardViewSolitaire(touchX, touchY, false)){
                isTap = true;
            } else {
                isTap = false;
            }

            erro = "00_01_02_03";

            // Drop path for a drag released anywhere but its own source: with no card under the
            // release, an empty foundation or column there is the target; otherwise the card under
            // it is.
            if (moveType != -1 && (moveType != posType || moveIndex != posIndex)){

                erro = "00_01_02_03_0" + "A2";

                if (posType == -1 && posIndex == -1){


                    erro = erro + "_0" + "A3";

                    if (posTypeView >= typeCard1 && posTypeView <= typeCard4){

                        if (moveCardListTouchSolitaire(moveType, moveIndex, posTypeView, posIndexView)){
                            isHeaped = true;
                        } else {
                            isHeaped = false;
                        }
                    } else if (posTypeView >= playCard1 && posTypeView <= playCard7) {
                        if (moveCardPlaySolitaireTouch(moveType, moveIndex, posTypeView, posIndexView)){
                            isHeaped = true;
                        } else {
                            isHeaped = false;
                        }
                    } else {
                        isHeaped = false;
                    }
                } else {

                    erro = erro + "_0" + "B3";

                    if (posType >= typeCard1 && posType <= typeCard4){

                        if (moveCardListTouchSolitaire(moveType, moveIndex, posType, posIndex)){
                            isHeaped = true;
                        } else {
                            isHeaped = false;
                        }

                    } else if (posType >= playCard1 && posType <= playCard7){
                        // A run is never dropped on its own column, since moveCardSolitaire would
                        // overwrite it.
                        if (moveType != posType && moveCardPlaySolitaireTouch(moveType, moveIndex, posType, posIndex)){
                            isHeaped = true;
                        } else {
                            isHeaped = false;
                        }
                    } else {
                        isHeaped = false;
                    }

                }

                erro = erro + "_04";

                // The source row is kept in movedType so the stock can still be compacted after
                // moveType is cleared.
                int movedType = moveType;
                moveType = -1;
                moveIndex = -1;

                erro = erro + "_05";

                if (cardAbider == movedType){
                    orderAbiderSolitaire();
                }

                erro = erro + "_06";

                // Whether or not the drop worked, every column is checked for a face-down last
                // card, rects are rebuilt and the place sound plays.
                correctCardViewSolitaire();

                erro = erro + "_07";

                isReloadRect = true;


                soundCardPlace();

                erro = erro + "_08";


                // A handled drop is never also treated as a tap.
                isTap = false;

                checkAutoCompleteSolitaire();


                erro = erro + "_09";
            }

            // A drag released on its own card ends here as well, so the next tap drops nothing.
            moveType = -1;
            moveIndex = -1;

            // Tap path: the card under the release is moved by moveSmartCardSolitaire.
            if (isTap){

                erro = erro + "_10";

                boolean isSmart = moveSmartCardSolitaire(posType, posIndex);

                erro = erro + "_11";

                if (isSmart){

                    erro = erro + "_12";

                    // A card taken from a column uncovers the card above it, which is turned face
                    // up.
                    if (posType >= playCard1 && posType <= playCard7 && posIndex > 0){
                        cards[posType][posIndex - 1].isView = true;
                    }

                    if (cardAbider == posType){
                        orderAbiderSolitaire();
                    }

                    erro = erro + "_13";

                    isReloadRect = true;

                    soundCardPlace();

                    erro = erro + "_14";

                    erro = erro + "_15";

                    checkAutoCompleteSolitaire();


                    erro = erro + "_16";

                    rowSelect = -1;
                    colSelect = -1;
                } else {
                    // A refused tap shakes the card; isHeaped is always false on this path, so no
                    // history is saved.
                    errorSmartCardSolitaire(posType, posIndex);
                    isSave = isHeaped;
                }

            } else {
                // No card under the release: history is saved only if a drop succeeded.
                isSave = isHeaped;
            }


        }catch (Exception ex){
            Global.addMes(erro);
            addError("App056", ex);
            isSave = isHeaped;
        }


        try {
            // If the table no longer holds 52 cards, the snapshot written at the last touch down
            // that saw 52 cards is put back.
            if (!isCorrectCardSolitaire()){
                loadHeapedSolitaire();
            }
            isUpCard = false;
        }catch (Exception ex){
            Global.addMes(erro);
            addError("App056", ex);
        }

        drawLevelThread("Draw094");

        // History is written only for a layout that changed: a successful tap or a successful
        // drop. The win is checked after it, so the win's delete of the part's History stays.
        if (isSave){
            // History is written from the whole card array before the win check.
            PlayInfo.saveHistorySolitaire(cards);
            checkWinnerSolitaire();
        }

    }



    /**
     Removes empty stock slots by shifting the following cards down.
     */
    private void orderAbiderSolitaire(){

        // Scans the stock's first countAbider slots; an empty slot pulls every later card's
        // number, type and face-up flag down one place and clears slot countAbider - 1. Example:
        // taking the card in slot 5 moves slots 6 to 23 into 5 to 22. Rects do not move, so
        // callers set isReloadRect.
        for (int i = 0; i < countAbider; i++){

            try {

                if (!cards[cardAbider][i].check()){
                    for (int p = i; p < countAbider - 1; p++){
                        cards[cardAbider][p].isView = cards[cardAbider][p + 1].isView;
                        cards[cardAbider][p].num = cards[cardAbider][p + 1].num;
                        cards[cardAbider][p].type = cards[cardAbider][p + 1].type;

                    }
                    cards[cardAbider][countAbider - 1].clear();
                }

            } catch (Exception ex){
                addError("App055", ex);
                break;
            }

        }

    }

    /**
     Check the winning.
     */
    private void checkWinnerSolitaire(){


        try {

            // Won when all 13 slots of all four foundations hold cards; the saved part is then
            // deleted, the win screen shown and the solitaire level raised.
            int countWin = 0;
            for (int a = typeCard1; a <= typeCard4; a++){
                for (int b = 0; b < 13; b++){
                    if (cards[a][b].check()){
                        countWin = countWin + 1;
                    }
                }
            }

            if (countWin == 52){
                PlayInfo.deletePart();
                showWinLevel(false, "", null);

                Setting.setLevelSolitaire();
            }

        } catch (Exception ex){
            addError("App047", ex);
        }

    }



    /**
     Checks whether the point lies inside the rect.
     */
    private boolean checkRectSolitaire(Rect rect, float touchX, float touchY){


        // Plain containment with exclusive edges; a null rect throws NullPointerException into the
        // caller's catch.
        if (rect.left < touchX && rect.right > touchX &&
                rect.top < touchY && rect.bottom > touchY){
            return true;
        } else {
            return false;
        }


    }

    /**
     Animates a card to a foundation pile and places it there.
     */
    private void moveAutoCardSolitaire2Solitaire(int type, int index,
                                                 int typePos, int indexPos){

        try {

            // The bitmap is fetched before the cell is cleared, and the card is turned face up
            // first, since auto-complete may take face-down stock cards.
            ArbClassGame.SolitaireCard card = cards[type][index];
            Bitmap bmpMove = bmpCards[card.type][convertNumber(card.num - 1)];

            cards[type][index].isView = true;

            // Animates from the card's rect, or from the stock pile when it has none, to the
            // foundation's slot-0 rect shared by the whole pile; the cells change only after the
            // animation call returns.
            if (cards[type][index].rect != null) {

                moveAnimationCard(cards[type][index].rect,
                        cards[typePos][0].rect,
                        cards[type][index].rect,
                        bmpMove);

            } else {
                moveAnimationCard(rectAbiderSolitaire,
                        cards[typePos][0].rect,
                        rectAbiderSolitaire,
                        bmpMove);
            }


            cards[typePos][indexPos].num = card.num;
            cards[typePos][indexPos].type = card.type;
            cards[typePos][indexPos].isView = true;

            cards[type][index].clear();


        } catch (Exception ex){
            addError("App047", ex);
        }

    }

    /**
     Moves a card to a matching foundation pile during auto-complete.
     */
    private boolean moveAutoCardSolitaire(int type, int index){

        try {

            ArbClassGame.SolitaireCard card = cards[type][index];

            // Same foundation rules as the tap path: aces to the first empty pile, other ranks
            // onto a same-type pile whose previous slot is filled and target slot empty, taken
            // from the stock or from the last card of a column.
            if (card.num == 1){
                for (int t = typeCard1; t <= typeCard4; t++){

                    if (!cards[t][0].check()) {

                        moveAutoCardSolitaire2Solitaire(type, index, t, 0);
                        return true;
                    }
                }
            } else {

                int num = card.num - 1;

                for (int t = typeCard1; t <= typeCard4; t++){
                    if (cards[t][num - 1].check()
                            && cards[t][num - 1].type == card.type){

                        boolean isMovable = false;

                        if (type == cardAbider){
                            isMovable = true;
                        }
                        if (index == countAbider - 1
                                || !cards[type][index + 1].check()){
                            isMovable = true;
                        }

                        if (isMovable && !cards[t][num].check()){
                            moveAutoCardSolitaire2Solitaire(type, index, t, num);
                            return true;
                        }
                    }

                }
            }
        } catch (Exception ex){
            addError("App049", ex);
        }

        return false;
    }

    /**
     * Enables auto-complete once no card outside the stock is face down.
     */
    private void checkAutoCompleteSolitaire(){

        try {

            // Stock cards are skipped, so face-down stock never blocks auto-complete, while one
            // occupied face-down card anywhere else does. This method only ever sets the flag;
            // other code clears it.
            boolean isAuto = true;
            for (int t = 0; t < countType; t++){

                if (t == cardAbider){
                    continue;
                }

                for (int i = 0; i < 52; i++){

                    if (cards[t][i].check()
                            && !cards[t][i].isView){
                        isAuto = false;
                    }
                }
            }

            if (isAuto){
                isAutoComplete = true;
            }

        } catch (Exception ex){
            addError("App050", ex);
        }

    }

    /**
     Moves all remaining cards to the foundation piles.
     */
    private void clickAutoCompleteSolitaire(){

        // Runs on a worker thread with Global.isUseUser false and the thread counters raised, like
        // the deal animation.
        Global.isUseUser = false;
        GlobalCards.indexThreadAdd = GlobalCards.indexThreadAdd + 1;

        Thread threadAutoMove = new Thread(){
            @Override
            public void run() {
                try {

                    startAnimation();

                    // Repeat while the last pass moved a card.
                    boolean auto = true;

                    while (auto){


                        auto = false;

                        // Each pass tries every occupied card in the columns and the stock; a card
                        // that becomes a column's last only after the scan passed it waits for the
                        // next pass, and a pass that moves nothing ends the loop, even when cards
                        // remain.
                        for (int t = 0; t < countType; t++){

                            if (t == typeCard1 || t == typeCard2 || t == typeCard3 || t == typeCard4){
                                continue;
                            }

                            for (int i = 0; i < 52; i++){

                                if (cards[t][i].check()
                                        && moveAutoCardSolitaire(t, i)){

                                    Global.addMes("t: " + Integer.toString(t) + "___" + "i: " + Integer.toString(i));
                                    ArbGlobal.sleepThread(1L);
                                    auto = true;
                                }
                            }
                        }
                    }

                    // The table is drawn twice, 100 ms apart, after the animation layer is
                    // cleared; then the button is hidden and the win is checked.
                    clearAnimation();
                    drawLevelRefresh("Draw068");
                    ArbGlobal.sleepThread(100L);
                    drawLevelRefresh("Draw068");

                    isAutoComplete = false;
                    checkWinnerSolitaire();

                } catch (Exception ex){
                    addError("App051", ex);
                } finally {
                    Global.isUseUser = true;
                    endAnimation();
                    GlobalCards.indexThreadDisc = GlobalCards.indexThreadDisc + 1;
                }
            }
        };

        threadAutoMove.start();

    }























    /**
     * The stock pile and the auto-complete button take the touch before any card, and each returns
     * at once.
     */
    @Override
    public void onDownEvent(float touchX, float touchY) {

        if (BaseCards.typePlay != BaseCards.TypePlay.solitaire){
            super.onDownEvent(touchX, touchY);
            return;
        }

        if (isMenuSolitaire){
            return;
        }

        Global.addDraw("onDownEvent");

        try {

            if (isViewAbider && checkRectSolitaire(rectAbiderSolitaire, touchX, touchY)){
                clickCardAbiderSolitaire();
                return;
            }

            if (isAutoComplete && checkRectSolitaire(rectAutoComplete, touchX, touchY)){
                clickAutoCompleteSolitaire();
                return;
            }

            // A hit on a face-up card selects it, snapshots the layout only when all 52 cards are
            // present, so a broken table is never stored, and records the down point that
            // onMoveEvent needs to start a drag. A miss clears the selection.
            if (checkCardViewSolitaire(touchX, touchY, true)){
                if (isCorrectCardSolitaire()){
                    addHeapedSolitaire();
                }
                downX = touchX;
                downY = touchY;
                drawLevelRefresh("Draw067");
            } else {
                rowSelect = -1;
                colSelect = -1;
            }

        }  catch (Exception ex){
            addError("Draw097", ex);
        }

    }


    /**
     * A drag begins on the first move that leaves the down point: moveX and moveY are seeded with
     * the down point, the card hit in onDownEvent becomes the source and its run is marked. Later
     * moves track the finger and redraw.
     */
    @Override
    public void onMoveEvent(float touchX, float touchY) {

        if (BaseCards.typePlay != BaseCards.TypePlay.solitaire){
            super.onMoveEvent(touchX, touchY);
            return;
        }

        if (isMenuSolitaire){
            return;
        }

        try {
            if (downX != -1 && downY != -1){
                if (moveX == -1 && moveY == -1){
                    if (checkCardDownMoveSolitaire((int) touchX, (int) touchY)){
                        moveX = downX;
                        moveY = downY;
                        moveType = posType;
                        moveIndex = posIndex;
                        checkMoveCardSolitaire(moveType, moveIndex, true);
                    }
                } else {
                    moveX = touchX;
                    moveY = touchY;
                    drawLevelRefresh("Draw066", false);
                }
            }

        } catch (Exception ex){
            addError("App097", ex);
        }

    }

    /**
     Handles releasing a touch.
     */
    @Override
    public void onUpEvent(float touchX, float touchY) {

        if (BaseCards.typePlay != BaseCards.TypePlay.solitaire){
            super.onUpEvent(touchX, touchY);
            return;
        }

        Global.addDraw("onUpEvent");


        try {

            // On the menu, the play button deals a new game and the continue button resumes, the
            // latter only when a saved game exists.
            if (isMenuSolitaire){
                if (Global.checkRect(rectPlayMenuSolitaire, touchX, touchY)){
                    newGameSolitaire();
                } else if (isContinuedPlay &&
                        Global.checkRect(rectContinuedPlay, touchX, touchY)){
                    setLastSolitaire();
                }
                return;
            }

            // Table controls come before cards: rotate, back, which pauses, and the level label
            // when ArbDeveloper.isApp; any other release is a card release.
            if (Global.checkRect(rectRotateSolitaire, touchX, touchY)){
                changeRotate();
                return;
            }


            if (Global.checkRect(rectBackSolitaire, touchX, touchY)){
                pauseScoreLevel(false);
                return;
            }


            if (ArbDeveloper.isApp &&
                    Global.checkRect(rectLevel, touchX, touchY)){

                PlayInfo.importGames(Global.act, true, cards);


                return;
            }

            upCardViewSolitaire(touchX, touchY);

        } catch (Exception ex){
            addError("App053", ex);
        }

    }


    /**
     * Layers the table: rects are rebuilt first if flagged, then the cards, the dragged run, the
     * countdown and animation, the level text and the two icons on top. The shown level is
     * levelSolitaire + 1, so level 0 reads as 1.
     */
    @Override
    public void drawLevel(Canvas canvas) {

        if (BaseCards.typePlay != BaseCards.TypePlay.solitaire){
            super.drawLevel(canvas);
            return;
        }

        try {

            if (isMenuSolitaire){
                drawBitmap(canvas, bmpPickGames, rectBackMenuSolitaire);
                drawBitmap(canvas, bmpMesNetworkConnectionSettings, rectTitalMenuSolitaire);
                drawBitmap(canvas, bmpSocketType[0], rectPlayMenuSolitaire);

                if (isContinuedPlay){
                    drawBitmap(canvas, bmpPickGames, rectContinuedPlay);
                    drawBitmap(canvas, bmpContinuedPlay, rectContinuedPlay);
                }
            } else {

                if (isReloadRect){
                    setRectDrawSolitaire();
                }

                drawAllCardSolitaire(canvas);

                drawMoveCardSolitaire(canvas);

                drawAnimationSolitaire(canvas);

                drawText(canvas, rectLevel, Global.act.getString(arb.mhm.arbstandard.R.string.arb_level) + ": " + Integer.toString(Setting.levelSolitaire + 1), 2);

                drawBitmap(canvas, Global.mag.getBackWhiteBmp(), rectBackSolitaire);
                drawBitmap(canvas, Global.mag.getRotateBmp(), rectRotateSolitaire);
            }



        } catch (Exception ex){
            addError("App054", ex);
        }

    }

    /**
     Game info is not drawn in solitaire.
     */
    @Override
    public void drawInfo(Canvas g) {

        if (BaseCards.typePlay == BaseCards.TypePlay.solitaire){
            return;
        }

        super.drawInfo(g);
    }


    /**
     Game info is not shown in solitaire.
     */
    @Override
    public void showInfo() {

        if (BaseCards.typePlay == BaseCards.TypePlay.solitaire){
            return;
        }

        super.showInfo();
    }

    /**
     * After the superclass resizes, card sizes are recomputed and the layout is rebuilt on the
     * next draw.
     */
    @Override
    public void changeSizeScress() {
        super.changeSizeScress();

        resizeAnimSolitaire();
        isReloadRect = true;
    }





    /**
     * Resumes the newest History row of the current part: state is cleared, the row is imported
     * into cards, and a fresh game is dealt if the import fails; with no row, nothing changes.
     */
    private void setLastSolitaire(){
        try {

            int id = Global.con.getValueMax("History", "ID", "PartID = " + Global.indexParts);

            if (id <= 0){
                return;
            }

            beginLastSolitaire();

            if (!PlayInfo.importSolitaire(id, cards)){
                newGameSolitaire();
                return;
            }

            endLastSolitaire();

        }catch (Exception ex){
            addError("App079", ex);
        }

    }

    /**
     * Resets game state and empties the first countAbider slots of every row with isAnim false, so
     * imported cards appear at once without a deal animation; it has to run before
     * PlayInfo.importSolitaire fills the cells.
     */
    public void beginLastSolitaire(){

        isMenuSolitaire = false;
        isAutoComplete = false;
        indexHeaped = 0;
        Global.isUseUser = false;

        try {

            Global.scoreLevel = 0;
            isViewAbider = true;

            for (int a = 0; a < countType; a++){
                for (int b = 0; b < countAbider; b++){
                    cards[a][b].isView = false;
                    cards[a][b].num = -1;
                    cards[a][b].type = -1;
                    cards[a][b].isAnim = false;
                }
            }

        } catch (Exception ex){
            addError("App080", ex);
        } finally {
            Global.isUseUser = true;
        }


    }

    /**
     * Lays out and draws the imported cards on a worker thread with the same thread counters and
     * input flag as the deal, then starts the timer on the UI thread if it is not running yet.
     */
    public void endLastSolitaire(){

        try {

            isViewAbider = true;
            isReloadRect = true;

            Global.isUseUser = false;
            GlobalCards.indexThreadAdd = GlobalCards.indexThreadAdd + 1;

            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {

                        rowSelect = -1;
                        colSelect = -1;
                        setRectDrawSolitaire();
                        drawLevel("Draw064");


                        for (int a = 0; a < countType; a++){
                            for (int b = 0; b < countAbider; b++){
                                cards[a][b].isAnim = false;
                            }
                        }

                        drawLevel("Draw075");

                    } catch (Exception ex) {
                        addError("App079", ex);
                    } finally {
                        Global.isUseUser = true;
                        GlobalCards.indexThreadDisc = GlobalCards.indexThreadDisc + 1;
                    }
                }
            };
            thread.start();


            Global.act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!isSolitaireTimer){
                            isSolitaireTimer = true;
                            startTimer(1000);
                        }
                    } catch (Exception ex){
                        addError("App079", ex);
                    }
                }
            });

            timePlay = 0;

        } catch (Exception ex) {
            addError("App079", ex);
        }
    }




    /**
     * True exactly when the two types differ in parity: 0 and 2 accept 1 or 3, and 1 and 3 accept
     * 0 or 2; values outside 0 to 3 give false.
     */
    private boolean checkTypeSolitaire(int selected, int pump){

        if (selected == 1 || selected == 2) {
            if ((selected - 1) == pump){
                return true;
            }
            if ((selected + 1) == pump){
                return true;
            }
        }

        if (selected == 0){
            if (pump == 1 || pump == 3){
                return true;
            }
        }

        if (selected == 3){
            if (pump == 0 || pump == 2){
                return true;
            }
        }

        return false;
    }

    /**
     * Maps num - 1 to a bitmap column: 0, an ace, goes to 12, and 1 to 12 shift down to 0 to 11.
     */
    private int convertNumber(int number){
        if (number == 0){
            return 12;
        } else {
            return number - 1;
        }
    }

    /**
     * Reduces a deck value to its rank by repeated subtraction: 1 to 52 give 1 to 13, so 27 gives
     * 1 and 52 gives 13; values of 13 or less come back unchanged.
     */
    private int getNumber(int value){

        while (value > 13){
            value = value - 13;
        }

        return value;
    }


    private void startTimer(int time){}
}
