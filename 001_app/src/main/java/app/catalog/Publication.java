/*
 * Keeps a publication's member lists (tables, views, methods, jar files, storages and triggers)
 * and builds the script text that creates, alters or drops it. Each member list stays null until
 * its getter first runs, at which point the getter installs an empty list and asks the section to
 * fill it through this object. The create methods wrap a section-level catalog object in a
 * per-publication node that takes the publication's current state, and the add methods put such a
 * node in the list unless one for the same object already exists. While the publication is
 * suspended, removing a saved member only marks it removed so getPrefixText can emit its drop
 * clause, and re-adding it marks it saved again. markSaved later purges removed members and marks
 * the rest saved, and init must run before the support getters return anything but null.
 */
package app.catalog;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import app.rowset.Row;
import app.explorer.AppSupport;
import c8e.e.LocaleManager;

/**
 * Its inherited column list is used as a parameter list: loadParameters and newColumn set the
 * parameter flag on every column they produce.
 */
public class Publication extends ColumnList implements Exportable
{
    /**
     * TableEditor entries, each wrapping a Table reached through getRow; null means not loaded
     * yet, and getTables loads it.
     */
    public Vector tables;
    /**
     * onReset replaces this table with a new one, and dispose disposes its values.
     */
    public Hashtable attributes = new Hashtable();
    /**
     * Maps a Table to caption text through putCaption and getCaption, with keys matched by the
     * Hashtable's equals and hashCode.
     */
    public Hashtable captions = new Hashtable();
    /**
     * View entries, each wrapping a View2 reached through getParagraph; null until getViews loads
     * it.
     */
    public Vector views;
    /**
     * AliasItem entries, each wrapping an Alias reached through getAliasObject; null until
     * getMethods loads it.
     */
    public Vector methods;
    /**
     * JarFileNode2 entries, each wrapping a JarFileScript reached through getJarFile; null until
     * getJarFiles loads it.
     */
    public Vector jarFiles;
    /**
     * StatementNode entries, each wrapping a Statement2 reached through getItem; null until
     * getStorages loads it.
     */
    public Vector storages;
    /**
     * TriggerNode4 entries, each wrapping a Trigger reached through getTrigger; null until
     * getTriggers loads it.
     */
    public Vector triggers;
    /**
     * Cache of the PublicationTarget list built by getErrors; only reset() clears it, and onReset
     * leaves it alone.
     */
    public Vector sequences;

    /**
     * The six support groups are created in init and are also this node's children; they stay null
     * until init runs.
     */
    public ConstraintGroup tableSupport;
    public ConstraintGroup viewSupport;
    public ConstraintGroup methodSupport;
    public ConstraintGroup jarSupport;
    public ConstraintGroup storageSupport;
    public ConstraintGroup triggerSupport;

    /**
     * Nulling the member lists makes the next getter reload them from the section, and the two
     * hashtables start empty. The target cache in sequences and the support groups survive.
     */
    @Override
    public void onReset()
    {
        tables = null;
        attributes = new Hashtable();
        captions = new Hashtable();
        views = null;
        methods = null;
        jarFiles = null;
        storages = null;
        triggers = null;
    }

    protected DomainContext createContext()
    {
        return DomainContext.createWithSchemaNode3(this);
    }

    /**
     * super.init runs first, so the inherited setup is in place before the support groups are
     * built with this publication as their owner.
     */
    public void init()
    {
        super.init();
        tableSupport = new TableNode3(this);
        viewSupport = new ViewEditor(this);
        methodSupport = new AliasFolder(this);
        jarSupport = new JarFileNode(this);
        storageSupport = new StorageNode(this);
        triggerSupport = new TriggerNode(this);
        
        // The child order here differs from the field order: tables, views, storages, triggers,
        // jar files, then methods. The vector starts with capacity 6 and grows by 1.
        children = new Vector(6, 1);
        children.addElement(tableSupport);
        children.addElement(viewSupport);
        children.addElement(storageSupport);
        children.addElement(triggerSupport);
        children.addElement(jarSupport);
        children.addElement(methodSupport);
    }

    /**
     * Reads the fields directly instead of the getters, so lists that were never loaded are
     * skipped rather than fetched from the section just to be disposed.
     */
    public void dispose()
    {
        super.dispose();
        if (tables != null)
            disposeChildren(tables.elements());
        if (attributes != null)
            disposeChildren(attributes.elements());
        if (captions != null)
            disposeChildren(captions.elements());
        if (views != null)
            disposeChildren(views.elements());
        if (methods != null)
            disposeChildren(methods.elements());
        if (jarFiles != null)
            disposeChildren(jarFiles.elements());
        if (storages != null)
            disposeChildren(storages.elements());
        if (triggers != null)
            disposeChildren(triggers.elements());
        if (sequences != null)
            disposeChildren(sequences.elements());
    }

    public ConstraintGroup getTableSupport()
    {
        return tableSupport;
    }

    public ConstraintGroup getViewSupport()
    {
        return viewSupport;
    }

    public ConstraintGroup getMethodSupport()
    {
        return methodSupport;
    }

    public ConstraintGroup getJarSupport()
    {
        return jarSupport;
    }

    public ConstraintGroup getStorageSupport()
    {
        return storageSupport;
    }

    public ConstraintGroup getTriggerSupport()
    {
        return triggerSupport;
    }

    /**
     * With a base name of X the result is "DROP PUBLICATION X".
     */
    public String getSuffixText()
    {
        StringBuffer stringbuffer = new StringBuffer("DROP PUBLICATION ");
        stringbuffer.append(getBaseName());
        return stringbuffer.toString();
    }

    /**
     * Joins the prefix and suffix with a blank line between them. An empty prefix still leaves the
     * two newlines in front of the DROP text.
     */
    public String toDisplayString()
    {
        return (new StringBuffer()).append(getPrefixText()).append("\n").append("\n").append(getSuffixText()).toString();
    }

