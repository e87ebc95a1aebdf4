/*
 * Plain mutable holder for the values of a query reply: user id and token, reply text, ticket
 * title, content and id. Each field has a getter and setter pair that stores and returns the value
 * as given, with no checks.
 */
package com.evmemex.traincol.model.AskQuery;

public class AskQueryReplyRequestData {

    /**
     * A primitive int, so an id that was never set reads as 0, not null.
     */
    private int user_id;
    /**
     * Strings start as null until set, and setters accept null.
     */
    private String user_token;
    private String user_reply;
    private String ticket_title;
    private String ticket_content;
    /**
     * Also a primitive, so an unset ticket id is 0, which callers cannot tell apart from a real id
     * of 0.
     */
    private int ticket_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public int getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(int ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getUser_reply() {
        return user_reply;
    }

    public void setUser_reply(String user_reply) {
        this.user_reply = user_reply;
    }

    public String getTicket_title() {
        return ticket_title;
    }

    public void setTicket_title(String ticket_title) {
        this.ticket_title = ticket_title;
    }

    public String getTicket_content() {
        return ticket_content;
    }

    public void setTicket_content(String ticket_content) {
        this.ticket_content = ticket_content;
    }

}
