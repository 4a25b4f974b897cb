/*
 * Binder interface that sends one Bundle to a remote process and gets one Bundle back. The proxy
 * writes the argument into a Parcel and makes the transaction. It then rethrows any exception that
 * the remote side reported and reads the reply Bundle.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BundleService extends IInterface {
    Bundle sendBundle(Bundle in) throws RemoteException;


    abstract class BundleServiceStub extends BaseStub implements BundleService {
        public static final int TRANSACTION_send = 0;
        public static final String DESCRIPTOR = "app.ipc.BundleService";

        public static class BundleServiceProxy extends BaseProxy implements BundleService {

            public BundleServiceProxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public Bundle sendBundle(Bundle in) throws RemoteException {
                Parcel data = obtainData();
                // A leading 1 marks a Bundle that is present. The reply uses the same convention,
                // where 0 means null.
                data.writeInt(1);
                in.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException e) {
                    // On failure the reply is recycled here, while the finally block recycles the
                    // request parcel on every path.
                    reply.recycle();
                    throw e;
                } catch (RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                Bundle out = reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply);
                reply.recycle();
                return out;
            }
        }
    }
}
