/*
 * Dialog callback; the flag is true for the positive button, otherwise false.
 */
package com.evmemex.traincol.listener;

public interface iDialogButtonClick {
    void onClicked(boolean isPositiveClicked);
}
