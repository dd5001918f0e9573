package unnamed;

/** An image produced by a decoder. */
public class DecodedImage {
}
