/*
 * Pairs a list of operation category forms with a list of operation links, which Gson writes under
 * the keys _operation_categories and _links; both lists are kept by reference.
 */
package fr.brivotra.gestion.Network.DTO;

import com.google.gson.annotations.SerializedName;

import fr.brivotra.gestion.Models.Finance.OperationCategoryForm;
import fr.brivotra.gestion.Models.Finance.OperationLink;

import java.util.List;

public class OperationUpdateDTO {

    @SerializedName("_operation_categories")
    List<OperationCategoryForm> categories;

    @SerializedName("_links")
    List<OperationLink> links;

    public OperationUpdateDTO(List<OperationCategoryForm> categories, List<OperationLink> links) {
        this.categories = categories;
        this.links = links;
    }
}
