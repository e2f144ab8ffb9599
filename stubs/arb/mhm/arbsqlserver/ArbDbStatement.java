package arb.mhm.arbsqlserver;

import android.database.sqlite.SQLiteStatement;

/**
 * A prepared SQLite statement; indexes start at 1.
 */
public class ArbDbStatement {
    private final SQLiteStatement statement;

    ArbDbStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindStr(int index, String value) {
        if (value == null)
            statement.bindNull(index);
        else
            statement.bindString(index, value);
    }

    public void bindInt(int index, int value) {
        statement.bindLong(index, value);
    }

    // Stored as text, "yyyy-MM-dd HH:mm:ss"
    public void bindDateTime(int index, String value) {
        bindStr(index, value);
    }

    public long executeInsert() {
        try {
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
