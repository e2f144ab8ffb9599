/*
 * Gives one database interface over two backends: a local SQLite file opened by open(), or, when
 * built with a TConnection, a TCP link that open() dials with a five-second timeout before
 * checking that the server has tableCheck, so tableCheck must be set before open(). On the link,
 * request() tags each frame with a fresh id and blocks on a one-slot queue in waits, rechecking
 * isClosed every second. A daemon reader thread routes reply frames to those queues by id and
 * hands PUSH frames to a single-thread executor that calls OnGetOperation in arrival order. When
 * the reader fails, shut() lets exactly one closer run: it wakes every waiter with an error frame,
 * and only a server-side drop queues OnClientClose. Query replies are rebuilt into a MatrixCursor
 * as a column count, then the names, then values row by row, while execSQL, executeFile,
 * statements and transactions act only on the local connection.
 */
package arb.mhm.arbsqlserver;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A database connection: a local SQLite file, or a guest's link to an ArbSQLServer on the LAN,
 * the client half of a small TCP replacement for the LAN library. In client mode only open,
 * close, getCount, rawQuery, the getValue methods and sendOperation go over the link.
 */
public class ArbDbSQL {
    // The local database, which an ArbSQLServer serves; null in client mode
    public SQLiteDatabase connection;
    // Client mode: open() fails unless the server has this table
    public String tableCheck = "";

    private final Context context;
    private final String dbName;
    private final ArbSQLClass.TConnection cn;

    // Client mode
    private Socket socket;
    private DataOutputStream out;
    // Runs the server's pushes in order, off the reader thread
    private ExecutorService pushes;
    private boolean isClosed = false;
    private final AtomicInteger lastID = new AtomicInteger();
    private final ConcurrentHashMap<Integer, BlockingQueue<ArbSQLClass.Frame>> waits = new ConcurrentHashMap<Integer, BlockingQueue<ArbSQLClass.Frame>>();
    private volatile OnGetOperation onGetOperation;
    private volatile OnClientClose onClientClose;

    // Local SQLite database named dbName; the flag is not used here
    public ArbDbSQL(Context context, String dbName, boolean flag) {
        this.context = context;
        this.dbName = dbName;
        this.cn = null;
    }

    // Client of the ArbSQLServer at cn.server:cn.port; the flag is not used here
    public ArbDbSQL(Context context, ArbSQLClass.TConnection cn, boolean flag) {
        this.context = context;
        this.dbName = null;
        this.cn = cn;
    }

    public boolean open() {
        try {
            if (cn == null) {
                connection = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
                return true;
            }
            socket = new Socket();
            socket.connect(new InetSocketAddress(cn.server, cn.port), 5000);
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            pushes = Executors.newSingleThreadExecutor();
            startReader(new DataInputStream(new BufferedInputStream(socket.getInputStream())));
            if (tableCheck == null || tableCheck.equals("") || isTableExists(tableCheck))
                return true;
        } catch (Exception ex) {
            // false below
        }
        if (cn != null)
            close();
        return false;
    }

    // Client mode: drops the link without calling OnClientClose; safe inside a callback
    public void close() {
        if (cn == null) {
            if (connection != null)
                connection.close();
            return;
        }
        if (shut() && pushes != null)
            pushes.shutdown();
    }

    // True for the call that closed the link
    private boolean shut() {
        synchronized (this) {
            if (isClosed)
                return false;
            isClosed = true;
        }
        try {
            if (socket != null)
                socket.close();
        } catch (IOException ex) {
            // already closed
        }
        for (BlockingQueue<ArbSQLClass.Frame> q : waits.values())
            q.offer(new ArbSQLClass.Frame(ArbSQLClass.ERROR, 0, "Connection closed"));
        return true;
    }

