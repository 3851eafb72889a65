/*
 * Routes a copy-or-update request for a model object to the static copyOrUpdate of the proxy class
 * that matches its model class. The single method first settles the model class, taking the
 * superclass when the object is already a proxy. It then compares that class with each known model
 * class in turn, using exact equality. On a match it reads that class's column info from the
 * realm's schema, narrows both the column info and the object to the types the proxy expects,
 * passes update, cache and flags through unchanged, and casts the result back to the caller's
 * type. A class that matches no branch ends in the mediator's missing-proxy exception.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;
import java.util.Set;

/**
 * The RealmModule annotation marks this mediator as a Realm module. The set of classes it can copy
 * is exactly the 74 tested in copyOrUpdate below. Any other model class reaches the exception at
 * the end of that method.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns whatever the selected proxy returns, typed as E. obj must not be null, because
     * obj.getClass() runs before any branch and throws NullPointerException on null. The chain
     * compares classes exactly rather than with instanceof, so branch order never changes which
     * proxy runs; it only changes how many comparisons happen first. An InvoiceStats object
     * matches on the first test, while an Adapters ExpenseStats object matches only on the 74th.
     * update, cache and flags are never read here. The same cache map reaches the selected proxy,
     * so any entries that proxy adds stay visible to the caller afterwards.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object is a generated proxy subclass, so its model class is the superclass.
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Class.equals on Class objects is an identity test, so similar names never collide. This
        // branch catches only InvoiceStats itself, never Invoice, InvoiceProduct or any other
        // class whose name merely starts the same way.
        if (clazz.equals(fr.brivotra.gestion.Models.InvoiceStats.class)) {
            // Column info is looked up from the schema on every call and cast to the proxy's own
            // ColumnInfo subtype; a mismatched type would throw ClassCastException before the
            // proxy runs. The (InvoiceStats) cast on obj cannot fail, because clazz equals
            // InvoiceStats and obj is either that class or a proxy whose superclass it is.
            // clazz.cast on the result checks at run time that the returned object is an instance
            // of the model class, which a proxy subclass satisfies.
            return clazz.cast(fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceStatsRealmProxy.InvoiceStatsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.InvoiceStats.class), (fr.brivotra.gestion.Models.InvoiceStats) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.SanteBankReconciliation.class)) {
            // Second comparison. The ColumnInfo subtype is the nested type of the same proxy
            // class, so the model, the proxy and its column info always come in matched triples.
            return clazz.cast(fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_SanteBankReconciliationRealmProxy.SanteBankReconciliationColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.SanteBankReconciliation.class), (fr.brivotra.gestion.Models.SanteBankReconciliation) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Message.class)) {
            // Message is tested third, so a Message copy costs three class comparisons.
            // MessageAttachment has its own branch further down, at position 34.
            return clazz.cast(fr_brivotra_gestion_Models_MessageRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_MessageRealmProxy.MessageColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Message.class), (fr.brivotra.gestion.Models.Message) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserInformation.class)) {
            // UserInformation matches only by its full name. UserParameters and UserRestriction
            // are separate branches at positions 49 and 42.
            return clazz.cast(fr_brivotra_gestion_Models_UserInformationRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_UserInformationRealmProxy.UserInformationColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.UserInformation.class), (fr.brivotra.gestion.Models.UserInformation) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoiceProduct.class)) {
            // InvoiceProduct is distinct from both Product at position 23 and InvoiceStats at
            // position 1, since equality on Class objects ignores any shared name parts.
            return clazz.cast(fr_brivotra_gestion_Models_InvoiceProductRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceProductRealmProxy.InvoiceProductColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.InvoiceProduct.class), (fr.brivotra.gestion.Models.InvoiceProduct) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Country.class)) {
            // Country is the sixth comparison and needs no special handling: the same realm,
            // update flag, cache and flags go through as for every other class.
            return clazz.cast(fr_brivotra_gestion_Models_CountryRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_CountryRealmProxy.CountryColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Country.class), (fr.brivotra.gestion.Models.Country) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.YearStatistics.class)) {
            // YearStatistics is unrelated to the Statistics* classes tested later, because each
            // branch compares one exact class.
            return clazz.cast(fr_brivotra_gestion_Models_YearStatisticsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_YearStatisticsRealmProxy.YearStatisticsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.YearStatistics.class), (fr.brivotra.gestion.Models.YearStatistics) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Expense.class)) {
            // This is the first class from the Models.Expense package. Its model class and package
            // share the name Expense, so the fully qualified Expense.Expense is what selects it.
            // The proxy name flattens the package path with underscores.
            return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Expense_ExpenseRealmProxy.ExpenseColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Expense.Expense.class), (fr.brivotra.gestion.Models.Expense.Expense) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseCategory.class)) {
            // ExpenseCategory in the Expense package is a different class from Category at
            // position 36 and from ProductCategory and StatisticsCategory, so each has its own
            // proxy.
            return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Expense_ExpenseCategoryRealmProxy.ExpenseCategoryColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Expense.ExpenseCategory.class), (fr.brivotra.gestion.Models.Expense.ExpenseCategory) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Project.class)) {
            // Expense.Project is a separate class from ExpenseStats.ProjectStats at position 62.
            // Matching the model class here never sends project statistics to this proxy.
            return clazz.cast(fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Expense_ProjectRealmProxy.ProjectColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Expense.Project.class), (fr.brivotra.gestion.Models.Expense.Project) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.Vehicle.class)) {
            // Vehicle is one of six classes in the Expense package. All six sit together in the
            // chain, but that grouping has no effect on which branch matches.
            return clazz.cast(fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Expense_VehicleRealmProxy.VehicleColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Expense.Vehicle.class), (fr.brivotra.gestion.Models.Expense.Vehicle) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseInvoice.class)) {
            // ExpenseInvoice is distinct from Invoice at position 30 and from
            // ExpenseStats.Invoices and ExpenseInvoiceVat. Each of these goes through its own
            // proxy and ColumnInfo subtype.
            return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Expense_ExpenseInvoiceRealmProxy.ExpenseInvoiceColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Expense.ExpenseInvoice.class), (fr.brivotra.gestion.Models.Expense.ExpenseInvoice) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Expense.ExpenseMileage.class)) {
            // ExpenseMileage is the last class from the Expense package, at position 13.
            // ExpenseStats.MileageFees is unrelated to it and is handled at position 61.
            return clazz.cast(fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Expense_ExpenseMileageRealmProxy.ExpenseMileageColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Expense.ExpenseMileage.class), (fr.brivotra.gestion.Models.Expense.ExpenseMileage) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsLabel.class)) {
            // StatisticsLabel is the first of several Statistics* classes. Each one matches only
            // its own branch, whatever prefix the names share.
            return clazz.cast(fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_StatisticsLabelRealmProxy.StatisticsLabelColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.StatisticsLabel.class), (fr.brivotra.gestion.Models.StatisticsLabel) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.ProductLeft.class)) {
            // ProductLeft is tested before Product at position 23, but exact equality means a
            // Product object passes over this branch and keeps going.
            return clazz.cast(fr_brivotra_gestion_Models_ProductLeftRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ProductLeftRealmProxy.ProductLeftColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.ProductLeft.class), (fr.brivotra.gestion.Models.ProductLeft) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.SirenLegalForm.class)) {
            // SirenLegalForm and LegalForm at position 66 are separate model classes with separate
            // column info, even though one name contains the other.
            return clazz.cast(fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_SirenLegalFormRealmProxy.SirenLegalFormColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.SirenLegalForm.class), (fr.brivotra.gestion.Models.SirenLegalForm) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.QuotesValidatedStats.class)) {
            // QuotesValidatedStats, position 17, pairs with InvoicesValidatedStats at position 41.
            // Each reads its own column info from the schema.
            return clazz.cast(fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_QuotesValidatedStatsRealmProxy.QuotesValidatedStatsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.QuotesValidatedStats.class), (fr.brivotra.gestion.Models.QuotesValidatedStats) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.ChartAccount.class)) {
            // ChartAccount differs from Finance.Account at position 55. The full class name is
            // what separates them.
            return clazz.cast(fr_brivotra_gestion_Models_ChartAccountRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ChartAccountRealmProxy.ChartAccountColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.ChartAccount.class), (fr.brivotra.gestion.Models.ChartAccount) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Link.class)) {
            // Link is written fully qualified, like every model here, so only the class in the
            // Models package can select this branch.
            return clazz.cast(fr_brivotra_gestion_Models_LinkRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_LinkRealmProxy.LinkColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Link.class), (fr.brivotra.gestion.Models.Link) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Vat.class)) {
            // Vat matches exactly, so VatStat and ExpenseStats.ExpenseInvoiceVat objects do not
            // stop here.
            return clazz.cast(fr_brivotra_gestion_Models_VatRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_VatRealmProxy.VatColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Vat.class), (fr.brivotra.gestion.Models.Vat) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Type.class)) {
            // Type is fully qualified here, so only the Models class of that name can select this
            // branch.
            return clazz.cast(fr_brivotra_gestion_Models_TypeRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_TypeRealmProxy.TypeColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Type.class), (fr.brivotra.gestion.Models.Type) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats.class)) {
            // InvoicesWaitingPaymentsStats is one of three Invoices*Stats classes, at positions
            // 22, 41 and 43. Each has its own proxy.
            return clazz.cast(fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoicesWaitingPaymentsStatsRealmProxy.InvoicesWaitingPaymentsStatsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats.class), (fr.brivotra.gestion.Models.InvoicesWaitingPaymentsStats) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Product.class)) {
            // Product is reached after 22 failed comparisons. A Product object reaches it only
            // because every earlier test, including ProductLeft, compared classes exactly.
            return clazz.cast(fr_brivotra_gestion_Models_ProductRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ProductRealmProxy.ProductColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Product.class), (fr.brivotra.gestion.Models.Product) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.LegalNotice.class)) {
            // LegalNotice is position 24 and shares nothing with the two legal form branches apart
            // from part of its name.
            return clazz.cast(fr_brivotra_gestion_Models_LegalNoticeRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_LegalNoticeRealmProxy.LegalNoticeColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.LegalNotice.class), (fr.brivotra.gestion.Models.LegalNotice) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Group.class)) {
            // Group matches only Group itself; GroupStats at 59 and GroupProduct at 70 each have
            // their own branch.
            return clazz.cast(fr_brivotra_gestion_Models_GroupRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_GroupRealmProxy.GroupColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Group.class), (fr.brivotra.gestion.Models.Group) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.SummaryStats.class)) {
            // SummaryStats is another statistics model. Like the rest, its proxy receives the
            // update flag unchanged, and this method never decides whether an existing row is
            // updated.
            return clazz.cast(fr_brivotra_gestion_Models_SummaryStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_SummaryStatsRealmProxy.SummaryStatsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.SummaryStats.class), (fr.brivotra.gestion.Models.SummaryStats) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.PermanentAttachment.class)) {
            // PermanentAttachment is one of four attachment-related classes, at positions 27, 34,
            // 37 and 51, and each dispatches separately.
            return clazz.cast(fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_PermanentAttachmentRealmProxy.PermanentAttachmentColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.PermanentAttachment.class), (fr.brivotra.gestion.Models.PermanentAttachment) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsBalance.class)) {
            // StatisticsBalance is position 28. A managed StatisticsBalance arrives as a proxy,
            // and the superclass step before the chain turns it back into this class so the test
            // still matches.
            return clazz.cast(fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_StatisticsBalanceRealmProxy.StatisticsBalanceColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.StatisticsBalance.class), (fr.brivotra.gestion.Models.StatisticsBalance) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Contact.class)) {
            // Contact is the 29th comparison. The cache map passed here is the caller's own
            // object, not a copy made by this method.
            return clazz.cast(fr_brivotra_gestion_Models_ContactRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ContactRealmProxy.ContactColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Contact.class), (fr.brivotra.gestion.Models.Contact) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Invoice.class)) {
            // Invoice is position 30. Because the tests compare exact classes, the earlier
            // InvoiceStats, InvoiceProduct and InvoicesWaitingPaymentsStats branches do not
            // intercept it.
            return clazz.cast(fr_brivotra_gestion_Models_InvoiceRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoiceRealmProxy.InvoiceColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Invoice.class), (fr.brivotra.gestion.Models.Invoice) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.OrganisationParameters.class)) {
            // OrganisationParameters is tested before Organisation at position 72. Exact equality
            // keeps each on its own branch whatever the order.
            return clazz.cast(fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_OrganisationParametersRealmProxy.OrganisationParametersColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.OrganisationParameters.class), (fr.brivotra.gestion.Models.OrganisationParameters) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Notification.class)) {
            // Notification and AssistantNotification at position 68 are distinct model classes
            // with distinct ColumnInfo subtypes.
            return clazz.cast(fr_brivotra_gestion_Models_NotificationRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_NotificationRealmProxy.NotificationColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Notification.class), (fr.brivotra.gestion.Models.Notification) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsCategory.class)) {
            // StatisticsCategory, position 33, is one of several Category-named classes. Only this
            // exact class reaches this proxy.
            return clazz.cast(fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_StatisticsCategoryRealmProxy.StatisticsCategoryColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.StatisticsCategory.class), (fr.brivotra.gestion.Models.StatisticsCategory) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.MessageAttachment.class)) {
            // MessageAttachment matches neither Message at position 3 nor Attachment at position
            // 51.
            return clazz.cast(fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_MessageAttachmentRealmProxy.MessageAttachmentColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.MessageAttachment.class), (fr.brivotra.gestion.Models.MessageAttachment) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.DueDate.class)) {
            // DueDate is position 35. The cast on obj cannot fail here, for the same reason as
            // every branch: clazz was derived from obj itself.
            return clazz.cast(fr_brivotra_gestion_Models_DueDateRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_DueDateRealmProxy.DueDateColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.DueDate.class), (fr.brivotra.gestion.Models.DueDate) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Category.class)) {
            // Category is position 36 and catches only the Models Category class, not the Expense,
            // Product or Statistics category classes.
            return clazz.cast(fr_brivotra_gestion_Models_CategoryRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Category.class), (fr.brivotra.gestion.Models.Category) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.AttachmentFile.class)) {
            // AttachmentFile comes before Attachment, and exact equality keeps an Attachment
            // object from stopping here.
            return clazz.cast(fr_brivotra_gestion_Models_AttachmentFileRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_AttachmentFileRealmProxy.AttachmentFileColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.AttachmentFile.class), (fr.brivotra.gestion.Models.AttachmentFile) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.DistanceData.class)) {
            // DistanceData is position 38. Its column info is fetched from this realm's schema, so
            // the proxy works against the columns of the realm passed in.
            return clazz.cast(fr_brivotra_gestion_Models_DistanceDataRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_DistanceDataRealmProxy.DistanceDataColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.DistanceData.class), (fr.brivotra.gestion.Models.DistanceData) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Quote.class)) {
            // Quote is position 39. QuotesValidatedStats earlier in the chain is a different class
            // and does not capture Quote objects.
            return clazz.cast(fr_brivotra_gestion_Models_QuoteRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_QuoteRealmProxy.QuoteColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Quote.class), (fr.brivotra.gestion.Models.Quote) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.ReferenceProduct.class)) {
            // ReferenceProduct is position 40, separate from Product, ProductLeft, InvoiceProduct
            // and GroupProduct.
            return clazz.cast(fr_brivotra_gestion_Models_ReferenceProductRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ReferenceProductRealmProxy.ReferenceProductColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.ReferenceProduct.class), (fr.brivotra.gestion.Models.ReferenceProduct) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesValidatedStats.class)) {
            // InvoicesValidatedStats is position 41 and reads its own column info rather than
            // sharing the one used for QuotesValidatedStats.
            return clazz.cast(fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoicesValidatedStatsRealmProxy.InvoicesValidatedStatsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.InvoicesValidatedStats.class), (fr.brivotra.gestion.Models.InvoicesValidatedStats) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserRestriction.class)) {
            // UserRestriction is the 42nd comparison and the second of the three User* classes.
            return clazz.cast(fr_brivotra_gestion_Models_UserRestrictionRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_UserRestrictionRealmProxy.UserRestrictionColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.UserRestriction.class), (fr.brivotra.gestion.Models.UserRestriction) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.InvoicesToResendStats.class)) {
            // InvoicesToResendStats closes the three Invoices*Stats branches at position 43.
            return clazz.cast(fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InvoicesToResendStatsRealmProxy.InvoicesToResendStatsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.InvoicesToResendStats.class), (fr.brivotra.gestion.Models.InvoicesToResendStats) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Service.class)) {
            // Service is fully qualified, so only the Models class named Service can reach this
            // proxy.
            return clazz.cast(fr_brivotra_gestion_Models_ServiceRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ServiceRealmProxy.ServiceColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Service.class), (fr.brivotra.gestion.Models.Service) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Conversation.class)) {
            // Conversation is position 45; Message objects go to their own branch near the top,
            // not here.
            return clazz.cast(fr_brivotra_gestion_Models_ConversationRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ConversationRealmProxy.ConversationColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Conversation.class), (fr.brivotra.gestion.Models.Conversation) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Currency.class)) {
            // Currency is position 46. The flags set passes through unchanged, exactly as for
            // every other class.
            return clazz.cast(fr_brivotra_gestion_Models_CurrencyRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_CurrencyRealmProxy.CurrencyColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Currency.class), (fr.brivotra.gestion.Models.Currency) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNote.class)) {
            // CreditNote matches exactly, so CreditNoteStats at position 71 does not stop here.
            return clazz.cast(fr_brivotra_gestion_Models_CreditNoteRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_CreditNoteRealmProxy.CreditNoteColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.CreditNote.class), (fr.brivotra.gestion.Models.CreditNote) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.ForecastOperation.class)) {
            // ForecastOperation differs from Finance.Operation at position 52, because equality on
            // Class objects includes the package.
            return clazz.cast(fr_brivotra_gestion_Models_ForecastOperationRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ForecastOperationRealmProxy.ForecastOperationColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.ForecastOperation.class), (fr.brivotra.gestion.Models.ForecastOperation) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.UserParameters.class)) {
            // UserParameters is position 49, after UserInformation and UserRestriction, each with
            // its own proxy.
            return clazz.cast(fr_brivotra_gestion_Models_UserParametersRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_UserParametersRealmProxy.UserParametersColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.UserParameters.class), (fr.brivotra.gestion.Models.UserParameters) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Input.class)) {
            // Input is position 50 and is the Models class of that name, given by its full path.
            return clazz.cast(fr_brivotra_gestion_Models_InputRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_InputRealmProxy.InputColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Input.class), (fr.brivotra.gestion.Models.Input) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Attachment.class)) {
            // Attachment is reached only after the three other attachment classes have failed
            // their exact comparisons.
            return clazz.cast(fr_brivotra_gestion_Models_AttachmentRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_AttachmentRealmProxy.AttachmentColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Attachment.class), (fr.brivotra.gestion.Models.Attachment) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Operation.class)) {
            // This is the first class from the Models.Finance package. The proxy name encodes the
            // package as Finance_Operation, matching the other flattened names.
            return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Finance_OperationRealmProxy.OperationColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.Operation.class), (fr.brivotra.gestion.Models.Finance.Operation) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationStats.class)) {
            // OperationStats is distinct from Operation just above, so each of the two classes
            // keeps its own proxy.
            return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Finance_OperationStatsRealmProxy.OperationStatsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.OperationStats.class), (fr.brivotra.gestion.Models.Finance.OperationStats) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategoryPivot.class)) {
            // OperationCategoryPivot is tested before OperationCategory, and exact equality keeps
            // the two branches apart.
            return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Finance_OperationCategoryPivotRealmProxy.OperationCategoryPivotColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.OperationCategoryPivot.class), (fr.brivotra.gestion.Models.Finance.OperationCategoryPivot) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Account.class)) {
            // Finance.Account is separate from ChartAccount at position 18; only the Finance class
            // reaches this proxy.
            return clazz.cast(fr_brivotra_gestion_Models_Finance_AccountRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Finance_AccountRealmProxy.AccountColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.Account.class), (fr.brivotra.gestion.Models.Finance.Account) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.OperationCategory.class)) {
            // OperationCategory, position 56, is matched only after the Pivot class has been ruled
            // out.
            return clazz.cast(fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Finance_OperationCategoryRealmProxy.OperationCategoryColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.OperationCategory.class), (fr.brivotra.gestion.Models.Finance.OperationCategory) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Finance.Connection.class)) {
            // Connection is the last Finance class, at position 57, and the 57th comparison for
            // such an object.
            return clazz.cast(fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_Finance_ConnectionRealmProxy.ConnectionColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Finance.Connection.class), (fr.brivotra.gestion.Models.Finance.Connection) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolutionChart.class)) {
            // StatisticsEvolutionChart comes before StatisticsEvolution at position 73, with no
            // overlap thanks to exact matching.
            return clazz.cast(fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_StatisticsEvolutionChartRealmProxy.StatisticsEvolutionChartColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.StatisticsEvolutionChart.class), (fr.brivotra.gestion.Models.StatisticsEvolutionChart) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.GroupStats.class)) {
            // GroupStats, position 59, is neither Group nor GroupProduct.
            return clazz.cast(fr_brivotra_gestion_Models_GroupStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_GroupStatsRealmProxy.GroupStatsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.GroupStats.class), (fr.brivotra.gestion.Models.GroupStats) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat.class)) {
            // This is the first class from the Models.ExpenseStats package. ExpenseInvoiceVat is
            // distinct from both Vat and Expense.ExpenseInvoice.
            return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_ExpenseInvoiceVatRealmProxy.ExpenseInvoiceVatColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat.class), (fr.brivotra.gestion.Models.ExpenseStats.ExpenseInvoiceVat) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.MileageFees.class)) {
            // MileageFees is separate from Fees at position 64 in the same package, and from
            // Expense.ExpenseMileage.
            return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_MileageFeesRealmProxy.MileageFeesColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.ExpenseStats.MileageFees.class), (fr.brivotra.gestion.Models.ExpenseStats.MileageFees) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.ProjectStats.class)) {
            // ProjectStats belongs to the ExpenseStats package; Expense.Project objects stopped at
            // their own branch long before this one.
            return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_ProjectStatsRealmProxy.ProjectStatsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.ExpenseStats.ProjectStats.class), (fr.brivotra.gestion.Models.ExpenseStats.ProjectStats) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Invoices.class)) {
            // Invoices in the ExpenseStats package is a different class from the Models Invoice
            // class, despite the similar name.
            return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_InvoicesRealmProxy.InvoicesColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.ExpenseStats.Invoices.class), (fr.brivotra.gestion.Models.ExpenseStats.Invoices) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.ExpenseStats.Fees.class)) {
            // Fees is the last ExpenseStats-package class, at position 64.
            return clazz.cast(fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ExpenseStats_FeesRealmProxy.FeesColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.ExpenseStats.Fees.class), (fr.brivotra.gestion.Models.ExpenseStats.Fees) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.VatStat.class)) {
            // VatStat is position 65 and has its own ColumnInfo subtype, unrelated to the one for
            // Vat.
            return clazz.cast(fr_brivotra_gestion_Models_VatStatRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_VatStatRealmProxy.VatStatColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.VatStat.class), (fr.brivotra.gestion.Models.VatStat) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.LegalForm.class)) {
            // LegalForm is reached only after SirenLegalForm failed its exact comparison at
            // position 16.
            return clazz.cast(fr_brivotra_gestion_Models_LegalFormRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_LegalFormRealmProxy.LegalFormColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.LegalForm.class), (fr.brivotra.gestion.Models.LegalForm) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.ProductCategory.class)) {
            // ProductCategory is position 67, separate from the other Category-named classes.
            return clazz.cast(fr_brivotra_gestion_Models_ProductCategoryRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_ProductCategoryRealmProxy.ProductCategoryColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.ProductCategory.class), (fr.brivotra.gestion.Models.ProductCategory) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.AssistantNotification.class)) {
            // AssistantNotification matches only itself; Notification was tested earlier.
            return clazz.cast(fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_AssistantNotificationRealmProxy.AssistantNotificationColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.AssistantNotification.class), (fr.brivotra.gestion.Models.AssistantNotification) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Rule.class)) {
            // Rule is fully qualified, so only the Models class of that name selects this proxy.
            return clazz.cast(fr_brivotra_gestion_Models_RuleRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_RuleRealmProxy.RuleColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Rule.class), (fr.brivotra.gestion.Models.Rule) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.GroupProduct.class)) {
            // GroupProduct is position 70 and is neither Group nor Product.
            return clazz.cast(fr_brivotra_gestion_Models_GroupProductRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_GroupProductRealmProxy.GroupProductColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.GroupProduct.class), (fr.brivotra.gestion.Models.GroupProduct) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.CreditNoteStats.class)) {
            // CreditNoteStats is position 71; a CreditNote object has already returned at position
            // 47.
            return clazz.cast(fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_CreditNoteStatsRealmProxy.CreditNoteStatsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.CreditNoteStats.class), (fr.brivotra.gestion.Models.CreditNoteStats) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.Organisation.class)) {
            // Organisation is position 72, after OrganisationParameters, which is a separate class
            // with a separate proxy.
            return clazz.cast(fr_brivotra_gestion_Models_OrganisationRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_OrganisationRealmProxy.OrganisationColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.Organisation.class), (fr.brivotra.gestion.Models.Organisation) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Models.StatisticsEvolution.class)) {
            // StatisticsEvolution is the last class from the Models package, at position 73.
            return clazz.cast(fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Models_StatisticsEvolutionRealmProxy.StatisticsEvolutionColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Models.StatisticsEvolution.class), (fr.brivotra.gestion.Models.StatisticsEvolution) obj, update, cache, flags));
        } else if (clazz.equals(fr.brivotra.gestion.Adapters.ExpenseStats.class)) {
            // Adapters.ExpenseStats is the only class outside the Models package and the 74th
            // comparison. Its full name keeps it apart from the Models.ExpenseStats package used
            // above.
            return clazz.cast(fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.copyOrUpdate(realm, (fr_brivotra_gestion_Adapters_ExpenseStatsRealmProxy.ExpenseStatsColumnInfo) realm.getSchema().getColumnInfo(fr.brivotra.gestion.Adapters.ExpenseStats.class), (fr.brivotra.gestion.Adapters.ExpenseStats) obj, update, cache, flags));
        } else {
            // Reached for any class that equals none of the 74. That includes a model from another
            // module, or an unmanaged subclass of a listed model, since getClass then gives the
            // subclass. getMissingProxyClassException builds the exception, and throwing it here
            // means an unknown class never falls through silently.
            throw getMissingProxyClassException(clazz);
        }
    }

}
