/*
 * Connects a fetch to the UI. It resets and updates row count and fetch time on a
 * CatalogConnection, delegates each batch to ResultTable.fetchRows writing into a RowMatrixModel,
 * and shows the timing summary on a status bar when one is given. When QueryRunner uses it, each
 * callback runs on the runner's thread, not the AWT event thread. finish fires the row-added event
 * after the last batch, then passes the end state to notifyFetchStopped.
 */
package app.rowset;

import com.borland.jbcl.control.StatusBar;

import java.awt.Frame;
import java.sql.ResultSet;

public class StatusProgressHandler implements ProgressHandler {
    CatalogConnection progress;
    ResultTable fetcher;
    RowMatrixModel sink;
    StatusBar statusBar;
    Frame frame;

    public void start() {
        progress.setRowCount(0);
        progress.setFetchTime(0L);
    }

    public boolean fetchNext(ResultSet rs, int timeOutMillis) throws Exception {
        return fetcher.fetchRows(rs, timeOutMillis, sink, frame);
    }
    
    public void update() {
        progress.setFetchTime(fetcher.getFetchTimeMillis());
        progress.setRowCount(fetcher.getRowCount());
        if (statusBar != null) {
            statusBar.setText(progress.getTimingSummary());
        }
    }
    
    public void finish(int state) {
        sink.fireRowAdded();
        if (statusBar != null) {
            statusBar.setText(progress.getTimingSummary());
        }
        progress.notifyFetchStopped(state, fetcher);
    }

    public StatusProgressHandler(CatalogConnection progress,
                                 ResultTable fetcher,
                                 RowMatrixModel sink,
                                 StatusBar statusBar,
                                 Frame frame) {
        this.progress = progress;
        this.fetcher = fetcher;
        this.sink = sink;
        this.statusBar = statusBar;
        this.frame = frame;
    }

}
