/*
 * Holds one Gson instance set up to read CommandType and TransferMode values by constant name. The
 * constructor registers a deserializer for each of the two types; each delegates to a static
 * method that scans values() for an exact name match and yields null when none matches. Every
 * other type uses Gson's default handling, and getGson hands out that one instance.
 */
package app.model2;

import app.executor.CommandType;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class JsonParser {
    private final Gson gson;

    public JsonParser() {
        // Both adapters go onto one builder before create, so the resulting Gson uses them for
        // fields typed exactly CommandType or TransferMode.
        Gson gsonCreate = new GsonBuilder().registerTypeAdapter(CommandType.class, (JsonDeserializer) new JsonDeserializer() {
            @Override
            public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
                return JsonParser.deserializeCommandType(jsonElement, type, jsonDeserializationContext);
            }
        }).registerTypeAdapter(TransferMode.class, (JsonDeserializer) new JsonDeserializer() {
            @Override
            public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
                return JsonParser.deserializeTransferMode(jsonElement, type, jsonDeserializationContext);
            }
        }).create();
        Intrinsics.checkNotNullExpressionValue(gsonCreate, "GsonBuilder()\n          …  )\n            .create()");
        this.gson = gsonCreate;
    }

    // Returns the constant whose name equals the JSON string, or null if none matches.
    private static final CommandType deserializeCommandType(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) {
        CommandType commandType;
        CommandType[] commandTypeArr = CommandType.values();
        int length = commandTypeArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                commandType = null;
                break;
            }
            CommandType item = commandTypeArr[i];
            // equals on name() is exact and case-sensitive; a JSON number such as 1 is read as the
            // string "1", which no Java constant name can equal because identifiers cannot start
            // with a digit.
            if (Intrinsics.areEqual(item.name(), json.getAsString())) {
                commandType = item;
                break;
            }
            i++;
        }
        return commandType;
    }

    // Returns the constant whose name equals the JSON string, or null if none matches.
    private static final TransferMode deserializeTransferMode(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TransferMode transferMode;
        TransferMode[] transferModeArr = TransferMode.values();
        int length = transferModeArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                transferMode = null;
                break;
            }
            TransferMode item = transferModeArr[i];
            // Matches "DOWNLOAD", not the label "download" nor the code 0, which both yield null
            // here, whereas EnumConverter.fromTransferCode falls back to DOWNLOAD for unknown
            // codes.
            if (Intrinsics.areEqual(item.name(), json.getAsString())) {
                transferMode = item;
                break;
            }
            i++;
        }
        return transferMode;
    }

    /**
     * Returns the same Gson on every call.
     */
    public final Gson getGson() {
        return this.gson;
    }
}
