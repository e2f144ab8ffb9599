/*
 * Options screen that adds six toggle rows below the base options. Each row is drawn as a radio
 * button showing a Setting flag, and its bounds are stored in rectOptions under a fixed id. A tap
 * reported by id flips the matching flag.
 */
package com.dalvevex.dalrenex;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.dalvevex.arbenginegame.ArbOptionsGame;

public class OptionsGame extends ArbOptionsGame {

    /**
     * Slots in rectOptions, and the ids passed to checkRectOptions; each must stay unique and
     * inside that array.
     */
    private final int optionsVibratorID = 17;
    private final int optionsShowCutID = 18;
    private final int optionsPassAutoID = 19;
    private final int optionsClassicID = 20;
    private final int optionsAnimationID = 21;
    private final int optionsInteractionID = 22;

    public OptionsGame(Canvas canvas) {
        super(canvas);
    }

    @Override
    public int getOptionsRow() {
        // The base row count is not used; 13 is the fixed total of rows on this screen.
        super.getOptionsRow();
        return 13;
    }

    @Override
    public void getRectSetting(Canvas canvas, Rect rect, int height) {
        // Rows stack downward, each starting at the previous bottom; with height 40 and
        // rect.bottom 200, vibrator spans 200 to 240 and show cut spans 240 to 280.
        rect.top = rect.bottom;
        rect.bottom = rect.top + height;
        drawRadioButton(canvas, rect, dalrenex.general.R.string.vibrator, Setting.isVibrator);
        // A copy is stored because rect keeps being moved for the next rows.
        rectOptions[optionsVibratorID] = new Rect(rect);

        rect.top = rect.bottom;
        rect.bottom = rect.top + height;
        drawRadioButton(canvas, rect, dalrenex.general.R.string.show_cut, Setting.isShowCut);
        rectOptions[optionsShowCutID] = new Rect(rect);

        rect.top = rect.bottom;
        rect.bottom = rect.top + height;
        drawRadioButton(canvas, rect, dalrenex.general.R.string.pass_auto, Setting.isPassAuto);
        rectOptions[optionsPassAutoID] = new Rect(rect);

        rect.top = rect.bottom;
        rect.bottom = rect.top + height;
        drawRadioButton(canvas, rect, dalrenex.general.R.string.show_classic, Setting.isClassic);
        rectOptions[optionsClassicID] = new Rect(rect);

        rect.top = rect.bottom;
        rect.bottom = rect.top + height;
        drawRadioButton(canvas, rect, arb.mhm.arbstandard.R.string.arb_display_animations, Setting.isAnimation);
        rectOptions[optionsAnimationID] = new Rect(rect);

        rect.top = rect.bottom;
        rect.bottom = rect.top + height;
        drawRadioButton(canvas, rect, R.string.interaction_playing_cards, Setting.isInteractionCard);
        rectOptions[optionsInteractionID] = new Rect(rect);
    }

    @Override
    public void checkRectOptions(int id) {
        // Each id flips one flag; ids not listed leave every setting unchanged.
        if (id == optionsVibratorID)
            Setting.isVibrator = !Setting.isVibrator;
        if (id == optionsShowCutID)
            Setting.isShowCut = !Setting.isShowCut;
        if (id == optionsPassAutoID)
            Setting.isPassAuto = !Setting.isPassAuto;
        if (id == optionsClassicID)
            Setting.isClassic = !Setting.isClassic;
        if (id == optionsAnimationID)
            Setting.isAnimation = !Setting.isAnimation;
        if (id == optionsInteractionID)
            Setting.isInteractionCard = !Setting.isInteractionCard;
    }

}
