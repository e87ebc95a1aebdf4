/*
 * Two plain constants, ADD and REPLACE, with no fields or methods.
 */
package com.evmemex.traincol.enumeration;

public enum FragmentState {
    ADD,REPLACE;
}
