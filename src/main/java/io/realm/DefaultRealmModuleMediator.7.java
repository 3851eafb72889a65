/*
 * Writes a collection of model objects into a Realm by handing them to generated per-type proxy
 * classes, whose static insert methods do the writing. The runtime type of the first element is
 * taken, unwrapped from its proxy subclass when needed, and compared by exact Class equality
 * against each supported model class. The matching proxy inserts that element alone. If more
 * elements remain, the same proxy then receives the partly consumed iterator and inserts the rest.
 * One cache map is created per call and passed to both proxy calls, so whatever the first insert
 * records in it is visible while the rest are written.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Every model class this mediator can route is named twice below, once in each equality chain. A
 * model type absent from them reaches the exception branch instead of being written.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Bulk insertion of a collection of model objects into a Realm: the first object's
     * concrete type selects the matching proxy class, which then also receives the rest
     * of the iterator.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared by both stages. The first element is taken from
        // it here, and the second chain passes the same object on, already advanced past that
        // element. A null collection throws NullPointerException on this call, before anything is
        // inserted.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The map is sized from the element count. For 50 objects, HashMap rounds its table to 64
        // slots and, at the default 0.75 load factor, resizes once after 48 entries. It is built
        // before the empty check, so an empty collection still allocates it, and it is never
        // returned, so it lives only for this call.
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection inserts nothing and returns without throwing, so it never reaches
        // the class lookup and no type check is made for it.
        if (!iterator.hasNext()) {
            return;
        }
        // Only this element's type is inspected. The remaining elements are never examined in this
        // method, and each goes to the proxy chosen from this one.
        RealmModel firstObj = iterator.next();
        // The casts that fill this variable are unchecked generic casts, erased at runtime, so
        // they never throw here. A class outside the list only shows up as a failed equality test
        // further down.
        Class<RealmModel> clazz;
        // A managed object is an instance of a generated subclass that implements
        // RealmObjectProxy, so its own runtime class would match none of the model classes tested
        // below.
        if ((firstObj instanceof RealmObjectProxy)) {
            // Going one level up the hierarchy gives the model class the proxy extends. For
            // example, a managed Invoice whose runtime class is the generated Invoice proxy yields
            // Invoice.class here, and the Invoice branch then matches.
            clazz = (Class<RealmModel>) firstObj.getClass().getSuperclass();
        } else {
            // An unmanaged object is used by its own class, so the equality tests below require it
            // to be exactly a listed model class. A subclass of a model class would match no
            // branch and fall through to the exception.
            clazz = (Class<RealmModel>) firstObj.getClass();
        }

        // The chain compares Class objects with equals, which for classes is identity. The order
        // of the branches therefore does not change which one matches, and at most one branch can
        // match per call.
        if (clazz.equals(fr.brivotra.gestion.Models.InvoiceStats.class)) {
            // The cast to the model type holds because clazz equals that type and firstObj is an
            // instance of it or of its proxy subclass. This call writes only the first element,
            // and it is given the same cache map that the iterator call below receives.
            io.realm.fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insert(realm, (fr.brivotra.gestion.Models.InvoiceStats) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.SanteBankReconciliation.class)) {
            io.realm.fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.insert(realm, (fr.brivotra.gestion.Models.SanteBankReconciliation) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Message.class)) {
            io.realm.fr_brivotra_gestion_Models_MessageRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Message) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserInformation.class)) {
            io.realm.fr_brivotra_gestion_Models_UserInformationRealmProxy.insert(realm, (fr.brivotra.gestion.Models.UserInformation) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoiceProduct.class)) {
            io.realm.fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insert(realm, (fr.brivotra.gestion.Models.InvoiceProduct) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Country.class)) {
            io.realm.fr_brivotra_gestion_Models_CountryRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Country) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.YearStatistics.class)) {
            io.realm.fr_brivotra_gestion_Models_YearStatisticsRealmProxy.insert(realm, (fr.brivotra.gestion.Models.YearStatistics) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Expense.class)) {
            // Expense.Expense is a class inside a package with the same simple name. The proxy's
            // name follows the qualified class name with dots turned into underscores, which is
            // why it reads Models_Expense_ExpenseRealmProxy.
            io.realm.fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Expense.Expense) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseCategory.class)) {
            io.realm.fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Expense.ExpenseCategory) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Project.class)) {
            io.realm.fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Expense.Project) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Vehicle.class)) {
            io.realm.fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Expense.Vehicle) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseInvoice.class)) {
            io.realm.fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Expense.ExpenseInvoice) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseMileage.class)) {
            io.realm.fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Expense.ExpenseMileage) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsLabel.class)) {
            io.realm.fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.insert(realm, (fr.brivotra.gestion.Models.StatisticsLabel) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ProductLeft.class)) {
            io.realm.fr_brivotra_gestion_Models_ProductLeftRealmProxy.insert(realm, (fr.brivotra.gestion.Models.ProductLeft) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.SirenLegalForm.class)) {
            io.realm.fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.insert(realm, (fr.brivotra.gestion.Models.SirenLegalForm) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.QuotesValidatedStats.class)) {
            io.realm.fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.insert(realm, (fr.brivotra.gestion.Models.QuotesValidatedStats) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ChartAccount.class)) {
            io.realm.fr_brivotra_gestion_Models_ChartAccountRealmProxy.insert(realm, (fr.brivotra.gestion.Models.ChartAccount) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Link.class)) {
            io.realm.fr_brivotra_gestion_Models_LinkRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Link) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Vat.class)) {
            io.realm.fr_brivotra_gestion_Models_VatRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Vat) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Type.class)) {
            io.realm.fr_brivotra_gestion_Models_TypeRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Type) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats.class)) {
            io.realm.fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.insert(realm, (fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Product.class)) {
            io.realm.fr_brivotra_gestion_Models_ProductRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Product) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.LegalNotice.class)) {
            io.realm.fr_brivotra_gestion_Models_LegalNoticeRealmProxy.insert(realm, (fr.brivotra.gestion.Models.LegalNotice) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Group.class)) {
            io.realm.fr_brivotra_gestion_Models_GroupRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Group) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.SummaryStats.class)) {
            io.realm.fr_brivotra_gestion_Models_SummaryStatsRealmProxy.insert(realm, (fr.brivotra.gestion.Models.SummaryStats) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.PermanentAttachment.class)) {
            io.realm.fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.insert(realm, (fr.brivotra.gestion.Models.PermanentAttachment) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsBalance.class)) {
            io.realm.fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.insert(realm, (fr.brivotra.gestion.Models.StatisticsBalance) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Contact.class)) {
            io.realm.fr_brivotra_gestion_Models_ContactRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Contact) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Invoice.class)) {
            // Every branch has one shape: test the Class, cast to that same model type, and call
            // the proxy named after that class. Adding a model means adding one such branch here
            // and its twin, with the same class, in the iterator chain.
            io.realm.fr_brivotra_gestion_Models_InvoiceRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Invoice) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.OrganisationParameters.class)) {
            io.realm.fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.insert(realm, (fr.brivotra.gestion.Models.OrganisationParameters) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Notification.class)) {
            io.realm.fr_brivotra_gestion_Models_NotificationRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Notification) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsCategory.class)) {
            io.realm.fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.insert(realm, (fr.brivotra.gestion.Models.StatisticsCategory) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.MessageAttachment.class)) {
            io.realm.fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.insert(realm, (fr.brivotra.gestion.Models.MessageAttachment) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.DueDate.class)) {
            io.realm.fr_brivotra_gestion_Models_DueDateRealmProxy.insert(realm, (fr.brivotra.gestion.Models.DueDate) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Category.class)) {
            io.realm.fr_brivotra_gestion_Models_CategoryRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Category) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.AttachmentFile.class)) {
            io.realm.fr_brivotra_gestion_Models_AttachmentFileRealmProxy.insert(realm, (fr.brivotra.gestion.Models.AttachmentFile) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.DistanceData.class)) {
            io.realm.fr_brivotra_gestion_Models_DistanceDataRealmProxy.insert(realm, (fr.brivotra.gestion.Models.DistanceData) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Quote.class)) {
            io.realm.fr_brivotra_gestion_Models_QuoteRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Quote) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ReferenceProduct.class)) {
            io.realm.fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insert(realm, (fr.brivotra.gestion.Models.ReferenceProduct) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesValidatedStats.class)) {
            io.realm.fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.insert(realm, (fr.brivotra.gestion.Models.InvoicesValidatedStats) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserRestriction.class)) {
            io.realm.fr_brivotra_gestion_Models_UserRestrictionRealmProxy.insert(realm, (fr.brivotra.gestion.Models.UserRestriction) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesToResendStats.class)) {
            io.realm.fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.insert(realm, (fr.brivotra.gestion.Models.InvoicesToResendStats) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Service.class)) {
            io.realm.fr_brivotra_gestion_Models_ServiceRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Service) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Conversation.class)) {
            io.realm.fr_brivotra_gestion_Models_ConversationRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Conversation) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Currency.class)) {
            io.realm.fr_brivotra_gestion_Models_CurrencyRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Currency) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNote.class)) {
            io.realm.fr_brivotra_gestion_Models_CreditNoteRealmProxy.insert(realm, (fr.brivotra.gestion.Models.CreditNote) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ForecastOperation.class)) {
            io.realm.fr_brivotra_gestion_Models_ForecastOperationRealmProxy.insert(realm, (fr.brivotra.gestion.Models.ForecastOperation) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserParameters.class)) {
            io.realm.fr_brivotra_gestion_Models_UserParametersRealmProxy.insert(realm, (fr.brivotra.gestion.Models.UserParameters) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Input.class)) {
            io.realm.fr_brivotra_gestion_Models_InputRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Input) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Attachment.class)) {
            io.realm.fr_brivotra_gestion_Models_AttachmentRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Attachment) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Operation.class)) {
            // The Finance types live in their own subpackage, and each branch pairs the class with
            // the proxy whose name carries that subpackage segment. Because of the cast, pairing a
            // class with another type's proxy would not compile.
            io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Finance.Operation) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationStats.class)) {
            io.realm.fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Finance.OperationStats) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategoryPivot.class)) {
            // OperationCategoryPivot and OperationCategory share a name prefix but are separate
            // classes. Each needs its own branch, since equality never matches one for the other.
            io.realm.fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Finance.OperationCategoryPivot) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Account.class)) {
            io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Finance.Account) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategory.class)) {
            io.realm.fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Finance.OperationCategory) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Connection.class)) {
            io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Finance.Connection) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolutionChart.class)) {
            io.realm.fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.insert(realm, (fr.brivotra.gestion.Models.StatisticsEvolutionChart) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.GroupStats.class)) {
            io.realm.fr_brivotra_gestion_Models_GroupStatsRealmProxy.insert(realm, (fr.brivotra.gestion.Models.GroupStats) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat.class)) {
            // Models.ExpenseStats here is a package holding several stats classes, distinct from
            // the Adapters.ExpenseStats class tested last. Equality is on Class objects, so the
            // shared simple name never makes one match the other.
            io.realm.fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.insert(realm, (fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.MileageFees.class)) {
            io.realm.fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insert(realm, (fr.brivotra.gestion.Models.ExpenseStats.MileageFees) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ProjectStats.class)) {
            io.realm.fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.insert(realm, (fr.brivotra.gestion.Models.ExpenseStats.ProjectStats) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Invoices.class)) {
            io.realm.fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insert(realm, (fr.brivotra.gestion.Models.ExpenseStats.Invoices) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Fees.class)) {
            io.realm.fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insert(realm, (fr.brivotra.gestion.Models.ExpenseStats.Fees) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.VatStat.class)) {
            io.realm.fr_brivotra_gestion_Models_VatStatRealmProxy.insert(realm, (fr.brivotra.gestion.Models.VatStat) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.LegalForm.class)) {
            io.realm.fr_brivotra_gestion_Models_LegalFormRealmProxy.insert(realm, (fr.brivotra.gestion.Models.LegalForm) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ProductCategory.class)) {
            io.realm.fr_brivotra_gestion_Models_ProductCategoryRealmProxy.insert(realm, (fr.brivotra.gestion.Models.ProductCategory) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.AssistantNotification.class)) {
            io.realm.fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.insert(realm, (fr.brivotra.gestion.Models.AssistantNotification) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Rule.class)) {
            io.realm.fr_brivotra_gestion_Models_RuleRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Rule) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.GroupProduct.class)) {
            io.realm.fr_brivotra_gestion_Models_GroupProductRealmProxy.insert(realm, (fr.brivotra.gestion.Models.GroupProduct) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNoteStats.class)) {
            io.realm.fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.insert(realm, (fr.brivotra.gestion.Models.CreditNoteStats) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Organisation.class)) {
            io.realm.fr_brivotra_gestion_Models_OrganisationRealmProxy.insert(realm, (fr.brivotra.gestion.Models.Organisation) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolution.class)) {
            io.realm.fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.insert(realm, (fr.brivotra.gestion.Models.StatisticsEvolution) firstObj, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Adapters.ExpenseStats.class)) {
            // This is the only routed class outside the Models package. The chain is keyed on
            // classes, not on a package prefix, so a model class in any package is routed as long
            // as it has a branch in both chains.
            io.realm.fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.insert(realm, (fr.brivotra.gestion.Adapters.ExpenseStats) firstObj, cache);
        } else {
            // This is reached only when the first element's class matches no branch, and before
            // any element has been written, so the call leaves the Realm unchanged for an
            // unsupported type. The inherited helper builds the exception from clazz, and this
            // method throws it.
            throw getMissingProxyClassException(clazz);
        }
        // A one-element collection stops here after a single insert and skips the second class
        // scan. With three elements, the first was written above and the iterator still holds two,
        // which the branch below passes on.
        if (!iterator.hasNext()) {
            return;
        }

        // This chain repeats the first, with the same classes in the same order, but passes the
        // iterator instead of a single object. The proxy receives it already positioned after the
        // first element, so that element is not handed over a second time.
        if (clazz.equals(fr.brivotra.gestion.Models.InvoiceStats.class)) {
            // The iterator form lets one proxy call consume all remaining elements. The cache
            // passed here is the same map the single-object insert above was given.
            io.realm.fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.SanteBankReconciliation.class)) {
            io.realm.fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Message.class)) {
            io.realm.fr_brivotra_gestion_Models_MessageRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserInformation.class)) {
            io.realm.fr_brivotra_gestion_Models_UserInformationRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoiceProduct.class)) {
            io.realm.fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Country.class)) {
            io.realm.fr_brivotra_gestion_Models_CountryRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.YearStatistics.class)) {
            io.realm.fr_brivotra_gestion_Models_YearStatisticsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Expense.class)) {
            // No cast is applied in this chain: the iterator is passed as declared, so this method
            // never checks the type of the later elements.
            io.realm.fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseCategory.class)) {
            io.realm.fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Project.class)) {
            io.realm.fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Vehicle.class)) {
            io.realm.fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseInvoice.class)) {
            io.realm.fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseMileage.class)) {
            io.realm.fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsLabel.class)) {
            io.realm.fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ProductLeft.class)) {
            io.realm.fr_brivotra_gestion_Models_ProductLeftRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.SirenLegalForm.class)) {
            io.realm.fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.QuotesValidatedStats.class)) {
            io.realm.fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ChartAccount.class)) {
            io.realm.fr_brivotra_gestion_Models_ChartAccountRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Link.class)) {
            io.realm.fr_brivotra_gestion_Models_LinkRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Vat.class)) {
            io.realm.fr_brivotra_gestion_Models_VatRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Type.class)) {
            io.realm.fr_brivotra_gestion_Models_TypeRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats.class)) {
            io.realm.fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Product.class)) {
            io.realm.fr_brivotra_gestion_Models_ProductRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.LegalNotice.class)) {
            io.realm.fr_brivotra_gestion_Models_LegalNoticeRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Group.class)) {
            io.realm.fr_brivotra_gestion_Models_GroupRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.SummaryStats.class)) {
            io.realm.fr_brivotra_gestion_Models_SummaryStatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.PermanentAttachment.class)) {
            io.realm.fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsBalance.class)) {
            io.realm.fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Contact.class)) {
            io.realm.fr_brivotra_gestion_Models_ContactRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Invoice.class)) {
            io.realm.fr_brivotra_gestion_Models_InvoiceRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.OrganisationParameters.class)) {
            io.realm.fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Notification.class)) {
            io.realm.fr_brivotra_gestion_Models_NotificationRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsCategory.class)) {
            io.realm.fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.MessageAttachment.class)) {
            io.realm.fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.DueDate.class)) {
            io.realm.fr_brivotra_gestion_Models_DueDateRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Category.class)) {
            io.realm.fr_brivotra_gestion_Models_CategoryRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.AttachmentFile.class)) {
            io.realm.fr_brivotra_gestion_Models_AttachmentFileRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.DistanceData.class)) {
            io.realm.fr_brivotra_gestion_Models_DistanceDataRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Quote.class)) {
            io.realm.fr_brivotra_gestion_Models_QuoteRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ReferenceProduct.class)) {
            io.realm.fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesValidatedStats.class)) {
            io.realm.fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserRestriction.class)) {
            io.realm.fr_brivotra_gestion_Models_UserRestrictionRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesToResendStats.class)) {
            io.realm.fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Service.class)) {
            io.realm.fr_brivotra_gestion_Models_ServiceRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Conversation.class)) {
            io.realm.fr_brivotra_gestion_Models_ConversationRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Currency.class)) {
            io.realm.fr_brivotra_gestion_Models_CurrencyRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNote.class)) {
            io.realm.fr_brivotra_gestion_Models_CreditNoteRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ForecastOperation.class)) {
            io.realm.fr_brivotra_gestion_Models_ForecastOperationRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserParameters.class)) {
            io.realm.fr_brivotra_gestion_Models_UserParametersRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Input.class)) {
            io.realm.fr_brivotra_gestion_Models_InputRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Attachment.class)) {
            io.realm.fr_brivotra_gestion_Models_AttachmentRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Operation.class)) {
            io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationStats.class)) {
            io.realm.fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategoryPivot.class)) {
            io.realm.fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Account.class)) {
            io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategory.class)) {
            io.realm.fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Connection.class)) {
            io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolutionChart.class)) {
            io.realm.fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.GroupStats.class)) {
            io.realm.fr_brivotra_gestion_Models_GroupStatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat.class)) {
            io.realm.fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.MileageFees.class)) {
            io.realm.fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ProjectStats.class)) {
            io.realm.fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Invoices.class)) {
            io.realm.fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Fees.class)) {
            // Fees and MileageFees under ExpenseStats are separate classes with separate proxies.
            // Matching is on the exact Class, so a MileageFees collection lands on the MileageFees
            // branch above, never on this one.
            io.realm.fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.VatStat.class)) {
            io.realm.fr_brivotra_gestion_Models_VatStatRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.LegalForm.class)) {
            io.realm.fr_brivotra_gestion_Models_LegalFormRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ProductCategory.class)) {
            io.realm.fr_brivotra_gestion_Models_ProductCategoryRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.AssistantNotification.class)) {
            io.realm.fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Rule.class)) {
            io.realm.fr_brivotra_gestion_Models_RuleRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.GroupProduct.class)) {
            io.realm.fr_brivotra_gestion_Models_GroupProductRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNoteStats.class)) {
            io.realm.fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Organisation.class)) {
            io.realm.fr_brivotra_gestion_Models_OrganisationRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolution.class)) {
            io.realm.fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.insert(realm, iterator, cache);
        } else if (clazz.equals(fr.brivotra.gestion.Adapters.ExpenseStats.class)) {
            // The proxy here writes the second through the last element. For a collection of five
            // Adapters.ExpenseStats objects, one was written by the single-object branch and four
            // are written by this call.
            io.realm.fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.insert(realm, iterator, cache);
        } else {
            // Because clazz already matched a branch in the first chain, this throw is reached
            // only if the two chains list different classes. In that case the first element has
            // already been written when the exception is raised, so the two chains must be edited
            // together.
            throw getMissingProxyClassException(clazz);
        }
    }

}
