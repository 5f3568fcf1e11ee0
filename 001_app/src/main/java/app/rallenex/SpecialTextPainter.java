/*
 * Adds modes three to five to the base painter, each showing text from the record cast to
 * IndexDescriptor2. Modes one and two keep the base id or name.
 */
package app.rallenex;

import app.catalog.IndexDescriptor2;

public class SpecialTextPainter extends FieldTextPainter {

	public static final int MODE_THREE = 3;
	public static final int MODE_FOUR = 4;
	public static final int MODE_FIVE = 5;
	public SpecialTextPainter() {
	}

	public String getDisplayText() {
		String s = "";
		if (record == null)
			return s;
		s = super.getDisplayText();
		switch (mode) {

		case MODE_THREE:
			// In these modes a record that is not an IndexDescriptor2 throws ClassCastException.
			s = ((IndexDescriptor2) super.record).getName();
			break;
		case MODE_FOUR:
			s = ((IndexDescriptor2) super.record).getUniqueText();
			break;

		case MODE_FIVE:
			s = ((IndexDescriptor2) super.record).getNamesString();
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
}
