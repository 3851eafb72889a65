/*
 * Sends a bulk insert-or-update of Realm model objects to the per-class proxy that can write that
 * class. The one method takes the first element of the collection and works out its model class,
 * unwrapping a managed proxy to its superclass. It then compares that class against a fixed list
 * of model classes in two matching if-else chains. The first chain writes the first element on its
 * own, and the second passes the same, partly consumed iterator to the matching proxy so it writes
 * every element after the first. One HashMap is created per call and passed to every proxy call,
 * so all writes in a batch share it. An empty collection writes nothing, and a class outside the
 * list ends in the exception built by getMissingProxyClassException.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The class has no access modifier, so only code in the io.realm package can name it directly. It
 * extends RealmProxyMediator, which supplies the getMissingProxyClassException helper used by both
 * fall-through branches below. It declares no fields, so one instance keeps no state between
 * calls, and everything a call needs is created inside the method.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Batch write entry point. realm is only forwarded to the proxy calls, and this method reads
     * nothing from it itself. Elements are written in iteration order: the first element through a
     * per-object call, then the rest through a per-iterator call. The method returns nothing, so
     * success is only the absence of an exception.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both phases. next() below consumes the first element, and the second
        // chain receives this same iterator, so its proxy starts at the second element. Creating a
        // fresh iterator for the second phase would write the first element twice. A null
        // collection throws NullPointerException here, before any other work.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the branch and set to null so the whole block can see it. It only ever
        // holds the first element of the collection and is never reassigned after that.
        RealmModel object = null;
        // The same map goes to the single-object call and to the iterator call, so entries
        // recorded while writing the first element are still there while the rest are written.
        // Each entry maps a model object to a Long. The size argument is only an initial capacity,
        // not a limit: for 100 objects the table starts with 128 slots and grows once it holds
        // more than 96 entries under the default 0.75 load factor, so further entries are still
        // accepted.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With an empty collection this test fails and the method returns without touching the
        // realm or throwing. No class is looked up in that case, so even an unsupported element
        // type cannot raise the missing-proxy exception.
        if (iterator.hasNext()) {
            // The class of the first object selects the proxy that handles the remaining objects
            object = iterator.next();
            // A managed object is an instance of a proxy subclass of its model, so its own class
            // would match none of the branches below; taking the superclass gives back the model
            // class. An unmanaged object already is the model class. For example, a managed
            // Invoice yields Invoice through getSuperclass, and a plain new Invoice yields Invoice
            // directly. A null first element throws NullPointerException at getClass, because
            // instanceof is false for null.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // Matching uses Class.equals, which for Class objects means the exact same class. A
            // subclass of a model that is not a RealmObjectProxy therefore matches nothing and
            // falls through to the exception. The chain holds 74 entries and is checked in order,
            // so a class near the end costs about 74 comparisons. The chain is evaluated once per
            // call, not once per element, so that cost does not grow with the batch size.
            if (clazz.equals(fr.brivotra.gestion.Models.InvoiceStats.class)) {
                // Writes the first element alone through the per-object overload, passing the
                // shared cache. The cast cannot fail because the element's class, or for a proxy
                // its superclass, was just found equal to InvoiceStats.
                fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.InvoiceStats) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.SanteBankReconciliation.class)) {
                // Each branch pairs one model class with the proxy whose name is the class's full
                // dotted name, with dots replaced by underscores and RealmProxy appended. A model
                // added to the list needs a branch here and a matching branch in the second chain.
                fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.SanteBankReconciliation) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Message.class)) {
                // Message, MessageAttachment and Conversation are separate entries. Because
                // matching is exact, an object of one of them never reaches another's proxy,
                // whatever the relationship between the classes.
                fr_brivotra_gestion_Models_MessageRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Message) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.UserInformation.class)) {
                fr_brivotra_gestion_Models_UserInformationRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.UserInformation) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.InvoiceProduct.class)) {
                fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.InvoiceProduct) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Country.class)) {
                // Every model appears with its full package name, so no imports are needed for
                // these classes. It also means classes with the same simple name in different
                // packages, such as the ExpenseStats ones further down, are compared as different
                // Class objects.
                fr_brivotra_gestion_Models_CountryRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Country) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.YearStatistics.class)) {
                fr_brivotra_gestion_Models_YearStatisticsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.YearStatistics) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Expense.class)) {
                // The first entry from the Expense subpackage. Expense.Expense is a class named
                // Expense inside a package also named Expense; the full path in both the
                // comparison and the proxy name keeps it apart from any other class with that
                // simple name.
                fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Expense.Expense) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseCategory.class)) {
                fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Expense.ExpenseCategory) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Project.class)) {
                fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Expense.Project) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Vehicle.class)) {
                fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Expense.Vehicle) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseInvoice.class)) {
                fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Expense.ExpenseInvoice) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseMileage.class)) {
                // ExpenseMileage and ExpenseInvoice belong to the Expense subpackage, while
                // ExpenseInvoiceVat and MileageFees further down belong to the ExpenseStats
                // subpackage. Each is a distinct entry with its own proxy.
                fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Expense.ExpenseMileage) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsLabel.class)) {
                // StatisticsLabel, StatisticsBalance, StatisticsCategory, StatisticsEvolutionChart
                // and StatisticsEvolution each have their own branch. The order of these branches
                // never changes which one is chosen, because at most one class can be equal to
                // clazz.
                fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.StatisticsLabel) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.ProductLeft.class)) {
                fr_brivotra_gestion_Models_ProductLeftRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.ProductLeft) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.SirenLegalForm.class)) {
                fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.SirenLegalForm) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.QuotesValidatedStats.class)) {
                fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.QuotesValidatedStats) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.ChartAccount.class)) {
                fr_brivotra_gestion_Models_ChartAccountRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.ChartAccount) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Link.class)) {
                fr_brivotra_gestion_Models_LinkRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Link) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Vat.class)) {
                fr_brivotra_gestion_Models_VatRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Vat) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Type.class)) {
                // Models.Type is compared by its full name, so it is the model class from that
                // package and not any type of the same simple name elsewhere.
                fr_brivotra_gestion_Models_TypeRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Type) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats.class)) {
                fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Product.class)) {
                // Product, ProductLeft, ReferenceProduct, GroupProduct, InvoiceProduct and
                // ProductCategory are all separate entries. An exact class test means an object of
                // one is never written by another's proxy, even though the names overlap.
                fr_brivotra_gestion_Models_ProductRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Product) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.LegalNotice.class)) {
                fr_brivotra_gestion_Models_LegalNoticeRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.LegalNotice) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Group.class)) {
                fr_brivotra_gestion_Models_GroupRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Group) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.SummaryStats.class)) {
                fr_brivotra_gestion_Models_SummaryStatsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.SummaryStats) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.PermanentAttachment.class)) {
                fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.PermanentAttachment) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsBalance.class)) {
                fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.StatisticsBalance) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Contact.class)) {
                fr_brivotra_gestion_Models_ContactRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Contact) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Invoice.class)) {
                // Invoice, InvoiceStats, InvoicesValidatedStats, InvoicesWaitingPaymentsStats and
                // InvoicesToResendStats are unrelated entries here. Each resolves to its own proxy
                // only when the element's class is exactly that class.
                fr_brivotra_gestion_Models_InvoiceRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Invoice) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.OrganisationParameters.class)) {
                // OrganisationParameters and Organisation further down are matched separately.
                // Putting one branch before the other has no effect, because equals never matches
                // both.
                fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.OrganisationParameters) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Notification.class)) {
                fr_brivotra_gestion_Models_NotificationRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Notification) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsCategory.class)) {
                fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.StatisticsCategory) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.MessageAttachment.class)) {
                fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.MessageAttachment) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.DueDate.class)) {
                fr_brivotra_gestion_Models_DueDateRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.DueDate) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Category.class)) {
                fr_brivotra_gestion_Models_CategoryRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Category) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.AttachmentFile.class)) {
                fr_brivotra_gestion_Models_AttachmentFileRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.AttachmentFile) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.DistanceData.class)) {
                fr_brivotra_gestion_Models_DistanceDataRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.DistanceData) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Quote.class)) {
                // Quote and QuotesValidatedStats, like CreditNote and CreditNoteStats further
                // down, are pairs of distinct entries, each with its own proxy and its own place
                // in both chains.
                fr_brivotra_gestion_Models_QuoteRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Quote) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.ReferenceProduct.class)) {
                fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.ReferenceProduct) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesValidatedStats.class)) {
                fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.InvoicesValidatedStats) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.UserRestriction.class)) {
                fr_brivotra_gestion_Models_UserRestrictionRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.UserRestriction) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesToResendStats.class)) {
                fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.InvoicesToResendStats) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Service.class)) {
                fr_brivotra_gestion_Models_ServiceRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Service) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Conversation.class)) {
                fr_brivotra_gestion_Models_ConversationRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Conversation) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Currency.class)) {
                fr_brivotra_gestion_Models_CurrencyRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Currency) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNote.class)) {
                fr_brivotra_gestion_Models_CreditNoteRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.CreditNote) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.ForecastOperation.class)) {
                fr_brivotra_gestion_Models_ForecastOperationRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.ForecastOperation) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.UserParameters.class)) {
                fr_brivotra_gestion_Models_UserParametersRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.UserParameters) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Input.class)) {
                fr_brivotra_gestion_Models_InputRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Input) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Attachment.class)) {
                fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Attachment) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Operation.class)) {
                // The first entry from the Finance subpackage. Operation, OperationStats,
                // OperationCategoryPivot, Account, OperationCategory and Connection each have
                // their own branch and their own proxy named after the Finance path.
                fr_brivotra_gestion_Models_Finance_OperationRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Finance.Operation) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationStats.class)) {
                fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Finance.OperationStats) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategoryPivot.class)) {
                fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Finance.OperationCategoryPivot) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Account.class)) {
                fr_brivotra_gestion_Models_Finance_AccountRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Finance.Account) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategory.class)) {
                // OperationCategory is listed after OperationCategoryPivot, but the exact class
                // test makes this order irrelevant: an OperationCategory never matches the Pivot
                // branch.
                fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Finance.OperationCategory) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Connection.class)) {
                fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Finance.Connection) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolutionChart.class)) {
                fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.StatisticsEvolutionChart) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.GroupStats.class)) {
                fr_brivotra_gestion_Models_GroupStatsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.GroupStats) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat.class)) {
                // Models.ExpenseStats here is a package, and ExpenseInvoiceVat is a class inside
                // it. Adapters.ExpenseStats further down is a class of that simple name in another
                // package, so the two are different Class objects and never match each other.
                fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.MileageFees.class)) {
                fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.ExpenseStats.MileageFees) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ProjectStats.class)) {
                fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.ExpenseStats.ProjectStats) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Invoices.class)) {
                fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.ExpenseStats.Invoices) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Fees.class)) {
                fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.ExpenseStats.Fees) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.VatStat.class)) {
                // VatStat and Vat are distinct entries, each checked with an exact class test and
                // sent to its own proxy.
                fr_brivotra_gestion_Models_VatStatRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.VatStat) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.LegalForm.class)) {
                fr_brivotra_gestion_Models_LegalFormRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.LegalForm) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.ProductCategory.class)) {
                fr_brivotra_gestion_Models_ProductCategoryRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.ProductCategory) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.AssistantNotification.class)) {
                fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.AssistantNotification) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Rule.class)) {
                fr_brivotra_gestion_Models_RuleRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Rule) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.GroupProduct.class)) {
                fr_brivotra_gestion_Models_GroupProductRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.GroupProduct) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNoteStats.class)) {
                fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.CreditNoteStats) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.Organisation.class)) {
                fr_brivotra_gestion_Models_OrganisationRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.Organisation) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolution.class)) {
                fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Models.StatisticsEvolution) object, cache);
            } else if (clazz.equals(fr.brivotra.gestion.Adapters.ExpenseStats.class)) {
                // The only entry outside the Models package. It is matched exactly like the
                // others, by full class name, and has a proxy named after its Adapters path.
                fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.insertOrUpdate(realm, (fr.brivotra.gestion.Adapters.ExpenseStats) object, cache);
            } else {
                // Reached when the first element's class is not in the list. The exception is
                // thrown before anything is written, because the first element is only written
                // inside a matching branch, so an unsupported batch leaves the realm untouched by
                // this call.
                throw getMissingProxyClassException(clazz);
            }
            // False when the collection held exactly one element, so only the first-element write
            // happens. Otherwise the rest are written after the first; if the single-object call
            // above throws, the remaining elements are never reached.
            if (iterator.hasNext()) {
                // Lists the same 74 classes in the same order as the first chain and again selects
                // the proxy by the first element's class. The remaining elements are not inspected
                // here, so each of them is handed to that proxy without a class check of its own.
                if (clazz.equals(fr.brivotra.gestion.Models.InvoiceStats.class)) {
                    // Iterator overload: it receives the iterator already advanced past the first
                    // element, together with the same cache the first element's write used.
                    fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.SanteBankReconciliation.class)) {
                    fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Message.class)) {
                    fr_brivotra_gestion_Models_MessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.UserInformation.class)) {
                    fr_brivotra_gestion_Models_UserInformationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.InvoiceProduct.class)) {
                    fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Country.class)) {
                    fr_brivotra_gestion_Models_CountryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.YearStatistics.class)) {
                    fr_brivotra_gestion_Models_YearStatisticsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Expense.class)) {
                    // Like the first chain, the Expense subpackage entries compare against the
                    // full class path, so the right proxy is chosen even where simple names repeat
                    // across packages.
                    fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseCategory.class)) {
                    fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Project.class)) {
                    fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Vehicle.class)) {
                    fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseInvoice.class)) {
                    fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseMileage.class)) {
                    fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsLabel.class)) {
                    fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.ProductLeft.class)) {
                    fr_brivotra_gestion_Models_ProductLeftRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.SirenLegalForm.class)) {
                    fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.QuotesValidatedStats.class)) {
                    fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.ChartAccount.class)) {
                    fr_brivotra_gestion_Models_ChartAccountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Link.class)) {
                    fr_brivotra_gestion_Models_LinkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Vat.class)) {
                    fr_brivotra_gestion_Models_VatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Type.class)) {
                    fr_brivotra_gestion_Models_TypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats.class)) {
                    fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Product.class)) {
                    // Each branch in this chain must name the same proxy as the branch for the
                    // same class in the first chain, or the first element and the rest of the
                    // batch would be written by different proxies.
                    fr_brivotra_gestion_Models_ProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.LegalNotice.class)) {
                    fr_brivotra_gestion_Models_LegalNoticeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Group.class)) {
                    fr_brivotra_gestion_Models_GroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.SummaryStats.class)) {
                    fr_brivotra_gestion_Models_SummaryStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.PermanentAttachment.class)) {
                    fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsBalance.class)) {
                    fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Contact.class)) {
                    fr_brivotra_gestion_Models_ContactRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Invoice.class)) {
                    fr_brivotra_gestion_Models_InvoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.OrganisationParameters.class)) {
                    fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Notification.class)) {
                    fr_brivotra_gestion_Models_NotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsCategory.class)) {
                    fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.MessageAttachment.class)) {
                    fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.DueDate.class)) {
                    fr_brivotra_gestion_Models_DueDateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Category.class)) {
                    fr_brivotra_gestion_Models_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.AttachmentFile.class)) {
                    fr_brivotra_gestion_Models_AttachmentFileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.DistanceData.class)) {
                    fr_brivotra_gestion_Models_DistanceDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Quote.class)) {
                    fr_brivotra_gestion_Models_QuoteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.ReferenceProduct.class)) {
                    fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesValidatedStats.class)) {
                    fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.UserRestriction.class)) {
                    fr_brivotra_gestion_Models_UserRestrictionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesToResendStats.class)) {
                    fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Service.class)) {
                    fr_brivotra_gestion_Models_ServiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Conversation.class)) {
                    fr_brivotra_gestion_Models_ConversationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Currency.class)) {
                    fr_brivotra_gestion_Models_CurrencyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNote.class)) {
                    fr_brivotra_gestion_Models_CreditNoteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.ForecastOperation.class)) {
                    fr_brivotra_gestion_Models_ForecastOperationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.UserParameters.class)) {
                    fr_brivotra_gestion_Models_UserParametersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Input.class)) {
                    fr_brivotra_gestion_Models_InputRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Attachment.class)) {
                    fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Operation.class)) {
                    // The Finance entries follow the first chain's order here too. Only the class
                    // comparison decides the branch, so keeping the two chains aligned matters
                    // more than their order.
                    fr_brivotra_gestion_Models_Finance_OperationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationStats.class)) {
                    fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategoryPivot.class)) {
                    fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Account.class)) {
                    fr_brivotra_gestion_Models_Finance_AccountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategory.class)) {
                    fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Connection.class)) {
                    fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolutionChart.class)) {
                    fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.GroupStats.class)) {
                    fr_brivotra_gestion_Models_GroupStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat.class)) {
                    // The ExpenseStats package entries and the Adapters.ExpenseStats class below
                    // stay distinct in this chain as well, because the comparison uses full class
                    // names.
                    fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.MileageFees.class)) {
                    fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ProjectStats.class)) {
                    fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Invoices.class)) {
                    fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Fees.class)) {
                    fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.VatStat.class)) {
                    fr_brivotra_gestion_Models_VatStatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.LegalForm.class)) {
                    fr_brivotra_gestion_Models_LegalFormRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.ProductCategory.class)) {
                    fr_brivotra_gestion_Models_ProductCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.AssistantNotification.class)) {
                    fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Rule.class)) {
                    fr_brivotra_gestion_Models_RuleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.GroupProduct.class)) {
                    fr_brivotra_gestion_Models_GroupProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNoteStats.class)) {
                    fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.Organisation.class)) {
                    fr_brivotra_gestion_Models_OrganisationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolution.class)) {
                    fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(fr.brivotra.gestion.Adapters.ExpenseStats.class)) {
                    // The last entry, matching the last entry of the first chain, so a batch of
                    // Adapters.ExpenseStats objects goes to the same proxy in both phases.
                    fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Mirrors the first chain's fall-through. If a class is added to or removed
                    // from one chain, the other must change in step; while both lists are equal,
                    // any class that passed the first chain is found here too.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }
}
