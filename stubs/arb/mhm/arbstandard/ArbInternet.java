package arb.mhm.arbstandard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.InetSocketAddress;
import java.net.Socket;

public class ArbInternet {

    public static void openURL(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the share chooser with the app's name and store link.
     */
    public static void shareApp(Context context) {
        String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, name + "\nhttps://play.google.com/store/apps/details?id="
                + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, name));
    }

    /**
     * True when a TCP connection to ip:port succeeds within 1000 ms.
     */
    public static boolean checkOpenPort(Context context, String ip, int port) {
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), 1000);
            socket.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
