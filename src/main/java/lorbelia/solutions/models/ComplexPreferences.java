/*
 * Stores objects as Gson JSON strings under keys in one SharedPreferences file per instance. A
 * single editor, created at construction, stages puts and clears until commit writes them.
 */
package lorbelia.solutions.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps whole objects as Gson text in a named SharedPreferences file. Changes are written by
 * commit().
 */
public class ComplexPreferences {

    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private ComplexPreferences(Context context, String namePreferences, int mode) {
        preferences = context.getSharedPreferences(namePreferences, mode);
        // The one editor is kept, so staged puts pile up until commit.
        editor = preferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context, String namePreferences, int mode) {
        return new ComplexPreferences(context, namePreferences, mode);
    }

    public void putObject(String key, Object object) {
        editor.putString(key, GSON.toJson(object));
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public <T> T getObject(String key, Class<T> type) {
        // Reads the saved file, so a put that has not been committed is not returned yet.
        String json = preferences.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public void commit() {
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public void clearObject() {
        // Only stages the clear; the stored data remains until commit.
        editor.clear();
    }
}
