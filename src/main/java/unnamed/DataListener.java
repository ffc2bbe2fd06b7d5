/*
 * Declares an empty marker type for data event listeners, extending EventListener.
 */
package unnamed;

import java.util.EventListener;

public interface DataListener extends EventListener {
}
