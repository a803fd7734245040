/*
 * Answers Checker.isAllowed by running OcspChecker.check on the hostname. A status of 0 allows the
 * host; any other status is logged with its value and refuses the host. Any of the three declared
 * checker exceptions also refuses the host.
 */
package jp.co.ixvano.areainfo;

import app.failure.ConversionException;
import app.failure.ProcessingException;
import app.failure.ValidationException;

import app.module.Checker;

import app.ocsp.OcspChecker;

import app.util.DebugKt;

import kotlin.jvm.internal.Intrinsics;

public final class OcspValidator implements Checker {
    OcspValidator() {}

    @Override
    public boolean isAllowed(String hostname) {
        try {
            int status = OcspChecker.check(hostname, true);
            if (status != 0) {
                DebugKt.logMessage("App", Intrinsics.stringPlus("OcspUtil.Status=", status));
                return false;
            }
            return true;
        } catch (ValidationException | ConversionException | ProcessingException e) {
            return false;
        }
    }
}
