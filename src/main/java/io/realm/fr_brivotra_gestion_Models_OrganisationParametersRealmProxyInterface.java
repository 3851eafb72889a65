/*
 * Lists the getter and setter pair that Realm's proxy for the OrganisationParameters model
 * implements for each persisted column. Every getter here has a setter with the same name and
 * value type, and both halves follow the same alphabetical order. Adding, renaming or retyping a
 * column means changing both methods of the pair together. For databases that already exist on a
 * device, such a change also needs a Realm migration.
 */
package io.realm;

public interface fr_brivotra_gestion_Models_OrganisationParametersRealmProxyInterface {
    /**
     * Almost every column is a String, including ones holding limits, amounts, dates or flags, so
     * any typed use of a value means the caller must parse it and handle text that is null or does
     * not parse.
     */
    public String realmGet$accountSelection();
    public String realmGet$accre();
    public String realmGet$activityType();
    public String realmGet$bankName();
    public String realmGet$beneficiaryHidden();
    public String realmGet$bic();
    public String realmGet$cappedFeesSystemType();
    public String realmGet$categories();
    public String realmGet$currentOrganisation();
    /**
     * dayLimit is stored as text, as are flatFeeLimit, lowBalance and expenseCategoriesLimit, so
     * comparing a limit against an amount needs a conversion on the caller's side.
     */
    public String realmGet$dayLimit();
    public String realmGet$defaultComment();
    public String realmGet$defaultCurrency();
    public String realmGet$defaultPaymentMethod();
    public String realmGet$defaultShop();
    public String realmGet$defaultTitleCredit();
    public String realmGet$defaultTitleDelivery();
    public String realmGet$defaultTitleInvoice();
    public String realmGet$defaultTitleQuote();
    public String realmGet$defaultTitleSupplier();
    public String realmGet$defaultVat();
    public String realmGet$emailDailySummary();
    public String realmGet$emailTransactionAlert();
    public String realmGet$emailWeeklySummary();
    public String realmGet$expenseCategoriesLimit();
    public String realmGet$expenseUniverse();
    public String realmGet$expenseVehicleType();
    /**
     * financialClosingDate is a String rather than a Date, so ordering or comparing closing dates
     * depends on whatever text format the writers and readers agree on.
     */
    public String realmGet$financialClosingDate();
    public String realmGet$firstConnectionSeen();
    public String realmGet$flatFeeLimit();
    public String realmGet$formatCreditNumber();
    public String realmGet$formatDeliveryNumber();
    public String realmGet$formatInvoice();
    public String realmGet$formatInvoiceNumber();
    public String realmGet$formatNumberPeriodicity();
    public String realmGet$formatQuoteNumber();
    public String realmGet$iban();
    public String realmGet$importantCredit();
    public String realmGet$importantDebit();
    public String realmGet$invoiceParameters();
    public String realmGet$invoiceUniverse();
    public String realmGet$legaleNotices();
    public String realmGet$lowBalance();
    public String realmGet$organisationType();
    public String realmGet$organisationVatExemptedProof();
    public String realmGet$otherComment();
    public String realmGet$pdfColor();
    /**
     * pdfType is one of only two int columns; being primitive, it cannot be null and reads 0 when
     * never set.
     */
    public int realmGet$pdfType();
    public String realmGet$regime();
    /**
     * subscriptionEnabled is an int rather than a boolean, so any integer can be stored and code
     * must decide how to treat values other than 0 and 1.
     */
    public int realmGet$subscriptionEnabled();
    public String realmGet$support_authorization();
    public String realmGet$system();
    public String realmGet$taxSystem();
    public String realmGet$turnoverProgressionsPeriodicity();
    public String realmGet$validateInvoicesOptions();
    public String realmGet$vat();
    public String realmGet$vatMethodology();
    /**
     * Setters mirror the getters one for one; on a managed object Realm accepts them only inside a
     * write transaction and throws otherwise.
     */
    public void realmSet$accountSelection(String value);
    public void realmSet$accre(String value);
    public void realmSet$activityType(String value);
    public void realmSet$bankName(String value);
    public void realmSet$beneficiaryHidden(String value);
    public void realmSet$bic(String value);
    public void realmSet$cappedFeesSystemType(String value);
    public void realmSet$categories(String value);
    public void realmSet$currentOrganisation(String value);
    public void realmSet$dayLimit(String value);
    public void realmSet$defaultComment(String value);
    public void realmSet$defaultCurrency(String value);
    public void realmSet$defaultPaymentMethod(String value);
    public void realmSet$defaultShop(String value);
    public void realmSet$defaultTitleCredit(String value);
    public void realmSet$defaultTitleDelivery(String value);
    public void realmSet$defaultTitleInvoice(String value);
    public void realmSet$defaultTitleQuote(String value);
    public void realmSet$defaultTitleSupplier(String value);
    public void realmSet$defaultVat(String value);
    public void realmSet$emailDailySummary(String value);
    public void realmSet$emailTransactionAlert(String value);
    public void realmSet$emailWeeklySummary(String value);
    public void realmSet$expenseCategoriesLimit(String value);
    public void realmSet$expenseUniverse(String value);
    public void realmSet$expenseVehicleType(String value);
    public void realmSet$financialClosingDate(String value);
    public void realmSet$firstConnectionSeen(String value);
    public void realmSet$flatFeeLimit(String value);
    public void realmSet$formatCreditNumber(String value);
    public void realmSet$formatDeliveryNumber(String value);
    public void realmSet$formatInvoice(String value);
    public void realmSet$formatInvoiceNumber(String value);
    public void realmSet$formatNumberPeriodicity(String value);
    public void realmSet$formatQuoteNumber(String value);
    public void realmSet$iban(String value);
    public void realmSet$importantCredit(String value);
    public void realmSet$importantDebit(String value);
    public void realmSet$invoiceParameters(String value);
    public void realmSet$invoiceUniverse(String value);
    public void realmSet$legaleNotices(String value);
    public void realmSet$lowBalance(String value);
    public void realmSet$organisationType(String value);
    public void realmSet$organisationVatExemptedProof(String value);
    public void realmSet$otherComment(String value);
    public void realmSet$pdfColor(String value);
    /**
     * Because this setter takes a primitive int, pdfType cannot be cleared to null through this
     * pair, only reset to a number such as 0.
     */
    public void realmSet$pdfType(int value);
    public void realmSet$regime(String value);
    public void realmSet$subscriptionEnabled(int value);
    public void realmSet$support_authorization(String value);
    public void realmSet$system(String value);
    public void realmSet$taxSystem(String value);
    public void realmSet$turnoverProgressionsPeriodicity(String value);
    public void realmSet$validateInvoicesOptions(String value);
    public void realmSet$vat(String value);
    /**
     * vatMethodology closes the list, so a new column needs both a getter in the first block and a
     * setter here, with matching types.
     */
    public void realmSet$vatMethodology(String value);
}
