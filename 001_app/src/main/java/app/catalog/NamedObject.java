package app.catalog;

public class NamedObject extends Publication2 implements Selectable
{
	boolean enabled2 = true;


	public boolean isSelected() { return enabled2; }

	public void setSelected( boolean value ) { enabled2 = value; }
	
	/**
	 * Name of the parent table; the full name is used when it lies in another schema.
	 */
	public String getQualifiedName()
	{
		if(getParentTable() == null)
			return "";
		if(getTable().getScope().equals(getParentTable().getScope()) )
			return getParentTable().getDisplayPath();
		else
			return getParentTable().getFullName();
	}
	
	/**
	 * The base class returns null, so getQualifiedName yields an empty string unless a subclass
	 * overrides this.
	 */
	public ObjectNode getParentTable() { return null; }

}
