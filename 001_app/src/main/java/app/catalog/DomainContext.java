/*
 * Wraps one NodeMenuBuilder strategy bound to a tree node and forwards panel, icon, menu and popup
 * requests to it. Callers get a context from one of the static factories. Each factory creates the
 * strategy, binds the node with setNode and returns the context with no panel yet. The edit panel
 * is the only thing cached here; it is built on first request and kept until dispose. After
 * dispose clears the strategy, the icon, menu and popup calls throw NullPointerException, so
 * dispose must be the last call.
 */
package app.catalog;

import COM.telvarel.ui.panel.EditPanel;

import app.explorer.BrowsePanel;

import java.awt.Image;
import java.awt.event.ActionListener;

public class DomainContext
{
    // ------------------------------------------------------------------
    // Dispatch target — the concrete strategy for this domain group.
    // ------------------------------------------------------------------
    protected NodeMenuBuilder strategy;

    // ------------------------------------------------------------------
    // Cached panel — lazily created on first getOrCreatePanel() call.
    // ------------------------------------------------------------------
    protected EditPanel panel;

    // ------------------------------------------------------------------
    // Nav/Workspace interface — all delegate to the strategy.
    // ------------------------------------------------------------------

    /**
     * Return the editor panel for this domain node.
     * Creates and caches the panel on the first call; subsequent calls
     * return the same instance.
     *
     * @param explorer the explorer panel; needed only when creating the panel
     */
    public EditPanel getOrCreatePanel(BrowsePanel explorer)
    {
        // Both conditions matter. A first call with a null explorer returns null and caches
        // nothing, so a later call can still build the panel. Example: call(null) gives null,
        // call(E) builds P from E, and call(F) returns P, because once the panel is cached the
        // explorer argument is ignored.
        if (panel == null && explorer != null)
            panel = strategy.createEditPanel(explorer);
        // This can be null, as described above, so callers other than setPanelDomain must check
        // the result.
        return panel;
    }

    /** Return the icon image to display beside this domain node in the explorer tree. */
    public final Image getImage(BrowsePanel explorer)
    {
        // Nothing is cached here, so the strategy is asked on every call; some strategies, such as
        // AltImagePanel, keep the image in their own static field.
        return strategy.createIcon(explorer);
    }

    /** Return the menu model created by the strategy for this domain node. */
    public final Object createDescriptor()
    {
        // The result is typed Object. The strategies shown return a BaseMenu subclass built new on
        // each call, so each call yields a distinct menu model.
        return strategy.createEditorModel();
    }

    /** Invoke the strategy's buildPopupMenu logic. */
    public final Object addActionListener(Object listener)
    {
        // No listener list is kept here. The argument is cast to ActionListener, which throws
        // ClassCastException for other types, and is handed to buildPopupMenu, whose result is
        // returned.
        return strategy.buildPopupMenu((ActionListener) listener);
    }

    /** Invoke the strategy's buildMenuItem logic. */
    public final Object removeActionListener(Object listener)
    {
        // Mirrors the method above but forwards to buildMenuItem; no listener is removed here.
        return strategy.buildMenuItem((ActionListener) listener);
    }

    /** Release resources held by this context, including the cached panel. */
    public final void dispose()
    {
        // The node is unbound first because the strategy can no longer be reached once the field
        // is null; a second dispose throws NullPointerException here.
        strategy.setNode(null);
        strategy = null;
        // After this, getOrCreatePanel(null) returns null instead of the old panel.
        panel    = null;
    }

    /**
     * Get/create the panel and set its domain to {@code domain}.
     */
    public void setPanelDomain(Domain domain, BrowsePanel explorer)
    {
        // With no panel cached and a null explorer, p is null and the next line throws
        // NullPointerException, so pass an explorer on first use.
        EditPanel p = getOrCreatePanel(explorer);
        // The domain is set on every call, so the one cached panel is re-pointed at whichever
        // domain was passed last.
        p.setDomain(domain);
    }

    // ------------------------------------------------------------------
    // Factory methods — one static method per strategy type.
    // ------------------------------------------------------------------

