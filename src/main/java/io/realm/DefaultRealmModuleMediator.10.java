/*
 * Routes a request to build or update a stored Realm object from a JSON object to the generated
 * proxy class for that object's model type. The single method compares the requested class with
 * each supported model class in turn. On a match it calls that proxy's static
 * createOrUpdateUsingJsonObject with the realm, the JSON and the update flag, then casts the
 * result back to the requested type. A class that matches none of the 74 listed models ends in the
 * exception returned by getMissingProxyClassException. No state is kept between calls; everything
 * the dispatch needs arrives as arguments, so calls need no particular order.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no access modifier, so only code inside the io.realm package can refer to it by
 * name.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

  /**
   * The method is generic over E so the caller gets back the exact model type it asked for, and
   * the bound E extends RealmModel limits clazz to model classes. JSONException is declared
   * because the proxy calls may throw it. Nothing in this method raises it, so any JSONException
   * passes straight through to the caller.
   */
  @Override
  public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // Keep this inherited check ahead of the chain. Every branch below calls clazz.equals, which
    // throws NullPointerException if clazz is null, so anything the check should reject has to be
    // rejected before the first comparison.
    checkClass(clazz);

    // Matching uses exact Class equality, not isAssignableFrom, so a subclass of a listed model
    // matches no branch and falls through to the exception at the end. The chain is scanned top to
    // bottom: InvoiceStats matches after one comparison, while the last entry needs all 74. Each
    // class appears only once, so reordering branches changes only how many comparisons a lookup
    // costs, never which proxy is chosen.
    if (clazz.equals(fr.brivotra.gestion.Models.InvoiceStats.class)) {
      // clazz.cast turns the proxy's return value into E without an unchecked warning. If the
      // returned object is not an instance of clazz, the cast throws ClassCastException here
      // rather than later at the caller. realm, json and update are forwarded as they arrived;
      // this method never reads or changes them, so their meaning is set by each proxy.
      return clazz.cast(fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.SanteBankReconciliation.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Message.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_MessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.UserInformation.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_UserInformationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.InvoiceProduct.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_InvoiceProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Country.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_CountryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.YearStatistics.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_YearStatisticsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Expense.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseCategory.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Project.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Vehicle.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseInvoice.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseMileage.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsLabel.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.ProductLeft.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ProductLeftRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.SirenLegalForm.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.QuotesValidatedStats.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.ChartAccount.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ChartAccountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Link.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_LinkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Vat.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_VatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Type.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_TypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Product.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.LegalNotice.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_LegalNoticeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Group.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_GroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.SummaryStats.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_SummaryStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.PermanentAttachment.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsBalance.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Contact.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ContactRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Invoice.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_InvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.OrganisationParameters.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Notification.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_NotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsCategory.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.MessageAttachment.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.DueDate.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_DueDateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Category.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.AttachmentFile.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_AttachmentFileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.DistanceData.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_DistanceDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Quote.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_QuoteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.ReferenceProduct.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ReferenceProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesValidatedStats.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.UserRestriction.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_UserRestrictionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesToResendStats.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Service.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ServiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Conversation.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ConversationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Currency.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_CurrencyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNote.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_CreditNoteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.ForecastOperation.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ForecastOperationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.UserParameters.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_UserParametersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Input.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_InputRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Attachment.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_AttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Operation.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationStats.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategoryPivot.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Account.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Finance_AccountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategory.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Connection.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolutionChart.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.GroupStats.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_GroupStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.MileageFees.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ProjectStats.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Invoices.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Fees.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.VatStat.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_VatStatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.LegalForm.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_LegalFormRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.ProductCategory.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_ProductCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.AssistantNotification.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Rule.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_RuleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.GroupProduct.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_GroupProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNoteStats.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.Organisation.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_OrganisationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolution.class)) {
      return clazz.cast(fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else if (clazz.equals(fr.brivotra.gestion.Adapters.ExpenseStats.class)) {
      return clazz.cast(fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    } else {
      throw getMissingProxyClassException(clazz);
    }
  }

}
