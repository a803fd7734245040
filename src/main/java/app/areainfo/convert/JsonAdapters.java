/*
 * Builds Gson instances that decode area info enums by their exact constant names. The constructor
 * creates one GsonBuilder per group of deserializers and exposes three of them through getters:
 * enumGson for DisplayState, statusGson for ListMode and mapGson for the carrier-keyed access map.
 * The map deserializer is registered under mapType, which the static initializer computes before
 * any constructor runs. Each name-based deserializer compares json.getAsString() with name()
 * exactly, so a difference in case or spelling falls through to that type's fallback, which is
 * null for DisplayState and UpdateMode.
 */
package app.areainfo.convert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import app.map.data.AverageAccessData;

import app.areainfo.convert2.UpdateMode;

import app.state.TransferNullableData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Gson instances with deserializers for the area info enums (matched by name), the per-carrier access data map and
 * download/upload values.
 */
public final class JsonAdapters {

    /**
     * Companion whose getType returns the same mapType, so callers can pass getMapGson().fromJson
     * the exact Type the map deserializer is registered under.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Generic type HashMap<Carrier, AverageAccessData>. Gson matches registered adapters by exact
     * Type, so deserializeCarrierMap runs only when fromJson is given this Type; it returns a
     * LinkedHashMap, which is assignable to HashMap.
     */
    private static final Type mapType;

    /**
     * Decodes DisplayState by name; an unknown name produces null.
     */
    private final Gson enumGson;

    /**
     * Decodes ListMode by name, with NORMAL as the fallback.
     */
    private final Gson statusGson;

    /**
     * Decodes the carrier-to-access-data map when asked for mapType.
     */
    private final Gson mapGson;

