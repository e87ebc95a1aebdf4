package com.evmemex.traincol.model.Property;

import java.io.Serializable;

/**
 * A service that comes with the property at no extra charge. Same keys as ExtraService; it is
 * Serializable because PropertyDetailResponseData holds it.
 */
public class PropertyNormalService implements Serializable {

    private int service_id;
    private String service_name;
    private String service_image;

    public int getService_id() {
        return service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getService_image() {
        return service_image;
    }
}
