/*
 * Lays out and paints a four-seat card table on an Android canvas: each seat's fanned hand, the
 * cards played to the centre, score plates, text labels, the trump or contract badge, and a board
 * with a pass button for the trex contract. startSetting allocates the layout objects once, and
 * resizeAnimPlayer then fills their rects in a fixed order, because each step reads edges an
 * earlier step set. The bottom hand bounds the side hands, their inner edges bound the top hand,
 * and all of these bound the centre cards, badge, labels and board. drawLevel then paints badge,
 * hands, eaten cards, plates and buttons in that order from the shared BaseCards, Global and
 * Setting state. Rotated card bitmaps are kept per CardDraw by drawCard2, while onDownEvent takes
 * taps on the pass button and changeSizeScress redoes the layout.
 */
package com.dalvevex.dalrenex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbInfo;

import dalrenex.general.BaseCards;
import dalrenex.general.BasePlay;
import dalrenex.general.GlobalCards;

import com.dalvevex.arbenginegame.ArbClassGame;

/**
 * Each overridden hook calls its AnimAnimSurmise super version first and then adds the play-level
 * layout, drawing or input handling of this class.
 */
public class AnimPlayer extends AnimSurmise {
    @Override
    public void startSetting() {
        super.startSetting();
        try {
            // Indexed [screen position][slot], with 13 slots per hand: as the setRectPlayer
            // methods place them, position 0 is the bottom hand, 1 the right edge, 2 the top and 3
            // the left edge.
            cardPlayer = new AnimBase.CardDraw[4][13];
            for (int i = 0; i < cardPlayer.length; i++) {
                for (int j = 0; j < cardPlayer[0].length; j++) {
                    cardPlayer[i][j] = new CardDraw();
                }
            }

            // Indexed [suit index][card num], as drawTrex reads it; setCardTrexHorizontal and
            // setCardTrexVertical replace these Rects with new ones on every layout.
            cardTrex = new Rect[4][13];
            for (int i = 0; i < cardTrex.length; i++) {
                for (int j = 0; j < cardTrex[0].length; j++) {
                    cardTrex[i][j] = new Rect();
                }
            }

            // Slots for the small eaten cards drawn beside each hand, indexed like cardPlayer by
            // screen position and then by slot.
            ateDraw = new AteDraw[4][13];
            for (int i = 0; i < ateDraw.length; i++) {
                for (int j = 0; j < ateDraw[0].length; j++) {
                    ateDraw[i][j] = new AteDraw();
                }
            }

            // One played-card spot per screen position, filled and tilted by setRectCenter.
            cardCenter = new AnimBase.CardDraw[4];
            for (int i = 0; i < cardCenter.length; i++) {
                cardCenter[i] = new AnimBase.CardDraw();
            }

            rectPass = new Rect();
            rectMasterCard = new Rect();
            rectMasterCardSurmise = new Rect();
            rectStateTricks = new Rect();
            rectStateTricksText = new Rect();
            rectTypePlay = new Rect();
            rectComplexText = new Rect();
            rectMultiText = new Rect();
            rectConnectIcon = new Rect();
            rectConnectNum = new Rect();
            rectConnectIP = new Rect();
            rectAbider = new Rect();

            // Avatar and crown rects per screen position.
            playerDraw = new PlayerDraw[4];
            for (int i = 0; i < playerDraw.length; i++) {
                playerDraw[i] = new PlayerDraw();
            }

            // Score plates per screen position; their names are set during layout, not here.
            sourceDraw = new SourceDraw[4];
            for (int i = 0; i < sourceDraw.length; i++) {
                sourceDraw[i] = new SourceDraw();
            }

            // Layout writes into every object allocated above, so it must run after all of them
            // exist.
            resizeAnimPlayer();
        } catch (Exception e) {
            // Any failure in allocation or layout is reported as App121 and startSetting returns
            // normally, leaving later rects as they were.
            addError("App121", e);
        }

    }

    private void resizeAnimPlayer() {
        // Strip above rectMain, from x 0 to rectMain's width and from y 0 to rectMain.top.
        rectAds = new Rect(0, 0, rectMain.width(), rectMain.top);
        // The avatar side is a seventh of rectMain's height when Global.isHorizontal is true, and
        // a seventh of its width otherwise; for example, a horizontal 1920 × 1080 area gives 1080
        // / 7 = 154.
        if (Global.isHorizontal(rectMain)) {
            playerWidth = rectMain.height() / 7;
        } else {
            playerWidth = rectMain.width() / 7;
        }

        // The order matters: the bottom hand's top edge bounds the side hands, and their returned
        // inner edges bound the top hand.
        int player0Top = setRectPlayer0();
        int player1Left = setRectPlayer1_3(player0Top, true);
        int player3Right = setRectPlayer1_3(player0Top, false);
        // The arguments go in as (left, right): player 3's right inner edge becomes the left bound
        // and player 1's left inner edge the right bound.
        setRectPlayer2(player3Right, player1Left);
        // The centre cards need both the lowest edge of the top hand and the highest edge of the
        // bottom hand, so this runs after all four hands.
        setRectCenter();
        // The pick area's left is player 3's inner edge, its top the bottom of the top hand, its
        // right player 1's inner edge and its bottom the top of player 0's hand.
        int pickLeft = cardPlayer[3][6].rect.right;
        int pickTop = cardPlayer[2][6].rect.bottom;
        int pickRight = cardPlayer[1][6].rect.left;
        int pickBottom = getPlayer0Top();
        setRectPick(pickLeft, pickTop, pickRight, pickBottom);
        // The board fills the pick area; setPlayTrex comes after because its labels read edges of
        // the hands already placed.
        setCardTrex(pickLeft, pickTop, pickRight, pickBottom);
        setPlayTrex();
        {
            // The surmise badge copies rectMasterCard's size (set in setRectCenter) and is offset
            // from the pick area's top-left corner, one badge height down and half a badge height
            // right; when not horizontal it drops a further badge width.
            rectMasterCardSurmise.top = pickTop + rectMasterCard.height();
            rectMasterCardSurmise.left = pickLeft + rectMasterCard.height() / 2;
            rectMasterCardSurmise.bottom = rectMasterCardSurmise.top + rectMasterCard.height();
            rectMasterCardSurmise.right = rectMasterCardSurmise.left + rectMasterCard.width();
            if (!Global.isHorizontal(rectMain)) {
                rectMasterCardSurmise.top += rectMasterCardSurmise.width();
                rectMasterCardSurmise.bottom += rectMasterCardSurmise.width();
            }
        }
    }

    /**
     * When true, drawCardPlayer shows every play-state card face up, whatever the level or owner.
     */
    public boolean isViewCard1 = false;

    /**
     * Minimum top over the 13 bottom-hand cards, starting from a sentinel of 100000; in the
     * two-row portrait layout this is the top of the raised row.
     */
    private int getPlayer0Top() {
        int result = 100000;
        for (int i = 0; i < cardPlayer[0].length; i++) {
            if (cardPlayer[0][i].rect.top < result) {
                result = cardPlayer[0][i].rect.top;
            }
        }
        return result;
    }

    /**
     * Maximum bottom over the 13 top-hand cards, starting from 0.
     */
    private int getPlayer2Botton() {
        int result = 0;
        for (int i = 0; i < cardPlayer[2].length; i++) {
            if (cardPlayer[2][i].rect.bottom > result) {
                result = cardPlayer[2][i].rect.bottom;
            }
        }
        return result;
    }

    public AnimBase.CardDraw[][] cardPlayer;
    public AnimBase.CardDraw[] cardCenter;
    public Rect[][] cardTrex;
    private PlayerDraw[] playerDraw;
    public SourceDraw[] sourceDraw;
    private AteDraw[][] ateDraw;

    /**
     * Avatar side length, set by resizeAnimPlayer before any seat is placed.
     */
    private int playerWidth = 0;
    /**
     * Centre-card-sized rect midway between the top and bottom hands; its vertical centre sets the
     * height of centre cards 1 and 3.
     */
    public Rect rectAbider;
    private Rect rectPass;
    private Rect rectMasterCard;
    private Rect rectMasterCardSurmise;
    public Rect rectShowLast;
    public Rect rectResults;
    public Rect rectMusic;
    public Rect rectVibrator;
    public Rect rectNetwork;
    public Rect rectBack;
    public Rect rectRotate;
    private Rect rectStateTricks;
    private Rect rectStateTricksText;
    public Rect rectTypePlay;
    public Rect rectComplexText;
    public Rect rectMultiText;

    private Rect rectConnectIcon;
    private Rect rectConnectNum;
    private Rect rectConnectIP;

    /**
     * Picks the bottom-hand layout for the orientation and returns the hand's highest card edge.
     */
    private int setRectPlayer0() {
        if (Global.isHorizontal(rectMain)) {
            return setRectPlayerHorizontal();
        } else {
            return setRectPlayerVertical();
        }
    }