    private void startReader(final DataInputStream in) {
        Thread thread = new Thread() {
            public void run() {
                try {
                    while (true) {
                        ArbSQLClass.Frame f = ArbSQLClass.Frame.read(in);
                        if (f.kind == ArbSQLClass.PUSH) {
                            push(f.parts[0], f.parts[1]);
                        } else {
                            BlockingQueue<ArbSQLClass.Frame> q = waits.get(f.id);
                            if (q != null)
                                q.offer(f);
                        }
                    }
                } catch (Exception ex) {
                    // link closed
                }
                // Dropped by the server rather than by close()
                if (shut()) {
                    pushes.execute(new Runnable() {
                        public void run() {
                            OnClientClose l = onClientClose;
                            if (l != null)
                                l.onClientClose();
                        }
                    });
                    pushes.shutdown();
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    private void push(final String name, final String content) {
        pushes.execute(new Runnable() {
            public void run() {
                OnGetOperation l = onGetOperation;
                if (l != null)
                    l.onGetOperation(name, content);
            }
        });
    }

    // Sends a request and waits for its reply, while pushes keep coming
    private ArbSQLClass.Frame request(String... parts) {
        int id = lastID.incrementAndGet();
        BlockingQueue<ArbSQLClass.Frame> q = new ArrayBlockingQueue<ArbSQLClass.Frame>(1);
        waits.put(id, q);
        try {
            synchronized (out) {
                new ArbSQLClass.Frame(ArbSQLClass.REQUEST, id, parts).write(out);
            }
            ArbSQLClass.Frame f;
            while ((f = q.poll(1, TimeUnit.SECONDS)) == null) {
                synchronized (this) {
                    if (isClosed)
                        throw new SQLException("Connection closed");
                }
            }
            if (f.kind == ArbSQLClass.ERROR)
                throw new SQLException(f.parts[0]);
            return f;
        } catch (IOException ex) {
            throw new SQLException("Connection closed", ex);
        } catch (InterruptedException ex) {
            throw new SQLException("Interrupted", ex);
        } finally {
            waits.remove(id);
        }
    }

    // Client mode: the server's OnGetOperation answer
    public String sendOperation(String name, String data) {
        return request(ArbSQLClass.OPERATION, name, data).parts[0];
    }

    // Local query, or the rows the server sent back
    private Cursor query(String sql, String... args) {
        if (cn == null)
            return connection.rawQuery(sql, args);
        String[] q = new String[args.length + 2];
        q[0] = ArbSQLClass.QUERY;
        q[1] = sql;
        System.arraycopy(args, 0, q, 2, args.length);
        // Reply: column count, names, then the values row by row
        String[] p = request(q).parts;
        int n = Integer.parseInt(p[0]);
        MatrixCursor cursor = new MatrixCursor(Arrays.copyOfRange(p, 1, 1 + n));
        for (int i = 1 + n; n > 0 && i < p.length; i += n)
            cursor.addRow(Arrays.copyOfRange(p, i, i + n));
        return cursor;
    }

    // First row's first column, or null when there is no row
    private String first(String sql, String... args) {
        Cursor cursor = query(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private boolean isTableExists(String table) {
        return !first("select count(*) from sqlite_master where type = 'table' and name = ?", table).equals("0");
    }

    public ArbDbCursor rawQuery(String sql) {
        return new ArbDbCursor(query(sql));
    }

    public int getCount(String table, String where) {
        return Integer.parseInt(first("select count(*) from " + table + " where " + where));
    }

    public String getValueStr(String table, String field, String where, String def) {
        String s = first("select " + field + " from " + table + " where " + where);
        return s == null ? def : s;
    }

    public int getValueInt(String table, String field, String where, int def) {
        String s = first("select " + field + " from " + table + " where " + where);
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    // Stored as "true"/"false"
    public Boolean getValueBool(String table, String field, String where, Boolean def) {
        String s = first("select " + field + " from " + table + " where " + where);
        return s == null ? def : Boolean.valueOf(Boolean.parseBoolean(s.trim()));
    }

    // 0 when no row matches
    public int getValueMax(String table, String field, String where) {
        String s = first("select max(" + field + ") from " + table + " where " + where);
        return s == null ? 0 : Integer.parseInt(s);
    }

    // First row's field of a full select, else def
    public String getValueSQL(String sql, String field, String def) {
        Cursor cursor = query(sql);
        try {
            if (!cursor.moveToFirst())
                return def;
            String s = cursor.getString(cursor.getColumnIndexOrThrow(field));
            return s == null ? def : s;
        } finally {
            cursor.close();
        }
    }

    public boolean checkOptionsExists() {
        return isTableExists("Options");
    }

    public void execSQL(String sql) {
        connection.execSQL(sql);
    }

    // Runs the raw resource script, statements split on ';'
    public void executeFile(int rawID, ArbSQLClass.ConvertFile convert) {
        String text;
        try {
            InputStream in = context.getResources().openRawResource(rawID);
            try {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0)
                    b.write(buf, 0, n);
                text = new String(b.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException ex) {
            throw new SQLException("executeFile", ex);
        }
        for (String sql : text.split(";")) {
            if (!sql.trim().equals(""))
                connection.execSQL(sql);
        }
    }

    public ArbDbStatement compileStatement(String sql) {
        return new ArbDbStatement(connection.compileStatement(sql));
    }

    public void transactionBegin() {
        connection.beginTransaction();
    }

    public void transactionSuccess() {
        connection.setTransactionSuccessful();
        connection.endTransaction();
    }

    public void transactionRollback() {
        connection.endTransaction();
    }

    public void setOnGetOperation(OnGetOperation onGetOperation) {
        this.onGetOperation = onGetOperation;
    }

    public void setOnClientClose(OnClientClose onClientClose) {
        this.onClientClose = onClientClose;
    }

    public interface OnGetOperation {
        String onGetOperation(String name, String content);
    }

    public interface OnClientClose {
        void onClientClose();
    }
}
