/*
 * Holds one organisation's settings as a Realm-persisted model that Gson fills from flat JSON keys
 * such as "expense.day_limit". The @SerializedName on each field names the key it is read from.
 * getValue turns a Java attribute name into the stored value through the realmGet$ accessors.
 * getApiValue turns the same attribute name into the key used when that setting is edited, which
 * is not always the key it was read from. The nested enums carry the string keys of a few
 * settings, and isFormatNumberValid is a standalone check on numbering templates.
 */
package fr.brivotra.gestion.Models;

import com.google.gson.annotations.SerializedName;

import fr.brivotra.gestion.Tools.EnumSearchable;

import io.realm.RealmObject;
import io.realm.fr_brivotra_gestion_Models_OrganisationParametersRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * On a managed Realm proxy the realmGet$/realmSet$ accessors below are overridden to read and
 * write the stored row, which is why getValue goes through them and not through the public fields.
 * Every field is a String except subscriptionEnabled and pdfType, which are int.
 */
public class OrganisationParameters extends RealmObject
        implements fr_brivotra_gestion_Models_OrganisationParametersRealmProxyInterface {

    /**
     * Read and edited under the same key, "current-organisation"; it is the only setting here with
     * no dotted prefix.
     */
    @SerializedName("current-organisation")     public String currentOrganisation;

    /* EXPENSES */
    @SerializedName("expense.system")           public String system;
    /**
     * The expense settings are kept as raw text exactly as received, so limits such as dayLimit
     * and flatFeeLimit must be parsed by whoever compares them with amounts; nothing in this class
     * converts them.
     */
    @SerializedName("expense.categories")       public String categories;
    @SerializedName("expense.expense_categories_limit")  public String expenseCategoriesLimit;
    @SerializedName("expense.day_limit")        public String dayLimit;
    @SerializedName("expense.flat_fee_limit")   public String flatFeeLimit;
    /**
     * expenseVehicleType, expenseUniverse and invoiceUniverse have no case in getValue or
     * getApiValue, so those lookups return null for them and they are reachable only through their
     * accessors or the fields.
     */
    @SerializedName("organisation.accounting_file_expense_vehicle_type")        public String expenseVehicleType;
    @SerializedName("organisation.expense_universe")        public String expenseUniverse;
    /**
     * Read and edited under the same key, "expense.capped_fees_system_type".
     */
    @SerializedName("expense.capped_fees_system_type")
    public String cappedFeesSystemType;

    /* INVOICES */
    @SerializedName("organisation.invoice_universe")    public String invoiceUniverse;

    /* GLOBAL */
    @SerializedName("organisation.bank-iban")   public String iban;
    /**
     * The three bank fields are read from "organisation.bank-*" keys, but getApiValue maps bic,
     * iban and bankName to "bank_bic", "bank_iban" and "bank_name", so an edit goes out under a
     * different key from the one the value came in on.
     */
    @SerializedName("organisation.bank-bic")    public String bic;
    @SerializedName("organisation.bank-name")   public String bankName;
    /**
     * regime, organisationVatExemptedProof, accre and organisationType, like the universe fields,
     * have no case in either switch and are reached only through their own accessors.
     */
    @SerializedName("organisation.regime")      public String regime;
    @SerializedName("organisation.vat_exempted_proof")        public String organisationVatExemptedProof;

    @SerializedName("organisation.accre")       public String accre;

    @SerializedName("organisation.accounting_file_organisation_type")       public String organisationType;

    /**
     * Stored as int, so a missing key leaves 0 rather than null; getValue boxes it into an
     * Integer.
     */
    @SerializedName("organisation.subscription-enabled") public int subscriptionEnabled;
    /**
     * The field keeps its underscore spelling, and the switch cases use that exact spelling,
     * "support_authorization", as the lookup name.
     */
    @SerializedName("organisation.support_authorization")
    public String support_authorization;


    /* SETTINGS */
    @SerializedName("finance.default-currency")  public String defaultCurrency;
    /**
     * accountSelection and defaultCurrency are read and edited under the same "finance." keys.
     */
    @SerializedName("finance.account.selection") public String accountSelection;

    /* ACCOUNTING */
    @SerializedName("accounting.financial_closing_date")   public String financialClosingDate;
    /**
     * Has no case in getValue or getApiValue; note the field name says Progressions while its key
     * says progression.
     */
    @SerializedName("organisation.turnover_progression_periodicity")           public String turnoverProgressionsPeriodicity;
    /**
     * The numbering templates are stored as plain text; isFormatNumberValid is static and nothing
     * in this class runs it on these fields.
     */
    @SerializedName("accounting.format_delivery_number")        public String formatDeliveryNumber;
    @SerializedName("accounting.format_number_periodicity")     public String formatNumberPeriodicity;
    @SerializedName("invoicing.number-format.quote")    public String formatQuoteNumber;
    @SerializedName("invoicing.number-format.credit")   public String formatCreditNumber;
    @SerializedName("invoicing.number-format.invoice")  public String formatInvoiceNumber;
    @SerializedName("invoicing.number-format.type")     public String formatInvoice; // This property contains the type of format for invoicing
    @SerializedName("accounting.default_comment")               public String defaultComment;
    /**
     * Read from "accounting.default_payment_method", while getApiValue maps defaultPaymentMethod
     * to the unprefixed "payment_mode".
     */
    @SerializedName("accounting.default_payment_method")        public String defaultPaymentMethod;
    @SerializedName("accounting.default_title_quote")           public String defaultTitleQuote;
    @SerializedName("accounting.default_title_invoice")         public String defaultTitleInvoice;
    @SerializedName("accounting.default_title_credit")          public String defaultTitleCredit;
    @SerializedName("accounting.default_title_supplier")        public String defaultTitleSupplier;
    @SerializedName("accounting.default_title_delivery")        public String defaultTitleDelivery;
    @SerializedName("accounting.default_shop")                  public String defaultShop;
    @SerializedName("accounting.default_vat")                   public String defaultVat;
    /**
     * validateInvoicesOptions and invoiceParameters each hold their whole setting in one String;
     * any structure inside is not parsed here.
     */
    @SerializedName("accounting.validate_invoices_options")     public String validateInvoicesOptions;

    @SerializedName("accounting.invoice_parameters")
    public String invoiceParameters;

    @SerializedName("accounting.other_comment")
    public String otherComment;
    @SerializedName("accounting.legale_notices")
    public String legaleNotices;
    /**
     * An int, so it defaults to 0 when the key is absent; getValue returns it boxed as an Integer.
     */
    @SerializedName("invoicing.invoice-model")
    public int pdfType;
    /**
     * Edited under its read key "invoicing.invoice-model.color", a sub-key of pdfType's
     * "invoicing.invoice-model".
     */
    @SerializedName("invoicing.invoice-model.color")
    public String pdfColor;
    // TAXATION

    @SerializedName("taxation.vat")             public String vat;
    /**
     * Read and edited under the same key, "taxation.vat-debit", even though the field name differs
     * from the key's wording.
     */
    @SerializedName("taxation.vat-debit")       public String vatMethodology;
    @SerializedName("taxation.activity-type")   public String activityType;
    @SerializedName("taxation.tax-system")      public String taxSystem;                               // 3 values : BIC | BNC | BA

    /**
     * Kept as a String, not a boolean, so a reader has to interpret the stored text itself.
     */
    @SerializedName("bank.beneficiary.hidden") public String beneficiaryHidden;

    /**
     * Read from "first-message-seen", but getApiValue maps firstConnectionSeen to
     * "first-connection-seen".
     */
    @SerializedName("first-message-seen") public String firstConnectionSeen;
    /**
     * The six notification and e-mail summary settings use the same key for reading and for
     * getApiValue, and all are stored as String.
     */
    @SerializedName("parameters.finance.notification.low_balance")
    public String lowBalance;
    @SerializedName("parameters.finance.notification.important_credit")
    public String importantCredit;
    @SerializedName("parameters.finance.notification.important_debit")
    public String importantDebit;
    @SerializedName("parameters.finance.email.daily_summary")
    public String emailDailySummary;
    @SerializedName("parameters.finance.email.weekly_summary")
    public String emailWeeklySummary;
    @SerializedName("parameters.finance.email.transaction_alert")
    public String emailTransactionAlert;

    /**
     * A Realm proxy subclass passes the instanceof test and gets its object context injected. A
     * plain new OrganisationParameters(), as Gson or unmanaged code creates, skips the branch and
     * works on the fields alone.
     */
    public OrganisationParameters() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each constant carries its lowercase string key, set once by the constructor and exposed by
     * getKey.
     */
    public enum OrganisationVATSubject implements EnumSearchable {
        VAT("vat"),
        PARTIALLY("partially"),
        EXEMPTED("exempted"),
        NO_VAT("no_vat");

        /**
         * Assigned only in the constructor, so each constant's key never changes after the enum is
         * loaded.
         */
        private String key;

        OrganisationVATSubject(String key) {
            this.key = key;
        }

        /**
         * Returns the lowercase key, for example "no_vat" for NO_VAT, and not the constant's
         * name().
         */
        public String getKey() {
            return key;
        }
    }

    /**
     * The keys are the uppercase strings "BIC", "BNC" and "BA", identical to the constant names,
     * so getKey and name() give the same text here.
     */
    public enum OrganisationTaxSystem implements EnumSearchable {
        BIC("BIC"),
        BNC("BNC"),
        BA("BA");

        private String key;

        OrganisationTaxSystem(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Two activity kinds, each with a lowercase key, for example "merchandise" for MERCHANDISE.
     */
    public enum OrganisationActivityType implements EnumSearchable {
        SERVICE("service"),
        MERCHANDISE("merchandise");

        private String key;

        OrganisationActivityType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Returns true only when the template contains a year token ([A] or [AA]), a [M] token and a
     * [N] token, in any order and position. "FAC-[AA][M]-[N]" passes; "[A]-[N]" fails for lack of
     * [M]. "[AA]" does not contain "[A]" as a substring, so both year forms are tested, and a null
     * argument throws NullPointerException.
     */
    public static boolean isFormatNumberValid(String formatString) {
        return (formatString.contains("[A]") || formatString.contains("[AA]")) && formatString.contains("[M]") && formatString.contains("[N]");
    }

    /**
     * Maps a Java attribute name to its current value by reading the accessor, not the field, so a
     * managed proxy reads from storage. It accepts the same attribute names, in the same order, as
     * getApiValue, so a new editable setting needs a case in both switches. A null key throws
     * NullPointerException from the String switch.
     */
    public Object getValue(String key) {
        switch(key) {
            // The case labels are the Java field names, not the JSON keys;
            // getValue("accounting.default_comment") falls through to the default null.
            case "defaultComment":
                return realmGet$defaultComment();

            case "defaultPaymentMethod":
                return realmGet$defaultPaymentMethod();

            case "defaultShop":
                return realmGet$defaultShop();

            case "defaultTitleCredit":
                return realmGet$defaultTitleCredit();

            case "defaultTitleDelivery":
                return realmGet$defaultTitleDelivery();

            case "defaultTitleInvoice":
                return realmGet$defaultTitleInvoice();

            case "defaultTitleQuote":
                return realmGet$defaultTitleQuote();

            case "defaultTitleSupplier":
                return realmGet$defaultTitleSupplier();

            case "defaultVat":
                return realmGet$defaultVat();

            case "financialClosingDate":
                return realmGet$financialClosingDate();

            case "formatCreditNumber":
                return realmGet$formatCreditNumber();

            case "formatDeliveryNumber":
                return realmGet$formatDeliveryNumber();

            case "formatInvoice":
                return realmGet$formatInvoice();

            case "formatInvoiceNumber":
                return realmGet$formatInvoiceNumber();

            case "formatNumberPeriodicity":
                return realmGet$formatNumberPeriodicity();

            case "formatQuoteNumber":
                return realmGet$formatQuoteNumber();

            case "invoiceParameters":
                return realmGet$invoiceParameters();

            case "legaleNotices":
                return realmGet$legaleNotices();

            case "otherComment":
                return realmGet$otherComment();

            case "pdfColor":
                return realmGet$pdfColor();

            // The int return is boxed into an Integer here, so callers get an Integer for pdfType
            // and subscriptionEnabled and a String or null for every other case.
            case "pdfType":
                return realmGet$pdfType();

            case "validateInvoicesOptions":
                return realmGet$validateInvoicesOptions();

            case "vatMethodology":
                return realmGet$vatMethodology();

            case "beneficiaryHidden":
                return realmGet$beneficiaryHidden();

            case "currentOrganisation":
                return realmGet$currentOrganisation();

            case "cappedFeesSystemType":
                return realmGet$cappedFeesSystemType();

            case "categories":
                return realmGet$categories();

            case "dayLimit":
                return realmGet$dayLimit();

            case "expenseCategoriesLimit":
                return realmGet$expenseCategoriesLimit();

            case "flatFeeLimit":
                return realmGet$flatFeeLimit();

            case "system":
                return realmGet$system();

            case "accountSelection":
                return realmGet$accountSelection();

            case "defaultCurrency":
                return realmGet$defaultCurrency();

            case "firstConnectionSeen":
                return realmGet$firstConnectionSeen();

            case "bic":
                return realmGet$bic();

            case "iban":
                return realmGet$iban();

            case "bankName":
                return realmGet$bankName();

            // Boxed like pdfType; an absent setting comes back as 0, never null.
            case "subscriptionEnabled":
                return realmGet$subscriptionEnabled();

            case "support_authorization":
                return realmGet$support_authorization();

            case "emailDailySummary":
                return realmGet$emailDailySummary();

            case "emailTransactionAlert":
                return realmGet$emailTransactionAlert();

            case "emailWeeklySummary":
                return realmGet$emailWeeklySummary();

            case "importantCredit":
                return realmGet$importantCredit();

            case "importantDebit":
                return realmGet$importantDebit();

            case "lowBalance":
                return realmGet$lowBalance();

            // Unknown names give null, the same result as a known String setting that is unset, so
            // a null result alone does not show whether the name matched.
            default:
                return null;
        }
    }

    public static String getApiValue(String key) {
        //Returns the key used for api edition, depending on the attribute
        switch(key) {
            case "defaultComment":
                return "accounting.default_comment";

            case "defaultPaymentMethod":
                // Differs from the read key "accounting.default_payment_method".
                return "payment_mode";

            case "defaultShop":
                return "accounting.default_shop";

            case "defaultTitleCredit":
                return "accounting.default_title_credit";

            case "defaultTitleDelivery":
                return "accounting.default_title_delivery";

            case "defaultTitleInvoice":
                return "accounting.default_title_invoice";

            case "defaultTitleQuote":
                return "accounting.default_title_quote";

            case "defaultTitleSupplier":
                return "accounting.default_title_supplier";

            case "defaultVat":
                return "accounting.default_vat";

            case "financialClosingDate":
                // Differs from the read key "accounting.financial_closing_date".
                return "accounting_closing";

            case "formatCreditNumber":
                return "invoicing.number-format.credit";

            case "formatDeliveryNumber":
                return "accounting.format_delivery_number";

            case "formatInvoice":
                return "invoicing.number-format.type";

            case "formatInvoiceNumber":
                return "invoicing.number-format.invoice";

            case "formatNumberPeriodicity":
                return "accounting.format_number_periodicity";

            case "formatQuoteNumber":
                return "invoicing.number-format.quote";

            case "invoiceParameters":
                return "accounting.invoice_parameters";

            case "legaleNotices":
                return "accounting.legale_notices";

            case "otherComment":
                return "accounting.other_comment";

            case "pdfColor":
                return "invoicing.invoice-model.color";

            case "pdfType":
                return "invoicing.invoice-model";

            case "validateInvoicesOptions":
                return "accounting.validate_invoices_options";

            case "vatMethodology":
                return "taxation.vat-debit";

            case "beneficiaryHidden":
                return "bank.beneficiary.hidden";

            case "currentOrganisation":
                return "current-organisation";

            case "cappedFeesSystemType":
                return "expense.capped_fees_system_type";

            case "categories":
                return "expense.categories";

            case "dayLimit":
                return "expense.day_limit";

            case "expenseCategoriesLimit":
                return "expense.expense_categories_limit";

            case "flatFeeLimit":
                return "expense.flat_fee_limit";

            case "system":
                return "expense.system";

            case "accountSelection":
                return "finance.account.selection";

            case "defaultCurrency":
                return "finance.default-currency";

            case "firstConnectionSeen":
                // Differs from the read key "first-message-seen" on the field.
                return "first-connection-seen";

            //Bank information
            case "bic":
                // These three bank keys use underscores and no "organisation." prefix, unlike the
                // keys the fields are read from.
                return "bank_bic";

            case "iban":
                return "bank_iban";

            case "bankName":
                return "bank_name";

            case "subscriptionEnabled":
                return "organisation.subscription-enabled";

            case "support_authorization":
                return "organisation.support_authorization";

            case "emailDailySummary":
                return "parameters.finance.email.daily_summary";

            case "emailTransactionAlert":
                return "parameters.finance.email.transaction_alert";

            case "emailWeeklySummary":
                return "parameters.finance.email.weekly_summary";

            case "importantCredit":
                return "parameters.finance.notification.important_credit";

            case "importantDebit":
                return "parameters.finance.notification.important_debit";

            case "lowBalance":
                return "parameters.finance.notification.low_balance";

            // Unknown names, including the settings with no case such as vat or regime, give null,
            // so a caller building an edit request has to handle a null key.
            default:
                return null;
        }
    }

    /**
     * The getters return the field directly; on a managed proxy they are overridden, so getValue
     * stays correct for both unmanaged and managed instances.
     */
    public String realmGet$accountSelection() {
        return this.accountSelection;
    }

    public String realmGet$accre() {
        return this.accre;
    }

    public String realmGet$activityType() {
        return this.activityType;
    }

    public String realmGet$bankName() {
        return this.bankName;
    }

    public String realmGet$beneficiaryHidden() {
        return this.beneficiaryHidden;
    }

    public String realmGet$bic() {
        return this.bic;
    }

    public String realmGet$cappedFeesSystemType() {
        return this.cappedFeesSystemType;
    }

    public String realmGet$categories() {
        return this.categories;
    }

    public String realmGet$currentOrganisation() {
        return this.currentOrganisation;
    }

    public String realmGet$dayLimit() {
        return this.dayLimit;
    }

    public String realmGet$defaultComment() {
        return this.defaultComment;
    }

    public String realmGet$defaultCurrency() {
        return this.defaultCurrency;
    }

    public String realmGet$defaultPaymentMethod() {
        return this.defaultPaymentMethod;
    }

    public String realmGet$defaultShop() {
        return this.defaultShop;
    }

    public String realmGet$defaultTitleCredit() {
        return this.defaultTitleCredit;
    }

    public String realmGet$defaultTitleDelivery() {
        return this.defaultTitleDelivery;
    }

    public String realmGet$defaultTitleInvoice() {
        return this.defaultTitleInvoice;
    }

    public String realmGet$defaultTitleQuote() {
        return this.defaultTitleQuote;
    }

    public String realmGet$defaultTitleSupplier() {
        return this.defaultTitleSupplier;
    }

    public String realmGet$defaultVat() {
        return this.defaultVat;
    }

    public String realmGet$emailDailySummary() {
        return this.emailDailySummary;
    }

    public String realmGet$emailTransactionAlert() {
        return this.emailTransactionAlert;
    }

    public String realmGet$emailWeeklySummary() {
        return this.emailWeeklySummary;
    }

    public String realmGet$expenseCategoriesLimit() {
        return this.expenseCategoriesLimit;
    }

    public String realmGet$expenseUniverse() {
        return this.expenseUniverse;
    }

    public String realmGet$expenseVehicleType() {
        return this.expenseVehicleType;
    }

    public String realmGet$financialClosingDate() {
        return this.financialClosingDate;
    }

    public String realmGet$firstConnectionSeen() {
        return this.firstConnectionSeen;
    }

    public String realmGet$flatFeeLimit() {
        return this.flatFeeLimit;
    }

    public String realmGet$formatCreditNumber() {
        return this.formatCreditNumber;
    }

    public String realmGet$formatDeliveryNumber() {
        return this.formatDeliveryNumber;
    }

    public String realmGet$formatInvoice() {
        return this.formatInvoice;
    }

    public String realmGet$formatInvoiceNumber() {
        return this.formatInvoiceNumber;
    }

    public String realmGet$formatNumberPeriodicity() {
        return this.formatNumberPeriodicity;
    }

    public String realmGet$formatQuoteNumber() {
        return this.formatQuoteNumber;
    }

    public String realmGet$iban() {
        return this.iban;
    }

    public String realmGet$importantCredit() {
        return this.importantCredit;
    }

    public String realmGet$importantDebit() {
        return this.importantDebit;
    }

    public String realmGet$invoiceParameters() {
        return this.invoiceParameters;
    }

    public String realmGet$invoiceUniverse() {
        return this.invoiceUniverse;
    }

    public String realmGet$legaleNotices() {
        return this.legaleNotices;
    }

    public String realmGet$lowBalance() {
        return this.lowBalance;
    }

    public String realmGet$organisationType() {
        return this.organisationType;
    }

    public String realmGet$organisationVatExemptedProof() {
        return this.organisationVatExemptedProof;
    }

    public String realmGet$otherComment() {
        return this.otherComment;
    }

    public String realmGet$pdfColor() {
        return this.pdfColor;
    }

    /**
     * Returns the raw int; boxing happens only in getValue.
     */
    public int realmGet$pdfType() {
        return this.pdfType;
    }

    public String realmGet$regime() {
        return this.regime;
    }

    /**
     * Returns 0 when the key was missing from the parsed JSON, since the field is a primitive.
     */
    public int realmGet$subscriptionEnabled() {
        return this.subscriptionEnabled;
    }

    public String realmGet$support_authorization() {
        return this.support_authorization;
    }

    public String realmGet$system() {
        return this.system;
    }

    public String realmGet$taxSystem() {
        return this.taxSystem;
    }

    public String realmGet$turnoverProgressionsPeriodicity() {
        return this.turnoverProgressionsPeriodicity;
    }

    public String realmGet$validateInvoicesOptions() {
        return this.validateInvoicesOptions;
    }

    public String realmGet$vat() {
        return this.vat;
    }

    public String realmGet$vatMethodology() {
        return this.vatMethodology;
    }

    /**
     * The setters assign the field directly; on a managed proxy they are overridden to write the
     * stored row instead, and Realm requires such writes to happen inside a write transaction.
     */
    public void realmSet$accountSelection(String accountSelection) {
        this.accountSelection = accountSelection;
    }

    public void realmSet$accre(String accre) {
        this.accre = accre;
    }

    public void realmSet$activityType(String activityType) {
        this.activityType = activityType;
    }

    public void realmSet$bankName(String bankName) {
        this.bankName = bankName;
    }

    public void realmSet$beneficiaryHidden(String beneficiaryHidden) {
        this.beneficiaryHidden = beneficiaryHidden;
    }

    public void realmSet$bic(String bic) {
        this.bic = bic;
    }

    public void realmSet$cappedFeesSystemType(String cappedFeesSystemType) {
        this.cappedFeesSystemType = cappedFeesSystemType;
    }

    public void realmSet$categories(String categories) {
        this.categories = categories;
    }

    public void realmSet$currentOrganisation(String currentOrganisation) {
        this.currentOrganisation = currentOrganisation;
    }

    public void realmSet$dayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void realmSet$defaultComment(String defaultComment) {
        this.defaultComment = defaultComment;
    }

    public void realmSet$defaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public void realmSet$defaultPaymentMethod(String defaultPaymentMethod) {
        this.defaultPaymentMethod = defaultPaymentMethod;
    }

    public void realmSet$defaultShop(String defaultShop) {
        this.defaultShop = defaultShop;
    }

    public void realmSet$defaultTitleCredit(String defaultTitleCredit) {
        this.defaultTitleCredit = defaultTitleCredit;
    }

    public void realmSet$defaultTitleDelivery(String defaultTitleDelivery) {
        this.defaultTitleDelivery = defaultTitleDelivery;
    }

    public void realmSet$defaultTitleInvoice(String defaultTitleInvoice) {
        this.defaultTitleInvoice = defaultTitleInvoice;
    }

    public void realmSet$defaultTitleQuote(String defaultTitleQuote) {
        this.defaultTitleQuote = defaultTitleQuote;
    }

    public void realmSet$defaultTitleSupplier(String defaultTitleSupplier) {
        this.defaultTitleSupplier = defaultTitleSupplier;
    }

    public void realmSet$defaultVat(String defaultVat) {
        this.defaultVat = defaultVat;
    }

    public void realmSet$emailDailySummary(String emailDailySummary) {
        this.emailDailySummary = emailDailySummary;
    }

    public void realmSet$emailTransactionAlert(String emailTransactionAlert) {
        this.emailTransactionAlert = emailTransactionAlert;
    }

    public void realmSet$emailWeeklySummary(String emailWeeklySummary) {
        this.emailWeeklySummary = emailWeeklySummary;
    }

    public void realmSet$expenseCategoriesLimit(String expenseCategoriesLimit) {
        this.expenseCategoriesLimit = expenseCategoriesLimit;
    }

    public void realmSet$expenseUniverse(String expenseUniverse) {
        this.expenseUniverse = expenseUniverse;
    }

    public void realmSet$expenseVehicleType(String expenseVehicleType) {
        this.expenseVehicleType = expenseVehicleType;
    }

    public void realmSet$financialClosingDate(String financialClosingDate) {
        this.financialClosingDate = financialClosingDate;
    }

    public void realmSet$firstConnectionSeen(String firstConnectionSeen) {
        this.firstConnectionSeen = firstConnectionSeen;
    }

    public void realmSet$flatFeeLimit(String flatFeeLimit) {
        this.flatFeeLimit = flatFeeLimit;
    }

    public void realmSet$formatCreditNumber(String formatCreditNumber) {
        this.formatCreditNumber = formatCreditNumber;
    }

    public void realmSet$formatDeliveryNumber(String formatDeliveryNumber) {
        this.formatDeliveryNumber = formatDeliveryNumber;
    }

    public void realmSet$formatInvoice(String formatInvoice) {
        this.formatInvoice = formatInvoice;
    }

    public void realmSet$formatInvoiceNumber(String formatInvoiceNumber) {
        this.formatInvoiceNumber = formatInvoiceNumber;
    }

    public void realmSet$formatNumberPeriodicity(String formatNumberPeriodicity) {
        this.formatNumberPeriodicity = formatNumberPeriodicity;
    }

    public void realmSet$formatQuoteNumber(String formatQuoteNumber) {
        this.formatQuoteNumber = formatQuoteNumber;
    }

    public void realmSet$iban(String iban) {
        this.iban = iban;
    }

    public void realmSet$importantCredit(String importantCredit) {
        this.importantCredit = importantCredit;
    }

    public void realmSet$importantDebit(String importantDebit) {
        this.importantDebit = importantDebit;
    }

    public void realmSet$invoiceParameters(String invoiceParameters) {
        this.invoiceParameters = invoiceParameters;
    }

    public void realmSet$invoiceUniverse(String invoiceUniverse) {
        this.invoiceUniverse = invoiceUniverse;
    }

    public void realmSet$legaleNotices(String legaleNotices) {
        this.legaleNotices = legaleNotices;
    }

    public void realmSet$lowBalance(String lowBalance) {
        this.lowBalance = lowBalance;
    }

    public void realmSet$organisationType(String organisationType) {
        this.organisationType = organisationType;
    }

    public void realmSet$organisationVatExemptedProof(String organisationVatExemptedProof) {
        this.organisationVatExemptedProof = organisationVatExemptedProof;
    }

    public void realmSet$otherComment(String otherComment) {
        this.otherComment = otherComment;
    }

    public void realmSet$pdfColor(String pdfColor) {
        this.pdfColor = pdfColor;
    }

    /**
     * Takes a primitive int, so this setting cannot be cleared to null, only set to some number
     * such as 0.
     */
    public void realmSet$pdfType(int pdfType) {
        this.pdfType = pdfType;
    }

    public void realmSet$regime(String regime) {
        this.regime = regime;
    }

    /**
     * Like pdfType, a primitive int with no null state.
     */
    public void realmSet$subscriptionEnabled(int subscriptionEnabled) {
        this.subscriptionEnabled = subscriptionEnabled;
    }

    public void realmSet$support_authorization(String support_authorization) {
        this.support_authorization = support_authorization;
    }

    public void realmSet$system(String system) {
        this.system = system;
    }

    public void realmSet$taxSystem(String taxSystem) {
        this.taxSystem = taxSystem;
    }

    public void realmSet$turnoverProgressionsPeriodicity(String turnoverProgressionsPeriodicity) {
        this.turnoverProgressionsPeriodicity = turnoverProgressionsPeriodicity;
    }

    public void realmSet$validateInvoicesOptions(String validateInvoicesOptions) {
        this.validateInvoicesOptions = validateInvoicesOptions;
    }

    public void realmSet$vat(String vat) {
        this.vat = vat;
    }

    /**
     * Sets the value that getValue("vatMethodology") returns, the setting getApiValue maps to
     * "taxation.vat-debit".
     */
    public void realmSet$vatMethodology(String vatMethodology) {
        this.vatMethodology = vatMethodology;
    }
}
