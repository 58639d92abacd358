/*
 * Runs one client's export on whatever thread executes it: export writes straight into the
 * socket's output stream, and the socket is closed afterwards whether export and the flush succeed
 * or fail.
 */
package app.localsocket;

import android.net.LocalSocket;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Serves one client of the owner's local socket: writes the export to it, then closes it.
 */
class ClientConnectionHandler implements Runnable {

    private final DatabaseExporterBase owner;
    private final LocalSocket socket;

    ClientConnectionHandler(DatabaseExporterBase owner, LocalSocket socket) {
        this.owner = owner;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            OutputStream out = socket.getOutputStream();
            owner.export(out);
            out.flush();
        } catch (IOException err) {
            // Errors are only logged under the owner's tag; the client gets whatever was written
            // before them.
            Log.w(DatabaseExporterBase.getTag(owner), err);
        } finally {
            try {
                socket.close();
            } catch (IOException err) {
                Log.w(DatabaseExporterBase.getTag(owner), err);
            }
        }
    }
}
