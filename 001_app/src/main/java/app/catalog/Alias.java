/*
 * Models one database alias (method, work unit, class or aggregate) as a catalog tree object and
 * builds its CREATE and DROP text. The row constructor copies the alias columns from a catalog Row
 * and maps the one-letter ALIASTYPE to an int type. That same letter picks a target group from the
 * section's aliases folder, and getTreeGroup2 returns that group. aliasType indexes both
 * TYPE_NAMES and TYPE_LABELS, so it must stay between 0 and 3. getBaseName and the text builders
 * need a parent section, because the section's engine quotes the name.
 */
package app.catalog;

import app.rowset.Row;
import c8e.e.LocaleManager;

import java.util.Vector;

public class Alias extends ObjectNode
{
	public static final String TYPE_METHOD_NAME = "METHOD";
	public static final String TYPE_WORK_NAME = "WORK";
	public static final String TYPE_CLASS_NAME = "CLASS";
	public static final String TYPE_AGGREGATE_NAME = "AGGREGATE";
	public static final int TYPE_METHOD = 0;
	public static final int TYPE_WORK = 1;
	public static final int TYPE_CLASS = 2;
	public static final int TYPE_AGGREGATE = 3;
	/**
	 * Index order matches the TYPE_ int constants: index 0 is METHOD, 1 WORK, 2 CLASS, 3
	 * AGGREGATE.
	 */
	private static final String TYPE_NAMES[] = {TYPE_METHOD_NAME, TYPE_WORK_NAME, TYPE_CLASS_NAME, TYPE_AGGREGATE_NAME};
	static final String METHOD_ALIAS_LABEL = LocaleManager.getTextMessage("CV_MethAlia");
	static final String WORK_UNIT_ALIAS_LABEL = LocaleManager.getTextMessage("CV_WorkUnitAlia");
	static final String CLASS_ALIAS_LABEL = LocaleManager.getTextMessage("CV_ClassAlia");
	static final String AGGREGATE_LABEL = LocaleManager.getTextMessage("CV_Aggregate");
	/**
	 * Localized labels in the same index order as TYPE_NAMES, looked up once when the class loads.
	 */
	private static final String TYPE_LABELS[] = {METHOD_ALIAS_LABEL, WORK_UNIT_ALIAS_LABEL, CLASS_ALIAS_LABEL,AGGREGATE_LABEL};

	String javaClassName;
	String methodName;
	String targetClassName;
	String targetMethodName;
	/**
	 * Never set by the two plain constructors, so it stays 0 and they produce method aliases.
	 */
	int aliasType;	
	/**
	 * Filled by the row constructor or setTarget; the plain constructors leave it null, and
	 * getTreeGroup2 then returns null.
	 */
	ConstraintGroup target;

	

	protected DomainContext createContext()
	{
    return DomainContext.createWithRoutineIconAdapter(this);	
	   }

	public Alias() 
	{ 
		super(); 
		// All four Java name fields start empty, so getPrefixText appends empty text rather than
		// "null".
		javaClassName = ""; 
		methodName = ""; 
		targetClassName = ""; 
		targetMethodName = ""; 
		id = "0"; 
		name = LocaleManager.getTextMessage("CV_NewAlia"); 
	}
	public Alias(String s) 
	{ 
		super(); 
		javaClassName = ""; 
		methodName = ""; 
		targetClassName = ""; 
		targetMethodName = ""; 
		id = "0"; 
		name = s; 
	}
	public String getJavaClassName() { return javaClassName;}
	public String getMethodName() { return methodName;}
	public String getTargetClassName() { return targetClassName;}
	public String getTargetMethodName() { return targetMethodName;}
	public int getAliasType() { return aliasType;}
	public String getTypeName() { return TYPE_NAMES[aliasType];}
	public static String getTypeName(int type) { return TYPE_NAMES[type];}
	public static String getTypeLabel(int type) { return TYPE_LABELS[type];}
	public void setJavaClassName(String s) { javaClassName = s;}
	public void setMethodName(String s) { methodName = s;}
	public void setTargetClassName(String s) { targetClassName = s;}
	public void setTargetMethodName(String s) { targetMethodName = s;}
	public void setAliasType(int t) { aliasType = t;}
	public void setTarget(ConstraintGroup targetObject) { target = targetObject; }
	public ConstraintGroup getTarget() { return target; }

