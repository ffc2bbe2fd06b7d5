/*
 * Receives named operations with arguments through invoke, and failures through handleError.
 */
package unnamed;

public interface CommandListener {
    void invoke(String name, Object[] args) throws Exception;
    void handleError(Exception e);
}
