/*
 * Holds a server-issued set of tickets along with the issue type they were requested under. Both
 * the outer class and the nested Ticket are plain Serializable holders, so a whole TicketInfo can
 * pass through Java serialization.
 */
package com.pelridor.xchat_core.auth;

import java.io.Serializable;
import java.util.List;

public class TicketInfo implements Serializable {

    /**
     * Stored as a String, while requestTicket in IAuthCore takes the issue type as an int.
     */
    private String issue_type;

    //用户持有的ticket
    private List<Ticket> tickets;

    public String getIssue_type() {
        return issue_type;
    }


    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setIssue_type(String issue_type) {
        this.issue_type = issue_type;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public static class Ticket implements Serializable {
        /**
         * 过期时间
         */
        private String expires_in;

        private String ticket;

        public String getExpires_in() {
            return expires_in;
        }

        public String getTicket() {
            return ticket;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
