/*
 * A named, stored SQL statement in a schema, whose caption is its SQL text. It builds CREATE
 * STATEMENT, DROP STATEMENT and ALTER STATEMENT ... RECOMPILE text. The row constructor copies the
 * catalog columns, sets the section as parent and marks the object saved. Its tree group is the
 * section's storage folder.
 */
package app.catalog;

import app.rowset.Row;

public class Statement2 extends ColumnList
{
	String text = null;

	public String getName()
	{
		return name;
	}

	public void setName(String s)
	{
		name = s;
	}

	public String getText()
	{
		return text;
	}

	public String getCaption()
	{
		return getText();
	}

	public void setText(String s)
	{
		text = s;
	}

	public Domain getTreeGroup2()
	{
		return getSection().getStorageFolder();
	}


	protected DomainContext createContext()
    {
    return DomainContext.createWithSynonymIconAdapter(this);	
	}

	public void removeFromParent2()
	{
		getSection().removeStorage(this);
	}

	public String toDisplayString()
	{
		// The CREATE, DROP and RECOMPILE texts, separated by blank lines.
		return (new StringBuffer()).append(getPrefixText()).append("\n\n").append(getSuffixText()).append("\n\n").append(getAlterSql()).toString();
	}

	public String getPrefixText()
	{
		// A null or blank name or text yields ""; the same rule applies to the DROP text.
		if (getName() == null || getText() == null || getName().trim().length() == 0 || getText().trim().length() == 0)
			return "";
		else
			return (new StringBuffer()).append("CREATE STATEMENT ").append(getDisplayPath()).append("\n   AS ").append(getCaption().trim()).toString();
	}

    public String getSuffixText()
	{
		if (getName() == null || getText() == null || getName().trim().length() == 0 || getText().trim().length() == 0)
			return "";
		else
			return (new StringBuffer()).append("DROP STATEMENT ").append(getDisplayPath()).toString();
	}

	public String getAlterSql()
	{
		// RECOMPILE needs only a name; the text may be missing.
		if (getName() == null || getName().trim().length() == 0)
			return "";
		else
			return (new StringBuffer()).append("ALTER STATEMENT ").append(getDisplayPath()).append("\n   RECOMPILE").toString();
	}

	public boolean isDisplayable()
	{
		return true;
	}
	
	public Statement2(String name)
	{
		setName(name);
	}

	public Statement2(Row row, DbContainer section)
    {
		setId((String)row.getValue("stmtid"));
		setName((String)row.getValue("stmtname"));
		setText((String)row.getValue("text"));
		setScope((String)row.getValue("schemaName"));
		setName2((String)row.getValue("schemaId"));
		setParent( section );
		// Marked saved only after every field is filled from the row.
		markSaved();
    }
}
