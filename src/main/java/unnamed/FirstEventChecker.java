/*
 * Reports whether a given AWT event is the very object at the head of the system event queue. It
 * does this by calling a non-public getFirst method, found by reflection on the class held in
 * AwtEventQueueWrapper.eventQueueClass. The static initializer finds that method and opens access
 * to it once, at class load. Each isFirst call then reuses the stored Method.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;

public final class FirstEventChecker
extends AwtEventQueueWrapper {

    public FirstEventChecker() {
    }

    // true when the event is the one at the head of the queue
    public Boolean isFirst(AWTEvent event) {
        try {
            // The match is by reference, so an equal but distinct event gives FALSE. Any failure
            // while invoking also falls through to FALSE.
            if (firstMethod.invoke(Toolkit.getDefaultToolkit().getSystemEventQueue(), null) == event)
                return Boolean.TRUE;
        } catch (Exception ex) {}
        return Boolean.FALSE;
    }

    public static Method setFirstMethod(Method method) {
        firstMethod = method;
        return firstMethod;
    }

    public static Method getFirstMethod() {
        return firstMethod;
    }

    private static Method firstMethod;

    static {
        try {
            AccessController.doPrivileged(new PrivilegedExceptionAction() {

                public Object run()
                throws Exception {
                    // The lookup runs inside doPrivileged so that setAccessible can succeed under
                    // a security manager.
                    setFirstMethod(AwtEventQueueWrapper.eventQueueClass.getDeclaredMethod("getFirst"));
                    getFirstMethod().setAccessible(true);
                    return null;
                }

            });
        } catch (Throwable e) {
            // Rethrowing as Error makes class initialization fail, so isFirst is never reached
            // without a method.
            throw new Error(e.toString());
        }
    }
}
