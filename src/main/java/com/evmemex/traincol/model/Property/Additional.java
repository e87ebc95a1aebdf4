/*
 * Serializable record of one additional charge: its id, description and amount, each with a getter
 * and setter. The fields are declared below the accessors. No SerializedName is used, so Gson
 * matches JSON keys to these exact snake_case field names when it fills the additional_charges
 * list of a property.
 */
package com.evmemex.traincol.model.Property;

import java.io.Serializable;

public class Additional implements Serializable {

private int additional_charges_id;

public int getAdditional_charges_id() {
return additional_charges_id;
}

public void setAdditional_charges_id(int additional_charges_id) {
this.additional_charges_id = additional_charges_id;
}

public String getAdditional_charges_description() {
return additional_charges_description;
}

public void setAdditional_charges_description(String additional_charges_description) {
this.additional_charges_description = additional_charges_description;
}

public double getAdditional_charges_amount() {
return additional_charges_amount;
}

public void setAdditional_charges_amount(double additional_charges_amount) {
this.additional_charges_amount = additional_charges_amount;
}

private String additional_charges_description;

/**
 * Kept as a double, so an amount such as 12.5 arrives as a number rather than the String used by
 * SubPackage prices.
 */
private double additional_charges_amount;

}
