package app.localsocket;

import android.net.LocalServerSocket;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Listens on a local socket of the given name; every client that connects gets what export
 * writes, and is then closed.
 */
public abstract class DatabaseExporterBase {

    /**
     * 0 lets the listener accept connections.
     */
    static int mode;

    private final String socketName;
    private final String tag;
    private LocalServerSocket serverSocket;

    protected DatabaseExporterBase(String socketName, String tag) {
        this.socketName = socketName;
        this.tag = tag;
    }

    /**
     * Opens the socket and starts accepting clients; called once the subclass is fully built.
     */
    protected void listen() throws IOException {
        serverSocket = new LocalServerSocket(socketName);
        new LocalSocketListener(this).start();
    }

    static LocalServerSocket getServerSocket(DatabaseExporterBase owner) {
        return owner.serverSocket;
    }

    static String getTag(DatabaseExporterBase owner) {
        return owner.tag;
    }

    /**
     * Nothing stops an exporter once it is created; it listens for the life of the process.
     */
    boolean isStopped() {
        return false;
    }

    /**
     * Writes the exported data for one client.
     */
    protected abstract void export(OutputStream out) throws IOException;
}
