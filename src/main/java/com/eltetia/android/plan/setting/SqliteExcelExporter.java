/*
 * Exports the tables of an app SQLite database into an .xls workbook, one sheet per table. export
 * reads the table list on the calling thread, then a background thread runs exportWorkbook and
 * reports through ExportCallback on the main looper. For each table, writeHeader puts the column
 * names, after alias lookup, in row 0 and then calls writeRows, which copies every result row
 * below it and turns BLOB values into pictures. exportWorkbook closes both the workbook and the
 * database opened in the constructor, so one instance serves a single export.
 */
package com.eltetia.android.plan.setting;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.ClientAnchor;

public class SqliteExcelExporter {
    private String directory;
    /**
     * While null, isExcluded returns false for every column name.
     */
    private List<String> excludedColumns = null;
    /**
     * While null, resolveAlias returns each name unchanged.
     */
    private HashMap<String, String> columnAliases = null;
    private SQLiteDatabase database;
    private HSSFWorkbook workbook;
    /**
     * Bound to the main looper, so the Runnables posted in exportAsync run onSuccess and onError
     * on the main thread rather than on the export thread.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public SqliteExcelExporter(final Context context, String dbName, String directory) {
        this.directory = directory;
        // If opening fails, the exception is only printed and database stays null for the later
        // queries.
        try {
            this.database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(dbName).getAbsolutePath(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the mapped alias, or the name itself when there is no map or no entry; a table
     * "notes" with no alias keeps the sheet name "notes".
     */
    private String resolveAlias(String name){
        if (null != columnAliases && columnAliases.containsKey(name)){
            return columnAliases.get(name);
        }
        return name;
    }

    public ArrayList<String> listTables() {
        ArrayList<String> names = new ArrayList<>();
        // Only entries of type 'table' come back, sorted by name; this includes android_metadata,
        // which exportWorkbook skips.
        Cursor c = database.rawQuery("select name from sqlite_master where type='table' order by name", null);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    private ArrayList<String> listColumns(String tableName) {
        ArrayList<String> names = new ArrayList<>();
        // table_info yields one row per column in declaration order, and index 1 of each row is
        // the column name.
        Cursor c = database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        while (c.moveToNext()) {
            names.add(c.getString(1));
        }
        c.close();
        return names;
    }

    public boolean exportWorkbook(List<String> tables, String excelFileName) throws Exception {
        // A fresh workbook is made for each call; writeRows adds pictures through this field, so
        // it must be set before any sheet is filled.
        workbook = new HSSFWorkbook();
        HSSFSheet sheet;
        // The workbook and the database are closed whether the export ends or throws.
        try {
            for (int i = 0; i < tables.size(); i++) {
                if (tables.get(i).equals("android_metadata"))
                    continue;
                // Sheet names must be unique within a workbook, so two tables mapped to the same
                // alias make createSheet throw IllegalArgumentException.
                sheet = workbook.createSheet(resolveAlias(tables.get(i)));
                writeHeader(tables.get(i), sheet);
            }
            //写入文件
            FileOutputStream fileOut = new FileOutputStream(new File(this.directory, excelFileName));
            try {
                workbook.write(fileOut);
                fileOut.flush();
            } finally {
                fileOut.close();
            }
        } finally {
            workbook.close();
            // After this close, listTables or a second export on the same instance throws
            // IllegalStateException, so each export needs a new exporter.
            database.close();
        }
        return true;
    }

    public void export(String excelFileName, ExportCallback callback) {
        // The table list is queried synchronously on the caller's thread; only building the
        // workbook runs in the background.
        exportAsync(listTables(), excelFileName, callback);
    }

    private void exportAsync(final List<String> tables, final String excelFileName, final ExportCallback callback) {
        if (null != callback) {
            callback.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This returns true whenever it returns, so success is signalled only by
                    // reaching the next line without an exception.
                    exportWorkbook(tables, excelFileName);
                    if (null != callback) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(new File(directory, excelFileName).getPath());
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (null != callback) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private void writeHeader(String tableName, HSSFSheet sheet) {
        // Row 0 holds the header, and writeRows starts the data at row 1.
        HSSFRow row = sheet.createRow(0);
        int cellIndex = 0;
        ArrayList<String> columns = listColumns(tableName);
        for (int i = 0; i < columns.size(); i++) {
            String key = "" + columns.get(i);
            String name = resolveAlias(key);
            // The alias is tested here; cellIndex advances only for kept columns, so header cells
            // stay packed from column 0.
            if(isExcluded(name))
                continue;
            row.createCell(cellIndex).setCellValue(new HSSFRichTextString(name));
            cellIndex++;
        }
        writeRows(tableName, sheet, columns);
    }

    /**
     * 写入行
     *
     * @param tableName 表名
     * @param sheet sheet 表格
     * @param columns columns
     */
    private void writeRows(String tableName, HSSFSheet sheet, ArrayList<String> columns) {
        // Created once per sheet before the loop, because every picture on the sheet is drawn
        // through this one patriarch.
        HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
        // select * returns columns in table_info order, so cursor index i lines up with
        // columns.get(i).
        Cursor c = database.rawQuery("select * from " + tableName, null);
        try {
            // For an empty table, moveToFirst fails and isAfterLast is already true, so the sheet
            // keeps only its header row.
            c.moveToFirst();
            int rowIndex = 1;
            while (!c.isAfterLast()) {
                // An HSSF sheet holds at most 65536 rows, so a table with more than 65535 rows
                // makes createRow throw IllegalArgumentException.
                HSSFRow row = sheet.createRow(rowIndex);
                int cellIndex = 0;
                for (int i = 0; i < columns.size(); i++) {
                    String name = "" + columns.get(i);
                    // i follows the cursor columns while cellIndex counts only kept ones; with
                    // column 1 excluded, cursor column 2 lands in cell 1.
                    if(isExcluded(name))
                        continue;
                    HSSFCell cell = row.createCell(cellIndex);
                    if (c.getType(i) == Cursor.FIELD_TYPE_BLOB) {
                        int width = 1;
                        int height = 1;
                        // The anchor covers exactly one cell: for cellIndex 2 and rowIndex 3 it
                        // runs from column 2, row 3 to column 3, row 4, and the cell itself stays
                        // empty.
                        HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 0, 0, (short) cellIndex, rowIndex, (short) (cellIndex + width), rowIndex + height);
                        anchor.setAnchorType(ClientAnchor.AnchorType.DONT_MOVE_AND_RESIZE);
                        // Every BLOB is added as a JPEG whatever bytes it holds, and the index
                        // returned by addPicture ties the picture to the anchor.
                        patriarch.createPicture(anchor, workbook.addPicture(c.getBlob(i), HSSFWorkbook.PICTURE_TYPE_JPEG));
                    } else {
                        // All other values, numbers included, become text, so an INTEGER 42 is
                        // stored as the string cell "42".
                        String val = c.getString(i);
                        cell.setCellValue(new HSSFRichTextString(val));
                    }
                    cellIndex++;
                }
                rowIndex++;
                c.moveToNext();
            }
        } finally {
            c.close();
        }
    }

    private boolean isExcluded(String columnName){
        return null != excludedColumns && excludedColumns.contains(columnName);
    }

    /**
     * onStart runs on the thread that called export; onSuccess gets the output file path and
     * onError the thrown exception, both on the main thread.
     */
    public interface ExportCallback {
        void onStart();

        void onSuccess(String path);

        void onError(Exception e);
    }
}
