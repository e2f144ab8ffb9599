/*
 * Holds game settings in static fields and stores them as text key/value rows in an Options table
 * reached through ArbGlobalGame.con, where key is the setting name and Name holds the value.
 * isHorizontal is stored instead in the "golden_card_games" SharedPreferences. startSetting reads
 * the table into the fields; saveSetting writes them back and raises
 * ArbGlobalGame.isReloadSetting. reloadHold copies every row into the key/value arrays so the
 * getXHold lookups need no query. Each setter deletes the key and then inserts it by default,
 * keeping one row per key.
 */
package com.dalvevex.arbenginegame;

import android.content.Context;

import arb.mhm.arbsqlserver.ArbDbCursor;
import arb.mhm.arbsqlserver.ArbDbStatement;
import arb.mhm.arbstandard.ArbConvert;

import java.util.Random;

public class ArbSettingGame {
    public static boolean isPlaySound = true;
    public static boolean isHorizontal = true;
    public static boolean isBigKey = false;
    public static boolean isAutoLang = true;
    public static boolean isBackgroundMusic = false;
    public static boolean isMoveKey = false;
    public static boolean isKeyCircular = false;
    public static int typeGames = 0;
    public static int levelGames = 10;
    public static int joystickLeftUp = 45, joystickLeftDown = 29,
            joystickRightUp = 31, joystickRightDown = 32,
            joystickTopUp = 33, joystickTopDown = 51,
            joystickBottomUp = 54, joystickBottomDown = 52,
            joystickAUp = 50, joystickADown = 40,
            joystickBUp = 34, joystickBDown = 49, joystickBack = 43;

    /**
     * Parallel arrays of fixed capacity 10000; count is the index of the last filled slot, so -1
     * means empty.
     */
    public static String[] key = new String[10000];
    public static String[] value = new String[10000];
    public static int count = -1;


    /**
     * Only isHorizontal is read here, with its current value as the default so a missing key keeps
     * it unchanged.
     */
    public static void reloadRegister(ArbActivityGame activity) {
        try {
            ArbGlobalGame.addMes("---------------reloadRegister");
            android.content.SharedPreferences sp = activity.getSharedPreferences("golden_card_games", Context.MODE_PRIVATE);
            isHorizontal = sp.getBoolean("isHorizontal", isHorizontal);

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine069", ex);
        }
    }

