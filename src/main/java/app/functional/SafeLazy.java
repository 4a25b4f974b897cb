/*
 * Computes a value once, on first use, and caches it, guarding the computation with double-checked
 * locking on the instance itself. getValue reads the volatile field without locking. Only while
 * that field still holds the UninitializedValue marker does it lock, check again, run the
 * initializer and store the result.
 */
package app.functional;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class SafeLazy<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public volatile Object value;
    public final Object lock;


    public SafeLazy(final Function0 initializer, final Object lock, final int flags) {

        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    @Override
    public boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        T value;
        if ((value = (T) this.value) != UninitializedValue.INSTANCE) {
            return value;
        }

        synchronized (this.lock) {
            // intrinsic lock
            value = (T) this.value;
            if (value == UninitializedValue.INSTANCE) {
                Function0<? extends T> initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                value = initializer.invoke();
                this.value = value;
                // Dropping the initializer after a successful run releases whatever it captured.
                // If invoke throws, neither field changes, so the next call tries again.
                this.initializer = null;
            }
        }

        return value;
    }
}
