/*
 * Builds a right-click popup for an alias node: a New submenu whose entries depend on the runtime
 * type of database, then a Delete entry, then whatever addSelectionItems appends. The constructor
 * builds everything once. Each entry's listener calls an on... method, which casts the inherited
 * handler to AliasListActions and forwards the click. An AliasGroup gets all four New entries,
 * while a ClassAlias, MethodAliasEditor, AggregateAliasNode2 or WorkUnitAliasFolder gets only the
 * entry that matches its type.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.catalog.AggregateAliasNode2;
import app.catalog.AliasGroup;
import app.catalog.ClassAlias;
import app.catalog.Domain;
import app.catalog.MethodAliasEditor;
import app.catalog.WorkUnitAliasFolder;
import c8e.e.LocaleManager;

public class AliasMenu extends AbstractMenuView {

	JPopupMenu popupMenu = new JPopupMenu();
	JMenu menu = new JMenu();

	/**
	 * Each of these stays null unless its type test in buildMenu passes, so any code reading these
	 * fields must check for null first.
	 */
	JMenuItem workUnitItem;
	JMenuItem classAliasItem;
	JMenuItem aggregateItem;
	JMenuItem methodAliasItem;


	
	/**
	 * Must run only once. A second call would append duplicate entries and give deleteItem a
	 * second listener, so one click would run the delete handler twice. If database matches none
	 * of the four types, the New submenu is still added, with no entries.
	 */
	public void buildMenu() throws Exception {

	    menu.setLabel(LocaleManager.getTextMessage("CV_New_89"));
	    // Example: for an AliasGroup all four tests pass, giving class, method, aggregate and work
	    // unit entries in that order.
	    if ((database instanceof ClassAlias) || (database instanceof AliasGroup)) {
	        classAliasItem = new JMenuItem();
	        classAliasItem.setLabel(LocaleManager.getTextMessage("CV_NewClassAlias"));
	        classAliasItem.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                onNewClassAlias(e);
	            }
	        });
	        menu.add(classAliasItem);
	    }
	    if ((database instanceof MethodAliasEditor) || (database instanceof AliasGroup)) {
	        methodAliasItem = new JMenuItem();
	        methodAliasItem.setLabel(LocaleManager.getTextMessage("CV_NewMethodAlias"));
	        methodAliasItem.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                onNewMethodAlias(e);
	            }
	        });
	        menu.add(methodAliasItem);
	    }
	    if ((database instanceof AggregateAliasNode2) || (database instanceof AliasGroup)) {
	        aggregateItem = new JMenuItem();
	        aggregateItem.setLabel(LocaleManager.getTextMessage("CV_NewAggregate"));
	        aggregateItem.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                onNewAggregate(e);
	            }
	        });
	        menu.add(aggregateItem);
	    }
	    if ((database instanceof WorkUnitAliasFolder) || (database instanceof AliasGroup)) {
	        workUnitItem = new JMenuItem();
	        workUnitItem.setLabel(LocaleManager.getTextMessage("CV_NewWorkUnit"));
	        workUnitItem.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                onNewWorkUnit(e);
	            }
	        });
	        menu.add(workUnitItem);
	    }
	    // deleteItem is inherited rather than declared here, so this method only sets its label
	    // and attaches a listener.
	    deleteItem.setLabel(LocaleManager.getTextMessage("CV_DeleAlia"));

		popupMenu.setLabel(LocaleManager.getTextMessage("CV_Alia_93"));

        deleteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onDeleteAliases(e);
            }
        });

		popupMenu.add(menu);
		popupMenu.add(deleteItem);

		// Runs last, so anything it appends sits below Delete.
		addSelectionItems(popupMenu);
	}

	public JPopupMenu getPopupMenu() { return popupMenu; }


	
	/**
	 * The cast to AliasListActions happens at click time. A handler of another type fails with
	 * ClassCastException then, not at construction.
	 */
	void onNewAlias(ActionEvent e)                { ((AliasListActions) handler).newAlias(); }
	void onDeleteAliases(ActionEvent e)           { ((AliasListActions) handler).deleteAliases(); }
	void onNewClassAlias(ActionEvent e)           { ((AliasListActions) handler).newClassAlias(); }
	void onNewMethodAlias(ActionEvent e)          { ((AliasListActions) handler).newMethodAlias(); }
    void onNewAggregate(ActionEvent e)            { ((AliasListActions) handler).newAggregate(); }
	void onNewWorkUnit(ActionEvent e)             { ((AliasListActions) handler).newWorkUnit(); }




	/**
	 * Field initializers run after super(domain) returns, so popupMenu and menu exist when
	 * buildMenu runs. An exception is only printed, and the object is still created with whatever
	 * entries were added before the failure.
	 */
	public AliasMenu(Domain domain) {
		super(domain);
		try {
			buildMenu();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


}
