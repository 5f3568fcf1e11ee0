package c8e.w_;

//
// Replication-related String constants
//
public abstract class ReplicationConstants
{

	/**
	 * These strings are keys whose values are already stored in databases, so renaming one stops
	 * existing values from being found.
	 */
	public	static	final	String	DATABASE_ID = "cloudscape.databaseID";
	
	// Prefix for the system information keys stored in a database
	public	static	final	String	SYSINFO = "sysinfo";
	// Key for the source publication id
	public static final String	PUBLICATION_ID = SYSINFO + ".publicationID";
	/**
	 * Built from the SYSINFO prefix, giving "sysinfo.publicationName". Changing the prefix renames
	 * every sysinfo key at once.
	 */
	public static final String	PUBLICATION_NAME = SYSINFO + ".publicationName";
	// Key for the source server address
	public static final String	SOURCE_SERVER_ADDRESS = SYSINFO + ".sourceServerAddress";
	// Key for the source database location
	public static final String	SOURCE_DATABASE_NAME = SYSINFO + ".sourceDatabaseName";
	/**
	 * Gives "sysinfo.sourceDatabaseID", a separate key from the source database name.
	 */
	public static final String	SOURCE_DATABASE_ID = SYSINFO + ".sourceDatabaseID";
	// Key for copy id
	public static final String	COPY_ID = SYSINFO + ".copyID";
	// Key for previous Refresh ids
	public static final String	PREV_REFRESH_IDS = SYSINFO + ".prevRefreshIds";
	// Key for first refresh flag
	public static final String	FIRST_REFRESH = SYSINFO + ".firstRefresh";

	// Version for replication data stored in the core Cloudscape system tables
	public	static	final	String	CORE_DATA_DICTIONARY_VERSION = "DataDictionaryVersion";

	// Data dictionary versions for the create and the synchronize functions
	public  static  final   String  CREATE_DATA_DICTIONARY_VERSION = "CreateDataDictionaryVersion";
	/**
	 * These are the names of the version entries, not version values.
	 */
	public  static  final   String  SYNC_DATA_DICTIONARY_VERSION = "SyncDataDictionaryVersion";
	
	// Version of the replication message factory
	public  static  final   String  REP_MESSAGES_FACTORY_VERSION = "RepMessagesFactoryVersion";

	// Version of the property conglomerate storage format
	public  static  final   String  PROPERTY_CONGLOMERATE_VERSION = "PropertyConglomerateVersion";

	// Boolean property telling whether Cloudscape considers this to be a source database.
	public	static	final	String	SOURCE_PROPERTY = "cloudscape.database.source";

	// Boolean property telling whether Cloudscape considers this to be a target database.
	public	static	final	String	TARGET_PROPERTY = "cloudscape.database.target";

	// Boolean property telling whether the replication upgrade conversions have only been
	// partly performed.
	public	static	final	String	PARTLY_CONVERTED = "cloudscape.database.partlyConverted";

	// Boolean property telling whether Cloudscape system tables
	// have been converted to the Platonic form.
	public	static	final	String	PRE_PLATONIC = "cloudscape.database.prePlatonic";

	// Property used to request a refresh from a replication source.
	public  static  final   String  REFRESH_PROPERTY = "cloudscape.refresh";

	// Boolean property that controls whether only the work unit specified by a SynchronizationActor should
	// be synchronized.
	public  static  final   String  WORK_UNIT_ONLY = "cloudscape.synchronization.workUnitOnly";
	
}
