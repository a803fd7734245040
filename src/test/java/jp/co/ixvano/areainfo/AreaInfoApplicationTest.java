/*
 * Starts the app under Robolectric and checks that it is an AreaInfoApplication, that a global
 * RxJava error handler is set, and that CheckerHolder holds an OcspValidator. It then checks that
 * this validator refuses a string that is not a URL.
 */
package jp.co.ixvano.areainfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.module.Checker;
import app.module.CheckerHolder;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AreaInfoApplicationTest {

    @Test
    public void startInstallsErrorHandlerAndRevocationCheck() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AreaInfoApplication);
        assertNotNull(RxJavaPlugins.getErrorHandler());
        Checker checker = CheckerHolder.INSTANCE.getChecker();
        assertTrue(checker instanceof OcspValidator);
        // what the check can't verify is refused
        assertFalse(checker.isAllowed("no url"));
    }
}
