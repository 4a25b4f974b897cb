package app.repository;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function1;

/**
 * Error listener for an items request; holds the repository and its callback.
 */
public final class ResponseDelivery implements Response.ErrorListener {
    public final ItemRepository owner;

    public final Function1 callback;

    public ResponseDelivery(final ItemRepository owner, final Function1 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * A failed request reaches the callback as a null list, which it publishes as an error result.
     */
    @Override
    public void onErrorResponse(final VolleyError error) {
        callback.invoke(null);
    }
}
