/*
 * Wraps a list of ProductDTO lines.
 */
package fr.brivotra.gestion.Network.DTO;

import java.util.Collections;
import java.util.List;

public class ProductsDTO {

    public List<ProductDTO> products;

    public ProductsDTO(List<ProductDTO> products) {
        this.products = products;
    }

    public ProductsDTO(ProductDTO productDTO) {
        // singletonList is immutable, so later add or remove calls on products throw
        // UnsupportedOperationException.
        this.products = Collections.singletonList(productDTO);
    }
}
