/*
 * Wraps an Account as a CARD entry, so the adapter binds it with the card row layout.
 */
package fr.brivotra.gestion.Activities.accounts;

import fr.brivotra.gestion.Models.Finance.Account;

class CardWrapper extends AccountListWrapper {
    public Account account;
    public CardWrapper(Account obj)
    {
        super();
        this.account = obj;
        type = Type.CARD;
    }

}
