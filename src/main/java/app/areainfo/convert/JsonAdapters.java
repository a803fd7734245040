package app.areainfo.convert;

import e6.f_2;
import e6.g_2;
import e6.j_2;
import e6.k_2;
import e6.l_2;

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

    public static final Companion Companion = new Companion(null);

    private static final Type mapType;

    private final f_2 enumGson;

    private final f_2 statusGson;

    private final f_2 mapGson;

    /**
     * Each Gson built here registers only the deserializers listed with it, so enum handling
     * differs between the stored instances.
     */
    public JsonAdapters() {
        g_2 gsonBuilder = new g_2();
        k_2<EntityMapper.DisplayState> deserializer = (json, type, context) -> deserializeDisplayState(json, type, context);
        f_2 enumGson = gsonBuilder.c(EntityMapper.DisplayState.class, deserializer).b();
        nc.l_2.d(enumGson, "GsonBuilder()\n        .r\u2026      )\n        .create()");
        this.enumGson = enumGson;
        g_2 updateModeBuilder = new g_2();
        k_2<UpdateMode> deserializer2 = (json, type, context) -> deserializeUpdateMode(json, type, context);
        f_2 updateModeGson = updateModeBuilder.c(UpdateMode.class, deserializer2).b();
        nc.l_2.d(updateModeGson, "GsonBuilder()\n        .r\u2026      )\n        .create()");
        g_2 statusGsonBuilder = new g_2();
        k_2<EntityMapper.ListMode> deserializer3 = (json, type, context) -> deserializeListMode(json, type, context);
        f_2 statusGson = statusGsonBuilder.c(EntityMapper.ListMode.class, deserializer3).b();
        nc.l_2.d(statusGson, "GsonBuilder()\n        .r\u2026      )\n        .create()");
        this.statusGson = statusGson;
        g_2 gsonBuilder2 = new g_2();
        k_2<EntityMapper.Carrier> deserializer4 = (json, type, context) -> deserializeCarrier(json, type, context);
        f_2 mapGson2 = gsonBuilder2.c(EntityMapper.Carrier.class, deserializer4)
                .c(EntityMapper.RatType.class,
                        (k_2<EntityMapper.RatType>) (json, type, context) -> deserializeRatType(json, type, context))
                .c(EntityMapper.OsType.class,
                        (k_2<EntityMapper.OsType>) (json, type, context) -> deserializeOsType(json, type, context))
                .b();
        nc.l_2.d(mapGson2, "GsonBuilder()\n        .r\u2026      )\n        .create()");
        g_2 mapBuilder = new g_2();
        k_2<Map> deserializer5 = (json, type, context) -> deserializeCarrierMap(json, type, context);
        f_2 mapGson = mapBuilder.c(mapType, deserializer5).b();
        nc.l_2.d(mapGson, "GsonBuilder()\n        .r\u2026      )\n        .create()");
        this.mapGson = mapGson;
        nc.l_2.d(new g_2().c(TransferNullableData.class,
                (k_2<TransferNullableData>) (json, type, context) -> deserializeTransfer(json, type, context)).b(),
                "GsonBuilder()\n        .r\u2026      )\n        .create()");
    }

    public static final Type getMapType() {
        return mapType;
    }

    /**
     * Matches on the exact constant name. An unknown name gives null, unlike the other enum
     * deserializers here, which fall back to a default.
     */
    private static final EntityMapper.DisplayState deserializeDisplayState(l_2 json, Type type, j_2 context) {
        for (EntityMapper.DisplayState value : EntityMapper.DisplayState.values()) {
            if (nc.l_2.a(value.name(), json.l())) {
                return value;
            }
        }
        return null;
    }

    /**
     * Keys go through Carrier.valueOf, so a key that is not an exact constant name throws
     * IllegalArgumentException instead of becoming OTHER. Each value is read by a new f_2 built
     * without these deserializers. LinkedHashMap keeps the key order of the JSON object.
     */
    private static final Map deserializeCarrierMap(l_2 json, Type type, j_2 context) {
        Set<Map.Entry<String, l_2>> entries = json.e().C();
        Map map = new LinkedHashMap<>();
        for (Map.Entry<String, l_2> entry : entries) {
            String key = entry.getKey();
            l_2 value = entry.getValue();
            EntityMapper.Carrier carrier = EntityMapper.Carrier.valueOf(key);
            AverageAccessData data = new f_2().g(value.e(), AverageAccessData.class);
            map.put(carrier, data);
        }
        return map;
    }

    /**
     * Unmatched names fall back to OTHER.
     */
    private static final EntityMapper.OsType deserializeOsType(l_2 json, Type type, j_2 context) {
        for (EntityMapper.OsType value : EntityMapper.OsType.values()) {
            if (nc.l_2.a(value.name(), json.l())) {
                return value;
            }
        }
        return EntityMapper.OsType.OTHER;
    }

    /**
     * Unmatched names fall back to OTHER.
     */
    private static final EntityMapper.Carrier deserializeCarrier(l_2 json, Type type, j_2 context) {
        for (EntityMapper.Carrier value : EntityMapper.Carrier.values()) {
            if (nc.l_2.a(value.name(), json.l())) {
                return value;
            }
        }
        return EntityMapper.Carrier.OTHER;
    }

    /**
     * Unmatched names fall back to UNKNOWN, whereas EnumConverter.levelFromCode falls back to LTE
     * for unmatched codes.
     */
    private static final EntityMapper.RatType deserializeRatType(l_2 json, Type type, j_2 context) {
        for (EntityMapper.RatType value : EntityMapper.RatType.values()) {
            if (nc.l_2.a(value.name(), json.l())) {
                return value;
            }
        }
        return EntityMapper.RatType.UNKNOWN;
    }

    /**
     * When json.t() is false, both fields are null. Otherwise "download" and "upload" are each
     * read only when json.e().E reports the key, and are left null when it does not.
     */
    private static final TransferNullableData deserializeTransfer(l_2 json, Type type, j_2 context) {
        TransferNullableData data;
        if (json.t()) {
            Double download = json.e().E("download") ? Double.valueOf(json.e().D("download").c()) : null;
            Double upload = json.e().E("upload") ? Double.valueOf(json.e().D("upload").c()) : null;
            data = new TransferNullableData<>(download, upload);
        } else {
            data = new TransferNullableData<>(null, null);
        }
        return data;
    }

    /**
     * Unmatched names fall back to NORMAL.
     */
    private static final EntityMapper.ListMode deserializeListMode(l_2 json, Type type, j_2 context) {
        for (EntityMapper.ListMode value : EntityMapper.ListMode.values()) {
            if (nc.l_2.a(value.name(), json.l())) {
                return value;
            }
        }
        return EntityMapper.ListMode.NORMAL;
    }

    /**
     * Unmatched names give null, with no default.
     */
    private static final UpdateMode deserializeUpdateMode(l_2 json, Type type, j_2 context) {
        for (UpdateMode value : UpdateMode.values()) {
            if (nc.l_2.a(value.name(), json.l())) {
                return value;
            }
        }
        return null;
    }

    public final f_2 getEnumGson() {
        return this.enumGson;
    }

    public final f_2 getMapGson() {
        return this.mapGson;
    }

    public final f_2 getStatusGson() {
        return this.statusGson;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(nc.i_2 marker) {
            this();
        }

        public final Type getType() {
            return JsonAdapters.getMapType();
        }
    }

    static {
        // The anonymous subclass captures the full generic type HashMap<Carrier,
        // AverageAccessData>. mapGson's deserializer is registered for exactly this Type, so it
        // applies only when this Type is passed. This runs at class initialization, before any
        // constructor reads mapType.
        Type type = new k6.a_2<HashMap<EntityMapper.Carrier, AverageAccessData>>() {
        }.e();
        nc.l_2.d(type, "object : TypeToken<HashM\u2026ageAccessData>>() {}.type");
        mapType = type;
    }
}
