/*
 * Builds an on-screen directional pad with A and B buttons for touch play. The constructor loads
 * the pad bitmaps, and startKey computes every draw and hit rectangle from rectMain; drawKey,
 * clickKey and moveKey all read those rectangles. Direction input is written to the shared
 * ArbGlobalGame.stateKey, which drawKey uses to pick the pad frame. Button presses and moves go to
 * the eventKeyButton and eventKeyMove hooks. Most entry points return early when the keyboard type
 * is None, and the draw and input ones also return when not on the game page, while a level is
 * shown, or when user input is off.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbDeveloper;
import arb.mhm.arbstandard.ArbGlobal;

public class ArbAnimationKey extends ArbAnimationLevel {

    /**
     * Pad frames: nine cut from a 3-by-3 sheet when isKeyCircular is set, otherwise one classic
     * image. drawKey indexes this array by stateKey.
     */
    public Bitmap[] bmpMouse;

    /**
     * -1 means unset. centerKeyLeft and centerKeyTop give a drawn top-left for the pad in
     * drawKeyCircular. centerKeyX and centerKeyY switch moveKey from zone hit testing to
     * direction-from-center mode.
     */
    public int centerKeyLeft=-1;
    public int centerKeyTop=-1;
    public int centerKeyX=-1;
    public int centerKeyY=-1;

    /**
     * rectKey is the pad's drawn square, rectKeyRange is the touch area for center mode, and
     * rectKeyQuarto is rectKey grown by the padding and gates zone mode. The eight rectangles
     * below are the pad's 3-by-3 cells without the center, used as direction zones.
     */
    public Rect rectKey;
    public Rect rectKeyRange;
    public Rect rectKeyQuarto;
    public Rect rectKup;
    public Rect rectkdown;
    public Rect rectKleft;
    public Rect rectKright;
    public Rect rectKupLeft;
    public Rect rectKupRight;
    public Rect rectkdownLeft;
    public Rect rectkdownRight;

    public Rect rectKeyA;
    public Rect rectKeyB;

    /**
     * Bitmaps are chosen once, at construction, so typeKeyboard and isKeyCircular must already
     * hold their final values here.
     */
    public ArbAnimationKey(){
        if(ArbTypeGame.typeKeyboard ==ArbClassGame.TypeKeyboard.None) return;
        try{
            //Get bitmaps
            if(ArbSettingGame.isKeyCircular){
                bmpMouse=new Bitmap[9];
                getFileBitmap("arb_mouse_circuit",bmpMouse,3,3);
            }else{
                bmpMouse=new Bitmap[1];
                bmpMouse[0]=getFileBitmap("arb_mouse_classic");
            }

        }catch(Exception e){
            addError("Engine301", e);
        }
    }

    public void startKey(){
        if(ArbTypeGame.typeKeyboard ==ArbClassGame.TypeKeyboard.None) return;
        addMes("startKey");
        try{
            //Keys a and b
            if(ArbGlobalGame.isHorizontal(rectMain)){
                // Landscape: the pad side is a third of the screen height, or height/2.5 with
                // isBigKey. A 1080-high screen gives 360, or 432 with big keys.
                int height = rectMain.height() / 3;
                if(ArbSettingGame.isBigKey) height = (int) (rectMain.height() / 2.5);

                int top = rectMain.height() - height;
                // movePadding lifts the pad off the corner and later enlarges the outer hit zones;
                // it is halved on tablets. With side 360 it is 90, so rectKey becomes
                // (90,630,450,990).
                int movePadding = height / 4;

                if (ArbGlobal.isTab(ArbGlobalGame.act)) {
                    movePadding = movePadding / 2;
                }

                rectKey = new Rect(movePadding, top - movePadding, movePadding + height, top + height - movePadding);
                rectKeyRange = new Rect(0, rectMain.height() / 2, rectMain.width() / 2, rectMain.height());

                // Each cell is a third of the pad side (120 for 360). Left and right take the
                // middle row, up and down the middle column, and the corners reuse those edges.
                int width = height / 3;
                rectKleft = new Rect(rectKey.left, rectKey.top + width, rectKey.left + width, rectKey.top + width * 2);
                rectKright = new Rect(rectKey.right - width, rectKleft.top, rectKey.right, rectKleft.bottom);
                rectKup = new Rect(rectKleft.right, rectKey.top, rectKright.left, rectKey.top + width);
                rectkdown = new Rect(rectKup.left, rectKey.bottom - width, rectKup.right, rectKey.bottom);
                rectKupLeft = new Rect(rectKleft.left, rectKup.top, rectKleft.right, rectKup.bottom);
                rectKupRight = new Rect(rectKright.left, rectKup.top, rectKright.right, rectKup.bottom);
                rectkdownLeft = new Rect(rectKleft.left, rectkdown.top, rectKleft.right, rectkdown.bottom);
                rectkdownRight = new Rect(rectKright.left, rectkdown.top, rectKright.right, rectkdown.bottom);

                // Only the outer edges grow by movePadding, so a touch just outside the pad still
                // registers while the borders between cells stay shared. For example,
                // rectKleft.left goes from 90 to 0.
                rectKleft.left -= movePadding;
                rectKright.right += movePadding;
                rectKup.top -= movePadding;
                rectkdown.bottom += movePadding;
                rectKupLeft.top -= movePadding;
                rectKupLeft.left -= movePadding;
                rectKupRight.top -= movePadding;
                rectKupRight.right += movePadding;
                rectkdownLeft.bottom += movePadding;
                rectkdownLeft.left -= movePadding;
                rectkdownRight.bottom += movePadding;
                rectkdownRight.right += movePadding;

                rectKeyQuarto = new Rect(rectKey);
                rectKeyQuarto.left -= movePadding;
                rectKeyQuarto.right += movePadding;
                rectKeyQuarto.top -= movePadding;
                rectKeyQuarto.bottom += movePadding;

                // Buttons are a fifth of the screen height, with a tenth-of-button margin from the
                // bottom-right. B sits in the corner and A one button plus a fifth to its left.
                // Both shift left by half the padding and up by the padding. On 1920x1080, B is
                // (1638,753,1854,969) and A starts at x 1379.
                int space = movePadding / 2;
                height = rectMain.height() / 5;
                top = rectMain.height() - (height + height / 10);
                int left = rectMain.width() - (height + height / 10);

                //Key b
                rectKeyB = new Rect(left - space, top - movePadding, left + height - space, top + height - movePadding);

                //Key a
                left = left - (height + height / 5);
                rectKeyA = new Rect(left - space, rectKeyB.top, left + height - space, rectKeyB.bottom);

            }else{
                // Portrait: the pad is a third (or /2.5) of the screen width and sits flush in the
                // bottom-left corner with no padding. rectKeyQuarto therefore equals rectKey, and
                // the outer zones are not enlarged.
                int height = rectMain.width() / 3;
                if(ArbSettingGame.isBigKey) height = (int) (rectMain.width() / 2.5);

                int top = rectMain.height() - height;
                rectKey = new Rect(0, top, height, top + height);

                int width = height / 3;
                rectKleft = new Rect(rectKey.left, rectKey.top + width, rectKey.left + width, rectKey.top + width * 2);
                rectKright = new Rect(rectKey.right - width, rectKleft.top, rectKey.right, rectKleft.bottom);
                rectKup = new Rect(rectKleft.right, rectKey.top, rectKright.left, rectKey.top + width);
                rectkdown = new Rect(rectKup.left, rectKey.bottom - width, rectKup.right, rectKey.bottom);
                rectKupLeft = new Rect(rectKleft.left, rectKup.top, rectKleft.right, rectKup.bottom);
                rectKupRight = new Rect(rectKright.left, rectKup.top, rectKright.right, rectKup.bottom);
                rectkdownLeft = new Rect(rectKleft.left, rectkdown.top, rectKleft.right, rectkdown.bottom);
                rectkdownRight = new Rect(rectKright.left, rectkdown.top, rectKright.right, rectkdown.bottom);
                rectKeyQuarto = new Rect(rectKey);

                //Key b
                height = rectMain.width() / 5;

                int left = rectMain.width() - (height + height / 10);

                top = rectMain.height() - (height + height / 10);
                rectKeyB = new Rect(left, top, left + height, top + height);
                //Key a
                left = left - (height + height / 5);
                rectKeyA = new Rect(left, top, left + height, top + height);

            }
        }catch(Exception e){
            addError("Engine316",e);
        }
    }

    @Override
    public void destroy(){
        super.destroy();
        // super.destroy runs before this early return, so parent cleanup happens for every
        // keyboard type.
        if(ArbTypeGame.typeKeyboard ==ArbClassGame.TypeKeyboard.None) return;
        try{
            // Only MouseAB frees the frames; each slot is freed and nulled, then the array itself
            // is dropped.
            if(ArbTypeGame.typeKeyboard ==ArbClassGame.TypeKeyboard.MouseAB){
                for (int i = 0; i < bmpMouse.length; i++) {
                    ArbGlobalGame.freeBitmap(bmpMouse[i]);
                    bmpMouse[i] = null;
                }
                bmpMouse=null;
                //Destroy bitmap
                if(ArbSettingGame.isKeyCircular){
                    ArbGlobalGame.addMesDestroy("arb_mouse_circuit");
                }else ArbGlobalGame.addMesDestroy("arb_mouse_classic");
            }

        }catch (Exception e){
            addError("Engine104",e);
        }
    }

    @Override
    public void drawKey(Canvas canvas) {
        try{
            if(ArbTypeGame.typeKeyboard ==ArbClassGame.TypeKeyboard.None) return;
            if(ArbGlobalGame.typePage!=ArbClassGame.TypePage.Game) return;
            if(ArbGlobalGame.isShowLevel) return;
            if(!ArbGlobalGame.isUseUser) return;

            if(ArbTypeGame.typeKeyboard ==ArbClassGame.TypeKeyboard.MouseAB){
                // Frame 0 is the idle pad, and frames 1 to 8 show the pressed direction mapped in
                // these branches; any other state falls back to frame 0.
                if(ArbSettingGame.isKeyCircular){
                    if(ArbGlobalGame.stateKey== ArbClassGame.StateKey.Up){
                        drawKeyCircular(canvas,bmpMouse[6]);
                    }else if(ArbGlobalGame.stateKey== ArbClassGame.StateKey.Down){
                        drawKeyCircular(canvas,bmpMouse[3]);
                    }else if(ArbGlobalGame.stateKey== ArbClassGame.StateKey.Left){
                        drawKeyCircular(canvas, bmpMouse[1]);
                    }else if(ArbGlobalGame.stateKey== ArbClassGame.StateKey.Right){
                        drawKeyCircular(canvas, bmpMouse[2]);
                    }else if(ArbGlobalGame.stateKey== ArbClassGame.StateKey.UpLeft){
                        drawKeyCircular(canvas, bmpMouse[7]);
                    }else if(ArbGlobalGame.stateKey== ArbClassGame.StateKey.UpRight){
                        drawKeyCircular(canvas, bmpMouse[8]);
                    }else if(ArbGlobalGame.stateKey== ArbClassGame.StateKey.DownLeft){
                        drawKeyCircular(canvas, bmpMouse[4]);
                    }else if(ArbGlobalGame.stateKey== ArbClassGame.StateKey.DownRight){
                        drawKeyCircular(canvas, bmpMouse[5]);
                    }else{
                        drawKeyCircular(canvas,bmpMouse[0]);
                    }
                }else{
                    drawBitmap(canvas,bmpMouse[0],rectKey);
                }
                //Draw button A and B
                drawBitmap(canvas,ArbGlobalGame.mag.getABmp(),rectKeyA);
                drawBitmap(canvas,ArbGlobalGame.mag.getBBmp(),rectKeyB);
            }

        }catch (Exception e){
            ArbGlobalGame.addError("Engine112", e);
        }
    }

    /**
     * Draws one pad frame. With ArbDeveloper.isDraw set, it first paints each direction zone in
     * its own colour so the hit areas can be compared with the artwork.
     */
    private void drawKeyCircular(Canvas canvas,Bitmap bitmap){
        try{
            if(ArbDeveloper.isDraw){
                //For setup
                drawColor(canvas,rectkdown,0xFF00FF00);
                drawColor(canvas,rectkdownLeft,0xFFFF0000);
                drawColor(canvas,rectkdownRight,0xFF0000FF);

                drawColor(canvas,rectKleft,0xFF9D96D3);
                drawColor(canvas,rectKright,0xFFD396D2);
                drawColor(canvas,rectKup,0xFF96CAD3);

                drawColor(canvas,rectKupLeft,0xFFD9C04D);
                drawColor(canvas,rectKupRight,0xFFE1CF79);
            }
            //-------------------------------------
            //move key to user point
            if(ArbSettingGame.isMoveKey){
                //Use the user's point if defined, otherwise rectKey
                Rect cloneKey=new Rect(rectKey);
                if(centerKeyLeft!=-1&&centerKeyTop!=-1){
                    //User point
                    cloneKey=new Rect(centerKeyLeft,centerKeyTop,centerKeyLeft+rectKey.width(),centerKeyTop+rectKey.height());
                }
                drawBitmap(canvas,bitmap,cloneKey);
            }else{
                drawBitmap(canvas,bitmap,rectKey);
            }

        }catch (Exception e){
            ArbGlobalGame.addError("Engine305", e);
        }
    }

    /**
     * A is tested before B, so a point inside both counts as A; a point inside neither does
     * nothing.
     */
    public void clickKey(int x, int y) {
        if(ArbTypeGame.typeKeyboard ==ArbClassGame.TypeKeyboard.None) return;
        if(ArbGlobalGame.typePage!=ArbClassGame.TypePage.Game) return;
        if(ArbGlobalGame.isShowLevel) return;
        if(!ArbGlobalGame.isUseUser) return;
        try{
            if(ArbTypeGame.typeKeyboard ==ArbClassGame.TypeKeyboard.MouseAB){
                if(ArbGlobalGame.checkRect(rectKeyA, x, y)){
                    eventKeyButton(ArbClassGame.StateKey.A);
                }else if(ArbGlobalGame.checkRect(rectKeyB, x, y)){
                    eventKeyButton(ArbClassGame.StateKey.B);
                }
            }
        }catch(Exception e){
            ArbGlobalGame.addError("Engine001", e);
        }
    }


    public void moveKey(int x, int y) {
        try{
            if(ArbTypeGame.typeKeyboard ==ArbClassGame.TypeKeyboard.None) return;
            if(ArbGlobalGame.typePage!=ArbClassGame.TypePage.Game) return;
            if(ArbGlobalGame.isShowLevel) return;
            if(!ArbGlobalGame.isUseUser) return;


            if(ArbTypeGame.typeKeyboard ==ArbClassGame.TypeKeyboard.MouseAB){
                //If the key center is not set
                if(centerKeyX==-1||centerKeyY==-1){
                    if(ArbGlobalGame.checkRect(rectKeyQuarto, x, y)){
                        if(ArbGlobalGame.checkRect(rectKleft, x, y)){
                            ArbGlobalGame.stateKey= ArbClassGame.StateKey.Left;
                        }else if(ArbGlobalGame.checkRect(rectKright, x, y)){
                            ArbGlobalGame.stateKey= ArbClassGame.StateKey.Right;
                        }else if(ArbGlobalGame.checkRect(rectKup, x, y)){
                            ArbGlobalGame.stateKey= ArbClassGame.StateKey.Up;
                        }else if(ArbGlobalGame.checkRect(rectkdown, x, y)){
                            ArbGlobalGame.stateKey= ArbClassGame.StateKey.Down;
                        }else if(ArbSettingGame.isKeyCircular){
                            if(ArbGlobalGame.checkRect(rectKupLeft, x, y)){
                                ArbGlobalGame.stateKey= ArbClassGame.StateKey.UpLeft;
                            }else if(ArbGlobalGame.checkRect(rectKupRight, x, y)){
                                ArbGlobalGame.stateKey= ArbClassGame.StateKey.UpRight;
                            }else if(ArbGlobalGame.checkRect(rectkdownLeft, x, y)){
                                ArbGlobalGame.stateKey= ArbClassGame.StateKey.DownLeft;
                            }else if(ArbGlobalGame.checkRect(rectkdownRight, x, y)){
                                ArbGlobalGame.stateKey= ArbClassGame.StateKey.DownRight;
                            }
                        }
                        //Event move
                        eventKeyMove();
                    }
                }else{
                    if(ArbGlobalGame.checkRect(rectKeyRange, x, y)){
                        // Center mode: the direction comes from the touch's offset from centerKeyX
                        // and centerKeyY, within a band of a quarter of the pad height on each
                        // side. For example, with center (200,800) and band 90, a touch at
                        // (250,850) has y inside 710..890 and x above 200, so it gives Right.
                        int pointCenter=rectKey.height()/4;
                        /*
                         * Check point y
                         * Y more centarA  = down
                         * Y les centerA = up
                         * Y between= horizontal
                         */

                        boolean isHorizontal=false;

                        // Bounds are strict, so a touch exactly on a band edge counts as outside
                        // and falls through to the final check.
                        if(centerKeyY-pointCenter<y&&centerKeyY+pointCenter>y){
                            //Check x
                            if(centerKeyX<x){
                                ArbGlobalGame.stateKey= ArbClassGame.StateKey.Right;
                            }else if(centerKeyX>x){
                                ArbGlobalGame.stateKey= ArbClassGame.StateKey.Left;
                            }else isHorizontal=true;
                        }else if(centerKeyX-pointCenter<x&&centerKeyX+pointCenter>x){
                            //Check y
                            if(centerKeyY<y){
                                ArbGlobalGame.stateKey= ArbClassGame.StateKey.Down;
                            }else if(centerKeyY>y){
                                ArbGlobalGame.stateKey= ArbClassGame.StateKey.Up;
                            }else isHorizontal=true;
                        }else isHorizontal=true;

                        //If isHorizontal check x
                        if(isHorizontal){
                            if(centerKeyX<x) ArbGlobalGame.stateKey= ArbClassGame.StateKey.Right;
                            else if(centerKeyX>x) ArbGlobalGame.stateKey= ArbClassGame.StateKey.Left;
                            else if(centerKeyY<y)ArbGlobalGame.stateKey= ArbClassGame.StateKey.Down;
                            else if(centerKeyY>y) ArbGlobalGame.stateKey= ArbClassGame.StateKey.Up;
                        }

                        //Event move
                        eventKeyMove();
                    }
                }

            }

        }catch(Exception e){
            ArbGlobalGame.addError("Engine323", e);
        }
    }

    /**
     * Both methods are empty here. clickKey passes A or B to eventKeyButton after a hit, and
     * moveKey calls eventKeyMove after updating stateKey, so an override receives that input.
     */
    public void eventKeyButton(ArbClassGame.StateKey state){ }

    public void eventKeyMove(){ }

}
