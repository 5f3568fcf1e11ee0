/*
 * Shows the rows of one database table in an editable grid and writes the user's inserts, deletes
 * and cell edits back through a JDBC connection taken from the table's engine. setDomain or
 * setTable picks the table and wraps its connection; becameVisible runs "select * from" the table
 * into a fresh QueryDataSet, limited to rowsToLoad rows, and tunes column editors and formats by
 * column type. The beenVisibleOnce flag makes the query run once per table until
 * setTableChanged(true) or closeConnection clears it. Grid edits and key presses raise the edit
 * flag here and on the parent panel, and ok or saveData write the changes.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import c8e.e.LocaleManager;
import app.catalog.Column;
import app.catalog.Domain;
import app.catalog.Table;
import app.ui.widgets.ActionTextArea;
import app.ui.widgets.AutoTextButton;
import app.ui.widgets.GridControl2;
import app.dialogs.ExceptionDialog;
import app.dialogs.MessageDialogs;
import app.rallenex.BitItemEditor;
import app.rallenex.BitItemPainter;
import app.rallenex.ClassItemEditor;
import app.explorer.AppSupport;
import app.rowset.FetchListener;
import app.rowset.IconRegistry;
import app.rowset.ResultTable;

import com.borland.dx.dataset.AccessEvent;
import com.borland.dx.dataset.AccessListener;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.LoadEvent;
import com.borland.dx.dataset.LoadListener;
import com.borland.dx.dataset.StatusEvent;
import com.borland.dx.dataset.StatusListener;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.ItemEditor;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixModelAdapter;
import com.borland.jbcl.model.MatrixModelEvent;
import com.borland.jbcl.view.ColumnView;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.FocusableItemPainter;
import com.borland.jbcl.view.HeaderAdapter;
import com.borland.jbcl.view.HeaderEvent;
import com.borland.jbcl.view.HeaderView;
import com.borland.jbcl.view.ImageItemEditor;
import com.borland.jbcl.view.ImageItemPainter;
import com.borland.jbcl.view.SelectableItemPainter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class DataSQLEditPanel extends EditPanel implements FetchListener {
  /**
   * Current row limit passed to setMaxRows; Load All sets it to 0 and passes -1 to the data set
   * instead.
   */
  int rowsToLoad = 0;
  /**
   * Rows added per Load Next click and the first limit set by becameVisible; the Load Next tooltip
   * is built from this value once, in jbInit.
   */
  int rowLoadInterval = 1000;
  ImageIcon load = IconRegistry.getLoadIcon(this);
  ImageIcon loadInterval = IconRegistry.getLoadIntervalIcon(this);
  ImageIcon saveData = IconRegistry.getSaveDataIcon(this);
  ImageIcon plus = IconRegistry.getPlusIcon(this);
  ImageIcon minus = IconRegistry.getMinusIcon(this);
  ImageIcon inspect = IconRegistry.getInspectIcon(this);
  ImageIcon text = IconRegistry.getScriptIcon(this);
  /**
   * JDBC connection of the current table's engine, null after setTable(null).
   */
  Connection con;
  /**
   * True once the current table's query has run; becameVisible does nothing while it is set.
   */
  boolean beenVisibleOnce = false;
  /**
   * Guards saveData against being re-entered while a save is still running.
   */
  boolean isSaving = false;
  /**
   * Wraps con; setTable replaces it on each table change, and becameVisible builds its query
   * against it.
   */
  Database database1 = new Database();
  /**
   * Replaced by a new data set on each load, so listeners are added to each new instance in
   * becameVisible.
   */
  QueryDataSet queryDataSet1 = new QueryDataSet();
  JPanel sqlPanel = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  AutoTextButton loadIntervalButton = new AutoTextButton();
  AutoTextButton saveButton = new AutoTextButton();
  AutoTextButton loadAllButton = new AutoTextButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  AutoTextButton deleteButton = new AutoTextButton();
  XYLayout xYLayout1 = new XYLayout();
  AutoTextButton insertButton = new AutoTextButton();
  GridControl2 gridControl1 = new GridControl2();
  AutoTextButton inspectButton = new AutoTextButton();
  AutoTextButton textButton = new AutoTextButton();
  BorderLayout borderLayout1 = new BorderLayout();

  // Component initialization
  public void jbInit()  throws Exception {
    // Builds the panel as a toolbar strip at the top, holding the buttons in a left-aligned flow,
    // with the grid filling the centre.
    setLayout(borderLayout1);
    sqlPanel.setLayout(borderLayout2);
    gridControl1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    gridControl1.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        gridControl1_keyPressed(e);
      }
    });
    gridControl1.addModelListener(new MatrixModelAdapter() {
      public void modelContentChanged(MatrixModelEvent e) {
        gridControl1_modelContentChanged(e);
      }
    });
    gridControl1.addHeaderListener(new HeaderAdapter() {
      public void headerItemClicked(HeaderEvent e) {
        gridControl1_headerItemClicked(e);
      }
    });
    inspectButton.setText("jButton1");
    inspectButton.setIcon(inspect);
    inspectButton.setLabel("");
    inspectButton.setToolTipText(LocaleManager.getTextMessage("CV_Insp_219"));
    inspectButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        inspectButton_actionPerformed(e);
      }
    });
    textButton.setIcon(text);
    textButton.setLabel("");
    textButton.setToolTipText(LocaleManager.getTextMessage("CV_TextEdit"));
    textButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        textButton_actionPerformed(e);
      }
    });
    // The tooltip gets the interval as a locale-formatted number, for example 1000 with the
    // locale's grouping.
    loadIntervalButton.setToolTipText(LocaleManager.getTextMessage("CV_LoadNext", LocaleManager.getNumberAsString(rowLoadInterval)));
    saveButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        saveButton_actionPerformed(e);
      }
    });
    saveButton.setToolTipText(LocaleManager.getTextMessage("CV_Save"));
    loadAllButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        loadAllButton_actionPerformed(e);
      }
    });
    loadAllButton.setToolTipText(LocaleManager.getTextMessage("CV_LoadAll"));
    flowLayout1.setHgap(3);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(3);
    jPanel1.setPreferredSize(new Dimension(250, 30));
    jPanel1.setLayout(xYLayout1);
    jPanel2.setLayout(flowLayout1);
    deleteButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        deleteButton_actionPerformed(e);
      }
    });
    deleteButton.setToolTipText(LocaleManager.getTextMessage("CV_Dele"));
    insertButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        insertButton_actionPerformed(e);
      }
    });
    insertButton.setToolTipText(LocaleManager.getTextMessage("CV_Inse"));
    gridControl1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    // Multi-select lets the row-header handler select a whole row of cells.
    gridControl1.setMultiSelect(true);
    gridControl1.setPreferredSize(new Dimension(200, 200));
    insertButton.setLabel("");
    insertButton.setIcon(plus);
    deleteButton.setLabel("");
    deleteButton.setIcon(minus);
    loadAllButton.setIcon(load);
    saveButton.setLabel("");
    saveButton.setIcon(saveData);
    loadIntervalButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        loadIntervalButton_actionPerformed(e);
      }
    });
    loadIntervalButton.setIcon(loadInterval);
    add(sqlPanel, BorderLayout.CENTER);
    sqlPanel.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jPanel2, new XYConstraints(0, 0, -1, -1));
    jPanel2.add(loadAllButton, null);
    jPanel2.add(loadIntervalButton, null);
    jPanel2.add(saveButton, null);
    jPanel2.add(insertButton, null);
    jPanel2.add(deleteButton, null);
    jPanel2.add(inspectButton, null);
    jPanel2.add(textButton, null);
    sqlPanel.add(gridControl1, BorderLayout.CENTER);
  }

  public void refresh() {
    try {
      // Before the first load the data set has no query, so refresh is skipped; a showing panel
      // left unloaded by a table change (saving a data edit counts as one) loads again.
      if (!beenVisibleOnce) { if (isShowing()) becameVisible(); return; }
      // Re-runs the query with the data set's current row limit.
      queryDataSet1.refresh();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** @todo: Implement this app.rowset.FetchListener method */
  public void dataFetchThreadStopped(int code, String SQLString, ResultTable resultTable, String message) {
  }

  public void setDomain(Domain domain) {
    // Setting the same domain again is ignored, so the data is not reloaded.
    if (domain == this.domain) return;
    super.setDomain(domain);
    // The domain must be a Table or null, because of this cast.
    setTable((Table) domain);
  }

  public void setTable(Table table) {
    // A null table closes the data set and drops the connection, leaving the grid with no source.
    if (table == null) {
      try {
        queryDataSet1.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
      con = null;
      return;
    }
    Domain section = table.getSection();
    String title = AppSupport.getUrlPrefix() + section.getName();
    AppSupport.getDriverClassName();
    try {
      // The old data set is closed before con is swapped, so it no longer reads through the
      // previous connection.
      queryDataSet1.close();
      con = table.getSection().getEngine().getConnection();
      database1 = new Database();
      database1.setJdbcConnection(con);
    } catch (Exception e) {
      // A failure here is only printed, so con and database1 may still belong to the old table.
      e.printStackTrace();
    }
  }

  public void closeConnection() {
    // Closes only the data set; con and database1 stay as they are, and the next becameVisible
    // queries again because the flag is cleared.
    try {
      queryDataSet1.close();
      beenVisibleOnce = false;
    } catch (DataSetException e) {
      // Shows the innermost exception of the chain rather than the wrapper.
      new ExceptionDialog(getFrame(), e.getExceptionChain().getException());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setEnabledButtons(boolean on) {
    loadAllButton.setEnabled(on);
    loadIntervalButton.setEnabled(on);
    saveButton.setEnabled(on);
    insertButton.setEnabled(on);
    deleteButton.setEnabled(on);
    inspectButton.setEnabled(on);
    textButton.setEnabled(on);
  }

  /** Cancel changes to data. */
  public void cancel() {
    // The edit flag is cleared first so refresh runs with no pending edits recorded.
    setEdits(false); // cancel edits
    refresh(); // refresh data
  }

  public void setTableChanged(boolean val) {
    // Only true has an effect: the next becameVisible or refresh then reloads; false never marks
    // the data as loaded.
    if (val)
      beenVisibleOnce = false;
  }

  // top level panel sends this message when a panel is shown
  public void becameVisible() {
    // Runs at most once per table: later calls return until the flag is cleared, and a null domain
    // is skipped.
    if (beenVisibleOnce || domain == null) return;
    try {
      // Check if connection has changed
      getVisualDatabasePanel().refreshConnection();
      // Each load starts over with one interval of rows, for example 1000, whatever Load Next or
      // Load All set before.
      rowsToLoad = rowLoadInterval;
      queryDataSet1.close();
      waitCursor();
      // A clean domain leaves every button disabled and the grid empty; the flag stays false, so a
      // later call tries again.
      setEnabledButtons(!domain.isClean());
      if (domain.isClean()) {
        gridControl1.removeAllColumns();
        gridControl1.removeAllRows();
        defaultCursor();
        return;
      }
      String SQL = "select * from " + ( (Table) domain).getDisplayPath();
      // A fresh data set is made for each load instead of reusing the old one.
      queryDataSet1 = new QueryDataSet();
      // The query is built from the table's display path, so the grid shows every column in table
      // order.
      queryDataSet1.setQuery(new QueryDescriptor(database1, SQL, null, false, 0));
      gridControl1.setDataSet(queryDataSet1);
      // limit the number of rows to load
      queryDataSet1.setMaxRows(rowsToLoad);
      // With error display off, data set errors reach the user through the status listener and
      // exception dialogs below.
      queryDataSet1.setDisplayErrors(false);
      queryDataSet1.executeQuery();
      // Commits on the connection and then leaves it in auto-commit mode.
      con.setAutoCommit(false);
      con.commit();
      con.setAutoCommit(true);
      // Row count after the limited load, for example 1000 when the table holds more rows than the
      // limit.
      setStatusText(LocaleManager.getTextMessage("CV_RowsLoad", LocaleManager.getNumberAsString(queryDataSet1.getRowCount())));
      // Listeners are added after executeQuery, so they react to later loads and messages, not to
      // this first one.
      queryDataSet1.addAccessListener(new AccessListener() {
        public void accessChange(AccessEvent e) {
          queryDataSet1_accessChange(e);
        }
      });
      queryDataSet1.addLoadListener(new LoadListener() {
        public void dataLoaded(LoadEvent e) {
          queryDataSet1_dataLoaded(e);
        }
      });
      queryDataSet1.addStatusListener(new StatusListener() {
        public void statusMessage(StatusEvent e) {
          queryDataSet1_statusMessage(e);
        }
      });
      // Column editors and formats are set only after executeQuery, when the data set's columns
      // exist.
      if ( ( (Table) domain).hasTypeClass()) initForTypeClass();
      if ( ( (Table) domain).hasBitVarying()) initForBitVarying();
      if ( ( (Table) domain).hasDate()) initForDate();
      if ( ( (Table) domain).hasTime()) initForTime();
      if ( ( (Table) domain).hasTimestamp()) initForTimestamp();
      if ( ( (Table) domain).hasPrecision()) initForPrecision();
      ensureProperGridDisplay();
      defaultCursor();
    }
    catch (DataSetException e) {
      new ExceptionDialog(getFrame(), e.getExceptionChain().getException());
      defaultCursor();
      return;
    }
    catch (Exception e) {
      e.printStackTrace();
      defaultCursor();
      return;
    }
    beenVisibleOnce = true;
    defaultCursor();
  }

  public void initForTypeClass() {
    Enumeration enum0 = ( (Table) domain).getTypeClassColumns().elements();
    while (enum0.hasMoreElements()) {
      Column element = (Column) enum0.nextElement();
      // Catalog ordinals start at 1 and grid and data set columns at 0, so ordinal 3 maps to
      // column 2.
      int col = element.getOrdinal() - 1;
      // Each class-typed column gets its own ClassItemEditor, owned by the frame.
      ColumnView colView = gridControl1.getColumnView(col);
      ItemEditor editor = new ClassItemEditor(getFrame());
      colView.setItemEditor(editor);
    }
  }

  public void initForDate() {
    Enumeration enum0 = ( (Table) domain).getDateColumns().elements();
    while (enum0.hasMoreElements()) {
      Column element = (Column) enum0.nextElement();
      int col = element.getOrdinal() - 1;
      try {
        // A failure on one column is printed and the loop goes on with the next column.
        queryDataSet1.getColumn(col).getFormatter().setPattern(LocaleManager.getDatePattern());
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void initForTime() {
    Enumeration enum0 = ( (Table) domain).getTimeColumns().elements();
    while (enum0.hasMoreElements()) {
      Column element = (Column) enum0.nextElement();
      int col = element.getOrdinal() - 1;
      try {
        // Same ordinal-to-index mapping as the date columns, with the locale's time pattern.
        queryDataSet1.getColumn(col).getFormatter().setPattern(LocaleManager.getTimePattern());
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void initForTimestamp() {
    Enumeration enum0 = ( (Table) domain).getTimestampColumns().elements();
    while (enum0.hasMoreElements()) {
      Column element = (Column) enum0.nextElement();
      int col = element.getOrdinal() - 1;
      try {
        // Timestamp columns get the locale's timestamp pattern in the same way.
        queryDataSet1.getColumn(col).getFormatter().setPattern(LocaleManager.getTimestampPattern());
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void initForPrecision() {
    Enumeration enum0 = ( (Table) domain).getPrecisionColumns().elements();
    while (enum0.hasMoreElements()) {
      Column element = (Column) enum0.nextElement();
      int col = element.getOrdinal() - 1;
      try {
        // Columns with a precision get the locale's number pattern.
        queryDataSet1.getColumn(col).getFormatter().setPattern(LocaleManager.getNumberPattern());
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void initForBitVarying() {
    Enumeration enum0 = ( (Table) domain).getBitVaryingColumns().elements();
    while (enum0.hasMoreElements()) {
      Column element = (Column) enum0.nextElement();
      int col = element.getOrdinal() - 1;
      ColumnView colView = gridControl1.getColumnView(col);
      // The composite painter draws each cell with both painters, wrapped to show selection and
      // focus.
      ImageItemPainter imgPainter = new ImageItemPainter();
      BitItemPainter bitPainter = new BitItemPainter();
      // The painter is given the column length before the choice of editor below depends on
      // isHexMode().
      bitPainter.setLength(element.getLength());
      CompositeItemPainter cp = new CompositeItemPainter(imgPainter, bitPainter);
      colView.setItemPainter(new FocusableItemPainter(new SelectableItemPainter(cp)));
      // Hex mode gets a bit editor; otherwise the cell is edited as an image.
      if (bitPainter.isHexMode())
        colView.setItemEditor(new BitItemEditor());
      else
        colView.setItemEditor(new ImageItemEditor());
    }
  }

  // Shrink and restore the grid by one pixel to force a relayout
  public void ensureProperGridDisplay() {
    // Runs after the first load and after every dataLoaded event.
    gridControl1.setSize(gridControl1.getSize().width-1, gridControl1.getSize().height-1);
    this.validate();
    gridControl1.setSize(gridControl1.getSize().width+1, gridControl1.getSize().height+1);
    gridControl1.refreshLayout();
    gridControl1.validate();
  }

  public boolean ok() {
    // With no edits, ok succeeds without touching the database.
    if (hasEdits()) {
      if (saveData()) {
        // The parent ok runs only after a successful save; a failed save returns false and keeps
        // the edits.
        super.ok();
        return true;
      } else
        return false;
    }
    return true;
  }

  // Save edits.
  public boolean saveData() {
    try {
      // A second call while one is running returns false at once and does not clear the guard.
      if (isSaving) return false;
      isSaving = true;
      // Ends any open cell edit so its value reaches the data set before saveChanges.
      gridControl1.endEdit();
    } catch (Exception ex) {
      ( (TabbedEditPanel) getParentEditPanel()).showTab(3);
      isSaving = false;
      return false;
    }
    try {
      // Every path below clears isSaving again, so a failed save can be retried.
      queryDataSet1.saveChanges();
      isSaving = false;
      setStatusText(LocaleManager.getTextMessage("CV_SaveChan_227"));
      return true;
    } catch (DataSetException e) {
      new ExceptionDialog(getFrame(), e);
      isSaving = false;
      return false;
    } catch (Exception e) {
      e.printStackTrace();
      isSaving = false;
      return false;
    }
  }

  public void setEdits(boolean val) {
    super.setEdits(val);
    // The parent panel gets the same flag, so its own save and cancel see these edits.
    getParentEditPanel().setEdits(val);
  }

  void queryDataSet1_dataLoaded(LoadEvent e) {
    ensureProperGridDisplay();
  }

  void queryDataSet1_accessChange(AccessEvent e) {
    // Reason code 7 shows the wait cursor; any other reason updates the row count from the grid
    // and restores the cursor.
    if (e.getReason() == 7)
      waitCursor();
    else {
      setStatusText(LocaleManager.getTextMessage("CV_RowsLoad", LocaleManager.getNumberAsString(gridControl1.getRowCount())));
      defaultCursor();
    }
  }

  void queryDataSet1_statusMessage(StatusEvent e) {
    // Code 1 is shown as status text; codes other than 1 and 9 are ignored.
    if (e.getCode() == 1) {
      setStatusText(e.getMessage());
      return;
    }
    if (e.getCode() == 9) {
      // For code 9 the first selected cell picks the column whose format pattern is checked; with
      // no selection nothing is shown.
      MatrixLocation[] loc = gridControl1.getSelection().getAll();
      if (loc.length == 0) return;
      int col = loc[0].column;
      try {
        String pattern = queryDataSet1.getColumn(col).getFormatter().getPattern();
        // A column with pattern yyyy-MM-dd gets the localized date-format message instead of the
        // raw one.
        if (pattern != null && pattern.equals("yyyy-MM-dd"))
          new ExceptionDialog(getFrame(), new DataSetException(LocaleManager.getTextMessage("CV_DateFormIsYyyyMmDd")));
        else
          new ExceptionDialog(getFrame(), new DataSetException(e.getMessage()));
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  void loadAllButton_actionPerformed(ActionEvent e) {
    try {
      // The -1 row limit lifts the limit, and the refresh re-runs the whole query.
      rowsToLoad = 0;
      queryDataSet1.setMaxRows(-1);
      queryDataSet1.refresh();
    } catch (DataSetException ex) {
      new ExceptionDialog(getFrame(), ex.getExceptionChain().getException());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void loadIntervalButton_actionPerformed(ActionEvent e) {
    try {
      // Each click raises the limit by one interval, for example 1000 to 2000, and re-runs the
      // query, reloading all rows up to the new limit.
      rowsToLoad += rowLoadInterval;
      queryDataSet1.setMaxRows(rowsToLoad);
      queryDataSet1.refresh();
    } catch (DataSetException ex) {
      new ExceptionDialog(getFrame(), ex.getExceptionChain().getException());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void saveButton_actionPerformed(ActionEvent e) {
    // Saving goes through the parent's ok, so the whole parent panel's save runs, not just this
    // grid's.
    getParentEditPanel().ok();
  }

  void insertButton_actionPerformed(ActionEvent e) {
    try {
      // The new row is only in the data set until saved.
      queryDataSet1.insertRow(true);
      setEdits(true);
      setStatusText(LocaleManager.getTextMessage("CV_InseRow"));
      gridControl1.requestFocus();
    } catch (DataSetException ex) {
      new ExceptionDialog(getFrame(), ex.getExceptionChain().getException());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void deleteButton_actionPerformed(ActionEvent e) {
    try {
      // Deletes the data set's current row; it leaves the database only when the changes are
      // saved.
      queryDataSet1.deleteRow();
      setEdits(true);
      setStatusText(LocaleManager.getTextMessage("CV_DeleRow"));
    } catch (DataSetException ex) {
      new ExceptionDialog(getFrame(), ex.getExceptionChain().getException());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void inspectButton_actionPerformed(ActionEvent e) {
    inspectObjects(gridControl1);
  }

  void gridControl1_headerItemClicked(HeaderEvent e) {
    Object source = e.getSource();
    // Only the vertical (row) header selects; clicking row 4 of a 3-column grid selects cells
    // (4,0), (4,1) and (4,2).
    if (source instanceof HeaderView && ( (HeaderView) source).getOrientation() == SwingConstants.VERTICAL) {
      int cols = gridControl1.getModel().getColumnCount();
      MatrixLocation[] locs = new MatrixLocation[cols];
      for (int i = 0; i < cols; i++) {
        locs[i] = new MatrixLocation(e.getIndex(), i);
      }
      BasicMatrixSelection bms = new BasicMatrixSelection(locs);
      this.gridControl1.setSelection(bms);
    }
  }

  void textButton_actionPerformed(ActionEvent e) {
    // Only the first selected cell is edited; with no selection nothing happens.
    MatrixLocation[] loc = gridControl1.getSelection().getAll();
    if (loc.length == 0) return;
    MatrixLocation ml = loc[0];
    int row = ml.row;
    int col = ml.column;
    Variant var = (ColumnVariant)gridControl1.getModel().get(row, col);
    // Modal, so show blocks until the user closes the dialog.
    final JDialog dlg = new JDialog(); dlg.setModal(true);
    JScrollPane pane = new JScrollPane();
    final ActionTextArea area = new ActionTextArea();
    // The editor starts from the cell's text form.
    area.setText(var.toString());
    pane.getViewport().add(area, null);
    dlg.getContentPane().add(pane);
    dlg.setSize(400, 400);
    IconRegistry.centerComponent(dlg);
    // only string or unassigned values can be edited as text
    if (16 == var.getType() || var.getType() == 0) {
      dlg.show();
      try {
        String newString = area.getText();
        // The text is written back however the dialog was closed; if the grid rejects it, a
        // not-valid message is shown.
        gridControl1.set(row, col, newString);
      } catch (Exception ex) {
        MessageDialogs.showMessage(getFrame(), LocaleManager.getTextMessage("CV_NotAValiEntr"), LocaleManager.getTextMessage("CV_Mess_166"));
      }
    } else {
      // For any other type the dialog is built but never shown.
      MessageDialogs.showMessage(getFrame(), LocaleManager.getTextMessage("CV_TheTextEditCannBeUse"), LocaleManager.getTextMessage("CV_Mess_166"));
    }
  }

  void gridControl1_modelContentChanged(MatrixModelEvent e) {
    // Any content change in the grid model, including one made by code, marks the panel as edited.
    setEdits(true);
  }

  void gridControl1_keyPressed(KeyEvent e) {
    // Every key press counts, including navigation keys that change no data.
    setEdits(true);
  }

  public DataSQLEditPanel() {
    try {
      // A failure while building the UI is only printed, so the panel may be left half built.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

}
