/*
 * Maps a model class object to its bare class-name string, overriding getSimpleClassNameImpl from
 * RealmProxyMediator. It compares the argument against a fixed chain of 74 model classes and
 * returns the name paired with the first exact match. The method first passes the class to the
 * inherited checkClass, then walks the if-else chain from top to bottom. A class outside the chain
 * ends in the exception built by the inherited getMissingProxyClassException. No state is kept
 * between calls, so calls can come in any order.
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
import io.realm.internal.RealmProxyMediator;

/**
 * The RealmModule annotation marks this class as a Realm module of model classes. The classes
 * tested in the method below are the ones this mediator answers for.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returned names carry no package prefix, so two model classes with the same simple name in
     * different packages would map to the same string. Among the 74 classes tested here, each
     * returned string is distinct and equals the tested class's simple name.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // checkClass runs before any comparison, so any class it rejects never reaches the chain.
        // Its behaviour comes from RealmProxyMediator and is not decided here.
        checkClass(clazz);
        // Class.equals is identity on Class objects, so only the exact class matches. A subclass
        // of InvoiceStats, or of any other listed model, skips every branch and reaches the
        // exception. Each class appears once, so the first match is the only match and order
        // affects only cost: InvoiceStats is found after one comparison.
        if (clazz.equals(InvoiceStats.class)) {
            return "InvoiceStats";
        } else if (clazz.equals(SanteBankReconciliation.class)) {
            return "SanteBankReconciliation";
        } else if (clazz.equals(Message.class)) {
            return "Message";
        } else if (clazz.equals(UserInformation.class)) {
            return "UserInformation";
        } else if (clazz.equals(InvoiceProduct.class)) {
            return "InvoiceProduct";
        } else if (clazz.equals(Country.class)) {
            return "Country";
        } else if (clazz.equals(YearStatistics.class)) {
            return "YearStatistics";
        } else if (clazz.equals(Expense.class)) {
            return "Expense";
        } else if (clazz.equals(ExpenseCategory.class)) {
            return "ExpenseCategory";
        } else if (clazz.equals(Project.class)) {
            return "Project";
        } else if (clazz.equals(Vehicle.class)) {
            return "Vehicle";
        } else if (clazz.equals(ExpenseInvoice.class)) {
            return "ExpenseInvoice";
        } else if (clazz.equals(ExpenseMileage.class)) {
            return "ExpenseMileage";
        } else if (clazz.equals(StatisticsLabel.class)) {
            return "StatisticsLabel";
        } else if (clazz.equals(ProductLeft.class)) {
            return "ProductLeft";
        } else if (clazz.equals(SirenLegalForm.class)) {
            return "SirenLegalForm";
        } else if (clazz.equals(QuotesValidatedStats.class)) {
            return "QuotesValidatedStats";
        } else if (clazz.equals(ChartAccount.class)) {
            return "ChartAccount";
        } else if (clazz.equals(Link.class)) {
            return "Link";
        } else if (clazz.equals(Vat.class)) {
            return "Vat";
        } else if (clazz.equals(Type.class)) {
            return "Type";
        } else if (clazz.equals(InvoicesWaitingPaymentsStats.class)) {
            return "InvoicesWaitingPaymentsStats";
        } else if (clazz.equals(Product.class)) {
            return "Product";
        } else if (clazz.equals(LegalNotice.class)) {
            return "LegalNotice";
        } else if (clazz.equals(Group.class)) {
            return "Group";
        } else if (clazz.equals(SummaryStats.class)) {
            return "SummaryStats";
        } else if (clazz.equals(PermanentAttachment.class)) {
            return "PermanentAttachment";
        } else if (clazz.equals(StatisticsBalance.class)) {
            return "StatisticsBalance";
        } else if (clazz.equals(Contact.class)) {
            return "Contact";
        } else if (clazz.equals(Invoice.class)) {
            return "Invoice";
        } else if (clazz.equals(OrganisationParameters.class)) {
            return "OrganisationParameters";
        } else if (clazz.equals(Notification.class)) {
            return "Notification";
        } else if (clazz.equals(StatisticsCategory.class)) {
            return "StatisticsCategory";
        } else if (clazz.equals(MessageAttachment.class)) {
            return "MessageAttachment";
        } else if (clazz.equals(DueDate.class)) {
            return "DueDate";
        } else if (clazz.equals(Category.class)) {
            return "Category";
        } else if (clazz.equals(AttachmentFile.class)) {
            return "AttachmentFile";
        } else if (clazz.equals(DistanceData.class)) {
            return "DistanceData";
        } else if (clazz.equals(Quote.class)) {
            return "Quote";
        } else if (clazz.equals(ReferenceProduct.class)) {
            return "ReferenceProduct";
        } else if (clazz.equals(InvoicesValidatedStats.class)) {
            return "InvoicesValidatedStats";
        } else if (clazz.equals(UserRestriction.class)) {
            return "UserRestriction";
        } else if (clazz.equals(InvoicesToResendStats.class)) {
            return "InvoicesToResendStats";
        } else if (clazz.equals(Service.class)) {
            return "Service";
        } else if (clazz.equals(Conversation.class)) {
            return "Conversation";
        } else if (clazz.equals(Currency.class)) {
            return "Currency";
        } else if (clazz.equals(CreditNote.class)) {
            return "CreditNote";
        } else if (clazz.equals(ForecastOperation.class)) {
            return "ForecastOperation";
        } else if (clazz.equals(UserParameters.class)) {
            return "UserParameters";
        } else if (clazz.equals(Input.class)) {
            return "Input";
        } else if (clazz.equals(Attachment.class)) {
            return "Attachment";
        } else if (clazz.equals(Operation.class)) {
            return "Operation";
        } else if (clazz.equals(OperationStats.class)) {
            return "OperationStats";
        } else if (clazz.equals(OperationCategoryPivot.class)) {
            return "OperationCategoryPivot";
        } else if (clazz.equals(Account.class)) {
            return "Account";
        } else if (clazz.equals(OperationCategory.class)) {
            return "OperationCategory";
        } else if (clazz.equals(Connection.class)) {
            return "Connection";
        } else if (clazz.equals(StatisticsEvolutionChart.class)) {
            return "StatisticsEvolutionChart";
        } else if (clazz.equals(GroupStats.class)) {
            return "GroupStats";
        } else if (clazz.equals(ExpenseInvoiceVat.class)) {
            return "ExpenseInvoiceVat";
        } else if (clazz.equals(MileageFees.class)) {
            return "MileageFees";
        } else if (clazz.equals(ProjectStats.class)) {
            return "ProjectStats";
        } else if (clazz.equals(Invoices.class)) {
            return "Invoices";
        } else if (clazz.equals(Fees.class)) {
            return "Fees";
        } else if (clazz.equals(VatStat.class)) {
            return "VatStat";
        } else if (clazz.equals(LegalForm.class)) {
            return "LegalForm";
        } else if (clazz.equals(ProductCategory.class)) {
            return "ProductCategory";
        } else if (clazz.equals(AssistantNotification.class)) {
            return "AssistantNotification";
        } else if (clazz.equals(Rule.class)) {
            return "Rule";
        } else if (clazz.equals(GroupProduct.class)) {
            return "GroupProduct";
        } else if (clazz.equals(CreditNoteStats.class)) {
            return "CreditNoteStats";
        } else if (clazz.equals(Organisation.class)) {
            return "Organisation";
        } else if (clazz.equals(StatisticsEvolution.class)) {
            return "StatisticsEvolution";
        } else if (clazz.equals(ExpenseStats.class)) {
            return "ExpenseStats";
        } else {
            // Reached for any class not in the chain, including one that checkClass let through.
            // The method throws rather than returning null, so callers never get a missing name
            // from this path.
            throw getMissingProxyClassException(clazz);
        }
    }

}
