/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.evmemex.traincol.model.Profile;

public class UpdateProfileResponseData {
}
