/*
 * Empty class with no fields or methods.
 */
package com.evmemex.traincol.model;

public class PaymentGetwayResponseData {

}
