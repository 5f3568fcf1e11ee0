/*
 * Builds license properties of the current version and development type with serial 12345 and a
 * signature of "1", then passes them to verifyLicense with a file name. It expects assertThrows to
 * catch a b, whose message id is then checked.
 */
package c8e.br;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import c8e.bo.LicenseConstants;
import c8e.c_.b;
import java.util.Properties;
import org.junit.jupiter.api.Test;

class LicenseVerifierTest
{
	@Test
	void refusesALicenceWhoseSignatureDoesNotMatch()
	{
		Properties p = new Properties();
		p.setProperty(LicenseConstants.LIC_VERS_PROPERTY_STRING, LicenseConstants.LICENSE_VERSION);
		p.setProperty(LicenseConstants.LICENSE_TYPE_PROPERTY_STRING, LicenseConstants.DEVELOPMENT);
		p.setProperty(LicenseConstants.SERIAL_NUMBER_PROPERTY_STRING, "12345");
		p.setProperty(LicenseConstants.SIGNATURE_PROPERTY_STRING, "1");

		b refused = assertThrows(b.class, () -> a.verifyLicense(p, "license.properties"));
		assertEquals("XBM0D.M", refused.getMessageId());
	}
}
