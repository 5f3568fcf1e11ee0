/*
 * Builds the popup for published alias nodes: a New submenu whose entries are picked by the
 * runtime type of database, then Delete, then whatever addSelectionItems appends. An AliasFolder
 * gets all four entries, while a ClassAliasFolder, MethodAliasNode, AggregateAliasNode or
 * WorkUnitAliasNode gets only the matching one. Each listener calls an onNewPub... or
 * onDeletePubAliases method, which casts the inherited handler to PubAliasListActions and forwards
 * the click.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.AggregateAliasNode;
import app.catalog.AliasFolder;
import app.catalog.ClassAliasFolder;
import app.catalog.Domain;
import app.catalog.MethodAliasNode;
import app.catalog.WorkUnitAliasNode;
import c8e.e.LocaleManager;

public class PubAliasMenu extends AbstractMenuView {

	JPopupMenu popupMenu = new JPopupMenu();
	JMenu menu = new JMenu();

	/**
	 * Each of these is null unless the matching type test in buildMenu passes, so check for null
	 * before use.
	 */
	JMenuItem classAliasItem;
	JMenuItem methodAliasItem;
	JMenuItem aggregateItem;
	JMenuItem workUnitItem;
	
	/**
	 * Run only once. Repeating it appends the entries again and adds a second delete listener, so
	 * one click would call deletePubAliases twice. When no type test passes, the New submenu still
	 * appears, empty.
	 */
	public void buildMenu() throws Exception {
	    menu.setLabel(LocaleManager.getTextMessage("CV_New_89"));

	    // Example: a MethodAliasNode fails this test and passes only the next one, so its submenu
	    // holds just the method entry.
	    if ((database instanceof ClassAliasFolder) || (database instanceof AliasFolder)) {
	        classAliasItem = new JMenuItem();
	        classAliasItem.setLabel(LocaleManager.getTextMessage("CV_NewClassAlias"));
	        classAliasItem.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                onNewPubClassAlias(e);
	            }
	        });
	        menu.add(classAliasItem);

	    }
	    if ((database instanceof MethodAliasNode) || (database instanceof AliasFolder)) {
	        methodAliasItem = new JMenuItem();
	        methodAliasItem.setLabel(LocaleManager.getTextMessage("CV_NewMethodAlias"));
	        methodAliasItem.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                onNewPubMethodAlias(e);
	            }
	        });
	        menu.add(methodAliasItem);
	    }
	    if ((database instanceof AggregateAliasNode) || (database instanceof AliasFolder)) {
	        aggregateItem = new JMenuItem();
	        aggregateItem.setLabel(LocaleManager.getTextMessage("CV_NewAggregate"));
	        aggregateItem.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                onNewPubAggregate(e);
	            }
	        });
	        menu.add(aggregateItem);
	    }
	    if ((database instanceof WorkUnitAliasNode) || (database instanceof AliasFolder)) {
	        workUnitItem = new JMenuItem();
	        workUnitItem.setLabel(LocaleManager.getTextMessage("CV_NewWorkUnit"));
	        workUnitItem.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                onNewPubWorkUnit(e);
	            }
	        });
	        menu.add(workUnitItem);
	    }
	    // deleteItem is inherited rather than created here, so this only sets its text and,
	    // further down, its listener.
	    deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleAlia"));


		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Alia_93"));


		deleteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {onDeletePubAliases(e);
            }
        });

		popupMenu.add(menu);
		popupMenu.add(deleteItem);

		// Called last, so its entries follow Delete.
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() { return popupMenu; }
	
	/**
	 * The cast to PubAliasListActions happens on each click. A handler of another type throws
	 * ClassCastException there.
	 */
	void onNewPubAlias(ActionEvent e)                { ((PubAliasListActions) handler).newPubAlias(); }
	void onDeletePubAliases(ActionEvent e)           { ((PubAliasListActions) handler).deletePubAliases(); }
	void onNewPubClassAlias(ActionEvent e)           { ((PubAliasListActions) handler).newPubClassAlias(); }
	void onNewPubMethodAlias(ActionEvent e)          { ((PubAliasListActions) handler).newPubMethodAlias(); }
	void onNewPubAggregate(ActionEvent e)            { ((PubAliasListActions) handler).newPubAggregate(); }
	void onNewPubWorkUnit(ActionEvent e)             { ((PubAliasListActions) handler).newPubWorkUnit(); }

	
	/**
	 * Instance fields are initialized after super(domain) returns, so buildMenu sees them. Any
	 * exception is printed, and the menu is left as far as it got.
	 */
	public PubAliasMenu(Domain domain) {
		super(domain);
		try {
			buildMenu();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