    public JsonAdapters() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        JsonDeserializer<EntityMapper.DisplayState> deserializer = (json, type, context) -> deserializeDisplayState(json, type, context);
        Gson enumGson = gsonBuilder.registerTypeAdapter(EntityMapper.DisplayState.class, deserializer).create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enumGson, "GsonBuilder()\n        .r\u2026      )\n        .create()");
        this.enumGson = enumGson;
        GsonBuilder updateModeBuilder = new GsonBuilder();
        JsonDeserializer<UpdateMode> deserializer2 = (json, type, context) -> deserializeUpdateMode(json, type, context);
        Gson updateModeGson = updateModeBuilder.registerTypeAdapter(UpdateMode.class, deserializer2).create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(updateModeGson, "GsonBuilder()\n        .r\u2026      )\n        .create()");
        GsonBuilder statusGsonBuilder = new GsonBuilder();
        JsonDeserializer<EntityMapper.ListMode> deserializer3 = (json, type, context) -> deserializeListMode(json, type, context);
        Gson statusGson = statusGsonBuilder.registerTypeAdapter(EntityMapper.ListMode.class, deserializer3).create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusGson, "GsonBuilder()\n        .r\u2026      )\n        .create()");
        this.statusGson = statusGson;
        GsonBuilder gsonBuilder2 = new GsonBuilder();
        JsonDeserializer<EntityMapper.Carrier> deserializer4 = (json, type, context) -> deserializeCarrier(json, type, context);
        Gson mapGson2 = gsonBuilder2.registerTypeAdapter(EntityMapper.Carrier.class, deserializer4)
                .registerTypeAdapter(EntityMapper.RatType.class,
                        (JsonDeserializer<EntityMapper.RatType>) (json, type, context) -> deserializeRatType(json, type, context))
                .registerTypeAdapter(EntityMapper.OsType.class,
                        (JsonDeserializer<EntityMapper.OsType>) (json, type, context) -> deserializeOsType(json, type, context))
                .create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mapGson2, "GsonBuilder()\n        .r\u2026      )\n        .create()");
        GsonBuilder mapBuilder = new GsonBuilder();
        JsonDeserializer<Map> deserializer5 = (json, type, context) -> deserializeCarrierMap(json, type, context);
        // Registering under mapType rather than Map.class means a request for a raw Map or
        // HashMap.class does not reach deserializeCarrierMap.
        Gson mapGson = mapBuilder.registerTypeAdapter(mapType, deserializer5).create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mapGson, "GsonBuilder()\n        .r\u2026      )\n        .create()");
        this.mapGson = mapGson;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(new GsonBuilder().registerTypeAdapter(TransferNullableData.class,
                (JsonDeserializer<TransferNullableData>) (json, type, context) -> deserializeTransfer(json, type, context)).create(),
                "GsonBuilder()\n        .r\u2026      )\n        .create()");
    }

    public static final Type getMapType() {
        return mapType;
    }

    /**
     * An unknown name yields null rather than a default constant, unlike the Carrier, OsType,
     * RatType and ListMode deserializers, each of which returns a fallback.
     */
    private static final EntityMapper.DisplayState deserializeDisplayState(JsonElement json, Type type, JsonDeserializationContext context) {
        for (EntityMapper.DisplayState value : EntityMapper.DisplayState.values()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(value.name(), json.getAsString())) {
                return value;
            }
        }
        return null;
    }

    /**
     * Keys go through Carrier.valueOf, so a key that is not an exact constant name throws
     * IllegalArgumentException instead of becoming OTHER. Each value is read by a new Gson built
     * without these deserializers. LinkedHashMap keeps the key order of the JSON object.
     */
    private static final Map deserializeCarrierMap(JsonElement json, Type type, JsonDeserializationContext context) {
        // The whole element must be a JSON object; getAsJsonObject throws IllegalStateException
        // otherwise.
        Set<Map.Entry<String, JsonElement>> entries = json.getAsJsonObject().entrySet();
        Map map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : entries) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            EntityMapper.Carrier carrier = EntityMapper.Carrier.valueOf(key);
            // Each value must also be a JSON object: {"OTHER": null} fails at getAsJsonObject
            // instead of storing a null entry.
            AverageAccessData data = new Gson().fromJson(value.getAsJsonObject(), AverageAccessData.class);
            map.put(carrier, data);
        }
        return map;
    }

    private static final EntityMapper.OsType deserializeOsType(JsonElement json, Type type, JsonDeserializationContext context) {
        for (EntityMapper.OsType value : EntityMapper.OsType.values()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(value.name(), json.getAsString())) {
                return value;
            }
        }
        // Falls back to OTHER, the same constant as EnumConverter.statusFromCode.
        return EntityMapper.OsType.OTHER;
    }

    private static final EntityMapper.Carrier deserializeCarrier(JsonElement json, Type type, JsonDeserializationContext context) {
        for (EntityMapper.Carrier value : EntityMapper.Carrier.values()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(value.name(), json.getAsString())) {
                return value;
            }
        }
        // Unknown carrier names become OTHER, unlike map keys in deserializeCarrierMap, which go
        // through valueOf.
        return EntityMapper.Carrier.OTHER;
    }

    private static final EntityMapper.RatType deserializeRatType(JsonElement json, Type type, JsonDeserializationContext context) {
        for (EntityMapper.RatType value : EntityMapper.RatType.values()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(value.name(), json.getAsString())) {
                return value;
            }
        }
        // Falls back to UNKNOWN.
        return EntityMapper.RatType.UNKNOWN;
    }

    /**
     * When json.isJsonObject() is false, both fields are null. Otherwise "download" and "upload" are each
     * read only when json.getAsJsonObject().has reports the key and its value is not JSON null, and are left null otherwise.
     */
    private static final TransferNullableData deserializeTransfer(JsonElement json, Type type, JsonDeserializationContext context) {
        TransferNullableData data;
        if (json.isJsonObject()) {
            // Example: {"download": 12.5} gives download 12.5 and upload null, and {"download":
            // null, "upload": 3} gives download null and upload 3.0.
            Double download = json.getAsJsonObject().has("download") && !json.getAsJsonObject().get("download").isJsonNull() ? Double.valueOf(json.getAsJsonObject().get("download").getAsDouble()) : null;
            Double upload = json.getAsJsonObject().has("upload") && !json.getAsJsonObject().get("upload").isJsonNull() ? Double.valueOf(json.getAsJsonObject().get("upload").getAsDouble()) : null;
            data = new TransferNullableData<>(download, upload);
        } else {
            // A JSON array or primitive yields a value with both fields null instead of failing.
            data = new TransferNullableData<>(null, null);
        }
        return data;
    }

    private static final EntityMapper.ListMode deserializeListMode(JsonElement json, Type type, JsonDeserializationContext context) {
        for (EntityMapper.ListMode value : EntityMapper.ListMode.values()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(value.name(), json.getAsString())) {
                return value;
            }
        }
        // Falls back to NORMAL.
        return EntityMapper.ListMode.NORMAL;
    }

    private static final UpdateMode deserializeUpdateMode(JsonElement json, Type type, JsonDeserializationContext context) {
        for (UpdateMode value : UpdateMode.values()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(value.name(), json.getAsString())) {
                return value;
            }
        }
        // Unknown UpdateMode names give null, the same as DisplayState.
        return null;
    }

    public final Gson getEnumGson() {
        return this.enumGson;
    }

    public final Gson getMapGson() {
        return this.mapGson;
    }

    public final Gson getStatusGson() {
        return this.statusGson;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final Type getType() {
            return JsonAdapters.getMapType();
        }
    }

    static {
        // The anonymous TypeToken subclass keeps the Carrier and AverageAccessData type arguments,
        // which HashMap.class alone would not carry.
        Type type = new com.google.gson.reflect.TypeToken<HashMap<EntityMapper.Carrier, AverageAccessData>>() {
        }.getType();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<HashM\u2026ageAccessData>>() {}.type");
        mapType = type;
    }
}
