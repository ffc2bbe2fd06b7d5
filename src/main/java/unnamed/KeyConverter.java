/*
 * syncKeys must run before transform. It reads the source's user key number records page by page.
 * For each department code it either updates the target's label through computeCheck with the
 * source's parsed count, or inserts the source record when the target lookup fails, logging each
 * write. It stores each code's mapping in converted as a ColumnSpec of code, replacement code and
 * offset. transform looks up a key's two-character code there and rebuilds the key with
 * computeCheck applied to its middle part; any failed write makes syncKeys return false.
 */
package unnamed;

import java.util.Vector;

/**
  Copies the user key number records of the source to the target, remembering
  for each code the offset used, and converts ten-character keys with them.
*/
public final class KeyConverter extends Base36Codec
{
  public KeyConverter(DbSession session, DbSession session1, DbAccess dbaccess, DbDriver dbdriver, DbDriver dbdriver1, MergeLog log)
  {
    key = null;
    converted = new Vector();
    count = 0;
    // The second session is the one syncKeys opens its DatabaseHandler on.
    key = session1;
    target = dbaccess;
    source = dbdriver;
    _log = log;
  }
  public final boolean syncKeys()
  {
    Vector vector = new Vector();
    // A single handler is reused for every record by resetting its code before each lookup.
    DatabaseHandler databasehandler = DatabaseHandler.create(key);
    int i = source.queryUserNumbers(vector);
    for(int j = 0; j < i; j++)
    {
      DatabaseHandler databasehandler1 = (DatabaseHandler)vector.elementAt(j);
      String s = databasehandler1.getCode();
      String s1 = databasehandler1.getLabel();
      // k is the source label parsed and minus one, so a label worth 1 gives 0 and the target
      // label is left unchanged below.
      int k = parseBase36(s1);
      k--;
      databasehandler.setCode(s);
      String s2 = s;
      int l;
      try
      {
        // Any exception thrown from here, other than from the save inside, sends control to the
        // catch below, which inserts the source record instead.
        databasehandler.setField(target.getLockTimeout());
        String s3 = databasehandler.getLabel();
        // l, the target's value before the update minus one, becomes the offset stored for this
        // code; for example a target label parsing to 5 gives offset 4.
        l = parseBase36(s3);
        l--;
        if(k > 0)
        {
          s3 = computeCheck(s3, k);
          databasehandler.setLabel(s3);
          try
          {
            databasehandler.save();
            String s4 = new StringBuffer().append("User Key Number record - Depcod: ").append(databasehandler.getCode()).toString();
            s4 = new StringBuffer().append(s4).append(" Usercod: ").toString();
            s4 = new StringBuffer().append(s4).append(databasehandler.getLabel()).toString();
            _log.writeLine(s4, false);
          }
          catch(Exception exception1)
          {
            _log.writeLine("****ERROR UPDATING TUSNBER ON TARGET - 1 -", true);
            return false;
          }
        }
      }
      catch(Exception exception)
      {
        // A newly inserted code is stored with offset 0.
        l = 0;
        databasehandler.setCode(s);
        databasehandler.setLabel(s1);
        try
        {
          databasehandler.insert();
          String s5 = new StringBuffer().append("User Key Number record - Depcod: ").append(databasehandler.getCode()).toString();
          s5 = new StringBuffer().append(s5).append(" Usercod: ").toString();
          s5 = new StringBuffer().append(s5).append(databasehandler.getLabel()).toString();
          _log.writeLine(s5, false);
        }
        catch(Exception exception2)
        {
          _log.writeLine("****ERROR ADDING TUSNBER ON TARGET - 1 -", true);
          return false;
        }
      }
      ColumnSpec columnspec = new ColumnSpec();
      columnspec.label = s;
      // type holds the replacement code, which here is always the source code s itself.
      columnspec.type = s2;
      columnspec.length = l;
      // add(j, ...) places the entry at index j of the whole vector.
      converted.add(j, columnspec);
    }

    // Fetching continues while the last batch held at least target.getPageSize() records. A
    // shorter batch ends the loop.
    while(i >= target.getPageSize())
    {
      vector.removeAllElements();
      // fetchMoreUserNumbers refills the cleared vector with the next page and returns how many
      // records it holds.
      i = source.fetchMoreUserNumbers(vector);
      for(int k1 = 0; k1 < i; k1++)
      {
        DatabaseHandler databasehandler2 = (DatabaseHandler)vector.elementAt(k1);
        String s6 = databasehandler2.getCode();
        String s7 = databasehandler2.getLabel();
        int i1 = parseBase36(s7);
        i1--;
        databasehandler.setCode(s6);
        String s8 = s6;
        int j1;
        try
        {
          databasehandler.setField(target.getLockTimeout());
          String s9 = databasehandler.getLabel();
          j1 = parseBase36(s9);
          j1--;
          if(i1 > 0)
          {
            s9 = computeCheck(s9, i1);
            databasehandler.setLabel(s9);
            try
            {
              databasehandler.save();
              String s10 = new StringBuffer().append("User Key Number record - Depcod: ").append(databasehandler.getCode()).toString();
              s10 = new StringBuffer().append(s10).append(" Usercod: ").toString();
              s10 = new StringBuffer().append(s10).append(databasehandler.getLabel()).toString();
              _log.writeLine(s10, false);
            }
            catch(Exception exception4)
            {
              _log.writeLine("****ERROR UPDATING TUSNBER ON TARGET - 2 -", true);
              return false;
            }
          }
        }
        catch(Exception exception3)
        {
          j1 = 0;
          databasehandler.setCode(s6);
          databasehandler.setLabel(s7);
          try
          {
            databasehandler.insert();
            String s11 = new StringBuffer().append("User Key Number record - Depcod: ").append(databasehandler.getCode()).toString();
            s11 = new StringBuffer().append(s11).append(" Usercod: ").toString();
            s11 = new StringBuffer().append(s11).append(databasehandler.getLabel()).toString();
            _log.writeLine(s11, false);
          }
          catch(Exception exception5)
          {
            _log.writeLine("****ERROR ADDING TUSNBER ON TARGET - 2 -", true);
            return false;
          }
        }
        ColumnSpec columnspec1 = new ColumnSpec();
        columnspec1.label = s6;
        columnspec1.type = s8;
        columnspec1.length = j1;
        // Later pages insert at their in-page index, so their entries land ahead of earlier ones;
        // transform searches all entries, so lookups still find them.
        converted.add(k1, columnspec1);
      }
    }
    // count fixes how many entries transform scans; before syncKeys it is 0, so every well-formed
    // key is logged as an error and gives null.
    count = converted.size();
    return true;
  }
  public final String transform(String s) throws DataException
  {
    // Keys must be 10 characters: a 2-character code, a 3-character part and a 5-character rest.
    // For example, "AB123XYZ00" splits into "AB", "123" and "XYZ00". An empty key column (a
    // root's parent, the unused HIERAR levels) stays empty.
    if(s == null)
      return null;
    if(s.length() != 10)
    {
      _log.writeLine(new StringBuffer().append("****ERROR KEY CONVERSION **** key invalid  ").append(s).toString(), true);
      throw new DataException ("KEYINVAL", "");
    }
    String s1 = s.substring(0, 2);
    String s2 = s.substring(2, 5);
    String s3 = s.substring(5);
    int i = 0;
    for(int j = 0; j < count; j++)
    {
      ColumnSpec columnspec = (ColumnSpec)converted.elementAt(j);
      // The first entry whose code matches wins; for "AB123XYZ00" with an entry for AB with offset
      // 4, the result is "AB" + computeCheck("123", 4) + "XYZ00".
      if(s1.equals(columnspec.label))
      {
        String s4 = columnspec.type;
        s2 = computeCheck(s2, columnspec.length);
        s4 = new StringBuffer().append(s4).append(s2).append(s3).toString();
        return s4;
      }
    }

    _log.writeLine(new StringBuffer().append("****ERROR CONVERTING KEY:  ").append(s).toString(), true);
    // An unknown code is logged and yields null rather than an exception, unlike a key of the
    // wrong length.
    return null;
  }
  public DbSession key;
  public DbAccess target;
  public DbDriver source;
  public MergeLog _log;
  /**
   * One ColumnSpec per synced code: label is the code, type the replacement code, length the
   * offset.
   */
  public Vector converted;
  public int count;
}
