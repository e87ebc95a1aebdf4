/*
 * Six constants, each returning through getId a fixed integer from 0 to 5 that equals its
 * declaration position.
 */
package com.evmemex.traincol.enumeration;

public enum NavigationItemUser {
    HOME(0), BOOKING(1), FAQs(2), ASK_QUERY(3),CHAT(4),LOGOUT(5);

    public int getId() {
        return id;
    }

    private int id;

    NavigationItemUser(int id) {
        this.id = id;
    }
}
