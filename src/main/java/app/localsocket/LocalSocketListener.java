package app.localsocket;

import android.net.LocalSocket;
import android.util.Log;

import java.io.IOException;

/**
 * A listener thread for the owner's local socket.
 *
 */
class LocalSocketListener extends Thread {

    /**
     * The owning DatabaseExporterBase instance.
     */
    final DatabaseExporterBase owner;

    /**
     * Construct a listener given a DatabaseExporterBase.
     *
     * @param owner the owning instance
     */
    LocalSocketListener(DatabaseExporterBase owner) {
        this.owner = owner;
    }

    /**
     * Unblock() this thread.
     *
     * This tries to connect back to our local socket in order to
     * break us out of the "accept()" call.
     *
     * Any IOException on this call is caught and logged as a warning.
     */
    void unblock() {
        try {
            if (DatabaseExporterBase.mode == 0 && owner.isStopped()) {
                // nothing to unblock once the owner has stopped
                return;
            }

            this.interrupt();

            LocalSocket socket = new LocalSocket();
            try {
                socket.connect(DatabaseExporterBase.getServerSocket(owner).getLocalSocketAddress());
            } finally {
                socket.close();
            }


            Log.i(DatabaseExporterBase.getTag(owner), String.format(logMessages[3], DatabaseExporterBase.getTag(owner)));
        }
        catch (IOException err) {
            Log.w(DatabaseExporterBase.getTag(owner), String.format(logMessages[2], DatabaseExporterBase.getTag(owner)), err);
        }
    }

    /**
     * Main loop of this thread.
     *
     * Continue to accept() connections until we are interrupted
     * or the owner reports that it has stopped.
     */
    @Override
    public void run() {
        final int mode = DatabaseExporterBase.mode;
        Log.i(DatabaseExporterBase.getTag(owner), String.format(logMessages[0], DatabaseExporterBase.getTag(owner)));

        try {
            while (!isInterrupted() && mode == 0) {
                if (owner.isStopped()) {
                    break;
                }

                final LocalSocket socket = DatabaseExporterBase.getServerSocket(owner).accept();

                // Each client is served on its own thread, so the next one can connect meanwhile.
                new Thread(new ClientConnectionHandler(owner, socket)).start();
            }
        }
        catch (IOException err) {
            Log.e(DatabaseExporterBase.getTag(owner), logMessages[1], err);
        }
        finally {
            unblock();
        }
    }

    private static final String[] logMessages;

    // Log format strings, stored XOR-encoded with a five-step key.
    static {
        String[] encoded = {"", "", "", ""};
        logMessages = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int k = i % 5;
                chars[i] = (char) (chars[i] ^ (k == 0 ? 104 : k == 1 ? 85 : k == 2 ? 87 : k == 3 ? 75 : 71));
            }
            logMessages[n] = new String(chars).intern();
        }
    }

}
