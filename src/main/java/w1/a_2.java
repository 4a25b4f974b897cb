// AIDL proxy base: holds the remote binder and starts each call's data parcel with the interface token.
package w1;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class a_2 implements IInterface {
    protected final IBinder b;
    private final String descriptor;

    public a_2(IBinder remote, String descriptor) {
        this.b = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return b;
    }

    protected final Parcel l() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
