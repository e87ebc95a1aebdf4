/*
 * Serializable model of one sub-package inside a PackagesModel, mapped by Gson from snake_case
 * JSON keys to camelCase fields. Every price-related value except securityAndCleaning arrives as a
 * String, so callers must parse it before doing arithmetic. includedServices starts null, and its
 * getter returns it unchanged. proName, unlike the other fields, has neither SerializedName nor
 * Expose, so a Gson instance that keeps only exposed fields leaves it to be filled through
 * setProName.
 */
package com.evmemex.traincol.model.Property;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubPackage implements Serializable {

    /**
     * Held as a String, like PackagesModel's mainPackageId, whereas PropertyDetailResponseData
     * keeps its subPackageId as an int.
     */
    @SerializedName("sub_package_id")
    @Expose
    private String subPackageId;
    @SerializedName("sub_package_name")
    @Expose
    private String subPackageName;
    @SerializedName("capacity")
    @Expose
    private String capacity;
    @SerializedName("caution_fee_refundable")
    @Expose
    private String cautionFeeRefundable;
    @SerializedName("cott")
    @Expose
    private String cott;
    /**
     * The only numeric field here. Being a boxed Integer, it stays null when the key is missing,
     * and unboxing that null into an int throws NullPointerException.
     */
    @SerializedName("security_and_cleaning")
    @Expose
    private Integer securityAndCleaning;
    /**
     * price, vat, subTotal, total, publicLiabilityInsurance and grandTotal are all kept exactly as
     * the server formats them. No total is recomputed in this class.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("vat")
    @Expose
    private String vat;
    @SerializedName("sub_total")
    @Expose
    private String subTotal;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("public_liability_insurance")
    @Expose
    private String publicLiabilityInsurance;
    @SerializedName("grand_total")
    @Expose
    private String grandTotal;
    @SerializedName("included_services")
    @Expose
    private List<IncludedService> includedServices = null;

    public String getSubPackageId() {
        return subPackageId;
    }

    public void setSubPackageId(String subPackageId) {
        this.subPackageId = subPackageId;
    }

    public String getSubPackageName() {
        return subPackageName;
    }

    public void setSubPackageName(String subPackageName) {
        this.subPackageName = subPackageName;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public List<IncludedService> getIncludedServices() {
        return includedServices;
    }

    public void setIncludedServices(List<IncludedService> includedServices) {
        this.includedServices = includedServices;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getSecurityAndCleaning() {
        return securityAndCleaning;
    }

    public void setSecurityAndCleaning(Integer securityAndCleaning) {
        this.securityAndCleaning = securityAndCleaning;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getCott() {
        return cott;
    }

    public void setCott(String cott) {
        this.cott = cott;
    }

    public String getPublicLiabilityInsurance() {
        return publicLiabilityInsurance;
    }

    public void setPublicLiabilityInsurance(String publicLiabilityInsurance) {
        this.publicLiabilityInsurance = publicLiabilityInsurance;
    }

    public String getCautionFeeRefundable() {
        return cautionFeeRefundable;
    }

    public void setCautionFeeRefundable(String cautionFeeRefundable) {
        this.cautionFeeRefundable = cautionFeeRefundable;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    /**
     * Package-private and without a JSON key annotation.
     */
    String proName;

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }
}
