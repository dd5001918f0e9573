/*
 * A checked exception with no members, signalling that the network can't be reached.
 */
package unnamed;

public class NetworkUnavailableException extends Exception {
}