    /**
     * commit() writes synchronously. The method returns true even after logging a failure.
     */
    public static boolean writeRegister() {
        try {
            android.content.SharedPreferences sp = ArbGlobalGame.act.getSharedPreferences("golden_card_games", Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor = sp.edit();

            editor.putBoolean("isHorizontal", isHorizontal);

            editor.commit();
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine069", ex);
        }
        return true;
    }

    /**
     * Each field's current value is the default when its key is absent, except isBigKey, which
     * falls back to false. levelGames and isHorizontal are not loaded here.
     */
    public void startSetting() {
        try {

            ArbGlobalGame.addMes("startSetting");
            isPlaySound = getBool("isPlaySound", isPlaySound);
            isBackgroundMusic = getBool("isBackgroundMusic", isBackgroundMusic);
            isBigKey = getBool("isBigKey", false);
            isKeyCircular = getBool("isKeyCircular", isKeyCircular);
            isMoveKey = getBool("isMoveKey", isMoveKey);
            typeGames = getInt("typeGames", typeGames);
            joystickLeftUp = getInt("joystickLeftUp", joystickLeftUp);
            joystickLeftDown = getInt("joystickLeftDown", joystickLeftDown);
            joystickRightUp = getInt("joystickRightUp", joystickRightUp);
            joystickRightDown = getInt("joystickRightDown", joystickRightDown);
            joystickTopUp = getInt("joystickTopUp", joystickTopUp);
            joystickTopDown = getInt("joystickTopDown", joystickTopDown);
            joystickBottomUp = getInt("joystickBottomUp", joystickBottomUp);
            joystickBottomDown = getInt("joystickBottomDown", joystickBottomDown);
            joystickAUp = getInt("joystickAUp", joystickAUp);
            joystickADown = getInt("joystickADown", joystickADown);
            joystickBUp = getInt("joystickBUp", joystickBUp);
            joystickBDown = getInt("joystickBDown", joystickBDown);
            joystickBack = getInt("joystickBack", joystickBack);

            isAutoLang = getBool("isAutoLang", isAutoLang);
            ArbGlobalGame.heightAds = getInt("heightAds", ArbGlobalGame.heightAds);
            ArbGlobalGame.isFree = getBool("isFree", ArbGlobalGame.isFree);
            ArbGlobalGame.addMes("isFree: " + ArbConvert.BoolToSql(ArbGlobalGame.isFree));
            ArbGlobalGame.addMes("*****SettingHeightAds: " + Integer.toString(ArbGlobalGame.heightAds));

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine069", ex);
        }
    }

    public void reloadHold() {
        try {
            ArbDbCursor cur = ArbGlobalGame.con.rawQuery("select [Name], [key] from Options");

            try {
                cur.moveToFirst();
                // Reset before the loop so a second call replaces the cache instead of appending
                // to it. More than 10000 rows would overflow the arrays; the catch logs that as
                // Engine027.
                count = -1;
                while (!cur.isAfterLast()) {
                    ++count;
                    key[count] = cur.getStr("key");
                    value[count] = cur.getStr("Name");
                    cur.moveToNext(); //Shift to next row
                }
            } finally {
                cur.close();
            }
            ArbGlobalGame.addMes("Count: " + Integer.toString(count));

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine027", ex);
        }
    }

    /**
     * Linear scan in row order, so with duplicate keys the first row read wins. A null key in the
     * range throws, and the method then returns def.
     */
    public static String getStrHold(String kName, String def) {
        try {
            for (int i = 0; i <= count; ++i)
                if (key[i].equals(kName))
                    return value[i];
            return def;
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine073", ex);
        }
        return def;
    }

    /**
     * A missing or empty value gives d; "12" gives 12; "abc" throws NumberFormatException, which
     * is logged as Engine074 before returning d.
     */
    public static int getIntHold(String kName, int d) {
        try {
            String s = getStrHold(kName, "");
            if (s.equals(""))
                return d;
            return Integer.parseInt(s);
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine074", ex);
        }
        return d;
    }

    /**
     * A missing or empty value gives d, but any other text that is not "true" in any letter case
     * parses to false, e.g. "yes" gives false rather than d.
     */
    public static Boolean getBoolHold(String kName, Boolean d) {
        try {
            String s = getStrHold(kName, "");
            if (s.equals(""))
                return d;
            return Boolean.parseBoolean(s);
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine075", ex);
        }
        return d;
    }

    // Doubles single quotes so a key can be placed inside a quoted SQL literal
    private static String escapeSql(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    public static String getStr(String kName, String def) {
        try {
            // Reads the Name column of the Options row whose key matches, with the name
            // quote-escaped for the literal.
            return ArbGlobalGame.con.getValueStr("Options", "Name", "key = '" + escapeSql(kName) + "'", def);
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine076", ex);
        }
        return def;
    }

    public static int getInt(String kName, int d) {
        try {
            return ArbGlobalGame.con.getValueInt("Options", "Name", "key = '" + escapeSql(kName) + "'", d);
        } catch (Exception ex) {

            ArbGlobalGame.addError("Engine078", ex);
        }
        return d;
    }

    public static Boolean getBool(String kName, Boolean d) {
        try {
            return ArbGlobalGame.con.getValueBool("Options", "Name", "key = '" + escapeSql(kName) + "'", d);
        } catch (Exception ex) {

            ArbGlobalGame.addError("Engine082", ex);
        }
        return d;
    }

    /**
     * Throws instead of catching, so its callers decide how a failure is logged.
     */
    public static void deleteValue(String vKey) throws Exception {
        ArbGlobalGame.con.execSQL(" delete from Options where key = '" + escapeSql(vKey) + "'");
    }

    /**
     * The values are bound as parameters. This is a plain insert that never removes an existing
     * row for the same key.
     */
    public static void setValue(String vKey, String vV) {
        try {
            ArbDbStatement stat = ArbGlobalGame.con.compileStatement(" insert into Options ( key, Name) values  (?, ?)");
            stat.bindStr(1, vKey);
            stat.bindStr(2, vV);
            stat.executeInsert();
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine083", ex);
        }
    }

    public static void setStr(String key, String vV) {
        setStr(key, vV, true);
    }

    /**
     * With isDeleteFirst false, a second row for the key is added, and getStrHold returns
     * whichever row comes first.
     */
    public static void setStr(String key, String vV, boolean isDeleteFirst) {
        try {

            if (isDeleteFirst)
                deleteValue(key);
            setValue(key, vV);

        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine365", ex);
        }
    }

    public static void setInt(String key, int vV) {
        setInt(key, vV, true);
    }

    /**
     * Stores the number as text, e.g. 45 becomes "45", which getIntHold parses back.
     */
    public static void setInt(String key, int vV, boolean isDeleteFirst) {
        ArbSettingGame.setStr(key, Integer.toString(vV), isDeleteFirst);

    }


    public static void setBool(String key, Boolean vV) {
        setBool(key, vV, true);
    }

    /**
     * Stores "true" or "false", the forms getBoolHold reads back with parseBoolean.
     */
    public static void setBool(String key, Boolean vV, boolean isDeleteFirst) {
        ArbSettingGame.setStr(key, Boolean.toString(vV), isDeleteFirst);
    }

    public static String getVersion() throws Exception {
        // Returns "" when checkOptionsExists reports false, before any lookup on Options is made.
        if (!ArbGlobalGame.con.checkOptionsExists())
            return "";
        else
            return ArbSettingGame.getStr("Version", "");
    }

    public static int getVersionCode() {
        return ArbSettingGame.getInt("VersionCode", 0);
    }

    public static void setVersionCode(int vV) {
        ArbSettingGame.setInt("VersionCode", vV);
    }

    public static void setVersion(String vV) {
        ArbSettingGame.setStr("Version", vV);
    }

    /**
     * Read-increment-write on a stored counter: the first call with no row stores and returns 1.
     */
    public static int setIndexMoreGames() {
        int stat = ArbSettingGame.getInt("countMoreGames", 0);
        ++stat;
        ArbSettingGame.setInt("countMoreGames", stat);
        return stat;
    }

    public static int getScoreBest() {
        return ArbSettingGame.getInt("scoreBest", 0);
    }

    public static void setScoreBest() {
        int bScore = ArbSettingGame.getScoreBest();
        // Updates only on a strictly higher score, so a tie leaves both the stored and the global
        // best unchanged.
        if (ArbGlobalGame.scoreLevel > bScore) {
            ArbSettingGame.setInt("scoreBest", ArbGlobalGame.scoreLevel);
            ArbGlobalGame.scoreBest = ArbGlobalGame.scoreLevel;
        }
    }

    /**
     * Writes the same keys startSetting reads, except heightAds and isFree, which have their own
     * setters. Each call deletes and reinserts its row. The reload flag is set only after every
     * write has been attempted.
     */
    public void saveSetting() {
        try {
            setBool("isPlaySound", isPlaySound);
            setBool("isBackgroundMusic", isBackgroundMusic);
            setBool("isBigKey", isBigKey);
            setBool("isMoveKey", isMoveKey);
            setBool("isKeyCircular", isKeyCircular);
            setInt("typeGames", typeGames);
            setInt("joystickLeftUp", joystickLeftUp);
            setInt("joystickLeftDown", joystickLeftDown);
            setInt("joystickRightUp", joystickRightUp);
            setInt("joystickRightDown", joystickRightDown);
            setInt("joystickTopUp", joystickTopUp);
            setInt("joystickTopDown", joystickTopDown);
            setInt("joystickBottomUp", joystickBottomUp);
            setInt("joystickBottomDown", joystickBottomDown);
            setInt("joystickAUp", joystickAUp);
            setInt("joystickADown", joystickADown);
            setInt("joystickBUp", joystickBUp);
            setInt("joystickBDown", joystickBDown);
            setInt("joystickBack", joystickBack);
            setBool("isAutoLang", isAutoLang);


            ArbGlobalGame.isReloadSetting = true;
        } catch (Exception ex) {
            ArbGlobalGame.addError("Engine088", ex);
        }

    }

    public static boolean checkLoad() {
        // Load is allowed only when the stored save_version equals ArbConstGame.versionSave; a
        // missing row gives "" and fails the check unless versionSave is also empty.
        String s = ArbSettingGame.getStr("save_version", "");
        return s.equals(ArbConstGame.versionSave);
    }

    public static int getRating() {
        // Defaults to 5 when no rating has been stored.
        return ArbSettingGame.getInt("Rating", 5);
    }

    public static void setRating(int r) {
        ArbSettingGame.setInt("Rating", r);
    }

    public static void setTypeGames(int t) {
        ArbSettingGame.typeGames = t;
        ArbSettingGame.setInt("typeGames", typeGames);
    }

    public static void setHeightAds(int h) {
        ArbGlobalGame.heightAds = h;
        ArbSettingGame.setInt("heightAds", ArbGlobalGame.heightAds);
    }

    public static void setIsFree(boolean b) {
        ArbGlobalGame.isFree = b;
        ArbSettingGame.setBool("isFree", ArbGlobalGame.isFree);

        // Turning isFree off also stores a heightAds of 0.
        if (!ArbGlobalGame.isFree)
            setHeightAds(0);
    }

    private static boolean isLevelRandom() {
        Random generator = new Random(); // Random number generator
        // Two of the ten possible values return true, about a 20% chance; a new Random is made on
        // every call.
        int n = generator.nextInt(10); // Gives n such that 0 <= n < 10
        return (n == 3 || n == 6);
    }

    public static boolean isLevelMedium() {
        // From level 4 up this is always true; below that it is the 20% random chance. The default
        // levelGames of 10 makes it always true.
        if (ArbSettingGame.levelGames >= 4)
            return true;
        else
            return ArbSettingGame.isLevelRandom();

    }

    public static boolean isLevelHigh() {
        // Same rule with a threshold of 8, so levels 8 and above always pass.
        if (ArbSettingGame.levelGames >= 8)
            return true;
        else
            return ArbSettingGame.isLevelRandom();
    }

}
