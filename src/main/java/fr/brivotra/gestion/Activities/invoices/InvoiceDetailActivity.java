/*
 * Shows one invoice and lets the user edit it. The invoice is found by an int extra, drawn first
 * from the local Realm cache and then from the server through Accounting.getInvoice. Each time a
 * new copy arrives, applyData redraws every view from it. Menu groups, buttons and editable areas
 * depend on the invoice status (draft, cancelled, paid) and on the accounting write permission.
 * Actions start other screens with request codes, and onActivityResult turns their results into
 * reloads or update calls. A schedule dialog adds, edits or deletes due dates, checking each
 * amount against the TTC total minus the other schedules. The invoice field is the shared state:
 * every network success replaces it and then calls applyData, which reads it without a null check.
 */
package fr.brivotra.gestion.Activities.invoices;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.CreateCreditNotesActivity;
import fr.brivotra.gestion.Activities.InvoiceOptionsActivity;
import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductDetailedActivity;
import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductsActivity;
import fr.brivotra.gestion.Activities.Preferences.ThirdParties.ThirdParties;
import fr.brivotra.gestion.Activities.creditnotes.CreditNotesDetailActivity;
import fr.brivotra.gestion.Activities.quotes.QuoteDetailActivity;
import fr.brivotra.gestion.Adapters.InvoiceCreditNoteAdapter;
import fr.brivotra.gestion.Adapters.InvoiceProductAdapter;
import fr.brivotra.gestion.Adapters.InvoiceScheduleAdapter;
import fr.brivotra.gestion.Models.Attachment;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.DueDate;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.InvoiceProduct;
import fr.brivotra.gestion.Models.Quote;
import fr.brivotra.gestion.Models.ReferenceProduct;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.views.FormTextField;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * Activity that holds the invoice state and the views that applyData fills from it.
 */
public class InvoiceDetailActivity extends AppCompatActivity {

	/**
	 * Intent extra key that prepare writes and onCreate reads.
	 */
	public static final String EXTRA_ID_INVOICE = "InvoiceDetailActivity.EXTRA_ID_INVOICE";

	/**
	 * Request code passed when CreateCreditNotesActivity is started from the credit-note menu
	 * item.
	 */
	private final static int CREATE_CREDIT_NOTE_REQUEST_CODE = 439;

	/**
	 * Id of the shown invoice, or -1 when the extra is absent. It is used for the local Realm
	 * lookups and for the network calls.
	 */
	private int idInvoice;
	/**
	 * Null until the cache or the network delivers an invoice. The cached one is a detached copy,
	 * and the options result writes its fields directly onto whichever object is held here.
	 */
	private Invoice invoice;

	private TextView referenceView;
	private TextView statusView;
	private ImageView statusBubble;
	private TextView clientView;
	private LinearLayout clientLayout;
	private TextView dateView;
	private TextView scheduleView;
	private TextView originTv;
	private TextView htAmountView;
	private TextView ttcAmountView;
	private TextView schedulesLabel;
	private TextView productsLabel;
	private TextView creditNotesLabel;
	private RecyclerView scheduleRecyclerView;
	private RecyclerView productRecyclerView;
	private RecyclerView creditNotesRecyclerView;

	/**
	 * Both adapters are rebuilt on every applyData call, so any state held in them does not
	 * survive a reload.
	 */
	private InvoiceScheduleAdapter scheduleAdapter;
	private InvoiceProductAdapter productAdapter;

	/**
	 * Request codes that onActivityResult branches on. SEND_INVOICE_REQUEST_CODE is public because
	 * the static submit method starts the send screen with it from whichever activity calls it.
	 */
	public static final int PRODUCT_PICKER = 3;
	public static final int MORE_OPTIONS = 2;
	public static final int CHANGE_CLIENT_FOR_INVOICE = 53;
	public final static int SEND_INVOICE_REQUEST_CODE = 233;

