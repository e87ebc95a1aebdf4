/*
 * Callback told the keyboard's visibility as a boolean, true meaning visible.
 */
package com.evmemex.traincol.listener;

public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean visible);
}
