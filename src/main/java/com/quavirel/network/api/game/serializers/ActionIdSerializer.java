/*
 * Converts ActionIdEnum to and from its numeric code for Gson, so the JSON carries 1 to 7 instead
 * of names.
 */
package com.quavirel.network.api.game.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.quavirel.network.api.game.responses.Action.ActionIdEnum;

import java.lang.reflect.Type;

public class ActionIdSerializer implements JsonSerializer<ActionIdEnum>, JsonDeserializer<ActionIdEnum> {
    @Override
    public JsonElement serialize(ActionIdEnum src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }

    @Override
    public ActionIdEnum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return ActionIdEnum.parse(json.getAsInt());
    }
}
