/*
 * Reads three string extras from a job's JobParameters: a throughput id, a service id and a JSON
 * caller record. Each is read through a Kotlin read-only delegate that falls back to an empty
 * string. The private getters pass each delegate its matching property reference. The public
 * methods turn an empty value into null, and Gson parses a non-empty caller into CallerData.
 */
package app.executor;

import android.app.job.JobParameters;

import app.job.CallerData;
import app.model2.JsonParser;
import app.prefs2.BundleDelegates;

import kotlin.reflect.KProperty;

public final class JobParameterReader {
    /**
     * Index order is 0 throughput id, 1 service id, 2 caller, and each getter must use the index
     * of its own delegate.
     */
    static final KProperty<?>[] delegatedProperties = {
            kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(JobParameterReader.class, "_throughputId", "get_throughputId()Ljava/lang/String;", 0)),
            kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(JobParameterReader.class, "_serviceId", "get_serviceId()Ljava/lang/String;", 0)),
            kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(JobParameterReader.class, "_caller", "get_caller()Ljava/lang/String;", 0))};

    private final kotlin.properties.ReadOnlyProperty throughputId;
    private final kotlin.properties.ReadOnlyProperty serviceId;
    private final kotlin.properties.ReadOnlyProperty caller;

    public JobParameterReader(JobParameters jobParameters) {
        // The service and throughput keys match the ones LocationJobExecutorImpl writes into its
        // job extras.
        throughputId = BundleDelegates.extrasDelegate(
                jobParameters,
                "key_s_parameter_throughput_id",
                "");
        serviceId = BundleDelegates.extrasDelegate(
                jobParameters,
                "key_s_parameter_service_id",
                "");
        caller = BundleDelegates.extrasDelegate(
                jobParameters,
                "key_j_parameter_caller",
                "");
    }

    private String getCaller() {
        return (String) caller.getValue(this, delegatedProperties[2]);
    }

    private String getServiceId() {
        return (String) serviceId.getValue(this, delegatedProperties[1]);
    }

    private String getThroughputId() {
        return (String) throughputId.getValue(this, delegatedProperties[0]);
    }

    public final CallerData parseCaller() {
        String value = getCaller();
        // An absent or empty caller extra yields null, and Gson's fromJson throws on malformed
        // JSON.
        return value.isEmpty() ? null : new JsonParser().getGson().fromJson(value, CallerData.class);
    }

    public final String serviceIdOrNull() {
        String value = getServiceId();
        return value.isEmpty() ? null : value;
    }

    public final String throughputIdOrNull() {
        String value = getThroughputId();
        return value.isEmpty() ? null : value;
    }
}
