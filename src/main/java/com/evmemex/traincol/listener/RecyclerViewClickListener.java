package com.evmemex.traincol.listener;

import android.view.View;

/**
 * RecyclerViewClickListener is use to get Item click in RecyclerView
 */


public interface RecyclerViewClickListener {
    /**
     * The position is a plain int; no range is enforced here.
     */
    void onClick(View view, int position);
}
