/*
 * Both Controllable methods throw NullPointerException, since throwing null raises one.
 */
package unnamed;

public class StubSource implements Controllable {
    public void start() {
        throw null;
    }

    public void stop() {
        throw null;
    }

    public interface Listener {
    }
}
