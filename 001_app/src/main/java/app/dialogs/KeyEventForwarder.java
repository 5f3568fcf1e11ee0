/*
 * Key adapter that hands every key press to the ExceptionDialog given at construction, through its
 * onKeyPressed method.
 */
package app.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to an ExceptionDialog.
 */
class KeyEventForwarder extends KeyAdapter
{
	ExceptionDialog handler;

	public void keyPressed(KeyEvent e)
	{
		handler.onKeyPressed(e);
	}
	
	KeyEventForwarder(ExceptionDialog handler)
	{
		this.handler = handler;
	}
}
