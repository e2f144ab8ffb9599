package com.dalvevex.dalrenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dalvevex.arbenginegame.ArbClassGame;
import com.dalvevex.arbenginegame.ArbGlobalGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The start command: runs Main under Robolectric as a phone would and plays a script of input.
 * Every frame the main looper runs what is due and the game view draws, so the engine's threads,
 * which wait for the view to draw, go on. The tests drive the program through the same methods.
 * <p>
 * mvn test -Dtest=Phone -Dscript="wait 3000; tap 400 200; shot menu" (or -Dscript=a file of lines)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    public static final int FRAME = 16;
    public static Main main;
    public static ActivityController<Main> controller;
    public static File shots = new File(System.getProperty("shots", "target/shots"));
    /** The Intents that the program started, in order. */
    public static final List<Intent> intents = new ArrayList<>();
    private static int shot = 0, toasts = 0;
    private static Bitmap screen;
    private static long last = System.nanoTime() / 1000000;

    /** Points the Wi-Fi address at this machine, so that no LAN search leaves it, then starts Main. */
    public static Main start() throws Exception {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = ShadowWifiInfo.newInstance();
        shadowOf(wi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wm).setConnectionInfo(wi);
        shot = 0;
        toasts = ShadowToast.shownToastCount();
        screen = null;
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        frame();
        return main;
    }

    /** One frame: time passes, the main looper runs what is due, the screen turns as asked, the view draws. */
    public static Bitmap frame() {
        try { Thread.sleep(FRAME); } catch (InterruptedException e) { throw new RuntimeException(e); }
        long now = System.nanoTime() / 1000000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(now - last, 200)));
        last = now;
        turn();
        for (; toasts < ShadowToast.shownToastCount(); toasts++)
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; intents.add(i))
            System.out.println("intent: " + i.getAction() + " " + i.getDataString() + " " + i.getExtras());
        View v = ArbGlobalGame.viewGame;
        if (v == null || v.getWidth() == 0) return null;
        if (screen == null || screen.getWidth() != v.getWidth() || screen.getHeight() != v.getHeight())
            screen = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        else if (!v.isDirty()) return screen;
        v.draw(new Canvas(screen));
        return screen;
    }

    /** The device follows the orientation that the activity requests, as a phone's sensor would. */
    private static void turn() {
        int asked = main.getRequestedOrientation();
        boolean land = asked == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        boolean port = asked == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        int now = main.getResources().getConfiguration().orientation;
        if (land && now != Configuration.ORIENTATION_LANDSCAPE || port && now != Configuration.ORIENTATION_PORTRAIT) {
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void waitMs(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) frame();
    }

    /** Runs frames until the condition holds, at most ms; tells whether it held. */
    public static boolean waitFor(BooleanSupplier condition, long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (SystemClock.uptimeMillis() > end) return false;
            frame();
        }
        return true;
    }

    /** Waits until the page is shown and takes input; tells whether it came within 20 s. */
    public static boolean page(ArbClassGame.TypePage p) {
        waitMs(500);
        return waitFor(() -> ArbGlobalGame.typePage == p && ArbGlobalGame.isUseUser, 20000);
    }

    private static void touch(int action, float x, float y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        ArbGlobalGame.viewGame.dispatchTouchEvent(e);
        e.recycle();
        frame();
    }

    public static void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        touch(MotionEvent.ACTION_UP, x, y, down);
    }

    public static void drag(float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x1, y1, down);
        for (int i = 1; i <= 10; i++)
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, down);
        touch(MotionEvent.ACTION_UP, x2, y2, down);
    }

    public static void back() {
        main.onBackPressed();
        frame();
    }

    private static void views(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, out);
    }

    private static List<View> dialogViews(Class<?> type) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new IllegalStateException("no dialog is shown");
        List<View> out = new ArrayList<>();
        views(d.getWindow().getDecorView(), type, out);
        return out;
    }

    /** Types the texts into the shown dialog's fields, in their order. */
    public static void type(String... texts) {
        List<View> fields = dialogViews(EditText.class);
        for (int i = 0; i < texts.length && i < fields.size(); i++) ((EditText) fields.get(i)).setText(texts[i]);
        frame();
    }

    /** Presses the shown dialog's button whose text is label. */
    public static void press(String label) {
        for (View b : dialogViews(Button.class))
            if (((Button) b).getText().toString().equalsIgnoreCase(label) && b.isShown()) {
                b.performClick();
                frame();
                return;
            }
        throw new IllegalStateException("no button " + label);
    }

    public static File shot(String name) throws Exception {
        Bitmap b = frame();
        shots.mkdirs();
        File f = new File(shots, String.format(Locale.ROOT, "%03d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot: " + f.getAbsolutePath());
        return f;
    }

    /**
     * Starts a second program on this machine: the start command in its own JVM, with the same class path and JVM
     * options, playing script; its output goes to log and its shots beside ours. The caller destroys it.
     */
    public static Process other(String script, File log) throws IOException {
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
        cmd.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        cmd.addAll(Arrays.asList("-Dscript=" + script, "-Dshots=" + shots + "-other", "org.junit.runner.JUnitCore", Phone.class.getName()));
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
    }

    /** Plays one line of a script: tap x y, drag x1 y1 x2 y2, back, wait ms, type a|b|c, press label, shot name. */
    public static void step(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 2);
        String rest = w.length > 1 ? w[1] : "";
        String[] n = rest.split("\\s+");
        switch (w[0]) {
            case "tap": tap(Float.parseFloat(n[0]), Float.parseFloat(n[1])); break;
            case "drag": drag(Float.parseFloat(n[0]), Float.parseFloat(n[1]), Float.parseFloat(n[2]), Float.parseFloat(n[3])); break;
            case "back": back(); break;
            case "wait": waitMs(Long.parseLong(n[0])); break;
            case "type": type(rest.split("\\|", -1)); break;
            case "press": press(rest); break;
            case "shot": shot(rest); break;
            case "": break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script", "");
        if (new File(script).isFile()) script = new String(Files.readAllBytes(new File(script).toPath()));
        start();
        System.out.println("shots in: " + shots.getAbsolutePath());
        for (String line : script.split("[;\n]")) {
            System.out.println("step: " + line.trim());
            step(line);
        }
        shot("end");
    }
}
