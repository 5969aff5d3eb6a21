/*
 * Holds an invoice title with its identifiers, email, bank and contact details. All ten fields are
 * strings, including the type and default flags. Checks on those flags must compare strings, for
 * example "1".equals(getIsDefault()).
 */
package uni.UNI2A0D0ED.entity;

import java.io.Serializable;

/**
 * 描述：发票抬头. invoiceType "0" is a person, else a company; isDefault "1" marks the default title.
 */
public class InvoiceEntity implements Serializable {

    private String id;
    private String invoiceTitle;
    /**
     * Compare it with "0" as a string; a null value is not "0", so it falls into the non-person
     * case.
     */
    private String invoiceType;
    /**
     * Only the exact string "1" marks the default title; null or any other value means not
     * default.
     */
    private String isDefault;
    private String email;
    private String itins;
    private String bank;
    private String accno;
    private String companyAddress;
    private String telephone;

    public String getId() {
        return id;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getEmail() {
        return email;
    }

    public String getItins() {
        return itins;
    }

    public String getBank() {
        return bank;
    }

    public String getAccno() {
        return accno;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setItins(String itins) {
        this.itins = itins;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setAccno(String accno) {
        this.accno = accno;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
