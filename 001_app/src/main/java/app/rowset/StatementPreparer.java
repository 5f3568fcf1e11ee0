/*
 * Runs as a background thread. On each pass it walks the statements of a StatementCache and calls
 * getOrCreateStatement on each, then marks itself idle and waits on its own monitor. Another
 * thread must call notify on this object to start the next pass. An exception from one statement
 * is swallowed, so the rest are still prepared.
 */
package app.rowset;

import c8e.e.LocaleManager;

import java.util.Enumeration;

class StatementPreparer extends Thread {
	boolean showPrepare;
    StatementCache statements;
	boolean idle = false;

	void prepareStatements() {
		Enumeration e = statements.getStatements();
		if (showPrepare) {
			statements.getStatementKeys();
		}
        if (e == null) return;

		while (e.hasMoreElements()) {
			ServerStatement statement = (ServerStatement)e.nextElement();
			try {
				if (showPrepare) {
					LocaleManager.out.println(statement.getSql());
				}

				long before = System.currentTimeMillis();

				statement.getOrCreateStatement();

				if (showPrepare) {
					long after = System.currentTimeMillis();
					LocaleManager.out.println(LocaleManager.getTextMessage("CV_0MillToGetPrepStat", Long.toString(after - before)));
				}
			}
			catch (Exception exc) {
			}
		}
	}

	public boolean isIdle() {
		return idle;
	}

	public void run() {
	    while (true) {
		    idle = false;
		    prepareStatements();
		    idle = true;

		    try {
                synchronized (this) {
                    // wait(0L) waits with no timeout; an interrupt ends the wait just as a notify
                    // does and starts another pass.
                    wait(0L);
                }
		    } catch (InterruptedException ie) {}
	    }
	}

	StatementPreparer(StatementCache statements, String name) {
		super(name);
		this.statements = statements;
		// True only when the system property SolbeTix.showPrepare equals true, ignoring case.
		showPrepare = Boolean.getBoolean("SolbeTix.showPrepare");
	}
}
