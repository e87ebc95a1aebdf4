/*
 * Serializable model of one main package that Gson maps from snake_case JSON keys: its name, its
 * id and its list of SubPackage entries. The id is held as a String, not a number.
 */
package com.evmemex.traincol.model.Property;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PackagesModel implements Serializable {

    @SerializedName("main_package_name")
    @Expose
    private String mainPackageName;
    @SerializedName("main_package_id")
    @Expose
    private String mainPackageId;
    @SerializedName("sub_packages")
    @Expose
    private List<SubPackage> subPackages = null;

    public String getMainPackageId() {
        return mainPackageId;
    }

    public void setMainPackageId(String mainPackageId) {
        this.mainPackageId = mainPackageId;
    }

    public String getMainPackageName() {
        return mainPackageName;
    }

    public void setMainPackageName(String mainPackageName) {
        this.mainPackageName = mainPackageName;
    }

    public List<SubPackage> getSubPackages() {
        return subPackages;
    }

    public void setSubPackages(List<SubPackage> subPackages) {
        this.subPackages = subPackages;
    }

}
