/*
 * Runs on its own thread, pulling rows from an already executed result set in batches through a
 * ProgressHandler until the rows run out, a cancel is requested, or an error occurs. Other threads
 * call requestCancel and read getRunState, and the volatile state carries these between threads.
 * When the run ends by running out of rows, by cancel, by an exception or by running out of
 * memory, the result set and statement are closed and the handler's finish receives the end state.
 * The runner therefore owns both objects once started; the connection is not closed here.
 */
package app.rowset;

import app.dialogs.ExceptionDialog;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class QueryRunner extends Thread {

    public static final int POLL_TIMEOUT_MS = 1000;
    
    /**
     * The order of these values matters: run's catch tests state < STATE_STOPPED to tell an ending
     * already reported (STOPPED, FINISHED) from one still under way.
     */
    public static final int STATE_RUNNING = 0;
    public static final int STATE_CANCELLING = 1;
    public static final int STATE_STOPPING = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_FINISHED = 4;

    Connection connection;
    ResultSet resultSet;
    PreparedStatement statement;

	volatile int state = STATE_RUNNING;
    Frame frame;

    ProgressHandler handler;

	/**
	 * Only sets the flag; run notices it after the current fetchNext call returns.
	 */
	public void requestCancel() {
		state = STATE_CANCELLING;
	}

	public void requestStop() {
		state = STATE_STOPPING;
	}

	public int getRunState() {
		return state;
	}

	public void run() {
		try {
			handler.start();
			while (true) {
				boolean moreRows = handler.fetchNext(resultSet, POLL_TIMEOUT_MS);
				reportProgress();
				if (!moreRows) {
					// all rows fetched; a pending cancel request still counts as stopped
					if (state == STATE_CANCELLING) {
						state = STATE_STOPPED;
					}
					else {
						state = STATE_FINISHED;
					}
					closeQuery();
					return;
				}
				if (state == STATE_CANCELLING) {
					state = STATE_STOPPED;
					closeQuery();
					return;
				}
			}
		}
        catch (OutOfMemoryError e) {
        	// Ends the fetch as stopped and closes quietly before showing the error, so finish
        	// still runs even though memory is short.
        	state = STATE_STOPPED;
            try {
                closeQuery();
            }
            catch (Exception ex) {
            }
            new ExceptionDialog(frame, e);
        }
		catch (Exception e) {
			// A close that fails after closeQuery has reported the end is not reported again.
			if (state < STATE_STOPPED) {
				state = STATE_STOPPED;
				try {
					closeQuery();
				}
				catch (Exception ex) {
				}
			}
           if (e instanceof SQLException) {
				new ExceptionDialog(frame, e);
			}
			else {
				e.printStackTrace();
			}
		}
	}

    private void reportProgress() {
        handler.update();
    }

    private void closeQuery() throws Exception {
        try {
            resultSet.close();
        }
        finally {
            try {
                statement.close();
            }
            finally {
                // Runs after the result set and statement are closed and receives the final state, so
                // state must be set before closeQuery. Finish still runs if either close throws.
                handler.finish(state);
            }
        }
    }
    
    public QueryRunner(Connection connection,
                       ResultSet resultSet,
                       PreparedStatement statement,
                       Frame frame,
                       ProgressHandler handler) {
        this.connection = connection;
        this.resultSet = resultSet;
        this.statement = statement;
        this.frame = frame;
        this.handler = handler;
    }

}
