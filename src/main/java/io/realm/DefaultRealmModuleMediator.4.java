/*
 * Builds Realm proxy objects for the app's model classes and reports which model classes this
 * module exposes. newInstance first loads the realm, row, column info, default-value flag and
 * excluded field names into the object context and passes the requested class to checkClass. It
 * then walks an if-else chain that compares the class against each model class and constructs the
 * matching generated proxy, throwing when no branch matches. A finally block clears the context on
 * every exit, so it holds values only while one proxy is being built. getModelClasses hands back
 * the static MODEL_CLASSES set unchanged, with no per-call work.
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Set;

/**
 * The RealmModule annotation sits on the mediator itself, alongside its RealmProxyMediator
 * superclass, which supplies checkClass and getMissingProxyClassException used below.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Static and final, so one set object is shared by every caller of getModelClasses; the set is
     * never rebuilt or changed by any method in this class.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    // Maps each model class to a new instance of its generated proxy.
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The same context object is fetched once and used for both set and clear. Holding it in a
        // local keeps the clear in the finally block aimed at exactly the object that was filled
        // here, even if a branch below throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything after the context is filled sits inside this try. That way the clear in the
        // finally block also runs when checkClass or the missing-proxy branch throws, not only
        // when a proxy is returned.
        try {
            // The context is filled before any proxy constructor runs, so the object being built
            // can read the realm, row and column info from it during construction. Reversing the
            // order would leave the context empty, or holding earlier values, at that moment.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Called inside the try, after the context is filled. If it throws, the finally block
            // still clears the context before the exception leaves the method.
            checkClass(clazz);

            // Branches compare with equals on the exact Class object, so only the listed model
            // classes match; a subclass of a model, or a proxy class passed in directly, matches
            // no branch and reaches the final else. Each call tests the branches in order, so
            // classes lower in the chain cost one comparison per earlier branch. For example,
            // InvoiceStats.class matches here on the first test and returns a new InvoiceStats
            // proxy. clazz.cast gives back the generic type E without an unchecked cast.
            if (clazz.equals(InvoiceStats.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_InvoiceStatsRealmProxy());
            } else if (clazz.equals(SanteBankReconciliation.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy());
            } else if (clazz.equals(Message.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_MessageRealmProxy());
            } else if (clazz.equals(UserInformation.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_UserInformationRealmProxy());
            } else if (clazz.equals(InvoiceProduct.class)) {
                // InvoiceProduct, Invoice, InvoiceStats and the Invoices class further down have
                // similar names but distinct Class objects, so each matches only its own branch.
                return clazz.cast(new fr_brivotra_gestion_Models_InvoiceProductRealmProxy());
            } else if (clazz.equals(Country.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_CountryRealmProxy());
            } else if (clazz.equals(YearStatistics.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_YearStatisticsRealmProxy());
            } else if (clazz.equals(Expense.class)) {
                // Proxy names are the model's full name with dots turned into underscores,
                // followed by RealmProxy. For example, fr.brivotra.gestion.Models.Expense.Expense
                // becomes fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy, and the repeated
                // Expense comes from the package and the class sharing a name.
                return clazz.cast(new fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy());
            } else if (clazz.equals(ExpenseCategory.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy());
            } else if (clazz.equals(Project.class)) {
                // This Project comes from the Expense sub-package and gets an Expense_ segment in
                // its proxy name. ProjectStats, lower in the chain, is a separate class from the
                // ExpenseStats sub-package with its own proxy.
                return clazz.cast(new fr_brivotra_gestion_Models_Expense_ProjectRealmProxy());
            } else if (clazz.equals(Vehicle.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_Expense_VehicleRealmProxy());
            } else if (clazz.equals(ExpenseInvoice.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy());
            } else if (clazz.equals(ExpenseMileage.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy());
            } else if (clazz.equals(StatisticsLabel.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_StatisticsLabelRealmProxy());
            } else if (clazz.equals(ProductLeft.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ProductLeftRealmProxy());
            } else if (clazz.equals(SirenLegalForm.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_SirenLegalFormRealmProxy());
            } else if (clazz.equals(QuotesValidatedStats.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy());
            } else if (clazz.equals(ChartAccount.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ChartAccountRealmProxy());
            } else if (clazz.equals(Link.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_LinkRealmProxy());
            } else if (clazz.equals(Vat.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_VatRealmProxy());
            } else if (clazz.equals(Type.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_TypeRealmProxy());
            } else if (clazz.equals(InvoicesWaitingPaymentsStats.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy());
            } else if (clazz.equals(Product.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ProductRealmProxy());
            } else if (clazz.equals(LegalNotice.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_LegalNoticeRealmProxy());
            } else if (clazz.equals(Group.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_GroupRealmProxy());
            } else if (clazz.equals(SummaryStats.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_SummaryStatsRealmProxy());
            } else if (clazz.equals(PermanentAttachment.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy());
            } else if (clazz.equals(StatisticsBalance.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy());
            } else if (clazz.equals(Contact.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ContactRealmProxy());
            } else if (clazz.equals(Invoice.class)) {
                // Invoice here is the Models-level class; the class named Invoices, matched
                // further down, comes from the ExpenseStats sub-package, and neither branch can
                // catch the other's class.
                return clazz.cast(new fr_brivotra_gestion_Models_InvoiceRealmProxy());
            } else if (clazz.equals(OrganisationParameters.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_OrganisationParametersRealmProxy());
            } else if (clazz.equals(Notification.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_NotificationRealmProxy());
            } else if (clazz.equals(StatisticsCategory.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy());
            } else if (clazz.equals(MessageAttachment.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_MessageAttachmentRealmProxy());
            } else if (clazz.equals(DueDate.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_DueDateRealmProxy());
            } else if (clazz.equals(Category.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_CategoryRealmProxy());
            } else if (clazz.equals(AttachmentFile.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_AttachmentFileRealmProxy());
            } else if (clazz.equals(DistanceData.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_DistanceDataRealmProxy());
            } else if (clazz.equals(Quote.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_QuoteRealmProxy());
            } else if (clazz.equals(ReferenceProduct.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ReferenceProductRealmProxy());
            } else if (clazz.equals(InvoicesValidatedStats.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy());
            } else if (clazz.equals(UserRestriction.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_UserRestrictionRealmProxy());
            } else if (clazz.equals(InvoicesToResendStats.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy());
            } else if (clazz.equals(Service.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ServiceRealmProxy());
            } else if (clazz.equals(Conversation.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ConversationRealmProxy());
            } else if (clazz.equals(Currency.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_CurrencyRealmProxy());
            } else if (clazz.equals(CreditNote.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_CreditNoteRealmProxy());
            } else if (clazz.equals(ForecastOperation.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ForecastOperationRealmProxy());
            } else if (clazz.equals(UserParameters.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_UserParametersRealmProxy());
            } else if (clazz.equals(Input.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_InputRealmProxy());
            } else if (clazz.equals(Attachment.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_AttachmentRealmProxy());
            } else if (clazz.equals(Operation.class)) {
                // Models in the Finance sub-package carry a Finance_ segment in their proxy names.
                // Operation therefore maps to
                // fr_brivotra_gestion_Models_Finance_OperationRealmProxy, not to a proxy directly
                // under Models.
                return clazz.cast(new fr_brivotra_gestion_Models_Finance_OperationRealmProxy());
            } else if (clazz.equals(OperationStats.class)) {
                // Like Operation, the other Finance classes in this block all carry the Finance_
                // segment, so a new Finance model needs a proxy name built the same way.
                return clazz.cast(new fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy());
            } else if (clazz.equals(OperationCategoryPivot.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy());
            } else if (clazz.equals(Account.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_Finance_AccountRealmProxy());
            } else if (clazz.equals(OperationCategory.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy());
            } else if (clazz.equals(Connection.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy());
            } else if (clazz.equals(StatisticsEvolutionChart.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy());
            } else if (clazz.equals(GroupStats.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_GroupStatsRealmProxy());
            } else if (clazz.equals(ExpenseInvoiceVat.class)) {
                // Classes from the ExpenseStats sub-package carry an ExpenseStats_ segment.
                // ExpenseInvoiceVat therefore maps to a proxy under Models_ExpenseStats_, while
                // VatStat, a Models-level class, has no such segment.
                return clazz.cast(new fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy());
            } else if (clazz.equals(MileageFees.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy());
            } else if (clazz.equals(ProjectStats.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy());
            } else if (clazz.equals(Invoices.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy());
            } else if (clazz.equals(Fees.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy());
            } else if (clazz.equals(VatStat.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_VatStatRealmProxy());
            } else if (clazz.equals(LegalForm.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_LegalFormRealmProxy());
            } else if (clazz.equals(ProductCategory.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_ProductCategoryRealmProxy());
            } else if (clazz.equals(AssistantNotification.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_AssistantNotificationRealmProxy());
            } else if (clazz.equals(Rule.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_RuleRealmProxy());
            } else if (clazz.equals(GroupProduct.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_GroupProductRealmProxy());
            } else if (clazz.equals(CreditNoteStats.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy());
            } else if (clazz.equals(Organisation.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_OrganisationRealmProxy());
            } else if (clazz.equals(StatisticsEvolution.class)) {
                return clazz.cast(new fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy());
            } else if (clazz.equals(ExpenseStats.class)) {
                return clazz.cast(new fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy());
            } else {
                // Any class that passed checkClass but has no branch above ends here. The
                // superclass helper builds the exception, and it is thrown rather than returned,
                // so no null proxy ever leaves this method. The finally block still clears the
                // context before the exception propagates.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on all three exits: a returned proxy, a throw from checkClass and the
            // missing-proxy throw. Without it, the realm, row, column info and excluded fields of
            // this call would stay in the context and be seen by a later construction that does
            // not set them first.
            objectContext.clear();
        }
    }

    /**
     * Does no lookup and builds nothing, so it is cheap to call repeatedly. It lists the model
     * classes as a set, while newInstance decides support through its own if-else chain, so a
     * class added to one must also be added to the other to keep them consistent.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared static set itself, not a fresh set per call, so every caller receives
        // the same object.
        return MODEL_CLASSES;
    }

}
