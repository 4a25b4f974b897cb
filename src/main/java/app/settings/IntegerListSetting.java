/*
 * TypeToken that captures the generic List-of-Integer type for Gson.
 */
package app.settings;

import java.util.List;

public final class IntegerListSetting extends com.google.gson.reflect.TypeToken<List<? extends Integer>> {

}