    /**
     * Single-row bottom hand: 13 cards on a wide circular arc, with the avatar, plate, show-last
     * and results buttons and the eaten-card row around it.
     */
    private int setRectPlayerHorizontal() {
        // Both divisions are int divisions done before widening to double; for example, 1200 × 700
        // gives a card of 200 × 175.
        double cardWidth = rectMain.width() / 6;
        double cardHeight = rectMain.height() / 4;
        // The arc radius is twice the width, so the fan curves gently; at 0° the card top is RI −
        // R = rectMain.bottom − 1.2 × cardHeight, e.g. 700 − 210 = 490.
        double R = rectMain.width() * 2;
        double MC = rectMain.width() / 2 - cardWidth / 2;
        double RI = rectMain.bottom + R - cardHeight * 1.2;
        // Thirteen steps of 1.6° run from −9.6° to about +9.6°, so the fan is symmetric and slot 6
        // sits near 0°. With R = 2400 the end cards shift sin 9.6° × 2400 ≈ 400 px sideways and (1
        // − cos 9.6°) × 2400 ≈ 34 px down.
        double degree = -9.600000000000001;

        for (int pp = 0; pp < cardPlayer[0].length; pp++) {
            double sin = Math.sin(Math.toRadians(degree)) * R;
            double cos = Math.cos(Math.toRadians(degree)) * R;
            // The (int) cast truncates toward zero, so −9.6° is stored as −9.
            cardPlayer[0][pp].rotate = (int) degree;
            cardPlayer[0][pp].rect.left = (int) (MC + sin);
            cardPlayer[0][pp].rect.top = (int) (RI - cos);
            cardPlayer[0][pp].rect.right = (int) (cardPlayer[0][pp].rect.left + cardWidth);
            cardPlayer[0][pp].rect.bottom = (int) (cardPlayer[0][pp].rect.top + cardHeight);
            degree += 1.6;
        }

        // The avatar is flush with rectMain's bottom and centred horizontally.
        playerDraw[0].rectPlayer.top = rectMain.bottom - playerWidth;

        playerDraw[0].rectPlayer.left = rectMain.width() / 2 - playerWidth / 2;
        playerDraw[0].rectPlayer.bottom = playerDraw[0].rectPlayer.top + playerWidth;
        playerDraw[0].rectPlayer.right = playerDraw[0].rectPlayer.left + playerWidth;

        // The crown is a copy of the avatar rect inflated by a fifth of its width.
        playerDraw[0].rectCrown = new Rect(playerDraw[0].rectPlayer);
        inflateRect(playerDraw[0].rectCrown, playerDraw[0].rectCrown.width() / 5);

        // The plate is the avatar widened by playerWidth on each side and trimmed by a quarter top
        // and bottom: 3 × playerWidth wide and playerWidth / 2 tall. reloadRect then puts the name
        // in its left third and the score in its right third, with the avatar in the middle.
        sourceDraw[0].rect.top = playerDraw[0].rectPlayer.top + playerWidth / 4;
        sourceDraw[0].rect.left = playerDraw[0].rectPlayer.left - playerWidth;
        sourceDraw[0].rect.bottom = playerDraw[0].rectPlayer.bottom - playerWidth / 4;
        sourceDraw[0].rect.right = playerDraw[0].rectPlayer.right + playerWidth;
        sourceDraw[0].reloadRect();
        sourceDraw[0].rotate = 0;
        // The name is resolved by seat index 0 through BaseCards.indexStatePlayer.
        sourceDraw[0].name = BaseCards.text1(BaseCards.indexStatePlayer(0));

        rectShowLast = new Rect();
        {
            // Show-last runs from rectMain's left edge to just past the first card's left edge,
            // and results from just before card 12's right edge to rectMain's right edge. Both
            // share the avatar's vertical span.
            rectShowLast.left = rectMain.left;
            rectShowLast.top = playerDraw[0].rectPlayer.top;
            rectShowLast.right = (int) (cardPlayer[0][0].rect.left + (cardWidth / 3) / 2);
            rectShowLast.bottom = playerDraw[0].rectPlayer.bottom;
            rectResults = new Rect();
            rectResults.left = (int) (cardPlayer[0][12].rect.right - ((cardWidth / 3) / 2));
            rectResults.top = playerDraw[0].rectPlayer.top;
            rectResults.right = rectMain.right;
            rectResults.bottom = playerDraw[0].rectPlayer.bottom;
        }

        // Eaten cards are a quarter of the card width and 1/3.5 of its height, stepping right by
        // half their width; 200 × 175 gives 50 × 50 with a 25 px step, so 13 of them span 50 + 12
        // × 25 = 350 px.
        cardWidth = cardWidth / 4;
        cardHeight = cardHeight / 3.5;
        double cardGap = cardWidth / 2;
        // The eaten-card row starts at slot 1's left edge and sits one eaten-card height above
        // slot 6's top.
        double cardLeft = cardPlayer[0][1].rect.left;
        double cardTop = cardPlayer[0][6].rect.top - cardHeight;

        for (int cc = 0; cc < ateDraw[0].length; cc++) {
            if (cc != 0) {
                cardLeft += cardGap;
            }
            ateDraw[0][cc].rect.left = (int) cardLeft;
            ateDraw[0][cc].rect.top = (int) cardTop;
            ateDraw[0][cc].rect.right = (int) (cardLeft + cardWidth);
            ateDraw[0][cc].rect.bottom = (int) (cardTop + cardHeight);
            ateDraw[0][cc].isHide = false;
        }

        // Returns the highest card edge, which callers use as the lower bound of the side bands
        // and of the pick area.
        return getPlayer0Top();
    }

    /**
     * Two-row bottom hand for narrower areas: the same arc as the horizontal layout, split by
     * parity into a raised row and a base row.
     */
    private int setRectPlayerVertical() {
        double cardWidth = rectMain.width() / 6;
        // The card height here is a sixth of rectMain's height, against a quarter in the
        // horizontal layout.
        double cardHeight = rectMain.height() / 6;
        double R = rectMain.width() * 2;
        double MC = rectMain.width() / 2 - cardWidth / 2;
        double RI = rectMain.bottom + R - cardHeight * 1.2;
        double degree = -9.600000000000001;

        // pp is shared by both loops, so the first loop fills slots 0–5 and the second fills slots
        // 6–12.
        int pp = -1;

        // odd positions first, shifted up by half a card
        for (int i = 0; i < cardPlayer[0].length; i++) {
            double sin = Math.sin(Math.toRadians(degree)) * R;
            double cos = Math.cos(Math.toRadians(degree)) * R;
            double left = MC + sin;
            double top = RI - cos;
            if (i % 2 != 0) {
                pp++;
                cardPlayer[0][pp].rotate = (int) degree;
                cardPlayer[0][pp].rect.left = (int) left;
                cardPlayer[0][pp].rect.top = (int) top;
                cardPlayer[0][pp].rect.right = (int) (cardPlayer[0][pp].rect.left + cardWidth);
                cardPlayer[0][pp].rect.bottom = (int) (cardPlayer[0][pp].rect.top + cardHeight);
                // d is half the card height, so the raised cards overlap the base row by half a
                // card.
                int d = cardPlayer[0][pp].rect.height() / 2;
                cardPlayer[0][pp].rect.top -= d;
                cardPlayer[0][pp].rect.bottom -= d;
            }
            degree += 1.6;
        }

        // Second pass: the even arc positions 0, 2, …, 12 go unshifted into slots 6–12, giving a
        // base row of seven cards under the six raised cards.
        degree = -9.600000000000001;
        for (int i = 0; i < cardPlayer[0].length; i++) {
            double sin = Math.sin(Math.toRadians(degree)) * R;
            double cos = Math.cos(Math.toRadians(degree)) * R;
            double left = MC + sin;
            double top = RI - cos;
            if (i % 2 == 0) {
                pp++;
                cardPlayer[0][pp].rotate = (int) degree;
                cardPlayer[0][pp].rect.left = (int) left;
                cardPlayer[0][pp].rect.top = (int) top;
                cardPlayer[0][pp].rect.right = (int) (cardPlayer[0][pp].rect.left + cardWidth);
                cardPlayer[0][pp].rect.bottom = (int) (cardPlayer[0][pp].rect.top + cardHeight);
            }
            degree += 1.6;
        }

        playerDraw[0].rectPlayer.top = rectMain.bottom - playerWidth;

        playerDraw[0].rectPlayer.left = rectMain.width() / 2 - playerWidth / 2;
        playerDraw[0].rectPlayer.bottom = playerDraw[0].rectPlayer.top + playerWidth;
        playerDraw[0].rectPlayer.right = playerDraw[0].rectPlayer.left + playerWidth;

        playerDraw[0].rectCrown = new Rect(playerDraw[0].rectPlayer);
        inflateRect(playerDraw[0].rectCrown, playerDraw[0].rectCrown.width() / 5);

        sourceDraw[0].rect.top = playerDraw[0].rectPlayer.top + playerWidth / 4;
        sourceDraw[0].rect.left = playerDraw[0].rectPlayer.left - playerWidth;
        sourceDraw[0].rect.bottom = playerDraw[0].rectPlayer.bottom - playerWidth / 4;
        sourceDraw[0].rect.right = playerDraw[0].rectPlayer.right + playerWidth;
        sourceDraw[0].reloadRect();
        sourceDraw[0].rotate = 0;
        sourceDraw[0].name = BaseCards.text1(BaseCards.indexStatePlayer(0));

        rectShowLast = new Rect();
        {
            rectShowLast.left = rectMain.left;
            rectShowLast.top = playerDraw[0].rectPlayer.top;
            // Slot 6 is the leftmost card of the base row, so show-last ends just past it.
            rectShowLast.right = (int) (cardPlayer[0][6].rect.left + (cardWidth / 3) / 2);
            rectShowLast.bottom = playerDraw[0].rectPlayer.bottom;
            rectResults = new Rect();
            // Slot 12 is the rightmost card of the base row.
            rectResults.left = (int) (cardPlayer[0][12].rect.right - ((cardWidth / 3) / 2));
            rectResults.top = playerDraw[0].rectPlayer.top;
            rectResults.right = rectMain.right;
            rectResults.bottom = playerDraw[0].rectPlayer.bottom;
        }

        cardWidth = cardWidth / 4;
        cardHeight = cardHeight / 3.5;
        double cardGap = cardWidth / 2;
        double cardLeft = cardPlayer[0][1].rect.left;

        // getPlayer0Top now returns the raised row's top, so the eaten row sits above the whole
        // hand.
        double cardTop = getPlayer0Top() - cardHeight;

        for (int cc = 0; cc < ateDraw[0].length; cc++) {
            if (cc != 0) {
                cardLeft += cardGap;
            }
            ateDraw[0][cc].rect.left = (int) cardLeft;
            ateDraw[0][cc].rect.top = (int) cardTop;
            ateDraw[0][cc].rect.right = (int) (cardLeft + cardWidth);
            ateDraw[0][cc].rect.bottom = (int) (cardTop + cardHeight);
            ateDraw[0][cc].isHide = false;
        }

        return getPlayer0Top();
    }

