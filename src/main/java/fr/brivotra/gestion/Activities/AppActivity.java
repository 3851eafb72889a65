/*
 * Abstract base screen that builds the shared navigation-drawer shell for the app's activities,
 * opens the local Realm database and drives sign-out and organisation switching. A subclass must
 * call init from onCreate and then one loadContent overload. Together they inflate the drawer, the
 * app bar with either a collapsing header or a plain toolbar, the content layout and the progress
 * overlay, and they assign the progressBar, toolbar, toggle and content fields that the other
 * helpers rely on. The drawer shows one of three lists (permission-filtered categories read from
 * an XML resource, stored organisations, or parameters), and loadedMenu remembers which one.
 * Organisation switching and sign-out are chains of asynchronous requests through the Session and
 * ApiConnector singletons, and each chain ends by restarting on another activity.
 */
package fr.brivotra.gestion.Activities;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import fr.brivotra.gestion.Activities.Preferences.Organisation.OrganisationSearchActivity;
import fr.brivotra.gestion.Adapters.DrawerListAdapter;
import fr.brivotra.gestion.Adapters.OrganisationsListAdapter;
import fr.brivotra.gestion.Adapters.ParametersListAdapter;
import fr.brivotra.gestion.Listeners.DrawerListener;
import fr.brivotra.gestion.Listeners.OrganisationListener;
import fr.brivotra.gestion.Models.Device;
import fr.brivotra.gestion.Models.LegalForm;
import fr.brivotra.gestion.Models.MenuItem;
import fr.brivotra.gestion.Models.Organisation;
import fr.brivotra.gestion.Models.OrganisationMenuItem;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Models.UserInformation;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.User;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Session;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.UserPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;

import timber.log.Timber;

/**
 * Receives three kinds of callbacks: drawer clicks from the list adapters it creates with itself
 * as listener, app bar scroll offsets once loadHeader registers it, and organisation picks from
 * the organisations adapter.
 */
public abstract class AppActivity extends AppCompatActivity implements DrawerListener, AppBarLayout.OnOffsetChangedListener, OrganisationListener {


    /**
     * Navigation drawer menu items types
     */
    private final static int CATEGORIES = 0;
    /**
     * These are the values stored in loadedMenu, and reloadMenu reads them to rebuild the same
     * drawer list.
     */
    private final static int PARAMETERS = 1;
    private final static int ORGANISATIONS = 2;
    /**
     * Request code for add new organisation
     */
    private static final int REQUEST_CODE_NEW_ORGANISATION = 4346;
    /**
     * Obtained in onResume and cleared in onDestroy, so it is null before the first resume.
     */
    protected FirebaseAnalytics mFirebaseAnalytics;
    /**
     * UI Items
     */
    protected TextView title;
    protected DrawerLayout drawerLayout;
    protected ActionBarDrawerToggle toggle;
    protected Toolbar toolbar;
    protected RelativeLayout progressBar;
    /**
     * Main container of the view
     */
    protected RelativeLayout container;
    /**
     * Layout filled when there is nothing to display in current view
     */
    protected LinearLayout no_data;
    /**
     * Main container for the content
     */
    protected View content;
    /**
     * Database connexion
     */
    protected Realm realmInstance;
    /**
     * Bottom sheet collapsed on resume while tracking is active
     */
    public BottomSheetBehavior<View> mBottomSheetBehavior;
    /**
     * Value used for collapsing toolbar text visibility management
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    /**
     * Fraction of the collapse range, out of 1, at which the expanded header fades out. The
     * compact toolbar title needs the higher 0.9 before it fades in.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    /**
     * These track what the last fade did, so a fade starts only when a threshold is crossed and
     * not on every offset event. They start out matching loadHeader, which hides the toolbar title
     * and leaves the header shown.
     */
    private boolean isTitleVisible = false;
    private boolean isTitleContainerVisible = true;
    /**
     * Defaults to 0, which is CATEGORIES, matching the list that loadDrawer shows first.
     */
    private int loadedMenu;
    private LinearLayout titleContainer;
    private int backgroundColor = Color.WHITE;

