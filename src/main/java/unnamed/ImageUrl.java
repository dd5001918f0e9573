package unnamed;

/** The address of an image on the network. */
public class ImageUrl {
    private final String url;

    public ImageUrl(String url) {
        // Kept as given, not parsed or checked.
        this.url = url;
    }
}
