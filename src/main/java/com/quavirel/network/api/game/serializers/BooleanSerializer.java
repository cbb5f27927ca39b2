/*
 * Lets Gson write booleans as 1 or 0 and read them back from either true/false words or numbers.
 */
package com.quavirel.network.api.game.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanSerializer implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src ? 1 : 0);
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Lower-casing first lets "TRUE" or "False" through. Anything else is read as an int where
        // only 1 counts as true, so 0 and 2 both give false, and text such as "yes" makes getAsInt
        // throw.
        String str = json.getAsString().toLowerCase();
        if (str.equals("true") || str.equals("false")) {
            return Boolean.parseBoolean(str);
        }
        else {
            int val = json.getAsInt();
            return val == 1;
        }
    }
}