    /**
     * Handles only a successful return from the add-organisation search. Any other request code,
     * including the voice recognition one, is left to subclasses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NEW_ORGANISATION && resultCode == RESULT_OK) {
            // Rebuilds the organisations list so the new entry appears. The switch then passes
            // finishApp true, so it skips the same-organisation shortcut and restarts the task
            // once the data is fetched.
            loadOrganisationListView();
            switchOrganisation(OrganisationSearchActivity.extractOrganisationId(data), true);
        }
    }

    /**
     * Fades a view in or out with a view animation. Because setFillAfter keeps the end alpha, the
     * view stays transparent after a fade-out, but its visibility flag is never changed. A null
     * view is ignored, which covers a header layout that has no title container.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);

        if (v != null) v.startAnimation(alphaAnimation);
    }

    /**
     * Add a Layout to activity in order to display a message when there is no data to show
     *
     * @param icon       Icon drawable to display on ImageView
     * @param message    Message to display in a TextView on layout
     */
    protected void setNoDataView(int icon, String message) {
        // The host is the nested scroll view inside the app bar layout, so this works only after
        // loadContent has inflated it. The empty view is added after the content, so it sits below
        // it in the vertical layout.
        LinearLayout container = findViewById(R.id.nested_scroll_view);

        LayoutInflater layoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        no_data = (LinearLayout) layoutInflater.inflate(R.layout.empty_list, container, false);
        ((ImageView) no_data.findViewById(R.id.picture)).setImageResource(icon);
        ((TextView) no_data.findViewById(R.id.message)).setText(message);

        // Starts hidden, and setNoDataVisibility later switches between it and the content.
        no_data.setVisibility(View.GONE);

        container.addView(no_data);
    }

    /**
     * Switch from no data view to defined content
     *
     * @param visibility    Visibility value of the content
     */
    protected void setNoDataVisibility(boolean visibility) {
        // Needs setNoDataView and a loadContent call that inflated a layout to have run first,
        // because both no_data and content are used here. Passing true shows the empty message and
        // hides the content, and passing false does the reverse.
        no_data.setVisibility(visibility ? View.VISIBLE : View.GONE);

        content.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the activity chosen in the drawer. It always sets the fromParameter extra, and adds
     * the parameters extra only when the clicked item carried one.
     */
    @Override
    public void onDrawerItemClicked(Class<?> activity, String clickedString) {
        Intent intent = new Intent(AppActivity.this, activity);
        intent.putExtra("fromParameter", true);

        if (clickedString != null)
            intent.putExtra("parameters", clickedString);

        startActivity(intent);
        // Every screen except WelcomeActivity finishes itself, so the welcome screen stays on the
        // back stack while the others are replaced.
        if (!(this instanceof WelcomeActivity)) finish();
    }

    @Override
    public void onDrawerItemClicked(MenuItem menuItem) {
        // Matches on the displayed localized title. Titles other than disconnect and assistance do
        // nothing in this handler.
        if (menuItem.title.equals(getString(R.string.parameter_disconnect))) {
            // The stored session is cleared first, so the local sign-out holds even if the
            // requests below fail.
            new UserPreferences(this).setSession(null);

            // Cancel credentials + disconnection Firebase
            if (Session.getInstance().credentialsClient != null && Session.getInstance().credential != null)
                Session.getInstance().credentialsClient.delete(Session.getInstance().credential).addOnCompleteListener(task -> AppActivity.this.signoutFCM());
            else AppActivity.this.signoutFCM();
        } else if (menuItem.title.equals(getString(R.string.parameter_assistance))) {
            startActivity(new Intent(AppActivity.this, CrispActivity.class));
        }
    }

    /**
     * Unregisters this device from push notifications before signing out. Whichever way the device
     * lookup or deletion goes, the chain ends in signout.
     */
    private void signoutFCM() {
        String fcmToken = new UserPreferences(this).getFCMToken();
        if (fcmToken != null) {
            User.retrieveDevices(new InterfaceHolder.OnRequestListener<List<Device>>() {
                @Override
                public void onRequestSuccess(List<Device> devices) {
                    for (Device device : devices) {
                        // Only the first device whose token equals the locally stored FCM token is
                        // deleted.
                        if (fcmToken.equals(device.token)) {
                            User.deleteDevice(device, new InterfaceHolder.OnRequestListener<Device>() {
                                @Override
                                public void onRequestSuccess(Device output) {
                                    // Close session and redirect
                                    AppActivity.this.signout();
                                }

                                @Override
                                public void onRequestFailed(String errorMessage) {
                                    // Close session and redirect
                                    AppActivity.this.signout();
                                }
                            });

                            // Returning here stops the fallback signout below, so signout runs
                            // only once, from the delete callback.
                            return;
                        }
                    }
                    // Close session and redirect
                    AppActivity.this.signout();
                }

                @Override
                public void onRequestFailed(String errorMessage) {
                    // Close session and redirect
                    AppActivity.this.signout();
                }
            });
        } else {
            // Close session and redirect
            signout();
        }
    }

    /**
     * Asks the server to end the session, but the local session is closed whether the request
     * succeeds or fails.
     */
    private void signout() {
        User.signout(new InterfaceHolder.OnRequestListener<ResponseBody>() {
            @Override
            public void onRequestSuccess(ResponseBody output) {
                AppActivity.this.closeSessionAndRedirect();
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                AppActivity.this.closeSessionAndRedirect();
            }
        });
    }

    private void closeSessionAndRedirect() {
        // Opens a default Realm reference and closes it right away. The activity's own
        // realmInstance is closed later in onDestroy.
        Realm.getDefaultInstance().close();
        // Clearing the connector's session makes later API calls run without the old session.
        ApiConnector.getInstance().session = null;

        Intent intent = new Intent(AppActivity.this, SplashScreenActivity.class);
        // CLEAR_TOP removes activities above an existing splash screen instance in the task before
        // it is shown again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        if (!(this instanceof WelcomeActivity)) finish();
    }

    /**
     * An organisation item click only brings the drawer back to the categories list.
     */
    @Override
    public void onDrawerItemClicked(OrganisationMenuItem menuItem) {
        loadCategoriesListView();
    }

    /**
     * Common methods for managing app loading progress assing UI blocking
     */
    protected void showProgress() {
        // Both calls check the current visibility first, so repeated show or hide calls are
        // no-ops. They use progressBar, which is only assigned at the end of loadContent.
        if (!isInProgress()) progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        if (isInProgress()) progressBar.setVisibility(View.GONE);
    }

    protected boolean isInProgress() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Stands in for the usual onCreate body, so a subclass calls this instead of super.onCreate.
     * Later code needs drawerLayout and realmInstance from here.
     */
    protected void init(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.drawer_menu);
        drawerLayout = findViewById(R.id.drawer_layout);

        // Realm.init must run before getDefaultInstance can read the default configuration.
        Realm.init(this);
        try {
            realmInstance = Realm.getDefaultInstance();
        } catch (RealmMigrationNeededException exception) {
            Timber.e(exception, "Error during realm init");

            // When the stored schema needs a migration, the whole database file is deleted and
            // reopened empty, and the data has to be fetched again.
            Realm.deleteRealm(Realm.getDefaultConfiguration());
            realmInstance = Realm.getDefaultInstance();
        }
    }

