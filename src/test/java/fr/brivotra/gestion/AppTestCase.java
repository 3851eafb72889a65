package fr.brivotra.gestion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base of the app's tests: points the app at the backend stand-in and waits for network answers
 * delivered on the main looper.
 */
public abstract class AppTestCase {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
        System.setProperty("gestion.api.host", server.host());
        System.setProperty("gestion.bettrapp.host", server.host());
        System.setProperty("gestion.maps.host", server.host());
    }

    @Before
    public void resetBackend() {
        server.reset();
    }

    /**
     * Runs the main looper until the condition holds, failing after five seconds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
