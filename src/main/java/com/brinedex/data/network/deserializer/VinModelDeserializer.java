/*
 * Gson deserializer that builds a VinModel from a JSON object by reading ten named fields as
 * strings through getStringValue, in the order the VinModel constructor takes them. A null element
 * yields null; any other element must be a JSON object. Absent, null and boolean values become "",
 * as do numbers under any key other than "standtage", so every string passed to VinModel is
 * non-null.
 */
package com.brinedex.data.network.deserializer;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brinedex.data.models.vin.VinModel;

import java.lang.reflect.Type;

public final class VinModelDeserializer implements JsonDeserializer<VinModel> {

    // Reads a field as a string; null fields and primitives of other kinds give "".
    // Primitives matching z() are only read for "standtage".
    private final String getStringValue(JsonObject jsonObject, String key)
    {
        String stringValue = "";

        // A missing key gives "". A present key must hold a JSON null or primitive value. getAsJsonPrimitive throws
        // on objects and arrays.
        if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {

            // Numbers are kept only for "standtage". For example, {"standtage": 12} gives "12",
            // {"bildanzahl": 12} gives "" and {"bildanzahl": "12"} gives "12".
            if (jsonObject.get(key).getAsJsonPrimitive()
                    .isNumber())

                stringValue = key.equals("standtage") ?
                        jsonObject.get(key).getAsString() : stringValue;
            else if( jsonObject.get(key).getAsJsonPrimitive()
                        .isString())

                stringValue = jsonObject.get(key).getAsString();
        }

        return stringValue;
    }

    @Override
    public VinModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if ( json != null) {
            // getAsJsonObject throws IllegalStateException when the element is an array, a
            // primitive or a JsonNull, so only objects reach the field reads.
            JsonObject jsonObject = json.getAsJsonObject();
            Intrinsics.checkNotNull(jsonObject);

            String vin = getStringValue(jsonObject, "vin");
            String firma = getStringValue(jsonObject, "firma");
            String filiale = getStringValue(jsonObject, "filiale");
            String account = getStringValue(jsonObject, "account");
            String bildanzahl = getStringValue(jsonObject, "bildanzahl");
            String nwgw = getStringValue(jsonObject, "nwgw");
            String marke = getStringValue(jsonObject, "marke");
            String qualisiegel = getStringValue(jsonObject, "qualisiegel");
            String standtage = getStringValue(jsonObject, "standtage");
            String netzpreis = getStringValue(jsonObject, "netzpreis");

            return new VinModel(vin, firma, filiale, account, bildanzahl, nwgw,
                    marke, qualisiegel, standtage, netzpreis);
        } else {
            return null;
        }
    }
}
