// AIDL proxy base: holds the remote binder and starts each call's data parcel with the interface token.
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Keeps the remote binder and the descriptor; subclasses issue their transactions on remote.
 */
public class BaseProxy implements IInterface {
    protected final IBinder remote;
    private final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * The caller owns the returned parcel and must recycle it after the transaction.
     */
    protected final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
