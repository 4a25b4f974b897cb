package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import k3.h_2;
import k3.n_2;
import k3.o_2;

import q3.c_2;

public final class SettingsStore {
    public static final SettingsStore NONE = null;
    public final Activity activity;
    public static boolean reviewed;
    public static List<Integer> likedIds = new ArrayList<>();

    public SettingsStore(Activity activity) {
        this.activity = activity;
    }

    /**
     * Writes the review flag and the liked ids into the activity's private preferences. apply()
     * schedules the disk write and reports no failure.
     */
    public static final void saveState(final Activity activity) {
        String json;
        final SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("REVIEW", reviewed);
        h_2 gson = new h_2();
        final List<Integer> ids = likedIds;
        // A null list still goes through the writer, so the USER key is always overwritten.
        if (ids == null) {
            final o_2 jsonNull = o_2.a;
            final StringWriter writer = new StringWriter();
            try {
                // keeps the IOException handler reachable for the compiler
                if (false) {
                    throw (IOException) null;
                }
                final c_2 jsonWriter = new c_2(writer);
                jsonWriter.i = false;
                gson.g(jsonNull, jsonWriter);
            }
            catch (IOException anException) {
                // An IOException from the writer is rethrown unchecked as n_2.
                throw new n_2(anException);
            }
            json = writer.toString();
        }
        else {
            // The list's runtime class, not a declared generic type, is passed to serialization.
            final Class type = ids.getClass();
            final StringWriter writer = new StringWriter();
            try {
                // keeps the IOException handler reachable for the compiler
                if (false) {
                    throw (IOException) null;
                }
                final c_2 jsonWriter = new c_2(writer);
                jsonWriter.i = false;
                gson.f(ids, type, jsonWriter);
            }
            catch (IOException anException) {
                throw new n_2(anException);
            }
            json = writer.toString();
        }
        editor.putString("USER", json);
        editor.apply();
    }
}
