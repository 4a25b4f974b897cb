/*
 * First stage of the two-request load: it turns a list response into the URL of a second request.
 * The first element's rendered content is parsed as an ItemListWrapper, and its ids are
 * comma-joined between the repository's url and params. The resulting URL is fetched with
 * RenderCallback. A null or empty response publishes an error result instead.
 */
package app.repository;

import app.functional.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import com.google.gson.Gson;


import net.calnolix.bestapp.logic.pojo.BaseResponse;
import net.calnolix.bestapp.logic.pojo.ItemListWrapper;
import net.calnolix.bestapp.logic.pojo.ResponseList;

public final class ListCallback extends Lambda implements Function1 {
    public final ItemRepository repository;

    private void notify(final ResponseList list) {
        boolean isEmpty = true;
        if (list != null) {
            if (!list.isEmpty()) {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            ItemRepository.itemsLiveData.setValue(repository.new ItemsResult(null, true));
        } else {
            // Only the first element is read, and its rendered content must itself be
            // ItemListWrapper JSON.
            final ItemListWrapper itemListWrapper = new Gson().fromJson(((BaseResponse) list.get(0)).getContent().parseRendered(), ItemListWrapper.class);
            final String joinedIds = android.text.TextUtils.join(",", itemListWrapper.getList());
            final ItemRepository repository = this.repository;
            final String url = repository.url;
            // url and params must be set before the response arrives; otherwise
            // Intrinsics.throwUninitializedPropertyAccessException throws before the throw null.
            if (url == null) {
                Intrinsics.throwUninitializedPropertyAccessException("url");
                throw null;
            }
            final String params = repository.params;
            if (params == null) {
                Intrinsics.throwUninitializedPropertyAccessException("params");
                throw null;
            }
            // For example, url "U", ids [3, 7] and params "P" give "U3,7P".
            repository.fetchItems(url + joinedIds + params, new RenderCallback(this.repository));
        }
    }

    @Override
    public Object invoke(final Object o) {
        this.notify((ResponseList) o);
        // Unit.INSTANCE satisfies the Function1 return contract; both callers discard it.
        return Unit.INSTANCE;
    }

    public ListCallback(final ItemRepository repository) {
        super(1);
        this.repository = repository;
    }
}
