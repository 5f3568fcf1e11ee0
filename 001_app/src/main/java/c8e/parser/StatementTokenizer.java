package c8e.parser;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits an SQL script into its statements at each ';' that is not inside a quoted string
 * ('...' or "...", a doubled quote standing for itself) or a comment (-- to the end of the line,
 * or /* ... * /). Comments are left out of the statements; statements are trimmed and empty ones
 * skipped.
 */
public class StatementTokenizer {

	Reader in;
	int peeked = -2;

	public StatementTokenizer(Reader in) {
		this.in = in;
	}

	/**
	 * Returns the next statement without its ';', or null at the end of the script.
	 */
	public String nextStatement() {
		StringBuffer buf = new StringBuffer();
		int c;
		while ((c = read()) != -1) {
			if (c == ';') {
				String s = buf.toString().trim();
				if (s.length() > 0)
					return s;
				buf.setLength(0);
			} else if (c == '\'' || c == '"') {
				// The string runs to the next lone quote of the same kind.
				buf.append((char) c);
				int d;
				while ((d = read()) != -1) {
					buf.append((char) d);
					if (d == c) {
						if (peek() != c)
							break;
						buf.append((char) read());
					}
				}
			} else if (c == '-' && peek() == '-') {
				while ((c = read()) != -1 && c != '\n')
					;
				buf.append('\n');
			} else if (c == '/' && peek() == '*') {
				read();
				int prev = 0;
				while ((c = read()) != -1 && !(prev == '*' && c == '/'))
					prev = c;
				buf.append(' ');
			} else {
				buf.append((char) c);
			}
		}
		String s = buf.toString().trim();
		return s.length() > 0 ? s : null;
	}

	int read() {
		if (peeked != -2) {
			int c = peeked;
			peeked = -2;
			return c;
		}
		try {
			return in.read();
		} catch (IOException e) {
			return -1;
		}
	}

	int peek() {
		if (peeked == -2)
			peeked = read();
		return peeked;
	}
}