	public void collectInto(Vector collection)
	{
		// Inherited state 2 adds the CREATE text and state 4 adds the DROP text; any other state
		// adds nothing.
		switch(super.state)
		{
			case 2:
				addPrefixText(collection);
			break;

			case 4:
				addSuffixText(collection);
			break;
		}
	}

	public String getSuffixText()
	{
		// Only aggregates (type 3) drop the word ALIAS: "DROP AGGREGATE x" versus "DROP METHOD
		// ALIAS x".
		return (new StringBuffer("DROP ")).append(getTypeName()).append( aliasType != 3 ? " ALIAS " : " ").append(getBaseName()).toString();
	}

	public String getPrefixText()
	{
		StringBuffer buffer = new StringBuffer("CREATE " + getTypeName() + (aliasType != 3 ? " ALIAS " : " "));
		buffer.append(getBaseName());
		buffer.append( "\n   FOR ");
        buffer.append( javaClassName );
		// Class and aggregate aliases name only a class; method and work aliases append
		// ".methodName", for example "FOR p.C.m".
		if ( aliasType != TYPE_CLASS && aliasType != TYPE_AGGREGATE)
        {
		buffer.append( "." );
		buffer.append( methodName );
		}
		// A work alias adds a second "targetClass.targetMethod" line only when the target class
		// name is non-empty; a null name would throw here.
		if (( aliasType == TYPE_WORK ) && ( targetClassName.length() != 0 ))
        {
		buffer.append( ",\n   " );
		buffer.append( targetClassName );
		buffer.append( "." );
		buffer.append( targetMethodName );
        }
		return buffer.toString();
	}

	public Domain getTreeGroup2()
	{
		return target;
	}

	public String toDisplayString()
	{
		// CREATE text, a blank line, then DROP text.
		return (new StringBuffer()).append(getPrefixText()).append("\n").append("\n").append(getSuffixText()).toString();
	}




   public String getBaseName() { return quoteName( getSection().getEngine() ); }

   public void removeFromParent2() { getSection().removeAlias( this ); }


public Alias(Row row, DbContainer section) throws Exception
 {
  setId((String)row.getValue("aliasid"));
  setName((String)row.getValue("aliasname"));
  javaClassName = (String)row.getValue("JAVACLASSNAME");
  methodName = (String)row.getValue("METHODNAME");
  targetClassName = (String)row.getValue("TARGETCLASSNAME");
  targetMethodName = (String)row.getValue("TARGETMETHODNAME");
  String kind = null;
  // The parent must be set before the type mapping below, because getSection is used to reach the
  // aliases folder.
  setParent(section);
  kind = (String)row.getValue("ALIASTYPE");

// Letters match in any case: C picks the folder's table child, M its column child, W its sequence
// child and A its proc child. A null ALIASTYPE throws NullPointerException, and any other letter
// throws an Exception that names it.
if (kind.equalsIgnoreCase("C")){
  setAliasType(TYPE_CLASS);
  target = ((AliasGroup)getSection().getAliasesFolder()).getTableChild();
		}
		else {

  if (kind.equalsIgnoreCase("M")){
  setAliasType(TYPE_METHOD);
  target = ((AliasGroup)getSection().getAliasesFolder()).getColumnChild();
		}
		else {
  if (kind.equalsIgnoreCase("W")){
  setAliasType(TYPE_WORK);
  target = ((AliasGroup)getSection().getAliasesFolder()).getSequenceChild();
      }
      else
          { if (kind.equalsIgnoreCase("A")){
            setAliasType(TYPE_AGGREGATE);
            target = ((AliasGroup)getSection().getAliasesFolder()).getProcChild();
              }
          else { 
		throw new Exception( "Unknown Alias Type - " + kind );
          }
		}	
	}
  }
 }
}