    /**
     * Returns an empty string when the publication is suspended, has no attributes and hasObjects
     * finds no suspended or removed member, meaning there is nothing to alter. Otherwise it writes
     * an ALTER header when suspended or a CREATE header when not, then the inherited prefix text,
     * then a clause for each member kind in a fixed order: tables, views, storages, triggers, jar
     * files, methods and targets.
     */
    public String getPrefixText()
    {
        if (isSuspended() && getAttributes().size() == 0 && !hasObjects())
        {
            return "";
        }
        StringBuffer stringbuffer = new StringBuffer((new StringBuffer()).append(isSuspended() ? "ALTER" : "CREATE").append(" PUBLICATION ").append(getBaseName()).append("\n").toString());
        stringbuffer.append(super.getPrefixText());
        Object o;
        // Tables follow stricter rules than the other kinds: an entry contributes only when its
        // state matches the publication's. The states are checked in order (initial, then saved,
        // then suspended), so a publication that answers true to more than one test is handled by
        // the first that matches.
        for (Enumeration enumeration = getTables().elements(); enumeration.hasMoreElements(); )
        {
            o = (TableEditor)enumeration.nextElement();
            // In the initial state, only tables that are also initial add their full generated
            // script.
            if (isInitialState())
            {
                if (((TableEditor) (o)).isInitialState())
                {
                    stringbuffer.append(((TableEditor) (o)).generateScript());
                }
                continue;
            }
            // In the saved state, saved tables add only their add clause.
            if (isSaved())
            {
                if (((TableEditor) (o)).isSaved())
                {
                    stringbuffer.append(((TableEditor) (o)).getAddClause());
                }
                continue;
            }
            // In the suspended state, suspended tables add their full script and removed ones add
            // a drop script. A table in any other state adds nothing.
            if (isSuspended())
            {
                if (((TableEditor) (o)).isSuspended())
                {
                    stringbuffer.append(((TableEditor) (o)).generateScript());
                }
                else if (((TableEditor) (o)).isRemoved())
                {
                    stringbuffer.append(((TableEditor) (o)).getDropScript());
                }
            }
        }

        
        // For views and the kinds after them, a publication that is not suspended adds the add
        // clause of every entry whatever that entry's own state. A suspended publication emits
        // adds only for suspended entries and drops only for removed ones.
        for (Enumeration enumeration1 = getViews().elements(); enumeration1.hasMoreElements(); )
        {
            View view = (View)enumeration1.nextElement();
            if (isSuspended())
            {
                if (view.isSuspended())
                {
                    stringbuffer.append(view.getAddClause());
                } else if (view.isRemoved())
                {
                    stringbuffer.append(view.getDropClause());
                }
            } else
            {
                stringbuffer.append(view.getAddClause());
            }
        }

        
        for (Enumeration enumeration2 = getStorages().elements(); enumeration2.hasMoreElements(); )
        {
            StatementNode statementNode = (StatementNode)enumeration2.nextElement();
            if (isSuspended())
            {
                if (statementNode.isSuspended())
                {
                    stringbuffer.append(statementNode.getAddClause());
                } else if (statementNode.isRemoved())
                {
                    stringbuffer.append(statementNode.getDropClause());
                }
            } else
            {
                stringbuffer.append(statementNode.getAddClause());
            }
        }

        
        for (Enumeration enumeration3 = getTriggers().elements(); enumeration3.hasMoreElements(); )
        {
            TriggerNode4 trigger = (TriggerNode4)enumeration3.nextElement();
            if (isSuspended())
            {
                if (trigger.isSuspended())
                {
                    stringbuffer.append(trigger.getAddClause());
                } else if (trigger.isRemoved())
                {
                    stringbuffer.append(trigger.getDropClause());
                }
            } else
            {
                stringbuffer.append(trigger.getAddClause());
            }
        }

        
        for (Enumeration enumeration4 = getJarFiles().elements(); enumeration4.hasMoreElements(); )
        {
            JarFileNode2 jarFile = (JarFileNode2)enumeration4.nextElement();
            if (isSuspended())
            {
                if (jarFile.isSuspended())
                {
                    stringbuffer.append(jarFile.getAddClause());
                } else if (jarFile.isRemoved())
                {
                    stringbuffer.append(jarFile.getDropClause());
                }
            } else
            {
                stringbuffer.append(jarFile.getAddClause());
            }
        }

        for (Enumeration enumeration5 = getMethods().elements(); enumeration5.hasMoreElements(); )
        {
            AliasItem method = (AliasItem)enumeration5.nextElement();
            if (isSuspended())
            {
                if (method.isSuspended())
                {
                    stringbuffer.append(method.getAddClause());
                } else if (method.isRemoved())
                {
                    stringbuffer.append(method.getDropClause());
                }
            } else
            {
                stringbuffer.append(method.getAddClause());
            }
        }

        // Targets come from the cached getErrors list. A removed target contributes its
        // getSuffixText rather than a drop clause.
        for (Enumeration enumeration6 = getErrors().elements(); enumeration6.hasMoreElements(); )
        {
            PublicationTarget publicationTarget = (PublicationTarget)enumeration6.nextElement();
            if (isSuspended())
            {
                if (publicationTarget.isSuspended())
                {
                    stringbuffer.append(publicationTarget.getAddClause());
                } else if (publicationTarget.isRemoved())
                {
                    stringbuffer.append(publicationTarget.getSuffixText());
                }
            } else
            {
                stringbuffer.append(publicationTarget.getAddClause());
            }
        }

        return stringbuffer.toString();
    }

    /**
     * Wraps the first table not yet in the publication, or returns null when none is left. The new
     * editor is not added to tables; addTable does that.
     */
    public TableEditor createTable()
    {
        Vector vector = getTableNames();
        if (vector != null && vector.size() > 0)
        {
            return createTable((Table)vector.elementAt(0));
        } else
        {
            return null;
        }
    }

    /**
     * Builds a detached editor owned by this publication that copies the publication's current
     * state. No list is changed, so calling this twice for one Table gives two separate editors.
     */
    public TableEditor createTable(Table table)
    {
        Object obj = null;
        TableEditor tableEditor = new TableEditor();
        tableEditor.setOwner(this);
        tableEditor.setTable(table);
        tableEditor.setState(getState());
        return tableEditor;
    }

    /**
     * Same as createTable(): wraps the first view not yet in the publication, or returns null, and
     * adds nothing to the list.
     */
    public View createView()
    {
        Vector vector = getViewNames();
        if (vector != null && vector.size() > 0)
        {
            return createView((View2)vector.elementAt(0));
        } else
        {
            return null;
        }
    }

    /**
     * Detached View wrapper with the publication's state; nothing is added to views.
     */
    public View createView(View2 view2)
    {
        Object obj = null;
        View view;
        view = new View();
        view.setOwner(this);
        view.setView(view2);
        view.setState(getState());
        return view;
    }

    /**
     * Wraps the first alias not yet in the publication, of any alias type, or returns null when
     * none is left.
     */
    public AliasItem createMethod()
    {
        Vector vector = getMethodNames();
        if (vector != null && vector.size() > 0)
        {
            return createMethod((Alias)vector.elementAt(0));
        } else
        {
            return null;
        }
    }

    /**
     * The empty-bodied loop advances i to the first available alias whose getAliasType is 2. i
     * equal to the size means no match, and the method returns null. For example, if the available
     * aliases have types [0, 2, 1], i stops at 1 and that alias is wrapped.
     */
    public AliasItem findMethodKind2()
    {
        Vector vector = getMethodNames();
        if (vector != null && vector.size() > 0)
        {
            int i;
            for (i = 0; i < vector.size() && ((Alias)vector.elementAt(i)).getAliasType() != 2; i++);
            if (i < vector.size())
            {
                return createMethod((Alias)vector.elementAt(i));
            }
        }
        return null;
    }

    /**
     * Same search as findMethodKind2, but for alias type 0.
     */
    public AliasItem findMethodKind0()
    {
        Vector vector = getMethodNames();
        if (vector != null && vector.size() > 0)
        {
            int i;
            for (i = 0; i < vector.size() && ((Alias)vector.elementAt(i)).getAliasType() != 0; i++);
            if (i < vector.size())
            {
                return createMethod((Alias)vector.elementAt(i));
            }
        }
        return null;
    }

    /**
     * Same search as findMethodKind2, but for alias type 1.
     */
    public AliasItem findMethodKind1()
    {
        Vector vector = getMethodNames();
        if (vector != null && vector.size() > 0)
        {
            int i;
            for (i = 0; i < vector.size() && ((Alias)vector.elementAt(i)).getAliasType() != 1; i++);
            if (i < vector.size())
            {
                return createMethod((Alias)vector.elementAt(i));
            }
        }
        return null;
    }

