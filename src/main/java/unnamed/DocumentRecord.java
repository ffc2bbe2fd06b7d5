/*
 * Keeps one stored document record, held in the FileStore docFile, in step with the file it names
 * on disk as the record is read, locked, edited, moved, converted, renamed and deleted.
 * loadDocument is the shared entry point: it reads or locks the row once and sets modified, and
 * later calls treat that flag as meaning the row is already loaded. Editing starts with
 * getRowAt(ProcessWatcher.MODE_MONITOR), which locks the row on a session of its own and keeps its
 * index in recordId. It ends with setSchema, which stores or drops the change, commits that
 * session and points docFile back at the main session. Most writes are followed by a commit on the
 * docFile handle, in their failure paths as well, and errors are reported through ErrorDialog.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.Connection;

public final class DocumentRecord extends DatabaseStore
    implements Serializable
{

    /**
     * state starts as MODE_MONITOR with recordId -1, so setSchema commits nothing until getRowAt
     * has allocated a session. Because modified is false, the first loadDocument call really reads
     * the row. The directory is also kept as owner, and loadDocument checks getKeyCode against it.
     */
    public DocumentRecord(String configName, String name, String directory, DbSession dbSession)
    {
        modified = false;
        folder = null;
        params = null;
        state = ProcessWatcher.MODE_MONITOR;
        recordId = -1;
        session = dbSession;
        docFile = FileStore.create(session);
        docFile.setConfigname(configName);
        docFile.setHandle(session);
        if(name != null)
            docFile.setName(name);
        if(directory != null)
            docFile.setFirstname(directory);
        owner = directory;
    }

    /**
     * Writes the row with updateField under the getEtat key and commits it. modified is set
     * afterwards even when the write failed, so later loadDocument calls return at once instead of
     * rereading. The result is false only when a DataException was raised.
     */
    public final boolean save()
    {
        boolean ok = true;
        try
        {
            docFile.updateField(null, docFile.getEtat());
            session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
        }
        catch(DataException e)
        {
            session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
            String detail = (new StringBuffer()).append("Docfile key  ").append(docFile.getEtat()).toString();
            new ErrorDialog(e, "ADD", detail);
            ok = false;
        }
        modified = true;
        return ok;
    }

    /**
     * Writes the record only when docFile reports a pending change, so with nothing pending it
     * returns true without touching the database. false means update failed and was reported as an
     * UPDATE error.
     */
    public final boolean isEmpty()
    {
        boolean ok = true;
        try
        {
            if(docFile.isModified())
            {
                docFile.update();
                session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
            }
        }
        catch(DataException e)
        {
            session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
            String detail = (new StringBuffer()).append("Docfile key  ").append(docFile.getEtat()).toString();
            new ErrorDialog(e, "UPDATE", detail);
            ok = false;
        }
        return ok;
    }

    // Converts the stored file to the given mode through a temporary copy.
    public final boolean exists2(String newMode)
    {
        // The converted copy goes to a fresh name in the clipboard directory, so the stored file
        // stays as it is until conversion has succeeded.
        String tempName = AppMain.uniqueFileName(AppMain.clipboardName, "temp");
        String tempPath = (new StringBuffer()).append(AppMain.clipboardName).append(AppMain.fileSeparator).append(tempName).toString();
        try
        {
            // Reread first so getMode gives the current mode; a read failure stops before the
            // file is touched.
            docFile.removeKey(null);
        }
        catch(DataException e)
        {
            String detail = (new StringBuffer()).append("Docfile key  ").append(docFile.getEtat()).toString();
            new ErrorDialog(e, "READ", detail);
            return false;
        }
        String oldMode = docFile.getMode();
        String filePath = (new StringBuffer()).append(docFile.getKeyCode()).append(AppMain.fileSeparator).append(docFile.getFirstname()).toString();
        boolean converted = AppMain.convertFile(filePath, tempPath, oldMode, newMode);
        if(converted)
        {
            // Mode 0 copies the converted file back over the original. If that copy fails, the
            // temporary file is removed and the record keeps its old mode.
            if(!AppMain.copyFileMode(tempPath, filePath, 0))
            {
                (new File(tempPath)).delete();
                return false;
            }
            // The new mode is stored only after the file on disk has been replaced. A failed
            // update is reported, but the method still returns true, because its result is only
            // whether the conversion succeeded.
            docFile.setName(newMode);
            try
            {
                docFile.update();
                session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
            }
            catch(DataException e)
            {
                session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
                String detail = (new StringBuffer()).append("Docfile key  ").append(docFile.getEtat()).toString();
                new ErrorDialog(e, "UPDATE", detail);
            }
            File file = new File(tempPath);
            file.delete();
        }
        return converted;
    }

    /**
     * Carries out one transfer action on this record and returns the key to use afterwards. It
     * returns null when the record cannot be read, the action is unknown or a step fails. Actions
     * 7, 8 and 9 hand the record and file over to a QueryAttributes row and remove this record,
     * action 1 moves the file and the record to targetDir, and action 6 only points the record at
     * targetDir.
     */
    public final String formatColumn(String action, String targetDir, boolean copyFile, DocumentItem node)
    {
        try
        {
            loadDocument(true);
        }
        catch(DataException e)
        {
            return null;
        }
        if(action.equals("7") || action.equals("8") || action.equals("9"))
        {
            QueryAttributes attributes = (QueryAttributes)AbstractItem.fromHandle(session);
            attributes.setCode(docFile.getMode());
            attributes.setLabel(docFile.getConfigname());
            attributes.setSource(docFile.getTyp());
            attributes.setDescription(docFile.getTaskkey());
            attributes.setName(docFile.getFirstname());
            String filePath = (new StringBuffer()).append(docFile.getKeyCode()).append(AppMain.fileSeparator).append(docFile.getFirstname()).toString();
            // The new row keeps this record's getEtat value as its key, and that value is also
            // what this branch returns.
            String key = docFile.getEtat();
            attributes.setStatus(key);
            // The physical file is copied to targetDir only for "9", or for "8" when copyFile is
            // set and AppMain.modeNone equals AppMain.modeOne. In its own directory the file already
            // lies where the copy goes, so it is neither copied nor deleted.
            boolean copy = (action.equals("8") && copyFile && AppMain.modeNone == AppMain.modeOne) || action.equals("9");
            boolean stays = copy && docFile.getKeyCode().equals(targetDir);
            if(copy && !stays)
            {
                String targetName = AppMain.uniqueFileName(targetDir, docFile.getFirstname());
                String targetPath = (new StringBuffer()).append(targetDir).append(AppMain.fileSeparator).append(targetName).toString();
                AppMain.copyFileMode(filePath, targetPath, 0);
            }
            try
            {
                // setPair is given filePath while that file still exists; the file is deleted
                // below only after the new row has been committed.
                attributes.setPair(filePath, key);
                session.dbAccess.commitTransaction(attributes.getValueObject(), "docfile");
            }
            catch(DataException e)
            {
                session.dbAccess.commitTransaction(attributes.getValueObject(), "docfile");
                String detail = (new StringBuffer()).append("Filedb key  ").append(docFile.getEtat()).toString();
                new ErrorDialog(e, "ADD", detail);
                return null;
            }
            // docFile.delete() and the file delete may fail silently; the new key is returned
            // regardless.
            try
            {
                docFile.delete();
                File file = new File(filePath);
                // When no copy was made, as for action 7 or for 8 without the copy condition,
                // stays is false, so the file at filePath is still deleted here.
                if(!stays)
                    file.delete();
            }
            catch(Exception exception) { }
            return key;
        }
        if(action.equals("1"))
        {
            String directory = docFile.getKeyCode();
            // Same directory: there is nothing to move, and the key is returned unchanged.
            if(directory.equals(targetDir))
                return docFile.getEtat();
            String filePath = (new StringBuffer()).append(docFile.getKeyCode()).append(AppMain.fileSeparator).append(docFile.getFirstname()).toString();
            String targetName = AppMain.uniqueFileName(targetDir, docFile.getFirstname());
            String targetPath = (new StringBuffer()).append(targetDir).append(AppMain.fileSeparator).append(targetName).toString();
            boolean copied = AppMain.copyFileMode(filePath, targetPath, 0);
            // The record changes only after the copy succeeded. A failed copy changes nothing and
            // returns null.
            if(copied)
            {
                docFile.setFirstname(targetDir);
                docFile.setTaskkey(targetName);
                try
                {
                    if(docFile.isModified())
                    {
                        docFile.update();
                        session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
                    }
                }
                catch(DataException e)
                {
                    session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
                    String detail = (new StringBuffer()).append("Docfile key  ").append(docFile.getEtat()).toString();
                    new ErrorDialog(e, "UPDATE", detail);
                    return null;
                }
                // The source file is deleted only once the record has been updated to the copy.
                // After an update failure the original file is kept.
                File file = new File(filePath);
                file.delete();
                return docFile.getEtat();
            } else
            {
                return null;
            }
        }
        if(action.equals("6"))
        {
            // Action 6 changes only the record's directory field and copies no file. When the
            // directory already matches, nothing is written.
            if(!docFile.getKeyCode().equals(targetDir))
            {
                docFile.setFirstname(targetDir);
                try
                {
                    if(docFile.isModified())
                    {
                        docFile.update();
                        session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
                    }
                }
                catch(DataException e)
                {
                    session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
                    String detail = (new StringBuffer()).append("Docfile key  ").append(docFile.getEtat()).toString();
                    new ErrorDialog(e, "UPDATE", detail);
                    return null;
                }
            }
            return docFile.getEtat();
        } else
        {
            return null;
        }
    }

    /**
     * Works like formatColumn, but creates a new record under newKey with the file converted to
     * mode, and leaves this record and its file in place. Failures are thrown as DataException
     * instead of being returned as null. Returns newKey, or null for an unknown action.
     */
    public final String queryColumn(String targetDir, String newKey, String action, String mode, boolean copyFile, DocumentItem node)
        throws DataException
    {
        loadDocument(true);
        if(action.equals("7") || action.equals("8") || action.equals("9"))
        {
            QueryAttributes attributes = (QueryAttributes)AbstractItem.fromHandle(session);
            attributes.setCode(mode);
            attributes.setLabel(docFile.getConfigname());
            attributes.setSource(docFile.getTyp());
            attributes.setDescription(docFile.getTaskkey());
            attributes.setName(docFile.getFirstname());
            String filePath = (new StringBuffer()).append(docFile.getKeyCode()).append(AppMain.fileSeparator).append(docFile.getFirstname()).toString();
            // Under the same condition as formatColumn's copy, a copy converted to mode 1 is also
            // written to targetDir, and the result of that conversion is not checked.
            if((action.equals("8") && copyFile && AppMain.modeNone == AppMain.modeOne) || action.equals("9"))
            {
                String targetName = AppMain.uniqueFileName(targetDir, docFile.getFirstname());
                String targetPath = (new StringBuffer()).append(targetDir).append(AppMain.fileSeparator).append(targetName).toString();
                AppMain.convertFile(filePath, targetPath, docFile.getMode(), "1");
            }
            // The file is converted into a temporary copy, so the original keeps the mode that
            // its row stores.
            String tempPath = (new StringBuffer()).append(AppMain.clipboardName).append(AppMain.fileSeparator).append(AppMain.uniqueFileName(AppMain.clipboardName, docFile.getFirstname())).toString();
            // A failed conversion throws COPERROR before anything has been committed.
            if(AppMain.convertFile(filePath, tempPath, docFile.getMode(), mode))
            {
                attributes.setStatus(newKey);
                attributes.setPair(tempPath, newKey);
                session.dbAccess.commitTransaction(attributes.getValueObject(), "docfile");
                (new File(tempPath)).delete();
            } else
            {
                throw new DataException("COPERROR", "");
            }
            return newKey;
        }
        if(action.equals("1") || action.equals("6"))
        {
            // The new record comes from FileStore.create on the main session and is filled from
            // this record's fields. The cast needs that factory to return a PersonTaskAccessor.
            PersonTaskAccessor accessor = (PersonTaskAccessor)FileStore.create(session);
            accessor.setName(mode);
            accessor.setExtension(docFile.getConfigname());
            accessor.setEtat(docFile.getTyp());
            accessor.setTyp(docFile.getTaskkey());
            // Action 1 places the converted copy in targetDir; action 6 places it next to the
            // original, in the record's own directory.
            String directory = targetDir;
            if(action.equals("6"))
                directory = docFile.getKeyCode();
            accessor.setFirstname(directory);
            String filePath = (new StringBuffer()).append(docFile.getKeyCode()).append(AppMain.fileSeparator).append(docFile.getFirstname()).toString();
            String targetName = AppMain.uniqueFileName(directory, docFile.getFirstname());
            accessor.setTaskkey(targetName);
            String targetPath = (new StringBuffer()).append(directory).append(AppMain.fileSeparator).append(targetName).toString();
            if(AppMain.convertFile(filePath, targetPath, docFile.getMode(), mode))
            {
                // The row is written under newKey only after the converted file exists.
                accessor.updateField(null, newKey);
                session.dbAccess.commitTransaction(accessor.getHandle(), "docfile");
            } else
            {
                throw new DataException("COPERROR", "");
            }
            return newKey;
        } else
        {
            return null;
        }
    }

    // Ends an edit: stores the record on success and gives the locked session back.
    public final void setSchema(String result)
    {
        // Only "modifok" stores the record, through checkLock. Any other value skips that step but
        // still commits and frees the locked session below, which ends the lock.
        if(result.equals("modifok"))
            checkLock();
        // recordId >= 0 means getRowAt holds a session that has not been given back. Resetting it
        // to -1 makes a second call do nothing.
        if(state == ProcessWatcher.MODE_MONITOR && recordId >= 0)
        {
            session.dbAccess.commitTransaction(session.dbAccess.getSessionAt(recordId), "Filedb");
            session.dbAccess.freeSession(recordId);
            recordId = -1;
            docFile.setHandle(session);
        }
    }

    /**
     * Outside MODE_MONITOR it only clears modified and returns 0, so the next loadDocument call
     * rereads the row. In MODE_MONITOR a negative getFieldIndex result is returned as is and
     * leaves modified alone. A DataException is reported, yet the method still sets modified and
     * returns 0.
     */
    public final int checkLock()
    {
        if(state != ProcessWatcher.MODE_MONITOR)
        {
            modified = false;
            return 0;
        }
        int index = 0;
        try
        {
            if((index = docFile.getFieldIndex(null)) < 0)
                return index;
        }
        catch(DataException e)
        {
            session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
            String detail = (new StringBuffer()).append("docfile key  ").append(docFile.getEtat()).toString();
            new ErrorDialog(e, "UPDATE", detail);
        }
        modified = true;
        return 0;
    }

    // Loads the record, locking it on a separate session when editing.
    public final ApplicationSummary getRowAt(int mode)
    {
        ApplicationSummary info;
        (info = new ApplicationSummary()).action = 4;
        state = mode;
        if(state == ProcessWatcher.MODE_MONITOR)
        {
            // The lock is taken on a session of its own, and recordId keeps that session's index
            // for setSchema and the failure path.
            recordId = session.dbAccess.allocateSession();
            if(recordId == -1)
            {
                info.fileName = "OVERFLOW";
                info.action = -1;
                return info;
            }
            docFile.setHandle(session.dbAccess.getSessionAt(recordId));
            try
            {
                DbSession handle = docFile.getHandle();
                boolean autoCommit = handle.getConnection().getAutoCommit();
                int isolation = handle.getConnection().getTransactionIsolation();
                // Parsed as autoCommit || (not read committed && not HSQL). The message only warns
                // and does not stop editing, and errors while checking are ignored.
                if(autoCommit || isolation != Connection.TRANSACTION_READ_COMMITTED && !AppUtil.getSession().isSameVendor(DatabaseVendor.hsql))
                    Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "DEBUGTEXT", "Record not lock for concurrent access", "INFORMATION");
            }
            catch(Exception exception) { }
            try
            {
                // Clearing modified forces loadDocument to lock and reread even if the row was
                // loaded before. loadDocument(false) takes the lock with the session's lock
                // timeout.
                modified = false;
                loadDocument(false);
            }
            catch(DataException e)
            {
                // When the lock fails, the extra session is committed, freed and detached, which
                // leaves docFile on the main session again.
                session.dbAccess.commitTransaction(session.dbAccess.getSessionAt(recordId), "Docfile");
                session.dbAccess.freeSession(recordId);
                recordId = -1;
                docFile.setHandle(session);
                info.fileName = "CONFLICT";
                info.action = -1;
                return info;
            }
        } else
        {
            try
            {
                // Outside MODE_MONITOR a plain read is enough, and a record that is already loaded
                // is not reread.
                loadDocument(true);
            }
            catch(DataException e)
            {
                info.fileName = "ERRACC";
                info.action = -1;
                return info;
            }
        }
        // params and folder are passed on as loadDocument or parseName left them, next to the
        // row's getFirstname, getKeyCode and getMode values.
        info.programName = params;
        info.directory = folder;
        info.fileName = docFile.getFirstname();
        info.folder = docFile.getKeyCode();
        info.flags = docFile.getMode();
        return info;
    }

    /**
     * Reads the row only once: while modified is true it returns at once without touching the
     * database. With read true it does a plain read through removeKey(null) and reports failures
     * in a READ dialog. With read false it locks with the session's lock timeout and leaves the
     * reporting to the caller. A failure is always rethrown with modified still false, and
     * otherwise the result is always true.
     */
    public final boolean loadDocument(boolean read)
        throws DataException
    {
        if(modified)
            return true;
        try
        {
            if(read)
                docFile.removeKey(null);
            else
                docFile.setFieldValue(null, session.dbAccess.getLockTimeout());
        }
        catch(DataException e)
        {
            if(read)
            {
                String detail = (new StringBuffer()).append("Docfile key  ").append(docFile.getEtat()).toString();
                new ErrorDialog(e, "READ", detail);
            }
            throw e;
        }
        // Each real load refreshes params from getTyp and folder from getTaskkey, overwriting
        // values set through setKeyName or setIndexName.
        params = docFile.getTyp();
        folder = docFile.getTaskkey();
        // A null owner counts as no owner, and so does an owner equal to the separator followed by
        // "null", such as "/null" with "/" as separator.
        String nullPath = (new StringBuffer()).append(AppMain.fileSeparator).append("null").toString();
        // Moves the record to the owner directory when it is stored elsewhere.
        if(owner != null && !owner.equalsIgnoreCase(nullPath))
        {
            String directory = docFile.getKeyCode();
            // A null directory field, or one that differs from owner when case is ignored, is
            // rewritten to owner. This update is not committed here, and its failure is ignored,
            // so the load still succeeds.
            if(directory == null || !directory.equalsIgnoreCase(owner))
            {
                docFile.setFirstname(owner);
                try
                {
                    docFile.update();
                }
                catch(DataException e) { }
            }
        }
        modified = true;
        return true;
    }

    /**
     * Sets folder and the record's Typ together; a later real load refills params, not folder,
     * from getTyp.
     */
    public final void setIndexName(String value)
    {
        folder = value;
        docFile.setTyp(value);
    }

    /**
     * Sets params and the record's Etat to the same value.
     */
    public final void setKeyName(String value)
    {
        params = value;
        docFile.setEtat(value);
    }

    // Finds the program for the file, or for the stored command line without its options.
    public final void parseName(boolean option)
    {
        String fileName = docFile.getFirstname();
        String result[] = null;
        PathResolver locator = new PathResolver(AppMain.docList);
        // With no stored command line, the program is resolved from the file name and both result
        // entries are used: element 1 becomes params and element 0 becomes folder.
        if(params == null || params.length() == 0)
        {
            result = locator.resolveProgram(fileName, option);
            params = result[1];
        } else
        {
            // The options start at the first " /" or " -". For "edit -x /y", " -" is at 4 and " /"
            // at 7, so command becomes "edit". For "prog /a" there is no " -", and the cut at 4
            // also gives "prog".
            int slashIndex = params.indexOf(" /");
            int dashIndex = params.indexOf(" -");
            if(slashIndex == -1)
                slashIndex = dashIndex;
            if(dashIndex != -1 && dashIndex <= slashIndex)
                slashIndex = dashIndex;
            String command = params;
            if(slashIndex != -1)
                command = command.substring(0, slashIndex);
            // In this branch params stays as it is, and only folder is taken from the browse
            // result.
            result = locator.browseProgram(command, option);
        }
        folder = result[0];
    }

    /**
     * Runs checkLock for its effect on modified and ignores its result, so the answer is always
     * true.
     */
    public final boolean isOpen()
    {
        checkLock();
        return true;
    }

    /**
     * Writes the stream into the record's own directory and then registers the file through
     * attachFile. Returns whether the stream was written.
     */
    public final boolean storeStream(String fileName, InputStream inputStream)
    {
        boolean stored = false;
        String directory = docFile.getKeyCode();
        if(fileName == null)
        {
            String key = (new StringBuffer()).append("").append(docFile.getEtat()).toString();
            // Without a file name, one is built from the key. A key longer than ten characters is
            // cut to its characters at positions 1 to 9, so "12345678901" gives "m234567890.xyz",
            // while shorter keys are used whole.
            if(key.length() > 10)
                key = key.substring(1, 10);
            fileName = (new StringBuffer()).append("m").append(key).append(".xyz").toString();
        }
        String path = (new StringBuffer()).append(directory).append(AppMain.fileSeparator).append(fileName).toString();
        try
        {
            stored = AppUtil.copyStreamToFile(inputStream, path);
        }
        catch(Exception exception)
        {
            stored = false;
        }
        // When getParent of the path equals the directory string, attachFile only records the name
        // and sets mode "1", without copying.
        if(stored)
            attachFile(path);
        return stored;
    }

    // Copies the file into the record's directory unless it is already there.
    public final boolean attachFile(String sourcePath)
    {
        boolean copied = true;
        String directory = docFile.getKeyCode();
        File file = new File(sourcePath);
        // This is a plain string comparison, so a directory written with a trailing separator does
        // not match and leads to a copy.
        if(directory.equals(file.getParent()))
        {
            // A file that is already in place is taken as it is, and the record's mode is set to
            // "1".
            docFile.setTaskkey(file.getName());
            docFile.setName("1");
            return true;
        }
        String targetName = AppMain.uniqueFileName(docFile.getKeyCode(), file.getName());
        String targetPath = (new StringBuffer()).append(directory).append(AppMain.fileSeparator).append(targetName).toString();
        // Modes "1", "2" and "3" copy with copyFileMode flags 0, 2 and 4. Any other mode copies
        // nothing, and copied stays true.
        if(docFile.getMode().equals("1"))
            copied = AppMain.copyFileMode(sourcePath, targetPath, 0);
        if(docFile.getMode().equals("2"))
            copied = AppMain.copyFileMode(sourcePath, targetPath, 2);
        if(docFile.getMode().equals("3"))
            copied = AppMain.copyFileMode(sourcePath, targetPath, 4);
        // Taskkey is set to the target name even when the copy failed, and the record is not
        // written here.
        docFile.setTaskkey(targetName);
        return copied;
    }

    public final boolean isReadOnly()
    {
        return false;
    }

    // Deletes the record, asking whether its file should go too; returns the action for the next record.
    public final int getColumnCount(int action)
        throws DataException
    {
        loadDocument(true);
        boolean delete = false;
        int result = action;
        String path = (new StringBuffer()).append(docFile.getKeyCode()).append(AppMain.fileSeparator).append(docFile.getFirstname()).toString();
        String question = Messages.messages.getFormattedMessage("ASKDELETE", path);
        MessageDialog dialog = null;
        // Answers of the four-button dialog: 1 deletes the file and returns ACTION_YES_ALL, 2
        // keeps the file and returns ACTION_YES_ALL, 3 deletes it and returns ACTION_KEEP_FILE,
        // and 4 keeps it and returns ACTION_SKIP. Any other answer is returned as is, and the file
        // is kept.
        if(action == ACTION_ASK)
        {
            dialog = new MessageDialog(AppMain.mainFrame, "PRODUCT", "QUESTION", "YES", "NO", "YESALL", "NOALL", 180);
            result = dialog.ask(question);
            if(result == 1)
            {
                delete = true;
                result = ACTION_YES_ALL;
            } else
            if(result == 2)
            {
                delete = false;
                result = ACTION_YES_ALL;
            } else
            if(result == 3)
            {
                delete = true;
                result = ACTION_KEEP_FILE;
            } else
            if(result == 4)
            {
                delete = false;
                result = ACTION_SKIP;
            }
        } else
        if(action == ACTION_YES_ALL)
        {
            dialog = new MessageDialog(AppMain.mainFrame, "PRODUCT", "QUESTION", "YES", "NO", null, null, 180);
            if(dialog.ask(question) == 1)
                delete = true;
            else
                delete = false;
            result = ACTION_YES_ALL;
        } else
        if(action == ACTION_KEEP_FILE)
        {
            result = ACTION_KEEP_FILE;
            delete = true;
        } else
        if(action == ACTION_SKIP)
        {
            result = ACTION_SKIP;
            delete = false;
        }
        File file;
        if(delete)
        {
            file = new File(path);
            // One retry, whose result is not checked. docFile.delete() runs whatever was answered
            // for the file.
            if(file.exists() && !file.delete())
                file.delete();
        }
        try
        {
            // The record is deleted in every case that reaches this point. A failure is reported
            // and rethrown, which stops the caller's loop.
            docFile.delete();
            session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
        }
        catch(DataException e)
        {
            session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
            String detail = (new StringBuffer()).append("Docfile key  ").append(docFile.getEtat()).toString();
            new ErrorDialog(e, "DELETEDATA", detail);
            throw e;
        }
        return result;
    }

    // Renames the file after the given title, keeping its extension.
    public final void setTableName(String title)
    {
        try
        {
            // Nothing happens if the record cannot be read; any report of that comes only from
            // loadDocument.
            loadDocument(true);
        }
        catch(DataException e)
        {
            return;
        }
        String directory = docFile.getKeyCode();
        String fileName = docFile.getFirstname();
        String parts[] = AppMain.splitFileName(fileName);
        String trimmed = title.trim();
        String newName = AppMain.replaceChars(trimmed, AppMain.illegalChars, "_".charAt(0));
        newName = (new StringBuffer()).append(newName).append(parts[1]).toString();
        // An unchanged name skips the rename. A failed renameTo leaves both the file and the
        // record as they were, with no message.
        if(!newName.equals(fileName))
        {
            String uniqueName = AppMain.uniqueFileName(directory, newName);
            String oldPath = (new StringBuffer()).append(directory).append(AppMain.fileSeparator).append(fileName).toString();
            String newPath = (new StringBuffer()).append(directory).append(AppMain.fileSeparator).append(uniqueName).toString();
            File file = new File(oldPath);
            if(file.renameTo(new File(newPath)))
            {
                // Only Taskkey is changed to the new name, and it is written only if docFile
                // reports the change.
                docFile.setTaskkey(uniqueName);
                try
                {
                    if(docFile.isModified())
                    {
                        docFile.update();
                        session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
                    }
                    return;
                }
                catch(DataException e)
                {
                    session.dbAccess.commitTransaction(docFile.getHandle(), "docfile");
                    String detail = (new StringBuffer()).append("Docfile key  ").append(docFile.getEtat()).toString();
                    new ErrorDialog(e, "UPDATE", detail);
                    return;
                }
            }
        }
    }

    // Replaces the stored file with the given one while the record is locked.
    public final boolean hasColumn(String sourcePath)
    {
        ApplicationSummary info = getRowAt(ProcessWatcher.MODE_MONITOR);
        int status;
        // If the lock could not be taken, recordId is already -1, so setSchema("nomodif") does
        // nothing more.
        if((status = info.action) == -1)
        {
            setSchema("nomodif");
            return false;
        }
        String directory = info.folder;
        String targetPath = null;
        // The separator is added only when info.folder does not already end with one. With "/" as
        // separator, "docs/" gives "docs/a.txt" and "docs" also gives "docs/a.txt".
        if(directory.endsWith(AppMain.fileSeparator))
            targetPath = (new StringBuffer()).append(directory).append(info.fileName).toString();
        else
            targetPath = (new StringBuffer()).append(directory).append(AppMain.fileSeparator).append(info.fileName).toString();
        boolean copied = false;
        String mode = info.flags;
        // The copy uses the stored mode. setSchema then stores the record only if the copy
        // succeeded, and in both cases it releases the lock.
        if(copied = AppMain.copyByMode(sourcePath, targetPath, mode))
            setSchema("modifok");
        else
            setSchema("nomodif");
        return copied;
    }

    /**
     * The main session; docFile is pointed back at it whenever the editing session is released.
     */
    public DbSession session;
    public FileStore docFile;
    /**
     * True once the row has been read, locked or written. While it is set, loadDocument skips the
     * database.
     */
    public boolean modified;
    /**
     * Taken from getTaskkey on each load, or set to the program location found by parseName.
     */
    public String folder;
    /**
     * Taken from getTyp on each load; parseName reads it as a command line and strips its options.
     */
    public String params;
    /**
     * The directory given to the constructor. loadDocument moves the record there unless owner is
     * null or the separator followed by "null".
     */
    public String owner;
    /**
     * The mode given to getRowAt; only ProcessWatcher.MODE_MONITOR takes a lock.
     */
    public int state;
    /**
     * Index of the session allocated for editing, or -1 when none is held.
     */
    public int recordId;
    /**
     * Answer codes passed into and returned by getColumnCount; ACTION_NEW is handled there like
     * any unknown code.
     */
    public static int ACTION_NEW = 1;
    public static int ACTION_KEEP_FILE = 3;
    public static int ACTION_SKIP = 4;
    public static int ACTION_YES_ALL = 5;
    public static int ACTION_ASK = 6;

}
