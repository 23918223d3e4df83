// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): the server's half of the sockets' RC4 framing. After the client's opening text the
// server sends 32 random bytes; the client codes what it sends with its fixed send prefix and the
// first 16 bytes, and what it receives with its receive prefix and the last 16 (see the app's
// LobbyWithCoders and MessagingWithCoders). The server takes the mirror image: its receive coder
// is the client's send coder and the other way round. Both streams drop their first 128 bytes.
package standin.backend;

import app.config.AppConstants;
import com.telbelia.ws.RC4Coder;
import org.java_websocket.WebSocket;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

public final class CodedChannel {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final WebSocket connection;
    private final RC4Coder sendCoder;
    private final RC4Coder incomeCoder;

    private CodedChannel(WebSocket connection, byte[] clientSendPrefix, byte[] clientIncomePrefix) {
        this.connection = connection;
        byte[] seed = new byte[32];
        RANDOM.nextBytes(seed);
        incomeCoder = new RC4Coder(concat(clientSendPrefix, Arrays.copyOfRange(seed, 0, 16)));
        sendCoder = new RC4Coder(concat(clientIncomePrefix, Arrays.copyOfRange(seed, 16, 32)));
        incomeCoder.drop(128);
        sendCoder.drop(128);
        WsServer.send(connection, seed);
    }

    /** The register (lobby) socket's coders, as LobbyWithCoders keys them. */
    public static CodedChannel lobby(WebSocket connection) {
        return new CodedChannel(connection, AppConstants.keyTwo, AppConstants.keyOne);
    }

    /** The messaging socket's coders, as MessagingWithCoders keys them. */
    public static CodedChannel messaging(WebSocket connection) {
        return new CodedChannel(connection, AppConstants.keyFour, AppConstants.keyThree);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] joined = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, joined, a.length, b.length);
        return joined;
    }

    /** Decodes one received frame; frames must come here in the order they arrived. */
    public synchronized String decode(byte[] frame) {
        byte[] data = frame.clone();
        incomeCoder.process(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    /** Codes and sends one message; the send order is the key stream order. */
    public synchronized void send(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        sendCoder.process(data);
        WsServer.send(connection, data);
    }
}
