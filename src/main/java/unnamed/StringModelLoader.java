package unnamed;

import java.io.InputStream;

/** A {@link ModelLoader} from models of type T to {@link InputStream}s. */
public interface StringModelLoader<T> extends ModelLoader<T, InputStream> {
}
