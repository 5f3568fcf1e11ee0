// Stand-in for the database engine's c8e.error.StandardException: the engine's checked exception, carrying a SQLState.
package c8e.error;

public class StandardException extends Exception
{
	private final String sqlState;

	public StandardException(String sqlState, String message)
	{
		super(message);
		this.sqlState = sqlState;
	}

	public String getSQLState()
	{
		return sqlState;
	}
}
