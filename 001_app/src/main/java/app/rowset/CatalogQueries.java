/*
 * Declares string constants that name catalog lookups, with values like ColumnsByTableId or
 * PubTablesByPublicationId. Each value is its field name with the first letter made upper case,
 * except replicationDb. Because the values are compile-time constant strings, Java copies them
 * into every class that reads them, so a changed value only takes effect in classes recompiled
 * afterwards. The interface has no methods; a class gets the names unqualified by implementing it,
 * or qualifies them with CatalogQueries.
 */
package app.rowset;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers written on each
 * constant add nothing. The interface itself is package-private, so only classes in app.rowset can
 * see it.
 */
interface CatalogQueries {
	public static final String lockGranularityByTableId = "LockGranularityByTableId";
	public static final String publications = "Publications";
	public static final String views = "Views";
	public static final String methodAliases = "MethodAliases";
	public static final String schemas = "Schemas";
	public static final String tablesAndViews = "TablesAndViews";
	public static final String tables = "Tables";
	public static final String tablePropertiesBySchemaNameAndTableName = "TablePropertiesBySchemaNameAndTableName";
	/**
	 * This is the one value that is not its field name with a capital first letter: it ends in DB,
	 * not Db, so a string built from the field name would not match it.
	 */
	public static final String replicationDb = "ReplicationDB";
	public static final String columnsByTableId = "ColumnsByTableId";
	public static final String indexesByTableId = "IndexesByTableId";
	public static final String indexPropertiesBySchemaNameAndIndexName = "IndexPropertiesBySchemaNameAndIndexName";
	public static final String indexByIndexNameAndSchemaName = "IndexByIndexNameAndSchemaName";
	public static final String keysByTableId = "KeysByTableId";
	public static final String tableByTableNameAndSchemaName = "TableByTableNameAndSchemaName";
	public static final String viewDefByTableId = "ViewDefByTableId";
	public static final String viewByViewNameAndSchemaName = "ViewByViewNameAndSchemaName";
	public static final String pubColumnsByPublicationIdAndTableId = "PubColumnsByPublicationIdAndTableId";
	public static final String pubParamsByPublicationId = "PubParamsByPublicationId";
	public static final String pubTablesByPublicationId = "PubTablesByPublicationId";
	public static final String pubConglomeratesByPublicationId = "PubConglomeratesByPublicationId";
	public static final String pubMethodAliasesByPublicationId = "PubMethodAliasesByPublicationId";
	public static final String pubAliasesByPublicationId = "PubAliasesByPublicationId";
	public static final String pubViewsByPublicationId = "PubViewsByPublicationId";
	public static final String checksByTableId = "ChecksByTableId";
	public static final String publicationByPublicationNameAndSchemaName = "PublicationByPublicationNameAndSchemaName";
	public static final String columnTypes = "ColumnTypes";
	public static final String statementTextByName = "StatementTextByName";
	public static final String foreignKeysByTableId = "ForeignKeysByTableId";
	public static final String storedStatementsAll = "StoredStatementsAll";
	public static final String storedStatementsNonSystem = "StoredStatementsNonSystem";
	public static final String jarFiles = "JarFiles";
	public static final String triggers = "Triggers";
	public static final String pubJarFilesByPublicationId = "PubJarFilesByPublicationId";
	public static final String pubStoredStatementsByPublicationId = "PubStoredStatementsByPublicationId";
	public static final String pubTriggerByPublicationId = "PubTriggerByPublicationId";
	public static final String pubDatabasePropertiesByPublicationId = "PubDatabasePropertiesByPublicationId";
	public static final String pubIndexesByPublicationIdAndTableId = "PubIndexesByPublicationIdAndTableId";
	public static final String pubKeysByPublicationIdAndTableId = "PubKeysByPublicationIdAndTableId";
	public static final String pubForeignKeysByPublicationIdAndTableId = "PubForeignKeysByPublicationIdAndTableId";
	public static final String pubChecksByPublicationIdAndTableId = "PubChecksByPublicationIdAndTableId";
	public static final String statementByStatementNameAndSchemaName = "StatementByStatementNameAndSchemaName";
    public static final String jarFilesBySchemaNameAndFileName = "JarFilesBySchemaNameAndFileName";
    public static final String aliasBySchemaNameAndAliasName = "AliasBySchemaNameAndAliasName";
    public static final String databaseProp = "DatabaseProp";
    public static final String pubTargetDatabaseProp = "PubTargetDatabaseProp";
    public static final String triggerByTriggerName = "TriggerByTriggerName";
}
