/*
 * Holds a company record made of identifiers, a legal form and a main address. Two static methods
 * convert it into either a SirenData entity or an OrganisationFormData, applying the same name and
 * address rules. Both return null for a null input. Both read legal_form and main_address without
 * a null check, so those must be present.
 */
package fr.brivotra.gestion.Network.DTO;

import fr.brivotra.gestion.Activities.Preferences.Organisation.OrganisationFormData;
import fr.brivotra.gestion.Models.SirenData;
import fr.brivotra.gestion.Tools.Tools;

import org.apache.commons.lang3.StringUtils;

public class SirenDataDTO {

    private String siren;
    private String siret;
    private String usual_name;
    private LegalFormDTO legal_form;
    private MainAddressDTO main_address;

    protected static class LegalFormDTO {
        private String name;
        private String usage_name;
        private String startDate;
    }

    protected static class MainAddressDTO {
        private String way_number;
        private String way_type;
        private String address_way;
        private String postal_code;
        private String city_name;
    }

    /**
     * The name is taken from the first non-empty of legal_form.usage_name, legal_form.name and
     * usual_name; if all three are null or empty, name is left unset. Example: usage_name "" and
     * name "Alpha SAS" give "Alpha SAS".
     */
    public static SirenData toEntity(SirenDataDTO sirenDataDTO) {
        if (sirenDataDTO == null) {
            return null;
        }
        SirenData sirenEntity = new SirenData();
        if (sirenDataDTO.legal_form.usage_name != null && !sirenDataDTO.legal_form.usage_name.isEmpty()) {
            sirenEntity.name = sirenDataDTO.legal_form.usage_name;
        } else
            if (sirenDataDTO.legal_form.name != null && !sirenDataDTO.legal_form.name.isEmpty()) {
                sirenEntity.name = sirenDataDTO.legal_form.name;
            } else
                if (sirenDataDTO.usual_name != null && !sirenDataDTO.usual_name.isEmpty()) {
                    sirenEntity.name = sirenDataDTO.usual_name;
                }
        sirenEntity.siren = sirenDataDTO.siren;
        sirenEntity.siret = sirenDataDTO.siret;
        // StringUtils.join treats null parts as empty strings, so way_number "12", way_type null
        // and address_way "Rue Haute" give "12  Rue Haute" with a double space.
        String[] address = {sirenDataDTO.main_address.way_number, sirenDataDTO.main_address.way_type, sirenDataDTO.main_address.address_way};
        sirenEntity.address = StringUtils.join(address, " ");
        sirenEntity.postCode = sirenDataDTO.main_address.postal_code;
        sirenEntity.city = sirenDataDTO.main_address.city_name;
        // The start date is stored as the raw string, unlike toOrganisationFormData, which passes
        // it through Tools.getFormattedDate.
        sirenEntity.startDate = sirenDataDTO.legal_form.startDate;
        return sirenEntity;
    }

    /**
     * Applies the same name priority and address joining as toEntity, but writes through the
     * form's setters.
     */
    public static OrganisationFormData toOrganisationFormData(SirenDataDTO sirenDataDTO) {
        if (sirenDataDTO == null) {
            return null;
        }
        OrganisationFormData organisationFormData = new OrganisationFormData();
        if (sirenDataDTO.legal_form.usage_name != null && !sirenDataDTO.legal_form.usage_name.isEmpty()) {
            organisationFormData.setName(sirenDataDTO.legal_form.usage_name);
        } else
            if (sirenDataDTO.legal_form.name != null && !sirenDataDTO.legal_form.name.isEmpty()) {
                organisationFormData.setName(sirenDataDTO.legal_form.name);
            } else
                if (sirenDataDTO.usual_name != null && !sirenDataDTO.usual_name.isEmpty()) {
                    organisationFormData.setName(sirenDataDTO.usual_name);
                }
        organisationFormData.setSiren(sirenDataDTO.siren);
        organisationFormData.setSiret(sirenDataDTO.siret);
        String[] address = {sirenDataDTO.main_address.way_number, sirenDataDTO.main_address.way_type, sirenDataDTO.main_address.address_way};
        organisationFormData.setAddress(StringUtils.join(address, " "));
        organisationFormData.setPostCode(sirenDataDTO.main_address.postal_code);
        organisationFormData.setCity(sirenDataDTO.main_address.city_name);
        // Passes the raw start date with the pattern yyyy-MM-dd to Tools.getFormattedDate and
        // stores whatever it returns.
        organisationFormData.setStartDate(Tools.getFormattedDate(sirenDataDTO.legal_form.startDate, "yyyy-MM-dd"));
        return organisationFormData;
    }
}
