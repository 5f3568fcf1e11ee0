/*
 * Holds the names shared by license loading and verification: where the license properties
 * resource lives, the keyword values for license types, the one accepted license version, and the
 * property keys read from that file.
 */
package c8e.bo;

public class LicenseConstants
{
	static public final String LICENSE_FILE = "license.properties";

	static public final String LICENSE_PATH = "/COM/telvarel/info/";

	// contents - keywords in license file
	static public final String DEVELOPMENT = "DEV";
	static public final String EVALUATION  = "EVAL";

	// license file version accepted by the verifier
	static public final String LICENSE_VERSION = "3";

	static public final String LIC_VERS_PROPERTY_STRING = "cloudscape.license.version";
	static public final String MAJOR_VERS_PROPERTY_STRING = "cloudscape.product.version.major";
	static public final String MINOR_VERS_PROPERTY_STRING = "cloudscape.product.version.minor";
	static public final String LICENSE_TYPE_PROPERTY_STRING = "cloudscape.license.type";
	static public final String SIGNATURE_PROPERTY_STRING = "cloudscape.license.signature";
	static public final String SERIAL_NUMBER_PROPERTY_STRING = "cloudscape.license.serial.number";

	// Evaluation Keys
	static public final String MASTER_EXPIRATION_DATE = "cloudscape.license.master.value";
	static public final String INSTALLER_LOCAL_SIGNATURE = "cloudscape.local.license.signature";

	/**
	 * The verifier XORs this value with the hex part of an evaluation license's local signature
	 * when it checks the local expiration.
	 */
	static public final long CLOUD = 0x9a1b2c3d4e5f678L;

	/**
	 * The verifier removes these two keys, along with the signature and the local signature,
	 * before it computes the signature, so the signature does not cover them.
	 */
	static public final String LOCAL_EXPIRATION_DATE = "cloudscape.local.license.expiration.date";
	static public final String LOCAL_EXPIRATION_MILLIS = "cloudscape.local.license.expiration.millis";

}