    /**
     * Lays out a side hand in the band between rectMain.top and top, the highest edge of player
     * 0's cards. isPlayer1 true fills player 1 at the right edge of rectMain, and false fills player
     * 3 at the left edge. It returns the inner edge of middle card 6: the left edge for player 1
     * and the right edge for player 3. These edges bound player 2's hand.
     */
    private int setRectPlayer1_3(int top, boolean isPlayer1) {
        int player = 1;
        if (!isPlayer1) {
            player = 3;
        }

        // tw is the height of the band above the bottom hand, which the side hand fills.
        double tw = top - rectMain.top;
        double cardWidth = rectMain.width() / 12;
        double cardHeight = tw / 6;
        double R = tw * 2;
        // At 90° (player 3) sin is 1, so left = rectMain.left + 0.5 × cardWidth; at 270° (player
        // 1) sin is −1, so left = rectMain.right − 1.5 × cardWidth. Either way a half-card margin
        // is kept from the edge.
        double MC = rectMain.left - R + (0.5 * cardWidth);
        if (isPlayer1) {
            MC = rectMain.right + R - (1.5 * cardWidth);
        }
        // At 90° and 270° cos is 0, so the middle card's top is rectMain.top + tw/2 −
        // cardHeight/2, centred in the band.
        double RI = (tw / 2) - (cardHeight / 2);
        // The sweep runs 78°–102° for player 3 and 258°–282° for player 1, in 2° steps. Player 3's
        // slot 0 is highest, lifted by cos 78° × R ≈ 0.416 × tw; player 1's slot 0 is lowest,
        // because cos 258° ≈ −0.208.
        double degree = 78;
        if (isPlayer1) {
            degree = 258;
        }

        for (int pp = 0; pp < cardPlayer[player].length; pp++) {
            double sin = Math.sin(Math.toRadians(degree)) * R;
            double cos = Math.cos(Math.toRadians(degree)) * R;
            cardPlayer[player][pp].rotate = (int) degree;
            cardPlayer[player][pp].rect.left = (int) (MC + sin);
            cardPlayer[player][pp].rect.top = (int) (rectMain.top + RI - cos);
            cardPlayer[player][pp].rect.right = (int) (cardPlayer[player][pp].rect.left + cardWidth);
            cardPlayer[player][pp].rect.bottom = (int) (cardPlayer[player][pp].rect.top + cardHeight);
            // Side-hand cards are flagged hidden here; the bottom hand's flags are not set by its
            // layout.
            cardPlayer[player][pp].isHide = true;
            degree += 2;
        }

        int h = top - rectMain.top;

        // The avatar is centred vertically in the band and flush with its edge of rectMain.
        playerDraw[player].rectPlayer.top = rectMain.top + h / 2 - playerWidth / 2;
        if (isPlayer1)
            playerDraw[player].rectPlayer.left = rectMain.right - playerWidth;
        else
            playerDraw[player].rectPlayer.left = rectMain.left;
        playerDraw[player].rectPlayer.bottom = playerDraw[player].rectPlayer.top + playerWidth;
        playerDraw[player].rectPlayer.right = playerDraw[player].rectPlayer.left + playerWidth;

        playerDraw[player].rectCrown = new Rect(playerDraw[player].rectPlayer);
        inflateRect(playerDraw[player].rectCrown, playerDraw[player].rectCrown.width() / 5);

        // The plate is the avatar extended by playerWidth above and below and trimmed by a quarter
        // on each side, so it is tall. reloadRect puts the name in its top third and the score in
        // its bottom third, and rotate 90 selects the vertical drawing path in drawSource.
        sourceDraw[player].rect.top = playerDraw[player].rectPlayer.top - playerWidth;
        sourceDraw[player].rect.left = playerDraw[player].rectPlayer.left + playerWidth / 4;
        sourceDraw[player].rect.bottom = playerDraw[player].rectPlayer.bottom + playerWidth;
        sourceDraw[player].rect.right = playerDraw[player].rectPlayer.right - playerWidth / 4;
        sourceDraw[player].reloadRect();
        sourceDraw[player].rotate = 90;
        sourceDraw[player].name = BaseCards.text1(BaseCards.indexStatePlayer(player));

        // After halving and thirding, the swap makes cardWidth the larger side. Each eaten rect
        // then takes cardHeight as its width and cardWidth as its height, so the cards stand
        // upright and step down a column. Example: a 1200 px width and tw 600 give 50 and 33.3,
        // with no swap: 33 wide, 50 tall, 25 px step.
        cardWidth = cardWidth / 2;
        cardHeight = cardHeight / 3;

        if (cardHeight > cardWidth) {
            double t = cardWidth;
            cardWidth = cardHeight;
            cardHeight = t;
        }

        double cardGap = cardWidth / 2;

        // The column sits beside slot 6 on the inner side of the hand: right of it for player 3,
        // and one eaten-card width left of it for player 1.
        double cardLeft = cardPlayer[player][6].rect.right;
        if (isPlayer1) {
            cardLeft = cardPlayer[player][6].rect.left - cardHeight;
        }


        // The column starts at slot 0's top, and player 3's column is lowered further by
        // getInfoHeight.
        double cardTop = cardPlayer[player][0].rect.top;
        if (!isPlayer1) {
            cardTop = cardTop + getInfoHeight();
        }

        for (int cc = 0; cc < ateDraw[player].length; cc++) {
            if (cc != 0) {
                cardTop += cardGap;
            }
            ateDraw[player][cc].rect.left = (int) cardLeft;
            ateDraw[player][cc].rect.top = (int) cardTop;
            ateDraw[player][cc].rect.right = (int) (cardLeft + cardHeight);
            ateDraw[player][cc].rect.bottom = (int) (cardTop + cardWidth);
            ateDraw[player][cc].isHide = false;
        }

        if (isPlayer1)
            return cardPlayer[player][6].rect.left;
        return cardPlayer[player][6].rect.right;
    }

    /**
     * Top of the usable area: rectMain.top, moved down by getInfoHeight when not horizontal.
     */
    private int getTopMain() {
        int result = rectMain.top;
        if (!Global.isHorizontal(rectMain))
            result = result + getInfoHeight();
        return result;
    }

