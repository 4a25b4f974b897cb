package app.functional;

import c3.c0_2;

import h4.a_2;

import java.io.Serializable;

public final class SafeLazy<T> implements Lazy<T>, Serializable {
    public a_2<? extends T> initializer;
    /**
     * Volatile so the unlocked first read sees a fully published value.
     */
    public volatile Object value;
    public final Object lock;


    public SafeLazy(final a_2 initializer, final Object lock, final int flags) {

        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    @Override
    public String toString() {
        return ((this.value != UninitializedValue.INSTANCE) ? true : false) ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        T value;
        if ((value = (T) this.value) != UninitializedValue.INSTANCE) {
            return value;
        }

        // Checked again under the lock so the initializer runs at most once.
        synchronized (this.lock) {
            // intrinsic lock
            value = (T) this.value;
            if (value == UninitializedValue.INSTANCE) {
                a_2<? extends T> function0 = this.initializer;
                c0_2.d(function0);
                value = function0.e();
                this.value = value;
                // Dropping the initializer releases whatever it captured once the value is stored.
                this.initializer = null;
            }
        }

        return value;
    }
}
