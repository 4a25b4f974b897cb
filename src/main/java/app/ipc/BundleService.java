package app.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import w1.a_2;
import w1.b_2;
import w1.c_2;

public interface BundleService extends IInterface {
    Bundle sendBundle(Bundle in) throws RemoteException;


    abstract class BundleServiceStub extends b_2 implements BundleService {
        public static final int TRANSACTION_send = 0;
        public static final String DESCRIPTOR = "app.ipc.BundleService";

        public static class BundleServiceProxy extends a_2 implements BundleService {

            public BundleServiceProxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public Bundle sendBundle(Bundle in) throws RemoteException {
                Parcel data = l();
                int codecState = c_2.a;
                // Presence flag for the argument; in must be non-null, or writeToParcel throws
                // NullPointerException.
                data.writeInt(1);
                in.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    // Synchronous call with transaction code 1; readException rethrows an
                    // exception sent back by the remote side.
                    b.transact(1, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException e) {
                    // On failure the reply is recycled here; on success it is read below and
                    // recycled afterwards.
                    reply.recycle();
                    throw e;
                } catch (RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                // The reply carries a 0/1 presence flag before the bundle.
                Bundle out = reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply);
                reply.recycle();
                return out;
            }
        }
    }
}
