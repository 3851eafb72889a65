/*
 * Tells the Realm runtime which of the application's model classes belong to this schema and what
 * object schema each one is expected to have. A static initializer gathers 74 model classes into a
 * read-only set once, when the class is first initialized. getExpectedObjectSchemaInfoMap then
 * builds a new class-to-schema map on every call by asking each class's generated proxy for its
 * expected schema. Both listings cover the same classes in the same order, so a model that is
 * added, renamed or removed must be changed in both places, and its proxy class must exist for
 * this file to compile.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Marked as a Realm module and extending RealmProxyMediator, the class answers the mediator's
 * questions about this module's models from the fixed lists written out below rather than from any
 * lookup at runtime.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds every model class of this module; it is assigned exactly once, at the end of the
     * static block below, and because it is final and wrapped read-only it can neither be
     * reassigned nor have its contents changed afterwards.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 74 matches the number of classes added below; HashSet rounds it
        // up to a table of 128 buckets with a resize threshold of 96 at the default 0.75 load
        // factor, so all 74 adds fit without rehashing, and only the 97th entry, 23 more classes
        // than today, would trigger a resize, which costs time but never changes the result.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(74);
        // A HashSet keeps no order, so the order of these lines carries no meaning for the set
        // itself; a class added twice would simply be stored once, which means a duplicate line
        // goes unnoticed here even though it would break the one-to-one match with the map below.
        modelClasses.add(fr.brivotra.gestion.Models.InvoiceStats.class);
        modelClasses.add(fr.brivotra.gestion.Models.SanteBankReconciliation.class);
        modelClasses.add(fr.brivotra.gestion.Models.Message.class);
        modelClasses.add(fr.brivotra.gestion.Models.UserInformation.class);
        modelClasses.add(fr.brivotra.gestion.Models.InvoiceProduct.class);
        modelClasses.add(fr.brivotra.gestion.Models.Country.class);
        modelClasses.add(fr.brivotra.gestion.Models.YearStatistics.class);
        // Classes are always named by their fully qualified name, so models under deeper packages
        // such as Expense, Finance or ExpenseStats stay distinct entries even when a simple name
        // repeats, as Expense does in this line.
        modelClasses.add(fr.brivotra.gestion.Models.Expense.Expense.class);
        modelClasses.add(fr.brivotra.gestion.Models.Expense.ExpenseCategory.class);
        modelClasses.add(fr.brivotra.gestion.Models.Expense.Project.class);
        modelClasses.add(fr.brivotra.gestion.Models.Expense.Vehicle.class);
        modelClasses.add(fr.brivotra.gestion.Models.Expense.ExpenseInvoice.class);
        modelClasses.add(fr.brivotra.gestion.Models.Expense.ExpenseMileage.class);
        modelClasses.add(fr.brivotra.gestion.Models.StatisticsLabel.class);
        modelClasses.add(fr.brivotra.gestion.Models.ProductLeft.class);
        modelClasses.add(fr.brivotra.gestion.Models.SirenLegalForm.class);
        modelClasses.add(fr.brivotra.gestion.Models.QuotesValidatedStats.class);
        modelClasses.add(fr.brivotra.gestion.Models.ChartAccount.class);
        modelClasses.add(fr.brivotra.gestion.Models.Link.class);
        modelClasses.add(fr.brivotra.gestion.Models.Vat.class);
        modelClasses.add(fr.brivotra.gestion.Models.Type.class);
        modelClasses.add(fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats.class);
        modelClasses.add(fr.brivotra.gestion.Models.Product.class);
        modelClasses.add(fr.brivotra.gestion.Models.LegalNotice.class);
        modelClasses.add(fr.brivotra.gestion.Models.Group.class);
        modelClasses.add(fr.brivotra.gestion.Models.SummaryStats.class);
        modelClasses.add(fr.brivotra.gestion.Models.PermanentAttachment.class);
        modelClasses.add(fr.brivotra.gestion.Models.StatisticsBalance.class);
        modelClasses.add(fr.brivotra.gestion.Models.Contact.class);
        modelClasses.add(fr.brivotra.gestion.Models.Invoice.class);
        modelClasses.add(fr.brivotra.gestion.Models.OrganisationParameters.class);
        modelClasses.add(fr.brivotra.gestion.Models.Notification.class);
        modelClasses.add(fr.brivotra.gestion.Models.StatisticsCategory.class);
        modelClasses.add(fr.brivotra.gestion.Models.MessageAttachment.class);
        modelClasses.add(fr.brivotra.gestion.Models.DueDate.class);
        modelClasses.add(fr.brivotra.gestion.Models.Category.class);
        modelClasses.add(fr.brivotra.gestion.Models.AttachmentFile.class);
        modelClasses.add(fr.brivotra.gestion.Models.DistanceData.class);
        modelClasses.add(fr.brivotra.gestion.Models.Quote.class);
        modelClasses.add(fr.brivotra.gestion.Models.ReferenceProduct.class);
        modelClasses.add(fr.brivotra.gestion.Models.InvoicesValidatedStats.class);
        modelClasses.add(fr.brivotra.gestion.Models.UserRestriction.class);
        modelClasses.add(fr.brivotra.gestion.Models.InvoicesToResendStats.class);
        modelClasses.add(fr.brivotra.gestion.Models.Service.class);
        modelClasses.add(fr.brivotra.gestion.Models.Conversation.class);
        modelClasses.add(fr.brivotra.gestion.Models.Currency.class);
        modelClasses.add(fr.brivotra.gestion.Models.CreditNote.class);
        modelClasses.add(fr.brivotra.gestion.Models.ForecastOperation.class);
        modelClasses.add(fr.brivotra.gestion.Models.UserParameters.class);
        modelClasses.add(fr.brivotra.gestion.Models.Input.class);
        modelClasses.add(fr.brivotra.gestion.Models.Attachment.class);
        // Each Finance model is its own entry; adding a new Finance model means one line here and
        // one matching line in the map, otherwise the set and the map would disagree about which
        // classes the module holds.
        modelClasses.add(fr.brivotra.gestion.Models.Finance.Operation.class);
        modelClasses.add(fr.brivotra.gestion.Models.Finance.OperationStats.class);
        modelClasses.add(fr.brivotra.gestion.Models.Finance.OperationCategoryPivot.class);
        modelClasses.add(fr.brivotra.gestion.Models.Finance.Account.class);
        modelClasses.add(fr.brivotra.gestion.Models.Finance.OperationCategory.class);
        modelClasses.add(fr.brivotra.gestion.Models.Finance.Connection.class);
        modelClasses.add(fr.brivotra.gestion.Models.StatisticsEvolutionChart.class);
        modelClasses.add(fr.brivotra.gestion.Models.GroupStats.class);
        modelClasses.add(fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat.class);
        modelClasses.add(fr.brivotra.gestion.Models.ExpenseStats.MileageFees.class);
        modelClasses.add(fr.brivotra.gestion.Models.ExpenseStats.ProjectStats.class);
        modelClasses.add(fr.brivotra.gestion.Models.ExpenseStats.Invoices.class);
        modelClasses.add(fr.brivotra.gestion.Models.ExpenseStats.Fees.class);
        modelClasses.add(fr.brivotra.gestion.Models.VatStat.class);
        modelClasses.add(fr.brivotra.gestion.Models.LegalForm.class);
        modelClasses.add(fr.brivotra.gestion.Models.ProductCategory.class);
        modelClasses.add(fr.brivotra.gestion.Models.AssistantNotification.class);
        modelClasses.add(fr.brivotra.gestion.Models.Rule.class);
        modelClasses.add(fr.brivotra.gestion.Models.GroupProduct.class);
        modelClasses.add(fr.brivotra.gestion.Models.CreditNoteStats.class);
        modelClasses.add(fr.brivotra.gestion.Models.Organisation.class);
        modelClasses.add(fr.brivotra.gestion.Models.StatisticsEvolution.class);
        // This is the only entry outside the Models package, and it shares the simple name
        // ExpenseStats with the Models.ExpenseStats path used above; because the full name
        // differs, the set holds it as a separate class rather than collapsing the two.
        modelClasses.add(fr.brivotra.gestion.Adapters.ExpenseStats.class);
        // Wrapping the local set makes any later add or remove on MODEL_CLASSES throw
        // UnsupportedOperationException; the local variable is not stored anywhere else, so
        // nothing can change the contents through the backing set either.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected schema of every model class keyed by that class; a new HashMap is
     * created on each call, so a caller that edits the returned map does not affect what the next
     * call returns, and each call repeats all 74 proxy lookups.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The same sizing as the set applies: a requested capacity of 74 becomes a 128-bucket
        // table with a threshold of 96, so the 74 puts below never cause a rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(74);
        // Each value comes from the generated proxy whose name is the model's fully qualified
        // class name with every dot replaced by an underscore and RealmProxy appended, so the
        // class ending in Models.InvoiceStats pairs with the proxy ending in
        // Models_InvoiceStatsRealmProxy.
        infoMap.put(fr.brivotra.gestion.Models.InvoiceStats.class, fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.SanteBankReconciliation.class, fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Message.class, fr_brivotra_gestion_Models_MessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.UserInformation.class, fr_brivotra_gestion_Models_UserInformationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.InvoiceProduct.class, fr_brivotra_gestion_Models_InvoiceProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Country.class, fr_brivotra_gestion_Models_CountryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.YearStatistics.class, fr_brivotra_gestion_Models_YearStatisticsRealmProxy.getExpectedObjectSchemaInfo());
        // The naming rule keeps every package segment, so Models.Expense.Expense pairs with the
        // proxy ending in Models_Expense_ExpenseRealmProxy; dropping a segment would name a
        // different proxy or none at all.
        infoMap.put(fr.brivotra.gestion.Models.Expense.Expense.class, fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Expense.ExpenseCategory.class, fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Expense.Project.class, fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Expense.Vehicle.class, fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Expense.ExpenseInvoice.class, fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Expense.ExpenseMileage.class, fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.StatisticsLabel.class, fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.ProductLeft.class, fr_brivotra_gestion_Models_ProductLeftRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.SirenLegalForm.class, fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.QuotesValidatedStats.class, fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.ChartAccount.class, fr_brivotra_gestion_Models_ChartAccountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Link.class, fr_brivotra_gestion_Models_LinkRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Vat.class, fr_brivotra_gestion_Models_VatRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Type.class, fr_brivotra_gestion_Models_TypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats.class, fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Product.class, fr_brivotra_gestion_Models_ProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.LegalNotice.class, fr_brivotra_gestion_Models_LegalNoticeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Group.class, fr_brivotra_gestion_Models_GroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.SummaryStats.class, fr_brivotra_gestion_Models_SummaryStatsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.PermanentAttachment.class, fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.StatisticsBalance.class, fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Contact.class, fr_brivotra_gestion_Models_ContactRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Invoice.class, fr_brivotra_gestion_Models_InvoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.OrganisationParameters.class, fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Notification.class, fr_brivotra_gestion_Models_NotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.StatisticsCategory.class, fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.MessageAttachment.class, fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.DueDate.class, fr_brivotra_gestion_Models_DueDateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Category.class, fr_brivotra_gestion_Models_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.AttachmentFile.class, fr_brivotra_gestion_Models_AttachmentFileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.DistanceData.class, fr_brivotra_gestion_Models_DistanceDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Quote.class, fr_brivotra_gestion_Models_QuoteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.ReferenceProduct.class, fr_brivotra_gestion_Models_ReferenceProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.InvoicesValidatedStats.class, fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.UserRestriction.class, fr_brivotra_gestion_Models_UserRestrictionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.InvoicesToResendStats.class, fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Service.class, fr_brivotra_gestion_Models_ServiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Conversation.class, fr_brivotra_gestion_Models_ConversationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Currency.class, fr_brivotra_gestion_Models_CurrencyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.CreditNote.class, fr_brivotra_gestion_Models_CreditNoteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.ForecastOperation.class, fr_brivotra_gestion_Models_ForecastOperationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.UserParameters.class, fr_brivotra_gestion_Models_UserParametersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Input.class, fr_brivotra_gestion_Models_InputRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Attachment.class, fr_brivotra_gestion_Models_AttachmentRealmProxy.getExpectedObjectSchemaInfo());
        // The key and the proxy on one line must name the same model: the key is only typed as
        // some RealmModel class and the value as an OsObjectSchemaInfo, so pairing one model with
        // another model's proxy still compiles and would quietly attach the wrong schema to that
        // class.
        infoMap.put(fr.brivotra.gestion.Models.Finance.Operation.class, fr_brivotra_gestion_Models_Finance_OperationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Finance.OperationStats.class, fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Finance.OperationCategoryPivot.class, fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Finance.Account.class, fr_brivotra_gestion_Models_Finance_AccountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Finance.OperationCategory.class, fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Finance.Connection.class, fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.StatisticsEvolutionChart.class, fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.GroupStats.class, fr_brivotra_gestion_Models_GroupStatsRealmProxy.getExpectedObjectSchemaInfo());
        // The ExpenseStats models follow the same rule, so Models.ExpenseStats.ExpenseInvoiceVat
        // pairs with the proxy ending in Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.
        infoMap.put(fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat.class, fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.ExpenseStats.MileageFees.class, fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.ExpenseStats.ProjectStats.class, fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.ExpenseStats.Invoices.class, fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.ExpenseStats.Fees.class, fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.VatStat.class, fr_brivotra_gestion_Models_VatStatRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.LegalForm.class, fr_brivotra_gestion_Models_LegalFormRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.ProductCategory.class, fr_brivotra_gestion_Models_ProductCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.AssistantNotification.class, fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Rule.class, fr_brivotra_gestion_Models_RuleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.GroupProduct.class, fr_brivotra_gestion_Models_GroupProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.CreditNoteStats.class, fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.Organisation.class, fr_brivotra_gestion_Models_OrganisationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(fr.brivotra.gestion.Models.StatisticsEvolution.class, fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.getExpectedObjectSchemaInfo());
        // Keeping the Adapters segment in the proxy name is what separates this entry from the
        // Models.ExpenseStats ones; a put with a key that is already present would silently
        // replace the earlier schema, so each class must appear on exactly one line.
        infoMap.put(fr.brivotra.gestion.Adapters.ExpenseStats.class, fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map holds one entry per class in MODEL_CLASSES, 74 in all, only as long as
        // the two listings are kept in step, since nothing here checks that they match.
        return infoMap;
    }

}
