/*
 * Exercises the proxy side of BundleService against a local Binder playing the remote end. The
 * fields record what the fake onTransact received and hold the reply or exception it writes back.
 * The test changes those fields between calls, so the order matters: a bundle reply, then a null
 * reply, then an exception.
 */
package app.ipc;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleServiceTest {
    int code;
    String received;
    Bundle reply;
    RuntimeException failure;

    @Test
    public void sendBundleTransactsAndReadsTheReplyOrItsException() throws Exception {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int c, Parcel data, Parcel out, int flags) {
                code = c;
                data.enforceInterface(BundleService.BundleServiceStub.DESCRIPTOR);
                // The proxy writes an int flag before the bundle: 0 stands for null, and any other
                // value means a bundle follows.
                received = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data).getString("q");
                if (failure != null) {
                    // writeException makes the proxy rethrow the exception on the calling side
                    // when it reads the reply, as the last assertion checks.
                    out.writeException(failure);
                    return true;
                }
                out.writeNoException();
                // Uses the same flag format for the reply: 0 stands for a null reply, which the
                // proxy returns as null.
                out.writeInt(reply == null ? 0 : 1);
                if (reply != null) {
                    reply.writeToParcel(out, 0);
                }
                return true;
            }
        };
        BundleService proxy = new BundleService.BundleServiceStub.BundleServiceProxy(remote);
        Bundle in = new Bundle();
        in.putString("q", "hi");
        reply = new Bundle();
        reply.putString("a", "yo");
        assertEquals("yo", proxy.sendBundle(in).getString("a"));
        // The proxy sends sendBundle as transaction code 1.
        assertEquals(1, code);
        assertEquals("hi", received);
        reply = null;
        assertNull(proxy.sendBundle(in));
        failure = new IllegalStateException("boom");
        assertEquals("boom", assertThrows(IllegalStateException.class, () -> proxy.sendBundle(in)).getMessage());
    }
}
