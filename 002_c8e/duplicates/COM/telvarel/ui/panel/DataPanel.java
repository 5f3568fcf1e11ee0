/*
 * Fetches the rows of a table into a GridControl and drives the stop and inspect controls around
 * that fetch. getData builds a select-all query for columnHolder and passes it to
 * fillPanelFromQuery, which records the domain, resets the grid and hands the work to the
 * connection found by getDomainConnection. When fetching ends, dataFetchThreadStopped selects the
 * first row, updates the buttons and forwards the status to backgroundQueryInterface. The stop
 * button, a switch of table and each change of visibility call stopDataThread. The inspect button,
 * the Enter key on it and the popup menu item all lead to inspectObjects. setColumnHolder must
 * come before getData, because getData dereferences columnHolder.
 */
package COM.telvarel.ui.panel;

import c8e.cc._a;
import c8e.cc._g;
import c8e.cc.j_;
import c8e.cc.r_;
import c8e.cc.t_;
import c8e.cd.i;
import c8e.ch.l;
import c8e.ci.a;
import c8e.ci.b;
import c8e.ci.c;
import c8e.ci.j;
import c8e.ci.n;
import c8e.e.p_;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicMatrixContainer;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.view.HeaderEvent;
import com.borland.jbcl.view.HeaderView;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

//------------------------------------------------------------------------
// Data Panel - fetches and shows the rows of a table
//------------------------------------------------------------------------
public class DataPanel extends EditPanel{

	_g columnHolder;
	BevelPanel dataTopPanel = new BevelPanel();
	i buttonStop = new i();
	i buttonInspect = new i();
	GridControl gridData = new GridControl();
	ImageIcon stopIcon   = a.getStop(this);
	ImageIcon inspectIcon   = a.getInspect(this);
	JPopupMenu popupDataGrid = new JPopupMenu();
	JMenuItem menuInspect = new JMenuItem();
	BevelPanel bevelPanel1 = new BevelPanel();
	XYLayout   xYLayout2 = new XYLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	/**
	 * Set only by fillPanelFromQuery; until the first query it is null, so getDomainConnection
	 * returns null and stopDataThread does nothing.
	 */
	_a domain;
	n backgroundQueryInterface;//notified when data fetching stops

