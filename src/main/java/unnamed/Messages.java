package unnamed;

import java.awt.Dialog;
import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Static holder for the loaded message bundle and the dialog helpers that format and show its
 * entries.
 */
public final class Messages
{

/** 
    Code returned for a "YES" answer
*/
  public static int successCode  = 1;


/**
    Code returned for any other answer
*/
  public static int cancelCode   = 0;


/**
    Product version
*/
  public static String version   = "03.00";


/**
    Buffer size
*/
  public static int bufferSize   = 4096;


/**
    Dialog size
*/
  public static Dimension dialogSize;


/**
    Language selected by program
*/
  public static String language  = "";


/**
    Message bundle
*/
  public static MessageBundle2 messages;


/**
    Loads the messages file relative to the language in effect, then makes the
    bundle available to the system
    
*/
  public static final void loadMessages(Locale locale, String logicalDirectory, String physicalDirectory)
      throws Exception
  {
    try {
      String       canon  = "";
      File         mfile  = null;
      FileInputStream mfs = null;
  
      // Either a French or American environment
  	  if (locale.getLanguage().equals("fr")) {
  	    // A "fr" language selects mes_fr.txt. Every other language falls back to mes_us.txt. The
  	    // directories are joined by plain concatenation, so each one must end with a separator,
  	    // for example "base/" + "msg/" + "mes_fr.txt".
  	    canon = physicalDirectory + logicalDirectory + "mes_fr.txt";
  	    mfile = new File(canon);
  	    mfs = new FileInputStream(mfile);
  	    messages = new MessageBundle2(mfs);
  	    language = "french";
  	  }
  	  else {
        canon = physicalDirectory + logicalDirectory + "mes_us.txt";
        mfile = new File(canon);
        mfs = new FileInputStream(mfile);
        messages = new MessageBundle2(mfs);
  	    language = "english";
      }
    }
    catch (Exception ex) {
  	  // On any failure a modal error dialog is shown and the exception is rethrown. messages and
  	  // language keep their previous values.
  	  String[] items = {"OK"};
  	  JOptionPane jop = new JOptionPane(
  		"Failure to load Messages file (mes_fr.txt or mes_us.txt)", 
          JOptionPane.ERROR_MESSAGE, 
          JOptionPane.YES_NO_OPTION, null, items, items[0]);
      Dialog d = jop.createDialog(null, "sqlDESKTOP");
      d.setModal(true);
  	  d.show();
  	  throw ex;
    }
  }


/**
    Reports an exception.  If the display handler is not yet ready to receive back
    such, it happens that we cannot use normal display mechanisms

    @param  ex
            The exception
    @param  key
            The message key for the leading message
    @param  comment
            Another other comment
*/
  public static final void reportException(Exception ex, String key, String comment)
  {
  	String name = ex.getClass().getName();
  	String messageFromEx = ex.getMessage();

  	// Until AppMain.enabledFlag is set, only the raw exception message is stored in pendingPath. A
  	// later call overwrites an earlier one.
  	if (!AppMain.enabledFlag) {
  	  AppMain.pendingPath = messageFromEx;
  	  return;
  	}

  	// With no exception text, the class name is shown. When a comment is given, the exception text
  	// leads. Otherwise the key leads and the exception text is used as the message.
  	if ((messageFromEx==null) || (messageFromEx.length()==0)) {
  	  Messages.showMessage(null, true, name, key, (comment == null) ? "" : comment, "ERROR");
    }
    else 
      if ((comment!=null) && (comment.length() > 0))
    	Messages.showMessage(null, true, messageFromEx, key, comment, "ERROR");
    else
      Messages.showMessage(null, true, key, messageFromEx, "", "ERROR");
  }


/**
    Asks something with Yes/No answers

    @param  appFrame
            The frame used for reference
    @param  where
            Not used
    @param  refers
            The originator as a string
    @param  mes
            The message as a key
    @param  arg
            Optional argument: one only
    @param  title
            The dialog's title

    @return Combination controlling actions
*/
  public static final int askYesNo(JFrame appFrame, boolean where, String refers, 
      String mes, String arg, String title)
  {
    // arg must be non-null, since new String(arg) throws on null. Callers pass "" when the message
    // has no placeholder.
    String mask = messages.getMessage(mes);
    Object[] arguments = { new String(arg) };
    MessageFormat fmtr = new MessageFormat(mask);
    String mess = fmtr.format(arguments);
  
    MessageDialog dlg =
        new MessageDialog(appFrame, refers, title, "YES", "NO", null, null, 180);
  
    int k = dlg.show(mess);
  
    // Only a dialog result of 1, the YES button, maps to successCode. Every other result,
    // including closing the dialog, gives cancelCode.
    if (k == 1) {
      return Messages.successCode;
    }
    else {
      return Messages.cancelCode;
    }
  }


/**
    Displays the message corresponding to a key and associated argument

    @param  appFrame
            The frame used for reference
    @param  where
            Not used
    @param  refers
            The originator as a string, usually a key
    @param  mes
            The message as a key
    @param  arg
            Optional argument: one only
    @param  title
            The dialog's title
*/
  public static final void showMessage(JFrame appFrame, boolean where, String refers, 
      String mes, String arg, String title)
  {
    if (refers.equals("PRODUCT")) {
      messages.getFormattedMessage(refers, Messages.version);
    }
    else {
      messages.getMessage(refers);
    }
  
    String mask = messages.getMessage(mes);
    Object[] arguments = { new String(arg) };
    MessageFormat fmtr = new MessageFormat(mask);
    String mess = fmtr.format(arguments);
  
    // Formatting happens before this check, so pendingPath receives the finished text. Only the
    // last pending message is kept.
    if (!AppMain.enabledFlag) {
  	  AppMain.pendingPath = mess;
  	  return;
   	}
  
    MessageDialog dlg =
        new MessageDialog(appFrame, refers, title, "OK", null, null, null, 150);
  
    dlg.show(mess);
  }


/**
    Displays the message corresponding to a key and associated arguments
    
    @param  appFrame
            The frame used for reference
    @param  where
            Not used
    @param  refers
            The originator as a string, usually a key
    @param  mes
            The message as a key
    @param  arg1
            First argument
    @param  arg2
            Second argument
    @param  title
            The dialog's title
*/
  public static final void showMessageWithArgs(JFrame appFrame, boolean where, 
      String refers, String mes, String arg1, String arg2, String title)
  {
    if (refers.equals("PRODUCT")) {
      messages.getFormattedMessage(refers, Messages.version);
    }
    else {
      messages.getMessage(refers);
    }
  
    String mask = messages.getMessage(mes);
    // Both arguments must be non-null, for the same reason as in showMessage.
    Object[] arguments = { new String(arg1), new String(arg2) };
    MessageFormat fmtr = new MessageFormat(mask);
    String mess = fmtr.format(arguments);
  
    if (!AppMain.enabledFlag) {
  	  AppMain.pendingPath = mess;
  	  return;
    }
  
    MessageDialog dlg = 
        new MessageDialog(appFrame, refers, title, "OK", null, null, null, 200);
  
    dlg.show(mess);
  }


/**
    Returns a zero key

    @return A zero key
*/
  public static final String getZeroKey()
  {
  	return "0000000000";
  }
}