    /**
     * Closing the drawer without animation means the activity never reappears with a stale menu
     * left open.
     */
    @Override
    protected void onResume() {
        // Clean menu before resuming if needed
        if (drawerLayout.isDrawerOpen(Gravity.LEFT))
            drawerLayout.closeDrawer(Gravity.LEFT, false);

        if (Session.getInstance().isTracking()) {
            // Needs mBottomSheetBehavior to have been assigned by the subclass whenever tracking
            // is active, because it is used here without a null check.
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        super.onResume();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (!(this instanceof LoginActivity)) {
            if (this instanceof SubscriptionActivity) ;
        }
    }

    /**
     * Customize activity icon style using ViewPump
     *
     * @param newBase Base context received from inherent class
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Closes only the instance opened in init. The separate instances in closeSessionAndRedirect
     * and fetchData are closed where they are opened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realmInstance != null) realmInstance.close();
        mFirebaseAnalytics = null;
    }

    @Override
    public void onBackPressed() {
        // The first back press while the drawer is open only closes it, and a later press leaves
        // the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // Retour au menu principal
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Retour à l'activité précédente
        else super.onBackPressed();
    }

    /**
     * Builds the screen with a collapsing header. The header layout must contain a header_title
     * view, because loadHeader copies its text into the toolbar. hasList only sets the initial
     * visibility of the content.
     */
    protected void loadContent(int layout, int header, boolean hasList) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // FrameLayout (encapsulant notre menu) auquel on ajoute nos layouts
        FrameLayout vf = findViewById(R.id.drawer_menu_content_container);

        View contentView = inflater.inflate(R.layout.app_activity, vf, false);
        // The app_activity shell is added to the drawer's content frame, and app_bar_layout is
        // then nested inside its main container.
        vf.addView(contentView);

        container = contentView.findViewById(R.id.app_activity_main_container);

        View appBarLayout = getLayoutInflater().inflate(R.layout.app_bar_layout, container, false);
        LinearLayout app_bar_container = appBarLayout.findViewById(R.id.nested_scroll_view);

        // The content is inflated against the nested scroll view for its layout parameters, and is
        // then added with full size and weight 1 so it fills the remaining height.
        content = getLayoutInflater().inflate(layout, app_bar_container, false);
        content.setVisibility(hasList ? View.VISIBLE : View.GONE);

        container.addView(appBarLayout);
        app_bar_container.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        disableAppBarShadow();
        loadDrawer();
        loadHeader(header);

        // Must come after loadHeader, which assigns the toolbar that this toggle binds to the
        // drawer.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.syncState();
        drawerLayout.addDrawerListener(toggle);

        // Assigned last, so showProgress and hideProgress can only be used once loadContent has
        // finished.
        progressBar = contentView.findViewById(R.id.progress_layout);
    }

    /**
     * Builds a plain toolbar screen with no collapsing header. A layout of -1 inflates no content,
     * so content stays null and setNoDataVisibility must not be used in that case.
     */
    protected void loadContent(int layout) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // FrameLayout (encapsulant notre menu) auquel on ajoute nos layouts
        FrameLayout vf = findViewById(R.id.drawer_menu_content_container);

