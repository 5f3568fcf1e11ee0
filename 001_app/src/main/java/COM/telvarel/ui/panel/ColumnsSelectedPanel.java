/*
 * Panel that lists a table's columns in a JTable and remembers the order in which the user picks
 * them. A SelectionHistoryModel records the order of selection. Each change blanks column 2 of the
 * model and renumbers the picked rows 1, 2, 3 in that order. It enables the attached
 * ItemSelectionNode only when at least one column is picked. setColumnHolder loads the rows and
 * setColumnUser preselects the node's ids, while getOrderedColumns maps the order back to columns
 * by 1-based position.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.ItemSelectionNode;
import app.catalog.ConstraintBase;
import app.catalog.ColumnList;
import app.ui.widgets.SelectionHistoryModel;
import app.ui.widgets.TypedRecordTableModel;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ColumnsSelectedPanel extends JPanel
{
  /**
   * Source of the rows, also used by getOrderedColumns to look up columns by position.
   */
  ColumnList columnHolder;
  /**
   * Node whose ids are preselected and whose enabled state follows whether any column is picked.
   */
  ItemSelectionNode columnUser;
  TypedRecordTableModel columnsModel = new TypedRecordTableModel(new Vector());
  EmptyBorder emptyBorder1 = new EmptyBorder(4, 4, 4, 4);
  EmptyBorder emptyBorder2 = new EmptyBorder(0, 0, 0, 0);
  JLabel jLabel1 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTable columnsTable = new JTable();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Keeps the order of selection; renumber and getOrderedColumns read it through getOrder.
   */
  SelectionHistoryModel selectionModel = new SelectionHistoryModel();

  public ColumnsSelectedPanel()
  {
    try
    {
      jbInit();
      postInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception
  {
    jLabel1.setText(LocaleManager.getTextMessage("CV_Colu_176"));
    jLabel1.setPreferredSize(new Dimension(100, 15));
    jLabel1.setMinimumSize(new Dimension(100, 15));
    jScrollPane1.setPreferredSize(new Dimension(150, 100));
    jScrollPane1.setMinimumSize(new Dimension(150, 100));
    columnsTable.setModel(columnsModel);
    this.setLayout(gridBagLayout1);
    this.setPreferredSize(new Dimension(300, 100));
    selectionModel.addListSelectionListener(new ListSelectionListener()
      {
	public void valueChanged(ListSelectionEvent e)
	{
	  selectionModel_valueChanged(e);
	}
      });
    this.add(jLabel1, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints2.NORTHWEST, GridBagConstraints2.NONE, new Insets(0, 0, 0, 0), 0, 0));
    this.add(jScrollPane1, new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0 ,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jScrollPane1.getViewport().add(columnsTable, null);
    jScrollPane1.getViewport();
    jScrollPane1.getViewport();
  }
  public void postInit()
  {
    columnsTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    // The model must already expose at least two columns here, because getColumn throws otherwise.
    columnsTable.getColumnModel().getColumn(1).setPreferredWidth(150);
    columnsTable.getColumnModel().getColumn(0).setPreferredWidth(250);
    // The history model replaces the table's default selection model, so selections are recorded
    // in order.
    columnsTable.setSelectionModel(selectionModel);
    columnsTable.clearSelection();
    columnsTable.getTableHeader().setReorderingAllowed(false);

  }

  public void setColumnHolder(ColumnList _table)
  {
    columnHolder=_table;
    // Clearing first drops any order left over from a previous table.
    selectionModel.clearSelection();
    if (columnHolder == null)
    {
      // Without a holder the user node is dropped too, so no node stays tied to a table that is
      // gone.
      columnUser = null;
      columnsModel.setRows2(null);
    }
    else
    {
      columnsModel.setRows2(columnHolder.loadColumns());
    }
  }
  public void selection(ListSelectionEvent e)
  {
    for (int i = 0; i < columnsModel.getRowCount(); i++)
    {
      // Blanks every position cell before renumber rewrites them, so deselected rows lose their
      // number.
      columnsModel.setValueAt("", i, 2);
    }
    renumber();
  }

  public void renumber()
  {
    int position = 1; // positions are 1 based
    Enumeration selections = selectionModel.getOrder().elements();
    while (selections.hasMoreElements())
    {
      int index = ((Integer)selections.nextElement()).intValue();
      columnsModel.setValueAt(new Integer(position), index, 2);	// col 2 is position
      position++;
    }
    if (columnUser != null)
    {
      // If position is still 1, the loop ran zero times and the node is disabled; two picks leave
      // position at 3 and enable it.
      if (position == 1)	// means no column is selected
      {
        columnUser.setEnabled(false);
      }
      else
      {
        columnUser.setEnabled(true);
      }
    }
  }
  public Vector getOrderedColumns()
  {
    Vector columns = new Vector();
    Enumeration selections = selectionModel.getOrder().elements();
    while (selections.hasMoreElements())
    {
      int index = ((Integer)selections.nextElement()).intValue();
      // Row indexes are 0-based but findColumnByPosition takes 1-based positions, so row 0 maps to
      // position 1.
      int position = index + 1;
      columns.addElement(columnHolder.findColumnByPosition(position));
    }
    return(columns);
  }
  public void setColumnUser(ItemSelectionNode _node)
  {
    columnUser=_node;
    if (columnUser == null)
    {
      columnHolder = null;
      columnsModel.setRows2(null);
    }
    else
    {
      // Ids are 1-based column positions, so id 3 selects row 2.
      int[] ids = columnUser.getIds();
      for (int i = 0; i < ids.length; i++)
      {
        // selection model is 0 based, positions are 1 based.
        int index = ids[i] - 1;
        selectionModel.addSelectionInterval(index, index);
      }
      // Renumbers and repaints so the preselected positions show at once.
      renumber();
      repaintTable();
    }
  }

  public Vector getSelectedColumns(ConstraintBase cons)
  {
    // The constraint is not used; the columns are returned in selection order.
    return getOrderedColumns();
  }

  void selectionModel_valueChanged(ListSelectionEvent e)
  {
    selection(e);
  }
  public void setEnabled(boolean _enabled)
  {
    // Only the label, scroll pane and table change state; super.setEnabled is not called, so the
    // panel's own flag stays as it was.
    jLabel1.setEnabled(_enabled);
    jScrollPane1.setEnabled(_enabled);
    columnsTable.setEnabled(_enabled);
  }
  public void setVisible(boolean _visible)
  {
    // Recomputes positions before showing, so the numbers and the node's enabled state match the
    // current picks.
    if (_visible) renumber();
    super.setVisible(_visible);
  }
  public void repaintTable()
  {
    columnsTable.invalidate();	//  Need to force a repaint even though data didn't change.
    columnsTable.repaint();
  }
}
