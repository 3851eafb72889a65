/*
 * Home dashboard: on first launch it sends the user once to the tutorial, and on every resume it
 * fetches the unread notification count and then, one after the other, the global bank balance and
 * the organisation's activity data. Those results fill the treasury, turnover, estimated-income
 * and pending-payment cards. The parsed ActivityData is kept in a field and reused by the month
 * and year handlers, which are attached only after it has been parsed. The notification badge view
 * comes from the options menu and is filled when the count arrives; a successful count also
 * triggers a home-screen widget refresh.
 */
package fr.brivotra.gestion.Activities;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;

import com.google.gson.JsonElement;

import fr.brivotra.gestion.Activities.accounts.AccountsActivity;
import fr.brivotra.gestion.Activities.invoices.InvoiceFilterActivity;
import fr.brivotra.gestion.Activities.notifications.NotificationsActivity;
import fr.brivotra.gestion.Models.Activity;
import fr.brivotra.gestion.Models.ActivityData;
import fr.brivotra.gestion.Models.AssistantNotification;
import fr.brivotra.gestion.Models.AssistantNotificationCount;
import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Finance.Connection;
import fr.brivotra.gestion.Models.Finance.GlobalBalance;
import fr.brivotra.gestion.Models.Notification;
import fr.brivotra.gestion.Network.Alert;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Organisation;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.Widget.AppWidgetProvider;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class WelcomeActivity extends AppActivity {
    private TextView notificationBadge;
    private LinearLayout nodata;
    /**
     * Set by the first back press and cleared in onResume, so the "press again to leave" state
     * does not outlive a trip to another screen.
     */
    private boolean backPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // show_tutorial defaults to true, so a fresh install shows the tutorial; the flag is
        // written as false before the tutorial starts, so it is shown only once.
        boolean should_show_tuto = preferences.getBoolean("show_tutorial", true) && Objects.equals("sireniti", "sireniti");

        if (should_show_tuto) {
            preferences.edit().putBoolean("show_tutorial", false).apply();
            Intent intent = new Intent(this, TutorialActivity.class);
            startActivity(intent);
            finish();
        }

        init(savedInstanceState);
        loadContent(R.layout.activity_welcome);
        realmInstance.where(Notification.class).findAll().size();
        realmInstance.where(AssistantNotification.class).findAll().size();
    }

    /**
     * Broadcasts ACTION_APPWIDGET_UPDATE to this app's widget provider with the ids of all its
     * placed widgets, so each one redraws with fresh data.
     */
    private void refreshWidget() {
        Intent intent;
        intent = new Intent(this, AppWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), AppWidgetProvider.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise two presses are needed, the first only
        // showing a warning toast.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (backPressed) {
            finishAndRemoveTask();
        } else {
            backPressed = true;
            Toast.makeText(this, R.string.back_pressed_warning_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The badge view exists only after onCreateOptionsMenu has run, hence the null check. Counts
     * up to 99 are shown as they are; for example, 150 unread notifications become "99+".
     */
    private void refreshBadgeCount(AssistantNotificationCount results) {
        int totalNotificationsCount = results.getUnreadNotifications();

        if (notificationBadge != null) {
            String notificationCountText;
            if (totalNotificationsCount < 100) {
                notificationCountText = String.valueOf(totalNotificationsCount);
            } else {
                notificationCountText = "99+";
            }

            notificationBadge.setText(notificationCountText);
        }
    }

    private ActivityData activityData;
    /**
     * Month shown by the estimated-incomes card. It starts at the current date, is moved by the
     * incomes arrows and is not reset on resume.
     */
    Calendar incomesCurrentDate = Calendar.getInstance(Locale.FRANCE);
    /**
     * Currency of the last parsed activity data, stored for the incomes handlers that run after
     * fillViewsWithData returns.
     */
    private String currency;
    private TextView incomesDate;
    private View incomesByYear;
    private View incomesByMonth;
    private LinearLayout incomesArrowRight;
    private LinearLayout incomesArrowLeft;
    private TextView incomesAmount;

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up again on each resume; the empty-state button starts the Iswigo funnel in
        // CREATE mode.
        nodata = findViewById(R.id.no_data);
        nodata.findViewById(R.id.submit_button).setOnClickListener(view -> startActivity(IswigoFunnelActivity.prepare(this, IswigoFunnelActivity.IswigoFunnelType.CREATE)));
        backPressed = false;
        // Both requests run on every resume, so the badge and the dashboard reflect data changed
        // in other screens.
        getNotifications();
        getActivityData();

    }

    private void getNotifications() {
        // Each showProgress here is matched by a hideProgress in both the success and the failure
        // callback.
        showProgress();
        Alert.retrieveNotificationsCount(new InterfaceHolder.OnRequestListener<AssistantNotificationCount>() {
            @Override
            public void onRequestSuccess(AssistantNotificationCount results) {
                refreshBadgeCount(results);
                refreshWidget();
                hideProgress();
            }

            @Override
            public void onRequestFailed(String message) {
                Timber.e("fail to retrieve notification count %s", message);
                hideProgress();
            }
        });
    }

    private void getActivityData() {
        showProgress();
        // The activity request is only sent from inside the balance success callback, so the
        // balance is known when the cards are filled. A null balance ends the chain here.
        fr.brivotra.gestion.Network.Account.getGlobalBalance(null, new InterfaceHolder.OnRequestListener<GlobalBalance>() {
            @Override
            public void onRequestSuccess(GlobalBalance globalBalance) {
                if (globalBalance == null) return;
                final float balance = (float) globalBalance.balance;
                Organisation.getActivity(new InterfaceHolder.OnRequestListener<JsonElement>() {
                    @Override
                    public void onRequestSuccess(JsonElement results) {
                        hideProgress();
                        try {
                            // Parsing or view errors are caught and logged so that the empty-state
                            // check below still runs.
                            activityData = ActivityData.parseJsonObject(results);
                            ConstraintLayout layout = findViewById(R.id.fragment_treasury);
                            TextView amountTextView = layout.findViewById(R.id.amount);
                            // The negative flag is passed when the balance is below zero, so
                            // overdrawn treasuries are formatted as negative.
                            amountTextView.setText(Tools.getFormattedBalance(WelcomeActivity.this, balance, activityData.getCurrency(), balance < 0, false), TextView.BufferType.SPANNABLE);
                            fillViewsWithData(activityData);
                        } catch (Exception e) {
                            Timber.e(e, "something went wrong");
                        }
                        // The empty-state panel is shown only to users with finance write rights
                        // when no bank Account is stored locally.
                        if (Permissions.canDo(Permissions.RIGHT_UNIVERSE_FINANCE, Permissions.PERMISSION.WRITE) && realmInstance.where(Account.class).findAll().isEmpty()) {
                            nodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onRequestFailed(String message) {
                        hideProgress();
                        // The failure message is searched for the expired_subscription marker to
                        // choose between a subscription toast and a generic error.
                        if (message.contains("expired_subscription")) {
                            Toast.makeText(WelcomeActivity.this, R.string.subscription_expired, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WelcomeActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onRequestFailed(String message) {

            }
        });
    }

    /**
     * Fills every dashboard card from the parsed data, wires their navigation listeners, then
     * hides cards by dashboard type and permissions before revealing the dashboard container.
     */
    private void fillViewsWithData(ActivityData results) {
        String currency = results.getCurrency();
        this.currency = currency;

        // Local alias of the field, not a copy, so the incomes handlers later move the same
        // Calendar.
        Calendar incomesCurrentDate = this.incomesCurrentDate;

        TextView organisationNameTextView = findViewById(R.id.organisation_name);
        // currentOrganisation is parsed with Integer.valueOf to match the stored id; findFirst
        // gives null when that organisation is not stored, in which case the name is left
        // unchanged.
        fr.brivotra.gestion.Models.Organisation organisation = realmInstance.where(fr.brivotra.gestion.Models.Organisation.class).equalTo("id_organisation", Integer.valueOf(ApiConnector.getInstance().currentOrganisation)).findFirst();
        if (organisation != null) {
            organisationNameTextView.setText(organisation.realmGet$name());
        }

        // Treasury layout
        ConstraintLayout treasuryFragment = findViewById(R.id.fragment_treasury);
        TextView dateTextView = treasuryFragment.findViewById(R.id.date);
        dateTextView.setText(Tools.getLowerCaseFormattedDate(Connection.getLastSyncDate(), "'au' dd MMMM yyyy à HH:mm"));

        // Turnover layout
        ConstraintLayout turnoverFragment = findViewById(R.id.fragment_turnover);
        final TextView amountTextView = turnoverFragment.findViewById(R.id.amount);
        final TextView textViewBenefit = turnoverFragment.findViewById(R.id.textView5);
        TextView textViewTitle = turnoverFragment.findViewById(R.id.title);
        RadioButton radioMonth = turnoverFragment.findViewById(R.id.radio_month);
        RadioButton radioYear = turnoverFragment.findViewById(R.id.radio_year);
        final LinearLayout arrowLeft = turnoverFragment.findViewById(R.id.arrow_left);
        final LinearLayout arrowRight = turnoverFragment.findViewById(R.id.arrow_right);
        final TextView dateTextViewTurn = turnoverFragment.findViewById(R.id.date);

        // The micro_dashboard type relabels the turnover card as collected receipts and shows its
        // extra line; any other type shows turnover excluding tax.
        if (Objects.equals(results.specificDashboard, "micro_dashboard")) {
            textViewTitle.setText("recettes encaissées".toUpperCase());
            textViewBenefit.setVisibility(View.VISIBLE);
        } else {
            textViewTitle.setText("chiffre d’affaires HT".toUpperCase());
            textViewBenefit.setVisibility(View.GONE);
        }

        // One Calendar shared by the radio and arrow listeners below, so each arrow press steps
        // from the month currently displayed.
        Calendar date = Calendar.getInstance(Locale.getDefault());
        setTurnoverView(date, arrowLeft, arrowRight, amountTextView, dateTextViewTurn);
        radioMonth.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (!checked) return;
            // Choosing "month" jumps back to the current month and year, whatever month the arrows
            // had reached.
            date.set(Calendar.MONTH, Calendar.getInstance(Locale.FRANCE).get(Calendar.MONTH));
            date.set(Calendar.YEAR, Calendar.getInstance(Locale.FRANCE).get(Calendar.YEAR));
            setTurnoverView(date, arrowLeft, arrowRight, amountTextView, dateTextViewTurn);
        });
        radioYear.setOnCheckedChangeListener((button, z) -> {
            if (!z) return;
            // Year mode shows the total turnover from the activity data and hides both arrows,
            // since there is no year navigation.
            amountTextView.setText(Tools.getFormattedBalance(WelcomeActivity.this, results.getTotal_turnover(), results.getCurrency(), false, false), TextView.BufferType.SPANNABLE);
            dateTextViewTurn.setText("Année " + Calendar.getInstance(Locale.FRANCE).get(Calendar.YEAR));

            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);
        });

        arrowRight.setOnClickListener(v -> {
            // Calendar.set adds to the month field and lets Calendar roll it over, but
            // setTurnoverView hides the right arrow in December and the left in January, so the
            // arrows stay within one year.
            date.set(Calendar.MONTH, date.get(Calendar.MONTH) + 1);
            setTurnoverView(date, arrowLeft, arrowRight, amountTextView, dateTextViewTurn);
        });

        arrowLeft.setOnClickListener(v -> {
            date.set(Calendar.MONTH, date.get(Calendar.MONTH) - 1);
            setTurnoverView(date, arrowLeft, arrowRight, amountTextView, dateTextViewTurn);
        });

        ConstraintLayout estimateIncomesFragment = findViewById(R.id.fragment_estimate_incomes);

        incomesArrowLeft = estimateIncomesFragment.findViewById(R.id.arrow_left);
        incomesArrowRight = estimateIncomesFragment.findViewById(R.id.arrow_right);
        incomesDate = estimateIncomesFragment.findViewById(R.id.date);
        incomesByMonth = estimateIncomesFragment.findViewById(R.id.radio_month);
        incomesByYear = estimateIncomesFragment.findViewById(R.id.radio_year);
        incomesAmount = estimateIncomesFragment.findViewById(R.id.amount);

        int currentMonth = incomesCurrentDate.get(Calendar.MONTH);
        // The key uses the yyyy-MM pattern, the same one setTurnoverView and the incomes
        // navigation use to read the activities map.
        String monthKey = Tools.getFormattedDate(incomesCurrentDate.getTime(), "yyyy-MM");
        Activity currentMonthActivity;
        if (results.getActivities().get(monthKey) != null) {
            currentMonthActivity = results.getActivities().get(monthKey);
            Timber.d("currentMonthActivity %d %f", currentMonth, currentMonthActivity.getEarnings());
            // Negative earnings are shown as 0, so a loss month shows 0 instead of a negative
            // estimate.
            float monthEstimation = currentMonthActivity.getEarnings() < 0 ? 0 : currentMonthActivity.getEarnings();
            incomesDate.setText(StringUtils.capitalize(Tools.getFormattedDate(incomesCurrentDate.getTime(), "MMMM yyyy").toLowerCase()));
            incomesAmount.setText(Tools.getFormattedBalance(this, monthEstimation, results.getCurrency(), false, false));
        }

        // Both arrows go through getMonthIncomesRelativelyFromCurrent, which moves
        // incomesCurrentDate and redraws the card.
        incomesArrowLeft.setOnClickListener(view -> previousMonthIncomes());

        incomesArrowRight.setOnClickListener(view -> nextMonthIncomes());

        incomesByYear.setOnClickListener(view -> showYearIncomes());
        incomesByMonth.setOnClickListener(view -> showMonthIncomes());

        ConstraintLayout pendingPaymentsFragment = findViewById(R.id.fragment_pending_payments);
        TextView invoiceNumberTextView = pendingPaymentsFragment.findViewById(R.id.invoice_number);
        TextView billsTextView = pendingPaymentsFragment.findViewById(R.id.billsTextView);
        TextView pendingAmount = pendingPaymentsFragment.findViewById(R.id.amount);
        // The count drives both the number and the plural form of the label, for example 1 gives
        // the singular and 3 the plural.
        invoiceNumberTextView.setText(Integer.toString(results.invoicesToResendNb));
        billsTextView.setText(getResources().getQuantityString(R.plurals.bills, results.invoicesToResendNb));
        pendingAmount.setText(Tools.getFormattedBalance(this, results.invoicesToResendAmount, results.getCurrency(), false, false), TextView.BufferType.SPANNABLE);

        treasuryFragment.setOnClickListener(view -> startActivity(new Intent(this, AccountsActivity.class)));
        // The turnover card's click listener does nothing.
        turnoverFragment.setOnClickListener(view -> {
        });
        pendingPaymentsFragment.setOnClickListener(view -> startActivity(InvoicesActivity.prepareWithFilter(this, InvoiceFilterActivity.Status.WAITING_PAYMENT)));

        // The estimated-incomes card is kept only for the micro_dashboard type.
        if (!Objects.equals(results.specificDashboard, "micro_dashboard")) {
            estimateIncomesFragment.setVisibility(View.GONE);
        }

        // The pending-payments card needs invoice read rights and at least one stored Account.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_INVOICE, Permissions.PERMISSION.READ) || realmInstance.where(Account.class).findAll().isEmpty()) {
            pendingPaymentsFragment.setVisibility(View.GONE);
        }

        // Without finance read rights or any stored Account, all three finance cards are hidden,
        // including an incomes card left visible above.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_FINANCE, Permissions.PERMISSION.READ) || realmInstance.where(Account.class).findAll().isEmpty()) {
            treasuryFragment.setVisibility(View.GONE);
            turnoverFragment.setVisibility(View.GONE);
            estimateIncomesFragment.setVisibility(View.GONE);
        }
        // The dashboard container becomes visible only once every card has been filled and
        // filtered.
        findViewById(R.id.dashboard).setVisibility(View.VISIBLE);
    }

    private void nextMonthIncomes() {
        getMonthIncomesRelativelyFromCurrent(1);
    }

    private void previousMonthIncomes() {
        getMonthIncomesRelativelyFromCurrent(-1);
    }

    /**
     * Moves incomesCurrentDate by nbMonth months (0 just redraws), updates the arrows, then shows
     * that month's clamped earnings.
     */
    private void getMonthIncomesRelativelyFromCurrent(int nbMonth) {
        {

            // Calendar rolls an out-of-range month into the next or previous year, for example
            // December plus 1 becomes January.
            incomesCurrentDate.set(Calendar.MONTH, incomesCurrentDate.get(Calendar.MONTH) + nbMonth);

            int currentMonth = incomesCurrentDate.get(Calendar.MONTH);

            // Arrows are hidden at month 0 (January) and month 11 (December), the same bounds as
            // the turnover card.
            incomesArrowLeft.setVisibility(currentMonth > 0 ? View.VISIBLE : View.INVISIBLE);
            incomesArrowRight.setVisibility(currentMonth < 11 ? View.VISIBLE : View.INVISIBLE);

            String monthKey = Tools.getFormattedDate(incomesCurrentDate.getTime(), "yyyy-MM");
            Activity currentMonthActivity = activityData.getActivities().get(monthKey);
            // When the map has no entry for the month, the label and amount keep their previous
            // text.
            if (currentMonthActivity != null) {
                incomesDate.setText(StringUtils.capitalize(Tools.getFormattedDate(incomesCurrentDate.getTime(), "MMMM yyyy").toLowerCase()));
                Timber.d("currentMonthActivity %d %f", currentMonth, currentMonthActivity.getEarnings());
                float monthEstimation = currentMonthActivity.getEarnings() < 0 ? 0 : currentMonthActivity.getEarnings();
                incomesAmount.setText(Tools.getFormattedBalance(this, monthEstimation, currency, false, false));
            }
        }
    }

    private void showMonthIncomes() {
        // Passing 0 redraws the stored month and restores its arrows after year mode hid them.
        getMonthIncomesRelativelyFromCurrent(0);
    }

    private void showYearIncomes() {
        incomesArrowLeft.setVisibility(View.INVISIBLE);
        incomesArrowRight.setVisibility(View.INVISIBLE);
        int currentYear = incomesCurrentDate.get(Calendar.YEAR);
        incomesDate.setText(String.format(Locale.getDefault(), "Année %d", currentYear));

        float estimate = 0;
        Map.Entry<String, Activity> entry;
        Activity activity;
        // Sums the earnings of every entry in the activities map, each negative value counted as
        // 0, and labels the total with the year of incomesCurrentDate.
        for (Map.Entry<String, Activity> stringActivityEntry : this.activityData.getActivities().entrySet()) {
            entry = stringActivityEntry;
            activity = entry.getValue();
            estimate += activity.getEarnings() < 0 ? 0 : activity.getEarnings();
        }
        incomesAmount.setText(Tools.getFormattedBalance(this, estimate, currency, false, false));
    }

    /**
     * Sums the fees of the quarter that contains the given month, sets the quarter label and
     * arrows, and returns the absolute sum.
     */
    private float computeCotisations(Map<String, Activity> data, Calendar date, TextView textView5, View arrowLeft, View arrowRight) {
        int minIdx, maxIdx;
        // Months are taken by position in the map's value order, so the index arithmetic below
        // assumes that order is month order.
        Object[] values = data.values().toArray(new Activity[data.size()]);
        float previsionCotisation = 0;
        // Integer division finds the quarter's first month, for example May (month 4) gives 4 / 3
        // * 3 = 3.
        minIdx = ((date.get(Calendar.MONTH)) / 3) * 3;
        // Capped at values.length - 1; with 12 entries, May gives maxIdx 6, and the loop sums
        // indices 3, 4 and 5.
        maxIdx = Math.min(minIdx + 3, values.length - 1);
        for (int i = minIdx; i < maxIdx; i++) {
            previsionCotisation += ((Activity) values[i]).getFees();
        }
        arrowLeft.setVisibility(minIdx == 0 ? View.INVISIBLE : View.VISIBLE);
        // The right arrow is hidden only when maxIdx equals 12.
        arrowRight.setVisibility(maxIdx == 12 ? View.INVISIBLE : View.VISIBLE);
        Calendar minDate = Calendar.getInstance(Locale.FRANCE);
        minDate.set(Calendar.MONTH, minIdx);
        Calendar maxDate = Calendar.getInstance(Locale.FRANCE);
        maxDate.set(Calendar.MONTH, maxIdx - 1);
        String tr = " trimestre";
        // Quarter number 1 to 4, for example May gives 4 / 3 + 1 = 2, so "Deuxième trimestre".
        switch ((date.get(Calendar.MONTH) / 3) + 1) {
            case 1:
                tr = "Premier" + tr;
                break;
            case 2:
                tr = "Deuxième" + tr;
                break;
            case 3:
                tr = "Troisième" + tr;
                break;
            case 4:
                tr = "Quatrième" + tr;
                break;

        }
        textView5.setText(tr);
        return Math.abs(previsionCotisation);
    }

    /**
     * Same flow as setTurnoverView, but shows the absolute value of that month's fees.
     */
    private void setCotisationsView(Calendar date, View arrowLeft, View arrowRight, TextView amountTextView, TextView dateTextView) {
        arrowLeft.setVisibility(View.VISIBLE);
        arrowRight.setVisibility(View.VISIBLE);
        String monthKey = Tools.getFormattedDate(date.getTime(), "yyyy-MM");
        Activity currentMonthActivity = this.activityData.getActivities().get(monthKey);
        if (currentMonthActivity != null) {
            amountTextView.setText(Tools.getFormattedBalance(this, Math.abs(currentMonthActivity.getFees()), this.activityData.getCurrency(), false, false), TextView.BufferType.SPANNABLE);
            dateTextView.setText(StringUtils.capitalize(Tools.getFormattedDate(date.getTime(), "MMMM yyyy").toLowerCase()));
        }
        if (date.get(Calendar.MONTH) == 0) {
            arrowLeft.setVisibility(View.INVISIBLE);
        }
        if (date.get(Calendar.MONTH) == 11) {
            arrowRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the given month's turnover and date label when the map has that month, and keeps the
     * arrows inside January to December. It reads the activityData field, so it must run after
     * that field is set.
     */
    private void setTurnoverView(Calendar date, View arrowLeft, View arrowRight, TextView amountTextView, TextView dateTextView) {
        arrowLeft.setVisibility(View.VISIBLE);
        arrowRight.setVisibility(View.VISIBLE);
        String monthKey = Tools.getFormattedDate(date.getTime(), "yyyy-MM");
        Activity currentMonthActivity = this.activityData.getActivities().get(monthKey);
        // A month with no entry leaves the previous amount and label on screen.
        if (currentMonthActivity != null) {
            amountTextView.setText(Tools.getFormattedBalance(this, currentMonthActivity.getTurnover(), this.activityData.getCurrency(), false, false), TextView.BufferType.SPANNABLE);
            dateTextView.setText(StringUtils.capitalize(Tools.getFormattedDate(date.getTime(), "MMMM yyyy").toLowerCase()));
        }
        if (date.get(Calendar.MONTH) == 0) {
            arrowLeft.setVisibility(View.INVISIBLE);
        }
        if (date.get(Calendar.MONTH) == 11) {
            arrowRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_welcome_activity, menu);
        MenuItem menuItem = menu.getItem(0);
        // The badge is wired only if the first menu item is the badge item; its action view opens
        // the notifications screen.
        if (menuItem.getItemId() == R.id.badge) {
            View rootView = menuItem.getActionView();
            notificationBadge = rootView.findViewById(R.id.badge_textView);
            rootView.setOnClickListener(view -> startActivity(NotificationsActivity.prepare(this)));
        }
        return super.onCreateOptionsMenu(menu);
    }

}
