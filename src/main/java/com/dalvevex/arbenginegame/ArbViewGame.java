/*
 * Serves as the engine's single drawing and input surface. The constructor creates the shared
 * manager (ArbGlobalGame.mag) and animation objects, looks up the accelerometer and seeds the
 * manager with the display size. Later resizes are queued through onSizeChanged. onDraw repaints
 * the shared backing bitmap bmpHold through the manager only when a refresh is requested, then
 * scales it into rectDraw. onTouchEvent sends downs, lifts and moves to handlers that follow
 * pointer ids 0 and 1, each with its own hold point and move flag. The handlers turn gestures into
 * manager calls according to the current page and keyboard type, and nearly all state is shared
 * through ArbGlobalGame statics.
 */
package com.dalvevex.arbenginegame;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import arb.mhm.arbstandard.ArbDeveloper;

public class ArbViewGame extends View implements SensorEventListener {
    //Value
    //Size
    public boolean isAutoChangeSizeScress = false;
    /**
     * Reference point for finger 0. It is set on touch down and moved to the current point
     * whenever a swipe is recognised on the Game page. On the Level page only its Y is refreshed,
     * so the X stays at the down point.
     */
    public float holdX0 = 0, holdY0 = 0;
    /**
     * Set when finger 0 has dragged a level page past the dead zone, or swiped in TouchMove mode.
     * On lift, this picks upLevel over upClick and skips the tap-as-A check.
     */
    private boolean isMove0 = false;
    /**
     * Same reference point as holdX0 and holdY0, but for the second finger, pointer id 1.
     */
    public float holdX1 = 0, holdY1 = 0;
    /**
     * Drag flag for finger 1. It is used only on the Level page to pick upLevel over upClick.
     */
    private boolean isMove1 = false;
    //Sensor : X Y Z
    private Sensor mAccelerometer;

    //================================================================ <<< Sensors(Accelerometer) >>>
    //Start
    public void startSimulation() {
        try {
            if (ArbGlobalGame.act.mSensorManager != null) {
                // Depends on the constructor having already looked up mAccelerometer. Registration
                // uses the game-rate delay.
                ArbGlobalGame.act.mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
            }
        } catch (Exception e) {
            //Check
            ArbGlobalGame.addError("Engine366", e);
        }
    }

