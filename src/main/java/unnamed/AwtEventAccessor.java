/*
 * Checks whether an AWT event is at the head of the system event queue by reading the queue
 * class's private "list" field through reflection. The static initializer looks up that field once
 * and makes it accessible; if this fails, loading the class fails with an Error. isFirstInQueue
 * reads the list again on each call.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.LinkedList;

public final class AwtEventAccessor extends AwtEventQueueWrapper {
	private static Field listField;

	static {
		try {
			AccessController.doPrivileged(new PrivilegedExceptionAction() {
				public final Object run() throws Exception {
					setListField(eventQueueClass.getDeclaredField("list"));
					getListField().setAccessible(true);
					return null;
				}
			});
		} catch (final Throwable t) {
			throw new Error(t.toString());
		}
	}

	/**
	 * Returns TRUE if the given event is the first entry of the list read through the "list" field.
	 */
	public final Boolean isFirstInQueue(AWTEvent obj) {
		// Any exception here, such as NoSuchElementException from an empty list, ends in FALSE.
		try {
			LinkedList list = (LinkedList) getListField().get(Toolkit.getDefaultToolkit().getSystemEventQueue());
			synchronized (eventQueueClass) {
				if (list.getFirst() == obj) {
					return Boolean.TRUE;
				}
			}
		} catch (final Exception e) {
		}

		return Boolean.FALSE;
	}

	public static final Field setListField(Field listField) {
		return AwtEventAccessor.listField = listField;
	}

	public static final Field getListField() {
		return listField;
	}
}
