/*
 * Callback whose positive path passes a service data list with a float total, while the negative
 * path passes nothing.
 */
package com.evmemex.traincol.listener;

import com.evmemex.traincol.model.GetServices.GetServicesResponseData;

import java.util.List;

public interface iMultipleItemClick {
    void positiveClick(List<GetServicesResponseData> listdata, float total);

    void nagativeClick();
}