    /**
     * Top hand, fitted between the side hands' inner edges: six card widths span the gap, and the
     * avatar and eaten row go below it.
     */
    private void setRectPlayer2(int left, int right) {
        // For example, a gap from 120 to 960 gives 840 / 6.0 = 140 px cards; the height is
        // rectMain.height / 5.5 when horizontal and / 8 otherwise.
        double cardWidth = (right - left) / 6.0;
        double cardHeight = rectMain.height() / 5.5;
        if (!Global.isHorizontal(rectMain)) {
            cardHeight = rectMain.height() / 8;
        }
        int player = 2;
        int rectMainTop = getTopMain();

        double R = rectMain.width() * 2;
        double MC = rectMain.width() / 2 - cardWidth / 2;
        // At 180° cos is −1, so the middle card's top is rectMainTop + 0.2 × cardHeight.
        double RI = rectMainTop - R + (cardHeight * 0.2);
        // The sweep runs 174°–186° in 1° steps. sin 174° is positive, so slot 0 is rightmost and
        // slot 12 leftmost. With R = 2160 the end cards sit sin 6° × 2160 ≈ 226 px from centre and
        // rise about (1 − cos 6°) × 2160 ≈ 12 px, an arc bowed toward the table.
        double degree = 174;
        for (int pp = 0; pp < cardPlayer[player].length; pp++) {
            double sin = Math.sin(Math.toRadians(degree)) * R;
            double cos = Math.cos(Math.toRadians(degree)) * R;
            cardPlayer[player][pp].rotate = (int) degree;
            cardPlayer[player][pp].rect.left = (int) (MC + sin);
            cardPlayer[player][pp].rect.top = (int) (RI - cos);
            cardPlayer[player][pp].rect.right = (int) (cardPlayer[player][pp].rect.left + cardWidth);
            cardPlayer[player][pp].rect.bottom = (int) (cardPlayer[player][pp].rect.top + cardHeight);
            cardPlayer[player][pp].isHide = true;
            degree += 1;
        }


        // The avatar is centred horizontally at the top of the usable area.
        playerDraw[player].rectPlayer.top = rectMainTop;

        playerDraw[player].rectPlayer.left = rectMain.width() / 2 - playerWidth / 2;
        playerDraw[player].rectPlayer.bottom = playerDraw[player].rectPlayer.top + playerWidth;
        playerDraw[player].rectPlayer.right = playerDraw[player].rectPlayer.left + playerWidth;

        playerDraw[player].rectCrown = new Rect(playerDraw[player].rectPlayer);
        inflateRect(playerDraw[player].rectCrown, playerDraw[player].rectCrown.width() / 5);

        sourceDraw[player].rect.top = playerDraw[player].rectPlayer.top + playerWidth / 4;
        sourceDraw[player].rect.left = playerDraw[player].rectPlayer.left - playerWidth;
        sourceDraw[player].rect.bottom = playerDraw[player].rectPlayer.bottom - playerWidth / 4;
        sourceDraw[player].rect.right = playerDraw[player].rectPlayer.right + playerWidth;
        sourceDraw[player].reloadRect();
        sourceDraw[player].rotate = 0;
        sourceDraw[player].name = BaseCards.text1(BaseCards.indexStatePlayer(player));
        // The eaten width is truncated to an int after dividing by 3.2; for 140 px cards that is
        // 43, with a 21.5 px step.
        cardWidth = (int) (cardWidth / 3.2);
        cardHeight = cardHeight / 3;
        double cardGap = cardWidth / 2;
        // The eaten row starts at slot 0's left edge (the rightmost card), steps rightward, and
        // hangs from slot 6's bottom edge.
        double cardLeft = cardPlayer[player][0].rect.left;
        double cardTop = cardPlayer[player][6].rect.bottom;

        for (int cc = 0; cc < ateDraw[player].length; cc++) {
            if (cc != 0) {
                cardLeft += cardGap;
            }
            ateDraw[player][cc].rect.left = (int) cardLeft;
            ateDraw[player][cc].rect.top = (int) cardTop;
            ateDraw[player][cc].rect.right = (int) (cardLeft + cardWidth);
            ateDraw[player][cc].rect.bottom = (int) (cardTop + cardHeight);
            ateDraw[player][cc].isHide = false;
        }

    }

    /**
     * Places the four played-card spots around the table centre and derives rectMasterCard and the
     * contract-badge rects from the gap they enclose.
     */
    private void setRectCenter() {
        int cardWidth;
        int cardHeight;
        if (Global.isHorizontal(rectMain)) {
            cardWidth = rectMain.width() / 8;
            cardHeight = rectMain.height() / 5;
        } else {
            cardWidth = rectMain.width() / 6;
            cardHeight = rectMain.height() / 6;
        }
        int left;
        int top;

        left = rectMain.left + rectMain.width() / 2 - cardWidth / 2;
        // Vertical midpoint between the hands: for a top-hand bottom of 300, a bottom-hand top of
        // 900 and 150 px cards, top = 300 + 300 − 75 = 525.
        top = getPlayer2Botton() + (getPlayer0Top() - getPlayer2Botton()) / 2 - cardHeight / 2;
        rectAbider.left = left;
        rectAbider.top = top;
        rectAbider.right = left + cardWidth;
        rectAbider.bottom = top + cardHeight;

        left = rectMain.left + rectMain.width() / 2 - cardWidth / 2;
        // Centre card 0 rests directly on the bottom hand's highest edge.
        top = getPlayer0Top() - cardHeight;
        cardCenter[0].rect.left = left;
        cardCenter[0].rect.top = top;
        cardCenter[0].rect.right = left + cardWidth;
        cardCenter[0].rect.bottom = top + cardHeight;
        cardCenter[0].isHide = false;
        // nextInt(10) gives 0–9, so the tilts are 15–24° for card 0, −60 to −51° for card 1,
        // 20–29° for card 2 and 75–84° for card 3. They are re-rolled on every layout.
        cardCenter[0].rotate = random.nextInt(10) + 15;
        // Each centre card gives one edge of rectMasterCard: card 0's top, card 1's left, card 2's
        // bottom and card 3's right.
        rectMasterCard.bottom = cardCenter[0].rect.top;

        // Card 1 is one card width right of centre and card 3 one card width left, both level with
        // rectAbider's middle.
        left = rectMain.left + rectMain.width() / 2 + cardWidth - cardWidth / 2;
        top = rectAbider.top + rectAbider.height() / 2 - cardHeight / 2;
        cardCenter[1].rect.left = left;
        cardCenter[1].rect.top = top;
        cardCenter[1].rect.right = left + cardWidth;
        cardCenter[1].rect.bottom = top + cardHeight;
        cardCenter[1].isHide = false;
        cardCenter[1].rotate = random.nextInt(10) - 60;
        rectMasterCard.right = cardCenter[1].rect.left;

        left = rectMain.left + rectMain.width() / 2 - cardWidth / 2;
        // Card 2 hangs from the top hand's middle card.
        top = cardPlayer[2][6].rect.bottom;
        cardCenter[2].rect.left = left;
        cardCenter[2].rect.top = top;
        cardCenter[2].rect.right = left + cardWidth;
        cardCenter[2].rect.bottom = top + cardHeight;
        cardCenter[2].isHide = false;
        cardCenter[2].rotate = random.nextInt(10) + 20;
        rectMasterCard.top = cardCenter[2].rect.bottom;

        left = rectMain.left + rectMain.width() / 2 - cardWidth / 2 - cardWidth;
        top = rectAbider.top + rectAbider.height() / 2 - cardHeight / 2;
        cardCenter[3].rect.left = left;
        cardCenter[3].rect.top = top;
        cardCenter[3].rect.right = left + cardWidth;
        cardCenter[3].rect.bottom = top + cardHeight;
        cardCenter[3].isHide = false;
        cardCenter[3].rotate = random.nextInt(10) + 75;
        rectMasterCard.left = cardCenter[3].rect.right;

        // The badge becomes square. When horizontal its side is its height, centred horizontally:
        // a 300 × 200 gap moves left by 50 and keeps a width of 200. Otherwise its side is its
        // width, centred vertically, and it is then inflated by minus a quarter of that width.
        if (Global.isHorizontal(rectMain)) {
            rectMasterCard.left += (rectMasterCard.width() - rectMasterCard.height()) / 2;
            rectMasterCard.right = rectMasterCard.left + rectMasterCard.height();
        } else {
            rectMasterCard.top += (rectMasterCard.height() - rectMasterCard.width()) / 2;
            rectMasterCard.bottom = rectMasterCard.top + rectMasterCard.width();
            inflateRect(rectMasterCard, rectMasterCard.width() / -4);
        }
        rectStateTricks.top = rectMasterCard.top;
        rectStateTricks.bottom = rectMasterCard.bottom;
        rectStateTricks.left = rectMasterCard.left;
        rectStateTricks.right = rectMasterCard.right;
        // The contract badge is rectMasterCard inflated by a third of its width. Its caption strip
        // sits directly below it, a fifth of its height tall.
        inflateRect(rectStateTricks, rectStateTricks.width() / 3);
        rectStateTricksText.top = rectStateTricks.bottom;
        rectStateTricksText.bottom = rectStateTricksText.top + rectStateTricks.height() / 5;
        rectStateTricksText.left = rectStateTricks.left;
        rectStateTricksText.right = rectStateTricks.right;
    }

