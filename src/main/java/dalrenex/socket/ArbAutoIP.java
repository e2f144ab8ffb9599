/*
 * Finds a host on the device's local IPv4 subnet that accepts TCP connections on the given port.
 * getAutoIP first tries the configured SettingSocket.ip, then takes the subnet prefix and last
 * octet of the local address and probes addresses in three widening passes. It returns the first
 * address that connects, or "" if none does or the device reports only loopback.
 */
package dalrenex.socket;

import arb.mhm.arbstandard.ArbConvert;
import arb.mhm.arbstandard.ArbGlobal;

import dalrenex.general.GlobalCards;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The type Arb auto ip.
 */
public class ArbAutoIP {
	
	private int port;
	
	/**
	 * Instantiates a new Arb auto ip.
	 *
	 * @param port the port
	 */
	public ArbAutoIP(int port) {
		this.port=port;
	}
	
	private String getIPSearach() {
		try {
			String addIP=ArbDbInternet.getLocalIpAddress(GlobalCards.act);
			if (addIP.equals("127.0.0.1")) return "";
			
			if (addIP.indexOf(".")>0) {
				// isolate the last segment, then strip it to keep the prefix with its trailing dot
				String last=addIP;
				while (true) {
					if (last.indexOf(".")<0) break;
					last=last.substring(last.indexOf(".")+1,last.length());
				}
				
				addIP=addIP.substring(0,addIP.length()-last.length());
			}
			else addIP="";
			
			return addIP;
		}
		catch (Exception e) {
			GlobalCards.addError("Soc013",e);
			return "";
		}
	}
	
	/**
	 * Returns the local last octet minus add, floored at 0, e.g. 37 with add 25 gives 12, so the
	 * scan starts at .13. Returns 0 on loopback and 1 on error.
	 */
	private int getIPStart(int add) {
		try {
			String addIP=ArbDbInternet.getLocalIpAddress(GlobalCards.act);
			if (addIP.equals("127.0.0.1")) return 0;
			
			int startIP=0;
			if (addIP.indexOf(".")>0) {
				while (true) {
					if (addIP.indexOf(".")<0) break;
					addIP=addIP.substring(addIP.indexOf(".")+1,addIP.length());
				}
				
				startIP=ArbConvert.StrToInt(addIP)-add;
				if (startIP<=0) startIP=0;
			}
			else startIP=0;
			
			return startIP;
		}
		catch (Exception e) {
			GlobalCards.addError("Soc014",e);
			return 1;
		}
	}
	
	/**
	 * Check socket boolean.
	 *
	 * @param ipAddress the ip address
	 * @param millis    the millis
	 * @return the boolean
	 */
	public boolean checkSocket(String ipAddress,int millis) {
		try {
			Socket socket=new Socket();
			socket.connect(new InetSocketAddress(ipAddress,port),millis);
			socket.close();
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Gets auto ip.
	 *
	 * @return the auto ip
	 */
	public String getAutoIP() {
		try {
			// The configured address is used only if it answers within one second.
			if (!SettingSocket.ip.equals("") && checkSocket(SettingSocket.ip,1000)) {
				GlobalCards.addMes("SettingIP: "+SettingSocket.ip);
				return SettingSocket.ip;
			}
			
			ArbGlobal.sleepThread(1);
			
			String add=getIPSearach();
			if (add.equals("")) return "";
			
			int startIP=getIPStart(25);
			
			GlobalCards.addMes("addIP: "+add);
			GlobalCards.addMes("startIP: "+Integer.toString(startIP));
			
			String ip="";
			// First pass covers 50 addresses; with octet 37 that is .13 to .62.
			for (int i=1;i<=50;i++) {
				ip=add+Integer.toString(startIP+i);
				GlobalCards.addMes(ip);
				if (checkSocket(ip,100)) return ip;
				ArbGlobal.sleepThread(10);
			}
			
			startIP=getIPStart(50);
			GlobalCards.addMes("startIP: "+Integer.toString(startIP));
			
			// Second pass covers 100 addresses starting 50 below the local octet.
			for (int i=1;i<=100;i++) {
				ip=add+Integer.toString(startIP+i);
				GlobalCards.addMes(ip);
				if (checkSocket(ip,100)) return ip;
				ArbGlobal.sleepThread(20);
			}
			
			ArbGlobal.sleepThread(1000);
			
			startIP=getIPStart(255);
			GlobalCards.addMes("startIP: "+Integer.toString(startIP));
			
			// startIP is 0 for any octet up to 255, so this pass covers .1 through .255.
			for (int i=1;i<=255;i++) {
				ip=add+Integer.toString(startIP+i);
				GlobalCards.addMes(ip);
				if (checkSocket(ip,100)) return ip;
				ArbGlobal.sleepThread(25);
			}
		}
		catch (Exception e) {
			GlobalCards.addError("Soc012",e);
		}
		
		return "";
	}
}
