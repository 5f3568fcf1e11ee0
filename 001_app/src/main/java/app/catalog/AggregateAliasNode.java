/*
 * Exposes, as a named tree node, only those method aliases of its table whose alias kind is 3,
 * collected into a fresh Vector on every getChildren call; its label comes from a localized
 * message.
 */
package app.catalog;

import c8e.e.LocaleManager;

import java.util.Enumeration;
import java.util.Vector;

public class AggregateAliasNode extends NamedNode {

  public Vector getChildren() {
    Enumeration aliases = getTable().getMethods().elements();
    Vector updatedAliases = new Vector();
    AliasItem aliasItem;
    while (aliases.hasMoreElements()){
      aliasItem = (AliasItem) aliases.nextElement();
      if (aliasItem.getAliasKind() == 3)
        updatedAliases.addElement(aliasItem);
    }
    return updatedAliases;
  }

  public DbContainer getSection(){
    // The owning node must be an AliasFolder; any other owner makes this cast throw
    // ClassCastException.
    return ((AliasFolder)this.node).getSection();
  }

  public Domain getTreeGroup2(){
    return this.node;
  }

  public AggregateAliasNode(Domain owner) {
    super(owner, LocaleManager.getTextMessage("CV_AggregateAlias"));
  }

  protected DomainContext createContext() {
    return DomainContext.createWithAltImagePanel(this);
  }

}