    /**
     * Places the text labels and network-status rects in the two gaps left and right of the top
     * hand, along the top of the usable area.
     */
    public void setPlayTrex() {
        // Slot 12 is the top hand's leftmost card, so the type label spans from the left hand's
        // inner edge to the top hand; it is a fifth of a top card's height tall.
        int labelLeft = cardPlayer[3][6].rect.right;
        int labelRight = cardPlayer[2][12].rect.left;
        int labelTop = getTopMain();
        int labelBottom = labelTop + cardPlayer[2][6].rect.height() / 5;

        rectTypePlay.left = labelLeft;
        rectTypePlay.right = labelRight;
        rectTypePlay.top = labelTop;
        rectTypePlay.bottom = labelBottom;
        if (!Global.isHorizontal(rectMain))
            rectTypePlay.right += rectTypePlay.width();

        // The copy is taken before the shrink below, so the complex label stacks under the
        // full-size type label with the same height.
        rectComplexText = new Rect(rectTypePlay);
        rectComplexText.top = rectComplexText.bottom;
        rectComplexText.bottom = rectComplexText.top + rectTypePlay.height();

        // Slot 0 is the top hand's rightmost card, so this gap runs from the top hand to the right
        // hand's inner edge; when not horizontal it widens to the left instead.
        labelLeft = cardPlayer[2][0].rect.right;
        labelRight = cardPlayer[1][6].rect.left;

        rectMultiText.left = labelLeft;
        rectMultiText.right = labelRight;
        rectMultiText.top = labelTop;
        rectMultiText.bottom = labelBottom;
        if (!Global.isHorizontal(rectMain)) rectMultiText.left -= rectMultiText.width();

        rectConnectIcon.left = labelLeft;
        rectConnectIcon.right = labelRight;
        rectConnectIcon.top = labelBottom;
        // The connection icon is a square whose side is the label's width, placed below the
        // partnership label.
        rectConnectIcon.bottom = rectConnectIcon.top + rectConnectIcon.width();

        // All three labels are inset by a tenth of each dimension; this happens after the icon has
        // copied the unshrunk edges.
        inflateRect(rectTypePlay, rectTypePlay.width() / -10, rectTypePlay.height() / -10);
        inflateRect(rectComplexText, rectComplexText.width() / -10, rectComplexText.height() / -10);
        inflateRect(rectMultiText, rectMultiText.width() / -10, rectMultiText.height() / -10);

        inflateRect(rectConnectIcon, rectConnectIcon.width() / -5);
        // The count rect starts as a copy of the icon placed below it and is then inflated by
        // minus width / 2.5. The IP strip spans the icon's width plus a quarter on each side, from
        // the icon's bottom to the count rect's new top.
        rectConnectNum.top = rectConnectIcon.bottom;
        rectConnectNum.left = rectConnectIcon.left;
        rectConnectNum.right = rectConnectIcon.right;
        rectConnectNum.bottom = rectConnectNum.top + rectConnectIcon.height();
        inflateRect(rectConnectNum, (int) (rectConnectNum.width() / -2.5));
        rectConnectIP.left = rectConnectIcon.left - rectConnectIcon.width() / 4;
        rectConnectIP.right = rectConnectIcon.right + rectConnectIcon.width() / 4;
        rectConnectIP.top = rectConnectIcon.bottom;
        rectConnectIP.bottom = rectConnectNum.top;
    }

    /**
     * Builds the trex board in the pick area: one column per suit index, with card nums stacked in
     * groups.
     */
    private void setCardTrex(int left, int top, int right, int bottom) {
        if (Global.isHorizontal(rectMain))
            setCardTrexHorizontal(left, top, right, bottom);
        else
            setCardTrexVertical(left, top, right, bottom);


    }

    /**
     * Example: a 600 × 400 pick area gives 100 px cards, a height capped at 125 and then cut to
     * 125 − 31 = 94, and a 40 px gap. The step s is (400 − 94) / 6 = 51, and the columns start at
     * left + 40, 180, 320 and 460.
     */
    private void setCardTrexHorizontal(int left, int top, int right, int bottom) {
        int cardWidth = (right - left) / 6;
        int cardHeight = bottom - top;
        if (cardHeight > cardWidth * 1.25) {
            cardHeight = (int) (cardWidth * 1.25);
        }
        cardHeight = cardHeight - (cardHeight / 4);
        double cardGap = (int) (cardWidth / 2.5);

        double cardLeft = left + cardGap;
        int cardTop;
        int cc;
        // cardTop is reset per column, and cc walks from 12 down to 0, so the row offsets below
        // depend on that order.
        for (int pp = 0; pp < cardTrex.length; pp++) {
            cardTop = top;
            for (cc = cardTrex[0].length - 1; cc >= 0; cc--) {
                cardTrex[pp][cc] = new Rect((int) cardLeft, cardTop + ((bottom - top - (cardHeight)) / 6), (int) (cardLeft + cardWidth), cardTop + ((bottom - top - (cardHeight)) / 6) + cardHeight);
                // Trace: nums 12, 11 and 10 share top + s; after 10 cardTop gains 2s, so num 9
                // lands at top + 3s; after 9 it gains s, so nums 0–8 share top + 4s. With s = 51
                // the rows are at 51, 153 and 204.
                if (cc == 10) {
                    cardTop += ((bottom - top - (cardHeight)) / 6) * 2;
                }
                if (cc == 9) {
                    cardTop += ((bottom - top - (cardHeight)) / 6);
                }

            }
            cardLeft = cardLeft + cardGap + cardWidth;
        }


        // The pass button takes the bottom 2s of the pick area, two card widths wide and centred.
        rectPass.top = bottom - ((bottom - top - (cardHeight)) / 6) * 2;
        rectPass.bottom = rectPass.top + ((bottom - top - (cardHeight)) / 6) * 2;
        rectPass.left = left + ((right - left) / 2) - cardWidth;
        rectPass.right = rectPass.left + cardWidth * 2;
    }

    /**
     * Same board for narrower areas: cards a fifth of the width with no quarter cut, a gap of a
     * fifth of a card, and a single step s after both num 10 and num 9. Nums 10–12 sit at top + s,
     * 9 at top + 2s and 0–8 at top + 3s.
     */
    private void setCardTrexVertical(int left, int top, int right, int bottom) {
        int cardWidth = (right - left) / 5;
        int cardHeight = bottom - top;
        if (cardHeight > cardWidth * 1.25) {
            cardHeight = (int) (cardWidth * 1.25);
        }
        double cardGap = cardWidth / 5;

        double cardLeft = left + cardGap;
        int cardTop;
        int cc;
        for (int pp = 0; pp < cardTrex.length; pp++) {
            cardTop = top;
            for (cc = cardTrex[0].length - 1; cc >= 0; cc--) {
                cardTrex[pp][cc] = new Rect((int) cardLeft, cardTop + ((bottom - top - (cardHeight)) / 6), (int) (cardLeft + cardWidth), cardTop + ((bottom - top - (cardHeight)) / 6) + cardHeight);
                if (cc == 10 || cc == 9) cardTop += ((bottom - top - (cardHeight)) / 6);
            }
            cardLeft = cardLeft + cardGap + cardWidth;
        }


        rectPass.top = bottom - ((bottom - top - (cardHeight)) / 6) * 2;
        rectPass.bottom = rectPass.top + ((bottom - top - (cardHeight)) / 6) * 2;
        rectPass.left = left + ((right - left) / 2) - cardWidth;
        rectPass.right = rectPass.left + cardWidth * 2;
        // The pass button's top moves down by half its height, so it keeps only the lower half.
        rectPass.top = rectPass.top + (rectPass.height() / 2);
    }

    /**
     * Clears every CardDraw, hidden ones included; setLevelPlay and changeSizeScress both call
     * this.
     */
    @Override
    public void setRefreshCardPlayer() {
        super.setRefreshCardPlayer();
        for (int i = 0; i < cardPlayer.length; i++) {
            for (int j = 0; j < cardPlayer[0].length; j++) {
                cardPlayer[i][j].clear();
            }
        }
    }

    @Override
    public void setLevelPlay() {
        super.setLevelPlay();
        try {
            // The info, the cached cards, the move indexes and the level are reset before any
            // thread is started below.
            restartInfo();
            setRefreshCardPlayer();
            BaseCards.indexMoveToCenter = -1;
            BaseCards.indexMoveToLast = -1;

            BaseCards.levelDraw = BaseCards.LevelDraw.play;

            // In the two tarneeb modes, play opens with Global.playerPart.
            if (BaseCards.typePlay == BaseCards.TypePlay.tarneeb41 || BaseCards.typePlay == BaseCards.TypePlay.tarneeb63) {
                Global.playerNow = Global.playerPart;
            }

            // The cached cards, the move indexes and the level are all reset before either thread
            // starts. On another player's turn the next-player thread runs, and so it does when the
            // local player opens the trex contract with nothing to lay and "pass auto" on, so that
            // the pass is taken; otherwise on the local player's turn only a redraw is queued.
            if (Global.playerNow != Global.playerShow || (BaseCards.stateTricks == BaseCards.StateTricks.trex
                    && Setting.isPassAuto && BasePlay.checkTricksCenter(Global.playerNow, -1))) {
                // BaseCards.dec of the current player is passed rather than the current player
                // itself.
                nextPlayerThread(BaseCards.dec(Global.playerNow), false);
            } else {
                drawLevelThread("Draw090");
            }

            // Runs after the turn thread or redraw has been queued, on both branches.
            syncSocket("y11");

            setViewAds(false, false);

        } catch (Exception e) {
            addError("App031", e);
        }
    }

