/*
 * Looks up messages from a properties stream and returns the key itself when lookup fails, adding
 * the user name to the PRODUCT message. getFormattedMessage fills one argument into the pattern
 * found this way.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.PropertyResourceBundle;

public final class MessageBundle2 extends PropertyResourceBundle
{
  public MessageBundle2(FileInputStream stream)
    throws IOException
  {
    super(stream);
  }

  public final String getMessage(String key)
  {
    String message;
    try
    {
      message = super.getString(key);
      if (key.equals("PRODUCT"))
      {
        message = message + " " + AppUtil.getUserName();
      }
    }
    catch (Exception ex) {
      message = key;
    }
    return message;
  }

  public final String getFormattedMessage(String key, String arg) {
    String value = getMessage(key);
    // The message text is used as a MessageFormat pattern, so "{0}" receives arg; a null arg
    // throws NullPointerException.
    String formatted = new MessageFormat(value).format(new Object[] { new String(arg) });
    return formatted;
  }
}
