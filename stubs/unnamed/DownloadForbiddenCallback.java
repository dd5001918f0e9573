/*
 * Stand-in for the com.ss.android downloader's AIDL callback of a forbidden download (that SDK is
 * not in this copy): the binder shape DownloadForbiddenHandler passes on.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DownloadForbiddenCallback extends IInterface {
    abstract class Stub extends Binder implements DownloadForbiddenCallback {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadForbiddenCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static DownloadForbiddenCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof DownloadForbiddenCallback) {
                return (DownloadForbiddenCallback) local;
            }
            // Unlike AIDL-generated code, a remote binder gets no Proxy here.
            return () -> binder;
        }
    }
}
