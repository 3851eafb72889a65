/*
 * Describes one invoice product line by its id, a quantity and an amount, both held as doubles.
 */
package fr.brivotra.gestion.Network.DTO;

public class ProductDTO {
    public int idInvoiceProduct;
    public double quantity;
    public double amount;

    public ProductDTO(int idInvoiceProduct, double quantity, double amount) {
        this.idInvoiceProduct = idInvoiceProduct;
        this.quantity = quantity;
        this.amount = amount;
    }
}
