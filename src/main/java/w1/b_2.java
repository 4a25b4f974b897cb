// AIDL stub base: the local Binder side of a service interface.
package w1;

import android.os.Binder;

public abstract class b_2 extends Binder {
}
