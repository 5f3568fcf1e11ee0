package COM.telvarel.ui.panel;

import app.catalog.ColumnList;
import app.dialogs.ExceptionDialog;
import c8e.e.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Content of the import/export dialog. Export writes the rows of a table or view to a text file;
 * import reads such a file into a table. The file holds one line of column names, then one line
 * per row: comma-separated values, text in double quotes (a quote doubled inside), an empty
 * field for NULL.
 */
public class ImportExportPanel extends CloudscapePanel {

	boolean importMode;
	ColumnList columns;
	Connection connection;
	File file;

	JLabel fileLabel = new JLabel();
	JPanel buttonsPanel = new JPanel();
	JButton openButton = new JButton();
	JButton saveButton = new JButton();
	JButton cancelButton = new JButton();

	public ImportExportPanel(boolean importMode, ColumnList columns, Connection connection) {
		this.importMode = importMode;
		this.columns = columns;
		this.connection = connection;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		setLayout(new BorderLayout());
		openButton.setText(LocaleManager.getTextMessage("CV_Import"));
		openButton.addActionListener(new ImportExportPanel_openButton_actionAdapter(this));
		saveButton.setText(LocaleManager.getTextMessage("CV_Export"));
		saveButton.addActionListener(new ImportExportPanel_saveButton_actionAdapter(this));
		cancelButton.setText(LocaleManager.getTextMessage("CV_Canc"));
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		// The dialog is packed before the file is picked, so the label gets its room here.
		fileLabel.setPreferredSize(new Dimension(400, 30));
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(importMode ? openButton : saveButton);
		buttonsPanel.add(cancelButton);
		add(fileLabel, BorderLayout.CENTER);
		add(buttonsPanel, BorderLayout.SOUTH);
	}

	/**
	 * Asks for the file to import; false when the user cancels.
	 */
	public boolean filePicked() {
		return pickFile(FileDialog.LOAD);
	}

	/**
	 * Asks for the file to export to; false when the user cancels.
	 */
	public boolean fileForSavePicked() {
		return pickFile(FileDialog.SAVE);
	}

	boolean pickFile(int mode) {
		FileDialog dialog = new FileDialog(getFrame(), LocaleManager.getTextMessage("CV_Choo"), mode);
		dialog.setDirectory(getLastPath());
		dialog.show();
		if (dialog.getFile() == null || dialog.getDirectory() == null)
			return false;
		setLastPath(dialog.getDirectory());
		setFile(new File(dialog.getDirectory(), dialog.getFile()));
		return true;
	}

	void setFile(File file) {
		this.file = file;
		fileLabel.setText(LocaleManager.getTextMessage("CV_File_0") + ": " + file.getPath());
	}

	void openButton_actionPerformed(ActionEvent e) {
		try {
			int rows = importRows();
			fileLabel.setText(LocaleManager.getTextMessage("CV_RowsLoad", String.valueOf(rows)));
			close();
		} catch (Exception ex) {
			new ExceptionDialog(getFrame(), ex);
		}
	}

	void saveButton_actionPerformed(ActionEvent e) {
		try {
			exportRows();
			close();
		} catch (Exception ex) {
			new ExceptionDialog(getFrame(), ex);
		}
	}

	void close() {
		Window window = (Window) getTopLevelAncestor();
		if (window != null)
			window.dispose();
	}

	/**
	 * Writes every row of the table to the file; returns the number of rows written.
	 */
	int exportRows() throws Exception {
		Statement statement = connection.createStatement();
		Writer out;
		try {
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
		} catch (Exception ex) {
			statement.close();
			throw ex;
		}
		int rows = 0;
		try {
			ResultSet rs = statement.executeQuery("SELECT * FROM " + tableName());
			ResultSetMetaData meta = rs.getMetaData();
			int count = meta.getColumnCount();
			for (int i = 1; i <= count; i++)
				writeField(out, meta.getColumnName(i), i);
			out.write('\n');
			while (rs.next()) {
				for (int i = 1; i <= count; i++)
					writeField(out, rs.getString(i), i);
				out.write('\n');
				rows++;
			}
			rs.close();
		} finally {
			out.close();
			statement.close();
		}
		return rows;
	}

	String tableName() throws Exception {
		return quote(columns.getScope()) + "." + quote(columns.getName());
	}

	/**
	 * Quotes a name as stored in the catalog, with the connection's identifier quote.
	 */
	String quote(String name) throws Exception {
		String q = connection.getMetaData().getIdentifierQuoteString();
		if (q == null || q.trim().length() == 0)
			return name;
		return q + name.replace(q, q + q) + q;
	}

	static void writeField(Writer out, String value, int position) throws IOException {
		if (position > 1)
			out.write(',');
		if (value == null)
			return;
		out.write('"');
		out.write(value.replace("\"", "\"\""));
		out.write('"');
	}

	/**
	 * Inserts every row of the file into the table, the values given as parameters; returns the
	 * number of rows inserted.
	 */
	int importRows() throws Exception {
		Reader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		int rows = 0;
		try {
			Vector names = readLine(in);
			if (names == null)
				return 0;
			StringBuffer sql = new StringBuffer("INSERT INTO ").append(tableName()).append(" (");
			StringBuffer marks = new StringBuffer();
			for (int i = 0; i < names.size(); i++) {
				sql.append(i > 0 ? ", " : "").append(quote((String) names.elementAt(i)));
				marks.append(i > 0 ? ", ?" : "?");
			}
			sql.append(") VALUES (").append(marks).append(')');
			PreparedStatement insert = connection.prepareStatement(sql.toString());
			try {
				Vector values;
				while ((values = readLine(in)) != null) {
					for (int i = 0; i < names.size(); i++) {
						String value = i < values.size() ? (String) values.elementAt(i) : null;
						if (value == null)
							insert.setNull(i + 1, Types.VARCHAR);
						else
							insert.setString(i + 1, value);
					}
					insert.executeUpdate();
					rows++;
				}
			} finally {
				insert.close();
			}
		} finally {
			in.close();
		}
		return rows;
	}

	/**
	 * Reads the fields of one line (a quoted field may span lines); null at the end of the file.
	 * An empty unquoted field is NULL.
	 */
	static Vector readLine(Reader in) throws IOException {
		int c = in.read();
		if (c == -1)
			return null;
		Vector fields = new Vector();
		StringBuffer field = new StringBuffer();
		boolean quoted = false;
		while (true) {
			if (c == -1 || c == '\n' || c == ',') {
				fields.addElement(quoted || field.length() > 0 ? field.toString() : null);
				if (c != ',')
					return fields;
				field.setLength(0);
				quoted = false;
			} else if (c == '"') {
				quoted = true;
				while ((c = in.read()) != -1) {
					if (c == '"') {
						in.mark(1);
						if (in.read() != '"') {
							in.reset();
							break;
						}
					}
					field.append((char) c);
				}
			} else if (c != '\r') {
				field.append((char) c);
			}
			c = in.read();
		}
	}
}
