/*
 * Holds a message id and its arguments, and builds the exception message from both when it is
 * constructed. The static factories supply one or two arguments, optionally with a cause.
 */
package c8e.c_;

/**
 * Exception named by a message id, with the arguments of that message.
 */
public class b extends Exception
{
	private final String messageId;
	private final Object[] arguments;

	protected b(String messageId, Object[] arguments, Throwable cause)
	{
		super(messageText(messageId, arguments), cause);
		this.messageId = messageId;
		this.arguments = arguments;
	}

	private static String messageText(String messageId, Object[] arguments)
	{
		// Gives the id, then ': ' and the arguments joined by ', ': id X with arguments 1 and 2
		// reads X: 1, 2, and an empty array leaves the id alone.
		StringBuffer sb = new StringBuffer(messageId);
		for (int i = 0; i < arguments.length; i++)
			sb.append(i == 0 ? ": " : ", ").append(arguments[i]);
		return sb.toString();
	}

	public String getMessageId()
	{
		return messageId;
	}

	public Object[] getArguments()
	{
		return arguments;
	}

	public static b newException(String messageId, Object a1)
	{
		return new b(messageId, new Object[] { a1 }, null);
	}

	public static b newException(String messageId, Object a1, Object a2)
	{
		return new b(messageId, new Object[] { a1, a2 }, null);
	}

	public static b newException(String messageId, Object a1, Throwable t)
	{
		return new b(messageId, new Object[] { a1 }, t);
	}
}
