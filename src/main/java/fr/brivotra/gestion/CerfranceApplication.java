package fr.brivotra.gestion;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Tools.log.CrashReportingTree;

import timber.log.Timber;

/**
 * Application named by the manifest. Keeps the e-mail typed on the login screen and sends the
 * app's logs to crash reporting.
 */
public class CerfranceApplication extends Application {

    /**
     * Last e-mail typed on the login screen.
     */
    public String MAIL;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        Timber.plant(new CrashReportingTree());
        // The connector opens screens from network callbacks (expired subscription, 401).
        ApiConnector.getInstance().context = this;
    }
}
