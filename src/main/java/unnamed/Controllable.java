package unnamed;

/** Something that can be started and stopped. */
public interface Controllable {
}
