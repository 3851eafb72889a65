/*
 * Saves a Realm model object by working out its model class and handing it to the insert method of
 * the matching generated proxy class. The class is found once at the top of insert, then compared
 * against each model class in one if/else chain, and exactly one proxy call runs. The realm and
 * the cache map are passed through unchanged, so the proxy that is picked sees the same map the
 * caller supplied. Any class without a branch ends in the exception from the base mediator, so
 * each model stored through this module needs a branch of its own.
 */
package io.realm;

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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Routes the object to the proxy class generated for its model class.
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A managed object's runtime class is its generated proxy, which implements
        // RealmObjectProxy and subclasses the model class. Taking the superclass in that case gets
        // back the model class. For example, an Invoice read from a realm resolves to
        // Invoice.class, and so does a new unmanaged Invoice, so both reach the same branch. A
        // null object fails the instanceof test and then throws NullPointerException at
        // getClass().
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Each test uses equals on Class objects rather than isAssignableFrom, so only an exact
        // model class matches. A user-defined subclass of a model that is not a proxy matches no
        // branch and falls through to the final exception. All the listed classes are distinct, so
        // at most one test can pass. The order of the branches changes only how many comparisons
        // run before a match, not which proxy is chosen.
        if (clazz.equals(InvoiceStats.class)) {
            // The cast cannot fail here. The equality test has already shown that the object's
            // class is InvoiceStats or a proxy whose superclass is InvoiceStats. The same
            // reasoning covers the cast in every branch, provided each branch casts to the same
            // class it tests.
            fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insert(realm, (InvoiceStats) object, cache);
        } else if (clazz.equals(SanteBankReconciliation.class)) {
            fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.insert(realm, (SanteBankReconciliation) object, cache);
        } else if (clazz.equals(Message.class)) {
            fr_brivotra_gestion_Models_MessageRealmProxy.insert(realm, (Message) object, cache);
        } else if (clazz.equals(UserInformation.class)) {
            fr_brivotra_gestion_Models_UserInformationRealmProxy.insert(realm, (UserInformation) object, cache);
        } else if (clazz.equals(InvoiceProduct.class)) {
            fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insert(realm, (InvoiceProduct) object, cache);
        } else if (clazz.equals(Country.class)) {
            fr_brivotra_gestion_Models_CountryRealmProxy.insert(realm, (Country) object, cache);
        } else if (clazz.equals(YearStatistics.class)) {
            fr_brivotra_gestion_Models_YearStatisticsRealmProxy.insert(realm, (YearStatistics) object, cache);
        } else if (clazz.equals(Expense.class)) {
            // A proxy name is the fully qualified model name with dots turned into underscores,
            // plus RealmProxy. For example, fr.brivotra.gestion.Models.Expense.Expense becomes
            // fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy. Moving or renaming a model
            // changes its proxy name, so the call in its branch has to change with it.
            fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.insert(realm, (Expense) object, cache);
        } else if (clazz.equals(ExpenseCategory.class)) {
            // The classes in the Models.Expense package have proxies named with an Expense_
            // segment, as in this branch. A model with the same simple name in another package
            // would need its own branch and would get a different proxy name.
            fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.insert(realm, (ExpenseCategory) object, cache);
        } else if (clazz.equals(Project.class)) {
            fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.insert(realm, (Project) object, cache);
        } else if (clazz.equals(Vehicle.class)) {
            fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.insert(realm, (Vehicle) object, cache);
        } else if (clazz.equals(ExpenseInvoice.class)) {
            fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insert(realm, (ExpenseInvoice) object, cache);
        } else if (clazz.equals(ExpenseMileage.class)) {
            fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insert(realm, (ExpenseMileage) object, cache);
        } else if (clazz.equals(StatisticsLabel.class)) {
            fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.insert(realm, (StatisticsLabel) object, cache);
        } else if (clazz.equals(ProductLeft.class)) {
            fr_brivotra_gestion_Models_ProductLeftRealmProxy.insert(realm, (ProductLeft) object, cache);
        } else if (clazz.equals(SirenLegalForm.class)) {
            fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.insert(realm, (SirenLegalForm) object, cache);
        } else if (clazz.equals(QuotesValidatedStats.class)) {
            fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.insert(realm, (QuotesValidatedStats) object, cache);
        } else if (clazz.equals(ChartAccount.class)) {
            fr_brivotra_gestion_Models_ChartAccountRealmProxy.insert(realm, (ChartAccount) object, cache);
        } else if (clazz.equals(Link.class)) {
            fr_brivotra_gestion_Models_LinkRealmProxy.insert(realm, (Link) object, cache);
        } else if (clazz.equals(Vat.class)) {
            fr_brivotra_gestion_Models_VatRealmProxy.insert(realm, (Vat) object, cache);
        } else if (clazz.equals(Type.class)) {
            fr_brivotra_gestion_Models_TypeRealmProxy.insert(realm, (Type) object, cache);
        } else if (clazz.equals(InvoicesWaitingPaymentsStats.class)) {
            fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.insert(realm, (InvoicesWaitingPaymentsStats) object, cache);
        } else if (clazz.equals(Product.class)) {
            // Product, ReferenceProduct, ProductLeft, GroupProduct and InvoiceProduct are separate
            // model classes, each with its own proxy. Inserting one never goes through another's
            // branch, even though their names overlap.
            fr_brivotra_gestion_Models_ProductRealmProxy.insert(realm, (Product) object, cache);
        } else if (clazz.equals(LegalNotice.class)) {
            fr_brivotra_gestion_Models_LegalNoticeRealmProxy.insert(realm, (LegalNotice) object, cache);
        } else if (clazz.equals(Group.class)) {
            fr_brivotra_gestion_Models_GroupRealmProxy.insert(realm, (Group) object, cache);
        } else if (clazz.equals(SummaryStats.class)) {
            fr_brivotra_gestion_Models_SummaryStatsRealmProxy.insert(realm, (SummaryStats) object, cache);
        } else if (clazz.equals(PermanentAttachment.class)) {
            fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.insert(realm, (PermanentAttachment) object, cache);
        } else if (clazz.equals(StatisticsBalance.class)) {
            fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.insert(realm, (StatisticsBalance) object, cache);
        } else if (clazz.equals(Contact.class)) {
            fr_brivotra_gestion_Models_ContactRealmProxy.insert(realm, (Contact) object, cache);
        } else if (clazz.equals(Invoice.class)) {
            // This is Invoice from the Models package. Invoices, tested further down, comes from
            // Models.ExpenseStats. Because the tests compare exact classes, the two never match
            // each other's branch despite the similar names.
            fr_brivotra_gestion_Models_InvoiceRealmProxy.insert(realm, (Invoice) object, cache);
        } else if (clazz.equals(OrganisationParameters.class)) {
            fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.insert(realm, (OrganisationParameters) object, cache);
        } else if (clazz.equals(Notification.class)) {
            fr_brivotra_gestion_Models_NotificationRealmProxy.insert(realm, (Notification) object, cache);
        } else if (clazz.equals(StatisticsCategory.class)) {
            fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.insert(realm, (StatisticsCategory) object, cache);
        } else if (clazz.equals(MessageAttachment.class)) {
            fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.insert(realm, (MessageAttachment) object, cache);
        } else if (clazz.equals(DueDate.class)) {
            fr_brivotra_gestion_Models_DueDateRealmProxy.insert(realm, (DueDate) object, cache);
        } else if (clazz.equals(Category.class)) {
            fr_brivotra_gestion_Models_CategoryRealmProxy.insert(realm, (Category) object, cache);
        } else if (clazz.equals(AttachmentFile.class)) {
            fr_brivotra_gestion_Models_AttachmentFileRealmProxy.insert(realm, (AttachmentFile) object, cache);
        } else if (clazz.equals(DistanceData.class)) {
            fr_brivotra_gestion_Models_DistanceDataRealmProxy.insert(realm, (DistanceData) object, cache);
        } else if (clazz.equals(Quote.class)) {
            fr_brivotra_gestion_Models_QuoteRealmProxy.insert(realm, (Quote) object, cache);
        } else if (clazz.equals(ReferenceProduct.class)) {
            fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insert(realm, (ReferenceProduct) object, cache);
        } else if (clazz.equals(InvoicesValidatedStats.class)) {
            fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.insert(realm, (InvoicesValidatedStats) object, cache);
        } else if (clazz.equals(UserRestriction.class)) {
            fr_brivotra_gestion_Models_UserRestrictionRealmProxy.insert(realm, (UserRestriction) object, cache);
        } else if (clazz.equals(InvoicesToResendStats.class)) {
            fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.insert(realm, (InvoicesToResendStats) object, cache);
        } else if (clazz.equals(Service.class)) {
            fr_brivotra_gestion_Models_ServiceRealmProxy.insert(realm, (Service) object, cache);
        } else if (clazz.equals(Conversation.class)) {
            fr_brivotra_gestion_Models_ConversationRealmProxy.insert(realm, (Conversation) object, cache);
        } else if (clazz.equals(Currency.class)) {
            fr_brivotra_gestion_Models_CurrencyRealmProxy.insert(realm, (Currency) object, cache);
        } else if (clazz.equals(CreditNote.class)) {
            fr_brivotra_gestion_Models_CreditNoteRealmProxy.insert(realm, (CreditNote) object, cache);
        } else if (clazz.equals(ForecastOperation.class)) {
            fr_brivotra_gestion_Models_ForecastOperationRealmProxy.insert(realm, (ForecastOperation) object, cache);
        } else if (clazz.equals(UserParameters.class)) {
            fr_brivotra_gestion_Models_UserParametersRealmProxy.insert(realm, (UserParameters) object, cache);
        } else if (clazz.equals(Input.class)) {
            fr_brivotra_gestion_Models_InputRealmProxy.insert(realm, (Input) object, cache);
        } else if (clazz.equals(Attachment.class)) {
            fr_brivotra_gestion_Models_AttachmentRealmProxy.insert(realm, (Attachment) object, cache);
        } else if (clazz.equals(Operation.class)) {
            // From here the Finance models begin. Their proxies carry Finance_ in the name.
            // Operation and ForecastOperation are different classes, so a ForecastOperation takes
            // its own branch higher up, not this one.
            fr_brivotra_gestion_Models_Finance_OperationRealmProxy.insert(realm, (Operation) object, cache);
        } else if (clazz.equals(OperationStats.class)) {
            fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.insert(realm, (OperationStats) object, cache);
        } else if (clazz.equals(OperationCategoryPivot.class)) {
            fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insert(realm, (OperationCategoryPivot) object, cache);
        } else if (clazz.equals(Account.class)) {
            fr_brivotra_gestion_Models_Finance_AccountRealmProxy.insert(realm, (Account) object, cache);
        } else if (clazz.equals(OperationCategory.class)) {
            fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.insert(realm, (OperationCategory) object, cache);
        } else if (clazz.equals(Connection.class)) {
            fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.insert(realm, (Connection) object, cache);
        } else if (clazz.equals(StatisticsEvolutionChart.class)) {
            fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.insert(realm, (StatisticsEvolutionChart) object, cache);
        } else if (clazz.equals(GroupStats.class)) {
            fr_brivotra_gestion_Models_GroupStatsRealmProxy.insert(realm, (GroupStats) object, cache);
        } else if (clazz.equals(ExpenseInvoiceVat.class)) {
            // The classes imported from the Models.ExpenseStats package have proxies with an
            // ExpenseStats_ segment. The class ExpenseStats itself, handled in the last branch, is
            // imported from the Adapters package instead.
            fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.insert(realm, (ExpenseInvoiceVat) object, cache);
        } else if (clazz.equals(MileageFees.class)) {
            fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insert(realm, (MileageFees) object, cache);
        } else if (clazz.equals(ProjectStats.class)) {
            fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.insert(realm, (ProjectStats) object, cache);
        } else if (clazz.equals(Invoices.class)) {
            fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insert(realm, (Invoices) object, cache);
        } else if (clazz.equals(Fees.class)) {
            fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insert(realm, (Fees) object, cache);
        } else if (clazz.equals(VatStat.class)) {
            fr_brivotra_gestion_Models_VatStatRealmProxy.insert(realm, (VatStat) object, cache);
        } else if (clazz.equals(LegalForm.class)) {
            fr_brivotra_gestion_Models_LegalFormRealmProxy.insert(realm, (LegalForm) object, cache);
        } else if (clazz.equals(ProductCategory.class)) {
            fr_brivotra_gestion_Models_ProductCategoryRealmProxy.insert(realm, (ProductCategory) object, cache);
        } else if (clazz.equals(AssistantNotification.class)) {
            fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.insert(realm, (AssistantNotification) object, cache);
        } else if (clazz.equals(Rule.class)) {
            fr_brivotra_gestion_Models_RuleRealmProxy.insert(realm, (Rule) object, cache);
        } else if (clazz.equals(GroupProduct.class)) {
            fr_brivotra_gestion_Models_GroupProductRealmProxy.insert(realm, (GroupProduct) object, cache);
        } else if (clazz.equals(CreditNoteStats.class)) {
            fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.insert(realm, (CreditNoteStats) object, cache);
        } else if (clazz.equals(Organisation.class)) {
            // Organisation and OrganisationParameters are tested in separate branches. Inserting
            // one does not, through this method, insert the other. Any linking between them is
            // left to the proxy that handles the object.
            fr_brivotra_gestion_Models_OrganisationRealmProxy.insert(realm, (Organisation) object, cache);
        } else if (clazz.equals(StatisticsEvolution.class)) {
            fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.insert(realm, (StatisticsEvolution) object, cache);
        } else if (clazz.equals(ExpenseStats.class)) {
            // ExpenseStats here is the class from the Adapters package, not the
            // Models.ExpenseStats package. Proxy names encode the full package, so its proxy is
            // fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.
            fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.insert(realm, (ExpenseStats) object, cache);
        } else {
            // This is reached when the class matched no branch. That covers a model class that is
            // not part of this module, a plain subclass of a model class, and a RealmModel
            // implementation with no proxy. The exception comes from the inherited
            // getMissingProxyClassException and is thrown before any proxy is called, so the cache
            // map passed in is never handed on in this case.
            throw getMissingProxyClassException(clazz);
        }
    }

}
