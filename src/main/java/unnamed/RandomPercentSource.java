package unnamed;

import java.util.Random;

/**
 * Random steps of the coin ring, 5 to 20 percent each; reset starts the same sequence again.
 */
public class RandomPercentSource {
    private final long seed = System.nanoTime();
    private final Random random = new Random(seed);

    public int nextPercent() {
        // nextInt(16) gives 0 to 15, so steps run from 5 to 20 inclusive.
        return 5 + random.nextInt(16);
    }

    public void reset() {
        // Reseeding with the stored seed replays the same steps from the start.
        random.setSeed(seed);
    }
}
