package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 *
 * class MergeLog<br><br>
 *
 * This class handles the sqldkmerge error logging.
 *
 */
public final class MergeLog {

  /*
   *--- private attributes
   */
  /*
   * name of the log output directory
   */
  private String logDirectory;
  /*
   * name of the log output file
   */
  private String logFileName;
  /*
   * 0 = no logging
   * 1 = log everything to the log file
   * 2 = show errors in a message dialog
   */
  private int logLevel;
  /*
   * output stream to write out the logfile
   */
  private DataOutputStream logStream;
  /*
   * the logfile
   */
  private File logFile;
  /*
   * system's line-end character
   */
  private final String lineSeparator;

  /*
   *--- public attributes
   */
  public static int LEVEL_ALL = 1;
  public static int LEVEL_ERRORS = 2;
  public static int LEVEL_OFF = 0;

  /** Creates new MergeLog object */
  public MergeLog() {
    lineSeparator = System.getProperty("line.separator");
    // At this level writeLine writes nothing to the file and only shows error messages as dialogs;
    // openLog still writes the header directly.
    logLevel = LEVEL_ERRORS;  //errors only as default
    logDirectory = AppMain.dataDir;  //default log directory
    logFileName = "sqldkmerge.log";   //default file name
  }

  /**
   * Method setLogDirectory of class MergeLog
   *
   * sets the output directory for the log file (may be called optional).
   */
  public final void setLogDirectory(String dir) {
    if (dir != null) logDirectory = dir;
  }

  /**
   * Method openLog of class MergeLog
   *
   * opens the logfile and writes the header; logging is switched off if the
   * file can not be opened.
   *
   * @param source the source database
   * @param target the target database
   */
  public final void openLog(String source,String target) {
    String logContent = new StringBuffer().
        append("     SQLDESKTOP MERGE LOG ").
        append(lineSeparator).append(lineSeparator).
        toString();

    // Prevents a doubled separator when the directory already ends with one.
    if (logDirectory.endsWith(AppMain.fileSeparator))
      this.logFile = new File(new StringBuffer().
                              append(logDirectory).
                              append(logFileName).
                              toString());
    else
      this.logFile = new File(new StringBuffer().
                              append(logDirectory).
                              append(AppMain.fileSeparator).
                              toString(),
                              logFileName);

    try {
      // Opening truncates an existing log, so each run starts a new file.
      FileOutputStream out = new FileOutputStream(logFile);
      logStream = new DataOutputStream(out);
      logStream.writeBytes(logContent);
    }
    catch (Exception e) {
      Messages.
          reportException(e, "FILEOE", logFileName);
      try {
        if (logStream != null) logStream.close();
      }
      catch (Exception ce) {
      }
      // Switching the level off makes every later writeLine do nothing, with no file output and no
      // dialogs.
      this.logStream = null;
      this.logLevel = this.LEVEL_OFF;
    }
    // Not marked as an error, so this line reaches the file only at LEVEL_ALL.
    writeLine(new StringBuffer().
              append("SOURCE DATABASE: ").
              append(source).
              append(lineSeparator).
              append("TARGET DATABASE: ").
              append(target).
              toString(),false);
  }

  public final void writeLine(String message,boolean isError) {
    if (logLevel == LEVEL_ALL) {
      if (logStream != null) {
        try {
          // Write failures are ignored so logging never interrupts the merge.
          logStream.writeBytes(new StringBuffer().
                               append(message).
                               append(lineSeparator).
                               toString());
        }
        catch (Exception e) {
        }
      }
    }
    else if (logLevel == LEVEL_ERRORS && isError) {
      MessageDialog mb = new MessageDialog(null,
                                         "sqlDESKTOP",
                                         "Error",
                                         "OK",null,null,null,150);
      mb.showMessage(message);
    }
  }

  public final void close() {
    try {
      // Does nothing when no stream was opened, so it can be called after a failed or skipped
      // openLog.
      if (logStream != null) logStream.close();
    }
    catch (Exception e) {
    }
  }
}
