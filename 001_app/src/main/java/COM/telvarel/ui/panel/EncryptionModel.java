/*
 * Holds the data-encryption choices for a database: none, default or custom, plus provider,
 * algorithm, feedback mode, padding and boot password. It turns them into a string of attribute
 * pairs, each led by a semicolon. The int fields are indexes into the matching label arrays, so
 * each array's order must match its constants. copyTo and initDefaultInput fill the state, and
 * getEncryptionString reads it.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;

public class EncryptionModel  {

    

	public static final int ENC_NONE = 0;
	public static final int ENC_DEFAULT = 1;
	public static final int ENC_CUSTOM = 2;


	/**
	 * The labels are looked up through LocaleManager once, when the class loads, so changing the
	 * locale later does not change them.
	 */
	public static final String ENC_NONE_TEXT = LocaleManager.getTextMessage( "CV_NoEnc");
	public static final String ENC_DEFAULT_TEXT = LocaleManager.getTextMessage("CV_DefEnc");

	public static final String ENC_CUSTOM_TEXT = LocaleManager.getTextMessage("CV_CustEnc");

	/**
	 * Entry i is the label for dataEnc value i (0 none, 1 default, 2 custom), so the order must
	 * follow the ENC_ constants.
	 */
	public static final String[] ENC_OPTIONS = {ENC_NONE_TEXT,
							ENC_DEFAULT_TEXT,
							ENC_CUSTOM_TEXT};


	// Encryption algorithm feedback modes
	public static final int FEEDBACK_CBC = 0;
	public static final int FEEDBACK_ECB = 1;
	public static final int FEEDBACK_CFB = 2;
	public static final int FEEDBACK_OFB = 3;

	public static final String FEEDBACK_CBC_TEXT = "CBC";
	public static final String FEEDBACK_ECB_TEXT = "ECB";
	public static final String FEEDBACK_CFB_TEXT = "CFB";
	public static final String FEEDBACK_OFB_TEXT = "OFB";

	/**
	 * getEncryptionString indexes this array with encAlgorFeedbackMode, so
	 * FEEDBACK_CBC..FEEDBACK_OFB (0..3) must keep matching these positions.
	 */
	public static final String[] FEEDBACK_MODES = {FEEDBACK_CBC_TEXT,
						       FEEDBACK_ECB_TEXT,
						       FEEDBACK_CFB_TEXT,
						       FEEDBACK_OFB_TEXT};

	// Encryption algorithm padding
	public static final int NO_PADDING = 0;


	public static final String NO_PADDING_TEXT = "NoPadding";

	/**
	 * There is only one entry, so encAlgorPadding must stay 0 or getEncryptionString throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[] PADDING_OPTIONS = {NO_PADDING_TEXT};

	// Encryption algorithm
	public static final int ALGOR_DES = 0;
	public static final int ALGOR_DESEDE = 1;
	public static final int ALGOR_CUSTOM = 2;


	public static final String ALGOR_DES_TEXT = "DES";
	public static final String ALGOR_DESEDE_TEXT = "DESede";

	public static final String ALGOR_CUSTOM_TEXT = "CUSTOM";

	/**
	 * Entry i is the name for encAlgor value i; getEncryptionString uses encAlgorText rather than
	 * this array.
	 */
	public static final String[] ALGOR_OPTIONS = {ALGOR_DES_TEXT,
							ALGOR_DESEDE_TEXT,
							ALGOR_CUSTOM_TEXT};


	// Data about data encryption
   String encProvider = "";
   /**
    * Put into the string as plain text unless getEncryptionString is asked to mask it; an empty
    * value leaves the bootPassword pair out.
    */
   String bootPass = "";
   int    encAlgor = 0;              // One of the ALGOR_XXX values
   String encAlgorText = "";         // Name of the encryption algorithm
   int    encAlgorFeedbackMode = 0;  // One of the FEEDBACK_XXX
   int    encAlgorPadding = 0;       // One of the NO_PADDING...
   int	  dataEnc = 0;			// 0 = no encryption,
	// 1 = use default encryption, 2 = use custom encryption



	public void copyTo( EncryptionModel other) {

   		// Overwrites every field of other; the String fields end up referring to the same
   		// immutable objects.
   		other.encProvider = this.encProvider;
   		other.bootPass = this.bootPass ;
   		other.encAlgor = this.encAlgor;
   		other.encAlgorText = this.encAlgorText;
   		other.encAlgorFeedbackMode = this.encAlgorFeedbackMode ;
   		other.encAlgorPadding = this.encAlgorPadding;
	   other.dataEnc = this.dataEnc ;
	}


	/**
	 * Resets every field: DES/CBC/NoPadding with default encryption and no boot password. Under
	 * ENC_DEFAULT, the provider and algorithm are not written out by getEncryptionString.
	 */
	public void initDefaultInput() {
   		encProvider = "com.sun.crypto.provider.SunJCE";

   		bootPass = "";
   		encAlgor = ALGOR_DES;
   		encAlgorText = ALGOR_DES_TEXT;
   		encAlgorFeedbackMode = FEEDBACK_CBC;
   		encAlgorPadding = NO_PADDING;
		dataEnc = ENC_DEFAULT;
	}

	/**
	 * Builds the string in stages and returns early at each level. For example, custom mode with
	 * bootPass "" and provider P, text "DES", mode 0 and padding 0 gives
	 * ";dataEncryption=true;encryptionProvider=P;encryptionAlgorithm=DES/CBC/NoPadding".
	 */
	public String getEncryptionString (boolean maskOutBootPassword ) {

		String result = "";

		if (dataEnc == ENC_NONE) {
			return result;
		}

		result = ";dataEncryption=true";

		// bootPass must not be null here, or length() throws NullPointerException.
		if (bootPass.length() > 0) {
			if ( !maskOutBootPassword)
				result = result + ";bootPassword=" + bootPass;
			else
				result = result + ";bootPassword=<" + LocaleManager.getTextMessage("CV_NotDisp") + ">";
		}

		// Default encryption stops after the boot password, so provider and algorithm are written
		// only for ENC_CUSTOM or any other non-zero value.
		if (dataEnc == ENC_DEFAULT)
			return result;

		result = result + ";encryptionProvider=" + encProvider;

		// Both indexes must be within the arrays' ranges, or ArrayIndexOutOfBoundsException is
		// thrown.
		result = result + ";encryptionAlgorithm=" + encAlgorText +
		"/" + FEEDBACK_MODES[encAlgorFeedbackMode] +
		"/" + PADDING_OPTIONS[encAlgorPadding];

		return result;
	}

	public String getEncProvider() {
	     return encProvider;
	}

	public void setEncProvider(String provider){
	     this.encProvider = provider;

    }

	public int getDataEnc() {
	     return dataEnc;
	}

	public void setDataEnc(int dataEnc) {
	     this.dataEnc = dataEnc;
	}

    public String getBootPass() {
        return bootPass;
    }

	public void setBootPass(String s){
	     this.bootPass = s;
	}

	public int getEncAlgor() {
	     return encAlgor;
	}

	public void setEncAlgor(int i){
	     this.encAlgor = i;
	}

	public String getEncAlgorText() {
	     return encAlgorText;
	}

	public void setEncAlgorText(String t){
	     this.encAlgorText = t;
	}

	public int getEncAlgorFeedbackMode() {
	     return encAlgorFeedbackMode;
	}

	public void setEncAlgorFeedbackMode(int m){
	     this.encAlgorFeedbackMode = m;
	}

	public int getEncAlgorPadding() {
	     return encAlgorPadding;
	}

	public void setEncAlgorPadding(int p){
	    this.encAlgorPadding = p;
	}
	 
}
