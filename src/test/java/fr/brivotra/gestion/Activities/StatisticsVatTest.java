package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarEntry;

import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The VAT statistics (StatisticsVatActivity), opened from the drawer's "TVA": the figures of the
 * stand-in's vat route, computed from the seeded invoices, credit notes and expense receipts.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsVatTest extends AppTestCase {

    private static String month(LocalDate day) {
        String label = day.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.FRANCE));
        return label.substring(0, 1).toUpperCase() + label.substring(1);
    }

    @Test
    public void showsTheCollectedAndDeductibleVatByMonth() {
        StatisticsVatActivity vat = openFromDrawer(openDashboard(), "TVA", StatisticsVatActivity.class);
        RecyclerView list = vat.findViewById(R.id.element_list);
        waitUntil(() -> list.getChildCount() > 0);

        // Collected: the VAT of the invoices that are not drafts (1 200, 1 300, 2 000 and 450 this
        // year, 3 000 last year, at 20 %) less February's credit note (650); deductible: the VAT
        // of this month's train ticket.
        View screen = vat.getWindow().getDecorView();
        assertEquals("1 460€00", text(screen, R.id.textViewCollectedAmount));
        assertEquals("7€68", text(screen, R.id.textViewDeductibleAmount));
        assertEquals("1 452€32", text(screen, R.id.textViewTotalAmount));
        // The chart's one bar stacks the deductible then the collected VAT.
        BarEntry bar = ((HorizontalBarChart) vat.findViewById(R.id.chart1)).getData().getDataSetByIndex(0).getEntries().get(0);
        assertArrayEquals(new float[]{7.68f, 1460f}, bar.getYVals(), 0.001f);
        // The newest month first, each amount under its own heading.
        View thisMonth = list.getChildAt(0);
        assertEquals(month(LocalDate.now()), text(thisMonth, R.id.label));
        assertEquals("7,68€", text(thisMonth, R.id.deductible_value));
        // This month's invoice (450 HT), with January's or February's when this month is one of them.
        int monthValue = LocalDate.now().getMonthValue();
        assertEquals(monthValue == 1 ? "330,00€" : monthValue == 2 ? "620,00€" : "90,00€", text(thisMonth, R.id.collected_value));
    }

    @Test
    public void aPeriodFilterKeepsItsMonthsOnly() {
        StatisticsVatActivity vat = openFromDrawer(openDashboard(), "TVA", StatisticsVatActivity.class);
        RecyclerView list = vat.findViewById(R.id.element_list);
        waitUntil(() -> list.getChildCount() > 0);

        vat.findViewById(R.id.filter_button).performClick();
        Intent started = waitForStart(FilterActivity.class);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, started).setup().get();
        ListView periods = filter.findViewById(R.id.by_period_list_view);
        for (int i = 0; i < periods.getAdapter().getCount(); i++) {
            if ("Cette année".equals(periods.getAdapter().getItem(i))) periods.getAdapter().getView(i, null, periods).performClick();
        }
        shadowOf(filter).clickMenuItem(R.id.ok_button);
        shadowOf(vat).receiveResult(started, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // Last year's November invoice (600 of VAT) is left out.
        View screen = vat.getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.textViewCollectedAmount).equals("860€00"));
        assertEquals("7€68", text(screen, R.id.textViewDeductibleAmount));
        assertEquals("1 an", text(screen, R.id.filter_text));
    }
}
