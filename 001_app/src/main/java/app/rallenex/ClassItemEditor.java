/*
 * Text editor for Java object cells. Ending an edit shows a localized message and returns the
 * value given to startEdit, so typed text is dropped.
 */
package app.rallenex;

import app.dialogs.MessageDialogs;
import c8e.e.LocaleManager;

import java.awt.Frame;

public class ClassItemEditor extends TextItemEditor {
	Frame owner;

	public ClassItemEditor(Frame owner){
		this.owner=owner;
		}
	public Object getValue() {
		MessageDialogs.showMessage(owner, LocaleManager.getTextMessage("CV_AJavaObjeCannBeEditH"), LocaleManager.getTextMessage("CV_Mess_166"));
		return super.value;
	}
}
