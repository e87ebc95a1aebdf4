/*
 * Callback interface with one method that receives a boolean bottom-reached state.
 */
package com.evmemex.traincol.listener;

public interface BottomReachedListener {

    void onBottomReached(boolean state);
}
