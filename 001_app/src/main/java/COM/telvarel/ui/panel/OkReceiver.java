package COM.telvarel.ui.panel;

/**
 * A dialog panel that URLPanel tells when the user confirms the entered name (Enter in the field).
 */
public interface OkReceiver {
	public void ok();
}
