/*
 * An exception type with no message or cause of its own.
 */
package unnamed;

public class NetworkIoException extends Exception {
}
