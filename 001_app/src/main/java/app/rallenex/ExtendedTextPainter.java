/*
 * Adds modes three to eleven to the id and name painter, each showing one text property of the
 * record cast to Column. The mode setters only write the shared mode field. The base paint and
 * getPreferredSize read that field through getDisplayText.
 */
package app.rallenex;

import app.catalog.Column;

public class ExtendedTextPainter extends FieldTextPainter {

	public static final int MODE_THREE = 3;

	public static final int MODE_FOUR = 4;

	public static final int MODE_FIVE = 5;

	public static final int MODE_SIX = 6;

	public static final int MODE_SEVEN = 7;

	public static final int MODE_EIGHT = 8;

	public static final int MODE_NINE = 9;

	public static final int MODE_TEN = 10;
	public static final int MODE_ELEVEN = 11;

	public ExtendedTextPainter() {
	}

	public String getDisplayText() {
		String s = "";
		if (record == null)
			return s;
		// The base text is computed first, so modes one and two fall to the default case and keep
		// the id or name, while modes three to eleven replace it.
		s = super.getDisplayText();
		switch (mode) {

		// In modes three to eleven the record must be a Column, otherwise the cast throws
		// ClassCastException.
		case MODE_ELEVEN:
			s = ((Column) record).getDefaultValue();
			break;

		case MODE_TEN:
			s = ((Column) record).getSecondaryScaleText();
			break;

		case MODE_SEVEN:
			s = ((Column) record).getNullableLabel();
			break;

		case MODE_EIGHT:
			s = ((Column) record).getRemarks();
			break;

		case MODE_NINE:
			s = ((Column) record).getDefaultLabel();
			break;

		case MODE_THREE:
			s = ((Column) record).getTypeName();
			break;

		case MODE_FOUR:
			s = ((Column) record).getSerializeClass();
			break;

		case MODE_FIVE:
			s = ((Column) record).getLengthText();
			break;

		case MODE_SIX:
			s = ((Column) record).getScaleText();
			break;

		default:
			break;
		}
		return s;
	}

	public void setModeThree() {
		mode = MODE_THREE;
	}

	public void setModeFour() {
		mode = MODE_FOUR;
	}

	public void setModeFive() {
		mode = MODE_FIVE;
	}

	public void setModeSix() {
		mode = MODE_SIX;
	}

	public void setModeTen() {
		mode = MODE_TEN;
	}

	public void setModeSeven() {
		mode = MODE_SEVEN;
	}

	public void setModeEleven() {
		mode = MODE_ELEVEN;
	}

	public void setModeEight() {
		mode = MODE_EIGHT;
	}

	public void setModeNine() {
		mode = MODE_NINE;
	}
}
