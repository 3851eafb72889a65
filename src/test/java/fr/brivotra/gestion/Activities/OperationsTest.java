/*
 * Robolectric tests of an account's operations list: its order under date headers, the header
 * counters, paging on scroll, and the filters chosen in FilterActivity and sent to the server.
 * Before each test a java.util.logging handler is added to the "okhttp3" logger, and removed
 * after. It collects the decoded query of each GET to /operation into asked, so tests can check
 * which pages and which $filter were requested. filter opens the filters screen, lets a callback
 * choose, and confirms. If the screen finished, filter hands its result to the list; otherwise the
 * caller completes and forwards it itself through the Intent kept in started. operations reads
 * rows through the adapter, so rows not laid out count too.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import fr.brivotra.gestion.Activities.operation.OperationsActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.Models.Period;
import fr.brivotra.gestion.Models.Type;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Filters;
import fr.brivotra.gestion.views.FormTextField;

import io.realm.Realm;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An account's operations (OperationsActivity): the list by date, the next pages on scroll, and
 * the filters of FilterActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationsTest extends AppTestCase {

    /** The queries of the operations pages the app asked for, decoded, from its HTTP log. */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Only records logged under this logger's name reach the handler below.
     */
    private final Logger httpLog = Logger.getLogger("okhttp3");
    /**
     * asked is a CopyOnWriteArrayList, so this handler can add while a test thread reads or clears
     * it.
     */
    private final Handler requests = new Handler() {
        @Override
        public void publish(LogRecord record) {
            String line = record.getMessage();
            // Keeps request lines only, and only those for operation pages; responses and other
            // endpoints are ignored.
            if (line != null && line.startsWith("--> GET") && line.contains("/operation?")) {
                // Keeps what follows the first '?' and URL-decodes it, so an encoded "%24filter"
                // reads "$filter" in the assertions.
                asked.add(URLDecoder.decode(line.substring(line.indexOf('?') + 1), StandardCharsets.UTF_8));
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void listen() {
        // Loggers are shared by name across tests, so the handler is added for each test and
        // removed after it.
        httpLog.addHandler(requests);
    }

    @After
    public void stopListening() {
        httpLog.removeHandler(requests);
    }

    private static OperationsActivity openOperations(String account) {
        return AccountsTest.openAccount(AccountsTest.openAccounts(), account);
    }

    /** The operations shown: "wording amount" for each, in the adapter's order (date headers left out). */
    private static List<String> operations(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Raw cast so that any view holder type can be created and bound below.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder for each position, bound directly, covers every item whether or not
            // it is on screen; TextView holders are date headers and are left out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            if (!(holder.itemView instanceof TextView)) {
                adapter.bindViewHolder(holder, i);
                out.add(text(holder.itemView, R.id.operation_wording) + " " + text(holder.itemView, R.id.operation_amount));
            }
        }
        return out;
    }

    /** Taps the row labelled label of a filter list. */
    private static void tap(ListView list, String label) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter's item must equal the label string itself.
            if (label.equals(adapter.getItem(i))) {
                // Clicks the row view built by getView, relying on that view's own listener rather
                // than on a ListView item click.
                adapter.getView(i, null, list).performClick();
                return;
            }
        }
        throw new AssertionError("no filter row " + label);
    }

    /** The intent of the filters screen last opened. */
    private Intent started;

    /**
     * Opens the filters, lets choose run on them and confirms; once the screen has finished, hands
     * its result back to the operations.
     */
    private FilterActivity filter(OperationsActivity operations, Consumer<FilterActivity> choose) {
        operations.findViewById(R.id.filter_button).performClick();
        started = waitForStart(FilterActivity.class);
        FilterActivity filters = Robolectric.buildActivity(FilterActivity.class, started).setup().get();
        choose.accept(filters);
        shadowOf(filters).clickMenuItem(R.id.ok_button);
        // A refused confirmation, such as a custom period without dates, leaves the screen open
        // and nothing is forwarded.
        if (filters.isFinishing()) {
            shadowOf(operations).receiveResult(started, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        }
        return filters;
    }

    private static LocalDate day(Date date) {
        // Converts in the device zone, so a bound at local midnight maps to its own calendar day.
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    @Test
    public void listsTheAccountsOperationsNewestFirstUnderTheirDates() {
        OperationsActivity operations = openOperations("Compte courant");
        RecyclerView list = operations.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        View header = operations.getWindow().getDecorView();
        assertEquals("Compte courant", text(header, R.id.header_title));
        assertEquals("Banque Demo", text(header, R.id.header_bank));
        // Thousands are space-separated and the euro sign stands between units and cents.
        assertEquals("12 450€30", text(header, R.id.header_balance));
        assertEquals("1", text(header, R.id.to_categorize_notif));
        assertEquals("3", text(header, R.id.to_justify_notif));
        assertEquals(List.of("CB PAPETERIE CENTRALE -84€90", "VIR LEROY CONSEIL ACOMPTE 1 000€00", "PRLV SCI DES LILAS LOYER - 950€00",
                "VIR DUPONT BATIMENT SARL 1 440€00", "PRLV SCI DES LILAS LOYER - 950€00", "VIR DUPONT BATIMENT SARL 3 600€00"), operations(list));
        // Each operation has its own date here: one header before each.
        assertEquals(12, list.getAdapter().getItemCount());
        // The first header is a fixed day of February in the current year, written in French; both
        // sides are upper-cased so only the letter case may differ.
        String date = LocalDate.now().withMonth(2).withDayOfMonth(25).format(DateTimeFormatter.ofPattern("EEEE dd MMMM yyyy", Locale.FRENCH));
        assertEquals(date.toUpperCase(Locale.FRENCH), String.valueOf(((TextView) list.getChildAt(0)).getText()).toUpperCase(Locale.FRENCH));
        // Child 0 is that header, so child 1 is the newest operation.
        View first = list.getChildAt(1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.categorizeButton).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.justifyButton).getVisibility());
    }

    @Test
    public void loadsTheNextPageWhenScrolledToTheEnd() {
        OperationsActivity operations = openOperations("Livret entreprise");
        RecyclerView list = operations.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // A page holds 20 operations, each under its own date here.
        assertEquals(20, operations(list).size());
        assertEquals("INTERETS CREDITEURS LIVRET 26€00", operations(list).get(0));

        // Scrolling far past the end is what triggers the next page.
        list.scrollBy(0, 100000);
        // 48 items are 24 operations with their headers: the 20 of page 1 plus 4 from page 2.
        waitUntil(() -> list.getAdapter().getItemCount() == 48);
        assertEquals("VIR INTERNE DEPUIS COMPTE COURANT 500€00", operations(list).get(23));
        // Exactly two requests: page 1 on opening, page 2 on scroll.
        assertEquals(List.of("detail=1&page=1", "detail=1&page=2"), asked);
    }

    @Test
    public void aMonthChosenBeforeAnyScrollListsAllItsOperations() {
        OperationsActivity operations = openOperations("Livret entreprise");
        RecyclerView list = operations.findViewById(R.id.recyclerView);
        // 40 items are the 20 operations of page 1 and their 20 headers.
        waitUntil(() -> list.getAdapter().getItemCount() == 40);
        // January 2024 is past the first page.
        FilterActivity custom = filter(operations, f -> tap(f.findViewById(R.id.by_period_list_view), "Personnalisée"));
        pickDate(((FormTextField) custom.findViewById(R.id.start_date)).getDatePicker(), 2024, 1, 1);
        pickDate(((FormTextField) custom.findViewById(R.id.end_date)).getDatePicker(), 2024, 1, 31);
        shadowOf(custom).clickMenuItem(R.id.ok_button);
        // Forwarded here, through the Intent filter kept, since filter did not.
        shadowOf(operations).receiveResult(started, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        // 4 items are two operations and their headers, found although that month was never
        // scrolled to.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(List.of("INTERETS CREDITEURS LIVRET 20€50", "VIR INTERNE DEPUIS COMPTE COURANT 500€00"), operations(list));
    }

    @Test
    public void filtersByPeriodAndByWhatIsLeftToCategorizeOrJustify() {
        OperationsActivity operations = openOperations("Compte courant");
        RecyclerView list = operations.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        // This year: last year's transfer is left out.
        filter(operations, filters -> tap(filters.findViewById(R.id.by_period_list_view), "Cette année"));
        // 10 items: five operations under their headers.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(operations(list).contains("VIR DUPONT BATIMENT SARL 3 600€00"));

        // The period stays chosen; it and to justify are asked to the server as Network/Account maps them.
        String thisYear = " and date ge '" + LocalDate.now().getYear() + "-01-01' and date le '" + LocalDate.now().getYear() + "-12-31'";
        asked.clear();
        filter(operations, filters -> {
            ListView periods = filters.findViewById(R.id.by_period_list_view);
            // The period row at position 3 shows its check mark, so the year chosen before is
            // still selected.
            assertEquals(View.VISIBLE, periods.getAdapter().getView(3, null, periods).findViewById(R.id.check).getVisibility());
            tap(filters.findViewById(R.id.by_status_list_view), "À justifier");
        });
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(List.of("CB PAPETERIE CENTRALE -84€90", "PRLV SCI DES LILAS LOYER - 950€00", "PRLV SCI DES LILAS LOYER - 950€00"), operations(list));
        // A single request, for page 1, with status and period joined in one $filter.
        assertEquals(List.of("detail=1&page=1&$filter=titoulitou eq 'to-justify'" + thisYear), asked);

        asked.clear();
        filter(operations, filters -> tap(filters.findViewById(R.id.by_status_list_view), "À catégoriser"));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("CB PAPETERIE CENTRALE -84€90"), operations(list));
        assertEquals(List.of("detail=1&page=1&$filter=titoulitou eq 'to-categorize'" + thisYear), asked);

        // All of them again.
        filter(operations, filters -> {
            // Both lists are reset, or the earlier period would still apply.
            tap(filters.findViewById(R.id.by_period_list_view), "Toutes");
            tap(filters.findViewById(R.id.by_status_list_view), "Toutes");
        });
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void theHeaderCountersFilterTheListUntilTheFilterIsRemoved() {
        OperationsActivity operations = openOperations("Compte courant");
        RecyclerView list = operations.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        // Tapping the to-justify counter filters the list like the status filter, down to three
        // operations.
        operations.findViewById(R.id.to_justify_layout).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, operations.findViewById(R.id.filterView).getVisibility());
        assertEquals("À justifier", text(operations.findViewById(R.id.filterView), R.id.filter_label));

        // The delete button on the filter bar removes that filter and hides the bar.
        operations.findViewById(R.id.delete_button).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, operations.findViewById(R.id.filterView).getVisibility());
    }

    @Test
    public void boundsThePeriodsToTheCurrentMonthQuarterYearOrTheChosenDays() {
        LocalDate today = LocalDate.now();
        // An operation dated at midnight on the month's first day.
        JsonObject first = server.data().getAsJsonArray("operations").get(0).getAsJsonObject().deepCopy();
        first.addProperty("id_operation", 1999);
        // Dated at midnight on the first day of the current month, the earliest moment a month
        // filter must include.
        first.addProperty("operation_date", today.withDayOfMonth(1) + " 00:00:00");
        first.addProperty("wording", "VIR PREMIER DU MOIS");
        // Added before the list opens, so it is loaded with the others: 14 items, seven
        // operations.
        server.data().getAsJsonArray("operations").add(first);
        OperationsActivity operations = openOperations("Compte courant");
        RecyclerView list = operations.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 14);

        FilterActivity byMonth = filter(operations, f -> tap(f.findViewById(R.id.by_period_list_view), "Ce mois-ci"));
        // Appearing under the month filter shows the begin bound includes midnight; the copy keeps
        // the first operation's amount.
        waitUntil(() -> operations(list).contains("VIR PREMIER DU MOIS - 950€00"));
        Period period = (Period) shadowOf(byMonth).getResultIntent().getSerializableExtra("period");
        assertEquals(Filters.Period.BY_MONTH, period.periodType);
        assertEquals(today.withDayOfMonth(1), day(period.begin));
        assertEquals(today.withDayOfMonth(today.lengthOfMonth()), day(period.end));

        FilterActivity byQuarter = filter(operations, f -> tap(f.findViewById(R.id.by_period_list_view), "Ce trimestre"));
        period = (Period) shadowOf(byQuarter).getResultIntent().getSerializableExtra("period");
        // Quarter start month is (month - 1) / 3 * 3 + 1; in May, (5 - 1) / 3 = 1, times 3 is 3,
        // plus 1 is April; the end is three months on less a day, the last day of June.
        LocalDate quarter = today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
        assertEquals(quarter, day(period.begin));
        assertEquals(quarter.plusMonths(3).minusDays(1), day(period.end));

        FilterActivity byYear = filter(operations, f -> tap(f.findViewById(R.id.by_period_list_view), "Cette année"));
        period = (Period) shadowOf(byYear).getResultIntent().getSerializableExtra("period");
        assertEquals(today.withDayOfYear(1), day(period.begin));
        assertEquals(today.withMonth(12).withDayOfMonth(31), day(period.end));

        // Chosen days: both are required, and both days are kept.
        FilterActivity custom = filter(operations, f -> tap(f.findViewById(R.id.by_period_list_view), "Personnalisée"));
        // Confirming without dates is refused, so filter left the screen open.
        assertFalse(custom.isFinishing());
        assertEquals("Veuillez remplir les champs obligatoires", ShadowToast.getTextOfLatestToast());
        pickDate(((FormTextField) custom.findViewById(R.id.start_date)).getDatePicker(), today.getYear(), 2, 5);
        pickDate(((FormTextField) custom.findViewById(R.id.end_date)).getDatePicker(), today.getYear(), 2, 18);
        shadowOf(custom).clickMenuItem(R.id.ok_button);
        assertTrue(custom.isFinishing());
        period = (Period) shadowOf(custom).getResultIntent().getSerializableExtra("period");
        assertEquals(Filters.Period.BY_CUSTOM, period.periodType);
        // Both chosen days are kept as picked, the end day included.
        assertEquals(LocalDate.of(today.getYear(), 2, 5), day(period.begin));
        assertEquals(LocalDate.of(today.getYear(), 2, 18), day(period.end));
        shadowOf(operations).receiveResult(started, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Only the two operations dated between those days remain, under their two headers.
        assertEquals(List.of("VIR LEROY CONSEIL ACOMPTE 1 000€00", "PRLV SCI DES LILAS LOYER - 950€00"), operations(list));
    }

    /** A category share sent without amount counts as nothing categorized. */
    @Test
    public void listsAnOperationWhoseCategoryShareHasNoAmount() {
        // The first share of the first operation's categories is given a JSON null amount.
        server.data().getAsJsonArray("operations").get(0).getAsJsonObject().getAsJsonArray("_operation_categories")
                .get(0).getAsJsonObject().add("amount", JsonNull.INSTANCE);
        OperationsActivity operations = openOperations("Compte courant");
        RecyclerView list = operations.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // All six operations are still listed despite the null amount.
        assertEquals(6, operations(list).size());
    }

    /** An operation type stored on the device is offered after "all of them", and the list keeps its operations. */
    @Test
    public void filtersByAStoredOperationType() {
        for (JsonElement e : server.data().getAsJsonArray("operations")) {
            // Operations whose wording starts with "PRLV" get type 2.
            if (e.getAsJsonObject().get("wording").getAsString().startsWith("PRLV")) e.getAsJsonObject().addProperty("id_type", 2);
        }
        OperationsActivity operations = openOperations("Compte courant");
        RecyclerView list = operations.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // Type 2 is stored on the device only after the list loaded, so the filters screen opened
        // next can offer it.
        Type levy = new Type();
        levy.id_type = 2;
        levy.name = "Prélèvement";
        Realm realm = Realm.getDefaultInstance();
        // Realm writes need a transaction; the instance is closed once committed.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(levy);
        realm.commitTransaction();
        realm.close();

        filter(operations, filters -> tap(filters.findViewById(R.id.by_type_list_view), "Prélèvement"));
        waitUntil(() -> operations(list).size() == 2);
        // Only the two operations given type 2 remain.
        assertEquals(List.of("PRLV SCI DES LILAS LOYER - 950€00", "PRLV SCI DES LILAS LOYER - 950€00"), operations(list));
    }
}
