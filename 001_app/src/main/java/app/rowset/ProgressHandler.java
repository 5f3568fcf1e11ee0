/*
 * Callbacks that QueryRunner drives: start once, then fetchNext and update per batch, then finish
 * with the end state.
 */
package app.rowset;

import java.sql.ResultSet;

public interface ProgressHandler {
    public void start();
    public void update();
    public void finish(int state);
    public boolean fetchNext(ResultSet rs, int timeOutMillis) throws Exception;
}
