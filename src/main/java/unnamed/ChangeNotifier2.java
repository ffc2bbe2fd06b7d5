/*
 * Contract for a resettable, closable object that keeps a set of registered AsyncResult listeners.
 */
package unnamed;

public interface ChangeNotifier2 {
   void reset();

   boolean isValid();

   boolean isClosed();

   void addSelectionListener(AsyncResult listener);

   void removeSelectionListener(AsyncResult listener);
}
