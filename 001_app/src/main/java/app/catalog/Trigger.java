/*
 * Models a database trigger: load copies a catalog Row into the fields, turning single-letter
 * event, timing, granularity and state codes into keywords. getPrefixText, getSuffixText and
 * setTriggersSql then render CREATE TRIGGER, DROP TRIGGER and SET TRIGGERS statements from those
 * fields. Table lookups go through the parent container, so the parent must be set before
 * setTableName or load runs. The referencing kind is derived from granularity only at the moment
 * the referencing alias is set.
 */
package app.catalog;

import COM.telvarel.types.ReferencedColumnsDescriptor;

import app.rowset.Row;

import java.util.Enumeration;
import java.util.Vector;

public class Trigger extends ObjectNode
{
    String definition;
    String event;
    String timing;
    String granularity;
    String state;
    boolean enabled;
    String tableName;
    Table tableRef;
    /**
     * Ordinals of the UPDATE OF columns, resolved to names through tableRef by columnNames; null
     * or empty means a plain UPDATE.
     */
    int columnPositions[];
    String referencingAlias;
    String referencingKind;
    String referencingName;

    /**
     * Order matters here: setGranularity runs before setReferencing so the derived referencing
     * kind sees the loaded granularity. An empty definition falls back to the section's stored
     * trigger body, and markSaved closes the load.
     */
    public void load(Row row)
    {
        setId((String)row.getValue("triggerid"));
        setName((String)row.getValue("triggername"));
        setName2((String)row.getValue("schemaId"));
        setScope((String)row.getValue("schemaName"));
        setEvent((String)row.getValue("event"));
        setTiming((String)row.getValue("firingtime"));
        setGranularity((String)row.getValue("type"));
        setTriggerState((String)row.getValue("state"));
        setTableName((String)row.getValue("tableName"));
        setDefinition((String)row.getValue("triggerdefinition"));
        if(definition == null || definition.length() == 0)
            setDefinition(getSection().getTriggerBody(getId()));
        // When the row holds no column descriptor, columnPositions is left as it was.
        ReferencedColumnsDescriptor cols = (ReferencedColumnsDescriptor)row.getValue("referencedcolumns");
        if(cols != null)
            setColumnPositions(cols.getReferencedColumnPositions());
        setReferencing((Boolean)row.getValue("referencingold"), (Boolean)row.getValue("referencingnew"));
        setReferencingName((String)row.getValue("referencingname"));
        markSaved();
    }

    public Domain getTreeGroup2()
    {
        return getSection().getTriggersFolder();
    }

    protected DomainContext createContext()
    {
        return DomainContext.createWithIndexNode2(this);
    }

    public void removeFromParent2()
    {
        getSection().removeTrigger(this);
    }

    public Trigger()
    {
        definition = "";
        event = "DELETE";
        timing = "UPDATE";
        state = "ENABLED";
        enabled = true;
        tableName = "";
    }

    public void setDefinition(String definition)
    {
        this.definition = definition;
    }

    public String getDefinition()
    {
        return definition;
    }

    public String getEvent()
    {
        return event;
    }

    /**
     * I, D and U in any case map to keywords, and other values are kept verbatim; null is ignored,
     * so the previous event stays.
     */
    public void setEvent(String event)
    {
        if(event == null)
            return;
        if(event.toUpperCase().equals("I"))
            this.event = "INSERT";
        else
        if(event.toUpperCase().equals("D"))
            this.event = "DELETE";
        else
        if(event.toUpperCase().equals("U"))
            this.event = "UPDATE";
        else
            this.event = event;
    }

    public String getTiming()
    {
        return timing;
    }

    public void setTiming(String timing)
    {
        if(timing == null)
            return;
        if(timing.toUpperCase().equals("B"))
            this.timing = "BEFORE";
        else
        if(timing.toUpperCase().equals("A"))
            this.timing = "AFTER";
        else
            this.timing = timing;
    }

    public String getGranularity()
    {
        return granularity;
    }