    /**
     * Builds the rotated bitmap for cd and stores it, with its target rect, in cd.bmpRotated and
     * cd.rectRotated for
     * drawCard2 to reuse. The rotated bitmap's bounding box is larger than the source, so the
     * target rect grows by the same percentage. Example: a 100 × 150 card turned 20 degrees
     * becomes about 145 × 175. Height grows 16 % and width 45 % in integer percent, so a 120 × 180
     * rect gains 28 px of height and 54 px of width.
     */
    public void drawRotateBmp(Bitmap bmp, Rect r, int rotate, CardDraw cd) {
        // Stores the result in cd and draws nothing itself. On failure it reports App032 and
        // leaves cd's earlier bitmap and rect in place.
        try {
            Bitmap bmp1 = rotateBmp(bmp, rotate, true);

            cd.bmpRotated = bmp1;
            cd.rectRotated = getRotateRect(bmp, bmp1, r);
        } catch (Exception e) {
            addError("App032", e);
        }
    }

    /**
     * During the cut level the cache is bypassed: a tilted card is rotated afresh on every call,
     * and a card with rotate 0 or classic mode is drawn flat at cardDraw.rect.
     */
    public void drawCard(Canvas canvas, Bitmap bmp, CardDraw cardDraw, BaseCards.StateCard stateCard, int player, int posIndex, int indexCard, boolean isHide) {
        if (BaseCards.levelDraw != BaseCards.LevelDraw.cut) {
            drawCard2(canvas, bmp, cardDraw, stateCard, player, posIndex, indexCard, isHide);
        } else {
            try {
                if ((cardDraw.rotate != 0) && !Setting.isClassic) {
                    drawRotateBmp(canvas, bmp, cardDraw.rect, cardDraw.rotate, true);
                } else {
                    drawCard(canvas, bmp, cardDraw.rect);
                }
            } catch (Exception e) {
                addError("App026", e);
            }
        }
    }

    public void drawCard2(Canvas canvas, Bitmap bmp, CardDraw cd, BaseCards.StateCard stateCard, int player, int posIndex, int iCard, boolean isHide) {
        try {
            // Classic mode ignores both rotation and the cache, drawing straight into cd.rect.
            if (Setting.isClassic) {
                drawCard(canvas, bmp, cd.rect);
                return;
            }

            // rebuild the rotated bitmap only when something about the card changed
            if ((cd.bmpRotated == null) || (cd.rectRotated == null) || (cd.rotateDrawn != cd.rotate) || (cd.posIndex != posIndex) || (cd.stateCard != stateCard) || (cd.player != player) || (cd.indexCard != iCard) || (cd.isHideDrawn != isHide) || (stateCard == BaseCards.StateCard.center)) {
                // The keys are updated after the rebuild, so the next frame compares against what
                // was just built. A centre-state card is rebuilt every frame even when all keys
                // match, and cd.rect is never part of the test.
                drawRotateBmp(bmp, cd.rect, cd.rotate, cd);
                cd.stateCard = stateCard;
                cd.posIndex = posIndex;
                cd.player = player;
                cd.indexCard = iCard;
                cd.rotateDrawn = cd.rotate;
                cd.isHideDrawn = isHide;
            }
            // Draws the cached bitmap into the enlarged rectRotated, not into cd.rect.
            drawCard(canvas, cd.bmpRotated, cd.rectRotated);
        } catch (Exception e) {
            addError("App026", e);
        }
    }

    @Override
    public void drawCard(Canvas canvas, Bitmap bmp, Rect rect) {
        // A null bitmap or rect draws nothing and reports no error.
        if ((bmp == null) || (rect == null))
            return;
        try {
            drawBitmap(canvas, bmp, rect);
        } catch (Exception e) {
            addError("App025", e);
        }
    }

