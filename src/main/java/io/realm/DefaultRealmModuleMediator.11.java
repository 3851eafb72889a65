/*
 * Turns a JSON stream into a model object for whichever model class the caller names, by routing
 * the request to the proxy class that handles that model. The single method first validates the
 * requested class through the inherited checkClass. It then walks an if/else chain, comparing the
 * class against each model class in turn, and hands the same Realm and JsonReader to the matching
 * proxy's static createUsingJsonStream. The proxy's result is narrowed to the caller's type with
 * Class.cast, and a class with no branch ends in the exception built by
 * getMissingProxyClassException. The class declares no fields, so nothing is kept between calls
 * and everything flows through the arguments.
 */
package io.realm;

import android.util.JsonReader;

import fr.brivotra.gestion.Adapters.ExpenseStats;
import fr.brivotra.gestion.Models.AssistantNotification;
import fr.brivotra.gestion.Models.Attachment;
import fr.brivotra.gestion.Models.AttachmentFile;
import fr.brivotra.gestion.Models.Category;
import fr.brivotra.gestion.Models.ChartAccount;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.Conversation;
import fr.brivotra.gestion.Models.Country;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.CreditNoteStats;
import fr.brivotra.gestion.Models.Currency;
import fr.brivotra.gestion.Models.DistanceData;
import fr.brivotra.gestion.Models.DueDate;
import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Expense.ExpenseCategory;
import fr.brivotra.gestion.Models.Expense.ExpenseInvoice;
import fr.brivotra.gestion.Models.Expense.ExpenseMileage;
import fr.brivotra.gestion.Models.Expense.Project;
import fr.brivotra.gestion.Models.Expense.Vehicle;
import fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat;
import fr.brivotra.gestion.Models.ExpenseStats.Fees;
import fr.brivotra.gestion.Models.ExpenseStats.Invoices;
import fr.brivotra.gestion.Models.ExpenseStats.MileageFees;
import fr.brivotra.gestion.Models.ExpenseStats.ProjectStats;
import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.Finance.Connection;
import fr.brivotra.gestion.Models.Finance.Operation;
import fr.brivotra.gestion.Models.Finance.OperationCategory;
import fr.brivotra.gestion.Models.Finance.OperationCategoryPivot;
import fr.brivotra.gestion.Models.Finance.OperationStats;
import fr.brivotra.gestion.Models.ForecastOperation;
import fr.brivotra.gestion.Models.Group;
import fr.brivotra.gestion.Models.GroupProduct;
import fr.brivotra.gestion.Models.GroupStats;
import fr.brivotra.gestion.Models.Input;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.InvoiceProduct;
import fr.brivotra.gestion.Models.InvoiceStats;
import fr.brivotra.gestion.Models.InvoicesToResendStats;
import fr.brivotra.gestion.Models.InvoicesValidatedStats;
import fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats;
import fr.brivotra.gestion.Models.LegalForm;
import fr.brivotra.gestion.Models.LegalNotice;
import fr.brivotra.gestion.Models.Link;
import fr.brivotra.gestion.Models.Message;
import fr.brivotra.gestion.Models.MessageAttachment;
import fr.brivotra.gestion.Models.Notification;
import fr.brivotra.gestion.Models.Organisation;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.Models.PermanentAttachment;
import fr.brivotra.gestion.Models.Product;
import fr.brivotra.gestion.Models.ProductCategory;
import fr.brivotra.gestion.Models.ProductLeft;
import fr.brivotra.gestion.Models.Quote;
import fr.brivotra.gestion.Models.QuotesValidatedStats;
import fr.brivotra.gestion.Models.ReferenceProduct;
import fr.brivotra.gestion.Models.Rule;
import fr.brivotra.gestion.Models.SanteBankReconciliation;
import fr.brivotra.gestion.Models.Service;
import fr.brivotra.gestion.Models.SirenLegalForm;
import fr.brivotra.gestion.Models.StatisticsBalance;
import fr.brivotra.gestion.Models.StatisticsCategory;
import fr.brivotra.gestion.Models.StatisticsEvolution;
import fr.brivotra.gestion.Models.StatisticsEvolutionChart;
import fr.brivotra.gestion.Models.StatisticsLabel;
import fr.brivotra.gestion.Models.SummaryStats;
import fr.brivotra.gestion.Models.Type;
import fr.brivotra.gestion.Models.UserInformation;
import fr.brivotra.gestion.Models.UserParameters;
import fr.brivotra.gestion.Models.UserRestriction;
import fr.brivotra.gestion.Models.Vat;
import fr.brivotra.gestion.Models.VatStat;
import fr.brivotra.gestion.Models.YearStatistics;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

