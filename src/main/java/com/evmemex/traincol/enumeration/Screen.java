/*
 * Nine plain constants with no fields or methods attached.
 */
package com.evmemex.traincol.enumeration;

public enum Screen {
    HOME_ACTIVITY,REGISTRATION_ACTIVITY,LOGIN_ACTIVITY,BOOKING_HISTORY,AVAILABLE_PROPERTY,SPLASH,HOME_FRAGMENT,BOOKED_SPACE,REQUESR
}