    /**
     * Same search as findMethodKind2, but for alias type 3.
     */
    public AliasItem findMethodKind3()
    {
        Vector vector = getMethodNames();
        if (vector != null && vector.size() > 0)
        {
            int i;
            for (i = 0; i < vector.size() && ((Alias)vector.elementAt(i)).getAliasType() != 3; i++);
            if (i < vector.size())
            {
                return createMethod((Alias)vector.elementAt(i));
            }
        }
        return null;
    }

    /**
     * Detached AliasItem wrapper with the publication's current state; the caller decides whether
     * it joins methods.
     */
    public AliasItem createMethod(Alias alias)
    {
        Object obj = null;
        AliasItem aliasItem;
        aliasItem = new AliasItem();
        aliasItem.setOwner(this);
        aliasItem.setAliasObject(alias);
        aliasItem.setState(getState());
        return aliasItem;
    }

    /**
     * Wraps the first jar file not yet in the publication, or returns null; nothing is added to
     * the list.
     */
    public JarFileNode2 createJarFile()
    {
        Vector vector = getJarNames();
        if (vector != null && vector.size() > 0)
        {
            return createJarFile((JarFileScript)vector.elementAt(0));
        } else
        {
            return null;
        }
    }

    /**
     * Detached JarFileNode2 wrapper with the publication's current state.
     */
    public JarFileNode2 createJarFile(JarFileScript jarFileScript)
    {
        Object obj = null;
        JarFileNode2 jarFileNode2;
        jarFileNode2 = new JarFileNode2();
        jarFileNode2.setOwner(this);
        jarFileNode2.setJarFile(jarFileScript);
        jarFileNode2.setState(getState());
        return jarFileNode2;
    }

    /**
     * Wraps the first storage item not yet in the publication, or returns null; nothing is added
     * to the list.
     */
    public StatementNode createStorage()
    {
        Vector vector = getStorageNames();
        if (vector != null && vector.size() > 0)
        {
            return createStorage((Statement2)vector.elementAt(0));
        } else
        {
            return null;
        }
    }

    /**
     * Detached StatementNode wrapper with the publication's current state.
     */
    public StatementNode createStorage(Statement2 statement2)
    {
        Object obj = null;
        StatementNode statementNode;
        statementNode = new StatementNode();
        statementNode.setOwner(this);
        statementNode.setItem(statement2);
        statementNode.setState(getState());
        return statementNode;
    }

    /**
     * Wraps the first trigger not yet in the publication, or returns null; nothing is added to the
     * list.
     */
    public TriggerNode4 createTrigger()
    {
        Vector vector = getTriggerNames();
        if (vector != null && vector.size() > 0)
        {
            return createTrigger((Trigger)vector.elementAt(0));
        } else
        {
            return null;
        }
    }

    /**
     * Detached TriggerNode4 wrapper with the publication's current state.
     */
    public TriggerNode4 createTrigger(Trigger trigger)
    {
        Object obj = null;
        TriggerNode4 triggerNode4;
        triggerNode4 = new TriggerNode4();
        triggerNode4.setOwner(this);
        triggerNode4.setTrigger(trigger);
        triggerNode4.setState(getState());
        return triggerNode4;
    }

