/*
 * Stand-in for the embedded app log's pack of events (that SDK is not in this copy).
 */
package unnamed;

public class EventPack {
    public final byte[] data;
    public int status;

    public EventPack(byte[] data) {
        this.data = data;
    }
}
