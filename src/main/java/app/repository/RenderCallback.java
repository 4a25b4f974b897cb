/*
 * Second stage of the load: it decodes each element of a list response into an Item and publishes
 * the whole list as a successful result. Paragraph tags are stripped from each element's rendered
 * content before Gson parses it. Each item's id is then replaced by its position, and items whose
 * id is in the repository's likeList are flagged as liked. A null or empty response publishes an
 * error result.
 */
package app.repository;

import app.functional.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.regex.Pattern;

import com.google.gson.Gson;

import net.calnolix.bestapp.logic.pojo.BaseResponse;
import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.logic.pojo.ResponseList;

public final class RenderCallback extends Lambda implements Function1 {
    public final ItemRepository repository;

    @Override
    public Object invoke(final Object o) {
        notify((ResponseList) o);
        return Unit.INSTANCE;
    }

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
            final ItemRepository repository = this.repository;
            final ArrayList<Item> items = new ArrayList<>();
            // strips paragraph tags from the rendered content
            final Pattern pattern = Pattern.compile("\\<p>|\\</p>");
            // Position counter, checked for int overflow before use; overflow can only happen past
            // Integer.MAX_VALUE elements.
            int index = 0;
            for (Object element : list) {
                final int next = index + 1;
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                final String rendered = ((BaseResponse) element).getContent().getRendered();
                final String json = pattern.matcher(rendered).replaceAll("");
                final Item item = new Gson().fromJson(json, Item.class);
                // The id is the element's position, so three elements get ids 0, 1 and 2, and a
                // likeList of [1] marks only the second item.
                item.setId(index);
                if (repository.likeList.contains(item.getId())) {
                    item.setUserLike(true);
                }
                items.add(item);
                index = next;
            }
            ItemRepository.itemsLiveData.setValue(repository.new ItemsResult(items, false));
        }
    }

    public RenderCallback(final ItemRepository repository) {
        super(1);
        this.repository = repository;
    }
}
