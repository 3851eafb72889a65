/*
 * Maps each supported model class to the column metadata that its generated proxy builds from a
 * schema description. createColumnInfo first validates the requested class through the inherited
 * checkClass. It then walks a chain of exact class comparisons and hands the OsSchemaInfo,
 * unchanged, to the static createColumnInfo of the matching proxy class. Callers therefore get
 * either that proxy's ColumnInfo or the exception built by getMissingProxyClassException. The
 * mediator holds no fields, so each call depends only on its two arguments and calls need no
 * particular order.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

/**
 * Annotated with RealmModule and extending RealmProxyMediator, from which it inherits the
 * checkClass and getMissingProxyClassException helpers that createColumnInfo calls unqualified. It
 * keeps no state of its own, so one instance can answer any number of calls for any of the listed
 * model classes.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Resolves the ColumnInfo for one model class by linear search over 74 distinct classes,
     * stopping at the first match. For example, a call with Vat.class fails the first 19
     * comparisons and matches the 20th, returning what VatRealmProxy.createColumnInfo builds from
     * schemaInfo. The result comes entirely from the proxy; this method adds nothing to it.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any comparison so the base class can reject an unacceptable argument first.
        // Without it, a null clazz would throw NullPointerException at the first clazz.equals call
        // instead of failing through the base class check.
        checkClass(clazz);

        // Class.equals is an identity comparison, so only the exact model class matches. A
        // subclass of a listed model, or any other Class object, matches no branch and falls
        // through to the final else. Because every listed class is distinct, at most one branch
        // can match, and the branch order changes only how many comparisons a call performs.
        if (clazz.equals(fr.brivotra.gestion.Models.InvoiceStats.class)) {
            // Each branch passes schemaInfo unchanged to a static factory on the proxy. The
            // proxy's name joins the model's package path and simple name with underscores and
            // ends in RealmProxy, so a new model needs a branch naming its own proxy in the same
            // pattern.
            return io.realm.fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.SanteBankReconciliation.class)) {
            return io.realm.fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Message.class)) {
            return io.realm.fr_brivotra_gestion_Models_MessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserInformation.class)) {
            return io.realm.fr_brivotra_gestion_Models_UserInformationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoiceProduct.class)) {
            return io.realm.fr_brivotra_gestion_Models_InvoiceProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Country.class)) {
            return io.realm.fr_brivotra_gestion_Models_CountryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.YearStatistics.class)) {
            return io.realm.fr_brivotra_gestion_Models_YearStatisticsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Expense.class)) {
            return io.realm.fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseCategory.class)) {
            return io.realm.fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Project.class)) {
            return io.realm.fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Vehicle.class)) {
            return io.realm.fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseInvoice.class)) {
            return io.realm.fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseMileage.class)) {
            return io.realm.fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsLabel.class)) {
            return io.realm.fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ProductLeft.class)) {
            return io.realm.fr_brivotra_gestion_Models_ProductLeftRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.SirenLegalForm.class)) {
            return io.realm.fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.QuotesValidatedStats.class)) {
            return io.realm.fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ChartAccount.class)) {
            return io.realm.fr_brivotra_gestion_Models_ChartAccountRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Link.class)) {
            return io.realm.fr_brivotra_gestion_Models_LinkRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Vat.class)) {
            return io.realm.fr_brivotra_gestion_Models_VatRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Type.class)) {
            return io.realm.fr_brivotra_gestion_Models_TypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats.class)) {
            return io.realm.fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Product.class)) {
            return io.realm.fr_brivotra_gestion_Models_ProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.LegalNotice.class)) {
            return io.realm.fr_brivotra_gestion_Models_LegalNoticeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Group.class)) {
            return io.realm.fr_brivotra_gestion_Models_GroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.SummaryStats.class)) {
            return io.realm.fr_brivotra_gestion_Models_SummaryStatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.PermanentAttachment.class)) {
            return io.realm.fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsBalance.class)) {
            return io.realm.fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Contact.class)) {
            return io.realm.fr_brivotra_gestion_Models_ContactRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Invoice.class)) {
            return io.realm.fr_brivotra_gestion_Models_InvoiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.OrganisationParameters.class)) {
            return io.realm.fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Notification.class)) {
            return io.realm.fr_brivotra_gestion_Models_NotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsCategory.class)) {
            return io.realm.fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.MessageAttachment.class)) {
            return io.realm.fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.DueDate.class)) {
            return io.realm.fr_brivotra_gestion_Models_DueDateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Category.class)) {
            return io.realm.fr_brivotra_gestion_Models_CategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.AttachmentFile.class)) {
            return io.realm.fr_brivotra_gestion_Models_AttachmentFileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.DistanceData.class)) {
            return io.realm.fr_brivotra_gestion_Models_DistanceDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Quote.class)) {
            return io.realm.fr_brivotra_gestion_Models_QuoteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ReferenceProduct.class)) {
            return io.realm.fr_brivotra_gestion_Models_ReferenceProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesValidatedStats.class)) {
            return io.realm.fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserRestriction.class)) {
            return io.realm.fr_brivotra_gestion_Models_UserRestrictionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesToResendStats.class)) {
            return io.realm.fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Service.class)) {
            return io.realm.fr_brivotra_gestion_Models_ServiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Conversation.class)) {
            return io.realm.fr_brivotra_gestion_Models_ConversationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Currency.class)) {
            return io.realm.fr_brivotra_gestion_Models_CurrencyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNote.class)) {
            return io.realm.fr_brivotra_gestion_Models_CreditNoteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ForecastOperation.class)) {
            return io.realm.fr_brivotra_gestion_Models_ForecastOperationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserParameters.class)) {
            return io.realm.fr_brivotra_gestion_Models_UserParametersRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Input.class)) {
            return io.realm.fr_brivotra_gestion_Models_InputRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Attachment.class)) {
            return io.realm.fr_brivotra_gestion_Models_AttachmentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Operation.class)) {
            return io.realm.fr_brivotra_gestion_Models_Finance_OperationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationStats.class)) {
            return io.realm.fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategoryPivot.class)) {
            return io.realm.fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Account.class)) {
            return io.realm.fr_brivotra_gestion_Models_Finance_AccountRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategory.class)) {
            return io.realm.fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Connection.class)) {
            return io.realm.fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolutionChart.class)) {
            return io.realm.fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.GroupStats.class)) {
            return io.realm.fr_brivotra_gestion_Models_GroupStatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat.class)) {
            return io.realm.fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.MileageFees.class)) {
            return io.realm.fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ProjectStats.class)) {
            return io.realm.fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Invoices.class)) {
            return io.realm.fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Fees.class)) {
            return io.realm.fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.VatStat.class)) {
            return io.realm.fr_brivotra_gestion_Models_VatStatRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.LegalForm.class)) {
            return io.realm.fr_brivotra_gestion_Models_LegalFormRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.ProductCategory.class)) {
            return io.realm.fr_brivotra_gestion_Models_ProductCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.AssistantNotification.class)) {
            return io.realm.fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Rule.class)) {
            return io.realm.fr_brivotra_gestion_Models_RuleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.GroupProduct.class)) {
            return io.realm.fr_brivotra_gestion_Models_GroupProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNoteStats.class)) {
            return io.realm.fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.Organisation.class)) {
            return io.realm.fr_brivotra_gestion_Models_OrganisationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolution.class)) {
            return io.realm.fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(fr.brivotra.gestion.Adapters.ExpenseStats.class)) {
            return io.realm.fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // The exception object comes from the inherited getMissingProxyClassException, built
            // from clazz, and this line throws it. No ColumnInfo is produced for an unmatched
            // class.
            throw getMissingProxyClassException(clazz);
        }
    }

}
