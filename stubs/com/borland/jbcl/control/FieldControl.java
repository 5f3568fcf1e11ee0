// Stand-in for the JBCL FieldControl: a data-entry text field.
package com.borland.jbcl.control;

import javax.swing.JTextField;

public class FieldControl extends JTextField {
}
