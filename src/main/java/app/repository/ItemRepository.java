/*
 * Loads item lists over HTTP with Volley, decodes each response body as ResponseList JSON, and
 * publishes ItemsResult values through one static LiveData shared by every repository. Each
 * fetchItems call builds a new request queue backed by a disk cache. A successful parse reaches
 * the listener, and a failed request reaches it as null through ResponseDelivery. ListCallback
 * reads url and params to build a second request, so both must be set before a non-empty first
 * response arrives. RenderCallback uses likeList to mark liked items.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.functional.Unit;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.logic.pojo.ResponseList;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;

public final class ItemRepository {
    public final Context context;
    /**
     * Ids checked against each rendered item's position-based id to set its liked flag.
     */
    public final List<Integer> likeList;

    /**
     * Prefix and suffix placed around the comma-joined ids of the second request; ListCallback
     * throws if either is still null.
     */
    public String url;

    public String params;

    public static final Companion Companion = new Companion(null);

    /**
     * Static, so every repository instance and every observer share the latest result.
     */
    public static final MutableLiveData<ItemsResult> itemsLiveData = new MutableLiveData<>();


    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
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
         * Returns the list only for a successful, non-empty result; for example,
         * ItemsResult(emptyList, false) or any error result yields null.
         */
        public final List<Item> getItemsOrNull() {
            final boolean succeeded = !this.isError;
            boolean hasItems = false;
            if (succeeded) {
                final List<Item> items = this.items;
                if (items != null && !items.isEmpty()) {
                    hasItems = true;
                }
                if (hasItems) {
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
    public final void fetchItems(final String url, final Function1<? super ResponseList, Unit> listener) {
        final Context context = this.context;
        // BasicNetwork turns the HttpURLConnection responses from HurlStack into NetworkResponse
        // objects.
        final BasicNetwork network = new BasicNetwork(new HurlStack());
        final Context applicationContext = context.getApplicationContext();
        // The cache directory is resolved lazily, when DiskBasedCache initializes on the cache
        // thread after the queue starts.
        final DiskBasedCache.FileSupplier cacheDirSupplier = () -> new File(applicationContext.getCacheDir(), "volley");
        final RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDirSupplier), network);
        // stop running dispatchers before starting new ones
        requestQueue.start();
        // The queue serves this one request, so its dispatcher threads stop once it has finished.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        // The method reference adapts the Function1 to Volley's Listener and discards its Unit
        // result. With this queue constructor, Volley delivers both callbacks on the main thread,
        // which LiveData.setValue requires.
        final Request<ResponseList> itemsRequest = new ItemsRequest(url, listener::invoke, new ResponseDelivery(this, listener));
        requestQueue.add(itemsRequest);
    }

    public ItemRepository(final Context context, final List<Integer> likeList) {
        this.context = context;
        this.likeList = likeList;
    }

    public final class ItemsRequest extends Request<ResponseList> {
        public final Response.Listener<ResponseList> listener;

        @Override
        public void deliverResponse(final ResponseList response) {
            // The listener invokes the callback that fetchItems was given.
            this.listener.onResponse(response);
        }

        @Override
        public Response<ResponseList> parseNetworkResponse(final NetworkResponse networkResponse) {
            Response<ResponseList> response;
            try {
                // keeps the UnsupportedEncodingException handler reachable for the compiler
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                // A response without a body becomes an empty string, which Gson parses to null, so
                // the callback sees a null list and publishes an error.
                final byte[] data = networkResponse.data;
                byte[] body = data == null ? new byte[0] : data;

                // parseCharset reads the charset from Content-Type and falls back to ISO-8859-1
                // when none is given.
                final Charset charset = Charset.forName(HttpHeaderParser.parseCharset(networkResponse.headers));
                final String json = new String(body, charset);
                // The body must be ResponseList JSON. A JsonSyntaxException thrown here becomes an error response,
                // not an exception.
                final ResponseList responseList = new Gson().fromJson(json, ResponseList.class);
                // The cache entry derived from the response headers lets the disk cache store this
                // response and reuse it later.
                final Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(networkResponse);
                response = Response.success(responseList, entry);
            }
            catch (final UnsupportedEncodingException e) {
                final ParseError parseError = new ParseError(e);
                response = Response.error(parseError);
            }
            catch (final JsonSyntaxException e) {
                final ParseError parseError = new ParseError(e);
                response = Response.error(parseError);
            }
            return response;
        }

        public ItemsRequest(String url, Response.Listener<ResponseList> listener, Response.ErrorListener errorListener) {
            super(Request.Method.GET, url, errorListener);
            this.listener = listener;
        }
    }
}
