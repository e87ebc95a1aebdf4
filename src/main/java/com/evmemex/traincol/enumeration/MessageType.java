/*
 * Four constants, each carrying a fixed integer id from 1 to 4 that getId returns.
 */
package com.evmemex.traincol.enumeration;

public enum MessageType {
    SENDER(1),RECEIVER(2),HEADER(3),NOTE(4);
    public int getId() {
        return id;
    }

    private int id;

    MessageType(int id) {
        this.id = id;
    }
}
