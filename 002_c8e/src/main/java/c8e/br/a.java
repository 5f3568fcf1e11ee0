package c8e.br;

import c8e.bo.LicenseConstants;
import c8e.c_.b;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

public abstract class a
{
	static Class cachedClass;
	
	/**
	 * Loads the license file from the class path and verifies it.
	 */

	static public void verifyLicense() throws b
	{
		String licenseResourceName = LicenseConstants.LICENSE_PATH + LicenseConstants.LICENSE_FILE;
		Properties p = loadProperties(licenseResourceName);
		verifyLicense(p, licenseResourceName);
	}

	/**
	 *  Verifies a version 3 license.
	 *
	 *  An evaluation license must not be past its local or master expiration time.
	 *  Its local signature is a decimal number, 'O' and a hex number; the decimal
	 *  number XORed with the hex number and CLOUD must give the local expiration millis.
	 *
	 *  Every license carries a signature computed over its sorted keys and values.
	 */
	static public void verifyLicense(Properties properties, String resourceName) 
		throws b
	{
    String product_version = properties.getProperty(LicenseConstants.LIC_VERS_PROPERTY_STRING);

		// Make sure the file specifies a version, and it matches the current version.
    if (product_version == null || !product_version.equals(LicenseConstants.LICENSE_VERSION))
		  throw b.newException("XBM0F.M", LicenseConstants.LICENSE_VERSION, product_version );

    // Evaluation checks
    String license_type = properties.getProperty(LicenseConstants.LICENSE_TYPE_PROPERTY_STRING);
    if (license_type.equals(LicenseConstants.EVALUATION))
    {
        long longtime = new GregorianCalendar().getTime().getTime();
				long local_time;

				String local_date_time = properties.getProperty(LicenseConstants.LOCAL_EXPIRATION_MILLIS);
				if (local_date_time == null)
					throw b.newException("XBM0D.M", resourceName);

				local_time = Long.parseLong(local_date_time);

				if (longtime >= local_time)
				{
					throw b.newException("XBM0A.M", resourceName);
				}

				String master_date_time = properties.getProperty(LicenseConstants.MASTER_EXPIRATION_DATE);
				if (master_date_time == null)
					throw b.newException("LicenseMasterDateExpired", resourceName);
				else if (longtime >= new Long(master_date_time).longValue())
					throw b.newException("XBM0A.M", resourceName);

				// verify the local signature of an evaluation license
				String local_signature = properties.getProperty(LicenseConstants.INSTALLER_LOCAL_SIGNATURE);
				int remainder_xored = local_signature.indexOf("O");
				long backup_date = Long.parseLong(local_signature.substring(0, remainder_xored));
				long rest_xored = Long.parseLong(local_signature.substring(remainder_xored + 1), 0x10);
				long backup_xored = rest_xored ^ LicenseConstants.CLOUD;
				long local_time_check = backup_date ^ backup_xored;

				if (local_time_check != local_time)
					throw b.newException("XBM0D.M", resourceName);

				// reject a signature whose stored time lies in the future
				if ((rest_xored / 10) > System.currentTimeMillis())
					throw b.newException( "LicenseBadInstallDate", resourceName );
    }

		// Here we check to see if the signature is correct
		String verify, signature;
		verify = signature=properties.getProperty(LicenseConstants.SIGNATURE_PROPERTY_STRING, null);

		if (verify==null)
			throw b.newException("XBM0B.M", resourceName);

		properties.remove(LicenseConstants.SIGNATURE_PROPERTY_STRING);
		properties.remove(LicenseConstants.LOCAL_EXPIRATION_DATE);
		properties.remove(LicenseConstants.LOCAL_EXPIRATION_MILLIS);
		properties.remove(LicenseConstants.INSTALLER_LOCAL_SIGNATURE);

    int i;
    Enumeration keys;
    keys = properties.keys();
    Vector v = new Vector();
    while (keys.hasMoreElements())
      insertItem(v, (String)keys.nextElement());
    String encryptData;
    encryptData = "";
    for (i=0; i < v.size();i++)
    {
      String key = (String)v.elementAt(i);
      String value = (String)properties.get(key);
      encryptData = encryptData + key + value;
    }
    char[] indata =  encryptData.toCharArray();

   long total = 0;
   int j = 0;
		 long lastBits = 0;
   for (i = 0; i < encryptData.length(); i++)
   {
     j = j % 31; // keep the shift below 31 bits
  		 total = total + ((Character.getNumericValue(indata[i]) & 0xffffL) << j);
     if (total < lastBits)
     	System.out.println("Overflow has occurred.");
     lastBits = total;
     j++;
   } 

    char[] results =  Long.toHexString(total).toCharArray();
		 String outString = String.valueOf(results);
	
    boolean found;
    found = false;
    if (outString.equals(signature))
      found = true;
    if (found != true)
      throw b.newException( "XBM0D.M", resourceName);

	}

	static public String[] toStringArray() throws b
	{
		String licenseResourceName = LicenseConstants.LICENSE_PATH + LicenseConstants.LICENSE_FILE;
		Properties p = loadProperties(licenseResourceName);
		Vector v = new Vector();
		Enumeration e = p.propertyNames();
		while (e.hasMoreElements())
		{
			String o = (String)e.nextElement();
			String val = p.getProperty(o);
			v.addElement( o+"="+val );
		}
		String s[] = new String[v.size()];
		for (int i=0; i<v.size(); i++)
			s[i] = (String)v.elementAt(i);
		return s;
	}

	static public Properties loadProperties(String resource_name)
		throws b
	{
		// Read the license
		Properties p = new Properties();
		try
		{
			Class c = cachedClass;
			if (c == null)
				c = cachedClass = loadClass("c8e.br.a");

			InputStream is = c.getResourceAsStream(resource_name);
			if (is == null)
				throw b.newException("XBM09.M", resource_name);
			BufferedInputStream bis = new BufferedInputStream(is);

			p.load(bis);

			bis.close();
		}
		catch (IOException e) { throw b.newException("XBM0E.M", resource_name, e); }

		return p;
	}
	static public void insertItem(Vector v, String newItem)
	{
		for (int i = 0; i < v.size(); i++ )
    {
       if (newItem.compareTo((String)v.elementAt(i)) < 0)
       {
         v.insertElementAt(newItem, i);
         return;
       }
    }
    v.addElement(newItem);
  }
	static Class loadClass(String className)
	{
		try{ return Class.forName(className); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}

}
