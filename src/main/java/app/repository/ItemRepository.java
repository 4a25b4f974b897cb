package app.repository;

import android.content.Context;

import androidx.lifecycle.q_2;

import app.functional.Unit;

import h4.l_2;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import k3.t_2;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.logic.pojo.ResponseList;

import u1.n_2;
import u1.o_2;
import u1.p_2;

import v1.e_2;
import v1.g_2;
import v1.j_2;

/**
 * Fetches items over HTTP and publishes results through the shared itemsLiveData; likeList marks
 * the items the user liked.
 */
public final class ItemRepository {
    public final Context context;
    public final List<Integer> likeList;

    public String url;

    public String params;

    public static final CompanionHolder Companion = new CompanionHolder(null);

    /**
     * Static, so every repository instance publishes to the same observers.
     */
    public static final q_2<ItemsResult> itemsLiveData = new q_2<>();


    public static final class CompanionHolder {
        public CompanionHolder(i4.c_2 marker) {
        }
    }

    public final class ItemsResult {
        public final List<Item> items;

        public final boolean isError;

        public ItemsResult(final List<Item> items, final boolean isError) {
            this.items = items;
            this.isError = isError;
        }

        /**
         * Returns null on error and for a null or empty list, so callers check only one thing.
         */
        public final List<Item> getItemsOrNull() {
            final boolean b = !this.isError;
            boolean b2 = false;
            if (b) {
                final List<Item> items = this.items;
                if (items != null && !items.isEmpty()) {
                    b2 = true;
                }
                if (b2) {
                    return this.items;
                }
            }
            return null;
        }
    }

    /**
     * Requests responses from the server and passes them to the callback.
     * @param url request url
     * @param listener success callback
     */
    public final void fetchItems(final String url, final l_2<? super ResponseList, Unit> listener) {
        final Context context = this.context;
        // Each call builds a fresh queue with its own network stack and disk cache; nothing is
        // shared between fetches.
        final v1.b_2 network = new v1.b_2(new g_2());
        final Context applicationContext = context.getApplicationContext();
        final j_2 cacheDirSupplier = new j_2(applicationContext);
        final p_2 requestQueue = new p_2(new v1.d_2(cacheDirSupplier), network);
        // stop running dispatchers before starting new ones
        final u1.d_2 cacheDispatcher = requestQueue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.e = true;
            cacheDispatcher.interrupt();
        }
        for (u1.j_2 dispatcher : requestQueue.h) {
            if (dispatcher != null) {
                dispatcher.e = true;
                dispatcher.interrupt();
            }
        }
        (requestQueue.i = new u1.d_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g)).start();
        for (int i = 0; i < requestQueue.h.length; i++) {
            final u1.j_2 dispatcher = new u1.j_2(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
            requestQueue.h[i] = dispatcher;
            dispatcher.start();
        }
        // The same listener drives both the success path and the error delivery.
        final o_2 itemsRequest = new ItemsRequest(url, new f1.d_2(listener), new ResponseDelivery(this, listener));
        itemsRequest.h = requestQueue;
        synchronized (requestQueue.b) {
            requestQueue.b.add(itemsRequest);
        }
        itemsRequest.g = requestQueue.a.incrementAndGet();
        itemsRequest.a("add-to-queue");
        requestQueue.a(itemsRequest, 0);
        // The request reaches a dispatcher queue only after every field above is set, so
        // dispatcher threads see a complete request.
        if (!itemsRequest.i) {
            requestQueue.d.add(itemsRequest);
        } else {
            requestQueue.c.add(itemsRequest);
        }
    }

    public ItemRepository(final Context context, final List<Integer> likeList) {
        this.context = context;
        this.likeList = likeList;
    }

    public final class ItemsRequest extends o_2 {
        public final u1.q_2.b_2<ResponseList> listener;

        @Override
        public void b(final Object o) {
            // The casts assume the listener is an f1.d_2 wrapping an l_2, which is how fetchItems
            // builds it.
            final ResponseList r = (ResponseList) o;
            final l_2 callback = (l_2) ((f1.d_2) this.listener).c;
            callback.o(r);
        }

        @Override
        public u1.q_2<ResponseList> j(final u1.l_2 networkResponse) {
            u1.q_2 response;
            try {
                // keeps the UnsupportedEncodingException handler reachable for the compiler
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                final byte[] data = networkResponse.a;
                // A missing body is decoded as an empty string instead of failing.
                byte[] anArray = data == null ? new byte[0] : data;

                final Charset forName = Charset.forName(e_2.c(networkResponse.b));
                final String s = new String(anArray, forName);
                // The body must be ResponseList JSON. A t_2 thrown here becomes an error response,
                // not an exception.
                final Object o = new k3.h_2().b(s, ResponseList.class);
                final u1.b_2.a_2 entry = e_2.b(networkResponse);
                response = new u1.q_2<>(o, entry);
            }
            catch (final UnsupportedEncodingException t) {
                final n_2 parseError = new n_2(t);
                response = new u1.q_2<>(parseError);
            }
            catch (final t_2 t2) {
                final n_2 parseError = new n_2(t2);
                response = new u1.q_2<>(parseError);
            }
            return response;
        }

        public ItemsRequest(String url, u1.q_2.b_2<ResponseList> listener, u1.q_2.a_2 errorListener) {
            super(0, url, errorListener);
            this.listener = listener;
        }
    }
}
