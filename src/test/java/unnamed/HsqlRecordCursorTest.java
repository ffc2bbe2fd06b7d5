/*
 * Exercises AuthorData, a record over HIERAR rows, and the HierarchyCursor2 cursor on a new
 * in-memory HSQL database in each test; each test closes its connection at its end. Setter and
 * field names differ: setStatus fills parekey, setSeq fills chilnb and setCreatedDate fills
 * creation, as the reads show.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.sql.Time;

import org.junit.jupiter.api.Test;

class HsqlRecordCursorTest {
    /** One HIERAR row through the HSQL record (insert, fetch, save, delete) and its cursor (select). */
    @Test
    void hierarchyRowIsAddedReadUpdatedSelectedAndDeleted() throws Exception {
        JdbcConnection connection = HsqlTestDatabase.open("hierarchy");
        AuthorData row = new AuthorData(connection);
        row.setElemkey("R000000001");
        row.setStatus("P000000001");
        row.setSeq(new Integer(3));
        Date day = Date.valueOf("2024-05-01");
        Time time = Time.valueOf("10:15:00");
        row.setStartDate(day);
        row.setExpiryDate(day);
        row.setCreatedDate(day);
        row.setEndDate(day);
        row.setEndTime(time);
        row.setStartTime(time);
        row.setUpdatedTime(time);
        row.setDepcod("A");
        row.insert();

        AuthorData read = new AuthorData(connection);
        read.setElemkey("R000000001");
        read.fetch();
        assertEquals("P000000001", read.parekey);
        assertEquals(Integer.valueOf(3), read.chilnb);
        assertEquals(day, read.creation);
        // protacc is never set, so it reads back null.
        assertNull(read.protacc);
        // A record just fetched counts as unmodified, and the one setter below is enough to let
        // save run.
        assertFalse(read.isModified());

        read.setSeq(new Integer(4));
        assertTrue(read.isModified());
        read.save();

        HierarchyCursor2 cursor = new HierarchyCursor2(connection);
        // The select matches by parent key, and the listed row carries the saved 4, so the save
        // reached the database.
        cursor.select2("WHERE T1.PAREKEY = 'P000000001'");
        assertEquals(1, cursor.rows.children.size());
        AuthorData listed = (AuthorData) cursor.rows.children.elementAt(0);
        assertEquals("R000000001", listed.getElemkey());
        assertEquals(Integer.valueOf(4), listed.chilnb);

        read.delete();
        AuthorData gone = new AuthorData(connection);
        gone.setElemkey("R000000001");
        // After delete, a fetch of the same key throws with METHOD_NO_RESULTS instead of returning
        // an empty record.
        DAException missing = assertThrows(DAException.class, gone::fetch);
        assertEquals("METHOD_NO_RESULTS", missing.errorCode);
        connection.disconnect();
    }

    /** A save with nothing changed is refused, and a NOT NULL column is checked before any SQL runs. */
    @Test
    void unchangedSaveAndMissingRequiredColumnAreRefused() throws Exception {
        JdbcConnection connection = HsqlTestDatabase.open("hierarchyErrors");
        AuthorData row = new AuthorData(connection);
        row.setElemkey("R000000002");
        // Only the key is set here, so save is refused as unchanged and insert as missing a
        // required column.
        assertEquals("NO_CHANGES_MADE", assertThrows(DAException.class, row::save).errorCode);
        assertEquals("COLUMN_NOT_NULLABLE", assertThrows(DAException.class, row::insert).errorCode);
        connection.disconnect();
    }
}
