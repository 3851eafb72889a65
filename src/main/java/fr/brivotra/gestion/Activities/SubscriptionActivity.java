/*
 * Runs the sign-up flow as a chain of screens, each one a new instance of this activity started
 * with a "screenIndex" extra and carrying along every extra gathered so far. Screen 0 clears the
 * local Realm data and collects e-mail, password and terms consent, registers the user, then the
 * Firebase device token, and moves on to screen 2. Screen 2 checks an optional promo code. Screen
 * 4 opens the organisation search for a result, and a successful result leads to screen 15, which
 * hands over to SubscriptionAskForConnectionActivity with the promo code. The shared `intent`
 * field is rebuilt by loadFormField and then reused by every callback, so it must exist before any
 * callback fires.
 */
package fr.brivotra.gestion.Activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import fr.brivotra.gestion.Activities.Preferences.Organisation.OrganisationSearchActivity;
import fr.brivotra.gestion.Models.LegalForm;
import fr.brivotra.gestion.Models.SirenData;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.Network.BettrApp;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Organisation;
import fr.brivotra.gestion.Network.User;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.Tools.UserPreferences;
import fr.brivotra.gestion.views.Button;
import fr.brivotra.gestion.views.FormTextField;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class SubscriptionActivity extends AppActivity {

    /**
     * Request code that routes the organisation search result back through onActivityResult.
     */
    private static final int REQUEST_CODE_ORGANISATION_CREATION = 33456;
    /**
     * Index of the screen this instance shows. It is read from the launching intent and defaults
     * to 0, the e-mail screen.
     */
    private int screenIndex;
    /**
     * Intent for the next screen, created in loadFormField with all current extras copied in.
     * Callbacks add their answers to it and may override "screenIndex" before starting it.
     */
    Intent intent;
    private RecyclerView suggestionsList;
    private ScrollView suggestionsScrollView;
    private CheckBox manualSearchCheckbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.activity_subscription);
        // The drawer stays closed and cannot be opened, so the user can only move forward or back
        // through the flow.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        refreshTitle("Inscription");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The parameter shadows the field, so `this.intent` is needed to reach the prepared
        // next-screen intent. Only a successful organisation search jumps to screen 15.
        if (requestCode == REQUEST_CODE_ORGANISATION_CREATION && resultCode == RESULT_OK) {
            this.intent.putExtra("screenIndex", 15);
            startActivity(this.intent);
        }
    }

    @Override
    protected void loadContent(int layoutId) {
        super.loadContent(layoutId);
        useUpButton(true);
        screenIndex = getIntent().getIntExtra("screenIndex", 0);
        // Legal forms are requested from the server only when Realm holds none yet.
        if (realmInstance.where(LegalForm.class).findAll().isEmpty()) {
            Organisation.getLegalForms(null, true, true);
            Organisation.getSirenLegalForms(null);
        }
        loadFormField(screenIndex);
    }

    /**
     * Inflates a generic full-screen input and prepares the next intent with screenIndex i + 1,
     * then lets the switch replace or wire the view for screen i. Screens without a case get the
     * generic input with no button handler. Screens 4 and 15 start another activity but still add
     * the inflated view.
     */
    private void loadFormField(int i) {
        LinearLayout inputView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.input_full_screen, (LinearLayout) content, false);
        EditText field = inputView.findViewById(R.id.field);
        TextView text = inputView.findViewById(R.id.text);
        Button btn = inputView.findViewById(R.id.submit_button);
        TextView error = inputView.findViewById(R.id.error);
        error.setText("");
        intent = new Intent(SubscriptionActivity.this, SubscriptionActivity.class);
        // Copying the extras lets answers such as "promo" travel to every later screen.
        if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
        intent.putExtra("screenIndex", i + 1);
        switch (i) {
            // Replaces the generic input with a yes/no question. Each answer button saves
            // "organisation.accre" through updateParameter and then starts the next screen.
            case 17: {
                inputView.removeAllViews();
                LinearLayout subView = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.activity_company_status_parameters, inputView, true);
                TextView question = subView.findViewById(R.id.question);
                RadioGroup rg = subView.findViewById(R.id.radio_group);
                question.setText(Html.fromHtml("Bénéficiez-vous de l'" + "<a href='" + getString(R.string.accre_url) + "'><u>Accre</u></a> ?"));
                question.setClickable(true);
                question.setMovementMethod(LinkMovementMethod.getInstance());
                rg.addView(getButton("Oui", "true", "organisation.accre"));
                rg.addView(getButton("Non", "false", "organisation.accre"));
                // After this question the flow skips to screen 10, not 18.
                intent.putExtra("screenIndex", 10);
                break;
            }
            // Promo code screen. A non-empty code is checked with the server before the flow
            // continues, and an empty field skips the check.
            case 2: {
                text.setText("Code promotionnel (facultatif)");
                field.setHint("Code promo");
                field.setInputType(InputType.TYPE_CLASS_TEXT);
                btn.setOnClickListener(view -> {
                    // A valid code is stored as the "promo" extra and the flow goes to screen 4.
                    // An invalid code only shows a toast and keeps the user on this screen.
                    if (!field.getText().toString().equals("")) {
                        Organisation.promotionalCodeValidity(field.getText().toString(), new InterfaceHolder.OnRequestListener() {
                            @Override
                            public void onRequestSuccess(Object o) {
                                intent.putExtra("promo", field.getText().toString());
                                intent.putExtra("screenIndex", 4);
                                startActivity(intent);
                            }

                            @Override
                            public void onRequestFailed(String s) {
                                Toast.makeText(SubscriptionActivity.this, "Le code promotionnel n'est pas valide", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        intent.putExtra("screenIndex", 4);
                        startActivity(intent);
                    }
                });
                break;
            }
            // The result of this search is handled in onActivityResult.
            case 4:
                startActivityForResult(OrganisationSearchActivity.prepare(this), REQUEST_CODE_ORGANISATION_CREATION);
                break;
            // Passes the promo code collected on screen 2, which may be null if none was entered.
            case 15:
                startActivity(SubscriptionAskForConnectionActivity.prepare(this, getIntent().getStringExtra("promo")));
                break;
            // Wipes all local Realm data so a new account starts from an empty store, then swaps
            // in the e-mail and password form.
            case 0: {
                realmInstance.beginTransaction();
                realmInstance.deleteAll();
                realmInstance.commitTransaction();
                inputView.removeAllViews();
                inputView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.subscription_mail_activity, (LinearLayout) content, false);
                EditText mailET = inputView.findViewById(R.id.mailET);
                EditText confirmMailET = inputView.findViewById(R.id.confirmMailET);
                EditText passwordET = inputView.findViewById(R.id.passwordET);
                Button validateFormBtn = inputView.findViewById(R.id.submit_button);
                TextView errorTV = inputView.findViewById(R.id.error);
                CheckBox cguCheckBox = inputView.findViewById(R.id.cguCheckBox);
                TextView cguButton = inputView.findViewById(R.id.cguButton);
                cguCheckBox.setText(Html.fromHtml(String.format("J'accepte les conditions générales d'utilisation", "https://www.company.example/conditions-generales-d-utilisation")));
                cguButton.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/conditions-generales-d-utilisation"))));
                validateFormBtn.setOnClickListener(view -> {
                    errorTV.setText("");
                    String mail = mailET.getText().toString().trim();
                    String confirmMail = confirmMailET.getText().toString().trim();
                    String pass = passwordET.getText().toString().trim();
                    // Checks run in a fixed order and show only the first failure: empty fields,
                    // then e-mail format for both entries, then equality, then password rules,
                    // then terms consent.
                    if (!(mail.isEmpty() || confirmMail.isEmpty() || pass.isEmpty())) {
                        if (isEmailValid(mail) && isEmailValid(confirmMail)) {
                            if ((!mail.equals(confirmMail))) {
                                errorTV.setText("L'adresse mail et l'adresse mail de confirmation ne sont pas identiques");
                            } else {
                                if (isPasswordValid(pass)) {
                                    if (cguCheckBox.isChecked()) {
                                        hideKeyboard(SubscriptionActivity.this);
                                        showProgress();
                                        // On success the device token is registered before the
                                        // flow moves to screen 2. On failure the progress
                                        // indicator is hidden and the server message is shown.
                                        User.inscription(mail, pass, true, new InterfaceHolder.OnRequestListener() {
                                            @Override
                                            public void onRequestSuccess(Object o) {
                                                retrieveFCMToken();
                                            }

                                            @Override
                                            public void onRequestFailed(String s) {
                                                hideProgress();
                                                Toast.makeText(SubscriptionActivity.this, s, Toast.LENGTH_SHORT).show();

                                            }
                                        });
                                    } else {
                                        errorTV.setText("Vous devez accepter les conditions générales d'utilisation pour continuer");

                                    }
                                } else {
                                    errorTV.setText("Le mot de passe doit contenir au minimum 8 caractères, dont une lettre minuscule, une lettre majuscule et un chiffre");
                                }

                            }
                        } else {
                            errorTV.setText("L'adresse e-mail n'est pas valide");
                        }
                    } else {
                        errorTV.setText("Tous les champs sont obligatoires");
                    }
                });
                break;
            }
        }
        ((LinearLayout) content).addView(inputView);
    }

    /**
     * Gets the Firebase instance ID token, stores it in UserPreferences and sends it to the
     * server. Every completed path that reaches launchNext continues to screen 2, whether or not
     * the registration succeeded.
     */
    final void retrieveFCMToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    // When fetching the token fails, the flow still continues so that sign-up is
                    // not blocked.
                    if (!task.isSuccessful()) {
                        launchNext();
                        return;
                    }

                    // Get new Instance ID token
                    InstanceIdResult idResult = task.getResult();
                    if (idResult != null) {
                        String token = idResult.getToken();

                        String msg = "found token : " + token;
                        UserPreferences userPreferences = new UserPreferences(this);
                        userPreferences.setFCMToken(token);

                        // Both the success and the failure of the device registration lead to the
                        // next screen.
                        User.registerDevice(token, new InterfaceHolder.OnRequestListener() {
                            @Override
                            public void onRequestSuccess(Object o) {
                                launchNext();
                            }

                            @Override
                            public void onRequestFailed(String s) {
                                launchNext();
                            }
                        });
                    }
                });
    }

    /**
     * Sends the user from the finished account screen to the promo code screen.
     */
    final void launchNext() {
        hideProgress();
        intent.putExtra("screenIndex", 2);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // On screen 15 the back key does nothing, so the user cannot return into the finished
        // sign-up screens.
        if (screenIndex == 15) {
            return;
        }
        // When the suggestions panel is open, back closes it instead of leaving the screen.
        if (suggestionsScrollView != null && suggestionsScrollView.getVisibility() == View.VISIBLE) {
            suggestionsScrollView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }



    /**
     * Checks a SIREN number: after trimming it must have exactly 9 characters and pass the Luhn
     * checksum. Callers must pass digits only, because any other character makes Integer.valueOf
     * throw.
     */
    private boolean isSirenValid(String siren) {
        if (siren == null) {
            return false;
        }
        siren = siren.trim();
        if (siren.length() != 9) {
            return false;
        }
        int somme = 0;
        // Luhn check: digits at even positions are doubled
        for (int i = 1; i <= siren.length(); i++) {
            String number = siren.substring(i - 1, i);
            int a = Integer.valueOf(number);
            // The factor is 1 for odd positions and 2 for even ones; a doubled value of 10 or more
            // loses 9. For example, "000000018" gives 1×2 = 2 at position 8 plus 8 at position 9,
            // a sum of 10, so it is valid.
            a = a * (2 - (i % 2));
            somme += a >= 10 ? a - 9 : a;
        }
        return somme % 10 == 0;
    }

    /**
     * One carousel page per constant, in declaration order. The pager maps position n to
     * values()[n].
     */
    public enum CustomPagerEnum {

        BNC(R.layout.carousel_bnc),
        BIC(R.layout.carousel_bic),
        BA(R.layout.carousel_ba);

        private int mLayoutResId;

        CustomPagerEnum(int layoutResId) {
            mLayoutResId = layoutResId;
        }

        public int getLayoutResId() {
            return mLayoutResId;
        }

    }


    private void updateActivityStart(Date dateDebut) {
        Organisation.updateActivityStart(
                ApiConnector.getInstance().currentOrganisation,
                dateDebut,
                new InterfaceHolder.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        hideProgress();
                        if (getIntent().hasExtra("legal_form") &&
                                Objects.equals(getIntent().getStringExtra("legal_form"), "micro")) {
                            intent.putExtra("screenIndex", 15);
                        } else {
                            intent.putExtra("screenIndex", 10);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onRequestFailed(String s) {
                        hideProgress();
                        Toast.makeText(SubscriptionActivity.this, R.string.error_server_connection, Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Pager adapter that shows one page per CustomPagerEnum constant and wires each page's
     * R.id.submitButton to the same click listener. Every page layout must contain that view, or
     * the listener call fails.
     */
    @SuppressWarnings("Convert2Lambda")
    public class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;
        private View.OnClickListener mListener;

        public CustomPagerAdapter(Context context, View.OnClickListener submitButton) {
            mContext = context;
            this.mListener = submitButton;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup collection, int position) {
            // Position is used directly as the enum index, so it must stay below getCount().
            CustomPagerEnum customPagerEnum = CustomPagerEnum.values()[position];
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(customPagerEnum.getLayoutResId(), collection, false);
            collection.addView(layout);
            View submitButton = layout.findViewById(R.id.submitButton);
            submitButton.setOnClickListener(mListener);
            return layout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return CustomPagerEnum.values().length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself serves as the key returned by instantiateItem, so an identity
            // check is enough.
            return view == object;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }

    /**
     * Builds a date picker that opens on today's date. The chosen date is written into the field
     * as day and month only, using the "dd MMMM" pattern in lower case.
     */
    private DatePickerDialog datePickerDialog(FormTextField editText) {
        Calendar cal = Calendar.getInstance(Locale.FRANCE);
        return new DatePickerDialog(
                this,
                android.R.style.Theme_Holo_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar cal2 = Calendar.getInstance(Locale.FRANCE);
                        // The month from DatePicker is zero-based, the same as Calendar.set, so it
                        // is passed through unchanged.
                        cal2.set(year, month, day);
                        editText.setText(Tools.getFormattedDate(cal2.getTime(), "dd MMMM").toLowerCase());
                    }
                },
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );
    }

    /**
     * Saves one organisation parameter on the server, stores it as an extra on the next intent,
     * and then either hands the result to the listener or starts the next screen. A null value
     * skips the request and only puts the null extra before starting the next screen. A failure
     * shows a connection error and leaves the user here.
     */
    private void updateParameter(String param, String value, InterfaceHolder.OnRequestListener listener) {
        if (value == null) {
            intent.putExtra(param, value);
            startActivity(intent);
            return;
        }
        Organisation.updateParameter(
                new InterfaceHolder.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        hideProgress();
                        intent.putExtra(param, value);
                        if (listener != null) {
                            listener.onRequestSuccess(o);
                        } else {
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onRequestFailed(String s) {
                        hideProgress();
                        Toast.makeText(SubscriptionActivity.this, R.string.error_server_connection, Toast.LENGTH_LONG).show();
                    }
                }
                , param, value);
    }

    /**
     * Builds a full-width answer button. Tapping it saves `value` under `param` and goes straight
     * to the next screen.
     */
    private RadioButton getButton(String title, final String value, final String param) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/nexa_bold.ttf");
        RadioButton rButton = new RadioButton(this);
        ColorStateList colorList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_2));
        rButton.setButtonTintList(colorList);
        rButton.setPadding(
                Converter.DPToPixel(this, 15),
                Converter.DPToPixel(this, 15),
                Converter.DPToPixel(this, 15),
                Converter.DPToPixel(this, 15)
        );
        rButton.setGravity(Gravity.CENTER);
        // Removing the radio drawable makes the button look like a plain card, and the tint set
        // above no longer shows.
        rButton.setButtonDrawable(null);
        rButton.setBackground(this.getDrawable(R.drawable.button_custom_white));
        rButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateParameter(param, value, null);
            }
        });
        rButton.setTypeface(typeface);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 0, 0, Converter.DPToPixel(this, 20));
        rButton.setLayoutParams(layoutParams);
        rButton.setText(title);
        return rButton;
    }

    private boolean isEmailValid(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean isPasswordValid(String password) {
        // The password needs at least 8 characters drawn only from ASCII letters and digits, with
        // at least one lower-case letter, one upper-case letter and one digit. For example,
        // "Abcdefg1" passes, while "Abcdef1!" fails because of the "!".
        return password.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,}$");
    }


    /**
     * Lists company search results with a trailing null marker row. That row is either "PLUS",
     * which fetches more results for searchString, or "Aucune correspondance" when the list holds
     * nothing else.
     */
    @SuppressWarnings("Convert2Lambda")
    private class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
        /**
         * The last element is null whenever more results may exist. setValues must run before
         * addValues, which removes that last element.
         */
        private List<SirenData> values = new ArrayList<>();
        private View.OnClickListener listener;
        private String searchString;

        public ResultAdapter() {
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        public SirenData getItemAt(int position) {
            return values.get(position);
        }

        /**
         * View types: 1 for a result, 0 for the "more" row, and 2 when the null marker is the only
         * element. For example, [a, b, null] gives 1, 1, 0, and [null] gives 2.
         */
        @Override
        public int getItemViewType(int position) {
            if (values.get(position) == null) {
                return values.size() == 1 ? 2 : 0;
            } else {
                return 1;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            v.setBackgroundColor(ContextCompat.getColor(SubscriptionActivity.this, R.color.white_1));
            return new ViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:
                    // Each row reads its current adapter position so that it stays correct after
                    // the list changes.
                    SirenData data = values.get(holder.getAdapterPosition());
                    holder.row.setText(data.name + ", " + data.address + " " + data.postCode);
                    holder.row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen company is stored on the shared next-screen intent before
                            // the outer listener runs. setListener must have been called first.
                            intent.putExtra("sirenData", getItemAt(holder.getAdapterPosition()));
                            listener.onClick(v);
                        }
                    });

                    break;

                case 0:
                    holder.row.setText("plus".toUpperCase());
                    holder.row.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.yellow_3)));
                    holder.row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Loading more uses the stored searchString and appends the response.
                            // Errors while adding are only logged, and a failed request does
                            // nothing.
                            BettrApp.searchCompanyForSirenData(
                                    searchString,
                                    new InterfaceHolder.OnRequestListener<List<SirenData>>() {
                                        @Override
                                        public void onRequestSuccess(List<SirenData> response) {
                                            try {
                                                addValues(response);
                                            } catch (Exception e) {
                                                Timber.e(e, "something went wrong");
                                            }
                                        }

                                        @Override
                                        public void onRequestFailed(String error) {

                                        }
                                    }
                            );


                        }
                    });
                    break;
                case 2:
                    holder.row.setText("Aucune correspondance");
                    break;

            }

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return values.size();
        }

        public void setValues(List<SirenData> values) {
            this.values = values;
            // Appends the null marker to the list passed in, so the caller's list is changed too.
            this.values.add(null);
            this.notifyDataSetChanged();
        }

        public void addValues(List<SirenData> values) {
            // Drops the trailing marker, whichever element it is, before the new results are
            // appended.
            this.values.remove(this.values.size() - 1);
            this.values.addAll(values);
            // An empty response leaves no marker, which removes the "more" row. For example, [a,
            // null] plus [] becomes [a].
            if (!values.isEmpty()) this.values.add(null);
            this.notifyDataSetChanged();

        }

        public void setSearchString(String searchString) {
            this.searchString = searchString;

        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        class ViewHolder extends RecyclerView.ViewHolder {
            public CheckedTextView row;

            public ViewHolder(View v) {
                super(v);
                row = (CheckedTextView) v;
                row.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_1));
            }
        }
    }

}