    //Stop
    public void stopSimulation() {
        try {
            if (ArbGlobalGame.act.mSensorManager != null) {
                // Unregisters this listener from every sensor it was registered for, not just the
                // accelerometer.
                ArbGlobalGame.act.mSensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
            //Check
            ArbGlobalGame.addError("Engine367", e);
        }
    }

    //Start Game View (Manager)
    //To Start The Engine
    public void startViewGame(Context context) {
        try {
            // Replaces any earlier manager and animation instances. Every other method here
            // reaches them through ArbGlobalGame, so this must run before any of them.
            ArbGlobalGame.mag = new ArbManagerGame(context);
            ArbGlobalGame.animation = new ArbAnimationGame();
            hideNavigation();
        } catch (Exception e) {
            //Check
            ArbGlobalGame.addError("Engine342", e);
        }
    }

    /**
     * The order matters. The manager must exist before startManager, and startSize works on that
     * manager. An exception at any step skips the rest and is reported as Engine007.
     */
    public ArbViewGame(Context context) {
        super(context);
        try {
            startViewGame(context);
            // Uses the manager created one line earlier by startViewGame.
            ArbGlobalGame.mag.startManager();
            //Simulation Sensors (Accelerometer)
            mAccelerometer = ArbGlobalGame.act.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            //Start Size
            DisplayMetrics dm = new DisplayMetrics();
            // Takes the display's pixel size, which can differ from the view's final size. The
            // view's own size arrives later through onSizeChanged.
            ArbGlobalGame.act.getWindowManager().getDefaultDisplay().getMetrics(dm);
            startSize(dm.widthPixels, dm.heightPixels, true);
        } catch (Exception e) {
            //Check
            ArbGlobalGame.addError("Engine007", e);
        }
    }

    //Start Size
    public void startSize(int width, int height, boolean isRectMake) {
        try {
            //Create Size
            ArbGlobalGame.mag.changeSize(width, height);
            // changeSize runs before startSize, so startSize works with the new dimensions. The
            // isRectMake argument is not read here.
            ArbGlobalGame.mag.startSize();
        } catch (Exception e) {
            //Check
            ArbGlobalGame.addError("Engine010", e);
        }
    }

    //================================================================ <<< Change Size >>>
    //Activity Change Size
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            ArbGlobalGame.addMes("onSizeChanged");
            //Size
            if (w == 0 || h == 0) {
                // A zero width or height comes before layout has finished. It is ignored so that
                // no empty size is queued.
                return;
            }
            //Change Internal
            ArbClassGame.ChangeSize cs = new ArbClassGame.ChangeSize();
            cs.width = w;
            cs.height = h;
            cs.isEnable = true;
            // The size is handed over as a ChangeSize record marked enabled, instead of resizing
            // immediately.
            ArbGlobalGame.mag.setChangeSize(cs);            //New Change
            // Float.toString turns an int into text with a decimal part, so 1080 by 1920 logs as
            // "SizeChanged W: 1080.0_H1920.0".
            ArbGlobalGame.addMes("SizeChanged W: " + Float.toString(w) + "_H" + Float.toString(h));
            //In Of Start Game
            if (isAutoChangeSizeScress == true) {
                // One-shot flag: it is cleared before changeSizeScress so the screen change runs
                // only on the first qualifying resize.
                isAutoChangeSizeScress = false;
                ArbGlobalGame.mag.changeSizeScress();
            }
        } catch (Exception e) {
            //Check
            ArbGlobalGame.addError("Engine343", e);
        }
    }

    //Sensor change (reads the sensor type only)
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            event.sensor.getType();
        } catch (Exception e) {
            //Check
            ArbGlobalGame.addError("Engine344", e);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    //================================================================ <<< Change Size >>>

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            //IF Change Size
            if (ArbGlobalGame.isChangeDraw == true) {
                if (ArbGlobalGame.isAutoDraw == true) {
                    invalidate();
                }
                return;
            }
            //ALL New Bitmap
            // Read once: a draw thread may set the flag while this frame is painted, and that
            // request must survive until the next frame.
            boolean isRefresh = ArbGlobalGame.isRefreshDraw;
            // Without a refresh request, the existing bmpHold is shown again unchanged. This saves
            // a full manager redraw on each frame.
            if (isRefresh == true) {
                Canvas canvasBmp = new Canvas(ArbGlobalGame.bmpHold);
                ArbGlobalGame.mag.draw(canvasBmp);
            }
            //Retune Bitmap
            drawBitmap(canvas, ArbGlobalGame.bmpHold, ArbGlobalGame.rectDraw);
            //Draw Message System
            if (ArbDeveloper.isDraw == true) {
                // System messages go straight onto the view canvas, not into bmpHold, so they are
                // redrawn every frame and never kept in the cached image.
                ArbGlobalGame.mag.drawMesSystem(canvas);
            }
            if (isRefresh) ArbGlobalGame.isRefreshDraw = false;
            //Auto Draw
            if (ArbGlobalGame.isAutoDraw == true) {
                // Invalidating from inside onDraw keeps frames coming continuously for as long as
                // isAutoDraw stays true.
                invalidate();
            }
        } catch (Exception e) {
            //Check
            ArbGlobalGame.addError("Engine011", e);
        }
    }

    //================================================================ <<< Canvas Tools >>>
    //Draw Bitmap
    private void drawBitmap(Canvas canvas, Bitmap bitmap, Rect rect) {
        // Before the backing bitmap or its target rectangle exists, the frame just shows nothing.
        if (bitmap == null || rect == null) {
            return;
        }
        try {
            canvas.drawBitmap(bitmap, null, rect, null);
        } catch (Exception e) {
            //Check
            ArbGlobalGame.addError("Engine348", e);
        }
    }

    //================================================================ <<< Control Draw All >>>
    //Refresh
    public void refresh(final String mes) {
        // Can be called from any thread. View.invalidate must run on the UI thread, so the call is
        // posted there. It targets the globally registered view, which may not be this instance.
        ArbGlobalGame.act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArbGlobalGame.viewGame.invalidate();
                    ArbGlobalGame.addDraw("_" + mes);
                } catch (Exception e) {
                    //Check
                    ArbGlobalGame.addError("Engine345", e);
                }
            }
        });
    }

    //================================================================ <<< Touches Events >>>
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system bars can come back while focus is elsewhere, so the hidden state is applied
        // again each time focus returns.
        if (hasFocus) {
            try {
                hideNavigation();
            } catch (Exception e) {
                //Check
                ArbGlobalGame.addError("Engine346", e);
            }
        }
    }

    //Hide Botton Navigation Setting
    @SuppressLint("InlinedApi")
    @TargetApi(19)
    public void hideNavigation() {
        try {
            // Sticky immersive mode together with layout-stable and fullscreen flags. The bars
            // stay hidden, and a swipe shows them only for a moment. The immersive flag needs API
            // 19, as the annotation notes.
            int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            setSystemUiVisibility(flags);
        } catch (Exception e) {
        }
    }

    //================================================================ <<< Touches Move Multi >>>
    //Get Index
    private int getPointerIndex(MotionEvent event) {
        // For POINTER_DOWN and POINTER_UP this is the index of the finger that changed. For the
        // first finger's DOWN and UP it is 0.
        return event.getActionIndex();
    }

    //Down
    public void onTouchDown(MotionEvent event) {
        int pointerIndex = getPointerIndex(event);//Index
        // Fingers are told apart by pointer id, which stays the same through a gesture, not by
        // index, which can shift as fingers lift. Only ids 0 and 1 are handled, so a third finger
        // is ignored.
        int pointerId = event.getPointerId(pointerIndex);//ID
        //========================================================= <<< Down >>>
        //Finger 0
        if (pointerId == 0) {
            //Event
            if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Game) {
                // On the Game page the down is forwarded before the hold point is updated.
                ArbGlobalGame.mag.onDownEvent(event.getX(pointerIndex), event.getY(pointerIndex));
            }
            // Each new press clears the drag flag and makes the press point the reference for
            // later moves and lifts.
            isMove0 = false;
            holdX0 = event.getX(pointerIndex);
            holdY0 = event.getY(pointerIndex);
        }
        //Finger 1
        if (pointerId == 1) {
            isMove1 = false;
            holdX1 = event.getX(pointerIndex);
            holdY1 = event.getY(pointerIndex);
        }
    }

    //UP
    public void onTouchUp(MotionEvent event) {
        int pointerIndex = getPointerIndex(event);//Index
        int pointerId = event.getPointerId(pointerIndex);//ID
        //========================================================= <<< Up >>>
        //Free Key
        if (pointerId == 0) {
            // With TouchRepeat the last direction key stays set after the finger lifts. Every
            // other keyboard type clears it to None.
            if (ArbTypeGame.typeKeyboard != ArbClassGame.TypeKeyboard.TouchRepeat) {
                ArbGlobalGame.stateKey = ArbClassGame.StateKey.None;
            }
            //Menu Game
            if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu || ArbGlobalGame.typePage == ArbClassGame.TypePage.Options
                    || ArbGlobalGame.typePage == ArbClassGame.TypePage.Part) {
                // On menu-style pages a lift is a click at the lift point, with coordinates cut to
                // whole pixels.
                ArbGlobalGame.mag.upClick((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Level) {
                //Level
                if (isMove0 == true) {
                    // Passes the drag distance from the down point, which is positive when the
                    // finger moved left. For example, a press at x=500 lifted at x=300 passes 200.
                    ArbGlobalGame.mag.upLevel(holdX0 - event.getX(pointerIndex));
                } else {
                    ArbGlobalGame.mag.upClick((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
                }
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Game) {
                //Event
                ArbGlobalGame.mag.onUpEvent(event.getX(pointerIndex), event.getY(pointerIndex));
                //Game
                if (ArbGlobalGame.isShowLevel == false) {
                    //A tap close to the down point counts as key A
                    if (ArbTypeGame.typeKeyboard == ArbClassGame.TypeKeyboard.TouchMove
                            && isMove0 == false) {
                        // Uses getX and getY without an index, which read the first pointer in the
                        // event.
                        int ya = (int) event.getY();
                        int xa = (int) event.getX();
                        int hx = (int) holdX0;
                        int hy = (int) holdY0;
                        // The nested loops test whether the lift is within 9 pixels of the hold
                        // point on each axis. Hold (100,200) with lift (105,196) matches at i=4
                        // and i1=5, so it counts as key A. A lift at (112,200) is 12 pixels off in
                        // x and falls through to upTouchKey.
                        for (int i = 0; i < 10; i++) {
                            if (hy == ya - i || hy == ya + i) {
                                for (int i1 = 0; i1 < 10; i1++) {
                                    if (hx == xa - i1 || hx == xa + i1) {
                                        //Event
                                        ArbGlobalGame.mag.changeStateKey(ArbClassGame.StateKey.A);
                                        isMove0 = false;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    ArbGlobalGame.mag.upTouchKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
                }
                // Runs on every Game-page lift that is not taken as a tap, after the touch-key
                // handling.
                ArbGlobalGame.mag.clickKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));//Another Symbol
            }
            isMove0 = false;
        }
        //Additional Finger
        if (pointerId == 1) {
            // A second-finger lift clears the key whatever the keyboard type, unlike finger 0.
            ArbGlobalGame.stateKey = ArbClassGame.StateKey.None;

            if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Menu || ArbGlobalGame.typePage == ArbClassGame.TypePage.Options
                    || ArbGlobalGame.typePage == ArbClassGame.TypePage.Part) {
                ArbGlobalGame.mag.upClick((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Level) {
                //Level
                if (isMove1 == true) {
                    ArbGlobalGame.mag.upLevel(holdX1 - event.getX(pointerIndex));
                } else {
                    ArbGlobalGame.mag.upClick((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
                }
            } else if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Game) {
                // Finger 1 on the Game page gets no onUpEvent and no tap check, only the key
                // handling.
                ArbGlobalGame.mag.upTouchKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
                ArbGlobalGame.mag.clickKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));//Another Symbol
            }
            isMove1 = false;
        }
    }

    //Move
    public void onTouchMove(MotionEvent event) {
        // A move event carries every finger on the screen, so each pointer is handled in turn.
        for (int pointerIndex = 0; pointerIndex < event.getPointerCount(); pointerIndex++) {            //Index
            int pointerId = event.getPointerId(pointerIndex);        //ID
            //========================================================= <<< Move >>>
            //Finger 0
            if (pointerId == 0) {
                // Any movement of finger 0 sets isDrawKey, on every page.
                ArbGlobalGame.mag.isDrawKey = true;
                //======================================================= <<< Menu L&R >>>
                if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Level) {
                    // A 25-pixel dead zone around the down point. Past it, the level page is drawn
                    // shifted by the signed offset. A press at x=500 moved to x=530 calls
                    // drawLevel(-30) and marks the drag.
                    if (holdX0 + 25 < event.getX(pointerIndex)) {
                        // isUseUser is off for the length of drawLevel. While it is off,
                        // onTouchEvent declines any event.
                        ArbGlobalGame.isUseUser = false;
                        ArbGlobalGame.mag.drawLevel(holdX0 - event.getX(pointerIndex));
                        ArbGlobalGame.isUseUser = true;
                        holdY0 = event.getY(pointerIndex);
                        isMove0 = true;
                    } else {
                        if (holdX0 - 25 > event.getX(pointerIndex)) {
                            ArbGlobalGame.isUseUser = false;
                            ArbGlobalGame.mag.drawLevel(holdX0 - event.getX(pointerIndex));
                            ArbGlobalGame.isUseUser = true;
                            holdY0 = event.getY(pointerIndex);
                            isMove0 = true;
                        }
                    }
                }
                //======================================================= <<< Menu L&R >>>
                //Event
                if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Game) {
                    ArbGlobalGame.mag.onMoveEvent(event.getX(pointerIndex), event.getY(pointerIndex));
                }
                if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Game) {
                    if (ArbGlobalGame.isShowLevel == false) {
                        // In TouchRepeat mode, vertical swipes are checked before horizontal ones,
                        // in the order Down, Up, Right, Left. Each recognised swipe moves the hold
                        // point to the current position, so the next key needs another full range
                        // of travel. isMove0 stays false, so a later lift is not treated as a
                        // drag.
                        if (ArbTypeGame.typeKeyboard == ArbClassGame.TypeKeyboard.TouchRepeat
                                && pointerId == 0) {
                            if (holdY0 < event.getY(pointerIndex) - ArbGlobalGame.rangeMoveVertical) {
                                // getX and getY without an index read the first pointer in the
                                // event, not necessarily the one at pointerIndex.
                                holdX0 = event.getX();
                                holdY0 = event.getY();
                                isMove0 = false;
                                ArbGlobalGame.mag.changeStateKey(ArbClassGame.StateKey.Down);
                            } else {
                                if (holdY0 > event.getY(pointerIndex) + ArbGlobalGame.rangeMoveVertical) {
                                    holdX0 = event.getX();
                                    holdY0 = event.getY();
                                    isMove0 = false;
                                    ArbGlobalGame.mag.changeStateKey(ArbClassGame.StateKey.Up);
                                } else {
                                    if (holdX0 + ArbGlobalGame.rangeMoveHorizontal < event.getX(pointerIndex)) {
                                        holdX0 = event.getX();
                                        holdY0 = event.getY();
                                        isMove0 = false;
                                        ArbGlobalGame.mag.changeStateKey(ArbClassGame.StateKey.Right);
                                    } else {
                                        if (holdX0 - ArbGlobalGame.rangeMoveHorizontal > event.getX(pointerIndex)) {
                                            holdX0 = event.getX();
                                            holdY0 = event.getY();
                                            isMove0 = false;
                                            ArbGlobalGame.mag.changeStateKey(ArbClassGame.StateKey.Left);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (ArbTypeGame.typeKeyboard == ArbClassGame.TypeKeyboard.TouchMove
                                    && pointerId == 0) {
                                // In TouchMove mode, horizontal swipes are checked first. If the
                                // horizontal range were 40 with the hold at x=100, a move to x=150
                                // fires Right and makes 150 the new hold. Setting isMove0 stops
                                // the later lift from counting as a tap.
                                if (holdX0 + ArbGlobalGame.rangeMoveHorizontal < event.getX(pointerIndex)) {
                                    holdX0 = event.getX();
                                    holdY0 = event.getY();
                                    isMove0 = true;
                                    ArbGlobalGame.mag.changeStateKey(ArbClassGame.StateKey.Right);
                                } else {
                                    if (holdX0 - ArbGlobalGame.rangeMoveHorizontal > event.getX(pointerIndex)) {
                                        holdX0 = event.getX();
                                        holdY0 = event.getY();
                                        isMove0 = true;
                                        ArbGlobalGame.mag.changeStateKey(ArbClassGame.StateKey.Left);
                                    } else {
                                        if (holdY0 < event.getY(pointerIndex) - ArbGlobalGame.rangeMoveVertical) {
                                            holdX0 = event.getX();
                                            holdY0 = event.getY();
                                            isMove0 = true;
                                            ArbGlobalGame.mag.changeStateKey(ArbClassGame.StateKey.Down);
                                        } else {
                                            if (holdY0 > event.getY(pointerIndex) + ArbGlobalGame.rangeMoveVertical) {
                                                holdX0 = event.getX();
                                                holdY0 = event.getY();
                                                isMove0 = true;
                                                ArbGlobalGame.mag.changeStateKey(ArbClassGame.StateKey.Up);
                                            }
                                        }
                                    }
                                }
                            } else {
                                //Key Move
                                ArbGlobalGame.mag.moveKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
                            }
                        }
                    }
                }
            }
            //Additional Finger
            if (pointerId == 1) {
                //Key Symbol
                ArbGlobalGame.mag.isDrawKey = true;
                //======================================================== <<< Menu L&R >>>
                if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Level) {
                    // Same 25-pixel dead-zone level drag as finger 0, measured from finger 1's own
                    // down point.
                    if (holdX1 + 25 < event.getX(pointerIndex)) {
                        ArbGlobalGame.isUseUser = false;
                        ArbGlobalGame.mag.drawLevel(holdX1 - event.getX(pointerIndex));
                        ArbGlobalGame.isUseUser = true;
                        holdY1 = event.getY(pointerIndex);
                        isMove1 = true;
                    } else {
                        if (holdX1 - 25 > event.getX(pointerIndex)) {
                            ArbGlobalGame.isUseUser = false;
                            ArbGlobalGame.mag.drawLevel(holdX1 - event.getX(pointerIndex));
                            ArbGlobalGame.isUseUser = true;
                            holdY1 = event.getY(pointerIndex);
                            isMove1 = true;
                        }
                    }
                }
                //======================================================== <<< Menu L&R >>>
                if (ArbGlobalGame.typePage == ArbClassGame.TypePage.Game) {
                    //Key Move
                    ArbGlobalGame.mag.moveKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed. When this happens on ACTION_DOWN, Android
        // sends no further events of that gesture to this view.
        if (ArbGlobalGame.isUseUser == false) {
            return false;
        }
        // The mask strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match their case
        // labels for any finger.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;        //Type Action[Up - Down - Move]

        switch (action) {
            //======================================================= <<< Down >>>
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ArbGlobalGame.isShowLevel == false) {
                    onTouchDown(event);
                }
                break;
            //======================================================== <<< Up >>
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            // A cancelled gesture is handled as a lift at its last position, so the same click and
            // key logic runs.
            case MotionEvent.ACTION_CANCEL://Up All
                if (ArbGlobalGame.isShowLevel == true) {
                    // While the level overlay is shown, downs and moves are ignored and any lift
                    // goes to clickMenuLevel at the first pointer's position.
                    ArbGlobalGame.animation.clickMenuLevel((int) event.getX(), (int) event.getY());
                } else {
                    onTouchUp(event);
                }
                break;//======================================================== <<< Move>>>
            case MotionEvent.ACTION_MOVE:
                if (ArbGlobalGame.isShowLevel == false) {
                    onTouchMove(event);
                }
                break;
        }
        // Consuming every accepted event keeps the rest of the gesture coming to this view.
        return true;
    }
}
