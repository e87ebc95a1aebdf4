package com.evmemex.traincol.listener;

import com.evmemex.traincol.model.NavigationModel;

/**
 * iNavigationItemClick is create to get Navigation Item Click
 */


public interface iNavigationItemClick {
    /**
     * Receives the whole model, so handlers can branch on any field.
     */
    void onNavigationItemSelect(NavigationModel navigationModel);
}
