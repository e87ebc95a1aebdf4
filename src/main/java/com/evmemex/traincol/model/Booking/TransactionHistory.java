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

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public void setTransaction_amount(String transaction_amount) {
        this.transaction_amount = transaction_amount;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }
}
