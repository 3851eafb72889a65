package fr.brivotra.gestion.Activities.Preferences.Organisation;

import fr.brivotra.gestion.Models.OrganisationParameters;

import java.io.Serializable;
import java.util.Date;

/**
 * What is known about an organisation being created, carried from the company search
 * (OrganisationSearchActivity, filled from a SirenDataDTO) through OrganisationGeneralFormActivity to
 * OrganisationParamsActivity, which posts it. Serializable because it travels as an intent extra.
 * Every field starts null; legalForm holds the legal form's key, not its name.
 */
public class OrganisationFormData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String siren;
    private String siret;
    private String phoneNumber;
    private String legalForm;
    private String address;
    private String postCode;
    private String city;
    private Date startDate;
    private Date accountingClosingDate;
    private OrganisationParameters.OrganisationVATSubject vatSubject;
    private Boolean vatDebitSubject;
    private OrganisationParameters.OrganisationTaxSystem taxSystem;
    private OrganisationParameters.OrganisationActivityType activityType;

    public OrganisationFormData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSiren() {
        return siren;
    }

    public void setSiren(String siren) {
        this.siren = siren;
    }

    public String getSiret() {
        return siret;
    }

    public void setSiret(String siret) {
        this.siret = siret;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The key of the legal form (LegalForm.getKey()), e.g. "micro".
     */
    public String getLegalForm() {
        return legalForm;
    }

    public void setLegalForm(String legalForm) {
        this.legalForm = legalForm;
    }

    /**
     * Street part of the address, e.g. "12 rue de la Paix".
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Activity start date.
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Only day and month are used (sent as "MM/dd"). Nothing sets it before
     * OrganisationParamsActivity, so it is null there.
     */
    public Date getAccountingClosingDate() {
        return accountingClosingDate;
    }

    /**
     * Null until known; nothing sets it before OrganisationParamsActivity.
     */
    public OrganisationParameters.OrganisationVATSubject getVatSubject() {
        return vatSubject;
    }

    /**
     * Null means unanswered.
     */
    public Boolean getVatDebitSubject() {
        return vatDebitSubject;
    }

    public OrganisationParameters.OrganisationTaxSystem getTaxSystem() {
        return taxSystem;
    }

    public OrganisationParameters.OrganisationActivityType getActivityType() {
        return activityType;
    }
}
