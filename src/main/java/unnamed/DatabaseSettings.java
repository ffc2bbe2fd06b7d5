/*
 * Holds one database connection configuration as public fields and serializes it to and from a
 * binary data stream. save writes a format number, the string fields, the version and a numeric
 * vendor code, then schema and catalog. load reads the same sequence back and maps the code to a
 * vendor. Both methods close the stream they are given, so a configuration must be the last thing
 * written to or read from it.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DatabaseSettings {

  public String driverClass = "";
  public String url = "";
  public String user = "";
  public String password = "";
  public String databaseName = "";
  public String serverName = "";
  public DatabaseVendor databaseType = DatabaseVendor.hsql;
  public int version = 0;
  public String schema = "";
  public String catalog = "";

  public DatabaseSettings() {
  }

  public final void save(DataOutputStream dos) throws IOException {
    // Always writes format 2, the only format for which load reads schema and catalog.
    dos.writeInt(2);
    // writeUTF fails with UTFDataFormatException for a string whose modified UTF-8 encoding
    // exceeds 65535 bytes.
    dos.writeUTF(driverClass);
    dos.writeUTF(url);
    dos.writeUTF(user);
    dos.writeUTF(password);
    dos.writeUTF(databaseName);
    dos.writeUTF(serverName);
    dos.writeInt(version);
    // Vendor codes 1 to 9 here must match the switch in load; an unmatched vendor raises
    // IOException after the earlier fields have already been written.
    if (databaseType.isSameVendor(DatabaseVendor.db2)) {
      dos.writeInt(1);
    }
    else if (databaseType.isSameVendor(DatabaseVendor.hsql)) {
      dos.writeInt(2);
    }
    else if (databaseType.isSameVendor(DatabaseVendor.instantDb)) {
      dos.writeInt(3);
    }
    else if (databaseType.isSameVendor(DatabaseVendor.mysql)) {
      dos.writeInt(4);
    }
    else if (databaseType.isSameVendor(DatabaseVendor.oracle)) {
      dos.writeInt(5);
    }
    else if (databaseType.isSameVendor(DatabaseVendor.postgreSql)) {
      dos.writeInt(6);
    }
    else if (databaseType.isSameVendor(DatabaseVendor.sqlServer)) {
      dos.writeInt(7);
    }
    else if (databaseType.isSameVendor(DatabaseVendor.webServices)) {
      dos.writeInt(8);
    }
    else if (databaseType.isSameVendor(DatabaseVendor.derby)) {
      dos.writeInt(9);
    }
    else {
      throw new IOException("database type undefined");
    }

    dos.writeUTF(schema);
    dos.writeUTF(catalog);
    dos.close();
  }

  public final void load(DataInputStream dis) throws IOException {
    try {
      int verNum = dis.readInt();
      driverClass = dis.readUTF();
      url = dis.readUTF();
      user = dis.readUTF();
      password = dis.readUTF();
      databaseName = dis.readUTF();
      serverName = dis.readUTF();
      version = dis.readInt();

      // The stored code selects the vendor, for example 6 restores postgreSql; any code outside 1
      // to 9 aborts the load with IOException, and the fields already read stay changed.
      int dt = dis.readInt();
      switch (dt) {
        case 1:
          databaseType = DatabaseVendor.db2;
          break;
        case 2:
          databaseType = DatabaseVendor.hsql;
          break;
        case 3:
          databaseType = DatabaseVendor.instantDb;
          break;
        case 4:
          databaseType = DatabaseVendor.mysql;
          break;
        case 5:
          databaseType = DatabaseVendor.oracle;
          break;
        case 6:
          databaseType = DatabaseVendor.postgreSql;
          break;
        case 7:
          databaseType = DatabaseVendor.sqlServer;
          break;
        case 8:
          databaseType = DatabaseVendor.webServices;
          break;
        case 9:
          databaseType = DatabaseVendor.derby;
          break;
        default:
          throw new IOException("database type undefined");
      }

      if (verNum == 2) { // format 2 also stores schema and catalog
        schema = dis.readUTF();
        catalog = dis.readUTF();
      }
      else {
        // Any other format number, such as 1, resets schema and catalog to empty instead of
        // keeping their earlier values.
        schema = "";
        catalog = "";
      }
    }
    finally {
      // Closes the caller's stream, also when the read fails.
      dis.close();
    }
  }
}
