package arb.mhm.arbsqlserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Types shared by the SQLite wrapper and its small TCP replacement for the LAN library.
 */
public class ArbSQLClass {

    public enum TypeSQL {
        ClientSQL
    }

    public enum ConvertFile {
        None
    }

    // Where a client connection goes
    public static class TConnection {
        public TypeSQL type;
        public String server = "";
        public String text = "";
        public int port;

        // The number is not used here
        public TConnection(int code) {
        }
    }

    // One guest as the server sees it; ip is "address:port", unique per connection
    public static class ClientSQL {
        public String ip;

        public ClientSQL(String ip) {
            this.ip = ip;
        }
    }

    // Frame kinds on the wire
    static final byte REQUEST = 'Q', REPLY = 'R', ERROR = 'E', PUSH = 'P';
    // Request names
    static final String OPERATION = "op", QUERY = "query";

    /**
     * One message: kind, id (a request's id comes back in its reply), then strings.
     * Wire: byte kind, int id, int count, then per string int length (-1 for null) and UTF-8 bytes.
     */
    static class Frame {
        byte kind;
        int id;
        String[] parts;

        Frame(byte kind, int id, String... parts) {
            this.kind = kind;
            this.id = id;
            this.parts = parts;
        }

        // The caller holds the stream's lock
        void write(DataOutputStream out) throws IOException {
            out.writeByte(kind);
            out.writeInt(id);
            out.writeInt(parts.length);
            for (String s : parts) {
                if (s == null) {
                    out.writeInt(-1);
                    continue;
                }
                byte[] b = s.getBytes(StandardCharsets.UTF_8);
                out.writeInt(b.length);
                out.write(b);
            }
            out.flush();
        }

        // Throws EOFException when the other side has closed
        static Frame read(DataInputStream in) throws IOException {
            byte kind = in.readByte();
            int id = in.readInt();
            String[] parts = new String[in.readInt()];
            for (int i = 0; i < parts.length; i++) {
                int len = in.readInt();
                if (len < 0)
                    continue;
                byte[] b = new byte[len];
                in.readFully(b);
                parts[i] = new String(b, StandardCharsets.UTF_8);
            }
            return new Frame(kind, id, parts);
        }
    }
}
