/*
 * Single-method callback that takes a FragmentState to open the available-details fragment.
 */
package com.evmemex.traincol.listener;

import com.evmemex.traincol.enumeration.FragmentState;

public interface iNavigator {
    void openAvailableDetailsFragment(FragmentState fragmentState);
}
