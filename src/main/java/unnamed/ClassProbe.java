/*
 * Answers whether certain platform classes are present: a sequenced-event class with or without a
 * declared no-argument getFirst method, reflection proxies, and the collection interface. Each
 * public check probes on its first call and keeps the answer in its own Boolean field, where null
 * means not yet probed. Class lookups go through loadClassOrNull, and the method check through
 * isGetFirstDeclared.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class ClassProbe {

	private static Boolean hasSequencedEvent;
    private static Boolean lacksSequencedEvent;
	private static Boolean hasProxySupport;
	private static Boolean hasCollectionSupport;

    // check for sequenced event with getFirst
	public static final boolean hasSequencedEvent() {
		if (hasSequencedEvent == null) {
		  Class class1;
		  if ((class1 = loadClassOrNull("java.awt.SequencedEvent")) == null)
			hasSequencedEvent = Boolean.FALSE;
		  else
		  	hasSequencedEvent = isGetFirstDeclared(class1);
		}
		return hasSequencedEvent.booleanValue();
	}

	// sequenced event present but without getFirst
	public static final boolean lacksSequencedEvent() {

		// This is not simply the negation of hasSequencedEvent: a missing class gives false here
		// too, so both checks can be false together, and it is true only when the class loads but
		// getFirst is not declared.
		if (lacksSequencedEvent == null) {
		  Class class1;
		  if ((class1 = loadClassOrNull("java.awt.SequencedEvent")) == null)
			lacksSequencedEvent = Boolean.FALSE;
		  else
		  	lacksSequencedEvent =
				  isGetFirstDeclared(class1).booleanValue() ? Boolean.FALSE : Boolean.TRUE;
		}
		return lacksSequencedEvent.booleanValue();
	}


	// proxy support
	public static final boolean hasProxySupport() {

		if (hasProxySupport == null) {
			hasProxySupport = loadClassOrNull("java.lang.reflect.Proxy") == null ? Boolean.FALSE : Boolean.TRUE;
		}
		return hasProxySupport.booleanValue();
	}

  // collection support
	public static final boolean hasCollectionSupport() {
		if (hasCollectionSupport == null) {
			hasCollectionSupport = loadClassOrNull("java.util.Collection") == null ? Boolean.FALSE : Boolean.TRUE;
		}
		return hasCollectionSupport.booleanValue();
	}


  private static Class loadClassOrNull(String s) {
	Class result;
	try {
	  // A null loader asks the bootstrap loader and false skips static initialization, so only
	  // presence is tested; a missing class gives null.
	  result = Class.forName(s, false, null);
	}
	catch(ClassNotFoundException _ex) {
	  return null;
	}
	return result;
  }

  private static Boolean isGetFirstDeclared(final Class cls) {

	return (Boolean)AccessController.doPrivileged(new PrivilegedAction() {

	  public final Object run() {
		try {
		  cls.getDeclaredMethod("getFirst", null);
		  return Boolean.TRUE;
		}
		catch(Exception _ex) {
		  return Boolean.FALSE;
		}
	  }
	});
  }

}
