/*
 * Gives a subclass JSON persistence in an app-private file named after its own runtime class. A
 * shared Gson, set up once in a static block, writes DateTime values as strings and leaves out
 * fields whose names end in an underscore. load reads the file, has Gson build a fresh instance of
 * the same class, and copies that instance's fields onto this object, so existing references see
 * the loaded values. save serialises this object and overwrites the file. Both methods log their
 * own failures, so only a failed close reaches the caller.
 */
package com.quavirel.data;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.quavirel.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class Saveable {
    /**
     * Marked transient so Gson skips it when writing and copyFields never copies it over.
     */
    protected final transient Context mContext;
    private final transient String mFilename;
    private static transient GsonBuilder sGsonBuilder = new GsonBuilder();
    private static transient Gson sGson = null;

    static {
        sGsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeTypeSerializer());
        // The exclusion applies to serialisation only, so an underscore-named field that is
        // present in a file is still read back on load.
        sGson = sGsonBuilder.addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                if (f.getName().endsWith("_")) {
                    return true;
                }

                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }


    public Saveable(Context context) {
        mContext = context;
        // Uses the runtime class name, so each subclass gets its own file; for example, a class
        // named a.b.Config is stored in a.b.Config.json.
        mFilename = this.getClass().getName() + ".json";
    }

    public void load() throws IOException {
        StringBuffer sb = new StringBuffer();
        FileInputStream inputStream;
        BufferedReader reader = null;

        try {
            // A missing file is not an error: the object simply keeps its current values.
            if (!mContext.getFileStreamPath(mFilename).exists()) {
                return;
            }

            // read from the file from the internal storage
            inputStream = mContext.openFileInput(mFilename);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            // Lines are joined without separators, which is harmless for JSON because newlines
            // outside strings are only whitespace.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            // Any parse or copy failure is caught below and logged, and fields copied before the
            // failure stay in place.
            Saveable newConfig = sGson.fromJson(sb.toString(), this.getClass());
            copyFields(newConfig);

        }  catch (Exception ex) {
            Logger.error(String.format("%s load", mFilename), ex);
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    // copy fields from a new instance of same class to the current one, skipping any transient ones
    private void copyFields(Object from) throws IllegalAccessException, NoSuchFieldException {
        Class src = from.getClass();
        // Only fields declared on that one class are copied; fields inherited from further up keep
        // their current values.
        if (src.getName().endsWith("_")) {
            // class names ending in '_' are subclasses, so use the superclass's fields
            src = from.getClass().getSuperclass();
        }
        Field[] fields = src.getDeclaredFields();

        for (Field field : fields) {

            if (Modifier.isTransient(field.getModifiers())) {
                continue;
            }

            field.setAccessible(true);
            Object val = field.get(from);

            try {
                // A field that cannot be set is logged and skipped, so the remaining fields still
                // load.
                field.set(this, val);
            } catch (Exception ex) {
                Logger.warning("unable to set field on Saveable load", ex);
            }
        }
    }

    public void save() throws IOException {
        Writer writer = null;

        try {
            // MODE_PRIVATE replaces any existing file instead of appending to it.
            FileOutputStream outputStream = mContext.openFileOutput(mFilename, Context.MODE_PRIVATE);
            writer = new OutputStreamWriter(outputStream);
            writer.write(sGson.toJson(this));
        }  catch (Exception ex) {
            Logger.error(String.format("%s save", mFilename), ex);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    private static class DateTimeTypeSerializer implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
        @Override
        public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
            // DateTime.toString gives ISO-8601 text with an offset, which the DateTime(String)
            // constructor in deserialize parses back.
            return new JsonPrimitive(src.toString());
        }

        @Override
        public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return new DateTime(json.getAsString());
        }
    }
}
