package fr.brivotra.gestion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import fr.brivotra.gestion.Activities.LoginActivity;
import fr.brivotra.gestion.Activities.SplashScreenActivity;
import fr.brivotra.gestion.Activities.WelcomeActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the backend stand-in, launches the launcher activity as Android
 * would, and prints the visible texts of the first screen a user sees (and saves a picture of it to
 * target/first-screen.png); with -Dsignin=email:password it signs in and shows the dashboard. Not
 * part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        System.out.println("Backend stand-in: " + server.host());
        show(splash, "first-screen");

        // -Dsignin=email:password goes on as a user would: "Se connecter", the form, the dashboard.
        String signin = System.getProperty("signin");
        if (signin == null) {
            return;
        }
        splash.findViewById(R.id.login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForStart(LoginActivity.class)).setup().get();
        show(login, "login");
        ((EditText) login.findViewById(R.id.login_field)).setText(signin.substring(0, signin.indexOf(':')));
        ((EditText) login.findViewById(R.id.password_field)).setText(signin.substring(signin.indexOf(':') + 1));
        login.findViewById(R.id.submit_button).performClick();
        PreferenceManager.getDefaultSharedPreferences(login).edit().putBoolean("show_tutorial", false).commit();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, waitForStart(WelcomeActivity.class)).setup().get();
        waitUntil(() -> ((TextView) welcome.findViewById(R.id.fragment_treasury).findViewById(R.id.amount)).length() > 0);
        show(welcome, "dashboard");
    }

    /**
     * Prints the screen's visible texts and saves its picture to target/NAME.png.
     */
    private static void show(Activity activity, String name) throws Exception {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
