/*
 * Callback taking a boxed Integer on positive click, so the value may be null.
 */
package com.evmemex.traincol.listener;

public interface iQuantityCallback {

    void positiveClick(Integer integer);

}
