/*
 * Base for accounts list rows: each carries a Type, whose number serves as its view type, and a
 * hidden flag.
 */
package fr.brivotra.gestion.Activities.accounts;

abstract class AccountListWrapper {

    protected boolean hidden = false;

    protected Type type;

    enum Type {
        ACCOUNT(1),
        CARD(2),
        HEADER(3);

        private int viewType;

        Type(int viewType) {
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }
    }
}
