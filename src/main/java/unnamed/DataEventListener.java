/*
 * Extends EventListener without adding methods, so it serves only as a type.
 */
package unnamed;

import java.util.EventListener;

public interface DataEventListener extends EventListener {

}
