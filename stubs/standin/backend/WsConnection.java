// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): one server side WebSocket connection (RFC 6455) on a plain loopback socket. The opening
// handshake is answered, client frames are unmasked, pings are answered with pongs, fragmented
// messages are joined, and the server's own frames go out unmasked with FIN set.
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class WsConnection {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** One complete message: its opcode (1 text, 2 binary) and its payload. */
    public static final class Message {
        public final int opcode;
        public final byte[] payload;

        Message(int opcode, byte[] payload) {
            this.opcode = opcode;
            this.payload = payload;
        }

        public String text() {
            return new String(payload, StandardCharsets.UTF_8);
        }
    }

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    public final String path;
    public final Map<String, String> headers;
    private boolean closed;
    /** The peer ended the connection with a close frame (not a lost socket). */
    public volatile boolean closedByPeer;
    /** Whatever the service keeps for this connection (its session). */
    public Object attachment;

    private WsConnection(Socket socket, InputStream in, OutputStream out, String path, Map<String, String> headers) {
        this.socket = socket;
        this.in = in;
        this.out = out;
        this.path = path;
        this.headers = headers;
    }

    /**
     * Reads the HTTP upgrade request from the socket. A request for WebSocket gets 101 and the
     * connection; any other request gets 400 and null.
     */
    static WsConnection accept(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        String requestLine = readLine(in);
        Map<String, String> headers = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        String key = headers.get("sec-websocket-key");
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        if (parts.length < 2 || key == null || !"websocket".equalsIgnoreCase(headers.get("upgrade"))) {
            out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            socket.close();
            return null;
        }
        String accept;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            accept = Base64.getEncoder().encodeToString(sha1.digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        String response = "HTTP/1.1 101 Switching Protocols\r\n"
                + "Upgrade: websocket\r\n"
                + "Connection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n";
        out.write(response.getBytes(StandardCharsets.US_ASCII));
        out.flush();
        String path = parts[1];
        int query = path.indexOf('?');
        return new WsConnection(socket, in, out, query >= 0 ? path.substring(0, query) : path, headers);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("ISO-8859-1");
    }

    /**
     * Blocks until the next complete text or binary message; returns null once the peer closed
     * the connection (the close frame is answered) or the socket ended.
     */
    public Message read() throws IOException {
        ByteArrayOutputStream message = null;
        int messageOpcode = 0;
        while (true) {
            int b0 = in.read();
            if (b0 == -1) {
                return null;
            }
            int b1 = readByte();
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0F;
            boolean masked = (b1 & 0x80) != 0;
            long length = b1 & 0x7F;
            if (length == 126) {
                length = ((long) readByte() << 8) | readByte();
            } else if (length == 127) {
                length = 0;
                for (int k = 0; k < 8; k++) {
                    length = (length << 8) | readByte();
                }
            }
            byte[] mask = new byte[4];
            if (masked) {
                readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            readFully(payload);
            if (masked) {
                for (int k = 0; k < payload.length; k++) {
                    payload[k] ^= mask[k & 3];
                }
            }
            if (opcode == 0x8) {
                closedByPeer = true;
                sendFrame(0x8, payload);
                close();
                return null;
            }
            if (opcode == 0x9) {
                sendFrame(0xA, payload);
                continue;
            }
            if (opcode == 0xA) {
                continue;
            }
            if (opcode != 0) {
                messageOpcode = opcode;
                message = new ByteArrayOutputStream();
            }
            if (message == null) {
                continue;
            }
            message.write(payload);
            if (fin) {
                return new Message(messageOpcode, message.toByteArray());
            }
        }
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b == -1) {
            throw new EOFException();
        }
        return b;
    }

    private void readFully(byte[] buffer) throws IOException {
        int done = 0;
        while (done < buffer.length) {
            int n = in.read(buffer, done, buffer.length - done);
            if (n == -1) {
                throw new EOFException();
            }
            done += n;
        }
    }

    public void sendText(String text) {
        sendFrame(0x1, text.getBytes(StandardCharsets.UTF_8));
    }

    public void sendBinary(byte[] data) {
        sendFrame(0x2, data);
    }

    private synchronized void sendFrame(int opcode, byte[] payload) {
        if (closed) {
            return;
        }
        try {
            ByteArrayOutputStream frame = new ByteArrayOutputStream(payload.length + 10);
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >>> 8);
                frame.write(payload.length & 0xFF);
            } else {
                frame.write(127);
                for (int k = 7; k >= 0; k--) {
                    frame.write((int) (((long) payload.length >>> (8 * k)) & 0xFF));
                }
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    /** Sends a close frame with a normal code, then ends the socket. */
    public void closeNormally() {
        sendFrame(0x8, new byte[]{0x03, (byte) 0xE8});
        close();
    }

    public synchronized void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public boolean isOpen() {
        return !closed && !socket.isClosed();
    }
}
