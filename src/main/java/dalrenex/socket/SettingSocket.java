/*
 * Static socket settings: the listening port and an IP saved through saveIP.
 */
package dalrenex.socket;

import dalrenex.general.SettingCards;

public class SettingSocket extends SettingCards {
    public static String ip="";
    public static int portServer=2535;

    public static void saveIP(){
        setStr("ip",ip);
    }
}
