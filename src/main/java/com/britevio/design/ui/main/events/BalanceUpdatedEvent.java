/*
 * Carries a BalanceResponse as an immutable event, holding exactly the reference given, which may
 * be null.
 */
package com.britevio.design.ui.main.events;

import com.britevio.design.data.remote.dto.BalanceResponse;

public class BalanceUpdatedEvent {

    private final BalanceResponse balance;

    public BalanceUpdatedEvent(final BalanceResponse balance) {
        this.balance = balance;
    }

    public BalanceResponse getBalance() {
        return balance;
    }
}
