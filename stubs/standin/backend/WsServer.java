// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): the WebSocket listener on the loopback address, served by Java-WebSocket. Each connection
// goes to the service registered for its request path (the lobby, the chat server, the cable); one
// on another path is closed.
package standin.backend;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketAdapter;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.WebSocketServerFactory;
import org.java_websocket.WrappedByteChannel;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.List;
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
        setWebSocketFactory(new Factory());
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

    /** Makes each connection's socket a {@link Flushing} one. */
    private static final class Factory implements WebSocketServerFactory {
        @Override
        public WebSocketImpl createWebSocket(WebSocketAdapter adapter, Draft draft) {
            return new WebSocketImpl(adapter, draft);
        }

        @Override
        public WebSocketImpl createWebSocket(WebSocketAdapter adapter, List<Draft> drafts) {
            return new WebSocketImpl(adapter, drafts);
        }

        @Override
        public ByteChannel wrapChannel(SocketChannel channel, SelectionKey key) {
            return new Flushing(channel, key);
        }

        @Override
        public void close() {
        }
    }

    /**
     * A connection's socket, which sees that every queued frame is sent. The library queues a frame
     * on the sending thread and asks the selector to write; its selector thread, once it has found
     * the queue empty, asks for reading only, and a frame queued in between (with its ask) waited for
     * the next write on that connection. Here the selector thread takes the ask back itself and asks
     * again when a frame is queued by then; saying that a write is still needed keeps the library's
     * own ask for reading only out.
     */
    private static final class Flushing implements WrappedByteChannel {
        private final SocketChannel channel;
        private final SelectionKey key;

        Flushing(SocketChannel channel, SelectionKey key) {
            this.channel = channel;
            this.key = key;
        }

        @Override
        public boolean isNeedWrite() {
            if (key.isValid()) {
                key.interestOps(SelectionKey.OP_READ);
                if (!((WebSocketImpl) key.attachment()).outQueue.isEmpty()) {
                    key.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
                }
            }
            return true;
        }

        @Override
        public void writeMore() {
        }

        @Override
        public boolean isNeedRead() {
            return false;
        }

        @Override
        public int readMore(ByteBuffer buffer) {
            return 0;
        }

        @Override
        public boolean isBlocking() {
            return false;
        }

        @Override
        public int read(ByteBuffer buffer) throws IOException {
            return channel.read(buffer);
        }

        @Override
        public int write(ByteBuffer buffer) throws IOException {
            return channel.write(buffer);
        }

        @Override
        public boolean isOpen() {
            return channel.isOpen();
        }

        @Override
        public void close() throws IOException {
            channel.close();
        }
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
