/*
 * Price breakdown for one bookable sub-package, read and written by Gson with each field under an
 * explicit snake_case key and @Expose. Every amount is a String exactly as the server sends it.
 * Nothing here adds price, VAT and fees together or checks that grand_total matches them. The
 * class is Serializable, so the included services list goes along when an instance is serialized.
 */
package com.evmemex.traincol.model.Booking;

import com.evmemex.traincol.model.Property.IncludedService;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookingPackagesModel implements Serializable {

    @SerializedName("sub_package_id")
    @Expose
    private String subPackageId;
    @SerializedName("sub_package_name")
    @Expose
    private String subPackageName;
    @SerializedName("capacity")
    @Expose
    private String capacity;

    /**
     * The fee lines from price through grand_total are independent strings; changing one does not
     * update the subtotal, total or grand total.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("security_and_cleaning")
    @Expose
    private String securityAndCleaning;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("vat")
    @Expose
    private String vat;
    @SerializedName("sub_total")
    @Expose
    private String subTotal;
    @SerializedName("cott")
    @Expose
    private String cott;
    @SerializedName("public_liability_insurance")
    @Expose
    private String publicLiabilityInsurance;
    @SerializedName("caution_fee_refundable")
    @Expose
    private String cautionFeeRefundable;
    @SerializedName("grand_total")
    @Expose
    private String grandTotal;
    /**
     * Java serialization of this object also serializes this list, so its IncludedService elements
     * must be Serializable for that to succeed.
     */
    @SerializedName("included_services")
    @Expose
    private List<IncludedService> includedServices = null;
    String proName;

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

    /**
     * Capacity is text, not a number, so callers must parse it themselves.
     */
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

    public String getSecurityAndCleaning() {
        return securityAndCleaning;
    }

    public void setSecurityAndCleaning(String securityAndCleaning) {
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

    /**
     * Writes "" into the field when it is null before returning it, so the first call changes the
     * object: later serialization sends an empty caution fee instead of leaving the key out.
     */
    public String getCautionFeeRefundable() {
        if (cautionFeeRefundable == null)
            this.cautionFeeRefundable = "";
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

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }
}
