package app.catalog;

public class ObjectNode extends 
    Domain {
   public  static final String APP_TYPE = "APP";
   public  static final String SYS_TYPE = "SYS";
   public  static final String SOLBETIX_TYPE = "SOLBETIX";

   public DbContainer parent;
   public String   name2;
   /**
    * A new object starts in the APP scope.
    */
   public String scope = APP_TYPE;

   public DbContainer getSection() {
      return parent;
    }
    public void setParent(DbContainer con) {
       parent = con;
    }
   public String   getName2() {    return name2;  }  
   public void setName2(String name)
            {name2 = name;}

   public String getScope(){return scope;}
   public void setScope(String newScope){scope = newScope;}

    /**
   * Get the qualified name to use for display purposes. The scope is
   * omitted when it is APP.
   */
    public String getDisplayPath(){
        StringBuffer buf = new StringBuffer();
        // A null or empty scope displays as "APP.", and an APP scope is left out. For example,
        // scope S and name T give S.T, with both parts quoted for the engine.
        if (scope == null || scope.equals("") ){
            buf.append("APP.");
        }
        else{
            if (!scope.equals("APP") && !scope.equals("")) {
            buf.append(getScopeName());
            buf.append('.');
            }
        }
        
        buf.append(getBaseName());
        return buf.toString();
    }
    
    /**
     * Get the full qualified name of the object
     */
    public String getFullName(){
        // Unlike getDisplayPath, the scope is always included, even APP. parent must be set first.
        StringBuffer buf = new StringBuffer();
        buf.append(getScopeName());
        buf.append('.');
        buf.append(getBaseName());
        return buf.toString();
    }
    
    /**
     * Get the scope name, quoted for the database engine
     */
    public String getScopeName(){
    	// A null parent throws NullPointerException here and in getBaseName.
    	return quoteIdentifier(scope, parent.getEngine());
    }
    
    /**
     * Get the base object name without the schema prefix
     */
    public String getBaseName(){
        return quoteName(parent.getEngine());
    }
}