    /**
     * When suspended, a saved member is only marked removed and stays in the list, so
     * getPrefixText can later emit its drop script. A member already marked removed is left as is,
     * and any other member falls through to physical removal. Outside the suspended state the
     * entry is always removed from the list outright.
     */
    public void removeTable(TableEditor tableEditor)
    {
        if (isSuspended())
        {
            if (getTables().contains(tableEditor))
            {
                if (tableEditor.isSaved())
                {
                    tableEditor.markRemoved();
                    return;
                }
                if (tableEditor.isRemoved())
                {
                    return;
                }
            } else
            {
                // A non-member while suspended only has a localized exception thrown, caught here
                // and printed; the method then continues to removeElement, which leaves the list
                // unchanged for an absent entry.
                try
                {
                    throw new Exception(LocaleManager.getTextMessage("CV_TryiToRemoAPublTablT"));
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        // Reads the field rather than getTables(), so on the non-suspended path the list must
        // already be loaded.
        tables.removeElement(tableEditor);
    }

    /**
     * Same rules as removeTable: while suspended, saved views are only marked removed and removed
     * ones are left alone; otherwise the view is dropped from the list.
     */
    public void removeView(View view2)
    {
        if (isSuspended())
        {
            if (getViews().contains(view2))
            {
                if (view2.isSaved())
                {
                    view2.markRemoved();
                    return;
                }
                if (view2.isRemoved())
                {
                    return;
                }
            } else
            {
                try
                {
                    throw new Exception(LocaleManager.getTextMessage("CV_TryiToRemoAPublViewT"));
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        views.removeElement(view2);
    }

    /**
     * Same rules as removeTable, applied to the methods list.
     */
    public void removeMethod(AliasItem aliasItem)
    {
        if (isSuspended())
        {
            if (getMethods().contains(aliasItem))
            {
                if (aliasItem.isSaved())
                {
                    aliasItem.markRemoved();
                    return;
                }
                if (aliasItem.isRemoved())
                {
                    return;
                }
            } else
            {
                try
                {
                    throw new Exception(LocaleManager.getTextMessage("CV_TryiToRemoAPublMethW"));
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        methods.removeElement(aliasItem);
    }

    /**
     * Same rules as removeTable, applied to the jar file list.
     */
    public void removeJarFile(JarFileNode2 jarFileNode2)
    {
        if (isSuspended())
        {
            if (getJarFiles().contains(jarFileNode2))
            {
                if (jarFileNode2.isSaved())
                {
                    jarFileNode2.markRemoved();
                    return;
                }
                if (jarFileNode2.isRemoved())
                {
                    return;
                }
            } else
            {
                try
                {
                    throw new Exception(LocaleManager.getTextMessage("CV_TryiToRemoAPublJarFi"));
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        jarFiles.removeElement(jarFileNode2);
    }

    /**
     * Same rules as removeTable, applied to the storage list.
     */
    public void removeStorage(StatementNode statementNode)
    {
        if (isSuspended())
        {
            if (getStorages().contains(statementNode))
            {
                if (statementNode.isSaved())
                {
                    statementNode.markRemoved();
                    return;
                }
                if (statementNode.isRemoved())
                {
                    return;
                }
            } else
            {
                try
                {
                    throw new Exception(LocaleManager.getTextMessage("CV_TryiToRemoAPublStorS"));
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        storages.removeElement(statementNode);
    }

    /**
     * Same rules as removeTable, applied to the trigger list.
     */
    public void removeTrigger(TriggerNode4 triggerNode4)
    {
        if (isSuspended())
        {
            if (getTriggers().contains(triggerNode4))
            {
                if (triggerNode4.isSaved())
                {
                    triggerNode4.markRemoved();
                    return;
                }
                if (triggerNode4.isRemoved())
                {
                    return;
                }
            } else
            {
                try
                {
                    throw new Exception(LocaleManager.getTextMessage("CV_TryiToRemoAPublTrig"));
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        triggers.removeElement(triggerNode4);
    }

    /**
     * findTable compares the underlying Table by identity, so adding the same Table twice returns
     * the existing editor and does not duplicate it. For an existing entry while suspended, a
     * pending removal is undone by marking it saved, an unsaved entry takes the publication's
     * state, and a saved entry is left untouched. When not suspended, an existing entry comes back
     * unchanged.
     */
    public TableEditor addTable(Table table)
    {
        TableEditor tableEditor = findTable(table);
        if (tableEditor == null)
        {
            tableEditor = createTable(table);
            // findTable has already loaded tables through getTables, so the field is non-null
            // here.
            tables.addElement(tableEditor);
        } else
        if (isSuspended())
        {
            if (tableEditor.isRemoved())
            {
                tableEditor.markSaved();
            } else
            if (!tableEditor.isSaved())
            {
                tableEditor.setState(getState());
            }
        }
        return tableEditor;
    }

    /**
     * Same find-or-create rules as addTable. A View2 already wrapped returns its existing View,
     * and a pending removal is undone while suspended.
     */
    public View addView(View2 view2)
    {
        View view = findView(view2);
        if (view == null)
        {
            view = createView(view2);
            getViews().addElement(view);
        } else
        if (isSuspended())
        {
            if (view.isRemoved())
            {
                view.markSaved();
            } else
            if (!view.isSaved())
            {
                view.setState(getState());
            }
        }
        return view;
    }

    /**
     * Same find-or-create rules as addTable, keyed on the Alias object's identity.
     */
    public AliasItem addMethod(Alias alias)
    {
        AliasItem aliasItem = findMethod(alias);
        if (aliasItem == null)
        {
            aliasItem = createMethod(alias);
            getMethods().addElement(aliasItem);
        } else
        if (isSuspended())
        {
            if (aliasItem.isRemoved())
            {
                aliasItem.markSaved();
            } else
            if (!aliasItem.isSaved())
            {
                aliasItem.setState(getState());
            }
        }
        return aliasItem;
    }

    /**
     * Same find-or-create rules as addTable, keyed on the JarFileScript object's identity.
     */
    public JarFileNode2 addJarFile(JarFileScript jarFileScript)
    {
        JarFileNode2 jarFileNode2 = findJarFile(jarFileScript);
        if (jarFileNode2 == null)
        {
            jarFileNode2 = createJarFile(jarFileScript);
            getJarFiles().addElement(jarFileNode2);
        } else
        if (isSuspended())
        {
            if (jarFileNode2.isRemoved())
            {
                jarFileNode2.markSaved();
            } else
            if (!jarFileNode2.isSaved())
            {
                jarFileNode2.setState(getState());
            }
        }
        return jarFileNode2;
    }

    /**
     * Same find-or-create rules as addTable, keyed on the Statement2 object's identity.
     */
    public StatementNode addStorage(Statement2 statement2)
    {
        StatementNode statementNode = findStorage(statement2);
        if (statementNode == null)
        {
            statementNode = createStorage(statement2);
            getStorages().addElement(statementNode);
        } else
        if (isSuspended())
        {
            if (statementNode.isRemoved())
            {
                statementNode.markSaved();
            } else
            if (!statementNode.isSaved())
            {
                statementNode.setState(getState());
            }
        }
        return statementNode;
    }

    /**
     * Same find-or-create rules as addTable, keyed on the Trigger object's identity.
     */
    public TriggerNode4 addTrigger(Trigger trigger)
    {
        TriggerNode4 triggerNode4 = findTrigger(trigger);
        if (triggerNode4 == null)
        {
            triggerNode4 = createTrigger(trigger);
            getTriggers().addElement(triggerNode4);
        } else
        if (isSuspended())
        {
            if (triggerNode4.isRemoved())
            {
                triggerNode4.markSaved();
            } else
            if (!triggerNode4.isSaved())
            {
                triggerNode4.setState(getState());
            }
        }
        return triggerNode4;
    }

    /**
     * Passes each view its own current paragraph back through setView, so every wrapper re-applies
     * the View2 it already holds. Calling this loads views if needed.
     */
    public void refreshViews()
    {
        for (Enumeration enumeration = getViews().elements(); enumeration.hasMoreElements();)
        {
            View view = (View)enumeration.nextElement();
            view.setView(view.getParagraph());
        }

    }

    /**
     * Hashtable rejects null keys and values, so a null table or caption throws
     * NullPointerException. Putting a second caption for the same table replaces the first.
     */
    public void putCaption(Table table, String s)
    {
        captions.put(table, s);
    }

    /**
     * The empty list is assigned before the section call, and that call's return value is
     * discarded. The section therefore has to fill the list through this object, and a getViews
     * call made during that fill gets the same list back instead of starting another load.
     */
    public Vector getViews()
    {
        if (views == null)
        {
            views = new Vector();
            getSection().getSynonymUsers(this);
        }
        return views;
    }

    /**
     * Lazy load on the same pattern as getViews, filled by the section's getSynonymTargets.
     */
    public Vector getMethods()
    {
        if (methods == null)
        {
            methods = new Vector();
            getSection().getSynonymTargets(this);
        }
        return methods;
    }

    /**
     * Lazy load on the same pattern as getViews, filled by the section's getSynonymReferences.
     */
    public Vector getTables()
    {
        if (tables == null)
        {
            tables = new Vector();
            getSection().getSynonymReferences(this);
        }
        return tables;
    }

    /**
     * Lazy load on the same pattern as getViews, filled by the section's getSynonymColumns.
     */
    public Vector getJarFiles()
    {
        if (jarFiles == null)
        {
            jarFiles = new Vector();
            getSection().getSynonymColumns(this);
        }
        return jarFiles;
    }

    /**
     * Lazy load on the same pattern as getViews, filled by the section's getSynonymKeys.
     */
    public Vector getStorages()
    {
        if (storages == null)
        {
            storages = new Vector();
            getSection().getSynonymKeys(this);
        }
        return storages;
    }

    /**
     * Lazy load on the same pattern as getViews, filled by the section's getSynonymIndexes.
     */
    public Vector getTriggers()
    {
        if (triggers == null)
        {
            triggers = new Vector();
            getSection().getSynonymIndexes(this);
        }
        return triggers;
    }

    public Vector getChildrenOrEmpty()
    {
        return loadColumns();
    }

    /**
     * Lists the candidate tables: section tables with content, minus the rows already wrapped by
     * this publication's editors. For example, if tables A, B and C have content and B is already
     * wrapped, the result is [A, C].
     */
    public Vector getTableNames()
    {
        return subtractList(getSchemaTableRefs(), collectTableRefs());
    }

    /**
     * Lists the section's views not yet wrapped in this publication, in section order.
     */
    public Vector getViewNames()
    {
        return subtractList(getBaseViews(), collectViewRefs());
    }

    /**
     * Lists the section's aliases not yet wrapped in this publication; the findMethodKind and
     * getMethodsOfKind methods search this list.
     */
    public Vector getMethodNames()
    {
        return subtractList(getBaseMethods(), collectMethodRefs());
    }

    /**
     * Keeps only the available aliases whose getAliasType equals i, in their original order. The
     * result vector is sized to the candidate count, which bounds how many can match.
     */
    public Vector getMethodsOfKind(int i)
    {
        Vector vector = getMethodNames();
        Enumeration enumeration = vector.elements();
        Vector vector1 = new Vector(vector.size(), 1);
        while (enumeration.hasMoreElements())
        {
            Alias alias = (Alias)enumeration.nextElement();
            if (alias.getAliasType() == i)
            {
                vector1.addElement(alias);
            }
        }

        return vector1;
    }

    /**
     * Lists the section's jar files not yet wrapped in this publication.
     */
    public Vector getJarNames()
    {
        return subtractList(getBaseJars(), collectJarRefs());
    }

    /**
     * Lists the section's storage items not yet wrapped in this publication.
     */
    public Vector getStorageNames()
    {
        return subtractList(getBaseStorages(), collectStorageRefs());
    }

    /**
     * Lists the section's triggers not yet wrapped in this publication.
     */
    public Vector getTriggerNames()
    {
        return subtractList(getBaseTriggers(), collectTriggerRefs());
    }

    /**
     * Builds a new vector containing only section tables whose hasContent is true; the other
     * tables are never offered for adding.
     */
    public Vector getSchemaTableRefs()
    {
        Vector vector = new Vector();
        for (Enumeration enumeration = getSection().getTables().elements(); enumeration.hasMoreElements(); )
        {
            Table table = (Table)enumeration.nextElement();
            if (table.hasContent())
            {
                vector.addElement(table);
            }
        }

        return vector;
    }

    public Vector getBaseViews()
    {
        return getSection().getViews();
    }

    public Vector getBaseMethods()
    {
        return getSection().getAliases();
    }

    public Vector getBaseJars()
    {
        return getSection().getJarFiles();
    }

    public Vector getBaseStorages()
    {
        return getSection().getStorageStats();
    }

    public Vector getBaseTriggers()
    {
        return getSection().getTriggerList();
    }

    public Vector getNoItems()
    {
        return null;
    }

    /**
     * In this for loop the body assigns the editor and the update clause then adds its row. The
     * result is one Table per editor, in list order.
     */
    public Vector collectTableRefs()
    {
        Vector vector = new Vector();
        TableEditor tableEditor;
        for (Enumeration enumeration = getTables().elements(); enumeration.hasMoreElements(); vector.addElement(tableEditor.getRow()))
        {
            tableEditor = (TableEditor)enumeration.nextElement();
        }

        return vector;
    }

    /**
     * Collects the underlying View2 of each member, in list order.
     */
    public Vector collectViewRefs()
    {
        Vector vector = new Vector();
        View view;
        for (Enumeration enumeration = getViews().elements(); enumeration.hasMoreElements(); vector.addElement(view.getParagraph()))
        {
            view = (View)enumeration.nextElement();
        }

        return vector;
    }

    /**
     * Collects the underlying Alias of each member, in list order.
     */
    public Vector collectMethodRefs()
    {
        Vector vector = new Vector();
        AliasItem aliasItem;
        for (Enumeration enumeration = getMethods().elements(); enumeration.hasMoreElements(); vector.addElement(aliasItem.getAliasObject()))
        {
            aliasItem = (AliasItem)enumeration.nextElement();
        }

        return vector;
    }

    /**
     * Collects the underlying JarFileScript of each member, in list order.
     */
    public Vector collectJarRefs()
    {
        Vector vector = new Vector();
        JarFileNode2 jarFileNode2;
        for (Enumeration enumeration = getJarFiles().elements(); enumeration.hasMoreElements(); vector.addElement(jarFileNode2.getJarFile()))
        {
            jarFileNode2 = (JarFileNode2)enumeration.nextElement();
        }

        return vector;
    }

    /**
     * Collects the underlying Statement2 of each member, in list order.
     */
    public Vector collectStorageRefs()
    {
        Vector vector = new Vector();
        StatementNode statementNode;
        for (Enumeration enumeration = getStorages().elements(); enumeration.hasMoreElements(); vector.addElement(statementNode.getItem()))
        {
            statementNode = (StatementNode)enumeration.nextElement();
        }

        return vector;
    }

    /**
     * Collects the underlying Trigger of each member, in list order.
     */
    public Vector collectTriggerRefs()
    {
        Vector vector = new Vector();
        TriggerNode4 triggerNode4;
        for (Enumeration enumeration = getTriggers().elements(); enumeration.hasMoreElements(); vector.addElement(triggerNode4.getTrigger()))
        {
            triggerNode4 = (TriggerNode4)enumeration.nextElement();
        }

        return vector;
    }

    public Vector newEmptyList()
    {
        return new Vector();
    }

    // Returns the elements of the first list that the second list does not contain
    public Vector subtractList(Vector vector, Vector vector1)
    {
        // Keeps order and duplicates from the first list and modifies neither input, and contains
        // compares with equals. For example, [A, B, A, C] minus [A] gives [B, C].
        Enumeration enumeration = vector.elements();
        Vector vector2 = new Vector();
        for (; enumeration.hasMoreElements();)
        {
            Object obj = enumeration.nextElement();
            if (!vector1.contains(obj))
            {
                vector2.addElement(obj);
            }
        }

        return vector2;
    }

    /**
     * Delegates to the editor's getItems; nothing is copied or filtered here.
     */
    public Vector getTableDependents(TableEditor tableEditor)
    {
        return tableEditor.getItems();
    }

    /**
     * Returns null when no caption was stored for the table.
     */
    public String getCaption(Table table)
    {
        return (String)captions.get(table);
    }

    public Domain getTreeGroup2()
    {
        return getSection().getExtraFolder();
    }

    /**
     * Dispatches on the argument's runtime type to the matching find method, which compares
     * underlying objects by identity. A member marked removed but still listed counts as
     * contained, and any other type returns false.
     */
    public boolean containsObject(Domain domain)
    {
        if (domain instanceof Table)
        {
            return findTable((Table)domain) != null;
        }
        if (domain instanceof View2)
        {
            return findView((View2)domain) != null;
        }
        if (domain instanceof Alias)
        {
            return findMethod((Alias)domain) != null;
        }
        if (domain instanceof JarFileScript)
        {
            return findJarFile((JarFileScript)domain) != null;
        }
        if (domain instanceof Statement2)
        {
            return findStorage((Statement2)domain) != null;
        }
        if (domain instanceof Trigger)
        {
            return findTrigger((Trigger)domain) != null;
        } else
        {
            return false;
        }
    }

    /**
     * Compares with ==, so an equal but distinct object is not found, unlike the equals-based
     * matching in subtractList.
     */
    public boolean listContains(Vector vector, Domain domain)
    {
        for (Enumeration enumeration = vector.elements(); enumeration.hasMoreElements();)
        {
            if (domain == enumeration.nextElement())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing when the table is not a member; otherwise removeTable's state rules decide
     * between marking and removing.
     */
    public void removeTableFor(Table table)
    {
        TableEditor tableEditor = findTable(table);
        if (tableEditor != null)
        {
            removeTable(tableEditor);
        }
    }

    /**
     * Does nothing when the view is not a member; otherwise removeView decides.
     */
    public void removeViewFor(View2 view2)
    {
        View view = findView(view2);
        if (view != null)
        {
            removeView(view);
        }
    }

    /**
     * Does nothing when the alias is not a member; otherwise removeMethod decides.
     */
    public void removeMethodFor(Alias alias)
    {
        AliasItem aliasItem = findMethod(alias);
        if (aliasItem != null)
        {
            removeMethod(aliasItem);
        }
    }

    /**
     * Does nothing when the jar file is not a member; otherwise removeJarFile decides.
     */
    public void removeJarFileFor(JarFileScript jarFileScript)
    {
        JarFileNode2 jarFileNode2 = findJarFile(jarFileScript);
        if (jarFileNode2 != null)
        {
            removeJarFile(jarFileNode2);
        }
    }

    /**
     * Does nothing when the storage item is not a member; otherwise removeStorage decides.
     */
    public void removeStorageFor(Statement2 statement2)
    {
        StatementNode statementNode = findStorage(statement2);
        if (statementNode != null)
        {
            removeStorage(statementNode);
        }
    }

    /**
     * Does nothing when the trigger is not a member; otherwise removeTrigger decides.
     */
    public void removeTriggerFor(Trigger trigger)
    {
        TriggerNode4 triggerNode4 = findTrigger(trigger);
        if (triggerNode4 != null)
        {
            removeTrigger(triggerNode4);
        }
    }

    public TableEditor findTable(Table table)
    {
        Object obj = null;
        // Called only to make sure the list is loaded, so that the loop below can read the field
        // directly.
        getTables();
        for (int i = 0; i < tables.size(); i++)
        {
            TableEditor tableEditor = (TableEditor)tables.elementAt(i);
            // Identity match on the wrapped row; the first editor found wins and null means none.
            if (tableEditor.getRow() == table)
            {
                return tableEditor;
            }
        }

        return null;
    }

    public AliasItem findMethod(Alias alias)
    {
        Object obj = null;
        // Loads methods before the loop reads the field; the match is by identity on the Alias.
        getMethods();
        for (int i = 0; i < methods.size(); i++)
        {
            AliasItem aliasItem = (AliasItem)methods.elementAt(i);
            if (aliasItem.getAliasObject() == alias)
            {
                return aliasItem;
            }
        }

        return null;
    }

    public View findView(View2 view2)
    {
        Object obj = null;
        // Loads views before the loop reads the field; the match is by identity on the View2.
        getViews();
        for (int i = 0; i < views.size(); i++)
        {
            View view = (View)views.elementAt(i);
            if (view.getParagraph() == view2)
            {
                return view;
            }
        }

        return null;
    }

    public JarFileNode2 findJarFile(JarFileScript jarFileScript)
    {
        Object obj = null;
        // Loads jarFiles before the loop reads the field; the match is by identity on the
        // JarFileScript.
        getJarFiles();
        for (int i = 0; i < jarFiles.size(); i++)
        {
            JarFileNode2 jarFileNode2 = (JarFileNode2)jarFiles.elementAt(i);
            if (jarFileNode2.getJarFile() == jarFileScript)
            {
                return jarFileNode2;
            }
        }

        return null;
    }

    public StatementNode findStorage(Statement2 statement2)
    {
        Object obj = null;
        // Loads storages before the loop reads the field; the match is by identity on the
        // Statement2.
        getStorages();
        for (int i = 0; i < storages.size(); i++)
        {
            StatementNode statementNode = (StatementNode)storages.elementAt(i);
            if (statementNode.getItem() == statement2)
            {
                return statementNode;
            }
        }

        return null;
    }

    public TriggerNode4 findTrigger(Trigger trigger)
    {
        Object obj = null;
        // Loads triggers before the loop reads the field; the match is by identity on the Trigger.
        getTriggers();
        for (int i = 0; i < triggers.size(); i++)
        {
            TriggerNode4 triggerNode4 = (TriggerNode4)triggers.elementAt(i);
            if (triggerNode4.getTrigger() == trigger)
            {
                return triggerNode4;
            }
        }

        return null;
    }

    /**
     * Loads every member list and then drops each entry whose isSelected is false, whatever its
     * publication state.
     */
    public void pruneAll()
    {
        pruneList(getTables());
        pruneList(getViews());
        pruneList(getMethods());
        pruneList(getJarFiles());
        pruneList(getStorages());
        pruneList(getTriggers());
    }

    /**
     * Every entry must be a NamedObject. The post-removal i-- makes the next pass re-check slot i,
     * which now holds the shifted element. For example, with [a unselected, b unselected, c
     * selected], a is removed, i goes from 0 to -1 and back to 0, b is removed the same way, and
     * only c is left.
     */
    public void pruneList(Vector vector)
    {
        int i;
        for (i = 0; i < vector.size(); i++)
        {
            if (!((NamedObject)vector.elementAt(i)).isSelected())
            {
                vector.removeElementAt(i--);
            }
        }
    }

    public void onPrepare()
    {
    }

    /**
     * Loads the current parameter columns first so the generated name can be checked against them.
     */
    public Column newColumn()
    {
        int i = 0;
        boolean flag = false;
        String s = "";
        Vector vector = loadColumns();
        // Numbers the default name until it differs from every existing column
        while (!flag)
        {
            i++;
            s = (new StringBuffer()).append(newColumnName()).append(i).toString();
            flag = true;
            for (int j = 0; j < vector.size(); j++)
            {
                if (((Column)vector.elementAt(j)).getName().equals(s))
                {
                    flag = false;
                }
            }

        }

        // The new column gets this publication as parent, its state and the parameter flag, but it
        // is not added to the column list; addParameter does that.
        Column column = new Column(s);
        column.attachParent(this);
        column.setState(getState());
        column.setParameter(true);
        return column;
    }

    /**
     * The base text comes from one of two localized messages, chosen by
     * AppSupport.isCaseInsensitiveDDL.
     */
    private String newColumnName()
    {
        if (AppSupport.isCaseInsensitiveDDL())
        {
            return LocaleManager.getTextMessage("CV_NewPara");
        } else
        {
            return LocaleManager.getTextMessage("CV_NewPara_110");
        }
    }

    public void addParameter(Column column)
    {
        addColumn(column);
    }

    public void removeParameter(Column column)
    {
        removeColumn(column);
    }

    public Vector loadColumns()
    {
        return loadParameters();
    }

    /**
     * Because && binds tighter than ||, the condition means "never loaded, or empty while a
     * section exists". The section's list replaces the columns field, and every column in it is
     * flagged as a parameter.
     */
    public Vector loadParameters()
    {
        if (columns == null || columns.size() == 0 && getSection() != null)
        {
        	columns = getSection().getSynonymDetails(this);
            Enumeration enumeration = columns.elements();
            while (enumeration.hasMoreElements())
            {
                Column column = (Column)enumeration.nextElement();
                column.setParameter(true);
            }
        }
        return columns;
    }

    public void collectChildren(Vector vector)
    {
    }

    /**
     * Restores this object's own state first, then the state of every member in every kind; this
     * loads all six lists.
     */
    public void restoreState()
    {
        super.restoreState();
        restoreChildren();
    }

    private void restoreChildren()
    {
        // The order (tables, views, methods, jar files, storages, triggers) follows the getters
        // and differs from the child order set in init.
        Vector[] lists = { getTables(), getViews(), getMethods(), getJarFiles(), getStorages(), getTriggers() };
        for (int i = 0; i < lists.length; i++)
        {
            for (int j = 0; j < lists[i].size(); j++)
            {
                ((Domain)lists[i].elementAt(j)).restoreState();
            }
        }
    }

    /**
     * super.markSaved runs first, so the check reads the state it leaves behind. Only when that
     * state is 1 are the removed members purged and the remaining ones marked saved. The purge
     * must come first, or removed entries would be re-marked saved and kept.
     */
    public void markSaved()
    {
        super.markSaved();
        if (getState() == 1)
        {
            removeInvalidObjects();
            refreshColumns();
            validateTables();
            validateViews();
            validateMethods();
            validateJarFiles();
            validateStorages();
            validateTriggers();
        }
    }

    /**
     * getTables never returns null, so the guard only skips an empty list. Each editor is then
     * marked saved.
     */
    private void validateTables()
    {
        if (getTables() == null || tables.size() <= 0)
        {
            return;
        }
        for (int i = 0; i < tables.size(); i++)
        {
            ((TableEditor)tables.elementAt(i)).markSaved();
        }

    }

    /**
     * Marks every view saved once the list is loaded and non-empty.
     */
    private void validateViews()
    {
        if (getViews() == null || views.size() <= 0)
        {
            return;
        }
        for (int i = 0; i < views.size(); i++)
        {
            ((View)views.elementAt(i)).markSaved();
        }

    }

    /**
     * Marks every method entry saved once the list is loaded and non-empty.
     */
    private void validateMethods()
    {
        if (getMethods() == null || methods.size() <= 0)
        {
            return;
        }
        for (int i = 0; i < methods.size(); i++)
        {
            ((AliasItem)methods.elementAt(i)).markSaved();
        }

    }

    /**
     * Marks every jar file entry saved once the list is loaded and non-empty.
     */
    private void validateJarFiles()
    {
        if (getJarFiles() == null || jarFiles.size() <= 0)
        {
            return;
        }
        for (int i = 0; i < jarFiles.size(); i++)
        {
            ((JarFileNode2)jarFiles.elementAt(i)).markSaved();
        }

    }

    /**
     * Marks every storage entry saved once the list is loaded and non-empty.
     */
    private void validateStorages()
    {
        if (getStorages() == null || storages.size() <= 0)
        {
            return;
        }
        for (int i = 0; i < storages.size(); i++)
        {
            ((StatementNode)storages.elementAt(i)).markSaved();
        }

    }

    /**
     * Marks every trigger entry saved once the list is loaded and non-empty.
     */
    private void validateTriggers()
    {
        if (getTriggers() == null || triggers.size() <= 0)
        {
            return;
        }
        for (int i = 0; i < triggers.size(); i++)
        {
            ((TriggerNode4)triggers.elementAt(i)).markSaved();
        }

    }

    /**
     * Each entry is cast to Publication2, so every list member must be of that type. After a
     * removal the index steps back so the entry shifted into that slot is checked. Each loop
     * re-reads the size through the getter, so it follows the shrinking list. The step back relies
     * on the remove method actually dropping the entry, which it does when the publication is not
     * suspended.
     */
    private void removeInvalidObjects()
    {
        Object obj = null;
        for (int i = 0; i < getTables().size(); i++)
        {
            Domain domain = (Publication2)getTables().elementAt(i);
            if (domain.isRemoved())
            {
                removeTable((TableEditor)domain);
                i--;
            }
        }

        for (int j = 0; j < getViews().size(); j++)
        {
            Domain domain = (Publication2)getViews().elementAt(j);
            if (domain.isRemoved())
            {
                removeView((View)domain);
                j--;
            }
        }

        for (int k = 0; k < getMethods().size(); k++)
        {
            Domain domain = (Publication2)getMethods().elementAt(k);
            if (domain.isRemoved())
            {
                removeMethod((AliasItem)domain);
                k--;
            }
        }

        for (int l = 0; l < getJarFiles().size(); l++)
        {
            Domain domain = (Publication2)getJarFiles().elementAt(l);
            if (domain.isRemoved())
            {
                removeJarFile((JarFileNode2)domain);
                l--;
            }
        }

        for (int i1 = 0; i1 < getStorages().size(); i1++)
        {
            Domain domain = (Publication2)getStorages().elementAt(i1);
            if (domain.isRemoved())
            {
                removeStorage((StatementNode)domain);
                i1--;
            }
        }

        for (int j1 = 0; j1 < getTriggers().size(); j1++)
        {
            Domain domain = (Publication2)getTriggers().elementAt(j1);
            if (domain.isRemoved())
            {
                removeTrigger((TriggerNode4)domain);
                j1--;
            }
        }

    }

    /**
     * True as soon as any list holds a suspended or removed entry; the || chain stops at the first
     * non-empty result. getPrefixText uses this to decide whether a suspended publication has
     * anything to write.
     */
    public boolean hasObjects()
    {
        if(getFlaggedTables().size() > 0 || getInvalidTables().size() > 0 || getFlaggedViews().size() > 0 || getInvalidViews().size() > 0 || getFlaggedMethods().size() > 0 || getInvalidMethods().size() > 0 || getFlaggedJarFiles().size() > 0 || getInvalidJarFiles().size() > 0 || getFlaggedStorages().size() > 0 || getInvalidStorages().size() > 0 || getFlaggedTriggers().size() > 0 || getInvalidTriggers().size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Collects the tables in the suspended state; the state of the publication itself does not
     * matter.
     */
    private Vector getFlaggedTables()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getTables().size(); i++)
        {
            Domain domain = (TableEditor)getTables().elementAt(i);
            if(domain.isSuspended())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * Collects the tables marked removed but still listed.
     */
    private Vector getInvalidTables()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getTables().size(); i++)
        {
            Domain domain = (TableEditor)getTables().elementAt(i);
            if(domain.isRemoved())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * Collects the suspended views.
     */
    private Vector getFlaggedViews()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getViews().size(); i++)
        {
            Domain domain = (View)getViews().elementAt(i);
            if(domain.isSuspended())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * Collects the views marked removed.
     */
    private Vector getInvalidViews()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getViews().size(); i++)
        {
            Domain domain = (View)getViews().elementAt(i);
            if(domain.isRemoved())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * Collects the suspended method entries.
     */
    private Vector getFlaggedMethods()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getMethods().size(); i++)
        {
            Domain domain = (AliasItem)getMethods().elementAt(i);
            if(domain.isSuspended())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * Collects the method entries marked removed.
     */
    private Vector getInvalidMethods()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getMethods().size(); i++)
        {
            Domain domain = (AliasItem)getMethods().elementAt(i);
            if(domain.isRemoved())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * Collects the suspended jar file entries.
     */
    private Vector getFlaggedJarFiles()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getJarFiles().size(); i++)
        {
            Domain domain = (JarFileNode2)getJarFiles().elementAt(i);
            if(domain.isSuspended())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * Collects the jar file entries marked removed.
     */
    private Vector getInvalidJarFiles()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getJarFiles().size(); i++)
        {
            Domain domain = (JarFileNode2)getJarFiles().elementAt(i);
            if(domain.isRemoved())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * Collects the suspended storage entries.
     */
    private Vector getFlaggedStorages()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getStorages().size(); i++)
        {
            Domain domain = (StatementNode)getStorages().elementAt(i);
            if(domain.isSuspended())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * Collects the suspended trigger entries.
     */
    private Vector getFlaggedTriggers()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getTriggers().size(); i++)
        {
            Domain domain = (TriggerNode4)getTriggers().elementAt(i);
            if(domain.isSuspended())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * Collects the storage entries marked removed.
     */
    private Vector getInvalidStorages()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getStorages().size(); i++)
        {
            Domain domain = (StatementNode)getStorages().elementAt(i);
            if(domain.isRemoved())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * Collects the trigger entries marked removed.
     */
    private Vector getInvalidTriggers()
    {
        Vector vector = new Vector();
        Object obj = null;
        for(int i = 0; i < getTriggers().size(); i++)
        {
            Domain domain = (TriggerNode4)getTriggers().elementAt(i);
            if(domain.isRemoved())
                vector.addElement(domain);
        }

        return vector;
    }

    /**
     * The first check tests the Table against the editor list with equals. The loop then accepts
     * either the same row object or a row whose name matches with case-sensitive equals. For
     * example, a different Table object also named ORDERS still counts as contained when an editor
     * wraps a table named ORDERS.
     */
    public boolean containsTable(Table table)
    {
        if(getTables().contains(table))
            return true;
        Object obj = null;
        Object obj1 = null;
        for(int i = 0; i < tables.size(); i++)
        {
            Domain domain = ((TableEditor)tables.elementAt(i)).getRow();
            if(domain == table)
                return true;
            if(domain.getName().equals(table.getName()))
                return true;
        }

        return false;
    }

    // Replaces the entry for the same underlying object, or appends a new one
    public void sortIntoList(Publication2 publication2)
    {
        // Dispatches on the entry's runtime type, and types not handled here are ignored. A null
        // list is created holding only this entry, which skips the lazy section load because the
        // field is then non-null. Otherwise an entry wrapping the same object, matched by
        // identity, is replaced in place, keeping its position. For example, triggers [t1 on A, t2
        // on B] plus t3 on B becomes [t1, t3].
        if(publication2 instanceof TableEditor)
        {
            if(tables == null)
            {
                tables = new Vector();
                tables.addElement(publication2);
                return;
            }
            Table table = ((TableEditor)publication2).getRow();
            int i = 0;
            Object obj = null;
            while(i < tables.size())
                if(table == ((TableEditor)tables.elementAt(i)).getRow())
                {
                    tables.removeElementAt(i);
                    tables.insertElementAt(publication2, i);
                    return;
                } else
                {
                    i++;
                }
            tables.addElement(publication2);
            return;
        }
        // Views follow the same replace-or-append rule, keyed on the View2 identity.
        if(publication2 instanceof View)
        {
            if(views == null)
            {
                views = new Vector();
                views.addElement(publication2);
                return;
            }
            View2 view2 = ((View)publication2).getParagraph();
            int j = 0;
            Object obj1 = null;
            while(j < views.size()) 
                if(view2 == ((View)views.elementAt(j)).getParagraph())
                {
                    views.removeElementAt(j);
                    views.insertElementAt(publication2, j);
                    return;
                } else
                {
                    j++;
                }
            views.addElement(publication2);
            return;
        }
        // Methods follow the same replace-or-append rule, keyed on the Alias identity.
        if(publication2 instanceof AliasItem)
        {
            if(methods == null)
            {
                methods = new Vector();
                methods.addElement(publication2);
                return;
            }
            Alias alias = ((AliasItem)publication2).getAliasObject();
            int k = 0;
            Object obj2 = null;
            while(k < methods.size()) 
                if(alias == ((AliasItem)methods.elementAt(k)).getAliasObject())
                {
                    methods.removeElementAt(k);
                    methods.insertElementAt(publication2, k);
                    return;
                } else
                {
                    k++;
                }
            methods.addElement(publication2);
            return;
        }
        // Jar files follow the same replace-or-append rule, keyed on the JarFileScript identity.
        if(publication2 instanceof JarFileNode2)
        {
            if(jarFiles == null)
            {
                jarFiles = new Vector();
                jarFiles.addElement(publication2);
                return;
            }
            JarFileScript jarfilescript = ((JarFileNode2)publication2).getJarFile();
            int l = 0;
            Object obj3 = null;
            while(l < jarFiles.size()) 
                if(jarfilescript == ((JarFileNode2)jarFiles.elementAt(l)).getJarFile())
                {
                    jarFiles.removeElementAt(l);
                    jarFiles.insertElementAt(publication2, l);
                    return;
                } else
                {
                    l++;
                }
            jarFiles.addElement(publication2);
            return;
        }
        // Storages follow the same replace-or-append rule, keyed on the Statement2 identity.
        if(publication2 instanceof StatementNode)
        {
            if(storages == null)
            {
                storages = new Vector();
                storages.addElement(publication2);
                return;
            }
            Statement2 statement2 = ((StatementNode)publication2).getItem();
            int i1 = 0;
            Object obj4 = null;
            while(i1 < storages.size()) 
                if(statement2 == ((StatementNode)storages.elementAt(i1)).getItem())
                {
                    storages.removeElementAt(i1);
                    storages.insertElementAt(publication2, i1);
                    return;
                } else
                {
                    i1++;
                }
            storages.addElement(publication2);
            return;
        }
        // Triggers follow the same replace-or-append rule, keyed on the Trigger identity.
        if(publication2 instanceof TriggerNode4)
        {
            if(triggers == null)
            {
                triggers = new Vector();
                triggers.addElement(publication2);
                return;
            }
            Trigger trigger = ((TriggerNode4)publication2).getTrigger();
            int j1 = 0;
            Object obj5 = null;
            while(j1 < triggers.size()) 
                if(trigger == ((TriggerNode4)triggers.elementAt(j1)).getTrigger())
                {
                    triggers.removeElementAt(j1);
                    triggers.insertElementAt(publication2, j1);
                    return;
                } else
                {
                    j1++;
                }
            triggers.addElement(publication2);
        }
    }

    public void reset2()
    {
        onReset();
    }

    public boolean isSource()
    {
        return false;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    /**
     * The target list is built once from the section and this publication, then reused until
     * reset() clears it, so later membership changes are not reflected before that.
     */
    public Vector getErrors()
    {
        if(sequences == null)
            sequences = PublicationTarget.createTargetProperties(getSection(), this);
        return sequences;
    }

    /**
     * Commits the cached target list through the section's engine and returns the engine's answer;
     * exceptions from the engine reach the caller.
     */
    public boolean validate() throws Exception
    {
        return getSection().getEngine().commitObjects(getErrors());
    }

    /**
     * Clears only the target cache, so the next getErrors rebuilds it; member lists and captions
     * are untouched, unlike onReset.
     */
    public void reset()
    {
        sequences = null;
    }

    /**
     * Removal goes through the section's removePublicSynonym, passing this publication.
     */
    public void removeFromParent2()
    {
        getSection().removePublicSynonym(this);
    }

    /**
     * A new publication gets id "0", scope "APP" and a localized default name, picked by the same
     * case-insensitive DDL setting that newColumnName uses.
     */
    public Publication()
    {
        id = "0";
        if (AppSupport.isCaseInsensitiveDDL())
        {
            name = LocaleManager.getTextMessage("CV_NewPubl_101");
        }
        else
        {
            name = LocaleManager.getTextMessage("CV_NewPubl_103");
        }
        scope = "APP";
    }

    /**
     * Same defaults as the no-argument constructor, but the name is taken as given.
     */
    public Publication(String s)
    {
        id = "0";
        name = s;
        scope = "APP";
    }

    /**
     * Each value is cast to String, so a non-String value in one of these four columns throws
     * ClassCastException. The id is taken from the row rather than defaulting to "0", and
     * schemaName fills the scope.
     */
    public Publication(Row paramRow) {
        setId((String)paramRow.getValue("publicationid"));
        setName((String)paramRow.getValue("publicationname"));
        setName2((String)paramRow.getValue("schemaid"));
        setScope((String)paramRow.getValue("schemaName"));
    }
}
