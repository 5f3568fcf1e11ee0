package app.menu;

/**
 * Actions a handler must provide for menus that cast it to PubAliasListActions.
 */
public interface PubAliasListActions extends MenuTarget {
    public void newPubAlias();
    public void deletePubAliases();
    public void newPubClassAlias();
    public void newPubMethodAlias();
    public void newPubAggregate();
    public void newPubWorkUnit();
}
