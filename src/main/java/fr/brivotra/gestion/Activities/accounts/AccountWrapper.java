/*
 * List row of type ACCOUNT that wraps one Account given to the constructor.
 */
package fr.brivotra.gestion.Activities.accounts;

import fr.brivotra.gestion.Models.Finance.Account;

class AccountWrapper extends AccountListWrapper {

    public Account account;

    public AccountWrapper(Account account) {
        this.account = account;
        this.type = Type.ACCOUNT;
    }
}
