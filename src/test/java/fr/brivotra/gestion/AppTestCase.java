package fr.brivotra.gestion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import fr.brivotra.gestion.Network.ApiConnector;

import io.realm.Realm;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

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

    /**
     * Each test starts signed out, with the seed data and an empty local store.
     */
    @Before
    public void resetBackend() {
        server.reset();
        ApiConnector.getInstance().session = null;
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    /**
     * Waits until the app starts the given screen and returns its intent; other screens started
     * meanwhile are passed over.
     */
    protected static Intent waitForStart(Class<?> activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (activity.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    /**
     * Runs the main looper until the condition holds, failing after five seconds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The looper's clock moves on with real time, so frames and short delays run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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
