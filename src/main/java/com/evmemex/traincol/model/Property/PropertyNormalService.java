package com.evmemex.traincol.model.Property;

import java.io.Serializable;

/**
 * A service that comes with the property at no extra charge (same key as ExtraService's name).
 * Serializable because PropertyDetailResponseData holds it.
 */
public class PropertyNormalService implements Serializable {

    private String service_name;

    public String getService_name() {
        return service_name;
    }
}