    /**
     * The literal [default] clears granularity to null, which makes granularitySql emit nothing; S
     * and R become STATEMENT and ROW.
     */
    public void setGranularity(String granularity)
    {
        if(granularity == null)
            return;
        if(granularity.equals("[default]"))
            this.granularity = null;
        else
        if(granularity.toUpperCase().equals("S"))
            this.granularity = "STATEMENT";
        else
        if(granularity.toUpperCase().equals("R"))
            this.granularity = "ROW";
        else
            this.granularity = granularity;
    }

    public String getTriggerState()
    {
        return state;
    }

    /**
     * Only E and D are recognized; any other value leaves both state and enabled unchanged, so the
     * two fields stay in step.
     */
    public void setTriggerState(String state)
    {
        if(state == null)
            return;
        if(state.toUpperCase().equals("E"))
        {
            this.state = "ENABLED";
            enabled = true;
        } else
        if(state.toUpperCase().equals("D"))
        {
            this.state = "DISABLED";
            enabled = false;
        }
    }

    public void setEnabled(boolean enabled)
    {
        if(enabled)
            setTriggerState("E");
        else
            setTriggerState("D");
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getTableName()
    {
        return tableName;
    }

    /**
     * Besides storing the name, it resolves tableRef through the parent; getPrefixText uses
     * tableRef's name when it is non-null and falls back to tableName otherwise.
     */
    public void setTableName(String tableName)
    {
        if(tableName == null)
        {
            return;
        } else
        {
            this.tableName = tableName;
            tableRef = super.parent.findTableByName(this.tableName);
            return;
        }
    }

    public Table getRow()
    {
        return tableRef;
    }

    public Vector getColumns()
    {
        return super.parent.getTables();
    }

    /**
     * A blank name yields an empty string, so no DROP is emitted for an unnamed trigger.
     */
    public String getSuffixText()
    {
        if(getName() == null || getName().trim().length() == 0)
            return "";
        return new StringBuffer("DROP TRIGGER ").append(getDisplayPath()).toString();
    }

    /**
     * A blank name or definition yields an empty string. Otherwise the parts are joined as display
     * path, timing, event, ON table, optional REFERENCING clause, optional FOR EACH clause, then
     * the trimmed body. For example, AFTER, INSERT, table T, no alias and ROW give CREATE TRIGGER
     * with AFTER INSERT, ON T and FOR EACH ROW on separate lines.
     */
    public String getPrefixText()
    {
        if(getName() == null || getDefinition() == null || getName().trim().length() == 0 || getDefinition().trim().length() == 0)
            return "";
        else
            return new StringBuffer("CREATE TRIGGER ").append(getDisplayPath()).append("\n   ").append(getTiming()).append(" ").append(eventSql()).append("\n   ON ").append(getRow() != null ? getRow().getName() : getTableName()).append(referencingSql()).append(granularitySql()).append("\n   ").append(getDefinition().trim()).toString();
    }

    /**
     * Only UPDATE can carry a column list; for example, positions {2} naming column C give UPDATE
     * OF C, while with no positions the text keeps a trailing space.
     */
    public String eventSql()
    {
        String sql = "";
        if(getEvent().equals("UPDATE"))
        {
            sql = "UPDATE ";
            if(columnPositions != null && columnPositions.length != 0)
                sql = new StringBuffer().append(sql).append("OF ").append(columnNames()).toString();
        } else
        {
            sql = getEvent();
        }
        return sql;
    }

    public String granularitySql()
    {
        if(granularity == null)
            return "";
        else
            return new StringBuffer("\n   FOR EACH ").append(getGranularity()).toString();
    }

    public String referencingSql()
    {
        if(getReferencingAlias() == null)
            return "";
        StringBuffer buf = new StringBuffer();
        buf.append("\n   REFERENCING ");
        buf.append(new StringBuffer().append(getReferencingAlias()).append(" ").toString());
        buf.append(new StringBuffer().append(getReferencingKind()).append(" AS ").toString());
        buf.append(getReferencingName());
        return buf.toString();
    }

    public int[] getColumnPositions()
    {
        return columnPositions;
    }

    public void setColumnPositions(int columnPositions[])
    {
        this.columnPositions = columnPositions;
    }

    /**
     * Does nothing unless isClean() holds; otherwise it replaces the positions with each column's
     * ordinal, in Vector order.
     */
    public void setColumnsFromVector(Vector cols)
    {
        if(!isClean())
            return;
        columnPositions = new int[cols.size()];
        Enumeration enumeration = cols.elements();
        for(int i = 0; enumeration.hasMoreElements(); i++)
        {
            Column col = (Column)enumeration.nextElement();
            columnPositions[i] = col.getOrdinal();
        }

    }

    /**
     * Each position must match a column of tableRef, because the found column is dereferenced
     * directly; for example, {1, 3} over columns A, B and C gives A, C.
     */
    public String columnNames()
    {
        StringBuffer buf = new StringBuffer();
        for(int i = 0; i < columnPositions.length; i++)
        {
            int pos = columnPositions[i];
            buf.append(tableRef.findColumnByPosition(pos).getName());
            if(i + 1 < columnPositions.length)
                buf.append(", ");
        }

        return buf.toString();
    }

    public String getReferencingAlias()
    {
        return referencingAlias;
    }

    /**
     * Null counts as false. When both flags are true OLD wins, and when both are false the current
     * alias is left unchanged.
     */
    public void setReferencing(Boolean old, Boolean nue)
    {
        boolean b1 = false;
        boolean b2 = false;
        if(old == null)
            b1 = false;
        else
            b1 = old.booleanValue();
        if(nue == null)
            b2 = false;
        else
            b2 = nue.booleanValue();
        if(!b1 && !b2)
            return;
        if(b1)
            setReferencing("OLD");
        else
        if(b2)
            setReferencing("NEW");
    }

    /**
     * Any value other than NEW or OLD clears the alias, which drops the REFERENCING clause; a
     * valid alias also recomputes the kind.
     */
    public void setReferencing(String referencingAlias)
    {
        if(referencingAlias == null)
            this.referencingAlias = null;
        else
        if(!referencingAlias.equals("NEW") && !referencingAlias.equals("OLD"))
            this.referencingAlias = null;
        else
        {
            this.referencingAlias = referencingAlias;
            refreshReferencingKind();
        }
    }

    /**
     * STATEMENT gives TABLE, and anything else, null included, gives ROW; setGranularity does not
     * call this, so a later granularity change leaves the kind stale.
     */
    public void refreshReferencingKind()
    {
        if("STATEMENT".equals(getGranularity()))
            setReferencingKind("TABLE");
        else
            setReferencingKind("ROW");
    }

    public String getReferencingKind()
    {
        return referencingKind;
    }

    public void setReferencingKind(String referencingKind)
    {
        this.referencingKind = referencingKind;
    }

    public String getReferencingName()
    {
        return referencingName;
    }

    public void setReferencingName(String referencingName)
    {
        this.referencingName = referencingName;
    }

    public String toDisplayString()
    {
        return new StringBuffer().append(getPrefixText()).append("\n").append("\n").append(getSuffixText()).append("\n").append("\n").append(setTriggersSql()).toString();
    }

    /**
     * Uses the plain name rather than the display path used by the CREATE and DROP texts, followed
     * by ENABLED or DISABLED.
     */
    public String setTriggersSql()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("SET TRIGGERS ");
        buf.append(new StringBuffer().append(getName()).append(" ").toString());
        buf.append(getTriggerState());
        return buf.toString();
    }

    public Trigger(String defaultname)
    {
        definition = "";
        event = "DELETE";
        timing = "UPDATE";
        state = "ENABLED";
        enabled = true;
        tableName = "";
        super.name = defaultname;
    }

    /**
     * The parent is set before load because setTableName inside load looks up the table through
     * it.
     */
    public Trigger(Row row, DbContainer dbsection)
    {
        definition = "";
        event = "DELETE";
        timing = "UPDATE";
        state = "ENABLED";
        enabled = true;
        tableName = "";
        setParent(dbsection);
        load(row);
    }
}
