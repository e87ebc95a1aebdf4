/*
 * Empty class that serves as the typed data payload of the logout reply.
 */
package com.evmemex.traincol.model.Profile;

public class LogoutResponse {

}
