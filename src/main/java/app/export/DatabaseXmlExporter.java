/*
 * Opens the app database read-only for each client and streams every table that sqlite_master
 * lists, in name order, as XML through XmlSerializer. newInstance builds the exporter on the
 * application context and starts listening; the base class's listener then calls export with each
 * client's stream. Each export call opens and closes its own database handle.
 */
package app.export;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.OutputStream;

import app.localsocket.DatabaseExporterBase;

/**
 * Serves the app's database as XML to every client of a local socket named after the package:
 * &lt;database name&gt;&lt;table name&gt;&lt;row&gt;&lt;column name&gt;value&lt;/column&gt;…
 */
public class DatabaseXmlExporter extends DatabaseExporterBase {

    private static final String TAG = "DatabaseXmlExporter";

    private static final String DATABASE_NAME = "basic-sample-db";

    private final Context context;

    DatabaseXmlExporter(Context context, String socketName) {
        super(socketName, TAG);
        this.context = context;
    }

    /**
     * Returns null when the socket cannot be opened.
     */
    public static DatabaseXmlExporter newInstance(Context context, String socketName) {
        try {
            // The application context is kept, so a short-lived Context passed in is not held for
            // the life of the listener.
            DatabaseXmlExporter exporter = new DatabaseXmlExporter(context.getApplicationContext(), socketName);
            // If listen throws, the exporter is dropped and the caller gets null.
            exporter.listen();
            return exporter;
        } catch (IOException e) {
            Log.w(TAG, e);
            return null;
        }
    }

    @Override
    protected void export(OutputStream out) throws IOException {
        SQLiteDatabase database;
        try {
            // Without a create flag the open fails with SQLiteException when the file is missing;
            // it is rethrown as IOException, so the connection handler logs it like a write error.
            database = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            throw new IOException(e);
        }
        try {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "database").attribute(null, "name", DATABASE_NAME);
            // Ordering by name keeps the table order the same from one export to the next.
            Cursor tables = database.rawQuery("select name from sqlite_master where type='table' order by name", null);
            while (tables.moveToNext()) {
                String table = tables.getString(0);
                serializer.startTag(null, "table").attribute(null, "name", table);
                // Backticks quote the table name, so names containing spaces or SQL keywords still
                // query.
                Cursor rows = database.rawQuery("select * from `" + table + "`", null);
                while (rows.moveToNext()) {
                    serializer.startTag(null, "row");
                    for (int i = 0; i < rows.getColumnCount(); i++) {
                        serializer.startTag(null, "column").attribute(null, "name", rows.getColumnName(i));
                        // Every column gets an element, but text is written only for non-null
                        // values, so SQL NULL and an empty string both come out as an empty column
                        // element.
                        if (!rows.isNull(i)) {
                            serializer.text(rows.getString(i));
                        }
                        serializer.endTag(null, "column");
                    }
                    serializer.endTag(null, "row");
                }
                rows.close();
                serializer.endTag(null, "table");
            }
            tables.close();
            serializer.endTag(null, "database");
            // endDocument closes any still-open tags and flushes the serializer; the socket stream
            // itself is flushed and closed by the caller.
            serializer.endDocument();
        } catch (SQLiteException e) {
            throw new IOException(e);
        } finally {
            // Runs on success and on failure, so every export releases its database handle.
            database.close();
        }
    }
}
