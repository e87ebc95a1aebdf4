package com.evmemex.traincol.listener;

/**
 * iDrawerHelper is use to Define method for Open,Close,Lock and Unlock Navigation drawer
 */


public interface iDrawerHelper {
    /**
     * The public modifier is redundant, since interface methods are always public.
     */
    public void openDrawer();

    public void closeDrawer();

    public void unlockDrawer();

    public void lockDrawer();
}
