package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Single point of access for Directory implementations:
 * keeps one instance per directory type.
 */

public final class DirectoryRegistry
{
    private HashMap instanceCache = new HashMap();
    private final ArrayList instances = new ArrayList();
    
    /**
     * Iterates over the directory instances created so far.
     */
    
    public final Iterator iterator()
    {
        return instances.iterator();
    }
    
    /**
     * Creates a new instance of the specified Directory
     * type if necessary, or returns a reference to the
     * currently open instance of that type.
     */
    
    public final MetadataDirectory getDirectory(Class directoryClass)
            throws AppException
    {
        // Rejects any class not assignable to MetadataDirectory before the cache is consulted.
        if (MetadataDirectory.class.isAssignableFrom(directoryClass) == false)
            throw new AppException("Class type passed to getDirectory must be " +
                    "an implementation of com.vellator.dpt.mtd.Directory");

        // One instance per class: later calls with the same class return the cached object rather
        // than a new one.
        if (instanceCache.containsKey(directoryClass) == true)
            return (MetadataDirectory) instanceCache.get(directoryClass);
        else {
            Object dirInstance = null;
            try {
                // Needs an accessible no-argument constructor; on failure nothing is cached, so a
                // later call tries again.
                dirInstance = directoryClass.newInstance();
            }
            catch (Exception e) {
                throw new AppException("Cannot instantiate provided Directory " +
                        "type", e);
            }
            // Cache and list are filled together, so iterator() yields each instance once, in
            // creation order.
            instanceCache.put(directoryClass, dirInstance);
            instances.add(dirInstance);
            return (MetadataDirectory) dirInstance;
        }
    }
}
