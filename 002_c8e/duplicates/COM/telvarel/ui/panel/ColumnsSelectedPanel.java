/*
 * Shows the columns of a table in a JTable and lets the user pick them in an order.
 * setColumnHolder loads the columns into columnsModel, and setColumnUser preselects the rows for
 * the column numbers that columnUser already holds. Every change on selectionModel reaches
 * selection(), which blanks the third table column; renumber then writes 1, 2, 3 and so on in the
 * order given by selectionModel.getOrder() and tells columnUser whether anything is picked.
 * getOrderedColumns and getSelectedColumnHolders read the same order back as column objects from
 * columnHolder, so columnHolder must be set before either is called.
 */
package COM.telvarel.ui.panel;

import c8e.cc._b;
import c8e.cc._g;
import c8e.cc.l_;
import c8e.cc.p;
import c8e.cd.d;
import c8e.cd.f;
import c8e.e.p_;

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

//-----------------------------------------------------------------------------
// Panel to choose required columns
//-----------------------------------------------------------------------------
public class ColumnsSelectedPanel extends JPanel{
    _g  columnHolder;
    /**
     * Supplies the preselected column numbers and receives setValid from renumber; while it is
     * null, no validity is reported.
     */
    p columnUser;
    f columnsModel = new f(new Vector());
    EmptyBorder emptyBorder1 = new EmptyBorder(4,4,4,4);
    EmptyBorder emptyBorder2 = new EmptyBorder(0,0,0,0);
    JLabel jLabel1 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable columnsTable = new JTable();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    d selectionModel = new d();


    /**
     * Any exception from building or sizing the table is printed and swallowed, which leaves a
     * partly built panel.
     */
    public ColumnsSelectedPanel(){
	try{
	    jbInit();
	    postInit();
	}
	catch(Exception e){
	    e.printStackTrace();
	}
    }

    public void jbInit() throws Exception{
	jLabel1.setText(p_.getTextMessage("CV_Colu_176"));
	jLabel1.setPreferredSize(new Dimension(100,15));
	jLabel1.setMinimumSize(new Dimension(100,15));
	jScrollPane1.setPreferredSize(new Dimension(150,100));
	jScrollPane1.setMinimumSize(new Dimension(150,100));
	columnsTable.setModel(columnsModel);

	setLayout(gridBagLayout1);
	setPreferredSize(new Dimension(300,100));
	selectionModel.addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent event) {
		    selectionModel_valueChanged(event);
		}
	});
	add(jLabel1,  new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
					      ,GridBagConstraints2.NORTHWEST, GridBagConstraints2.NONE, new Insets(0, 0, 0, 0), 0, 0));
	add(jScrollPane1,  new GridBagConstraints2(1, 0, 1, 1, 1.0, 1.0
						   ,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	jScrollPane1.getViewport().add(columnsTable, null);
	jScrollPane1.getViewport();
	jScrollPane1.getViewport();


    }


    /**
     * Runs after jbInit because it sizes the columns of the table already bound to columnsModel;
     * getColumn(0) and getColumn(1) need the model to expose at least two columns.
     */
    public void postInit(){
	columnsTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	columnsTable.getColumnModel().getColumn(1).setPreferredWidth(150);
	columnsTable.getColumnModel().getColumn(0).setPreferredWidth(250);
	columnsTable.setSelectionModel(selectionModel);
	columnsTable.selectAll();
	columnsTable.clearSelection();
    }

    //get the list of table's columns
    public void setColumnHolder(_g columnHolder){
	this.columnHolder=columnHolder;
	if (this.columnHolder==null)
	    return;

	//first make sure that previous selections are cleared
	selectionModel.clearSelection();
	columnsModel.setColumns(this.columnHolder.getColumns());
    }


    //fired when table selection is changed
    public void selection(ListSelectionEvent event){
	// Blank the order cell of every row first, so that deselected rows lose their old number
	// before renumber writes the current ones.
	for (int i=0; i< columnsModel.getRowCount();i++){
	    columnsModel.setValueAt("", i, 2);
	}
	renumber();
    }

    //re-numerate the columns
    public void renumber(){
	// order ends one past the last number written. For example, if getOrder() gives rows 3 then 0,
	// row 3 gets 1, row 0 gets 2, and order ends at 3. If order is still 1 after the loop, no row
	// was numbered and columnUser is marked invalid.
	int order=1;
	for (Enumeration e = selectionModel.getOrder().elements(); e.hasMoreElements(); order++) {
	    int row = ((Integer)e.nextElement()).intValue();
	    columnsModel.setValueAt(new Integer(order), row, 2);
	}
	if (columnUser!=null){
	    if (order==1)
		columnUser.setValid(false);
	    else
		columnUser.setValid(true);
	}
    }


    public Vector getOrderedColumns(){
	Vector ordered=new Vector();
	for (Enumeration e = selectionModel.getOrder().elements(); e.hasMoreElements(); ) {
	    int row = ((Integer)e.nextElement()).intValue();
	    // Rows count from 0 and columns from 1, so row 2 maps to getColumn(3); this reverses the
	    // shift made in setColumnUser.
	    ordered.addElement(columnHolder.getColumn(row+1));
	}
	return ordered;
    }


    public void setColumnUser(p columnUser){
	this.columnUser=columnUser;
	if (this.columnUser==null)
	    return;

	// select the columns already choosen by user
	int[] numbers=this.columnUser.getColumnNumbers();
	for (int i=0;i<numbers.length;i++){
	    int no= numbers[i]-1;//select the column minus 1 cos the list counts from 0, while columns from 1
	    selectionModel.addSelectionInterval(no, no);
	}
	// Number the preselected rows and update the validity straight away, then repaint so that the
	// numbers show.
	renumber();
	repaintTable();
    }

    /**
     * Copies the ordered columns into a new _g that uses the same database as columnHolder; no
     * counts the columns added, so an empty pick returns null rather than an empty holder.
     */
    public _g getSelectedColumnHolders(l_ columnFilter){
	int no=0;
	_g current=new _g();
	current.setDatabase(columnHolder.getDatabase());
	for (Enumeration e = getOrderedColumns().elements();e.hasMoreElements(); no++) {
	    current.addColumn((_b)e.nextElement());
	}
	if (no==0) //no columns were selected
	    return null;
	return current;
    }

    // event handler forwarded from the selection model listener
    void selectionModel_valueChanged(ListSelectionEvent event) {
	selection(event);
    }

    /**
     * Passes the state on to the label, the scroll pane and the table.
     */
    public void setEnabled(boolean b){
	jLabel1.setEnabled(b);
	jScrollPane1.setEnabled(b);
	columnsTable.setEnabled(b);
    }

    public void setVisible(boolean b){
	// Renumbering before the panel appears refreshes the numbers and the validity that columnUser
	// holds.
	if (b)
	    renumber();
	super.setVisible(b);
    }


    public void repaintTable(){
	columnsTable.invalidate();
	columnsTable.repaint();
    }


}