/**
 * Package-private mediator marked with RealmModule. With default access in io.realm, only code in
 * that package can name it directly. Extending RealmProxyMediator gives it the checkClass and
 * getMissingProxyClassException calls used below.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Reads one object of type clazz from reader and creates it through the proxy for that class
     * in realm. The reader is passed on untouched, so the caller must have it positioned where the
     * proxy expects to start. After the call, its position is wherever that proxy stopped. Any
     * IOException raised while reading is not caught here and reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // Runs before the chain, so a class rejected here is stopped before any comparison is made
        // or any token is read from the stream. The exact checks it performs are defined in the
        // parent type.
        checkClass(clazz);

        // Every test uses Class.equals, which matches only the exact class object. A subclass of a
        // model, including a generated proxy class, therefore fails every branch and falls through
        // to the final else. Because each branch returns, at most one proxy is called per request.
        // The order of tests only changes how many comparisons run: a request for ExpenseStats
        // passes every earlier test before it matches.
        if (clazz.equals(InvoiceStats.class)) {
            // clazz.cast narrows the proxy's result to E with a runtime check. It throws
            // ClassCastException if the returned object is not an instance of clazz, and passes a
            // null result through unchanged.
            return clazz.cast(fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SanteBankReconciliation.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_MessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserInformation.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_UserInformationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InvoiceProduct.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_InvoiceProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Country.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_CountryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(YearStatistics.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_YearStatisticsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Expense.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExpenseCategory.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Project.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Vehicle.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExpenseInvoice.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExpenseMileage.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StatisticsLabel.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProductLeft.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ProductLeftRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SirenLegalForm.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuotesValidatedStats.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChartAccount.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ChartAccountRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Link.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_LinkRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Vat.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_VatRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Type.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_TypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InvoicesWaitingPaymentsStats.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Product.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LegalNotice.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_LegalNoticeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Group.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_GroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SummaryStats.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_SummaryStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PermanentAttachment.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StatisticsBalance.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Contact.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ContactRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_InvoiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrganisationParameters.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Notification.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_NotificationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StatisticsCategory.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessageAttachment.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DueDate.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_DueDateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Category.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_CategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttachmentFile.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_AttachmentFileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DistanceData.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_DistanceDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Quote.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_QuoteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReferenceProduct.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ReferenceProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InvoicesValidatedStats.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserRestriction.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_UserRestrictionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InvoicesToResendStats.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Service.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ServiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Conversation.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ConversationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Currency.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_CurrencyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CreditNote.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_CreditNoteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ForecastOperation.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ForecastOperationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserParameters.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_UserParametersRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Input.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_InputRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Attachment.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_AttachmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Operation.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OperationStats.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OperationCategoryPivot.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Account.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Finance_AccountRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OperationCategory.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Connection.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StatisticsEvolutionChart.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupStats.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_GroupStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExpenseInvoiceVat.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MileageFees.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProjectStats.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Invoices.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Fees.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VatStat.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_VatStatRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LegalForm.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_LegalFormRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProductCategory.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_ProductCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AssistantNotification.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Rule.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_RuleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupProduct.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_GroupProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CreditNoteStats.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Organisation.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_OrganisationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StatisticsEvolution.class)) {
            return clazz.cast(fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExpenseStats.class)) {
            // Because the class lives in Adapters, its proxy name carries Adapters rather than
            // Models, following the same dot-to-underscore rule as every other branch.
            return clazz.cast(fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached for any class without a branch, such as a model left out of this chain or a
            // subclass of a listed model. Nothing has been read from reader at this point.
            // getMissingProxyClassException only builds the exception; it is thrown here, so this
            // method never returns normally for such a class.
            throw getMissingProxyClassException(clazz);
        }
    }

}
