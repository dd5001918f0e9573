/*
 * Binder interface for asking a possibly remote process to handle a forbidden download, passing a
 * DownloadForbiddenCallback and getting back a boolean. Stub is the receiving side: it unmarshals
 * the callback binder, calls handleForbidden and writes the result; Proxy is the sending side that
 * marshals the call into a transaction. asInterface returns the local object when the binder lives
 * in this process and a Proxy otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DownloadForbiddenHandler extends IInterface {
    boolean handleForbidden(DownloadForbiddenCallback callback) throws RemoteException;

    public abstract static class Stub extends Binder implements DownloadForbiddenHandler {
        /**
         * Must match on both ends: Proxy writes it as the interface token and onTransact enforces
         * it, so a mismatch makes enforceInterface throw.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler";

        static final int TRANSACTION_handleForbidden = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DownloadForbiddenHandler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof DownloadForbiddenHandler) {
                return (DownloadForbiddenHandler) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_handleForbidden) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                boolean result = handleForbidden(DownloadForbiddenCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                // The boolean travels as an int, 1 for true and 0 for false; Proxy reads any
                // non-zero value as true.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
        }

        private static class Proxy implements DownloadForbiddenHandler {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean handleForbidden(DownloadForbiddenCallback handler) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    mRemote.transact(TRANSACTION_handleForbidden, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply before the result
                    // is read.
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool whether the transaction succeeded or threw.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
