/*
 * Declares no members; implementing it only makes a class Serializable.
 */
package unnamed;

import java.io.Serializable;

public interface Storable
   extends Serializable
{
}
