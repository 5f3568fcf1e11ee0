package app.explorer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * The error stream of the tool: everything written to it goes to the log file named at
 * construction, which is started afresh on each run.
 */
class ErrorStream extends PrintStream {

    ErrorStream(String logFileName) throws FileNotFoundException {
        super(new FileOutputStream(logFileName), true);
    }
}
