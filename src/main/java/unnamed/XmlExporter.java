/*
 * Writes a whole database out as one XML file. export opens the file and writes the export root
 * element. It gets the table list from getTableNames and has exportTable write each table's rows
 * through the same serializer. Start and end tags must reach the serializer in nesting order, so
 * every table is written between the root's start and end tags. An IOException anywhere ends the
 * export and is logged as a warning, and the file may be left incomplete; the stream is closed in
 * the finally block either way.
 */
package unnamed;

import android.util.Xml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.xmlpull.v1.XmlSerializer;

/**
 * Dumps every table of a database as XML into a file: one table element per table, one row
 * element per row, one col element (name attribute, value as text) per column. The database
 * handle is shared with its owner and is left open.
 */
public class XmlExporter {

    private static final String TAG = XmlExporter.class.getSimpleName();

    private final SQLiteDatabase db;
    private final String fileName;

    public XmlExporter(SQLiteDatabase db, String fileName) {
        this.db = db;
        this.fileName = fileName;
    }

    public void export() {
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file of that name, so each export replaces
            // the file written before.
            out = new FileOutputStream(fileName);
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "export");
            for (String table : getTableNames()) {
                exportTable(serializer, table);
            }
            serializer.endTag(null, "export");
            serializer.endDocument();
            // flush pushes any output the serializer still buffers into the stream before the
            // finally block closes it.
            serializer.flush();
            FLog.info(TAG, "exported database to: " + fileName);
        } catch (IOException e) {
            FLog.warning(TAG, "failed to export database to: " + fileName + ": " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private List<String> getTableNames() {
        List<String> names = new ArrayList<String>();
        // Only sqlite_master rows of type table are listed, so views and indexes are skipped, and
        // ordering by name keeps the table order in the file the same from one export to the next.
        Cursor cursor = db.query("sqlite_master", new String[]{"name"}, "type = ?", new String[]{"table"}, null, null, "name");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    private void exportTable(XmlSerializer serializer, String table) throws IOException {
        serializer.startTag(null, "table");
        serializer.attribute(null, "name", table);
        Cursor cursor = db.query(table, null, null, null, null, null, null);
        String[] columns = cursor.getColumnNames();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            serializer.startTag(null, "row");
            for (int i = 0; i < columns.length; i++) {
                serializer.startTag(null, "col");
                serializer.attribute(null, "name", columns[i]);
                // getString returns every column's value as text; for a SQL NULL it returns null,
                // and the col element is then written with no text at all.
                String value = cursor.getString(i);
                if (value != null) {
                    serializer.text(value);
                }
                serializer.endTag(null, "col");
            }
            serializer.endTag(null, "row");
        }
        cursor.close();
        serializer.endTag(null, "table");
    }
}
