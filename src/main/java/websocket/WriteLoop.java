package websocket;

import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// Writes a socket connection's queued buffers to its output stream.
public class WriteLoop {
    public final Connection connection;
    public final OutputStream output;

    public WriteLoop(Connection connection, OutputStream output) {
        this.connection = connection;
        this.output = output;
    }

    // The connection side: the queue of buffers to send and how it closes.
    public abstract static class Connection {
        public final BlockingQueue outQueue = new LinkedBlockingQueue();

        public abstract void closeConnection();
    }
}
