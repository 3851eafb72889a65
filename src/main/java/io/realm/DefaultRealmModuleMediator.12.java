/*
 * Produces standalone copies of stored model objects by matching the runtime type of a proxy to
 * the generated helper for that model. createDetachedCopy reads the proxy's parent class and
 * compares it with each registered model class in turn, using exact equality. It hands the object,
 * the depth limit and the caller's cache map to the first helper that matches. A type that matches
 * nothing ends in the exception built by getMissingProxyClassException. The cache map belongs to
 * the caller and is passed through unchanged, so any entries a helper records remain in it after
 * the call, and transformerApplied always answers true.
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
 * Carries the RealmModule annotation on the mediator class itself. The class is package-private,
 * so only code in io.realm can reach it, and it extends the base mediator whose methods it
 * overrides below.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns whatever the chosen helper returns, cast to E. Class.cast accepts null, so a null
     * from a helper comes back as null instead of failing. A non-null result of another type would
     * raise ClassCastException at clazz.cast. The (E) cast is unchecked and erased, so clazz.cast
     * is the only type check at run time. Each branch also casts realmObject to the matched model
     * class, and that cast cannot fail because clazz was read from that same object.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
                // The passed object is a generated proxy; its superclass is the model class.
                Class<?> clazz = realmObject.getClass().getSuperclass();

                // Every test calls equals on Class objects, so a class never matches its relatives
                // or classes with similar names. The branches therefore exclude one another, and
                // their order only changes how many comparisons run before a hit. A type near the
                // top, like this one, is found after a single comparison.
                if (clazz.equals(InvoiceStats.class)) {
                    // The literal 0 goes before maxDepth in every helper call in this method, so
                    // callers of this entry point can choose the depth limit but never that first
                    // value.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.createDetachedCopy((InvoiceStats) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(SanteBankReconciliation.class)) {
                    // Each branch passes the caller's own cache map rather than a new one. Entries
                    // written during this copy are therefore still visible to later calls that
                    // reuse the same map.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.createDetachedCopy((SanteBankReconciliation) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Message.class)) {
                    // Message and MessageAttachment are separate classes with separate branches.
                    // An object whose parent is MessageAttachment fails this test and is matched
                    // much further down.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_MessageRealmProxy.createDetachedCopy((Message) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(UserInformation.class)) {
                    // Adding a model class needs a new branch like this one, with its import and
                    // its proxy helper. Without it, copies of that type fall through to the throw
                    // at the end.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_UserInformationRealmProxy.createDetachedCopy((UserInformation) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(InvoiceProduct.class)) {
                    // InvoiceProduct is tested before Invoice and Product, which come later.
                    // Because matching is exact, being first neither hides nor shadows those two.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_InvoiceProductRealmProxy.createDetachedCopy((InvoiceProduct) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Country.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_CountryRealmProxy.createDetachedCopy((Country) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(YearStatistics.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_YearStatisticsRealmProxy.createDetachedCopy((YearStatistics) realmObject, 0, maxDepth, cache));
                }
                // A proxy name is the model's full package path with dots turned into underscores,
                // then the class name, then RealmProxy. For example,
                // fr.brivotra.gestion.Models.Expense.Expense gives
                // fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy. Moving a model to another
                // package changes the helper name referenced in its branch.
                if (clazz.equals(Expense.class)) {
                    // The branches from here through ExpenseMileage all use models from the
                    // Expense subpackage, so every one of their helper names carries the extra
                    // Expense_ segment.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.createDetachedCopy((Expense) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(ExpenseCategory.class)) {
                    // ExpenseCategory becomes
                    // fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy. It is distinct
                    // from Category, OperationCategory and ProductCategory, and each of those has
                    // its own branch and helper.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.createDetachedCopy((ExpenseCategory) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Project.class)) {
                    // Project lives in the Expense subpackage, while ProjectStats comes from
                    // Models.ExpenseStats. Their helpers therefore differ in the middle segment as
                    // well as the last.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.createDetachedCopy((Project) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Vehicle.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.createDetachedCopy((Vehicle) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(ExpenseInvoice.class)) {
                    // ExpenseInvoice, Invoice and Invoices are three unrelated classes from three
                    // packages. Only an object whose parent is exactly ExpenseInvoice reaches this
                    // helper.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.createDetachedCopy((ExpenseInvoice) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(ExpenseMileage.class)) {
                    // ExpenseMileage from the Expense subpackage and MileageFees from
                    // Models.ExpenseStats match separately, the latter near the bottom.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.createDetachedCopy((ExpenseMileage) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(StatisticsLabel.class)) {
                    // The Statistics classes (Label, Balance, Category, EvolutionChart, Evolution)
                    // are scattered through the chain instead of grouped. Each matches only
                    // itself, so the scattering has no effect on results.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.createDetachedCopy((StatisticsLabel) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(ProductLeft.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ProductLeftRealmProxy.createDetachedCopy((ProductLeft) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(SirenLegalForm.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.createDetachedCopy((SirenLegalForm) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(QuotesValidatedStats.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.createDetachedCopy((QuotesValidatedStats) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(ChartAccount.class)) {
                    // ChartAccount sits directly in Models, while Account comes from
                    // Models.Finance. Their helpers are
                    // fr_brivotra_gestion_Models_ChartAccountRealmProxy and
                    // fr_brivotra_gestion_Models_Finance_AccountRealmProxy.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ChartAccountRealmProxy.createDetachedCopy((ChartAccount) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Link.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_LinkRealmProxy.createDetachedCopy((Link) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Vat.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_VatRealmProxy.createDetachedCopy((Vat) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Type.class)) {
                    // Type here is the imported Models.Type, not java.lang.reflect.Type, because
                    // the single-type import at the top binds that simple name for this file.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_TypeRealmProxy.createDetachedCopy((Type) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(InvoicesWaitingPaymentsStats.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.createDetachedCopy((InvoicesWaitingPaymentsStats) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Product.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ProductRealmProxy.createDetachedCopy((Product) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(LegalNotice.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_LegalNoticeRealmProxy.createDetachedCopy((LegalNotice) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Group.class)) {
                    // Group, GroupStats and GroupProduct each have their own branch. An object of
                    // GroupStats fails this test and is handled further down.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_GroupRealmProxy.createDetachedCopy((Group) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(SummaryStats.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_SummaryStatsRealmProxy.createDetachedCopy((SummaryStats) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(PermanentAttachment.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.createDetachedCopy((PermanentAttachment) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(StatisticsBalance.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.createDetachedCopy((StatisticsBalance) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Contact.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ContactRealmProxy.createDetachedCopy((Contact) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Invoice.class)) {
                    // Invoice matches only the Models.Invoice class. Invoices from
                    // Models.ExpenseStats, InvoiceProduct and the invoice stats classes all go to
                    // their own helpers.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_InvoiceRealmProxy.createDetachedCopy((Invoice) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(OrganisationParameters.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.createDetachedCopy((OrganisationParameters) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Notification.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_NotificationRealmProxy.createDetachedCopy((Notification) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(StatisticsCategory.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.createDetachedCopy((StatisticsCategory) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(MessageAttachment.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.createDetachedCopy((MessageAttachment) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(DueDate.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_DueDateRealmProxy.createDetachedCopy((DueDate) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Category.class)) {
                    // Category here is Models.Category only. The three other category models never
                    // reach this line.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_CategoryRealmProxy.createDetachedCopy((Category) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(AttachmentFile.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_AttachmentFileRealmProxy.createDetachedCopy((AttachmentFile) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(DistanceData.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_DistanceDataRealmProxy.createDetachedCopy((DistanceData) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Quote.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_QuoteRealmProxy.createDetachedCopy((Quote) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(ReferenceProduct.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ReferenceProductRealmProxy.createDetachedCopy((ReferenceProduct) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(InvoicesValidatedStats.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.createDetachedCopy((InvoicesValidatedStats) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(UserRestriction.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_UserRestrictionRealmProxy.createDetachedCopy((UserRestriction) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(InvoicesToResendStats.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.createDetachedCopy((InvoicesToResendStats) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Service.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ServiceRealmProxy.createDetachedCopy((Service) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Conversation.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ConversationRealmProxy.createDetachedCopy((Conversation) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Currency.class)) {
                    // Currency is the imported Models.Currency, not java.util.Currency. Only Map
                    // is imported from java.util, so the simple name binds to the model.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_CurrencyRealmProxy.createDetachedCopy((Currency) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(CreditNote.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_CreditNoteRealmProxy.createDetachedCopy((CreditNote) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(ForecastOperation.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ForecastOperationRealmProxy.createDetachedCopy((ForecastOperation) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(UserParameters.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_UserParametersRealmProxy.createDetachedCopy((UserParameters) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Input.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_InputRealmProxy.createDetachedCopy((Input) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Attachment.class)) {
                    // Attachment is distinct from AttachmentFile, MessageAttachment and
                    // PermanentAttachment, and each of those is tested on its own line.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_AttachmentRealmProxy.createDetachedCopy((Attachment) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Operation.class)) {
                    // The Finance branches start here, and their helper names carry Finance_.
                    // Operation from Models.Finance is unrelated to ForecastOperation, which sits
                    // directly in Models and was matched earlier.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Finance_OperationRealmProxy.createDetachedCopy((Operation) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(OperationStats.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.createDetachedCopy((OperationStats) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(OperationCategoryPivot.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.createDetachedCopy((OperationCategoryPivot) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Account.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Finance_AccountRealmProxy.createDetachedCopy((Account) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(OperationCategory.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.createDetachedCopy((OperationCategory) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Connection.class)) {
                    // Connection resolves to Models.Finance.Connection through its import. No
                    // other class named Connection is imported here.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.createDetachedCopy((Connection) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(StatisticsEvolutionChart.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.createDetachedCopy((StatisticsEvolutionChart) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(GroupStats.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_GroupStatsRealmProxy.createDetachedCopy((GroupStats) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(ExpenseInvoiceVat.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.createDetachedCopy((ExpenseInvoiceVat) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(MileageFees.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.createDetachedCopy((MileageFees) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(ProjectStats.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.createDetachedCopy((ProjectStats) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Invoices.class)) {
                    // Invoices comes from Models.ExpenseStats and gives
                    // fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy, a different
                    // helper from the one used for Invoice.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.createDetachedCopy((Invoices) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Fees.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.createDetachedCopy((Fees) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(VatStat.class)) {
                    // VatStat sits directly in Models beside Vat, yet the two are separate classes
                    // with separate helpers.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_VatStatRealmProxy.createDetachedCopy((VatStat) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(LegalForm.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_LegalFormRealmProxy.createDetachedCopy((LegalForm) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(ProductCategory.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_ProductCategoryRealmProxy.createDetachedCopy((ProductCategory) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(AssistantNotification.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.createDetachedCopy((AssistantNotification) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Rule.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_RuleRealmProxy.createDetachedCopy((Rule) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(GroupProduct.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_GroupProductRealmProxy.createDetachedCopy((GroupProduct) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(CreditNoteStats.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.createDetachedCopy((CreditNoteStats) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(Organisation.class)) {
                    // Organisation and OrganisationParameters match separately. An
                    // OrganisationParameters object was already returned by its earlier branch.
                    return (E) clazz.cast(fr_brivotra_gestion_Models_OrganisationRealmProxy.createDetachedCopy((Organisation) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(StatisticsEvolution.class)) {
                    return (E) clazz.cast(fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.createDetachedCopy((StatisticsEvolution) realmObject, 0, maxDepth, cache));
                }
                if (clazz.equals(ExpenseStats.class)) {
                    // The bare name ExpenseStats binds to the class imported from the Adapters
                    // package, not to the Models.ExpenseStats package that supplies Invoices, Fees
                    // and the others. Its helper name therefore starts with
                    // fr_brivotra_gestion_Adapters_ rather than Models_.
                    return (E) clazz.cast(fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.createDetachedCopy((ExpenseStats) realmObject, 0, maxDepth, cache));
                }
                // Reached only when no branch matched. One such case is a model instance that is
                // not a proxy, since getSuperclass then returns that model's own parent type,
                // which is not in the list. Rather than returning null, the method throws the
                // exception that getMissingProxyClassException builds from clazz.
                throw getMissingProxyClassException(clazz);
    }

    /**
     * Takes no arguments and reads no state, so it gives every caller the same result.
     */
    @Override
    public boolean transformerApplied() {
        // Returns a constant true, and nothing in this class can change that answer.
        return true;
    }
}
