/*
 * Looks up messages in the DAMessages resource bundle, loading it at most once, on first use.
 */
package unnamed;

import java.util.ResourceBundle;

public final class MessageBundle {
	private static ResourceBundle messages = null;

	private static boolean loaded = false;

	public static final String getMessage(String key) {
		if (!loaded) {
			try {
				messages = ResourceBundle
						.getBundle("com.ibm.ivj.eab.dab.DAMessages");
			} catch (Exception exception) {
			} finally {
				// Set even on failure, so a missing bundle is not retried and each lookup returns
				// the key with an error note.
				loaded = true;
			}
		}
		if (messages == null) {
			return new StringBuffer(String.valueOf(key)).append(" ").append(
					"Unable to load DAMessages ResourceBundle.").toString();
		}
		return messages.getString(key);
	}
}
