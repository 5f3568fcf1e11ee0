/*
 * Declares three text getters: a title, a tooltip and a help text.
 */
package app.explorer;

public interface LabelSource
	{
	public String		getTitle();
	public String		getTooltip();
	public String		getHelpText();
	}