	/**
	 * Builds the launch intent, so that callers never need to know the extra key.
	 */
	public static Intent prepare(Context context, int invoiceId) {
		return new Intent(context, InvoiceDetailActivity.class)
				.putExtra(InvoiceDetailActivity.EXTRA_ID_INVOICE, invoiceId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.invoice_detail_activity);
		// A missing extra gives -1, which matches no cached invoice, so only the network request
		// can fill the screen.
		idInvoice = getIntent().getIntExtra(EXTRA_ID_INVOICE, -1);

		// toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar); //Force the usage of included toolbar
		// necessary to created the menu options
		if(getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true); // sinon pas de menu
			getSupportActionBar().setHomeButtonEnabled(true); // avec flèche retour
		}
		toolbar.setTitle(" "); // necessary for back button
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		referenceView = (TextView) findViewById(R.id.reference_textview);
		statusBubble = (ImageView) findViewById(R.id.status_bubble_imageview);
		statusView = (TextView) findViewById(R.id.status_textview);
		clientView = (TextView) findViewById(R.id.client_textview);
		clientLayout = findViewById(R.id.client_layout);
		dateView = (TextView) findViewById(R.id.date_textview);
		scheduleView = (TextView) findViewById(R.id.schedule_textview);
		originTv = findViewById(R.id.originTv);
		htAmountView = (TextView) findViewById(R.id.ht_amount_textview);
		ttcAmountView = (TextView) findViewById(R.id.ttc_amount_textview);
		productsLabel = findViewById(R.id.products_label);
		schedulesLabel = findViewById(R.id.schedules_label);
		creditNotesLabel = findViewById(R.id.credit_notes_label);
		creditNotesRecyclerView = findViewById(R.id.credit_notes_recycler_view);

		scheduleRecyclerView = findViewById(R.id.schedules_recycler_view);
		productRecyclerView = findViewById(R.id.products_recycler_view);

		// Try-with-resources closes this Realm. copyFromRealm detaches the invoice first, so the
		// object stays readable after the close.
		try (Realm realm = Realm.getDefaultInstance()) {
			Invoice tmpInvoice = realm.where(Invoice.class).equalTo("id_invoice", idInvoice).findFirst();
			if (Objects.nonNull(tmpInvoice))
				invoice = realm.copyFromRealm(tmpInvoice);
		}


