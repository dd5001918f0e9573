package unnamed;

import android.os.ParcelFileDescriptor;

/** A {@link ModelLoader} from models of type T to {@link ParcelFileDescriptor}s. */
public interface FileDescriptorLoader<T> extends ModelLoader<T, ParcelFileDescriptor> {
}
