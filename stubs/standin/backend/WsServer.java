// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): the WebSocket listener on the loopback address. Each connection gets its own thread and
// goes to the service registered for its request path (the lobby, the chat server, the cable).
package standin.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WsServer {
    /** A service on one path: told of each connection, its messages and its end. */
    public interface Service {
        void onOpen(WsConnection connection);

        void onMessage(WsConnection connection, WsConnection.Message message);

        void onClose(WsConnection connection);
    }

    private final ServerSocket serverSocket;
    private final Map<String, Service> services = new ConcurrentHashMap<>();
    private volatile boolean running = true;

    public WsServer(InetAddress address, int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, address);
        Thread acceptor = new Thread(this::acceptLoop, "standin-ws-" + getPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void route(String path, Service service) {
        services.put(path, service);
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                socket.setTcpNoDelay(true);
                Thread worker = new Thread(() -> serve(socket), "standin-ws-conn");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void serve(Socket socket) {
        WsConnection connection = null;
        Service service = null;
        try {
            connection = WsConnection.accept(socket);
            if (connection == null) {
                return;
            }
            service = services.get(connection.path);
            if (service == null) {
                connection.closeNormally();
                return;
            }
            service.onOpen(connection);
            WsConnection.Message message;
            while ((message = connection.read()) != null) {
                service.onMessage(connection, message);
            }
        } catch (IOException e) {
            // The peer went away; the service is told below.
        } finally {
            if (connection != null) {
                connection.close();
                if (service != null) {
                    service.onClose(connection);
                }
            } else {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }
}
