/*
 * Takes each new socket, wraps it in an HttpConnection, routes the socket's incoming data through
 * a line dispatcher into the connection's read callback, and then resumes reading.
 */
package http.server;

import async.StreamSocket;
import callback.DoneCallback;
import completion.CompletionHandler;
import parsing.LineDispatcher;

public final class ConnectionAcceptor implements DoneCallback {

    public final HttpServer server;

    public ConnectionAcceptor(HttpServer server) {
        this.server = server;
    }

    @Override
    public void onDone(Exception e) {
        // Nothing to do here.
    }

    public final void accept(StreamSocket channel) {
        HttpConnection connection = new HttpConnection(this, channel);
        connection.channel = channel;

        LineDispatcher dispatcher = new LineDispatcher(18);
        StreamSocket connectionChannel = connection.channel;
        connectionChannel.dataCallback = dispatcher;
        dispatcher.target = connection.readCallback;

        connectionChannel.endCallback = new CompletionHandler(8);

        // Reading resumes only after the data callbacks are installed, so no bytes arrive before a
        // receiver is in place.
        channel.resume();
    }
}
