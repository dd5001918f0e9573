package unnamed;

/**
 * Playback options of a {@link PlayerController}; VideoPlayer takes none.
 */
public class PlayerConfig {
}
