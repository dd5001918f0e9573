/*
 * Stand-in for the embedded app log's cloud reporter (that SDK is not in this copy).
 */
package unnamed;

public class Reporter {
    public final String name;

    public Reporter(String name) {
        this.name = name;
    }
}
