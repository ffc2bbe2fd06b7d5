/*
 * Keeps database connection settings and a few user fields for a connection dialog: it loads them
 * from a file, lets a ConnectionWizardDialog edit them and writes them back. A constructor fills
 * settings, either from a file or from explicit values. showDialog opens the dialog and passes
 * this controller in. actionPerformed copies the dialog's values back and disposes the dialog, so
 * it needs a preceding showDialog. saveTo writes settings out. Passwords sit in settings in
 * PbeCodec-encrypted form and are decrypted only when handed to the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.JFrame;

public final class ConfigDialogController
  extends java.lang.Object
  implements java.awt.event.ActionListener, java.io.Serializable
{
  public ConfigDialogController(
    final File paramFile,
    final Preferences paramPreferences,
    final boolean flag)
  {
    super();
    // Any failure while opening, reading or closing the file, including a missing file, lands in
    // the catch. The catch resets every setting to a default and warns the user instead of
    // throwing.
    try
    {
      final DataInputStream _inputStream =
        new DataInputStream(new FileInputStream(paramFile));
      try
      {
        settings.load(_inputStream);
      }
      finally
      {
        _inputStream.close();
      }
    }
    catch (final Exception _exception)
    {
      settings.driverClass = "";
      settings.url = "";
      settings.password = "";
      settings.user = "";
      settings.databaseName = "";
      settings.serverName = "";
      settings.databaseType = unnamed.DatabaseVendor.hsql;
      settings.version = 5;
      settings.catalog = "";
      unnamed.Messages.showMessage(
        null,
        true,
        "PRODUCT",
        "CHCKDBASE",
        "",
        "WARNING"
      );
    }

    // Preference values are copied whether the load succeeded or not; dataSource takes the
    // preferences' tempDir and databaseName takes their emailAddress.
    userName = paramPreferences.userName;
    serverName = paramPreferences.serverName;
    dataSource = paramPreferences.tempDir;
    databaseName = paramPreferences.emailAddress;
  }


  public ConfigDialogController(
    final String driverClass,
    final String url,
    final String user,
    final String password,
    final String databaseName,
    final String serverName,
    final DatabaseVendor databaseType,
    final String catalog,
    final int version,
    final boolean keepValues,
    final Preferences pref)
  {
    super();
    settings.driverClass = driverClass;
    settings.url = url;
    settings.user = user;
    // The plain password is encrypted on entry, the same form actionPerformed stores and
    // showDialog decrypts.
    settings.password = PbeCodec.encryptString(password);
    settings.databaseName = databaseName;
    settings.version = version;
    settings.serverName = serverName;
    settings.databaseType = databaseType;
    settings.catalog = catalog;

    userName = pref.userName;
    this.serverName = pref.serverName;
  }


  public final void actionPerformed(final ActionEvent evt)
  {
    // A confirmed dialog overwrites settings and the user fields. A cancelled one leaves them as
    // they were and only sets cancelled.
    if (!editor.cancelled)
    {
      settings.driverClass = editor.driverClass;
      settings.url = editor.connectionUrl;
      settings.user = editor.userId;
      settings.password = PbeCodec.encryptString(editor.password);
      settings.databaseName = editor.qualifier;
      settings.version = editor.queryTimeout;
      settings.serverName = editor.driverPath;
      settings.databaseType = editor.dbType;

      userName = editor.firstName;
      serverName = editor.lastName;
      dataSource = editor.workDir;
      databaseName = editor.connectionName;
      encryptedPassword = PbeCodec.encryptString(editor.userPassword);
      saved = editor.keepValues;
    }
    else
    {
      cancelled = true;
    }
    // The dialog is disposed and dropped in both branches, so every callback must follow its own
    // showDialog.
    editor.dispose();
    editor = null;
    System.gc();
  }


  public final void showDialog(final JFrame frame)
  {
    // The last argument hands this controller to the dialog; its actionPerformed later reads the
    // edited values from editor.
    editor = new ConnectionWizardDialog(
      frame,
      userName,
      serverName,
      settings.driverClass,
      settings.url,
      settings.user,
      PbeCodec.decryptString(settings.password),
      dataSource,
      databaseName,
      settings.databaseName,
      settings.version,
      settings.serverName,
      settings.databaseType,
      settings.catalog,
      this
    );
    editor.setVisible(true);
  }


  public final void saveTo(final File file)
  {
    try
    {
      final DataOutputStream _outputStream =
        new DataOutputStream(new FileOutputStream(file));
      try
      {
        settings.save(_outputStream);
      }
      finally
      {
        _outputStream.close();
      }
    }
    catch (final Exception _exception)
    {
      // Write errors go to Messages and are not rethrown, so callers cannot tell from the call
      // whether the save succeeded.
      unnamed.Messages.reportException(_exception, "UPDATE", "Logdata");
    }
  }


  /**
   * Set by showDialog and cleared by actionPerformed; null outside that window.
   */
  public ConnectionWizardDialog editor;
  public DatabaseSettings settings = new DatabaseSettings();
  public String userName = "";
  public String serverName = "";
  public String encryptedPassword = "";
  public String dataSource = "";
  public String databaseName = "";
  /**
   * Copied from the dialog's keepValues on confirm; stays false after a cancel.
   */
  public boolean saved = false;
  public boolean cancelled = false;
}
