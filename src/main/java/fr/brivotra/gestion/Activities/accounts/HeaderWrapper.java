/*
 * A bank header entry. When archived is true, clicking the header collapses or expands the rows
 * after it.
 */
package fr.brivotra.gestion.Activities.accounts;

class HeaderWrapper extends AccountListWrapper{
    public String bank;
    public Boolean archived;
    public HeaderWrapper(String bank, Boolean archived)
    {
        super();
        this.bank  = bank;
        this.archived = archived;
        type = Type.HEADER;
    }
}
