// AIDL stub base: the local Binder side of a service interface.
package app.ipc;

import android.os.Binder;

/**
 * Abstract, with no members of its own; all behaviour comes from Binder.
 */
public abstract class BaseStub extends Binder {
}
