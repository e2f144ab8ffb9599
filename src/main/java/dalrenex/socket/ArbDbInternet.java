package dalrenex.socket;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import arb.mhm.arbstandard.ArbConvert;
import arb.mhm.arbstandard.ArbInternet;

import com.dalvevex.arbenginegame.ArbActivityGame;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * The type Arb db internet.
 */
public class ArbDbInternet {

	/**
	 * Gets wifi name.
	 *
	 * @param activity the activity
	 * @return the wifi name
	 */
	public static String getWifiName(ArbActivityGame activity) {
		WifiManager manager=(WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo=manager.getConnectionInfo();
		return ArbConvert.GetStr(wifiInfo.getSSID());
	}
	
	/**
	 * Gets local ip address.
	 *
	 * @param activity the activity
	 * @return the local ip address
	 */
	public static String getLocalIpAddress(ArbActivityGame activity) {
		try {
			WifiManager wifiManager=(WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo=wifiManager.getConnectionInfo();
			int ip=wifiInfo.getIpAddress();
			String ipString=Formatter.formatIpAddress(ip);

			if (ipString.equals("0.0.0.0") || ipString.equals("")) {
				for (Enumeration<?> en=NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
					NetworkInterface intf=(NetworkInterface)en.nextElement();
					for (Enumeration<?> enumIpAddr=intf.getInetAddresses(); enumIpAddr
							.hasMoreElements();) {
						InetAddress inetAddress=(InetAddress)enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()
								&& inetAddress instanceof Inet4Address)
							return inetAddress.getHostAddress();
					}
				}
				return "127.0.0.1";
			}

			return ipString;
		}
		catch (Exception e) {
			return "127.0.0.1";
		}
	}
	
	/**
	 * Gets auto open port.
	 *
	 * @param activity the activity
	 * @param port     the port
	 * @return the auto open port
	 */
	public static String getAutoOpenPort(
			ArbActivityGame activity,
			int port) {
		// This overload uses a 10 ms reachability timeout and returns "" rather than error text.
		return getAutoOpenPort(activity,port,10,false);
	}

	/**
	 * Gets auto open port.
	 *
	 * @param activity       the activity
	 * @param port           the port
	 * @param timeOutReached the time out reached
	 * @param showError      the show error
	 * @return the auto open port
	 */
	public static String getAutoOpenPort(
			ArbActivityGame activity,
			int port,
			int timeOutReached,
			boolean showError) {
		try {
			String ip=getLocalIpAddress(activity);

			String ipStr;
			int point=ip.indexOf(".");
			if (point>0) {
				int lastDot=ip.length()-1;
				String ch;
				while (true) {
					ch=ip.substring(lastDot,lastDot+1);
					if (ch.equals(".")) break;
					lastDot=lastDot-1;
				}
				ipStr=ip.substring(0,lastDot);
			}
			else {
				if (showError) return "Error01: ";
				else return "";
			}

			// Hosts .1 to .253 are tried in order. A host is probed for the port only after it
			// answers the reachability check.
			for (int i=1; i<254; i++) {
				String ipPort=ipStr+"."+i;

				if (InetAddress.getByName(ipPort).isReachable(timeOutReached)) {
					if (ArbInternet.checkOpenPort(activity,ipPort,port)) {
						return ipPort;
					}
				}
			}

			if (showError) return "Error02: ";
			else return "";
		}
		catch (Exception e) {
			if (showError) return "Error05: "+e.getMessage();
			else return "";
		}
	}
}