    /**
     * Draws text turned 90°. For a 40 × 200 rect, h = 80: the text goes into a 200 × 200 bitmap
     * inside the strip y 80–120, the bitmap is rotated, and it is drawn into rect widened by 80 on
     * each side, a 200 × 200 target. The rotated strip therefore lands exactly on the original
     * column without distortion.
     */
    public void drawTextV(Canvas canvas, Rect rect, String text, int size) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);

            int h = (rect.height() - rect.width()) / 2;
            Rect r = new Rect(0, h, rect.height(), rect.width() + h);
            Bitmap bmp = Bitmap.createBitmap(rect.height(), rect.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bmp);
            drawText(canvas2, r, text, size, ArbClassGame.TTextAlign.Left);

            Bitmap bmp1 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            r = new Rect();
            r.top = rect.top;
            r.bottom = rect.bottom;
            r.left = rect.left - h;
            r.right = rect.right + h;
            drawBitmap(canvas, bmp1, r);
            Global.freeBitmap(bmp);

        } catch (Exception e) {
            addError("App100", e);
        }
    }


    public void drawSource(Canvas canvas) {
        try {
            for (int pp = 0; pp < sourceDraw.length; pp++) {
                // pp is the screen position and sp the player shown there; rects are read by pp,
                // while names and scores are read by sp.
                int sp = Global.getPlayerShowIndex(pp);
                int plateIndex = 0;
                // Plate image 1 marks the seat whose player has the turn, except during the
                // apportions level.
                if ((BaseCards.levelDraw != BaseCards.LevelDraw.apportions) && (BaseCards.ord(Global.playerNow) == sp))
                    plateIndex = 1;
                // A non-zero rotate marks the side seats, which get the vertical plate and turned
                // text.
                if (sourceDraw[pp].rotate != 0) {
                    drawBitmap(canvas, bmpSourceV[plateIndex], sourceDraw[pp].rect);
                    drawBitmap(canvas, bmpPlayers[1][sp], playerDraw[pp].rectPlayer);
                    // The name is drawn with drawTextCharacter when the auto-language setting is
                    // on and ArbInfo.isAutoArabic is false, and with drawTextV otherwise.
                    if ((Setting.isAutoLang) && (!ArbInfo.isAutoArabic(Global.act))) {
                        drawTextCharacter(canvas, sourceDraw[pp].rectName, sourceDraw[sp].name, 1, sourceDraw[pp].rotate, ArbClassGame.TTextAlign.Left);
                    } else {
                        drawTextV(canvas, sourceDraw[pp].rectName, sourceDraw[sp].name, 1);
                    }
                    drawTextCharacter(canvas, sourceDraw[pp].rectNum, getSource(sp), 1, sourceDraw[pp].rotate, ArbClassGame.TTextAlign.Right);
                    // The crown goes on the seat whose player equals Global.playerPart.
                    if (BaseCards.ord(Global.playerPart) == sp)
                        drawBitmap(canvas, bmpCrown, playerDraw[pp].rectCrown);
                } else {
                    drawBitmap(canvas, bmpSourceH[plateIndex], sourceDraw[pp].rect);
                    drawBitmap(canvas, bmpPlayers[1][sp], playerDraw[pp].rectPlayer);
                    drawText(canvas, sourceDraw[pp].rectName, sourceDraw[sp].name, 1, ArbClassGame.TTextAlign.Left);
                    drawText(canvas, sourceDraw[pp].rectNum, getSource(sp), 1, ArbClassGame.TTextAlign.Right);
                    if (BaseCards.ord(Global.playerPart) == sp)
                        drawBitmap(canvas, bmpCrown, playerDraw[pp].rectCrown);
                }
            }
        } catch (Exception e) {
            addError("App101", e);
        }
    }

    public void drawButton(Canvas canvas) {
        try {
            // Show-last appears only once there is history, and never under the trex contract.
            if (BaseCards.indexHistory() != 0) {
                if (BaseCards.stateTricks != BaseCards.StateTricks.trex)
                    drawBitmap(canvas, bmpShowLast, rectShowLast);
            }
            if (BaseCards.indexResultHistory != -1) {
                drawBitmap(canvas, bmpResults, rectResults);
            }
            drawText(canvas, rectTypePlay, BaseCards.text(BaseCards.typePlay), 1);

            if (BaseCards.isComplex) {
                drawText(canvas, rectComplexText, GlobalCards.act.getString(dalrenex.general.R.string.complex), 1);
            }

            if (BaseCards.isMulti) {
                drawText(canvas, rectMultiText, GlobalCards.act.getString(arb.mhm.arbstandard.R.string.arb_partnership), 1);
            } else {
                drawText(canvas, rectMultiText, GlobalCards.act.getString(arb.mhm.arbstandard.R.string.arb_single), 1);
            }

            // The sound, vibration, network, back and rotate icons appear only in the play level
            // while the info view is hidden.
            if ((BaseCards.levelDraw == BaseCards.LevelDraw.play) && (!Global.isShowInfo)) {
                if (Setting.isBackgroundMusic) {
                    drawBitmap(canvas, Global.mag.getSoundBmp(), rectMusic);
                } else {
                    drawBitmap(canvas, Global.mag.getMuteBmp(), rectMusic);
                }
                if (Setting.isVibrator) {
                    drawBitmap(canvas, Global.mag.getVibratorYesBmp(), rectVibrator);
                } else {
                    drawBitmap(canvas, Global.mag.getVibratorNoBmp(), rectVibrator);
                }
                drawBitmap(canvas, Global.mag.getNetworkBmp(), rectNetwork);
                drawBitmap(canvas, Global.mag.getBackWhiteBmp(), rectBack);
                drawBitmap(canvas, Global.mag.getRotateBmp(), rectRotate);
            }
            // A hosting server shows its icon, client count and IP. A connected client draws its
            // icon into the same rect, after the server's.
            if (serverGames.isContact) {
                drawBitmap(canvas, bmpConnect[0], rectConnectIcon);
                drawText(canvas, rectConnectNum, Integer.toString(serverGames.getClientCount()), 1);
                drawText(canvas, rectConnectIP, serverGames.serverIP, 1);

            }
            if (clientGames.isContact) {
                drawBitmap(canvas, bmpConnect[1], rectConnectIcon);
            }
        } catch (Exception e) {
            addError("App102", e);
        }
    }

    public void drawCardPlay(Canvas canvas, BaseCards.CardPlay cp, int player, int posIndex, int indexCard) {
        // bmpNull stands in when BaseCards has no bitmap for this card; the seat's CardDraw still
        // receives the full cache key.
        Bitmap bmp = BaseCards.getBitmap(bmpCards, player, indexCard);

        if (bmp == null) {
            drawCard(canvas, bmpNull, cardPlayer[posIndex][indexCard], cp.stateCard, player, posIndex, indexCard, cp.isView);
        } else {
            drawCard(canvas, bmp, cardPlayer[posIndex][indexCard], cp.stateCard, player, posIndex, indexCard, cp.isView);
        }
    }

    public void drawCardPlayer(Canvas canvas) {
        try {
            BaseCards.CardPlay cp;
            int sp;
            // The ID of the player whose turn it is, compared with sp to find the local player's
            // dragged card.
            int player = Global.playerNowID();

            for (int pp = 0; pp < cardPlayer.length; pp++) {
                sp = Global.getPlayerShowIndex(pp);
                for (int cc = 0; cc < cardPlayer[0].length; cc++) {
                    cp = BaseCards.getCardPlay(sp, cc);
                    if (cp == null) continue;
                    // skip the card the local player is currently dragging
                    if (!((player == sp) && (cc == moveCard.posIndex) && (Global.playerNow == Global.playerShow))) {
                        // Face up in three cases: the local player's own cards during surmise or
                        // play, cards flagged isView during apportions, or every card when
                        // isViewCard1 is set. Any other play-state card shows its back.
                        if (cp.stateCard == BaseCards.StateCard.play) {

                            if (((BaseCards.levelDraw == BaseCards.LevelDraw.surmise) || (BaseCards.levelDraw == BaseCards.LevelDraw.play)) && (cp.statePlayer == GlobalCards.playerShow)) {
                                drawCardPlay(canvas, cp, sp, pp, cc);
                            } else if ((BaseCards.levelDraw == BaseCards.LevelDraw.apportions) && (cp.isView)) {
                                drawCardPlay(canvas, cp, sp, pp, cc);
                            } else if (isViewCard1) {
                                drawCardPlay(canvas, cp, sp, pp, cc);
                            } else {
                                drawCard(canvas, bmpBackCard, cardPlayer[pp][cc], cp.stateCard, sp, pp, cc, cp.isView);
                            }
                        } else if (cp.stateCard == BaseCards.StateCard.anim) {

                        } else if (cp.stateCard == BaseCards.StateCard.null1) {

                        } else if (cp.stateCard == BaseCards.StateCard.recycle) {

                        }
                    }
                }
            }

            // The loop runs cc outside pp, so a centre spot can be drawn up to four times and a
            // later cc paints over an earlier one. Centre cards use the uncached rotation.
            for (int cc = 0; cc < 4; cc++) {
                for (int pp = 0; pp < 4; pp++) {
                    sp = Global.getPlayerShowIndex(pp);
                    Bitmap bmp1 = BaseCards.getCardCenter(bmpCards, BaseCards.indexStatePlayer(sp), cc);
                    if (bmp1 != null) {
                        if (Setting.isClassic) {
                            drawCard(canvas, bmp1, cardCenter[pp].rect);
                        } else {
                            drawRotateBmp(canvas, bmp1, cardCenter[pp].rect, cardCenter[pp].rotate, true);
                        }
                    }
                }
            }

            // The trex board is drawn only in trex games, under the trex contract, in the play
            // level.
            if ((BaseCards.typePlay == BaseCards.TypePlay.trex) && (BaseCards.stateTricks == BaseCards.StateTricks.trex) && (BaseCards.levelDraw == BaseCards.LevelDraw.play)) {
                drawTrex(canvas);
            }
        } catch (Exception e) {
            addError("App039", e);
        }
    }

    /**
     * Draws, beside each hand, the cards with num 0 still in play, in partnership trex games under
     * the trex contract in the play level.
     */
    private void drawCardAte(Canvas canvas) {
        try {
            if (BaseCards.levelDraw != BaseCards.LevelDraw.play)
                return;

            if ((BaseCards.typePlay != BaseCards.TypePlay.trex) || (BaseCards.stateTricks != BaseCards.StateTricks.trex) || (!BaseCards.isMulti))
                return;

            BaseCards.CardPlay cp;
            int sp;
            int j;
            Bitmap bmp;

            boolean holdsAte[] = new boolean[4];
            // isAteHidden starts true, so before indexMoveToLast reaches 4 the cards are always
            // drawn as backs.
            boolean isAteHidden = true;

            for (int p = 0; p < 4; p++) {
                holdsAte[p] = false;
            }

            // holdsAte[p] marks player p as holding some card with num 0, indexed by BaseCards.ord
            // of statePlayer. In the test below, players 0 and 2 form one side and players 1 and 3
            // the other.
            for (int c = 0; c < BaseCards.cardPlay.length; c++) {
                // All entries of BaseCards.cardPlay are counted here, whatever their state.
                if (BaseCards.cardPlay[c].num == 0) {
                    holdsAte[BaseCards.ord(BaseCards.cardPlay[c].statePlayer)] = true;
                }
            }

            // the eaten cards are shown face up only once both teams hold some of them
            if (BaseCards.indexMoveToLast >= 4) {
                if ((!(holdsAte[0] | holdsAte[2])) || (!(holdsAte[1] | holdsAte[3]))) {
                    isAteHidden = true;
                } else {
                    isAteHidden = false;
                }
            }


            for (int pp = 0; pp < cardPlayer.length; pp++) {
                sp = Global.getPlayerShowIndex(pp);
                // j restarts per seat, so the k-th qualifying card in a hand goes into slot k of
                // that seat's eaten row.
                j = -1;
                for (int cc = 0; cc < cardPlayer[0].length; cc++) {
                    cp = BaseCards.getCardPlay(sp, cc);
                    if (cp == null) continue;
                    if (cp.num == 0) {
                        if (cp.stateCard == BaseCards.StateCard.play) {
                            j++;
                            if (isAteHidden) {
                                drawBitmap(canvas, bmpBackCard, ateDraw[pp][j].rect);
                            } else {
                                bmp = BaseCards.getBitmap(bmpCards, sp, cc);
                                drawBitmap(canvas, bmp, ateDraw[pp][j].rect);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            addError("App024", e);
        }
    }

    /**
     * Turns a global card index into its owner and slot, then maps the owner to a screen position
     * through getPlayerShowIndex2, not getPlayerShowIndex.
     */
    public Rect getRectPlayer(int indexCard) {
        int st = BaseCards.getStatePlayer(indexCard);
        int cc = BaseCards.getIndexPlayer(indexCard);
        int pp = Global.getPlayerShowIndex2(st);
        return cardPlayer[pp][cc].rect;
    }

    public void drawMasterCard(Canvas canvas) {
        try {
            // In tarneeb with a trump chosen, the trump badge shows the backing plus the suit icon
            // from bmpStatePlay column 1, at indexes 0–3.
            if ((((BaseCards.typePlay == BaseCards.TypePlay.tarneeb41) || (BaseCards.typePlay == BaseCards.TypePlay.tarneeb63)) && (BaseCards.masterCard != BaseCards.KindCard.none))) {
                Rect rectIcon = rectMasterCard;
                // While the local player is bidding in the surmise level, the badge moves to
                // rectMasterCardSurmise.
                if ((Global.playerNow == Global.playerShow) && (BaseCards.levelDraw == BaseCards.LevelDraw.surmise)) rectIcon = rectMasterCardSurmise;
                drawBitmap(canvas, bmpBackMaster, rectIcon);
                if (BaseCards.masterCard == BaseCards.KindCard.club) {
                    drawBitmap(canvas, bmpStatePlay[1][0], rectIcon);
                } else if (BaseCards.masterCard == BaseCards.KindCard.diamond) {
                    drawBitmap(canvas, bmpStatePlay[1][1], rectIcon);
                } else if (BaseCards.masterCard == BaseCards.KindCard.spades) {
                    drawBitmap(canvas, bmpStatePlay[1][2], rectIcon);
                } else if (BaseCards.masterCard == BaseCards.KindCard.hearts) {
                    drawBitmap(canvas, bmpStatePlay[1][3], rectIcon);
                }
            } else if ((BaseCards.typePlay == BaseCards.TypePlay.trex) && (BaseCards.stateTricks != BaseCards.StateTricks.none) && (BaseCards.levelDraw == BaseCards.LevelDraw.play)) {
                drawBitmap(canvas, bmpBackMaster, rectStateTricks);
                if (BaseCards.stateTricks == BaseCards.StateTricks.king) {
                    drawBitmap(canvas, bmpStatePlay[1][4], rectStateTricks);
                } else if (BaseCards.stateTricks == BaseCards.StateTricks.queen) {
                    drawBitmap(canvas, bmpStatePlay[1][5], rectStateTricks);
                } else if (BaseCards.stateTricks == BaseCards.StateTricks.diamonds) {
                    drawBitmap(canvas, bmpStatePlay[1][6], rectStateTricks);
                } else if (BaseCards.stateTricks == BaseCards.StateTricks.collection) {
                    drawBitmap(canvas, bmpStatePlay[1][7], rectStateTricks);
                } else if (BaseCards.stateTricks == BaseCards.StateTricks.trex) {
                    drawBitmap(canvas, bmpStatePlay[1][8], rectStateTricks);
                }
                drawText(canvas, rectStateTricksText, BaseCards.text(BaseCards.stateTricks), 1);

            }
        } catch (Exception e) {
            addError("Draw081", e);
        }
    }

    public void drawTrex(Canvas canvas) {
        try {
            for (int c = 0; c < cardTrex.length; c++) {
                // Every column first gets a bmpNull placeholder at row 9.
                drawBitmap(canvas, bmpNull, cardTrex[c][9]);
            }

            // Cards are drawn only when recycled, matched to the board by num and by ord of their
            // kind. Nums 10–12 share one rect, so 12, drawn last, ends on top.
            for (int n = 10; n < 13; n++) {
                for (int c = 0; c < cardTrex.length; c++) {
                    for (int p = 0; p < 52; p++) {
                        if (BaseCards.cardPlay[p].stateCard != BaseCards.StateCard.recycle) continue;
                        if (BaseCards.cardPlay[p].num != n) continue;

                        if (BaseCards.ord(BaseCards.cardPlay[p].kind) != c) continue;

                        drawBitmap(canvas, bmpCards[c][n], cardTrex[c][n]);
                    }
                }
            }

            // Going from 9 down to 0, the nums 0–8 that share a rect leave the lowest recycled num
            // on top; if 0, 1 and 2 are recycled in a column, 0 shows.
            for (int n = 9; n >= 0; n--) {
                for (int c = 0; c < cardTrex.length; c++) {
                    for (int p = 0; p < 52; p++) {
                        if (BaseCards.cardPlay[p].stateCard != BaseCards.StateCard.recycle) continue;
                        if (BaseCards.cardPlay[p].num != n) continue;

                        if (BaseCards.ord(BaseCards.cardPlay[p].kind) != c) continue;

                        drawBitmap(canvas, bmpCards[c][n], cardTrex[c][n]);
                    }
                }
            }
            // The pass button is drawn last, over the board.
            drawBitmap(canvas, bmpPass, rectPass);

        } catch (Exception e) {
            addError("App044", e);
        }
    }

    @Override
    public void drawLevel(Canvas canvas) {
        super.drawLevel(canvas);
        // Drawing order is stacking order: badge first, then hands and centre cards, eaten cards,
        // plates and buttons on top.
        if ((BaseCards.levelDraw == BaseCards.LevelDraw.surmise) || (BaseCards.levelDraw == BaseCards.LevelDraw.play)) {
            try {
                drawMasterCard(canvas);
                drawCardPlayer(canvas);
                drawCardAte(canvas);
                drawSource(canvas);
                drawButton(canvas);
            } catch (Exception e) {
                addError("App045", e);
            }
        }

    }

    // "bid:score" with two digits each, or only the score in trex
    public String getSource(int index) {
        String all = Integer.toString(BaseCards.resultNow[index].all);
        String value = Integer.toString(BaseCards.surmise[index].value1);
        // In tarneeb63, while value1 is 0 a non-zero show value is displayed instead, and it is
        // still zero-padded below because value1 is 0.
        if (BaseCards.typePlay == BaseCards.TypePlay.tarneeb63 && BaseCards.surmise[index].show != 0
                && BaseCards.surmise[index].value1 == 0) {
            value = Integer.toString(BaseCards.surmise[index].show);
        }
        if (BaseCards.resultNow[index].all <= 9) {
            all = "0" + all;
        }
        if (BaseCards.surmise[index].value1 == -1) {
            value = "P";
        } else if (BaseCards.surmise[index].value1 <= 9) {
            value = "0" + value;
        }
        if (BaseCards.typePlay == BaseCards.TypePlay.trex) {
            return all;
        }
        return value + ":" + all;
    }

    /**
     * Avatar rect and the crown rect drawn over it, per screen position.
     */
    private class PlayerDraw {
        public Rect rectPlayer = new Rect();
        public Rect rectCrown = new Rect();
    }

    /**
     * Score plate for one screen position; rotate 0 means a horizontal plate and any other value
     * the vertical path in drawSource.
     */
    public class SourceDraw {
        public boolean isVisible = false;
        public int rotate = 0;
        public String name = "";
        public Rect rect = new Rect();

        public Rect rectName = new Rect();
        public Rect rectNum = new Rect();

        /**
         * Splits the plate into thirds along its long side, name at one end and score at the
         * other, each inset by a fifth of its short side. For example, a 300 × 50 plate gives a
         * name rect on x 0–100 and a score rect on x 200–300, each inset by 10.
         */
        public void reloadRect() {
            if (rect.height() > rect.width()) {
                rectName.top = rect.top;
                rectName.bottom = rect.bottom - (rect.height() / 3) * 2;
                rectName.left = rect.left;
                rectName.right = rect.right;
                inflateRect(rectName, rectName.width() / -5);

                rectNum.top = rect.top + (rect.height() / 3) * 2;
                rectNum.bottom = rect.bottom;
                rectNum.left = rect.left;
                rectNum.right = rect.right;
                inflateRect(rectNum, rectNum.width() / -5);
            } else {
                rectName.top = rect.top;
                rectName.bottom = rect.bottom;
                rectName.left = rect.left;
                rectName.right = rect.right - (rect.width() / 3) * 2;
                inflateRect(rectName, rectName.height() / -5);

                rectNum.top = rect.top;
                rectNum.bottom = rect.bottom;
                rectNum.left = rect.left + (rect.width() / 3) * 2;
                rectNum.right = rect.right;
                inflateRect(rectNum, rectNum.height() / -5);

            }
        }
    }

    private class AteDraw {
        public boolean isHide = false;
        public Rect rect = new Rect();
    }

    public MoveCard moveCard;

    /**
     * Drag state for the local player's card; posIndex −1 means nothing is being dragged, and
     * drawCardPlayer skips the slot it names.
     */
    public class MoveCard {
        public boolean isUpCard = false;
        public int posIndex = -1;
        public int moveIndex = -1;
        public float downX = 0;
        public float downY = 0;
        public float moveX = 0;
        public float moveY = 0;

        /**
         * Resets every field to its declared starting value.
         */
        public void clear() {
            isUpCard = false;
            posIndex = -1;
            moveIndex = -1;
            downX = 0;
            downY = 0;
            moveX = 0;
            moveY = 0;
        }
    }

    @Override
    public void onDownEvent(float mx, float my) {
        super.onDownEvent(mx, my);
        // Pass taps count only in trex games, under the trex contract, in the play level, on the
        // local player's turn, with the info view hidden.
        if (BaseCards.typePlay != BaseCards.TypePlay.trex) return;
        if (BaseCards.stateTricks != BaseCards.StateTricks.trex) return;
        if (BaseCards.levelDraw != BaseCards.LevelDraw.play) return;
        if (GlobalCards.playerNow != GlobalCards.playerShow) return;
        if (Global.isShowInfo) return;

        if (Global.checkRect(rectPass, mx, my)) {
            // A pass is allowed only when checkTricksCenter(playerNow, −1) is true; otherwise the
            // warning is shown and nothing else changes.
            if (!BasePlay.checkTricksCenter(GlobalCards.playerNow, -1)) {
                BaseCards.showWarningCards();
                return;
            }
            // The counter rises before the move is sent; drawCardAte reveals eaten cards once this
            // counter reaches 4.
            BaseCards.indexMoveToLast++;
            // When clientGames.moveToCenter returns false, the next-player thread runs locally
            // with true.
            if (!clientGames.moveToCenter(Global.playerNow, -1))
                nextPlayerThread(GlobalCards.playerNow, true);
        }
    }

    @Override
    public void changeSizeScress() {
        super.changeSizeScress();
        // drawCard2's rebuild test never compares cd.rect, so after the layout moves, the per-card
        // state is cleared here through setRefreshCardPlayer.
        resizeAnimPlayer();
        setRefreshCardPlayer();
    }
}
