package app.rowset;

/**
 * The single callback carries the SQL text, the table and the last error together.
 */
public interface FetchListener {
    /**
     * Called when a data fetch thread has stopped.
     **/
    public void dataFetchThreadStopped(int reason, String sql, ResultTable data, String lastError);

}
