package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Loads a platform's default configuration into the database when its first user is created. The
 * file, named after the platform (WINDOWDEF or LINUXDEF with ".txt") and looked up in the
 * installation folder, holds SQL statements, each ended by ';'. Lines starting with "--" are
 * comments. A missing file loads nothing; a failing statement is reported and the rest still run.
 */
public final class ConfigLoader {

    public int count = 0;

    public ConfigLoader(String fileName, String url, String driverClass, String user, String password) {
        File file = new File(fileName);
        if (!file.isAbsolute()) {
            file = new File(AppMain.installDir, fileName);
        }
        if (!file.exists()) {
            return;
        }
        Connection connection = null;
        BufferedReader reader = null;
        try {
            Class.forName(driverClass);
            connection = DriverManager.getConnection(url, user, password);
            // the file names its tables unqualified: they are looked up in the wizard's schema, as the
            // records do; the settings keep it as their prefix, with its dot
            String schema = AppUtil.settings.getSchemaPrefix();
            if (schema.length() > 0) {
                connection.setSchema(schema.substring(0, schema.length() - 1));
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            Statement statement = connection.createStatement();
            StringBuffer sql = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().startsWith("--")) {
                    continue;
                }
                sql.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    String text = sql.toString().trim();
                    text = text.substring(0, text.length() - 1);
                    sql.setLength(0);
                    try {
                        statement.executeUpdate(text);
                        count++;
                    }
                    catch (Exception e) {
                        Messages.reportException(e, "UPDATE", text);
                    }
                }
            }
            reader.close();
            statement.close();
            if (!connection.getAutoCommit()) {
                connection.commit();
            }
        }
        catch (Exception e) {
            Messages.reportException(e, "UPDATE", fileName);
        }
        finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            }
            catch (Exception e) {
            }
            try {
                if (connection != null) {
                    connection.close();
                }
            }
            catch (Exception e) {
            }
        }
    }
}
