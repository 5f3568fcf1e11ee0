/*
 * Lets the user fill in per-column values and pick a target file, then runs a COPY PUBLICATION
 * statement for the publication. setPublication loads the publication's columns into the table and
 * proposes a data file named after the publication. saveFile lets the user choose another name and
 * directory, and stores the directory as the last path. ok commits the cell being edited, builds
 * and executes the statement, then disposes the enclosing dialog; getTopLevelAncestor must be a
 * JDialog for that cast to succeed. A failing statement is reported in an exception dialog.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Column;
import app.catalog.Domain;
import app.catalog.Publication;
import app.ui.widgets.ColumnTableModel;
import app.explorer.BrowsePanel;
import app.dialogs.ExceptionDialog;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.FileDialog;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubCopyEditPanel extends EditPanel implements ColumnsPanelParent
{
    Publication pub;
    ColumnsPanel parametersPanel = new ColumnsPanel (this, new ColumnTableModel (true));
    OkCancelPanel okCancelPanel = new OkCancelPanel (this);
    XYLayout xYLayout1 = new XYLayout();
    JPanel topPanel = new JPanel();
    XYLayout xYLayout2 = new XYLayout();

	String dataFile;
	JLabel fileLabel = new JLabel ("c:\\test\\" + dataFile);

    public PubCopyEditPanel()
    {
        try 
        {
            jbInit();
            postInit();
        } catch (Exception e) 
    	    {
    	    	e.printStackTrace();
    	    }
    }

    public void jbInit() throws Exception
    {
        this.setLayout(xYLayout1);
        // The panel is laid out against a fixed 400 by 300 design area that the absolute
        // XYConstraints below rely on.
        xYLayout1.setHeight(300);
        topPanel.setLayout(xYLayout2);
        xYLayout1.setWidth(400);
        this.add(parametersPanel, new XYConstraints(0, 28, 397, 232));
        this.add(okCancelPanel, new XYConstraints(3, 267, 393, -1));
        this.add(topPanel, new XYConstraints(0, 0, -1, -1));
		topPanel.add(fileLabel, new XYConstraints(0, 5, 399, -1));
    }

	public void postInit()
    {
	    okCancelPanel.setEdits(true);
        // Columns resize together, and header dragging is disabled so the column order stays
        // fixed.
        parametersPanel.jTable_columns.setAutoResizeMode (
            javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        parametersPanel.jTable_columns.getTableHeader().setReorderingAllowed (false);
    }

    public void setDomain (Domain item)
    {
    	setPublication ((Publication)item);
    }
    
    public void setPublication (Publication pub)
    {
	    this.pub = pub;
	    domain = pub;
        // The table is reset even for a null publication, so it is cleared before the early
        // return; dataFile keeps its previous value in that case.
        parametersPanel.setColumnHolderAndColumns(this.pub);
        if (this.pub == null) return;
		// Default file name, for example a publication named Sales gives Sales.cpy.
		dataFile = pub.getName() + ".cpy";
    }

    public void dispose()
    {
        ((javax.swing.JDialog)this.getTopLevelAncestor()).dispose();
    }

    public boolean ok()
    {
	    // Stopping the edit commits the cell in progress so executeCopyFileSQL reads its value.
	    parametersPanel.stopEditing();
        executeCopyFileSQL();
        dispose();
        return true;
    }
    
    public void cancel()
    {
        dispose();
    }
    
    /**
     * Builds a statement such as COPY PUBLICATION base(A = x,B = y) TO FILE 'path'. Only columns
     * whose remarks are non-null go into the list, and each remarks text is inserted as-is as the
     * value. Returns false after showing the error if execution throws.
     */
    public boolean executeCopyFileSQL ()
    {
        parametersPanel.endEdits();
        int index = 0;
        StringBuffer sql = new StringBuffer ("COPY PUBLICATION ");
        sql.append (pub.getBaseName());
        StringBuffer columns = new StringBuffer ("(");
        Enumeration enumeration = parametersPanel.getColumns().elements();
        Column column;
        while (enumeration.hasMoreElements()) 
        {
            column = (Column)enumeration.nextElement();
            if (column.getRemarks() != null)
            {
                columns.append (column.getName() + " = " + column.getRemarks());
                // A comma follows any included column that is not the last element, so a later
                // column with null remarks leaves a trailing comma: columns A (remarks x) and B
                // (null) give "(A = x," which is trimmed to "(A = x" below.
                if(enumeration.hasMoreElements()){
                    columns.append(",");
                }
            }
        }

        String columns2 = columns.toString();
        // When no column had remarks the list is still "(" and the parenthesised part is left out
        // entirely.
        if(!columns2.equals("(")){
            if(columns2.lastIndexOf(",") == columns2.length() - 1){
                columns2 = columns2.substring(0, columns2.length() - 1);

            }
            sql.append(columns2 + ")");
        }

        String fileName = BrowsePanel.escapePathSeparators(getLastPath());
        // Single quotes are doubled to keep the path a valid SQL string literal, for example
        // O'Brien becomes O''Brien.
        sql.append(" TO FILE '" + (fileName + dataFile).replace("'", "''") + "'");


        try
        {
            // The returned result is closed at once; only whether the statement threw matters.
            pub.getSection().getEngine().executeStatement(sql.toString(), null).close();
            return true;
        }
        catch (Exception e)
        {
            new ExceptionDialog (getFrame(), e);
            return false;
        }
    }

	public void newColumn()
	{
			
	}

	public void deleteColumn()
	{
			
	}

	public boolean fileForSavePicked ()
	{
		saveFile();
		// Returns false when the user cancels the dialog, because the dialog then reports no file
		// and dataFile becomes null.
		return dataFile != null;
	}

	public void saveFile()
	{
		String title = "Copy File";
		FileDialog dialog = new FileDialog (getFrame(), LocaleManager.getTextMessage ("CV_Save"), FileDialog.SAVE);
		dialog.setDirectory (getLastPath());
		dialog.setFile (dataFile);
		dialog.show();
		dataFile = dialog.getFile();

		// On cancel the last path and the label are left unchanged.
		if (dataFile == null) return;
		setLastPath (dialog.getDirectory());
		StringTokenizer st = new StringTokenizer(dataFile, ".");
		String fullName = st.nextToken();
		fullName+=".";
		if (st.hasMoreTokens()) fullName+=st.nextToken();

		// The label shows the chosen directory followed by the file name.
		fileLabel.setText(getLastPath() + dataFile);
	}
}
