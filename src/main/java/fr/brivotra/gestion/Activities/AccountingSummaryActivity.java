/*
 * Shows a finance hub screen with buttons that open the invoices, quotes and credit notes lists,
 * above a swipeable header of summary figures. loadContent wires the three buttons and then
 * requests the summary stats from the network. On success populateView builds one display string
 * per header page and attaches a CustomPagerAdapter and a circle indicator to the ViewPager. On
 * failure a toast is shown and the pager is left without an adapter. The adapter takes its page
 * count and titles from CustomPagerEnum, so the value list must follow that enum's order.
 */
package fr.brivotra.gestion.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import fr.brivotra.gestion.Activities.creditnotes.CreditNotesActivity;
import fr.brivotra.gestion.Activities.quotes.QuotesActivity;
import fr.brivotra.gestion.Models.SummaryStats;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;

public class AccountingSummaryActivity extends AppActivity {

    TextView invoicesButton;
    TextView quotesButton;
    TextView creditNotesButton;
    View recurringInvoicesButton;
    CustomPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before loadContent, which calls the parent's loadContent and then looks up this
        // layout's views.
        init(savedInstanceState);
        loadContent(R.layout.activity_invoice_summary);
    }

    @Override
    protected void loadContent(int layout) {
        super.loadContent(layout);

        setSection(Section.FINANCES);
        refreshTitle("Devis & Factures");

        invoicesButton = findViewById(R.id.invoices_button);
        quotesButton = findViewById(R.id.quotes_button);
        creditNotesButton = findViewById(R.id.credit_notes_button);

        invoicesButton.setOnClickListener(view -> {
            startActivity(InvoicesActivity.prepare(getApplicationContext()));
        });
        quotesButton.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), QuotesActivity.class));
        });
        creditNotesButton.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), CreditNotesActivity.class));
        });

        // The request starts only after the buttons are wired, and the header pages appear only
        // once the response arrives.
        fetchSummaryData();
    }

    private void fetchSummaryData() {

        Accounting.getSummaryStats(new InterfaceHolder.OnRequestListener<SummaryStats>() {
            @Override
            public void onRequestSuccess(SummaryStats result) {
                populateView(result);
            }

            @Override
            public void onRequestFailed(String error) {
                Toast.makeText(AccountingSummaryActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void populateView(SummaryStats summaryStats) {
        ArrayList<SpannableString> ss = new ArrayList<>();
        // First page, WAITING_CASH_INVOICES: the waiting amount formatted in euros with " ttc"
        // appended.
        ss.add(new SpannableString((Tools.getFormattedBalance(getApplicationContext(), summaryStats.waiting_amount, "EUR", false, false) + " ttc")));
        // Second page, REMIND_INVOICES: the plain count, so 3 invoices to resend shows "3".
        ss.add(new SpannableString(String.valueOf(summaryStats.nb_invoices_to_resend)));

        // A new adapter replaces the field on each successful fetch.
        adapter = new CustomPagerAdapter(this, ss);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);

        CirclePageIndicator circlePageIndicator = findViewById(R.id.view_pager_indicator);
        circlePageIndicator.setViewPager(viewPager);
    }

    public class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;
        private ArrayList<SpannableString> values;

        CustomPagerAdapter(Context context, ArrayList<SpannableString> values) {
            mContext = context;
            this.values = values;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // The position indexes the enum, so position 0 is WAITING_CASH_INVOICES and position 1
            // is REMIND_INVOICES.
            CustomPagerEnum customPagerEnum = CustomPagerEnum.values()[position];
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.invoice_summary_header_item, collection, false);
            TextView titleTextView = layout.findViewById(R.id.title_view);
            TextView valueTextView = layout.findViewById(R.id.value_view);

            titleTextView.setText(customPagerEnum.getTitle());
            // The value is set only when the list holds exactly one entry per enum constant (two).
            // Otherwise the page shows its title with the layout's default value text.
            if (values.size() == getCount())
                valueTextView.setText(values.get(position));

            // The page view is both added to the container and returned as the page key, which
            // isViewFromObject matches by identity.
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return CustomPagerEnum.values().length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages carry no title text, because the circle indicator shows only dots.
            return "";
        }

    }

    /**
     * The constant order fixes the page order and must match the order of values built in
     * populateView.
     */
    public enum CustomPagerEnum {
        WAITING_CASH_INVOICES("en attente d'encaissement"),
        REMIND_INVOICES("factures à relancer");

        private String title;

        CustomPagerEnum(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
