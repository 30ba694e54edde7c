/*
 * Runs a minimal HTTP server. listen binds a server socket and starts a daemon thread that accepts
 * connections and hands each one to a cached pool of daemon worker threads. Each worker reads one
 * request line and its headers. It picks the first route registered for the method whose regex
 * matches the whole path, lets that callback fill a ServerResponse, then closes the socket. Routes
 * live in a method-keyed table guarded by its own lock, so routes can be added while serving;
 * listen and stop synchronize on the server itself.
 */
package http.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * A small HTTP/1.1 server: routes by method and path pattern, one request per connection.
 */
public final class HttpServer {

    /** Handles a request whose path matched the route. */
    public interface RequestCallback {
        void onRequest(String path, Map<String, String> headers, ServerResponse response) throws IOException;
    }

    private static final class Entry {
        final Pattern pathPattern;
        final RequestCallback handler;

        Entry(Pattern pathPattern, RequestCallback handler) {
            this.pathPattern = pathPattern;
            this.handler = handler;
        }
    }

    /**
     * Maps a method name to its routes in registration order. The first matching entry wins, so an
     * earlier route shadows later ones with overlapping patterns.
     */
    private final Hashtable<String, ArrayList<Entry>> routes = new Hashtable<>();
    private ServerSocket serverSocket;
    private ExecutorService workers;

    /** Adds a route for GET (and HEAD) requests whose whole path matches [regex]. */
    public void get(String regex, RequestCallback callback) {
        addRoute("GET", regex, callback);
        // HEAD shares the GET callback; ServerResponse leaves out the body for HEAD.
        addRoute("HEAD", regex, callback);
    }

    public void addRoute(String method, String regex, RequestCallback callback) {
        synchronized (routes) {
            ArrayList<Entry> list = routes.get(method);
            if (list == null) {
                list = new ArrayList<>();
                routes.put(method, list);
            }
            list.add(new Entry(Pattern.compile(regex), callback));
        }
    }

    public synchronized boolean isRunning() {
        return serverSocket != null && !serverSocket.isClosed();
    }

    /** Starts listening on the address and port (0 for any free port); returns the port. */
    public synchronized int listen(InetAddress address, int port) throws IOException {
        // A second listen while running keeps the existing socket and ignores the new address and
        // port.
        if (isRunning()) {
            return serverSocket.getLocalPort();
        }
        ServerSocket socket = new ServerSocket();
        try {
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(address, port));
        } catch (IOException | RuntimeException e) {
            // Closing on a failed bind releases the socket, and serverSocket stays unset, so
            // isRunning remains false.
            socket.close();
            throw e;
        }
        serverSocket = socket;
        workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "http-server");
            t.setDaemon(true);
            return t;
        });
        // The acceptor is handed this socket rather than the field, so stop setting the field to
        // null does not change what the loop checks.
        Thread acceptor = new Thread(() -> acceptLoop(socket), "http-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return socket.getLocalPort();
    }

    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
                // already closed
            }
            serverSocket = null;
        }
        if (workers != null) {
            workers.shutdownNow();
            workers = null;
        }
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                ExecutorService pool = workers;
                if (pool == null) {
                    client.close();
                    return;
                }
                pool.execute(() -> handle(client));
            } catch (SocketException e) {
                return;
            } catch (IOException e) {
                // a failed accept leaves the server listening
            }
        }
    }

    private void handle(Socket client) {
        try (Socket socket = client) {
            // Reads block for at most 15 seconds; a timeout surfaces as an IOException and the
            // connection is closed.
            socket.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            String line;
            // Headers end at the blank line or at end of stream. Names are lower-cased, so
            // callbacks look them up as, e.g., "range". Lines without a colon after the first
            // character are dropped.
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            ServerResponse response = new ServerResponse(out, method);
            // A request line with no space, e.g. "GET", has no path and gets 400.
            if (parts.length < 2) {
                response.code = 400;
                response.end();
                return;
            }
            // The query string is cut off, so "/a?x=1" is matched against routes as "/a".
            String path = parts[1].split("\\?")[0];
            RequestCallback handler = null;
            synchronized (routes) {
                ArrayList<Entry> list = routes.get(method);
                if (list != null) {
                    for (Entry entry : list) {
                        if (entry.pathPattern.matcher(path).matches()) {
                            handler = entry.handler;
                            break;
                        }
                    }
                }
            }
            if (handler == null) {
                response.code = 404;
                response.end();
                return;
            }
            try {
                handler.onRequest(path, headers, response);
            } catch (IOException e) {
                throw e;
            } catch (RuntimeException e) {
                // A runtime failure becomes a 500 only if nothing was written yet; an already
                // written response is just closed.
                if (!response.isEnded()) {
                    response.code = 500;
                    response.end();
                }
                return;
            }
            // A callback that writes nothing still gets an empty response with whatever code it
            // set, 200 by default.
            if (!response.isEnded()) {
                response.end();
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /**
     * Reads bytes up to LF, dropping every CR, and decodes them as ISO-8859-1 so that each byte
     * maps to one char. It returns null only at end of stream with nothing read, and throws once a
     * line passes 8192 bytes.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
            if (line.size() > 8192) {
                throw new IOException("header line too long");
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.ISO_8859_1.name());
    }
}
