package gmsclient;

/** A client bound to a Google Play service: connects, reports its state and disconnects. */
public interface GmsClient {
    void connect();

    void disconnect();

    boolean isConnected();

    boolean isConnecting();
}
