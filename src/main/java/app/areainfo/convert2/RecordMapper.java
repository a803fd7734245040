package app.areainfo.convert2;

import android.content.ContentValues;
import app.measure.result.ExternalTelveVoEntity;
import kotlin.jvm.internal.Intrinsics;

public final class RecordMapper {
    /**
     * Single shared instance, built in the static initializer; the constructor is private.
     */
    public static final RecordMapper instance;

    /**
     * Reads only telveVoId, measureDate and executeResult. All three are required: a missing key or
     * null value fails the not-null checks below.
     */
    public final ExternalTelveVoEntity fromContentValues(ContentValues values) {
        if (values != null) {
            Integer executeResult = null;
            String telveVoId = values.containsKey("telveVoId") ? values.getAsString("telveVoId") : null;
            Long measureDate = values.containsKey("measureDate") ? values.getAsLong("measureDate") : null;
            if (values.containsKey("executeResult")) {
                executeResult = values.getAsInteger("executeResult");
            }

            // Throws NullPointerException before the Long and Integer below are unboxed.
            Intrinsics.checkNotNull(telveVoId);
            Intrinsics.checkNotNull(measureDate);
            long measureDateValue = measureDate;
            Intrinsics.checkNotNull(executeResult);
            int executeResultValue = executeResult;
            // Only id, date and result are taken over; the masks select defaults for all other fields
            return new ExternalTelveVoEntity(telveVoId, measureDateValue, null, null, executeResultValue, null, 0, 0, 0L, 0.0, 0, null, null, null, null, null, null, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -394196, 63, null);
        } else {
            // A null ContentValues is rejected with IllegalArgumentException, not
            // NullPointerException.
            throw new IllegalArgumentException("ContentValues is null");
        }
    }

    private RecordMapper() {
    }

    static {
        RecordMapper mapper = new RecordMapper();
        instance = mapper;
    }

}
