package arb.mhm.arbsqlserver;

import android.database.Cursor;

/**
 * Rows of a query, read by column name. Wraps a SQLite cursor, or the rows a LAN server sent back
 * (part of the small TCP replacement for the LAN library).
 */
public class ArbDbCursor {
    private final Cursor cursor;

    ArbDbCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public void moveToFirst() {
        cursor.moveToFirst();
    }

    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    public void moveToNext() {
        cursor.moveToNext();
    }

    public void close() {
        cursor.close();
    }

    public int getInt(String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public String getStr(String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    // Date part of "yyyy-MM-dd HH:mm:ss"; the flag is not used here
    public String getDate(String column, boolean flag) {
        String s = getStr(column);
        if (s == null)
            return "";
        int i = s.indexOf(' ');
        return i < 0 ? s : s.substring(0, i);
    }

    // Time part of "yyyy-MM-dd HH:mm:ss"
    public String getTimeS(String column) {
        String s = getStr(column);
        if (s == null)
            return "";
        int i = s.indexOf(' ');
        return i < 0 ? "" : s.substring(i + 1);
    }
}
