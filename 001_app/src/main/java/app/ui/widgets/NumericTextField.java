package app.ui.widgets;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * This provides a variant of JTextField which accepts only digits,
 * by subclassing PlainDocument.insertString and dropping every
 * non-digit character before calling super.
 */
public class NumericTextField extends JTextField {

  /**
   * The number format used to parse and format the value.
   */
  private NumberFormat format = null;

  /**
   * Get the value of the textfield as a number
   */
  public int getIntValue() {
    int iVal = 0;
    try {
      // Empty or non-numeric text parses to 0. Values beyond int range wrap, for example
      // 3000000000 becomes -1294967296.
      Number nVal = format.parse(getText());
      iVal = nVal.intValue();
    } catch (ParseException pe) {
      return 0;
    }
    return iVal;
  }

  /**
   * Set the value of the textfield from a number.
   */
  public void setIntValue(int value) {
    setText(format.format(value));
  }

  /**
   * Override the way a document is created, so that all filtering
   * happens in the inserts.
   */
  protected Document createDefaultModel() {
    // The JTextField constructor calls this before format is assigned, so insertString must not
    // use format.
    return new PlainDocument() {
        // drop non-digit characters, beeping for each one
        public void insertString(int offs, String str,
                                       AttributeSet a) throws BadLocationException {
          char[] source = str.toCharArray();
          char[] result = new char[source.length];
          int j = 0;
          // Each rejected character beeps once. For example, "1a2-" inserts "12" with two beeps,
          // and a minus sign is always dropped.
          for(int i = 0; i < result.length; i++) {
            if (Character.isDigit(source[i]))
              result[j++] = source[i];
            else
              Toolkit.getDefaultToolkit().beep();
          }

          // Only the first j filtered characters are inserted. When nothing passes, an empty
          // string is inserted.
          super.insertString(offs, new String(result, 0, j), a);
        }
    };
  }

  /**
   * Construct the field with an integer value and size.
   */
  public NumericTextField(int value, int size) {
    super(size);
    // The US locale is fixed so parsing and formatting do not depend on the default locale.
    // Grouping is turned off, so setIntValue(1234) produces "1234", which the document accepts
    // as is.
    format = NumberFormat.getNumberInstance(Locale.US);
    format.setGroupingUsed(false);
    format.setParseIntegerOnly(true);
    // Negative values lose their minus sign when inserted. For example, -5 shows as "5".
    setIntValue(value);
    this.setHorizontalAlignment(JTextField.RIGHT);
  }
}
