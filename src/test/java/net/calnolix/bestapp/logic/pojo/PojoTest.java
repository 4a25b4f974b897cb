/*
 * Robolectric unit tests for the pojo classes. They check that ResponseList and Stats match
 * Object-typed lookups only against their own element type, that TextWrapper.parseRendered turns
 * rendered HTML into plain text, and that Gson fills Item and ItemListWrapper from their
 * serialized JSON names.
 */
package net.calnolix.bestapp.logic.pojo;

import static org.junit.Assert.*;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PojoTest {
    /** Fills list with x, y, x, null; its Object-typed lookups search only for its element type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void checkTypedLookups(List list, Object x, Object equalX, Object y, Object wrongType) {
        // x sits at indexes 0 and 2, so indexOf and lastIndexOf must differ. The null at the end
        // is really stored, yet the loop below expects null lookups to miss.
        list.addAll(Arrays.asList(x, y, x, null));
        assertTrue(list.contains(equalX));
        assertEquals(0, list.indexOf(equalX));
        assertEquals(2, list.lastIndexOf(equalX));
        for (Object other : Arrays.asList(wrongType, null)) {
            assertFalse(list.contains(other));
            assertEquals(-1, list.indexOf(other));
            assertEquals(-1, list.lastIndexOf(other));
            assertFalse(list.remove(other));
        }
        // Size is still 4, so none of the failed removes took anything out.
        assertEquals(4, list.size());
        // remove(Object) drops only the first equal element, which leaves y, x, null.
        assertTrue(list.remove(equalX));
        assertEquals(Arrays.asList(y, x, null), list);
        // On a raw List, remove(0) picks the remove(int) overload and removes by index.
        assertSame(y, list.remove(0));
    }

    @Test
    public void typedListsLookUpOnlyTheirElementType() {
        ResponseList responses = new ResponseList();
        BaseResponse a = new BaseResponse(null);
        checkTypedLookups(responses, a, a, new BaseResponse(null), "a");
        // After the helper the list is x, null, so removeAt(0) returns x and leaves one element.
        assertSame(a, responses.removeAt(0));
        assertEquals(1, responses.size());
        Stats stats = new Stats();
        Map<String, String> kv = Map.of("k", "v");
        // equalX is a HashMap copy that is equal to kv but is a different object, so the lookups
        // must go by equals.
        checkTypedLookups(stats, kv, new HashMap<>(kv), Map.of("x", "y"), "k");
        assertSame(kv, stats.removeAt(0));
        assertEquals(1, stats.size());
    }

    @Test
    public void parseRenderedGivesPlainText() {
        // The entity is decoded, the tags are dropped, and the closing paragraph becomes a
        // trailing newline.
        assertEquals("Tom & Jerry bold\n",
                new TextWrapper("<p>Tom &amp; Jerry <b>bold</b></p>").parseRendered());
    }

    @Test
    public void gsonReadsTheSerializedNames() {
        Gson gson = new Gson();
        Item item = gson.fromJson("{\"id\":7,\"title\":\"T\",\"imgs\":[\"i\"],"
                + "\"store\":[{\"store_item_img\":\"si\",\"store_item_title\":\"st\",\"store_item_price\":\"1.50\"}],"
                + "\"badges\":[{\"badge_img\":\"bi\",\"badge_name\":\"bn\",\"badge_description\":\"bd\","
                + "\"badge_stats\":[{\"a\":\"b\"}]}]}", Item.class);
        assertEquals(List.of(new Purchases("si", "st", "1.50")), item.getPurchases());
        assertEquals(List.of(new Achievements("bi", "bn", "bd", List.of(Map.of("a", "b")))),
                item.getAchievements());
        assertEquals(List.of(1, 2), gson.fromJson("{\"posts\":[1,2]}", ItemListWrapper.class).getList());
    }
}
