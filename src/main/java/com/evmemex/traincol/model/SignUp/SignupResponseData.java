package com.evmemex.traincol.model.SignUp;

/**
 * Has no fields and serves as the data type of the register call; the screen reads only the
 * envelope's status and message.
 */
public class SignupResponseData {
}
