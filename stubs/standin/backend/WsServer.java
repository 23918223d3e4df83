// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): the WebSocket listener on the loopback address, served by Java-WebSocket. Each connection
// goes to the service registered for its request path (the lobby, the chat server, the cable); one
// on another path is closed.
package standin.backend;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WsServer extends WebSocketServer {
    /** A service on one path: told of each connection, its messages and its end. */
    public interface Service {
        void onOpen(WebSocket connection, ClientHandshake handshake);

        /** One message: its text (null for a binary one) and its bytes. */
        void onMessage(WebSocket connection, String text, byte[] payload);

        /** The connection ended; lost when no close frame came (a lost socket). */
        void onClose(WebSocket connection, boolean lost);
    }

    private final Map<String, Service> services = new ConcurrentHashMap<>();
    /**
     * The services hear of closed connections on a thread of their own: the library tells of a
     * close while it holds the connection's lock, and a service that holds its own lock may be
     * closing that connection.
     */
    private final ExecutorService closes = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "standin-ws-close");
        thread.setDaemon(true);
        return thread;
    });

    public WsServer(InetAddress address, int port) throws IOException {
        super(bind(address, port));
        setDaemon(true);
        setTcpNoDelay(true);
        start();
    }

    /** The listening socket, bound before the server starts, so that a port of 0 is known at once. */
    private static ServerSocketChannel bind(InetAddress address, int port) throws IOException {
        ServerSocketChannel channel = ServerSocketChannel.open();
        channel.bind(new InetSocketAddress(address, port), 50);
        return channel;
    }

    public void route(String path, Service service) {
        services.put(path, service);
    }

    private Service service(WebSocket connection) {
        String path = connection.getResourceDescriptor();
        if (path == null) {
            return null;
        }
        int query = path.indexOf('?');
        return services.get(query >= 0 ? path.substring(0, query) : path);
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        Service service = service(connection);
        if (service == null) {
            connection.close();
            return;
        }
        service.onOpen(connection, handshake);
    }

    @Override
    public void onMessage(WebSocket connection, String message) {
        Service service = service(connection);
        if (service != null) {
            service.onMessage(connection, message, message.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public void onMessage(WebSocket connection, ByteBuffer message) {
        Service service = service(connection);
        if (service != null) {
            byte[] payload = new byte[message.remaining()];
            message.get(payload);
            service.onMessage(connection, null, payload);
        }
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        Service service = service(connection);
        if (service != null) {
            closes.execute(() -> service.onClose(connection, code == CloseFrame.ABNORMAL_CLOSE));
        }
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
        Lobby.log("websocket " + (connection == null ? "server" : connection.getResourceDescriptor()) + ": " + e);
    }

    @Override
    public void onStart() {
    }

    /** Sends a text message; one to a connection that is closing or closed is dropped. */
    static void send(WebSocket connection, String text) {
        try {
            connection.send(text);
        } catch (WebsocketNotConnectedException ignored) {
        }
    }

    /** Sends a binary message; one to a connection that is closing or closed is dropped. */
    static void send(WebSocket connection, byte[] data) {
        try {
            connection.send(data);
        } catch (WebsocketNotConnectedException ignored) {
        }
    }

    /** Closes the listening socket and every connection (with a close frame). */
    public void stop() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        closes.shutdown();
    }
}
