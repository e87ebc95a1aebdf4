package com.evmemex.traincol.model.Booking;

/**
 * One payment made on a booking (an entry of booking_transaction_history). Field names are the
 * JSON keys; the date arrives as MM/dd/yyyy like the other booking dates.
 */
public class TransactionHistory {

    private String transaction_id;
    private String transaction_date;
    private String transaction_amount;
    private String payment_type;

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public String getPayment_type() {
        return payment_type;
    }
}
