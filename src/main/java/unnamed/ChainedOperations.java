/*
 * Runs a fixed chain of copy steps from one DbSession to another. One KeyConverter and one
 * RecordCopier are shared by the later steps, and the extra session arguments are read from static
 * ConnectionSetupFrame fields.
 */
package unnamed;

public final class ChainedOperations
{

    public DbSession sourceConnection;
    public DbSession targetConnection;

    public ChainedOperations(DbSession dbsession, DbSession dbsession1)
    {
        sourceConnection = null;
        targetConnection = null;
        sourceConnection = dbsession;
        targetConnection = dbsession1;
    }

    /**
     * Steps run in this order: syncKeys, then the indexer, the prgname import, the writer (which
     * receives flag) and the serial-key walk. syncKeys completes before the RecordCopier is built
     * from the same KeyConverter.
     */
    public final void execute(boolean flag, MergeLog mergelog)
    {
        KeyConverter keyconverter;
        (keyconverter = new KeyConverter(sourceConnection, targetConnection, ConnectionSetupFrame.sourceConnection, ConnectionSetupFrame.sourceSession, ConnectionSetupFrame.targetSession, mergelog)).syncKeys();
        RecordCopier recordcopier = new RecordCopier(sourceConnection, targetConnection, keyconverter);
        (new AlphabeticalIndexer(sourceConnection, targetConnection, recordcopier, ConnectionSetupFrame.sourceConnection, ConnectionSetupFrame.sourceSession, ConnectionSetupFrame.targetSession)).processAll();
        recordcopier.importPrgnames(ConnectionSetupFrame.sourceConnection, ConnectionSetupFrame.sourceSession);
        (new AlphabeticWriter(sourceConnection, targetConnection, recordcopier, ConnectionSetupFrame.sourceConnection, ConnectionSetupFrame.sourceSession, ConnectionSetupFrame.targetSession)).writeAll(flag);
        recordcopier.walkSerialKeys(ConnectionSetupFrame.sourceConnection, ConnectionSetupFrame.sourceSession);
    }
}