        View contentView = inflater.inflate(R.layout.app_activity, vf, false);
        vf.addView(contentView);

        container = contentView.findViewById(R.id.app_activity_main_container);

        View appBarLayout = getLayoutInflater().inflate(R.layout.app_bar_layout, container, false);
        LinearLayout app_bar_container = appBarLayout.findViewById(R.id.nested_scroll_view);

        if (layout != -1) {
            content = getLayoutInflater().inflate(layout, app_bar_container, false);

            app_bar_container.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }

        container.addView(appBarLayout);
        disableAppBarShadow();
        loadDrawer();
        // loadToolbar creates the toggle, so the listener registration on the next line must come
        // after it. loadHeader is not called, so no offset listener is registered and the title
        // fades never run.
        loadToolbar(R.layout.toolbar);
        drawerLayout.addDrawerListener(toggle);

        progressBar = contentView.findViewById(R.id.progress_layout);
    }

    /**
     * Always opens on the categories list, and the header is filled before the list.
     */
    private void loadDrawer() {
        loadDrawerHeader();
        loadCategoriesListView();
    }

    private void loadDrawerHeader() {
        LinearLayout drawerHeader = findViewById(R.id.drawer_menu_header);
        FloatingActionButton fab = drawerHeader.findViewById(R.id.fab);
        TextView fabText = drawerHeader.findViewById(R.id.fab_text);

        TextView organisationTextView = drawerHeader.findViewById(R.id.nav_header_organisation_textview);
        ImageView settingsBtn = drawerHeader.findViewById(R.id.nav_header_parameters_btn);
        // Hidden until loadCategoriesListView shows it again, which loadDrawer does right after
        // this method.
        settingsBtn.setVisibility(View.INVISIBLE);

        // Fills the user name asynchronously. A failure only logs, and the name view keeps its
        // layout default.
        User.getInformation(new InterfaceHolder.OnRequestListener<UserInformation>() {
            @Override
            public void onRequestSuccess(UserInformation data) {
                if (data != null) {
                    TextView userName = findViewById(R.id.nav_header_name_textview);
                    // Hidden only when both names are null. With one missing, an empty string
                    // replaces it: a firstname with a null lastname shows the firstname followed
                    // by a space.
                    if (data.realmGet$firstname() == null && data.realmGet$lastname() == null) {
                        userName.setVisibility(View.GONE);
                    } else {
                        String firstname = data.realmGet$firstname() != null ? data.realmGet$firstname() : "";
                        String lastname = data.realmGet$lastname() != null ? data.realmGet$lastname() : "";
                        userName.setVisibility(View.VISIBLE);
                        userName.setText(String.format("%s %s", firstname, lastname));
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                Timber.e("fail to retrieve user");
            }
        });

        // Looks up the current organisation by the connector's current id. If no row matches, the
        // header keeps its layout text.
        Organisation organisation = realmInstance.where(Organisation.class).equalTo("id_organisation", ApiConnector.getInstance().currentOrganisation).findFirst();
        if (organisation != null) {
            // The displayed name is trimmed, but the initials are computed from the untrimmed
            // name.
            organisationTextView.setText(organisation.realmGet$name().trim());
            fabText.setText(Organisation.getInitials(organisation.realmGet$name()));
        }

        settingsBtn.setOnClickListener(v -> AppActivity.this.loadParametersListView());
        fab.setOnClickListener(view -> AppActivity.this.loadOrganisationListView());
    }

    /**
     * Rebuilds whichever list was last loaded. A value outside the three constants does nothing.
     */
    protected void reloadMenu() {
        // Load the menu view
        switch (loadedMenu) {
            case CATEGORIES:
                loadCategoriesListView();
                break;
            case PARAMETERS:
                loadParametersListView();
                break;
            case ORGANISATIONS:
                loadOrganisationListView();
                break;
        }
    }

    /**
     * Load the categories view of the menu
     */
    protected void loadCategoriesListView() {
        // Load the menu view
        loadedMenu = CATEGORIES;
        // The categories state hides the logo and shows the current organisation block.
        drawerLayout.findViewById(R.id.nav_header_cerfrance_logo).setVisibility(View.GONE);
        drawerLayout.findViewById(R.id.nav_header_organisation_layout).setVisibility(View.VISIBLE);

        // Hide all the other navigation views
        drawerLayout.findViewById(R.id.drawer_list_view_parameters).setVisibility(View.GONE);
        drawerLayout.findViewById(R.id.drawer_list_view_organisations).setVisibility(View.GONE);

        // Set the new background
        findViewById(R.id.background_view_holder).setBackground(ContextCompat.getDrawable(this, R.drawable.drawer_menu_background));

        LinearLayout drawerHeader = findViewById(R.id.drawer_menu_header);
        ImageView arrowImageView = drawerHeader.findViewById(R.id.arrow);
        // The back arrow is only used by the parameters list, so it is hidden here and the
        // settings button is shown instead.
        arrowImageView.setVisibility(View.GONE);

        arrowImageView = drawerHeader.findViewById(R.id.nav_header_parameters_btn);
        arrowImageView.setVisibility(View.VISIBLE);

        // Fill the list
        List<Object> menuItemList = new ArrayList<>();
        try {
            // Walks the XML resource tag by tag. A Category adds an uppercased String header, and
            // an Item adds a MenuItem, so the list holds both types in document order.
            XmlResourceParser parser = getResources().getXml(R.xml.drawer_menu_categories);

            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String universe = parser.getAttributeValue(null, "universe");
                    // A category header is shown if either its universe or its secondary universe
                    // is readable. Its text is the first attribute of the tag, whatever that
                    // attribute is named.
                    if (parser.getName().equals("Category")) {
                        // If current item is a category just print it
                        if (Permissions.canDo(universe, Permissions.PERMISSION.READ) || Permissions.canDo(parser.getAttributeValue(null, "secondary"), Permissions.PERMISSION.READ))
                            menuItemList.add(parser.getAttributeValue(0).toUpperCase());
                    } else if (parser.getName().equals("Item")) {
                        // If current item is a menu item
                        if (Permissions.canDo(universe, Permissions.PERMISSION.READ)) {
                            Timber.e("can read universe %s", universe);
                            OrganisationParameters parameters = realmInstance.where(OrganisationParameters.class).findFirst();
                            // The item with that literal title needs VALIDATE on its universe as
                            // well as READ. All other readable items pass this test.
                            if (!Objects.equals(parser.getAttributeValue(null, "title"), "Notes à valider") || Permissions.canDo(universe, Permissions.PERMISSION.VALIDATE)) {

                                // ACCOUNTING_VAT items are hidden only when a parameters row
                                // exists and its VAT value is the EXEMPTED or the NO_VAT key. With
                                // no row stored, the item is shown.
                                if (!Objects.equals(parser.getAttributeValue(null, "universe"), "ACCOUNTING_VAT") || parameters == null || (!OrganisationParameters.OrganisationVATSubject.EXEMPTED.getKey().equals(parameters.realmGet$vat()) && !OrganisationParameters.OrganisationVATSubject.NO_VAT.getKey().equals(parameters.realmGet$vat()))) {

                                    MenuItem item;
                                    menuItemList.add(item = new MenuItem(this, MenuItem.Type.NAVIGATION_ITEM, parser.getAttributeValue(null, "title"), parser.getAttributeValue(null, "color"), 0, parser.getAttributeValue(null, "icon"), parser.getAttributeValue(null, "activity"), parser.getAttributeValue(null, "parameters")));
                                }
                            }
                        }
                    }
                }

                parser.next();
            }
        } catch (Exception e) {
            Timber.e(e, "failed to parse menu...");
        }

        // Filter List to avoid last of categories and categories without items
        List<Object> newMenuItemList = new ArrayList<>();
        // A header is kept only if it is not last and the next entry is a MenuItem. For example,
        // [A, item1, B, C, item2, D] becomes [A, item1, C, item2], because B is followed by a
        // header and D ends the list.
        for (int i = 0; i < menuItemList.size(); i++) {
            if (menuItemList.get(i) instanceof MenuItem || (menuItemList.get(i) instanceof String && i != menuItemList.size() - 1 && menuItemList.get(i + 1) instanceof MenuItem)) {
                newMenuItemList.add(menuItemList.get(i));
            }
        }

        // Push the menu to list view
        DrawerListAdapter adapter = new DrawerListAdapter(this, this, newMenuItemList);
        ListView settingsListView = drawerLayout.findViewById(R.id.drawer_list_view_categories);
        settingsListView.setBackgroundColor(ContextCompat.getColor(this, R.color.black_3));
        settingsListView.setAdapter(adapter);
        settingsListView.setVisibility(View.VISIBLE);
    }

    /**
     * The organisations state reverses the header: the logo is shown and the organisation block is
     * hidden.
     */
    private void loadOrganisationListView() {
        // Load the menu view
        loadedMenu = ORGANISATIONS;
        drawerLayout.findViewById(R.id.nav_header_cerfrance_logo).setVisibility(View.VISIBLE);
        drawerLayout.findViewById(R.id.nav_header_organisation_layout).setVisibility(View.GONE);

        // Hide all the other navigation views
        drawerLayout.findViewById(R.id.drawer_list_view_parameters).setVisibility(View.GONE);
        drawerLayout.findViewById(R.id.drawer_list_view_categories).setVisibility(View.GONE);

        // Set the new background
        findViewById(R.id.background_view_holder).setBackground(ContextCompat.getDrawable(this, R.drawable.drawer_menu_background));

        LinearLayout drawerHeader = findViewById(R.id.drawer_menu_header);
        ImageView arrowImageView = drawerHeader.findViewById(R.id.arrow);
        arrowImageView.setVisibility(View.GONE);

        arrowImageView = drawerHeader.findViewById(R.id.nav_header_parameters_btn);
        arrowImageView.setVisibility(View.VISIBLE);


        // Lists every stored organisation. The adapter reports picks back to onOrganisationClicked
        // and onNewOrganisationClicked.
        RealmResults<Organisation> allOrganisations = realmInstance.where(Organisation.class).findAll();
        OrganisationsListAdapter adapter = new OrganisationsListAdapter(this, this, allOrganisations);
        // Push the menu to list view
        ListView settingsListView = drawerLayout.findViewById(R.id.drawer_list_view_organisations);
        settingsListView.setBackgroundColor(ContextCompat.getColor(this, R.color.black_3));
        settingsListView.setAdapter(adapter);
        settingsListView.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the focused view from the given activity but uses this activity's input method
     * service. With nothing focused, nothing happens.
     */
    protected void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Unlike the other two lists, this one does not change the logo or organisation block, so the
     * header keeps whatever state it was last given.
     */
    protected void loadParametersListView() {
        // Load the menu view
        loadedMenu = PARAMETERS;

        // Hide all the other navigation views
        drawerLayout.findViewById(R.id.drawer_list_view_categories).setVisibility(View.GONE);
        drawerLayout.findViewById(R.id.drawer_list_view_organisations).setVisibility(View.GONE);

        // Set the new background
        findViewById(R.id.background_view_holder).setBackground(ContextCompat.getDrawable(this, R.drawable.drawer_menu_background));

        LinearLayout drawerHeader = findViewById(R.id.drawer_menu_header);
        ImageView arrowImageView = drawerHeader.findViewById(R.id.arrow);
        arrowImageView.setVisibility(View.VISIBLE);
        // In this state the arrow is the only way back to the categories list, and the settings
        // button is hidden.
        arrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategoriesListView();
            }
        });

        arrowImageView = drawerHeader.findViewById(R.id.nav_header_parameters_btn);
        arrowImageView.setVisibility(View.GONE);

        // LinkedHashMap keeps insertion order, and the adapter uses the ordered keys as rows. Keys
        // are either String headers or MenuItems, and every value is null.
        Map<Object, List<Object>> menuItems = new LinkedHashMap<>();

        menuItems.put(getString(R.string.parameters).toUpperCase(), null);
        if (Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.READ))
            menuItems.put(new MenuItem(this, MenuItem.Type.PARAMETER_ITEM, getString(R.string.parameter_organisation), null, 0, null, "fr.brivotra.gestion.Activities.Preferences.Organisation.InformationsActivity", null), null);

        if (Permissions.canDo(Permissions.RIGHT_UNIVERSE_FINANCE, Permissions.PERMISSION.READ))
            menuItems.put(new MenuItem(this, MenuItem.Type.PARAMETER_ITEM, getString(R.string.parameter_finance), null, 0, null, "fr.brivotra.gestion.Activities.Preferences.TreasuryActivity", null), null);

        Organisation organisation = realmInstance.where(Organisation.class).equalTo("id_organisation", ApiConnector.getInstance().currentOrganisation).findFirst();

        // Invoice settings, and the expense settings below, are shown to users with READ on that
        // universe or to the current organisation's administrator.
        if (Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_INVOICE, Permissions.PERMISSION.READ) || (organisation != null && organisation.realmGet$administrator() == ApiConnector.getInstance().userId))
            menuItems.put(new MenuItem(this, MenuItem.Type.PARAMETER_ITEM, getString(R.string.parameter_invoice), null, 0, null, "fr.brivotra.gestion.Activities.Preferences.InvoiceActivity", null), null);

        if (Permissions.canDo(Permissions.RIGHT_UNIVERSE_EXPENSE, Permissions.PERMISSION.READ) || (organisation != null && organisation.realmGet$administrator() == ApiConnector.getInstance().userId))
            menuItems.put(new MenuItem(this, MenuItem.Type.PARAMETER_ITEM, getString(R.string.parameter_expense), null, 0, null, "fr.brivotra.gestion.Activities.Preferences.ExpenseActivity", null), null);

        // The empty string key acts as a separator row before assistance. Since map keys are
        // unique, only one such separator can exist.
        if (Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.READ))
            menuItems.put("", null);

        if (Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.READ))
            menuItems.put(new MenuItem(this, MenuItem.Type.PARAMETER_ITEM, getString(R.string.parameter_assistance), null, 0, "@drawable/ic_support", null, null), null);

        // Disconnect is added without any permission check, so it is always the last row.
        menuItems.put(new MenuItem(this, MenuItem.Type.PARAMETER_ITEM, getString(R.string.parameter_disconnect), "@color/yellow_3", 0, "@drawable/ic_logout", null, null), null);

        // Push the menu to list view
        ParametersListAdapter adapter = new ParametersListAdapter(this, this, new ArrayList<>(menuItems.keySet()), menuItems);
        ExpandableListView listView = drawerLayout.findViewById(R.id.drawer_list_view_parameters);
        listView.setBackgroundColor(ContextCompat.getColor(this, R.color.black_3));
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Switching on a null section throws a NullPointerException. INVOICES sets a plain background
     * color, while the other sections tint the existing background.
     */
    protected void setSection(Section section) {
        container.setBackgroundTintMode(PorterDuff.Mode.SRC_OVER);

        switch (section) {

            case FINANCES:
                container.setBackgroundTintMode(PorterDuff.Mode.SRC_OVER);
                container.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.finance));
                break;
            case ACCOUNTING:
                container.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.accounting));
                break;
            case STATISTICS:
                container.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.statistics));
                break;
            case INVOICES:
                container.setBackgroundColor(ContextCompat.getColor(this, R.color.green_1));
                break;
            case EXPENSES:
                container.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.expenses));
                break;
        }
    }

    /**
     * A state list animator with an empty state set matches every state, so the coordinator's
     * elevation is always driven to 0, which removes the app bar shadow. Below Lollipop nothing
     * changes.
     */
    private void disableAppBarShadow() {
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(coordinatorLayout, "elevation", (float) 0));

            coordinatorLayout.setStateListAnimator(stateListAnimator);
        }
    }

    /**
     * Uses the toolbar assigned by loadHeader or loadToolbar. The header subtitle is updated only
     * when the current layout has a header container.
     */
    protected void refreshTitle(String title) {
        this.title = toolbar.findViewById(R.id.main_textview_title);
        this.title.setText(title);

        this.titleContainer = findViewById(R.id.header);
        if (this.titleContainer != null) {
            TextView subtitle = this.titleContainer.findViewById(R.id.header_title);
            subtitle.setText(title);
        }
    }

    /**
     * Registers the scroll listener that drives both title fades. The toolbar is added after the
     * header, so it is drawn over it inside the collapsing layout.
     */
    protected void loadHeader(int layout) {
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);

        CollapsingToolbarLayout collapsingToolbarLayout = appBarLayout.findViewById(R.id.main_collapsing);
        collapsingToolbarLayout.setVisibility(View.VISIBLE);
        View header = getLayoutInflater().inflate(layout, collapsingToolbarLayout, false);
        collapsingToolbarLayout.addView(header);

        this.toolbar = (Toolbar) getLayoutInflater().inflate(R.layout.toolbar, collapsingToolbarLayout, false);
        collapsingToolbarLayout.addView(this.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.title = toolbar.findViewById(R.id.main_textview_title);
        // The compact toolbar title copies the header's title text, so the two stay the same until
        // refreshTitle changes both.
        this.title.setText(((TextView) header.findViewById(R.id.header_title)).getText().toString());

        this.titleContainer = findViewById(R.id.header);

        // A zero-length fade-out hides the toolbar title at once, matching isTitleVisible starting
        // as false.
        startAlphaAnimation(this.title, 0, View.INVISIBLE);
    }

    protected void loadToolbar(int layout) {
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        // Removing every child also drops any collapsing header, so this is only for screens
        // without one.
        appBarLayout.removeAllViews();

        this.toolbar = (Toolbar) getLayoutInflater().inflate(layout, appBarLayout, false);

        appBarLayout.addView(this.toolbar);

        setSupportActionBar(this.toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Replaces the toggle. Callers still have to add it as a drawer listener, which
        // loadContent does.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.syncState();
    }

    protected void startVoiceRecognitionActivity() {
        Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice recognition...");

        startActivityForResult(speechRecognizerIntent, 124);
    }

    /**
     * With show true, the hamburger is replaced by an up arrow that calls onBackPressed. With show
     * false, the drawer indicator, home and up are all turned off and the navigation click
     * listener is removed.
     */
    protected void useUpButton(boolean show) {
        ActionBar actionBar = getSupportActionBar();

        if (show && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            toggle.setDrawerIndicatorEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            toggle.setToolbarNavigationClickListener(v -> AppActivity.this.onBackPressed());
        } else {
            toggle.setDrawerIndicatorEnabled(false);
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
            }
            toggle.setToolbarNavigationClickListener(null);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The fraction is the collapsed distance over the total scroll range. With a range of 400,
        // an offset of -120 gives 0.3 and fades out the header details, and an offset of -360
        // gives 0.9 and fades in the toolbar title. A range of 0 gives 0/0, which is NaN, so
        // neither threshold is met.
        int maxScroll = appBarLayout.getTotalScrollRange();

        float percentage = (float) Math.abs(i) / (float) maxScroll;

        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!isTitleVisible) {
                startAlphaAnimation(title, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                isTitleVisible = true;
            }

        } else {
            if (isTitleVisible) {
                startAlphaAnimation(title, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                isTitleVisible = false;
            }
        }
    }

    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (isTitleContainerVisible) {
                startAlphaAnimation(titleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                isTitleContainerVisible = false;
            }

        } else {

            if (!isTitleContainerVisible) {
                startAlphaAnimation(titleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                isTitleContainerVisible = true;
            }
        }
    }

    /**
     * Picking an existing organisation never takes the finishApp path, so picking the current one
     * only returns to categories.
     */
    @Override
    public void onOrganisationClicked(int organisationId) {
        switchOrganisation(organisationId, false);
    }

    @Override
    public void onNewOrganisationClicked() {
        // The result comes back in onActivityResult under REQUEST_CODE_NEW_ORGANISATION.
        startActivityForResult(OrganisationSearchActivity.prepare(this), REQUEST_CODE_NEW_ORGANISATION);
    }

    /**
     * Choosing the current organisation only returns the drawer to categories. The
     * organisationSwitching flag blocks a second switch while one is running. Every ending path
     * below resets it: the registration branch, the request failure, and both outcomes of
     * fetchData. With finishApp (a new organisation, which its creation already made current),
     * the switch and the reload run all the same.
     */
    private void switchOrganisation(int organisationId, boolean finishApp) {
        if (!finishApp && ApiConnector.getInstance().currentOrganisation == organisationId) {
            loadCategoriesListView();

            return;
        }

        if (Session.getInstance().organisationSwitching) return;

        Session.getInstance().organisationSwitching = true;

        // The drawer is closed at once and the progress overlay blocks the screen while the switch
        // request runs.
        drawerLayout.closeDrawer(Gravity.LEFT, false);
        showProgress();

        User.switchOrganisation(new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object output) {
                AppActivity.this.hideProgress();

                Organisation organisation = realmInstance.where(Organisation.class).equalTo("id_organisation", organisationId).findFirst();

                // An organisation whose status contains "registration" goes to the subscription
                // flow instead of fetching data. The current id is set locally here before
                // leaving.
                if (organisation != null && organisation.realmGet$status() != null && organisation.realmGet$status().contains("registration")) {
                    Session.getInstance().organisationSwitching = false;
                    ApiConnector.getInstance().currentOrganisation = organisation.realmGet$id_organisation();

                    Intent intent = new Intent(AppActivity.this, SubscriptionActivity.class);
                    fr.brivotra.gestion.Network.Organisation.getLegalForms(new InterfaceHolder.OnRequestListener() {
                        @Override
                        public void onRequestSuccess(Object output) {
                            // Checks every stored legal form after the refresh. For each one
                            // matching the organisation's form with need_regime false, extras are
                            // written, so the last match wins. With no match, the intent carries
                            // no extras.
                            for (LegalForm legal_form : realmInstance.where(LegalForm.class).findAll()) {
                                if (Objects.equals(legal_form.realmGet$key(), organisation.realmGet$legal_form()) && Objects.equals(legal_form.realmGet$need_regime(), false)) {
                                    intent.putExtra("screenIndex", 14);
                                    intent.putExtra("legal_form", legal_form.realmGet$key());
                                }
                            }

                            startActivity(intent);
                            AppActivity.this.finish();

                        }

                        @Override
                        public void onRequestFailed(String errorMessage) {
                            // A failed legal form request still opens the subscription screen,
                            // just without those extras.
                            startActivity(intent);
                            AppActivity.this.finish();
                        }
                    }, true, true);
                } else fetchData(finishApp);
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                AppActivity.this.hideProgress();

                Session.getInstance().organisationSwitching = false;

                Toast.makeText(AppActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, organisationId);
    }

    /**
     * Public, so other code can reload the data directly. It also resets organisationSwitching on
     * both outcomes, which switchOrganisation depends on.
     */
    public void fetchData(boolean finishApp) {
        this.showProgress();

        // Flush user data
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();

        ApiConnector.getInstance().fetchData(new InterfaceHolder.OnDataFetchListener() {
            @Override
            public void onDataFetched() {
                Session.getInstance().organisationSwitching = false;

                // Restart on the welcome screen once the new data is fetched
                Intent intent = new Intent(AppActivity.this, WelcomeActivity.class);
                // A new organisation clears the whole task so only the welcome screen remains.
                // Otherwise only this activity is replaced.
                if (finishApp) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                startActivity(intent);
                AppActivity.this.finish();
            }

            @Override
            public void onDataFetchFailed(String reason) {
                // On failure, the flag is reset and the reason is shown, but the local database
                // stays empty after the flush above.
                Session.getInstance().organisationSwitching = false;
                Toast.makeText(AppActivity.this, reason, Toast.LENGTH_SHORT).show();
                AppActivity.this.hideProgress();
            }
        });
    }

    public enum Section {
        FINANCES,
        ACCOUNTING,
        STATISTICS,
        INVOICES,
        EXPENSES
    }
}