    public static final DomainContext createWithSequenceIconAdapter(Domain domain)
    {
        // Every factory below follows this pattern and creates a new context each time, so two
        // nodes never share a strategy or a cached panel.
        DomainContext ctx = new DomainContext();
        ctx.strategy = new SequenceIconAdapter();
        // Binding must follow the assignment, because the strategy field is null before it. The
        // panel stays unset until the first getOrCreatePanel.
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithNullIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new NullIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithProcedureIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ProcedureIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithRoutineIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new RoutineIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithClusterIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ClusterIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    /**
     * AliasNode2, AliasNode and AliasIconAdapter are separate strategy classes, each with its own
     * factory; this one builds only AliasNode2.
     */
    public static final DomainContext createWithAliasNode2(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new AliasNode2();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithObjectMenuBuilder(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ObjectMenuBuilder();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithPackageIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new PackageIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithViewIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ViewIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithJarIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new JarIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithColumnIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ColumnIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    /**
     * Builds ViewIconProvider, not the ViewIconAdapter of createWithViewIconAdapter; the two are
     * separate classes.
     */
    public static final DomainContext createWithViewIconProvider(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ViewIconProvider();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithConstraintIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ConstraintIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithObjectEditorFactory(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ObjectEditorFactory();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithStaticImagePanel(Domain domain)
    {
        // StaticImagePanel yields the pub-trigger panel, a PubTriggerMenu and a shared trigger
        // icon.
        DomainContext ctx = new DomainContext();
        ctx.strategy = new StaticImagePanel();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithSchemaNode3(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new SchemaNode3();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithConstraintNode(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ConstraintNode();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithTypeIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new TypeIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithAliasNode(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new AliasNode();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithViewNode2(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ViewNode2();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithAltImagePanel(Domain domain)
    {
        // AltImagePanel yields the pub-aliases panel, a PubAliasMenu and a shared alias icon for
        // the bound node.
        DomainContext ctx = new DomainContext();
        ctx.strategy = new AltImagePanel();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithFunctionIconAdapter(Domain domain)
    {
        // CheckConstraintNode.createContext uses this factory, so CHECK constraint nodes dispatch
        // to this strategy.
        DomainContext ctx = new DomainContext();
        ctx.strategy = new FunctionIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithTriggerNode2(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new TriggerNode2();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithPlainImagePanel(Domain domain)
    {
        // PlainImagePanel yields the pub-keys panel, a ForeignKeyMenu and a shared key icon.
        DomainContext ctx = new DomainContext();
        ctx.strategy = new PlainImagePanel();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithTableEditorItem(Domain domain)
    {
        // StatementNode.createContext uses this factory, binding the statement node as the
        // strategy's node.
        DomainContext ctx = new DomainContext();
        ctx.strategy = new TableEditorItem();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    /**
     * KeyNode and KeyNode2 (below) are separate strategy classes; this factory builds only
     * KeyNode.
     */
    public static final DomainContext createWithKeyNode(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new KeyNode();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithRoleIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new RoleIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithViewEditorItem(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ViewEditorItem();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithSchemaIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new SchemaIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    /**
     * There are three schema-named strategies here (SchemaNode, SchemaNode3 and
     * SchemaIconAdapter); this factory builds SchemaNode.
     */
    public static final DomainContext createWithSchemaNode(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new SchemaNode();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithTriggerIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new TriggerIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithDatabaseNode(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new DatabaseNode();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithAliasIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new AliasIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithIndexNode2(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new IndexNode2();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithKeyNode2(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new KeyNode2();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithClusterTableIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ClusterTableIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithSynonymIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new SynonymIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithTableNode2(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new TableNode2();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithSynonymNode(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new SynonymNode();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithObjectIconProvider(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ObjectIconProvider();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithMethodIconAdapter(Domain domain)
    {
        DomainContext ctx = new DomainContext();
        ctx.strategy = new MethodIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithResourceImagePanel(Domain domain)
    {
        // ResourceImagePanel casts the bound node to ConstraintBase whenever an icon is requested,
        // so pass a ConstraintBase here or getImage throws ClassCastException.
        DomainContext ctx = new DomainContext();
        ctx.strategy = new ResourceImagePanel();
        ctx.strategy.setNode(domain);
        return ctx;
    }

    public static final DomainContext createWithDomainIconAdapter2(Domain domain)
    {
        // The method name ends in 2, but the strategy built is DomainIconAdapter, the same class
        // name without the suffix.
        DomainContext ctx = new DomainContext();
        ctx.strategy = new DomainIconAdapter();
        ctx.strategy.setNode(domain);
        return ctx;
    }
}
