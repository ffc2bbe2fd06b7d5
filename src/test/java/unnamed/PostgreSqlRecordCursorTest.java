/*
 * Runs one HIERAR row through the PostgreSQL record and cursor classes inside a schema made just
 * for this run. The test is skipped when no server URL is set. Otherwise it creates a uniquely
 * named schema, runs each CREATE TABLE statement of the install script there, then inserts,
 * fetches, saves, selects and deletes the row, and checks that a later fetch fails. The finally
 * block drops the schema and disconnects, so the tables are removed even when an assertion fails.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.ibm.ivj.eab.dab.DAException;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Date;
import java.sql.Statement;
import java.sql.Time;

import org.junit.jupiter.api.Test;

/**
 * Runs against the PostgreSQL server named by SQLDESKTOP_PG_URL (user SQLDESKTOP_PG_USER), in a
 * schema of its own that holds the tables of install/postgresql.sql.
 */
class PostgreSqlRecordCursorTest {
    /** One HIERAR row through the PostgreSQL record (insert, fetch, save, delete) and its cursor (select). */
    @Test
    void hierarchyRowIsAddedReadUpdatedSelectedAndDeleted() throws Exception {
        String url = System.getenv("SQLDESKTOP_PG_URL");
        // Without a URL the test is reported as skipped rather than failed, and no connection is
        // attempted.
        assumeTrue(url != null, "no PostgreSQL server given");
        JdbcConnection connection = new JdbcConnection();
        connection.setDriver("org.postgresql.Driver");
        connection.setUrl(url);
        connection.connect(System.getenv("SQLDESKTOP_PG_USER"), System.getenv("SQLDESKTOP_PG_PASSWORD"));
        connection.setAutoCommit(true);
        // The nanoTime suffix gives each run its own schema, so runs on the same server do not
        // clash over table names.
        String schema = "sqltest" + System.nanoTime();
        try (Statement sql = connection.getConnection().createStatement()) {
            sql.execute("CREATE SCHEMA " + schema);
            // Setting search_path on this connection makes the script's unqualified table names
            // resolve inside the new schema, and so do the names used by the records built on this
            // connection.
            sql.execute("SET search_path TO " + schema);
            // The script is split at each semicolon, and only the pieces that contain CREATE TABLE
            // are executed.
            for (String table : new String(Files.readAllBytes(Paths.get("install/postgresql.sql"))).split(";")) {
                if (table.contains("CREATE TABLE")) {
                    sql.execute(table);
                }
            }
        }
        try {
            HierarchyRow row = new HierarchyRow(connection);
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

            HierarchyRow read = new HierarchyRow(connection);
            read.setElemkey("R000000001");
            read.fetch();
            // The value given through setStatus comes back in parekey, and the value given through
            // setSeq comes back in chilnb.
            assertEquals("P000000001", read.parekey);
            assertEquals(Integer.valueOf(3), read.chilnb);
            read.setSeq(new Integer(4));
            read.save();

            HierarchyCursor cursor = new HierarchyCursor(connection);
            // select2 takes the text of a WHERE clause that uses the alias T1; the matching rows
            // are collected in cursor.rows.children.
            cursor.select2("WHERE T1.PAREKEY = 'P000000001'");
            assertEquals(1, cursor.rows.children.size());
            HierarchyRow listed = (HierarchyRow) cursor.rows.children.elementAt(0);
            assertEquals("R000000001", listed.getElemkey());
            // Reading 4 here shows that save wrote the change to the table.
            assertEquals(Integer.valueOf(4), listed.chilnb);

            read.delete();
            HierarchyRow gone = new HierarchyRow(connection);
            gone.setElemkey("R000000001");
            // Once the row is deleted, fetching the same key throws a DAException with code
            // METHOD_NO_RESULTS.
            assertEquals("METHOD_NO_RESULTS", assertThrows(DAException.class, gone::fetch).errorCode);
        } finally {
            try (Statement sql = connection.getConnection().createStatement()) {
                // CASCADE drops every table that was created in the schema, along with the schema.
                sql.execute("DROP SCHEMA " + schema + " CASCADE");
            }
            connection.disconnect();
        }
    }
}
