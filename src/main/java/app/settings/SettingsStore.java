/*
 * Persists two process-wide settings, the reviewed flag and the liked-id list, into the
 * preferences of a given activity. saveSettings writes the flag under "REVIEW" and the list as
 * JSON under "USER", then applies the edit. The static fields are shared by all callers, so
 * whatever they hold at call time is what gets stored.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import com.google.gson.stream.JsonWriter;

public final class SettingsStore {
    public static final SettingsStore INSTANCE = null;
    public final Activity activity;
    public static boolean reviewed;
    public static List<Integer> likedIds = new ArrayList<>();

    public SettingsStore(Activity activity) {
        this.activity = activity;
    }

    public static final void saveSettings(final Activity activity) {
        String json;
        // getPreferences with MODE_PRIVATE opens a file named after the activity's class, so these
        // settings belong to that activity class.
        final SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("REVIEW", reviewed);
        Gson gson = new Gson();
        final List<Integer> ids = likedIds;
        if (ids == null) {
            // A null list is written as the JSON literal null rather than being left out.
            final JsonNull jsonNull = JsonNull.INSTANCE;
            final StringWriter writer = new StringWriter();
            try {
                // keeps the IOException handler reachable for the compiler
                if (false) {
                    throw (IOException) null;
                }
                final JsonWriter jsonWriter = new JsonWriter(writer);
                jsonWriter.setSerializeNulls(false);
                gson.toJson(jsonNull, jsonWriter);
            }
            catch (IOException e) {
                // An IOException from the writer is rethrown unchecked as JsonIOException.
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        else {
            // The list's runtime class drives serialization, so reviewed true and ids [3, 7] store
            // REVIEW=true and USER="[3,7]".
            final Class type = ids.getClass();
            final StringWriter writer = new StringWriter();
            try {
                // keeps the IOException handler reachable for the compiler
                if (false) {
                    throw (IOException) null;
                }
                final JsonWriter jsonWriter = new JsonWriter(writer);
                jsonWriter.setSerializeNulls(false);
                gson.toJson(ids, type, jsonWriter);
            }
            catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        editor.putString("USER", json);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
