/*
 * Keeps one mail row and a working copy of its data in a file under AppMain.clipboardName.
 * commitChange moves data between row and file through the adapter's setRowKey or setValue, and
 * sets loaded so it does nothing until loaded is cleared. updateRecord writes the file back, and
 * findKey converts it into another row or a task entry. lockRecord may take a dedicated pooled
 * session whose index is kept in recordIndex, and setStatus commits and releases it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.sql.Connection;

public final class MailFile3
extends AbstractRecord
implements Serializable
{

        /**
         * True once commitChange, isEditable or updateRecord has finished; while set, commitChange
         * returns at once.
         */
        public boolean loaded = false;
        public String mailKey = null;
        public String mailName = null;
        public String filePath = null;
        /**
         * Set by lockRecord; a read-only holder never allocates a session, and updateRecord then
         * only clears loaded.
         */
        public boolean readOnly = false;
        /**
         * Index of the pooled session taken by lockRecord, or -1 while the adapter uses the shared
         * connection.
         */
        public int recordIndex = -1;
        public DatabaseAdapter2 adapter;
        public DbSession connection;

        /**
         * The working file name is "m" plus the key s plus ".txt". A key over 10 characters is cut
         * to its characters 1 to 9, so "ABCDEFGHIJKL" gives "mBCDEFGHIJ.txt".
         */
        public MailFile3(String s, String s1, DbSession dbsession)
        {
            connection = dbsession;
            adapter = DatabaseAdapter2.create(connection);
            adapter.setCursor(connection);
            adapter.setCod(s);
            adapter.setElemKey(s1);
            String s2;
            if((s2 = (new StringBuffer("")).append(s).toString()).length() > 10)
                s2 = s2.substring(1, 10);
            String s3 = (new StringBuffer("m")).append(s2).append(".txt").toString();
            filePath = (new StringBuffer()).append(AppMain.clipboardName).append(AppMain.fileSeparator).append(s3).toString();
        }

        /**
         * "modifok" writes the file back first. Then, for an editable holder with a session, that
         * session is committed and returned to the pool, and the adapter goes back to the shared
         * connection.
         */
        public final void setStatus(String s)
        {
            if(s.equals("modifok"))
                updateRecord();
            if(!readOnly && recordIndex >= 0)
            {
                connection.dbAccess.commitTransaction(connection.dbAccess.getSessionAt(recordIndex), "Maildb");
                connection.dbAccess.freeSession(recordIndex);
                recordIndex = -1;
                adapter.setCursor(connection);
            }
        }

        public final String getKey()
        {
            return adapter.getElemKey();
        }

        /**
         * Passes the working file to the adapter's setValue under its own key, then commits. A
         * DataException is committed, shown in a dialog and makes the result false. Any other
         * exception is only reported and the result stays true. loaded is set in every case.
         */
        public final boolean isEditable()
        {
            boolean flag = true;
            try
            {
                adapter.setValue(filePath, adapter.getCod());
                connection.dbAccess.commitTransaction((adapter.getCursor()), "maildb");
            }
            catch(DataException dataexception)
            {
                connection.dbAccess.commitTransaction((adapter.getCursor()), "maildb");
                String s = (new StringBuffer("Maildb key  ")).append(adapter.getCod()).toString();
                new ErrorDialog(dataexception, "ADD", s);
                dataexception = null;
                flag = false;
            }
            catch(Exception exception)
            {
                Messages.reportException(exception, "CLOSEFIC", filePath);
            }
            loaded = true;
            return flag;
        }

        /**
         * Calls AppMain.copyFileMode from s into filePath with mode 0, 2 or 4 for element key "1",
         * "2" or "3"; any other key copies nothing and returns true. The row's name becomes s's
         * file name, and the working file is renamed to a unique name in the clipboard directory.
         * filePath follows the new name only if the rename succeeds.
         */
        public final boolean canAccept(String s)
        {
            boolean flag = true;
            File file = new File(s);
            if(adapter.getElemKey().equals("1"))
                flag = AppMain.copyFileMode(s, filePath, 0);
            if(adapter.getElemKey().equals("2"))
                flag = AppMain.copyFileMode(s, filePath, 2);
            if(adapter.getElemKey().equals("3"))
                flag = AppMain.copyFileMode(s, filePath, 4);
            adapter.setName(file.getName());
            String s1 = AppMain.uniqueFileName(AppMain.clipboardName, adapter.getFileName());
            if((new File(filePath)).renameTo(new File(AppMain.clipboardName, s1)))
                filePath = (new StringBuffer()).append(AppMain.clipboardName).append(AppMain.fileSeparator).append(s1).toString();
            return flag;
        }

        /**
         * Makes sure the working file holds the row data, then acts on s2. "7" copies the row
         * under element key s3 and key s1, and "1" files it as a task entry in directory s with
         * configuration name s1. Both branches return s1, and any other s2 returns null without
         * converting.
         */
        public final String findKey(String s, String s1, String s2, String s3)
            throws DataException
        {
            try
            {
                commitChange(true);
            }
            catch(DataException exception)
            {
                throw exception;
            }
            if(s2.equals("7"))
            {
                MaildbRow record = (DatabaseAdapter2)adapter.getRow();
                record.setElemKey(s3);
                record.setLastAccess(adapter.getLastAccess());
                record.setTyp(adapter.getTyp());
                record.setFirstName(adapter.getFirstName());
                record.setName(adapter.getFileName());
                try
                {
                    // Refreshes filePath from the row before conversion; a failure is shown with
                    // the row key and rethrown.
                    adapter.setRowKey(filePath);
                }
                catch(DataException dataexception)
                {
                    String s4 = (new StringBuffer("Maildb key  ")).append(adapter.getCod()).toString();
                    new ErrorDialog(dataexception, "FILLER", s4);
                    throw dataexception;
                }
                int flag = 0;
                // Converts the file in place from the current element key to s3, passes it to the
                // new row's setValue under s1, commits on the new row's session and deletes the
                // file. A failed conversion raises COPERROR and leaves the file in place.
                if(AppMain.convertFile(filePath, filePath, adapter.getElemKey(), s3))
                {
                    record.setCod(s1);
                    record.setValue(filePath, s1);
                    connection.dbAccess.commitTransaction((record.getCursor()), "maildb");
                    new File(filePath).delete();
                    return s1;
                } else
                {
                    throw new DataException("COPERROR", "");
                }
            }
            if(s2.equals("1"))
            {
                PersonTaskAccessor taskAccessor;
                (taskAccessor = FileStore.create(connection)).setName(s3);
                taskAccessor.setExtension(adapter.getLastAccess());
                taskAccessor.setEtat(adapter.getTyp());
                taskAccessor.setTyp(adapter.getFirstName());
                taskAccessor.setFirstname(s);
                String configName = s1;
                taskAccessor.setConfigname(configName);
                adapter.setRowKey(filePath);
                // The task key is a file name made unique within directory s, and the converted
                // file is written to s/taskKey. The task session is committed even when conversion
                // fails, before COPERROR is thrown.
                String taskKey = AppMain.uniqueFileName(s, adapter.getFileName());
                taskAccessor.setTaskkey(taskKey);
                String targetPath = (new StringBuffer()).append(s).append(AppMain.fileSeparator).append(taskKey).toString();
                int i = 0;
                if(AppMain.convertFile(filePath, targetPath, adapter.getElemKey(), s3))
                {
                    taskAccessor.insert();
                    connection.dbAccess.commitTransaction(taskAccessor.getHandle(), "maildb");
                    new File(filePath).delete();
                    return configName;
                } else
                {
                    DataException dataexception1 = new DataException("COPERROR", "");
                    connection.dbAccess.commitTransaction(taskAccessor.getHandle(), "maildb");
                    throw dataexception1;
                }
            }
            return null;
        }

        /**
         * Deletes the working file when the object is collected; nulling filePath makes a second
         * call do nothing.
         */
        public final void finalize()
        {
            if(filePath != null)
            {
                File file = new File(filePath);
                file.delete();
                filePath = null;
            }
        }

        /**
         * commitChange(true) first fills the working file through setRowKey if not yet loaded, and
         * only then is the row removed. A failed removal is still committed, shown with the row
         * key and rethrown.
         */
        public final void close()
            throws DataException
        {
            try
            {
                commitChange(true);
            }
            catch(DataException exception)
            {
                throw exception;
            }
            try
            {
                adapter.remove();
                connection.dbAccess.commitTransaction((adapter.getCursor()), "maildb");
            }
            catch(DataException dataexception)
            {
                String s = (new StringBuffer("Maildb key  ")).append(adapter.getCod()).toString();
                connection.dbAccess.commitTransaction((adapter.getCursor()), "maildb");
                new ErrorDialog(dataexception, "DELETEDATA", s);
                throw dataexception;
            }
        }

        /**
         * flag true reads on the shared connection; false takes a pooled session and passes the
         * working file to setValue under dbAccess.getName(). Success returns status 4 with the
         * file name, directory, element key and cached mail fields. Failure returns status -1
         * labelled OVERFLOW (no free session), CONFLICT (store failed, session released) or ERRACC
         * (read-only load failed).
         */
        public final ApplicationSummary lockRecord(boolean flag)
        {
            ApplicationSummary applicationsummary;
            (applicationsummary = new ApplicationSummary()).status = 4;
            readOnly = flag;
            if(!flag)
            {
                recordIndex = connection.dbAccess.allocateSession();
                if(recordIndex == -1)
                {
                    applicationsummary.label = "OVERFLOW";
                    applicationsummary.status = -1;
                    return applicationsummary;
                }
                adapter.setCursor(connection.dbAccess.getSessionAt(recordIndex));
                try
                {
                    DbSession dbsession = adapter.getCursor();
                    // Only informs the user; any failure while reading the connection settings is
                    // ignored and locking continues.
                    boolean autoCommit = dbsession.getConnection().getAutoCommit();
                    int i = dbsession.getConnection().getTransactionIsolation();
                    // warn when the row cannot be held locked against concurrent access
                    if(autoCommit || i != Connection.TRANSACTION_READ_COMMITTED && !AppUtil.getSession().isSameVendor(DatabaseVendor.hsql))
                        Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "DEBUGTEXT", "Record not lock for concurrent access", "INFORMATION");
                }
                catch(Exception exception) { }
                try
                {
                    // Cleared so commitChange cannot skip the store when this object was loaded
                    // earlier.
                    loaded = false;
                    commitChange(false);
                }
                catch(Exception exception)
                {
                    connection.dbAccess.commitTransaction(connection.dbAccess.getSessionAt(recordIndex), "Maildb");
                    connection.dbAccess.freeSession(recordIndex);
                    recordIndex = -1;
                    adapter.setCursor(connection);
                    applicationsummary.label = "CONFLICT";
                    applicationsummary.status = -1;
                    return applicationsummary;
                }
            } else
            {
                try
                {
                    commitChange(true);
                }
                catch(Exception exception1)
                {
                    applicationsummary.label = "ERRACC";
                    applicationsummary.status = -1;
                    return applicationsummary;
                }
            }
            File file = new File(filePath);
            applicationsummary.mailName = mailName;
            applicationsummary.mailKey = mailKey;
            applicationsummary.label = file.getName();
            applicationsummary.directory = AppMain.clipboardName;
            applicationsummary.elemKey = adapter.getElemKey();
            return applicationsummary;
        }

        /**
         * flag true passes filePath to setRowKey; false passes it to setValue with
         * dbAccess.getName() as key. Afterwards mailName caches getTyp and mailKey caches
         * getFirstName. It returns true or throws.
         */
        public final boolean commitChange(boolean flag)
            throws DataException
        {
            int i = 0;
            if(loaded)
                return true;
            try
            {
                if(flag)
                    adapter.setRowKey(filePath);
                else
                    adapter.setValue(filePath, connection.dbAccess.getName());
            }
            catch(DataException dataexception)
            {
                throw dataexception;
            }
            mailName = adapter.getTyp();
            mailKey = adapter.getFirstName();
            loaded = true;
            return true;
        }

        /**
         * Writes text to path s, or to filePath when s is null, then passes that file to canAccept
         * and deletes it. The text is s1, or when s1 is null the whole stream read in
         * AppMain.bufferSize chunks. If reading cannot start, the MAILREADER message text is used
         * instead.
         */
        public final boolean importStream(String s, InputStream inputstream, String s1)
        {
            boolean flag = true;
            String s2;
            if(s == null)
                s2 = filePath;
            else
                s2 = s;
            String s3 = s1;
            if(s1 == null)
                try
                {
                    InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
                    char ac[] = new char[AppMain.bufferSize];
                    int i = AppMain.bufferSize;
                    StringBuffer stringbuffer = new StringBuffer("");
                    // i starts at bufferSize so the loop runs at least once. A read error sets -1
                    // and ends it, keeping what was already read.
                    for(; i > -1;)
                    {
                        try
                        {
                            i = inputstreamreader.read(ac, 0, AppMain.bufferSize);
                        }
                        catch(Exception exception)
                        {
                            Messages.messages.getMessage("MAILREADER");
                            i = -1;
                        }
                        if(i > -1)
                            stringbuffer.append(ac, 0, i);
                    }

                    inputstreamreader.close();
                    s3 = stringbuffer.toString();
                }
                catch(Exception exception1)
                {
                    s3 = Messages.messages.getMessage("MAILREADER");
                }
            File file1 = new File(s2);
            DataOutputStream dataoutputstream = null;
            try
            {
                dataoutputstream = new DataOutputStream(new FileOutputStream(file1));
                // writeUTF writes a two-byte length followed by modified UTF-8, and throws for
                // text over 65535 encoded bytes. That case and any other write failure go to the
                // fallback below.
                dataoutputstream.writeUTF(s3);
                dataoutputstream.close();
            }
            catch(Exception exception2)
            {
                try
                {
                    if(dataoutputstream != null)
                        dataoutputstream.close();
                }
                catch(Exception exception4) { }
                // The fallback copies plain text through a reader: the collected text when s1 is
                // null, otherwise the original stream.
                InputStreamReader inputstreamreader1 = new InputStreamReader(s1 == null ? new ByteArrayInputStream(s3.getBytes()) : inputstream);
                if(!(flag = AppMain.copyReaderToFile(inputstreamreader1, s2)))
                    Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "MAILWRITER", "", "ERROR");
            }
            if(flag)
                canAccept(s2);
            file1.delete();
            return flag;
        }

        /**
         * Passes filePath to getColumnIndex on the held session, or on the shared connection when
         * there is none, then commits. A read-only holder only clears loaded. It returns -1
         * without setting loaded when the file cannot be opened. A DataException is shown in a
         * dialog and still ends with loaded set and 0.
         */
        public final int updateRecord()
        {
            if(readOnly)
            {
                loaded = false;
                return 0;
            }
            try
            {
                if(recordIndex != -1)
                {
                    adapter.setCursor(connection.dbAccess.getSessionAt(recordIndex));
                    try
                    {
                        DbSession dbsession = adapter.getCursor();
                        boolean autoCommit = dbsession.getConnection().getAutoCommit();
                        int i = dbsession.getConnection().getTransactionIsolation();
                        // warn when the row cannot be held locked against concurrent access
                        if(autoCommit || i != Connection.TRANSACTION_READ_COMMITTED && !AppUtil.getSession().isSameVendor(DatabaseVendor.hsql))
                            Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "DEBUGTEXT", "Record not lock for concurrent access", "INFORMATION");
                    }
                    catch(Exception exception) { }
                }
                int status = adapter.getColumnIndex(filePath);
                connection.dbAccess.commitTransaction(adapter.getCursor(), "Maildb");
                if(status < 0)
                    return status;
            }
            catch(DataException dataexception)
            {
                connection.dbAccess.commitTransaction(adapter.getCursor(), "maildb");
                String s = (new StringBuffer("Maildb key  ")).append(adapter.getCod()).toString();
                new ErrorDialog(dataexception, "UPDATE", s);
                dataexception = null;
            }
            loaded = true;
            return 0;
        }
}
