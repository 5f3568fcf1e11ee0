/*
 * A database view whose CREATE VIEW and DROP VIEW text is built from its definition. The
 * definition is fetched lazily from the section and cached. getCaption strips everything up to the
 * first " AS " to get the query. In the initial state the draft definition is used instead, so the
 * stored definition is never fetched. The Row and ResultSet constructors fill the name and schema
 * from catalog columns.
 */
package app.catalog;

import app.rowset.Row;
import c8e.e.LocaleManager;

import java.sql.ResultSet;

public class View2 extends ColumnList
{
	public String definition;
	public String draftDefinition; // not finalized text or info


	public String getDefinition()
	{
		// A null result is not cached, so the section is asked again on the next call.
		if(definition == null)
				definition = getSection().getViewDefinition(this);
		return definition;
	}

	public void setDefinition(String s)
	{
		definition = s;
	}
	public Domain getTreeGroup2()
	{
		return getSection().getViewsFolder();
	}
    protected DomainContext createContext()
    {
    return DomainContext.createWithViewIconAdapter(this);	
	}



	public void removeFromParent2()
	{
		getSection().removeView( this );
	}

	public String toDisplayString()
	{
		return (new StringBuffer()).append(getPrefixText()).append("\n\n").append(getSuffixText()).toString();
	}

	public String getPrefixText()
	{
		// Needs both a name and a query; DROP needs only a name.
		if(getName() == null || getCaption() == null || getName().trim().length() == 0 || getCaption().trim().length() == 0)
			return "";
		else
			return (new StringBuffer()).append("CREATE VIEW ").append(getDisplayPath()).append("\n   AS ").append(getCaption().trim()).toString();
	}

	public String getSuffixText()
	{
		if(getName() == null || getName().trim().length() == 0)
			return "";
		else
			return (new StringBuffer("DROP VIEW ")).append(getDisplayPath()).toString();
	}
	public void setDraftDefinition( String definition )
		{ draftDefinition = definition; }

	public String getCaption()
	{
		// In the initial state only the draft is shown, or "" when there is none.
		if(isInitialState())
		{
			if(draftDefinition == null)
				return "";
			else
				return draftDefinition;
		}
		if(getDefinition() == null)
			return "";
		// Line breaks become spaces, so " AS " on its own line also matches, and the match ignores
		// case. The replacements keep the length, so the index holds in the original text. For
		// "CREATE VIEW V AS SELECT 1" the caption is "SELECT 1".
		int i = definition.toUpperCase().replace('\n', ' ').replace('\r', ' ').indexOf(" AS ");
		if(i != -1)
			return definition.substring(i + 4);
		else
			return definition;
	}

public View2()
{	id = "0";
	name = LocaleManager.getTextMessage( "CV_NewView_140" );
	// New views default to the APP schema.
	scope = "APP";
}





 public View2(String s)
	{
		this(); this.name = s;
    }

 public View2(Row row)
	{
		setId((String)row.getValue("tableid"));
		setName((String)row.getValue("tableName"));
		setDefinition((String)row.getValue("viewdefinition"));
		setScope((String)row.getValue("schemaName"));
    }

 public View2(ResultSet rs)
{
		// Each column is read in its own try, so a failure on TABLE_NAME does not stop
		// TABLE_SCHEM; null values leave the field unchanged.
		try { 
		Object vals = rs.getObject("TABLE_NAME");
		if (vals != null){
		setName((vals).toString());
       }
			  } catch (Exception e) { e.printStackTrace();}
		try { 
		Object vals = rs.getObject("TABLE_SCHEM");
		if (vals != null) {
setScope((vals).toString());
		}
       }
catch (Exception e) { e.printStackTrace(); }
	}
}
