package fr.brivotra.gestion.Models.Finance;

/**
 * Holds category form values in boxed types, so any of them can be null. The constructor copies
 * its five arguments into the fields in order and does no checks.
 */
public class OperationCategoryForm {

    public Integer id_category;
    public Integer id_bank_operation_category;
    public String name;
    public Double amount;
    public Double vat;

    public OperationCategoryForm(Integer pIdCategory, Integer pIdBankOperationCategory, String pName, Double pAmount, Double pVat) {
        id_category = pIdCategory;
        id_bank_operation_category = pIdBankOperationCategory;
        name = pName;
        amount = pAmount;
        vat = pVat;
    }
}
