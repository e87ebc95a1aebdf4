/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.evmemex.traincol.network;

public interface IMethodList {
}
