package arb.mhm.arbstandard;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import arb.mhm.arbsqlserver.ArbDbSQL;

/**
 * Static helpers shared by the whole app: the database connection, the message buffers,
 * toasts and a few checks. The add* methods may be called from any thread and never throw.
 */
public class ArbGlobal {
    private static final String TAG = "ArbGlobal";

    public static ArbDbSQL con;

    /**
     * Log buffers of "\n"-separated lines, each kept to the last ArbConst.maxMessage chars.
     */
    public static volatile String messageMain = "", messageProcess = "", messageDraw = "",
            messageError = "", messageSQL = "";

    // Appends a line and drops the oldest text past the limit.
    private static String append(String buffer, String mes) {
        String s = (buffer == null ? "" : buffer) + mes + "\n";
        if (s.length() > ArbConst.maxMessage)
            s = s.substring(s.length() - Math.max(ArbConst.maxMessage, 0));
        return s;
    }

    public static void addMes(String mes) {
        try {
            synchronized (ArbGlobal.class) {
                messageMain = append(messageMain, mes);
            }
            Log.i(TAG, String.valueOf(mes));
        } catch (Exception e) {
        }
    }

    public static void addDraw(String mes) {
        try {
            synchronized (ArbGlobal.class) {
                messageDraw = append(messageDraw, mes);
            }
            Log.d(TAG, String.valueOf(mes));
        } catch (Exception e) {
        }
    }

    public static void addProcess(String mes) {
        try {
            synchronized (ArbGlobal.class) {
                messageProcess = append(messageProcess, mes);
            }
            Log.d(TAG, String.valueOf(mes));
        } catch (Exception e) {
        }
    }

    public static void addProcess(String action, String name) {
        addProcess(action + ": " + name);
    }

    public static void addError(String code, Exception e) {
        addError(code, e, "");
    }

    /**
     * extra is a stage or method name added to the line.
     */
    public static void addError(String code, Exception e, String extra) {
        try {
            String mes = code + (extra == null || extra.equals("") ? "" : " (" + extra + ")") + ": " + e;
            synchronized (ArbGlobal.class) {
                messageError = append(messageError, mes);
            }
            Log.e(TAG, mes, e);
        } catch (Exception ex) {
        }
    }

    /**
     * The flag is not used.
     */
    public static void addError(String code, Exception e, boolean isShow) {
        addError(code, e, "");
    }

    public static void sleepThread(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Shows a short toast. It is posted to the UI thread, so any thread may call it.
     */
    public static void showMes(final Context context, final String mes) {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(context, mes, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        addError("ArbGlobal01", e);
                    }
                }
            });
        } catch (Exception e) {
            addError("ArbGlobal02", e);
        }
    }

    public static void showMes(Context context, int resID) {
        try {
            showMes(context, context.getString(resID));
        } catch (Exception e) {
            addError("ArbGlobal03", e);
        }
    }

    /**
     * True on screens of at least 600dp smallest width.
     */
    public static boolean isTab(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * True when the caller is not on the UI (main) thread.
     */
    public static boolean isRunThread() {
        return Looper.myLooper() != Looper.getMainLooper();
    }

    /**
     * The app's versionCode, or 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            addError("ArbGlobal04", e);
        }
        return 0;
    }
}
