/*
 * Startup screen: after a fixed delay it either resumes a stored session or shows the sign-in
 * choices. With a stored session ApiConnector.fetchData reloads data; success registers the
 * Firebase token and opens WelcomeActivity, possibly followed by an activity built from push
 * extras, while failure clears the session and falls back to the choices. A version check runs on
 * create and on each resume, and a YouTube player can show a video over the main screen.
 */
package fr.brivotra.gestion.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.User;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Session;
import fr.brivotra.gestion.Tools.IntentUtils;
import fr.brivotra.gestion.Tools.UserPreferences;

import java.util.Objects;

public class SplashScreenActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Delay before the session check in milliseconds: 2000 ms is two seconds.
     */
    private static final int SPLASH_TIME_OUT = 2000;
    private UserPreferences userPreferences;
    private boolean backPressed = false;
    private YouTubePlayerView playerView;
    private YouTubePlayer mPlayer;

    /**
     * Logo taps since the last reveal; the fifth tap shows the version toast and resets the count
     * to 0.
     */
    private int nVersionClicks = 0;

    /**
     * Intent built from notification extras in onCreate; when set, launchWelcome stacks it on top
     * of WelcomeActivity.
     */
    private Intent pendingIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_screen);

        userPreferences = new UserPreferences(this);

        checkUpdate();


        // Any extras at all go through IntentUtils.getIntentFromPush; if it yields null only
        // WelcomeActivity opens later.
        if(getIntent().getExtras() != null){
            pendingIntent = IntentUtils.getIntentFromPush(this, getIntent().getExtras());
        }

        // The extra's text is shown as-is in a dialog that has no buttons.
        if (getIntent().hasExtra("expired_subscription")) {
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog)
                    .setMessage(getIntent().getStringExtra("expired_subscription"))
                    .show();
        }

        findViewById(R.id.logo).setOnClickListener((View v)->{
            nVersionClicks++;
            if(nVersionClicks == 5) {
                nVersionClicks = 0;
                Toast.makeText(this, "Version 3.0.10.34", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.video_layout).setVisibility(View.GONE);
        findViewById(R.id.main_screen).setVisibility(View.VISIBLE);


        // Deferred so the splash stays up for SPLASH_TIME_OUT; with no stored session the choices
        // appear directly, otherwise they appear only if reconnection fails.
        new Handler().postDelayed(() -> {
            String session = userPreferences.getSession();
            if (session == null) {
                showConnectionInfosSheet();
            } else {
                prepareNext(session, ()-> showConnectionInfosSheet());
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Callback that prepareNext runs when the stored session cannot be used.
     */
    private interface onFailedReconnection{
        void onFail();
    }

    /**
     * Puts the stored session on ApiConnector before fetching so the fetch uses it; on failure
     * both ApiConnector and preferences are cleared, so the next start goes straight to the
     * choices.
     */
    private void prepareNext(String session, onFailedReconnection onFailedReconnection) {
        ApiConnector.getInstance().session = session;
        ApiConnector.getInstance().fetchData(new InterfaceHolder.OnDataFetchListener() {
            @Override
            public void onDataFetched() {
                launchNext();
            }

            @Override
            public void onDataFetchFailed(String detail) {
                ApiConnector.getInstance().session = null;
                userPreferences.setSession(null);
                onFailedReconnection.onFail();
            }
        });
    }

    /**
     * Registers the Firebase token before leaving: a failed token task opens WelcomeActivity at
     * once, and a received token is saved to preferences and sent to User.registerDevice, whose
     * success and failure both open WelcomeActivity.
     */
    private void launchNext() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        launchWelcome();
                        return;
                    }

                    InstanceIdResult result = task.getResult();
                    if(result == null) {
                        return;
                    }

                    String token = result.getToken();
                    new UserPreferences(SplashScreenActivity.this).setFCMToken(token);
                    User.registerDevice(token, new InterfaceHolder.OnRequestListener() {
                        @Override
                        public void onRequestSuccess(Object object) {
                            launchWelcome();
                        }

                        @Override
                        public void onRequestFailed(String error) {
                            launchWelcome();
                        }
                    });
                });

    }

    /**
     * With a pending push intent both are started as one stack, so back from the push target lands
     * on WelcomeActivity; the splash itself is not finished here.
     */
    final void launchWelcome(){
        Intent welcome = new Intent(this, WelcomeActivity.class);
        if(pendingIntent != null){
            startActivities(new Intent[]{welcome, pendingIntent});
        } else {
            startActivity(welcome);
        }
    }

    /**
     * Reveals the sign-in choices. The first branch hides the separate sign-in button, turns
     * subscribe into a link to LoginActivity, prepares the video player and a tappable hint; the
     * other sends sign-in to LoginActivity and subscribe to SubscriptionActivity.
     */
    private void showConnectionInfosSheet() {
        findViewById(R.id.sireniti_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.video_layout).setVisibility(View.GONE);

        TextView subscribe = (TextView) findViewById(R.id.subscribe);
        TextView signin = (TextView) findViewById(R.id.login);

        if(Objects.equals("sireniti", "gestion")){
            playerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
            // Initialization reports back to onInitializationSuccess or onInitializationFailure on
            // this activity.
            playerView.initialize(Session.getInstance().YouTubeKey, this);
            findViewById(R.id.play_video_button).setVisibility(View.VISIBLE);
            findViewById(R.id.play_video_button).setOnClickListener((v)->{
                playVideo();
            });

            signin.setVisibility(View.GONE);
            subscribe.setText("Me connecter");
            subscribe.setOnClickListener((View view) -> {
                startActivity(new Intent(this, LoginActivity.class));
            });

            TextView tvSubscribeHint = (TextView) findViewById(R.id.tvSubscribeHint);
            SpannableStringBuilder hintText = new SpannableStringBuilder(getString(R.string.splashscreen_gestion_subscribe_hint));
            hintText.append(" ");
            // The link part is parsed from HTML so LinkMovementMethod can make it tappable.
            hintText.append(Html.fromHtml(getString(R.string.splashscreen_gestion_subscribe_hint_link)));
            tvSubscribeHint.setText(hintText);
            tvSubscribeHint.setClickable(true);
            tvSubscribeHint.setMovementMethod(
                    LinkMovementMethod.getInstance()
            );
        } else {
            signin.setOnClickListener((View view) -> {
                startActivity(new Intent(this, LoginActivity.class));
            });

            subscribe.setOnClickListener((View view) -> {
                startActivity(new Intent(this, SubscriptionActivity.class));
            });
        }

    }

    /**
     * Swaps the main screen for the video layout and starts playback only when a player exists and
     * is not already playing; before initialization the layout still appears, without playback.
     */
    private void playVideo(){
        findViewById(R.id.video_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.main_screen).setVisibility(View.GONE);
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.play();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUpdate();
        backPressed = false;
    }

    /**
     * Leaving takes two presses: the first shows a warning and sets the flag, the second finishes;
     * onResume clears the flag again.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) {
            finish();
        } else {
            backPressed = true;
            Toast.makeText(this, R.string.back_pressed_warning_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        mPlayer = youTubePlayer;
        mPlayer.addFullscreenControlFlag(2);
        if (!b) {
            mPlayer.loadVideo("YDE7bHwq49I");
        } else {
            mPlayer.play();
        }
        if (userPreferences.isFirstStart()) {
            playVideo();
            userPreferences.setFirstStart(false);
        }
        // Pauses playback if it is running and returns to the main screen.
        findViewById(R.id.skip_button).setOnClickListener((View v) -> {
            if (mPlayer.isPlaying())
                mPlayer.pause();

            findViewById(R.id.video_layout).setVisibility(View.GONE);
            findViewById(R.id.main_screen).setVisibility(View.VISIBLE);

        });

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // A null player makes playVideo show the layout without trying to play.
        mPlayer = null;
    }

    private void checkUpdate() {
        SplashScreenActivity context = this;
        User.checkVersion(new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {

                if (!(Boolean) object) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Cerfrance_Dialog);

                    builder.setMessage("Vous devez mettre l'application à jour");

                    builder.setPositiveButton("Mettre à jour", (dialog, id) -> {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    });
                    builder.setCancelable(false);

                    builder.create();
                    builder.show();

                }
            }

            @Override
            public void onRequestFailed(String error) {

            }
        });
    }

}
