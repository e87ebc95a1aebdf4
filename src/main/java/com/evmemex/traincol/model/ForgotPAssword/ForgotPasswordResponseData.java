/*
 * Empty class that serves as the typed data payload of the forgot-password reply.
 */
package com.evmemex.traincol.model.ForgotPAssword;

public class ForgotPasswordResponseData {

}