		// Draws the cached copy at once if there is one, then asks for a fresh copy with resetCache
		// set to true. The network result calls applyData again.
		if (Objects.nonNull(invoice))
			applyData();
		loadData(true);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with ViewPump so that its interceptors apply to every view this
		// activity inflates.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Until an invoice exists, no items are inflated. loadData calls invalidateOptionsMenu on
		// success, so the menu is rebuilt once the data is there.
		if (Objects.isNull(invoice)) {
			return super.onCreateOptionsMenu(menu);
		}
		getMenuInflater().inflate(R.menu.invoice_options_menu, menu);
		// Drafts hide the validated group and offer add-schedule and delete. Add-schedule is
		// hidden again when the TTC total is zero or negative, since there is no amount to split.
		if (invoice.getStatus() == Status.DRAFT) {
			menu.setGroupVisible(R.id.validated, false);
			menu.setGroupVisible(R.id.add_schedule_group, true);
			menu.setGroupVisible(R.id.delete_invoice_group, true);

			if (invoice.getTTC() <= 0) {
				menu.setGroupVisible(R.id.add_schedule_group, false);
			}
		} else {
			// Validated documents cannot be deleted or rescheduled here. Their validated group
			// shows unless the status is cancelled.
			menu.setGroupVisible(R.id.validated, invoice.getStatus() != Status.CANCELLED);
			menu.setGroupVisible(R.id.add_schedule_group, false);
			menu.setGroupVisible(R.id.delete_invoice_group, false);
		}
		// Without write permission, all three editing groups are hidden whatever the status chose
		// above.
		if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_INVOICE, Permissions.PERMISSION.WRITE)) {
			menu.setGroupVisible(R.id.delete_invoice_group, false);
			menu.setGroupVisible(R.id.add_schedule_group, false);
			menu.setGroupVisible(R.id.validated, false);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Builds the PDF name. With a null or empty reference it is the status text plus " #" plus
		// the id, e.g. id 12 gives "<status> #12.pdf". Otherwise a reference "F-001" gives
		// "Facture F-001.pdf".
		String fileName = (invoice.realmGet$reference() == null || invoice.realmGet$reference().equals("") ?
				invoice.getStatus() + " #" + invoice.realmGet$id_invoice()
				: "Facture " + invoice.realmGet$reference())
				+ ".pdf";
		if (item.getItemId() == R.id.download_invoice) {
			// A success whose file exists on disk shows a notification for it. A missing file or a
			// failed request shows the generic error toast.
			Accounting.downloadFile(new InterfaceHolder.OnFileRequestListener() {
				@Override
				public void onRequestSuccess(File file) {

					if (file.exists()) {

						Tools.displayNotification(getApplicationContext(), file);

					} else {
						Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onRequestFailed(String message) {
					Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
				}
			}, getApplicationContext(), fileName, invoice.realmGet$id_invoice());

		} else if (item.getItemId() == R.id.delete_invoice) {
			// The server delete comes first. Only on success is the local row removed inside a
			// transaction, and RESULT_OK is returned so the caller can refresh its list.
			Accounting.deleteInvoice(new InterfaceHolder.OnRequestListener() {
				@Override
				public void onRequestSuccess(Object objectReceived) {
					Realm.getDefaultInstance().beginTransaction();
					Invoice invoiceToDelete = Realm.getDefaultInstance().where(Invoice.class).equalTo("id_invoice", idInvoice).findFirst();
					if (Objects.nonNull(invoiceToDelete))
						invoiceToDelete.deleteFromRealm();
					Realm.getDefaultInstance().commitTransaction();
					Toast.makeText(getApplicationContext(), "Facture supprimée avec succès", Toast.LENGTH_SHORT).show();
					setResult(RESULT_OK);
					finish();
				}

				@Override
				public void onRequestFailed(String message) {
					Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
				}
			}, invoice.realmGet$id_invoice());

		} else if (item.getItemId() == R.id.add_schedule) {

			scheduleDialog(R.string.title_add_schedule, -1).show();

		} else if (item.getItemId() == R.id.add_credit_notes) {
			// Sums the product amounts of every credit note already linked to the invoice. If the
			// sum reaches the invoice amount, no new credit note is allowed. For example, an
			// amount of 100 with credit notes of 60 and 40 gives a total of 100, so the toast is
			// shown.
			float total = 0;
			if (Objects.nonNull(invoice)) {
				List<CreditNote> creditNotes = invoice.realmGet$_credit_notes();
				if (Objects.nonNull(creditNotes)) {
					for (CreditNote creditNote : creditNotes) {
						List<ReferenceProduct> products = creditNote.realmGet$_products();
						if (Objects.nonNull(products)) {
							for (ReferenceProduct product : products) {
								total += product.realmGet$amount();
							}
						}
					}
				}

				if (total >= invoice.getAmount()) {
					Toast.makeText(this, "La facture a déjà totalement été transformée en avoir", Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent(getApplicationContext(), CreateCreditNotesActivity.class);
					intent.putExtra("invoiceId", invoice.realmGet$id_invoice());
					startActivityForResult(intent, CREATE_CREDIT_NOTE_REQUEST_CODE);
				}
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Product edits and sending change server data, so these results reload before the
		// null-data check, even when the other screen returned no intent.
		if (requestCode == PRODUCT_PICKER || requestCode == SEND_INVOICE_REQUEST_CODE)
			loadData(true);

		if (data == null)
			return;

		// The client picker returns the chosen id under "client". A missing id (-1) changes
		// nothing.
		if (requestCode == CHANGE_CLIENT_FOR_INVOICE) {
			int clientId = data.getIntExtra("client", -1);
			if (clientId == -1)
				return;
			updateInvoiceClient(idInvoice, clientId);

		} else if (requestCode == MORE_OPTIONS) {

			// Copies the options screen's values onto the local invoice, and only drafts are sent
			// to the server. applyData redraws from the local object in both cases. A bad cast or
			// an unparseable recurrence number lands in the catch and shows the error toast.
			try {

				invoice.realmSet$date((Date) data.getSerializableExtra("date"));
				invoice.realmSet$due_date((Date) data.getSerializableExtra("dueDate"));
				invoice.realmSet$payment_mode(data.getStringExtra("paymentMethod"));
				invoice.realmSet$comment_public(data.getStringExtra("commentPublic"));
				invoice.realmSet$comment_private(data.getStringExtra("commentPrivate"));
				// Recurrence becomes -1 when the options screen did not return it.
				invoice.realmSet$recurrence(data.getIntExtra("recurrency", -1));

				if (data.hasExtra("recurrencyNumber"))
					invoice.realmSet$recurrence_number(Integer.valueOf(data.getStringExtra("recurrencyNumber")));

				ArrayList<Integer> attachments = data.getIntegerArrayListExtra("attachments");
				RealmList<Attachment> attachments2 = invoice.realmGet$_attachments();
				// The attachment payload is built by Converter from both the returned file ids and
				// the invoice's current attachment list.
				JSONArray attachmentArrayAsJSONArray = Converter.getAttachmentArrayAsJSONArray(attachments, attachments2);

				if (invoice.getStatus() == Status.DRAFT) {
					updateInvoice(invoice, false, null, false, attachmentArrayAsJSONArray);
				}

				applyData();
			} catch (Exception e) {
				Timber.e(e, "something went wrong");
				Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Always returns RESULT_OK, so the calling screen refreshes whether or not anything
		// changed.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * resetCache is passed through to Accounting.getInvoice. On success the invoice is replaced,
	 * the menu is rebuilt and the views are redrawn. On failure only a toast is shown and the
	 * current display stays.
	 */
	final void loadData(boolean resetCache) {
		Accounting.getInvoice(idInvoice, resetCache, new InterfaceHolder.OnRequestListener<Invoice>() {
			@Override
			public void onRequestSuccess(Invoice invoiceReceived) {
				invoice = invoiceReceived;
				// need to invalidate menu for conditional views
				InvoiceDetailActivity.this.invalidateOptionsMenu();
				applyData();
			}

			@Override
			public void onRequestFailed(String error) {
				Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Redraws the whole screen from the invoice field, so it must only run once that field is
	 * non-null. It creates fresh listeners and adapters on every call.
	 */
	private void applyData() {
		
		final View.OnClickListener listener = view -> {
			Intent intent = new Intent(getApplicationContext(), ThirdParties.class);
			intent.putExtra("clientsOnly", true);
			intent.putExtra("selectClient", true);
			startActivityForResult(intent, CHANGE_CLIENT_FOR_INVOICE);
		};
		// Only drafts can change client. A null listener removes any click handler left from an
		// earlier draft state.
		clientLayout.setOnClickListener(Objects.equals(invoice.getStatus(), Status.DRAFT)
				? listener : null);

		TextView addProductButton = findViewById(R.id.button_add_product);
		TextView submitButton = findViewById(R.id.submit_button);
		LinearLayout moreOptionsButton = findViewById(R.id.more_options_layout);
		TextView moreOptionsTv = moreOptionsButton.findViewById(R.id.more_options_text);
		// Only the label changes for validated invoices. The options screen still opens and
		// receives the status, so it can adapt.
		if (!Objects.equals(invoice.getStatus(), Status.DRAFT))
			moreOptionsTv.setText("Voir les options");

		int statusColor = ContextCompat.getColor(getApplicationContext(), invoice.getStatusColor());

		// With no reference yet, the title falls back to "Facture" while the reference view shows
		// empty.
		setTitle(invoice.realmGet$reference() == null ? "Facture" : invoice.realmGet$reference());
		referenceView.setText(invoice.realmGet$reference());
		statusView.setTextColor(statusColor);
		statusView.setText(invoice.getStatusValue());
		statusBubble.setBackgroundTintList(ColorStateList.valueOf(statusColor));
		statusBubble.invalidate();

		if (invoice.realmGet$_contact() != null) {
			clientView.setText(invoice.realmGet$_contact().realmGet$name());
		}
		Quote quote = invoice.realmGet$_quote();
		if (quote != null) {
			// Colours the tail of the full origin string, starting at the length of the trimmed
			// string. For example, a trimmed length of 12 and a full length of 20 colours
			// characters 12 to 19, the part that carries the quote reference.
			String documentOriginTrim = getString(R.string.document_origin_trim);
			String documentOrigin = getString(R.string.document_origin, invoice.realmGet$_quote().realmGet$reference());
			Spannable wordtoSpan = new SpannableString(documentOrigin);
			int start = documentOriginTrim.length();
			int end = documentOrigin.length();
			wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_1)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			originTv.setText(wordtoSpan);
			// Opens the source quote by its own id_invoice, the id field that
			// QuoteDetailActivity.prepare receives here.
			originTv.setOnClickListener(v -> startActivity(QuoteDetailActivity.prepare(this, invoice.realmGet$_quote().realmGet$id_invoice())));
			originTv.setVisibility(TextView.VISIBLE);
		} else {
			originTv.setVisibility(TextView.GONE);
		}
		dateView.setText(Tools.getFormattedDate(invoice.realmGet$date(), "dd MMMM yyyy"));
		scheduleView.setText("Exigible le " + Tools.getFormattedDate(invoice.realmGet$due_date(), "dd MMMM yyyy"));
		htAmountView.setText(Tools.getFormattedBalance(getApplicationContext(), invoice.getHT(), "EUR", false) + " ht", TextView.BufferType.SPANNABLE);
		ttcAmountView.setText(Tools.getFormattedBalance(getApplicationContext(), invoice.getTTC(), "EUR", false) + " ttc", TextView.BufferType.SPANNABLE);

		// Passes the current values to the options screen. Its result comes back through the
		// MORE_OPTIONS branch of onActivityResult.
		moreOptionsButton.setOnClickListener(v -> {
			Intent intent = new Intent(getApplicationContext(), InvoiceOptionsActivity.class);
			intent.putExtra("date", invoice.realmGet$date());
			intent.putExtra("dueDate", invoice.realmGet$due_date());
			intent.putExtra("paymentMethod", invoice.realmGet$payment_mode());
			intent.putExtra("commentPublic", invoice.realmGet$comment_public());
			intent.putExtra("commentPrivate", invoice.realmGet$comment_private());
			intent.putExtra("status", invoice.getStatus());
			intent.putExtra("invoice", true);
			// Attachments are sent as their file ids only.
			ArrayList<Integer> attachmentArrayList = new ArrayList<>();
			if (invoice.realmGet$_attachments() != null) {
				for (Attachment attachment : invoice.realmGet$_attachments()) {
					attachmentArrayList.add(attachment.realmGet$file_id());
				}
			}
			intent.putIntegerArrayListExtra("attachments", attachmentArrayList);

			startActivityForResult(intent, MORE_OPTIONS);
		});
		// Shares submit with other screens, so the send result comes back here with
		// SEND_INVOICE_REQUEST_CODE and triggers a reload.
		submitButton.setOnClickListener(v -> submit(this, invoice));
		submitButton.setText(Objects.equals(invoice.getStatus(), Status.DRAFT)
				? "Valider et envoyer" : "Relancer");
		// Cancelled and paid invoices hide the submit button. Drafts label it as
		// validate-and-send, and the other statuses use it as a reminder.
		submitButton.setVisibility(
			invoice.getStatus() == Status.CANCELLED || invoice.getStatus() == Status.PAID ? View.GONE : View.VISIBLE
		);
		addProductButton.setVisibility(Objects.equals(invoice.getStatus(), Status.DRAFT) ? View.VISIBLE : View.GONE);
		addProductButton.setOnClickListener(v -> {
			Intent intent = new Intent(getApplicationContext(), ProductsActivity.class);
			intent.putExtra("idInvoice", invoice.realmGet$id_invoice());
			intent.putExtra("invoice", true);
			startActivityForResult(intent, PRODUCT_PICKER);
		});
		// A tap on a row child finds the row position through the child's parent, then reads that
		// product from the adapter. The product detail is opened with PRODUCT_PICKER, so returning
		// from it reloads the invoice.
		productAdapter = new InvoiceProductAdapter(getApplicationContext(), v -> {
			int selectedItemPosition = productRecyclerView.getChildLayoutPosition((View) v.getParent());
			int invoiceProductId = ((InvoiceProduct) productAdapter.getValue(selectedItemPosition)).realmGet$id_invoice_product();
			Intent intent = new Intent(getApplicationContext(), ProductDetailedActivity.class);
			intent.putExtra("invoiceProductId", invoiceProductId);
			intent.putExtra("invoice", true);
			intent.putExtra("idInvoice", ((InvoiceProduct) productAdapter.getValue(selectedItemPosition)).realmGet$id_invoice());
			startActivityForResult(intent, PRODUCT_PICKER);
		});
		productRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		productRecyclerView.setAdapter(productAdapter);

		// Products come from the default Realm, by invoice id and sorted by group_number, not from
		// the invoice object. The list therefore shows whatever the local store holds for this id.
		List<Object> products = new ArrayList<>();
		RealmResults<InvoiceProduct> allProducts = Realm.getDefaultInstance().where(InvoiceProduct.class)
				.equalTo("id_invoice", invoice.realmGet$id_invoice())
				.findAll()
				.sort("group_number");

		for (InvoiceProduct invoiceProduct : allProducts) {
			products.add((Object) invoiceProduct);
		}
		productsLabel.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
		productAdapter.setValues(products);

		// A tap on a schedule row opens the edit dialog with that due date's id, so the dialog
		// excludes it from the remaining amount.
		this.scheduleAdapter = new InvoiceScheduleAdapter(getApplicationContext(), (view) -> {
			int childLayoutPosition = this.scheduleRecyclerView.getChildLayoutPosition((View) view.getParent());
			scheduleDialog(R.string.title_update_schedule, scheduleAdapter.getValue(childLayoutPosition).realmGet$id_invoice_due_date()).show();
		});
		this.scheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		this.scheduleRecyclerView.setAdapter(this.scheduleAdapter);
		List<DueDate> invoiceSchedules;

		// A null due-date list is treated as empty, which hides the schedules label.
		if (this.invoice.realmGet$_due_dates() == null) {
			invoiceSchedules = new ArrayList<>();
		} else {
			invoiceSchedules = this.invoice.realmGet$_due_dates();
		}
		Timber.w("invoiceSchedules ? %d", invoiceSchedules.size());
		schedulesLabel.setVisibility(invoiceSchedules.isEmpty() ? View.GONE : View.VISIBLE);
		this.scheduleAdapter.setValues(invoiceSchedules);


		creditNotesLabel.setVisibility(invoice.realmGet$_credit_notes() == null ||
				invoice.realmGet$_credit_notes().isEmpty() ? View.GONE : View.VISIBLE);
		InvoiceCreditNoteAdapter invoiceCreditNoteAdapter = new InvoiceCreditNoteAdapter(getApplicationContext());
		creditNotesRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		creditNotesRecyclerView.setAdapter(invoiceCreditNoteAdapter);
		// Credit notes are also read from the local Realm by invoice id, and the label visibility
		// follows this query's result.
		List<CreditNote> realmResults = Realm.getDefaultInstance().where(CreditNote.class).equalTo("id_invoice", invoice.realmGet$id_invoice()).findAll();
		creditNotesLabel.setVisibility(realmResults.isEmpty() ? View.GONE : View.VISIBLE);
		invoiceCreditNoteAdapter.setValues(realmResults);
		invoiceCreditNoteAdapter.setOnCreditNotSelectListener(creditNote -> startActivity(CreditNotesDetailActivity.prepare(this, creditNote.realmGet$id_credit_note())));

		// The permission check comes last, so it overrides the status-based visibility of every
		// editing control.
		if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_ACCOUNTING_INVOICE, Permissions.PERMISSION.WRITE)) {
			moreOptionsButton.setVisibility(View.GONE);
			clientLayout.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			addProductButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the add or edit schedule dialog. An id of -1 means a new schedule. The remaining
	 * amount is the TTC total minus every other schedule. For example, with a TTC of 1000 and
	 * schedules of 300 (id 5) and 200 (id 7), editing id 7 gives 700 and adding gives 500.
	 */
	private AlertDialog scheduleDialog(int title, int id_due_date) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog);
		FrameLayout container = new FrameLayout(this);
		builder.setView(container);

		final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_schedule_invoice, container, true);
		final FormTextField datePicker = dialogView.findViewById(R.id.date_view);
		final FormTextField amountView = dialogView.findViewById(R.id.amount_view);
		final FormTextField percentageView = dialogView.findViewById(R.id.percentage_view);
		final TextView remainingAfterPayment = dialogView.findViewById(R.id.remaining_view);
		// Due dates cannot be picked before the current moment.
		datePicker.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
		float tmpRemainingValue = invoice.getTTC();

		List<DueDate> schedules = invoice.realmGet$_due_dates();
		if (schedules != null) {
			for (DueDate schedule : schedules) {
				if (schedule.realmGet$id_invoice_due_date() != id_due_date) {
					tmpRemainingValue -= schedule.realmGet$amount();
				}
			}
		}
		final float finalRemainingValue = tmpRemainingValue;

		remainingAfterPayment.setText(Tools.getFormattedBalance(this, finalRemainingValue, "EUR", false));

		// Converts a percentage into an amount on Done, Search, or an Enter key-down without
		// Shift. A comma decimal is accepted. For example, with 500 remaining, "20" becomes 0.2,
		// so the amount is 100.0 and 400 is shown as remaining. Parse errors are only logged.
		percentageView.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| event != null
						&& event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					if (event == null || !event.isShiftPressed()) {
						try {
							float percentage = Float.valueOf(percentageView.getText().replace(",", ".")) / 100f;
							float newAmount = finalRemainingValue * percentage;
							amountView.setText(String.valueOf(newAmount));
							remainingAfterPayment.setText(Tools.getFormattedBalance(InvoiceDetailActivity.this, finalRemainingValue - Float.valueOf(amountView.getText()), "EUR", false));
						} catch (Exception e) {
							Timber.e(e, "something went wrong");
						}
						return true; // consume the action
					}
				}
				return false; // do not consume
			}
		});
		// Converts an amount back into a percentage of the remaining value. An empty amount clears
		// the percentage and shows the full remaining amount. For example, 125 of 500 gives
		// "25.00". The absolute value is used, and the comma is replaced so that locale formatting
		// cannot produce "25,00".
		amountView.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| event != null
						&& event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					if (event == null || !event.isShiftPressed()) {

						try {
							String amountAsString = amountView.getText();
							if (amountAsString.isEmpty()) {
								remainingAfterPayment.setText(Tools.getFormattedBalance(InvoiceDetailActivity.this, finalRemainingValue, "EUR", false));
								percentageView.setText("");
							} else {
								remainingAfterPayment.setText(Tools.getFormattedBalance(InvoiceDetailActivity.this, finalRemainingValue - Float.valueOf(amountAsString), "EUR", false));
								percentageView.setText(String.valueOf(new DecimalFormat("0.00").format((Math.abs(Float.valueOf(amountAsString))) / finalRemainingValue * 100)).replace(",", "."));
							}
						} catch (Exception e) {
							Timber.e(e, "something went wrong");
						}
						return true; // consume the action
					}
				}
				return false; // do not consume
			}
		});
		builder.setTitle(title);
		builder.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// The positive button gets no listener here. Its real handler is set in the show listener
		// below, so a failed check does not close the dialog.
		builder.setPositiveButton("Valider", null);

		// Only the edit dialog offers delete. A successful delete reloads the invoice, which
		// redraws the schedule list.
		if (R.string.title_update_schedule == title) {
			builder.setNeutralButton("Supprimer", (dialog, which) -> {
				Accounting.deleteDueDate(new InterfaceHolder.OnRequestListener<Boolean>() {
					@Override
					public void onRequestSuccess(Boolean objectReceived) {
						loadData(true);
					}

					@Override
					public void onRequestFailed(String message) {
						Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
					}
				}, invoice.realmGet$id_invoice(), id_due_date);
			});
		}


		// Pre-fills the fields when editing. If the due date is not in the local Realm, the plain
		// dialog is returned without the show listener, so Valider then just closes it.
		if (id_due_date != -1) {
			DueDate dueDate = Realm.getDefaultInstance().where(DueDate.class).equalTo("id_invoice_due_date", id_due_date).findFirst();
			if (dueDate == null) {
				return builder.create();
			}
			datePicker.setText(Tools.getFormattedDate(dueDate.realmGet$date(), "dd MMMM yyyy"));
			amountView.setText(String.valueOf(dueDate.realmGet$amount()));
			// The percentage is relative to a remaining amount that already excludes this
			// schedule. For example, 700 remaining with an amount of 200 gives "28.57".
			percentageView.setText(String.valueOf(new DecimalFormat("0.00").format((Math.abs(dueDate.realmGet$amount())) / finalRemainingValue * 100)).replace(",", "."));
		}

		final AlertDialog alertDialog = builder.create();
		final FormTextField finalDatePicker = datePicker;
		// Replaces the positive button's click handler after showing. The dialog then closes only
		// on a network success, or on a failed update.
		alertDialog.setOnShowListener(dialogInterface -> {

			Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
			button.setOnClickListener(view -> {
				// Relies on the formatted remaining amount, computed from the typed amount, showing
				// a minus sign when the schedules would exceed the TTC total.
				if (exceedsRemaining(finalRemainingValue, amountView.getText())) {
					Toast.makeText(this, "Le montant total de vos échéances ne peut excéder le montant total TTC de votre facture.", Toast.LENGTH_LONG).show();
				} else {
					try {
						// An empty or non-numeric amount passes the exceeds check (it returns
						// false) and then throws here, which shows the incorrect-amount toast.
						double amount = Double.valueOf(amountView.getText());
						Date date = finalDatePicker.getDatePicker().getDate();

						if (date == null) {
							Toast.makeText(getApplicationContext(), "Veuillez saisir une date valide", Toast.LENGTH_SHORT).show();
							return;
						}

						// An id of -1 creates a new due date on the server. Any other id updates
						// that one. Both reload the invoice on success.
						if (id_due_date == -1) {
							Accounting.postDueDate(new InterfaceHolder.OnRequestListener() {
								@Override
								public void onRequestSuccess(Object objectReceived) {
									loadData(true);
									alertDialog.dismiss();
								}

								@Override
								public void onRequestFailed(String message) {
									Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
								}
							}, invoice.realmGet$id_invoice(), date, amount);

						} else {
							Accounting.updateDueDate(new InterfaceHolder.OnRequestListener() {
								@Override
								public void onRequestSuccess(Object objectReceived) {
									loadData(true);
									alertDialog.dismiss();
								}

								@Override
								public void onRequestFailed(String message) {
									Toast.makeText(getApplicationContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
									alertDialog.dismiss();
								}
							}, invoice.realmGet$id_invoice(), id_due_date, date, amount);

						}

					} catch (NumberFormatException e) {
						Timber.e(e, "something went wrong");
						Toast.makeText(getApplicationContext(), "Le montant saisi est incorrect", Toast.LENGTH_SHORT).show();
					}
				}
			});
		});
		return alertDialog;
	}

	/**
	 * Returns true when the formatted remaining balance contains a minus sign. For example, 500
	 * remaining and an amount of 600 give -100, so it returns true. An unparseable amount returns
	 * false, so the caller's own parse reports the error.
	 */
	private boolean exceedsRemaining(float remaining, String amountAsString) {
		try {
			return Tools.getFormattedBalance(this, remaining - Float.valueOf(amountAsString), "EUR", false).toString().contains("-");
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * The submit button of an invoice's detail, also used by the recurring invoice's detail.
	 */
	public static void submit(AppCompatActivity activity, Invoice invoice) {
		// Drafts must pass getValidationStatus, where null means valid, before the send screen
		// opens. Non-draft invoices go straight to it as a reminder.
		if (invoice.getStatus() == Status.DRAFT) {

			final Invoice.ValidationStatus validationStatus = invoice.getValidationStatus();
			if (validationStatus == null) {
				activity.startActivityForResult(SendInvoiceActivity.prepare(activity, invoice.realmGet$id_invoice()), SEND_INVOICE_REQUEST_CODE);
			} else {
				// Validation states without their own message fall back to the generic error
				// string.
				int errorMessage = R.string.error_unknown;
				switch (validationStatus) {
					case MISSING_PRODUCT:
						errorMessage = R.string.invoice_validation_missing_product;
						break;
					case MISSING_DATE:
						errorMessage = R.string.invoice_validation_missing_date;
						break;
					case DATES_BEFORE_NOW:
						errorMessage = R.string.invoice_validation_date_before_now;
						break;
					default:
						break;
				}
				new AlertDialog.Builder(activity)
						.setMessage(errorMessage)
						.setPositiveButton(R.string.common_ok, null)
						.create().show();
			}

		} else {
			activity.startActivityForResult(SendInvoiceActivity.prepare(activity, invoice.realmGet$id_invoice()), SEND_INVOICE_REQUEST_CODE);
		}
	}

	/**
	 * Pushes the invoice's editable fields to the server and redraws from the returned invoice.
	 * The due date is sent only when, ignoring time, it is on or after the invoice date. For
	 * example, a date of 10 March with a due date of 5 March sends null for the due date.
	 */
	private void updateInvoice(Invoice invoice, boolean sendAlso, String message, boolean ccWriter, JSONArray attachments) {
		Date dueDate = invoice.realmGet$due_date();
		Date tmpDate = invoice.realmGet$date();
		boolean sendDueDate = Tools.getDateWithoutTime(dueDate).equals(Tools.getDateWithoutTime(tmpDate)) || Tools.getDateWithoutTime(dueDate).after(Tools.getDateWithoutTime(tmpDate));
		Accounting.updateInvoice(new InterfaceHolder.OnRequestListener<Invoice>() {
			@Override
			public void onRequestSuccess(Invoice invoiceReceived) {
				InvoiceDetailActivity.this.invoice = invoiceReceived;
				applyData();
			}

			@Override
			public void onRequestFailed(String message) {
				Toast.makeText(getApplicationContext(), R.string.error_update_invoice, Toast.LENGTH_SHORT).show();
			}
		}, invoice.realmGet$id_invoice(), invoice.realmGet$id_contact(), Tools.getFormattedDate(tmpDate, "yyyy-MM-dd"), sendDueDate ? Tools.getFormattedDate(dueDate, "yyyy-MM-dd") : null,
				invoice.realmGet$payment_mode(), invoice.realmGet$comment_public(), invoice.realmGet$comment_private(), invoice.realmGet$recurrence(),
				invoice.realmGet$recurrence_number(), attachments);
	}

	/**
	 * Sends only the invoice id and the new client id, with null or -1 for every other field. The
	 * returned invoice then replaces the local one and is redrawn.
	 */
	private void updateInvoiceClient(int idInvoice, int idClient) {
		Accounting.updateInvoice(new InterfaceHolder.OnRequestListener<Invoice>() {
			@Override
			public void onRequestSuccess(Invoice invoiceReceived) {
				invoice = invoiceReceived;
				applyData();
			}

			@Override
			public void onRequestFailed(String error) {
				Toast.makeText(getApplicationContext(), R.string.error_update_invoice, Toast.LENGTH_SHORT).show();
			}
		}, idInvoice, idClient, null, null, null, null, null, -1, -1, null);
	}

}
