/*
 * Installed as a connection's data callback after it finishes; it discards any buffered data and
 * closes the channel.
 */
package http.server;

import async.BufferList;
import async.DataSource;
import handlers.DataHandler;

public final class ConnectionCloseHandler extends DataHandler {

    public final HttpConnection connection;

    public ConnectionCloseHandler(HttpConnection connection) {
        super(9);
        this.connection = connection;
    }

    @Override
    public void onData(DataSource request, BufferList response) {
        response.clear();
        connection.channel.close();
    }
}
