package arb.mhm.arbsqlserver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LAN game host, a small TCP replacement for the LAN library. It serves queries on its own
 * database to guests (ArbDbSQL in client mode), hands their operations to OnGetOperation and
 * pushes operations to them. Frames are described in ArbSQLClass.Frame.
 */
public class ArbSQLServer {
    private final SQLiteDatabase db;
    private final int port;
    private ServerSocket serverSocket;
    private volatile boolean isClosed = false;
    private final List<Guest> guests = new CopyOnWriteArrayList<Guest>();
    private volatile OnGetOperation onGetOperation;
    private volatile OnClientClose onClientClose;

    public ArbSQLServer(Context context, SQLiteDatabase db, int port) {
        this.db = db;
        this.port = port;
    }

    // Starts listening on the port; false when it cannot
    public boolean open() {
        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(port));
        } catch (IOException ex) {
            return false;
        }
        Thread thread = new Thread() {
            public void run() {
                try {
                    while (!isClosed) {
                        Guest guest = new Guest(serverSocket.accept());
                        guests.add(guest);
                        if (isClosed)
                            guest.close();
                        else
                            guest.start();
                    }
                } catch (IOException ex) {
                    // server socket closed
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    // Stops listening and drops the guests once their queued frames are sent
    public void close() {
        isClosed = true;
        try {
            if (serverSocket != null)
                serverSocket.close();
        } catch (IOException ex) {
            // already closed
        }
        for (Guest guest : guests)
            guest.close();
        guests.clear();
    }

    // Pushes an operation to the guest with that ip; does not wait
    public void sendOperation(String ip, String operation, String data) {
        for (Guest guest : guests) {
            if (guest.clientSQL.ip.equals(ip))
                guest.send(new ArbSQLClass.Frame(ArbSQLClass.PUSH, 0, operation, data));
        }
    }

    public void setOnGetOperation(OnGetOperation onGetOperation) {
        this.onGetOperation = onGetOperation;
    }

    public void setOnClientClose(OnClientClose onClientClose) {
        this.onClientClose = onClientClose;
    }

    public interface OnGetOperation {
        String onGetOperation(ArbSQLClass.ClientSQL clientSQL, String operation, String data);
    }

    public interface OnClientClose {
        void onClientClose(ArbSQLClass.ClientSQL clientSQL);
    }

    // One connected guest: this thread reads its requests, one writer thread sends in order
    private class Guest extends Thread {
        private final Socket socket;
        private final ArbSQLClass.ClientSQL clientSQL;
        private final DataOutputStream out;
        private final ExecutorService writer = Executors.newSingleThreadExecutor();
        private final AtomicBoolean closed = new AtomicBoolean(false);

        Guest(Socket socket) throws IOException {
            this.socket = socket;
            // address and port, so guests on one machine stay apart
            clientSQL = new ArbSQLClass.ClientSQL(socket.getInetAddress().getHostAddress() + ":" + socket.getPort());
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            setDaemon(true);
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    ArbSQLClass.Frame f = ArbSQLClass.Frame.read(in);
                    if (f.kind == ArbSQLClass.REQUEST)
                        send(answer(f));
                }
            } catch (Exception ex) {
                // link closed
            }
            guests.remove(this);
            // Dropped by the guest rather than by close()
            OnClientClose l = onClientClose;
            if (close() && l != null)
                l.onClientClose(clientSQL);
        }

        private ArbSQLClass.Frame answer(ArbSQLClass.Frame f) {
            try {
                if (f.parts[0].equals(ArbSQLClass.OPERATION)) {
                    OnGetOperation l = onGetOperation;
                    return new ArbSQLClass.Frame(ArbSQLClass.REPLY, f.id, l == null ? "" : l.onGetOperation(clientSQL, f.parts[1], f.parts[2]));
                }
                return new ArbSQLClass.Frame(ArbSQLClass.REPLY, f.id, rows(f.parts[1], Arrays.copyOfRange(f.parts, 2, f.parts.length)));
            } catch (Exception ex) {
                return new ArbSQLClass.Frame(ArbSQLClass.ERROR, f.id, String.valueOf(ex.getMessage()));
            }
        }

        // Column count, names, then the values row by row
        private String[] rows(String sql, String[] args) {
            List<String> list = new ArrayList<String>();
            Cursor cursor = db.rawQuery(sql, args);
            try {
                String[] names = cursor.getColumnNames();
                list.add(Integer.toString(names.length));
                list.addAll(Arrays.asList(names));
                while (cursor.moveToNext()) {
                    for (int i = 0; i < names.length; i++)
                        list.add(cursor.isNull(i) ? null : cursor.getString(i));
                }
            } finally {
                cursor.close();
            }
            return list.toArray(new String[0]);
        }

        void send(final ArbSQLClass.Frame f) {
            try {
                writer.execute(new Runnable() {
                    public void run() {
                        try {
                            f.write(out);
                        } catch (IOException ex) {
                            closeSocket();
                        }
                    }
                });
            } catch (RejectedExecutionException ex) {
                // closed
            }
        }

        // True for the call that closed the link; queued frames go out first
        boolean close() {
            if (!closed.compareAndSet(false, true))
                return false;
            writer.execute(new Runnable() {
                public void run() {
                    closeSocket();
                }
            });
            writer.shutdown();
            return true;
        }

        private void closeSocket() {
            try {
                socket.close();
            } catch (IOException ex) {
                // already closed
            }
        }
    }
}
