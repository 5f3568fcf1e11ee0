/*
 * A labelled, scrollable table that lists column records. It fills one shared table model from
 * either a ColumnList (setColumnHolder, which also clears the selection and repaints) or an
 * ItemSelectionNode (setColumnUser). The constructor builds the layout in jbInit and then runs
 * postInit. Passing null to either setter empties the table.
 */
package COM.telvarel.ui.panel;

import app.catalog.ColumnList;
import app.catalog.ItemSelectionNode;
import c8e.e.LocaleManager;
import app.ui.widgets.SimpleRecordTableModel;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class ColumnsUsedPanel extends JPanel {
  /**
   * Source of rows for setColumnHolder; setColumnUser(null) also resets it to null.
   */
  ColumnList columnHolder;
  ItemSelectionNode columnUser;
  
  SimpleRecordTableModel columnsModel = new SimpleRecordTableModel(new Vector<>());
  JLabel jLabel1 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTable columnsTable = new JTable();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Kept so setColumnHolder can clear the row selection before new rows arrive.
   */
  DefaultListSelectionModel selectionModel = (DefaultListSelectionModel)columnsTable.getSelectionModel();

  public void jbInit() throws Exception {
    jLabel1.setText(LocaleManager.getTextMessage("CV_ColuUsed"));
    jLabel1.setPreferredSize(new Dimension(130, 15));
    jLabel1.setMinimumSize(new Dimension(100, 15));
    jScrollPane1.setPreferredSize(new Dimension(150, 100));
    jScrollPane1.setMinimumSize(new Dimension(150, 100));

    columnsTable.setModel(columnsModel);
    this.setLayout(gridBagLayout1);
    this.setPreferredSize(new Dimension(300, 100));
    // Label sits at grid column 0 with no weight, so the scroll pane in column 1 (weights 1.0)
    // takes all spare width and height.
    this.add(jLabel1,
               new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                       new Insets(0, 0, 0, 0), 0, 0));
    this.add(jScrollPane1, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    jScrollPane1.getViewport().add(columnsTable, null);
    this.jScrollPane1.getViewport();
    this.jScrollPane1.getViewport();
  }

  public void postInit() {
    // disable movement of columns inside the table
    this.columnsTable.getTableHeader().setReorderingAllowed(false);
  }

  public void setColumnHolder(ColumnList columnHolder){
    this.columnHolder = columnHolder;
    // The selection is cleared first so no selected row index points past the end of the new,
    // possibly shorter, row set.
    selectionModel.clearSelection();
    if(this.columnHolder == null) this.columnsModel.setRows3(null);
    else
      this.columnsModel.setRows3(this.columnHolder.loadColumns());

    repaintTable();
  }

  public void setColumnUser(ItemSelectionNode us){
    this.columnUser = us;

    // A null user also drops the holder, so both sources are cleared together; unlike
    // setColumnHolder, this path neither clears the selection nor repaints.
    if(this.columnUser == null) {
      this.columnsModel.setRows3(null);
      this.columnHolder = null;
    }
      else
        this.columnsModel.setRows3(this.columnUser.getItems());
  }

  /**
   * Passes the flag on to the label, scroll pane and table.
   */
  public void setEnabled(boolean enabled) {
    this.jLabel1.setEnabled(enabled);
    this.jScrollPane1.setEnabled(enabled);
    columnsTable.setEnabled(enabled);

  }

  public void repaintTable(){
    columnsTable.invalidate();
    columnsTable.repaint();
  }

  public ColumnsUsedPanel() {
    // If jbInit throws, postInit is skipped and the exception is only printed, leaving the panel
    // partly built.
    try {
      jbInit();
      postInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

  }
}
