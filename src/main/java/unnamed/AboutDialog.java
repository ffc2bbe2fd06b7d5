package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * The AboutDialog class
 * <p>
 * Shows a dialog with information about the application and the current system,
 * or with the information of a driver check
 */
public final class AboutDialog implements ActionListener {

   /**
    * infoLines  Contains up to 14 lines
    *            about the application and the current system
    * dialog     The MessageDialog component
    *            that will be shown to the user 
    */
   public MessageDialog2 dialog;
   /**
    * Sized for the first constructor, which fills all 14 entries (0..13). The driver-check
    * constructor fills only 0..2, so entries 3..13 stay null there.
    */
   public String[] infoLines = new String[14];

   public int panelLevel;
   public int panelMode;

   /**
    * Collects the product, Java, system and memory information shown in the dialog.
    *    
    * @param owner   The MessageDialog's parent 
    * @param aTitle  The dialog title
    */
   public AboutDialog(JFrame owner, String aTitle) {
      String bigLine;

      Runtime runner = Runtime.getRuntime();

      // Divisor that turns the byte counts from Runtime into KiB. For example, 268435456 bytes /
      // 1024 = 262144.
      long b1024 = 1024L;
      panelMode = 13;
      panelLevel = 1;

      bigLine = Messages.messages.getFormattedMessage("PRODUCT", Messages.version);
      // Fallback text for any system property that is not defined, so no line shows "null".
      String n_a = Messages.messages.getMessage("NA");
      infoLines[0] = bigLine;
      bigLine =
         Messages.messages.getMessage("SERIALNBER") + " " + AppMain.pendingName;
      infoLines[1] = bigLine;
      bigLine =
         Messages.messages.getMessage("JDK")
            + " "
            + System.getProperty("java.class.version", n_a);
      infoLines[2] = bigLine;
      bigLine =
         Messages.messages.getMessage("INTERPRETER")
            + " "
            + System.getProperty("java.version", n_a);
      infoLines[3] = bigLine;
      bigLine =
         Messages.messages.getMessage("USERHOME")
            + " "
            + System.getProperty("user.home", n_a)
            + AppMain.fileSeparator
            + "sqldesktop";
      infoLines[4] = bigLine;
      bigLine =
         Messages.messages.getMessage("EXTDIR")
            + " "
            + System.getProperty("java.ext.dirs", n_a);
      infoLines[5] = bigLine;
      bigLine =
         Messages.messages.getMessage("EXTDIR1")
            + " "
            + System.getProperty("java.home", n_a)
            + AppMain.fileSeparator
            + "classes";
      infoLines[6] = bigLine;
      bigLine =
         Messages.messages.getMessage("OSNAME")
            + " "
            + System.getProperty("os.name", n_a);
      infoLines[7] = bigLine;
      bigLine =
         Messages.messages.getMessage("OSVERSION")
            + " "
            + System.getProperty("os.version", n_a);
      infoLines[8] = bigLine;
      infoLines[9] = Messages.messages.getMessage("COPYR");
      // maxMemory() is Long.MAX_VALUE when the JVM has no limit, so this line can show a very
      // large number.
      long tmp = runner.maxMemory() / b1024;
      bigLine = Messages.messages.getMessage("MAXMEM") + " = " + tmp;
      infoLines[10] = bigLine;
      tmp = runner.totalMemory() / b1024;
      bigLine = Messages.messages.getMessage("TOTALMEM") + " = " + tmp;
      infoLines[11] = bigLine;
      tmp = runner.freeMemory() / b1024;
      bigLine = Messages.messages.getMessage("FREEMEM") + " = " + tmp;
      infoLines[12] = bigLine;
      bigLine =
         Messages.messages.getMessage("CLASSPATH")
            + "="
            + System.getProperty("java.class.path", n_a);
      infoLines[13] = bigLine;
      // Built last, so infoLines, panelMode and panelLevel are all set before this instance is
      // handed to the dialog as its listener.
      dialog = new MessageDialog2(owner, aTitle, this);
   }
   
// Second constructor, shows the information of a driver check
   public AboutDialog(JFrame owner, String aTitle, String drvName) {
      // This mode uses a different panelMode value from the full information constructor (2 here,
      // 13 there).
      panelMode = 2;
      panelLevel = 1;
      String bigLine = Messages.messages.getFormattedMessage("CHECKDRIVER", drvName);
      String n_a = Messages.messages.getMessage("NA");

      infoLines[0] = bigLine;
      bigLine =
         Messages.messages.getMessage("CHECKDRIVER1")
            + " "
            + System.getProperty("java.ext.dirs", n_a);
      infoLines[1] = bigLine;
      bigLine =
         Messages.messages.getMessage("CHECKDRIVER3")
            + System.getProperty("java.class.path", n_a);
      infoLines[2] = bigLine;
      dialog = new MessageDialog2(owner, aTitle, this);
   }	

 /**
 * Listener for ActionEvent for the AboutDialog
 *        - closes the MessageDialog when the user hits a button with actionCommand "ok"
 */
   public final void actionPerformed(ActionEvent evt) {
      String actionCommand = evt.getActionCommand();

      // Any other action command leaves the dialog open.
      if (actionCommand.equals("ok")) {
         dialog.dispose();
      }
   }
   
 /**
  * set the dialog visible
  */
   public final void show() {
      dialog.setVisible(true);
   }
}
