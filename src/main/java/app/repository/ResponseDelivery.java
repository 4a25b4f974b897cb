package app.repository;

import h4.l_2;

import u1.q_2;

/**
 * Error listener for an items request; holds the repository and its callback.
 */
public final class ResponseDelivery implements q_2.a_2 {
    public final ItemRepository owner;

    public final l_2 callback;

    public ResponseDelivery(final ItemRepository owner, final l_2 callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
