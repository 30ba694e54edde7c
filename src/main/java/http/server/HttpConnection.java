/*
 * Holds the state of one HTTP exchange on a socket. The acceptor fills channel, and reading code
 * fills requestLine and headers. handleRequest then parses the method and path, picks the first
 * matching route, and dispatches. onDone marks the exchange finished. finishConnection either
 * hands the socket back to the acceptor for keep-alive or closes it, once both failed and
 * headersSent are set.
 */
package http.server;

import async.DataSource;
import async.SelectionStateMapping;
import async.StreamSocket;
import body.RequestBody;
import callback.DataReceiver;
import callback.DoneCallback;
import output.LabelWriter;
import routing.NavigationSelectedListener;
import support.WaiterSync;
import app.misc.DispatchAdapter;
import app.misc.SubviewLock;

import java.util.ArrayList;

public final class HttpConnection extends SelectionStateMapping implements DoneCallback, DataSource {

    public final ConnectionAcceptor handler;
    public final StreamSocket socket;
    /**
     * The data source methods below act on this socket, which the acceptor assigns after
     * construction.
     */
    public StreamSocket channel;
    public String path;
    public String rawPath;
    public String method;
    public String requestLine;
    public final WaiterSync headers;
    public NavigationSelectedListener route;
    public boolean continueSent;
    public boolean headersSent;
    public ServerResponse response;
    public RequestBody responseWriter;
    public boolean failed;
    public final DispatchAdapter writeCallback;
    public final SubviewLock readCallback;

    public HttpConnection(ConnectionAcceptor handler, StreamSocket channel) {
        super(0);
        this.handler = handler;
        this.socket = channel;
        headers = new WaiterSync(7);
        writeCallback = new DispatchAdapter(this, 13);
        readCallback = new SubviewLock(this, 12);
    }

    @Override
    public void setDataCallback(DataReceiver cb) {
        channel.dataCallback = cb;
    }

    @Override
    public DataReceiver getDataCallback() {
        return channel.dataCallback;
    }

    @Override
    public boolean isPaused() {
        return channel.paused;
    }

    @Override
    public void onDone(Exception ex) {
        // A 101 reply hands the socket over to another protocol, so none of the closing steps
        // below run.
        if (response.code == 101) {
            return;
        }

        failed = true;
        report(ex);

        // Any data that arrives after this point closes the channel instead of being parsed as a
        // new request.
        channel.dataCallback = new ConnectionCloseHandler(this);
        finishConnection();

        if (responseWriter.requiresFullRead()) {
            HttpServer.dispatch(route, this, response);
        }
    }

    public void handleRequest() {
        WaiterSync headers = this.headers;

        // While continueSent is false, a request with Expect: 100-continue gets only the interim
        // reply, with the channel paused. Routing happens on a later call.
        if (!continueSent && "100-continue".equals(headers.get("Expect"))) {
            channel.pause();
            LabelWriter.write(channel, "HTTP/1.1 100 Continue\r\n\r\n".getBytes(), new WaiterSync(this, 14));
            return;
        }

        String line = this.requestLine;
        // For example, "GET /a?b=1 HTTP/1.1" gives method "GET", rawPath "/a?b=1" and path "/a". A
        // line with no space is answered with 400.
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            this.response = new ServerResponse(this, socket, this);
            this.response.code = 400;
            this.response.end();
            return;
        }
        rawPath = parts[1];
        String[] pathSplits = parts[1].split("\\?");
        this.path = pathSplits[0];
        this.method = parts[0];

        // The first route of this method whose pattern matches the path handles the request.
        synchronized (handler.server.routes) {
            ArrayList<Route> currentRoutes = (ArrayList<Route>) handler.server.routes.get(method);
            if (currentRoutes != null) {
                for (Route route : currentRoutes) {
                    if (route.pathPattern.matcher(pathSplits[0]).matches()) {
                        this.route = route.handler;
                        break;
                    }
                }
            }
        }

        this.response = new ServerResponse(this, socket, this);

        // No route matched the method and path, so the reply is 404.
        if (this.route == null) {
            ServerResponse response = this.response;
            response.code = 404;
            response.end();
            return;
        }

        // When the body must be read in full, the dispatch here happens only if onDone has already
        // run and set failed.
        if (!responseWriter.requiresFullRead()) {
            HttpServer.dispatch(this.route, this, this.response);
        } else if (failed) {
            HttpServer.dispatch(this.route, this, this.response);
        }
    }

    @Override
    public String toString() {
        WaiterSync headers = this.headers;
        if (headers == null) {
            return super.toString();
        }
        return headers.toPrefixedString(this.requestLine);
    }

    // Once both flags are set, the socket is handed back for keep-alive or closed.
    public void finishConnection() {
        if (failed && headersSent) {
            // A missing Connection header counts as keep-alive. Any other value except
            // "keep-alive" in any case, such as "close", closes the socket.
            String connection = headers.get("Connection");

            boolean ka;
            if (connection == null) {
                ka = true;
            } else {
                ka = "keep-alive".equalsIgnoreCase(connection);
            }

            StreamSocket socket = this.socket;
            if (ka) {
                ConnectionAcceptor server = handler;
                // accept builds a fresh HttpConnection on the same socket and resumes reading for
                // the next request.
                server.accept(socket);
            } else {
                socket.close();
            }
        }
    }
}
