/*
 * Groups the engine's enums and small mutable records: page and key states, text alignment, asset
 * size, screen orientation, per-level progress, solitaire cards, and the slots of the sound
 * player's queue.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Rect;

public class ArbClassGame {
    public enum TTextAlign {Left, Center, Right}

    public enum TLineAlign {Top, Middle, Bottom}

    public enum TypePage {None, Menu, Options, Part, Level, Game}

    public enum StateKey {None, Down, DownLeft, DownRight, Left, Right, Up, UpLeft, UpRight, A, B, Back}

    public enum TypeKeyboard {None, MouseAB, TouchRepeat, TouchMove}

    public enum TAutoSize {None, Width, Height, All}

    public static class TMaxSizeFont {
        public int Height;
        public float Size;
    }

    public enum TypeAssets {None, Low, Big}

    public enum ScreenType {Auto, Horizontal, Vertical}

    // ---------------------------------------------------------------
    public static class InfoLevel {
        /**
         * A new level starts locked, with no stars and no score.
         */
        public boolean isLock = true;
        public int starCount = 0;
        public int scoreLevel = 0;
    }

    // ---------------------------------------------------------------
    public static class SolitaireCard {
        public int type = -1;
        public int num = -1;
        public boolean isView = false;
        public boolean isMove = false;
        public boolean isAnim = true;
        public Rect rect;
        public int error = -1;

        public void value(int type, int num, boolean isView) {
            this.type = type;
            this.num = num;
            this.isView = isView;
        }

        /**
         * A card is valid only with a type of 0 or more and a number above 0, so a new card or one
         * after clear fails this check.
         */
        public boolean check() {
            return type > -1 && num > 0;
        }

        public void clear() {
            // Only number, type and visibility are reset; isMove, isAnim, rect and error keep
            // their values.
            num = -1;
            type = -1;
            isView = false;
        }
    }

    /**
     * Not static, so it can only be created through an ArbClassGame instance.
     */
    public class TypeScoreLevel {
        public int score2 = 0, time2 = 0, score3 = 0, time3 = 0;
    }

    // ---------------------------------------------------------------
    public static class ChangeSize {
        public boolean isEnable = false;
        public int width = 0, height = 0;
    }

    // ---------------------------------------------------------------
    public static class SoundCompletion {
        /**
         * A resid of -1 marks the slot as free in ArbAnimationSound's queue.
         */
        int id = -1;
        int resid = -1;
    }
}