	/**
	 *
	 * @param bgInterface background query interface notified when data fetching stops
	 */
	public DataPanel(n bgInterface) {
		try {
			// Assigned before jbInit, so the interface is kept even if building the widgets
			// throws.
			backgroundQueryInterface=bgInterface;
			jbInit();
			postInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	public void jbInit() throws Exception {
		setLayout(gridBagLayout1);
		bevelPanel1.setLayout(xYLayout2);
		dataTopPanel.setBevelInner(0);
		buttonInspect.setEnabled(false);
		buttonInspect.setIcon(inspectIcon);
		buttonInspect.setLabel(p_.getTextMessage("CV_Insp_215"));
		buttonInspect.setToolTipText(p_.getTextMessage("CV_Insp_215"));
		buttonInspect.addKeyListener(new DataPanel_buttonInspect_keyAdapter(this));
		buttonInspect.addActionListener(new DataPanel_buttonInspect_actionAdapter(this));
		// The button bar sits in grid row 0 at its natural size, and the data grid fills row 1.
		add(dataTopPanel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints2.NORTHWEST, GridBagConstraints2.NONE, new Insets(0, 0, 4, 0), 0, 0));
		dataTopPanel.add(bevelPanel1,         new XYConstraints(0, 0, -1, -1));
		bevelPanel1.add(buttonInspect,      new XYConstraints(80, 3, -1, -1));
		bevelPanel1.add(buttonStop,      new XYConstraints(0, 3, -1, -1));
		gridData.setMultiSelect(true);
		gridData.setItems(new String[][]{
				{
					""
				}
			});
		// The grid's own popup is turned off; popupDataGrid is shown instead from the mouse
		// listener through showPopupGridData.
		gridData.setShowPopup(false);
		gridData.setSortOnHeaderClick(true);
		gridData.addSelectionListener(new DataPanel_gridData_selectionAdapter(this));
		gridData.addHeaderListener(new DataPanel_gridData_headerAdapter(this));
		menuInspect.setLabel(p_.getTextMessage("CV_Insp_215"));
		bevelPanel1.setBevelInner(0);
		buttonStop.setEnabled(false);
		buttonStop.setIcon(stopIcon);
		buttonStop.setLabel(p_.getTextMessage("CV_Stop"));
		buttonStop.setToolTipText(p_.getTextMessage("CV_StopExec"));
		buttonStop.addActionListener(new DataPanel_buttonStop_actionAdapter(this));
		menuInspect.addActionListener(new DataPanel_menuInspect_actionAdapter(this));
		gridData.addMouseListener(new DataPanel_gridData_mouseAdapter(this));
		add(gridData, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
			,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		popupDataGrid.add(menuInspect);
	}
	public void postInit(){
		// Starts with an empty grid and both buttons disabled; the row header stays hidden until
		// setDataUsingPassedResultSet shows it.
		clearDataGrid();
		gridData.setRowHeaderVisible(false);
		buttonStop.setEnabled(false);
	}
	//clear data grid
	public void clearDataGrid(){
		gridData.removeAllColumns();
		gridData.removeAllRows();
		gridData.setModel(new BasicMatrixContainer());
		buttonInspect.setEnabled(false);
		buttonStop.setEnabled(false);
	}

	public void noDataForNewlyAddedTable(){
		gridData.setModel(new BasicMatrixContainer());
	}

        /* extract domain connection from domain  */
	public b getDomainConnection(){
		// Resolves the connection from the runtime type of domain: j_ holds it directly, while t_
		// and r_ reach it through getDatabase(). A null domain or any other type gives null.
		if (domain instanceof j_)
			return ((j_)domain).getDomainConnection();
		if (domain instanceof t_)
			return ((t_)domain).getDatabase().getDomainConnection();
		if (domain instanceof r_)
			return ((r_)domain).getDatabase().getDomainConnection();
		return null;
	}


    /* fill in the grid with the results of the query */
	public c fillPanelFromQuery(_a domain, StatusBar statusBar ,String query, String displayQuery, String []paremeters) throws Exception{
		this.domain=domain;

		c results=null;

		try{
			// Clears the selection, columns, rows and model left by an earlier result, and enables
			// stop while the fetch runs. Inspect stays off until rows arrive.
			gridData.setModel(new BasicMatrixContainer());
			buttonStop.setEnabled(true);
			buttonInspect.setEnabled(false);
			gridData.setSelection(new BasicMatrixSelection());
			gridData.removeAllColumns();
			gridData.removeAllRows();
			gridData.setModel(new  BasicMatrixContainer());
			// If getDomainConnection() is null here, the call throws and the exception reaches the
			// caller.
			results=getDomainConnection().fillPanelFromQuery(this, gridData,statusBar, query, displayQuery, paremeters);
		}
		catch(Exception e){
			throw e;
		}

		// Reached only when the delegated call returns normally; for a j_ domain it clears the
		// SQL-in-progress text and sets the execution status.
		if (this.domain instanceof j_ ){
			j_ cDomain = (j_ )this.domain;
			cDomain.setSqlInProgress("");
			cDomain.setCurrentQueryExecutionStatus(true);
		}
		return results;
	}

	public void becameVisible(){
		// Stops a fetch left from before, so that only the new query fills the grid.
		stopDataThread();
		buttonStop.requestFocus();
		getData();
	}

    /**
     * stop any data fetching in progress
     */
	public void becameInvisible(){
		stopDataThread();
	}

	// This constructs and runs the query
	public void getData() {
		// A table marked as added gets an empty model instead of a query.
		if(columnHolder.isAdded())
			noDataForNewlyAddedTable();
		else {
			// Appends the schema-qualified delimited name to "select * from"; the same text serves
			// as the query and as the displayed query, with no parameters.
			String query = new StringBuffer("select * from ").append(columnHolder.getDelimitedNameWithSchema()).toString();
			try {
				StatusBar statusBar = this.getParentEditPanel().getStatusBar();
				fillPanelFromQuery(columnHolder,statusBar,query,query,null);
			} // try

			catch(Exception e) {
				 // Query failures are handed to a new l with the frame instead of being thrown
				 // further.
				 new l(this.getFrame(),e);
			}
		} // else
	} // getData()

	//called when the data fetching thread stops
	public void dataFetchThreadStopped(int status, String message, j result,String detail){

		//select the first row if any
		if (gridData.getModel().getRowCount()!=0){
			// Selects the single cell at row 0, column 0 when the result has rows.
			MatrixLocation[] locations = new MatrixLocation[1];
			locations[0]=new MatrixLocation(0,0);
			BasicMatrixSelection selection=new BasicMatrixSelection(locations);
			gridData.setSelection(selection);
		}

		buttonStop.setEnabled(false);
		if (gridData.getModel().getRowCount()!=0)
			buttonInspect.setEnabled(true);
		//pass thread status back to the background query interface
		backgroundQueryInterface.dataFetchThreadStopped(status,  message,  result, detail);

    }

	/* show the rows of the passed result in the grid */
	public void setDataUsingPassedResultSet(j result){
		// Installs the result's column views and model directly, shows the row header that
		// postInit hid, and ties the inspect button to whether any rows came back.
		gridData.setColumnViews(result.getColumnViews());
		gridData.setRowHeaderVisible(true);
		gridData.setModel(result.getMatrixContainer());
		gridData.repaintCells();
		if (gridData.getModel().getRowCount()!=0)
			buttonInspect.setEnabled(true);
		else
			buttonInspect.setEnabled(false);
	}

	//this is called when stop button is pressed to stop the thread
	public void stopDataThread() {
		// Does nothing while no connection can be resolved, for example before the first query.
		if (getDomainConnection()!=null)
			getDomainConnection().stopDataThread();//to stop data fetching in progress
	}

    //update the inspect menu item and show the popup menu
    public void showPopupGridData(MouseEvent e) {
		JPopupMenu pop=popupDataGrid;
		// The popup's inspect item mirrors the inspect button; it is found by comparing its label
		// with the same localized text used in jbInit.
		boolean togo=buttonInspect.isEnabled();
		int index=pop.getComponentCount();
		for (int i=0;i<index;i++){
			JMenuItem item=(JMenuItem)pop.getComponentAtIndex(i);
			if (item.getLabel().equals(p_.getTextMessage("CV_Insp_215"))){
				pop.getComponentAtIndex(i).setEnabled(togo);
				break;
			}
		}
		// isMetaDown is true for the right mouse button, so only that button opens the menu.
		if (e.isMetaDown()){
			try {
				pop.show(gridData, e.getX(), e.getY());
			}
			catch(RuntimeException re) {
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
    }

	//inspect data
    public void inspectObjects(){
		inspectObjects(gridData);
    }

	//set the table whose rows are shown
    public void setColumnHolder(_g columnHolder){
		// Stops the fetch for the old table through the current domain before the new table
		// replaces it.
		stopDataThread();
		this.columnHolder = columnHolder;
		if (this.columnHolder == null)
			return;
    }

	// event handler forwarded from DataPanel_gridData_mouseAdapter
    void gridData_mouseReleased(MouseEvent myEvent) {
		showPopupGridData(myEvent);
    }

	// event handler forwarded from DataPanel_buttonInspect_actionAdapter
	void buttonInspect_actionPerformed(ActionEvent e) {
		inspectObjects();
    }
	// event handler forwarded from DataPanel_buttonInspect_keyAdapter
	void buttonInspect_keyPressed(KeyEvent myEvent) {
		if(myEvent.getKeyCode()==KeyEvent.VK_ENTER){
			inspectObjects();
		}
	}
	// event handler forwarded from DataPanel_menuInspect_actionAdapter
    void menuInspect_actionPerformed(ActionEvent e) {
		inspectObjects();
    }

	// event handler forwarded from DataPanel_buttonStop_actionAdapter
	void buttonStop_actionPerformed(ActionEvent e) {
		stopDataThread();
	}

    // event handler forwarded from DataPanel_gridData_headerAdapter
	void gridData_headerItemClicked(HeaderEvent e) {
		Object source = e.getSource();
		// only the row header (orientation 1) is handled
		if ( (!(source instanceof HeaderView)) ||
			( ( (HeaderView)source).getOrientation() != 1))
			return;
		//Select all the columns of the particular row
		int totalCols = gridData.getModel().getColumnCount();
		// Builds one location for each column of the clicked row; with 4 columns and row 2 these
		// are (2,0) through (2,3).
		MatrixLocation[] locations = new MatrixLocation[totalCols];
		for (int i = 0; i < totalCols; i++)
			locations[i] = new MatrixLocation(e.getIndex(),i);
		BasicMatrixSelection selection=new BasicMatrixSelection(locations);
		gridData.setSelection(selection);
      }

	// event handler forwarded from DataPanel_gridData_selectionAdapter
	void gridData_selectionChanged(MatrixSelectionEvent e) {
		//Enable if a row is selected
		if ( (e.getChange() == 12289) &&
			(e.getSelection().getCount() == 0))
			buttonInspect.setEnabled(false);
		if ( (e.getChange() == 12290) &&
			(e.getSelection().getCount() != 0))
			buttonInspect.setEnabled(true);
	}
	// event handler forwarded from DataPanel_gridData_selectionAdapter
	void gridData_selectionItemChanged(MatrixSelectionEvent e) {
		if (e.getChange() == 4097)
			buttonInspect.setEnabled(true);
		if ((e.getChange() == 4098) && (e.getSelection().getCount() == 0))
			buttonInspect.setEnabled(false);
	}
	// event handler forwarded from DataPanel_gridData_selectionAdapter
	void gridData_selectionRangeChanged(MatrixSelectionEvent e) {
		if (e.getChange() == 8193)
			buttonInspect.setEnabled(true);
	}
	public void setEnabled(boolean b){
		// Passes the state on to both buttons and the grid as well as the panel itself.
		super.setEnabled(b);
		buttonStop.setEnabled(b);
		buttonInspect.setEnabled(b);
		gridData.setEnabled(b);
	}
}
