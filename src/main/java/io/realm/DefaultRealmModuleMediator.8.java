/*
 * Sends an insert-or-update request for one model object to the static insertOrUpdate of the proxy
 * class for that object's model type. The only method first works out the model class, unwrapping
 * a managed proxy to its superclass. It then tests that class against 74 model classes in one
 * if/else chain and calls the matching proxy with the same realm, the cast object and the same
 * cache map. The mediator holds no state of its own, so the realm and cache are the only things
 * each call shares with the proxy it picks. A class with no branch ends in a thrown exception, and
 * no proxy is called.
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

/**
 * Every model class this module accepts needs both an import and a branch in insertOrUpdate. The
 * proxy name is the model's full name with dots turned into underscores, plus RealmProxy. For
 * example, fr.brivotra.gestion.Models.Finance.Account becomes
 * fr_brivotra_gestion_Models_Finance_AccountRealmProxy.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Gets its result by exact class matching, not by inheritance. The resolved class must be
     * identical to one of the 74 model classes, because Class.equals is identity comparison. Each
     * branch calls exactly one proxy and then returns, and the last branch throws, so no object
     * reaches two proxies. A null obj fails the instanceof test and then throws
     * NullPointerException on obj.getClass(). This happens before any branch runs.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Managed objects are proxies; their superclass is the model class.
        Class clazz = (obj instanceof RealmObjectProxy)
                ? obj.getClass().getSuperclass()
                : obj.getClass();
        // Branch order never changes which proxy is chosen, because the 74 tested classes are
        // distinct and equality is exact. Order only sets how many comparisons run before a match.
        // Since equals is used rather than isAssignableFrom, a plain subclass of a model that is
        // not a RealmObjectProxy keeps its own class here. It therefore matches no branch and is
        // rejected at the end.
        if (clazz.equals(InvoiceStats.class)) {
            // Realm and cache are handed on untouched; this method never reads or writes the cache
            // itself.
            fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.insertOrUpdate(realm, (InvoiceStats) obj, cache);
        } else if (clazz.equals(SanteBankReconciliation.class)) {
            // The cast cannot fail. clazz equals SanteBankReconciliation.class either as obj's own
            // class or as the superclass of obj's proxy class, so obj is an instance of it in both
            // cases.
            fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.insertOrUpdate(realm, (SanteBankReconciliation) obj, cache);
        } else if (clazz.equals(Message.class)) {
            fr_brivotra_gestion_Models_MessageRealmProxy.insertOrUpdate(realm, (Message) obj, cache);
        } else if (clazz.equals(UserInformation.class)) {
            fr_brivotra_gestion_Models_UserInformationRealmProxy.insertOrUpdate(realm, (UserInformation) obj, cache);
        } else if (clazz.equals(InvoiceProduct.class)) {
            // InvoiceProduct gets its own branch even though Invoice and Product come later. Exact
            // matching never lets a name that merely contains another model's name fall into that
            // model's branch.
            fr_brivotra_gestion_Models_InvoiceProductRealmProxy.insertOrUpdate(realm, (InvoiceProduct) obj, cache);
        } else if (clazz.equals(Country.class)) {
            fr_brivotra_gestion_Models_CountryRealmProxy.insertOrUpdate(realm, (Country) obj, cache);
        } else if (clazz.equals(YearStatistics.class)) {
            fr_brivotra_gestion_Models_YearStatisticsRealmProxy.insertOrUpdate(realm, (YearStatistics) obj, cache);
        } else if (clazz.equals(Expense.class)) {
            // Models nested in the Expense package carry the extra Expense_ segment in their proxy
            // name, for example Models_Expense_ExpenseRealmProxy.
            fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.insertOrUpdate(realm, (Expense) obj, cache);
        } else if (clazz.equals(ExpenseCategory.class)) {
            fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.insertOrUpdate(realm, (ExpenseCategory) obj, cache);
        } else if (clazz.equals(Project.class)) {
            fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.insertOrUpdate(realm, (Project) obj, cache);
        } else if (clazz.equals(Vehicle.class)) {
            fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.insertOrUpdate(realm, (Vehicle) obj, cache);
        } else if (clazz.equals(ExpenseInvoice.class)) {
            fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.insertOrUpdate(realm, (ExpenseInvoice) obj, cache);
        } else if (clazz.equals(ExpenseMileage.class)) {
            // ExpenseMileage matches only here; it is not routed through the Expense branch above,
            // even though it is in the same package.
            fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.insertOrUpdate(realm, (ExpenseMileage) obj, cache);
        } else if (clazz.equals(StatisticsLabel.class)) {
            fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.insertOrUpdate(realm, (StatisticsLabel) obj, cache);
        } else if (clazz.equals(ProductLeft.class)) {
            fr_brivotra_gestion_Models_ProductLeftRealmProxy.insertOrUpdate(realm, (ProductLeft) obj, cache);
        } else if (clazz.equals(SirenLegalForm.class)) {
            fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.insertOrUpdate(realm, (SirenLegalForm) obj, cache);
        } else if (clazz.equals(QuotesValidatedStats.class)) {
            fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.insertOrUpdate(realm, (QuotesValidatedStats) obj, cache);
        } else if (clazz.equals(ChartAccount.class)) {
            fr_brivotra_gestion_Models_ChartAccountRealmProxy.insertOrUpdate(realm, (ChartAccount) obj, cache);
        } else if (clazz.equals(Link.class)) {
            fr_brivotra_gestion_Models_LinkRealmProxy.insertOrUpdate(realm, (Link) obj, cache);
        } else if (clazz.equals(Vat.class)) {
            // Vat and VatStat are separate classes with separate branches; a VatStat object
            // reaches its own branch near the end, not this one.
            fr_brivotra_gestion_Models_VatRealmProxy.insertOrUpdate(realm, (Vat) obj, cache);
        } else if (clazz.equals(Type.class)) {
            // Type here is the imported model class fr.brivotra.gestion.Models.Type, so the test
            // compares against that class only.
            fr_brivotra_gestion_Models_TypeRealmProxy.insertOrUpdate(realm, (Type) obj, cache);
        } else if (clazz.equals(InvoicesWaitingPaymentsStats.class)) {
            fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.insertOrUpdate(realm, (InvoicesWaitingPaymentsStats) obj, cache);
        } else if (clazz.equals(Product.class)) {
            // Only objects whose resolved class is exactly Product land here; ProductLeft,
            // ProductCategory and ReferenceProduct each need their own branch.
            fr_brivotra_gestion_Models_ProductRealmProxy.insertOrUpdate(realm, (Product) obj, cache);
        } else if (clazz.equals(LegalNotice.class)) {
            fr_brivotra_gestion_Models_LegalNoticeRealmProxy.insertOrUpdate(realm, (LegalNotice) obj, cache);
        } else if (clazz.equals(Group.class)) {
            // Group is distinct from GroupStats and GroupProduct further down; each goes to its
            // own proxy.
            fr_brivotra_gestion_Models_GroupRealmProxy.insertOrUpdate(realm, (Group) obj, cache);
        } else if (clazz.equals(SummaryStats.class)) {
            fr_brivotra_gestion_Models_SummaryStatsRealmProxy.insertOrUpdate(realm, (SummaryStats) obj, cache);
        } else if (clazz.equals(PermanentAttachment.class)) {
            fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.insertOrUpdate(realm, (PermanentAttachment) obj, cache);
        } else if (clazz.equals(StatisticsBalance.class)) {
            fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.insertOrUpdate(realm, (StatisticsBalance) obj, cache);
        } else if (clazz.equals(Contact.class)) {
            fr_brivotra_gestion_Models_ContactRealmProxy.insertOrUpdate(realm, (Contact) obj, cache);
        } else if (clazz.equals(Invoice.class)) {
            // Worked example: a managed Invoice arrives as a proxy instance, so getSuperclass()
            // yields Invoice.class. This is the 30th branch, so 29 comparisons fail before this
            // one matches.
            fr_brivotra_gestion_Models_InvoiceRealmProxy.insertOrUpdate(realm, (Invoice) obj, cache);
        } else if (clazz.equals(OrganisationParameters.class)) {
            fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.insertOrUpdate(realm, (OrganisationParameters) obj, cache);
        } else if (clazz.equals(Notification.class)) {
            fr_brivotra_gestion_Models_NotificationRealmProxy.insertOrUpdate(realm, (Notification) obj, cache);
        } else if (clazz.equals(StatisticsCategory.class)) {
            fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.insertOrUpdate(realm, (StatisticsCategory) obj, cache);
        } else if (clazz.equals(MessageAttachment.class)) {
            fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.insertOrUpdate(realm, (MessageAttachment) obj, cache);
        } else if (clazz.equals(DueDate.class)) {
            fr_brivotra_gestion_Models_DueDateRealmProxy.insertOrUpdate(realm, (DueDate) obj, cache);
        } else if (clazz.equals(Category.class)) {
            fr_brivotra_gestion_Models_CategoryRealmProxy.insertOrUpdate(realm, (Category) obj, cache);
        } else if (clazz.equals(AttachmentFile.class)) {
            fr_brivotra_gestion_Models_AttachmentFileRealmProxy.insertOrUpdate(realm, (AttachmentFile) obj, cache);
        } else if (clazz.equals(DistanceData.class)) {
            fr_brivotra_gestion_Models_DistanceDataRealmProxy.insertOrUpdate(realm, (DistanceData) obj, cache);
        } else if (clazz.equals(Quote.class)) {
            // Quote and QuotesValidatedStats are separate entries; the stats class has its own
            // branch earlier in the chain.
            fr_brivotra_gestion_Models_QuoteRealmProxy.insertOrUpdate(realm, (Quote) obj, cache);
        } else if (clazz.equals(ReferenceProduct.class)) {
            fr_brivotra_gestion_Models_ReferenceProductRealmProxy.insertOrUpdate(realm, (ReferenceProduct) obj, cache);
        } else if (clazz.equals(InvoicesValidatedStats.class)) {
            fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.insertOrUpdate(realm, (InvoicesValidatedStats) obj, cache);
        } else if (clazz.equals(UserRestriction.class)) {
            fr_brivotra_gestion_Models_UserRestrictionRealmProxy.insertOrUpdate(realm, (UserRestriction) obj, cache);
        } else if (clazz.equals(InvoicesToResendStats.class)) {
            fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.insertOrUpdate(realm, (InvoicesToResendStats) obj, cache);
        } else if (clazz.equals(Service.class)) {
            fr_brivotra_gestion_Models_ServiceRealmProxy.insertOrUpdate(realm, (Service) obj, cache);
        } else if (clazz.equals(Conversation.class)) {
            fr_brivotra_gestion_Models_ConversationRealmProxy.insertOrUpdate(realm, (Conversation) obj, cache);
        } else if (clazz.equals(Currency.class)) {
            fr_brivotra_gestion_Models_CurrencyRealmProxy.insertOrUpdate(realm, (Currency) obj, cache);
        } else if (clazz.equals(CreditNote.class)) {
            // CreditNote objects stop here; CreditNoteStats is matched separately near the end of
            // the chain.
            fr_brivotra_gestion_Models_CreditNoteRealmProxy.insertOrUpdate(realm, (CreditNote) obj, cache);
        } else if (clazz.equals(ForecastOperation.class)) {
            // ForecastOperation lives directly under Models, so its proxy name has no Finance_
            // segment, unlike Operation below.
            fr_brivotra_gestion_Models_ForecastOperationRealmProxy.insertOrUpdate(realm, (ForecastOperation) obj, cache);
        } else if (clazz.equals(UserParameters.class)) {
            fr_brivotra_gestion_Models_UserParametersRealmProxy.insertOrUpdate(realm, (UserParameters) obj, cache);
        } else if (clazz.equals(Input.class)) {
            fr_brivotra_gestion_Models_InputRealmProxy.insertOrUpdate(realm, (Input) obj, cache);
        } else if (clazz.equals(Attachment.class)) {
            fr_brivotra_gestion_Models_AttachmentRealmProxy.insertOrUpdate(realm, (Attachment) obj, cache);
        } else if (clazz.equals(Operation.class)) {
            // Classes from the Finance package get the Finance_ segment in their proxy names, so
            // Operation maps to Models_Finance_OperationRealmProxy.
            fr_brivotra_gestion_Models_Finance_OperationRealmProxy.insertOrUpdate(realm, (Operation) obj, cache);
        } else if (clazz.equals(OperationStats.class)) {
            fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.insertOrUpdate(realm, (OperationStats) obj, cache);
        } else if (clazz.equals(OperationCategoryPivot.class)) {
            // OperationCategoryPivot and OperationCategory are tested separately. Exact matching
            // keeps the pivot class out of the category branch two branches later.
            fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.insertOrUpdate(realm, (OperationCategoryPivot) obj, cache);
        } else if (clazz.equals(Account.class)) {
            fr_brivotra_gestion_Models_Finance_AccountRealmProxy.insertOrUpdate(realm, (Account) obj, cache);
        } else if (clazz.equals(OperationCategory.class)) {
            fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.insertOrUpdate(realm, (OperationCategory) obj, cache);
        } else if (clazz.equals(Connection.class)) {
            fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.insertOrUpdate(realm, (Connection) obj, cache);
        } else if (clazz.equals(StatisticsEvolutionChart.class)) {
            fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.insertOrUpdate(realm, (StatisticsEvolutionChart) obj, cache);
        } else if (clazz.equals(GroupStats.class)) {
            fr_brivotra_gestion_Models_GroupStatsRealmProxy.insertOrUpdate(realm, (GroupStats) obj, cache);
        } else if (clazz.equals(ExpenseInvoiceVat.class)) {
            // Here ExpenseStats is a package segment, taken from
            // fr.brivotra.gestion.Models.ExpenseStats, so the proxy name contains
            // Models_ExpenseStats_ rather than Adapters.
            fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.insertOrUpdate(realm, (ExpenseInvoiceVat) obj, cache);
        } else if (clazz.equals(MileageFees.class)) {
            fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.insertOrUpdate(realm, (MileageFees) obj, cache);
        } else if (clazz.equals(ProjectStats.class)) {
            fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.insertOrUpdate(realm, (ProjectStats) obj, cache);
        } else if (clazz.equals(Invoices.class)) {
            // Invoices comes from the Models.ExpenseStats package and is a different class from
            // Models.Invoice, which is matched much earlier.
            fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.insertOrUpdate(realm, (Invoices) obj, cache);
        } else if (clazz.equals(Fees.class)) {
            fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.insertOrUpdate(realm, (Fees) obj, cache);
        } else if (clazz.equals(VatStat.class)) {
            fr_brivotra_gestion_Models_VatStatRealmProxy.insertOrUpdate(realm, (VatStat) obj, cache);
        } else if (clazz.equals(LegalForm.class)) {
            fr_brivotra_gestion_Models_LegalFormRealmProxy.insertOrUpdate(realm, (LegalForm) obj, cache);
        } else if (clazz.equals(ProductCategory.class)) {
            fr_brivotra_gestion_Models_ProductCategoryRealmProxy.insertOrUpdate(realm, (ProductCategory) obj, cache);
        } else if (clazz.equals(AssistantNotification.class)) {
            fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.insertOrUpdate(realm, (AssistantNotification) obj, cache);
        } else if (clazz.equals(Rule.class)) {
            fr_brivotra_gestion_Models_RuleRealmProxy.insertOrUpdate(realm, (Rule) obj, cache);
        } else if (clazz.equals(GroupProduct.class)) {
            fr_brivotra_gestion_Models_GroupProductRealmProxy.insertOrUpdate(realm, (GroupProduct) obj, cache);
        } else if (clazz.equals(CreditNoteStats.class)) {
            fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.insertOrUpdate(realm, (CreditNoteStats) obj, cache);
        } else if (clazz.equals(Organisation.class)) {
            // Organisation and OrganisationParameters are distinct classes; the parameters class
            // was already tested earlier and cannot reach this branch.
            fr_brivotra_gestion_Models_OrganisationRealmProxy.insertOrUpdate(realm, (Organisation) obj, cache);
        } else if (clazz.equals(StatisticsEvolution.class)) {
            fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.insertOrUpdate(realm, (StatisticsEvolution) obj, cache);
        } else if (clazz.equals(ExpenseStats.class)) {
            // ExpenseStats is the only model imported from the Adapters package, so its proxy name
            // starts with Adapters_ instead of Models_. As the 74th and last branch, an
            // ExpenseStats object passes 73 failed comparisons before matching.
            fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.insertOrUpdate(realm, (ExpenseStats) obj, cache);
        } else {
            // Reached for any class outside the 74 listed, including a plain subclass of a model
            // or a proxy whose superclass is not listed. The exception built by
            // getMissingProxyClassException is thrown, so nothing is passed on to any proxy.
            throw getMissingProxyClassException(clazz);
        }
    }
}
