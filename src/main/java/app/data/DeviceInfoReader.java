/*
 * Calls a device-info method whose class and method names are read at run time from static string
 * fields through StaticFieldReader. It loads that class, creates it with its no-argument
 * constructor and invokes the method with (Context, boolean), returning the result's toString().
 * Every failure, or a missing name, yields null; the shared `instance` holds no state.
 */
package app.data;

import android.content.Context;

import java.lang.reflect.Method;

import app.util.DebugKt;
import app.util.StaticFieldReader;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoReader {
    public static final DeviceInfoReader instance = new DeviceInfoReader();

    private DeviceInfoReader() {
    }

    public final String readDeviceInfo(Context context, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        StaticFieldReader staticFieldReader = new StaticFieldReader();
        try {
            String readString = staticFieldReader.readString("jp.co.ixvano.areainfomodule.BuiltInModuleResearcherSetting", "CLASS_NAME_FOR_DEVICE_INFO");
            String readString2 = staticFieldReader.readString("jp.co.ixvano.areainfomodule.BuiltInModuleResearcherSetting", "METHOD_NAME_FOR_DEVICE_INFO");
            // If either name is unavailable the method returns null before any reflection is
            // tried.
            if (readString == null || readString2 == null) {
                return null;
            }
            Class<?> cls = Class.forName(readString);
            Method declaredMethod = cls.getDeclaredMethod(readString2, new Class[]{Context.class, Boolean.TYPE});
            // Needs an accessible no-argument constructor; otherwise the exception is caught below
            // and null is returned.
            Object newInstance = cls.newInstance();
            Object invoke = declaredMethod.invoke(newInstance, new Object[]{context, Boolean.valueOf(z)});
            if (invoke == null) {
                return null;
            }
            return invoke.toString();
        } catch (Exception e) {
            DebugKt.logException(e);
            return null;
        }
    }
}
