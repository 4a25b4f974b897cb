package app.repository;

import app.functional.Unit;

import c3.c0_2;

import h4.l_2;

import i4.e_2;

import k3.h_2;

import net.calnolix.bestapp.logic.pojo.BaseResponse;
import net.calnolix.bestapp.logic.pojo.ItemListWrapper;
import net.calnolix.bestapp.logic.pojo.ResponseList;

/**
 * First stage: reads an id list from the first entry and fetches those items, which RenderCallback
 * then handles.
 */
public final class ListCallback extends e_2 implements l_2 {
    public final ItemRepository repository;

    private void notify(final ResponseList list) {
        boolean b;
        boolean b2 = b = true;
        if (list != null) {
            b = b2;
            if (!list.isEmpty()) {
                b = false;
            }
        }
        if (b) {
            ItemRepository.itemsLiveData.j(repository.new ItemsResult(null, true));
        } else {
            // Only the first entry is used; any later entries are ignored.
            final ItemListWrapper itemListWrapper = new h_2().b(((BaseResponse) list.get(0)).getContent().parseRendered(), ItemListWrapper.class);
            // The list is combined with "," as separator and placed between url and params to
            // build the second request.
            final String prepare = y3.h_2.y(itemListWrapper.getList(), ",", null, null, 0, null, null, 62);
            final ItemRepository repository = this.repository;
            final String url = repository.url;
            // url and params must be set before the response arrives; otherwise c0_2.k runs and
            // the following throw null fails.
            if (url == null) {
                c0_2.k("url");
                throw null;
            }
            final String params = repository.params;
            if (params == null) {
                c0_2.k("params");
                throw null;
            }
            repository.fetchItems(g4.a_2.f(url, prepare, params), new RenderCallback(this.repository));
        }
    }

    @Override
    public Object o(final Object o) {
        this.notify((ResponseList) o);
        return Unit.INSTANCE;
    }

    public ListCallback(final ItemRepository repository) {
        super(1);
        this.repository = repository;
    }
}
