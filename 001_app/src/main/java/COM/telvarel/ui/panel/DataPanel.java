/*
 * Shows the rows of the current domain in a grid and lets the user stop a running fetch or inspect
 * the selected cells. Loading runs getData, then fillPanelFromQuery, which resets the grid,
 * enables Stop and passes this panel and the grid to the domain's connection.
 * dataFetchThreadStopped then disables Stop, selects the first cell when there are rows and
 * forwards the result to the FetchListener given at construction. The inherited domain field picks
 * the connection, so setColumnHolder and the visibility hooks call waitForQueryThread before the
 * domain changes or the panel reloads. The Inspect button's enabled state follows the grid's rows
 * and selection events, and the popup item copies it.
 */
package COM.telvarel.ui.panel;

import app.catalog.Domain;
import app.catalog.View2;
import app.catalog.Table;
import app.catalog.DbContainer;
import app.catalog.ColumnList;
import app.ui.widgets.AutoTextButton;
import app.ui.widgets.GridControl2;
import app.dialogs.ExceptionDialog;
import app.rowset.CatalogConnection;
import app.rowset.FetchListener;
import app.rowset.IconRegistry;
import app.rowset.NodeInfo;
import app.rowset.ResultTable;
import c8e.e.LocaleManager;

import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.model.BasicMatrixContainer;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.view.HeaderEvent;
import com.borland.jbcl.view.HeaderView;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * This panel inspects data
 */
public class DataPanel extends EditPanel
{
	AutoTextButton buttonStop = new AutoTextButton();
	AutoTextButton buttonInspect = new AutoTextButton();
	GridControl2 gridData = new GridControl2();
  JPanel dataTopPanel = new JPanel();
  ImageIcon stopIcon = IconRegistry.getStopIcon(this);
  ImageIcon inspectIcon = IconRegistry.getInspectIcon(this);
  JPopupMenu popupDataGrid = new JPopupMenu();
  JMenuItem menuInspect = new JMenuItem();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Receives every fetch completion after this panel has updated its own buttons; it is set before
   * jbInit so it is present before any listener can fire.
   */
  FetchListener backgroundQueryInterface; 
  FlowLayout flowLayout2 = new FlowLayout();
   
  public DataPanel(FetchListener backgroundQueryInterface)
  {
    try
    {
    	this.backgroundQueryInterface = backgroundQueryInterface;
      jbInit();
      postInit();
    }
    catch(Exception exc)
    {
      // A failure in either init step is only printed, so the panel can be left partly built.
      exc.printStackTrace();
    }
  }

  /**
   * The component initialization
   */
  public void jbInit() throws Exception
  {
    this.setLayout(gridBagLayout1);
    dataTopPanel.setLayout(flowLayout2);
    buttonInspect.setEnabled(false);
    buttonInspect.setIcon(inspectIcon);
    buttonInspect.setLabel(LocaleManager.getTextMessage("CV_Insp_215"));
    buttonInspect.setToolTipText(LocaleManager.getTextMessage("CV_Insp_215"));
    buttonInspect.addKeyListener(new DataPanel_buttonInspect_keyAdapter(this));
    buttonInspect.addActionListener(new DataPanel_buttonInspect_actionAdapter(this));
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setVgap(1);
    this.add(dataTopPanel,                                                               new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    dataTopPanel.add(buttonStop, null);
    dataTopPanel.add(buttonInspect, null);
    gridData.setMultiSelect(true);
    // Seeds the grid with one empty cell; postInit replaces it with an empty model.
    gridData.setItems(new String[][] {
    	{""}
    });
    // The grid's own popup is off; right-clicks go through the mouse listener to popupDataGrid
    // instead.
    gridData.setShowPopup(false);
    gridData.setSortOnHeaderClick(true);
    gridData.addSelectionListener(new DataPanel_gridData_selectionAdapter(this));
    gridData.addHeaderListener(new DataPanel_gridData_headerAdapter(this));
    menuInspect.setLabel(LocaleManager.getTextMessage("CV_Insp_215"));
    buttonStop.setEnabled(false);
    buttonStop.setIcon(stopIcon);
    buttonStop.setLabel(LocaleManager.getTextMessage("CV_Stop"));
    buttonStop.setToolTipText(LocaleManager.getTextMessage("CV_StopExec"));
    buttonStop.addActionListener(new DataPanel_buttonStop_actionAdapter(this));
    menuInspect.addActionListener(new DataPanel_menuInspect_actionAdapter(this));
    gridData.addMouseListener(new DataPanel_gridData_mouseAdapter(this));
    this.add(gridData,new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    popupDataGrid.add(menuInspect);
  }

  public void postInit()
  {
  	clearDataGrid();
  	gridData.setRowHeaderVisible(false);
  	buttonStop.setEnabled(false);
  }
  
   
   public void clearDataGrid()
   {
   	// Columns and rows are removed before a fresh empty model is set, and both buttons are
   	// disabled because nothing is left to inspect or stop.
   	gridData.removeAllColumns();
  	gridData.removeAllRows();
		gridData.setModel(new BasicMatrixContainer());
		
		
  	buttonInspect.setEnabled(false);
  	buttonStop.setEnabled(false);
  	
   }
  
   
   public void noDataForNewlyAddedTable()
   {
			// Only the model is replaced here; button states are left as they are.
			gridData.setModel(new BasicMatrixContainer());
			
   }
  
   	/**
   	 * Returns null when domain is null or is none of DbContainer, Table or View2.
   	 */
   	public CatalogConnection getDomainConnection()
		{
   		CatalogConnection connection = null;
   		if (this.domain instanceof DbContainer)
   			connection = ((DbContainer)domain).getEngine();
   		else if (this.domain instanceof Table)
   			connection = ((Table)domain).getSection().getEngine();
   		else if (this.domain instanceof View2)
   			connection = ((View2)domain).getSection().getEngine();

   		return connection;
   	}
   		
   
   	public NodeInfo fillPanelFromQuery(Domain dom, StatusBar statusbar, String sql, String purpose, String[] backupSQL) throws Exception
	{
   		// The domain is stored first because getDomainConnection below reads this field, not the
   		// parameter.
   		this.domain = dom;
		NodeInfo nodeInfo = null;

		try 
	  	{
	  		gridData.setModel(new BasicMatrixContainer());
			// Stop stays enabled until dataFetchThreadStopped disables it.
			buttonStop.setEnabled(true);
            buttonInspect.setEnabled(false);
            // The selection is reset before the columns and rows go, so it cannot point at cells
            // of the previous result.
            gridData.setSelection(new BasicMatrixSelection());
			gridData.removeAllColumns();
			gridData.removeAllRows();
			gridData.setModel(new BasicMatrixContainer());
			
			nodeInfo = getDomainConnection().executeForGrid(this,gridData, statusbar, sql, purpose, backupSQL);
		}
		catch (Exception sqlexc) 
		{
			throw sqlexc;
		}
		
		// Runs only when the query returns normally; a rethrown exception skips clearing and
		// re-enabling the DbContainer.
		if (domain instanceof DbContainer)  // clear the description
		{
		  	((DbContainer) domain).setDescription("");
		  	((DbContainer) domain).setEnabled2(true);
		}
		return nodeInfo;
   }



   
   public void becameVisible()
   {
   	// Waits on any query thread before reloading, so two fetches do not fill the grid at once.
   	stopDataThread();
   	buttonStop.requestFocus();
   	getData();
   }
   
    public void becameInvisible()
    {
   	 stopDataThread();
    }
   
   
   public void getData()
   {
   	if(domain != null)
   	{
   		// A domain in its initial state gets an empty grid and no query.
   		if (this.domain.isInitialState())
   			noDataForNewlyAddedTable();
   		else
   		{
	   		// Assumes every non-initial domain is a ColumnList; for example, display path X gives
	   		// "select * from X".
	   		String sql = new StringBuffer("select * from ").append (
	   		          ((ColumnList)domain).getDisplayPath()).toString();
	   		waitCursor() ;
	   		try
	   		{
	   			StatusBar statusbar = getParentEditPanel().getStatusBar();
				// The same SQL text is passed as both the query and its purpose, with no backup
				// statements.
				fillPanelFromQuery(domain, statusbar, sql, sql, null);
    	    }
    	    catch(Exception exception)
        	{
        		new ExceptionDialog(getFrame(),exception);
        	}
            // Reached after both success and a reported failure, because the catch shows a dialog
            // and does not rethrow.
            defaultCursor();
   		}
   	}	
   }
  

   public void dataFetchThreadStopped(int resultType, String queryStr,
       						ResultTable resultSet, String exceptionMessage)
	{
		// With at least one row, cell (0,0) is selected and Inspect is enabled; with none, both
		// stay unchanged, and Stop is disabled either way.
		if (gridData.getModel().getRowCount() != 0) 
		{
			gridData.setSelection(new BasicMatrixSelection(new MatrixLocation[] {new MatrixLocation(0,0)}));
		}
   	buttonStop.setEnabled(false);
 		if (gridData.getModel().getRowCount() != 0 )
    		buttonInspect.setEnabled(true);
		backgroundQueryInterface.dataFetchThreadStopped(resultType, queryStr, resultSet,
			exceptionMessage);
	}
   		
	public void setDataUsingPassedResultSet(ResultTable resultSet)
	{
   // Column views are set before the model so the new data is drawn with them.
   gridData.setColumnViews(resultSet.createColumnViews());
   gridData.setRowHeaderVisible(true);
	 gridData.setModel(resultSet.toMatrixContainer());
	 gridData.repaintCells();
	 // Inspect follows the row count: for example, 0 rows disables it and 5 rows enables it.
	 if ( gridData.getModel().getRowCount() != 0 )
	 		buttonInspect.setEnabled(true);
	 else
	 		buttonInspect.setEnabled(false);
	}   		
   
	public void stopDataThread()
	{
		// Only a domain that yields a connection has a query thread to wait on; otherwise nothing
		// happens.
		if (getDomainConnection() != null)
			getDomainConnection().waitForQueryThread();
	}

	public void showPopupGridData(MouseEvent evt)
  	{
    	JPopupMenu popupMenu = popupDataGrid;
    	boolean inspectButtonEnabled = buttonInspect.isEnabled();  
    	int count = popupMenu.getComponentCount();

    	for (int loop = 0; loop < count; loop++)  
    	{
	    	// The menu item is found by comparing its label to the localized Inspect text, and it
	    	// takes the button's enabled state.
	    	if   ((((JMenuItem) popupMenu.getComponentAtIndex(loop)).getLabel()).equals
					(LocaleManager.getTextMessage("CV_Insp_215"))) 
	    	{
		    	popupMenu.getComponentAtIndex(loop).setEnabled(inspectButtonEnabled);
					break;
	    	}          
		}

		// isMetaDown is true for the right mouse button, so only right-clicks open the menu.
		if (evt.isMetaDown()) 
			try 
			{
				popupMenu.show(gridData, evt.getX(), evt.getY());
			}
			catch (java.lang.RuntimeException rtexc) {
				// ignored
				return;
			}
		  	catch (Exception exc) 
		  	{
				exc.printStackTrace();
		  	}
  	}



  	/**
   	* Inspects the objects in the data grid.
   	*/
  	public void inspectObjects()
  	{
  		inspectObjects(gridData);
  	}
  
    /**
     * Sets the table holder for the panel
     * @param dom the table holder
     */
    public void setColumnHolder(ColumnList dom) 
	{
    	// Waits on the old domain's query before switching, because afterwards getDomainConnection
    	// resolves through the new domain.
    	stopDataThread();
    	domain = dom;
    }

	public void setEnabled(boolean flag)
	{
		super.setEnabled(flag);
		// Both buttons take the flag as is, so enabling the panel enables Inspect even when the
		// grid is empty.
		buttonStop.setEnabled(flag);
		buttonInspect.setEnabled(flag);
		gridData.setEnabled(flag);
	}
	  // --- Event handlers ---

	  /**
	   * Shows the popup menu of the data grid.
	   */
	  void gridData_mouseReleased(MouseEvent evt) { showPopupGridData(evt); }

	  void buttonInspect_actionPerformed(ActionEvent event) { inspectObjects(); }

	  /**
	   * Enter on the focused Inspect button acts like a click.
	   */
	  void buttonInspect_keyPressed(KeyEvent event) { if (event.getKeyCode() == KeyEvent.VK_ENTER) inspectObjects(); } 
	  
	  void menuInspect_actionPerformed(ActionEvent e) { inspectObjects(); }
   
   void buttonStop_actionPerformed(ActionEvent e) { stopDataThread(); }
	    
  void gridData_headerItemClicked(HeaderEvent evnt) 
   {
   		Object comp = evnt.getSource();
   		// Only a HeaderView with orientation 1 is handled; any other source returns without
   		// changing the selection.
   		if (comp instanceof HeaderView)
   		{
   			int ori = ((HeaderView)comp).getOrientation();
   			if (ori != 1)
   				return;   
   		}
   		else
   			return;
		
		// select every column at the clicked header index
   		int count = gridData.getModel().getColumnCount();
   		// Builds one location per column at the clicked index: for index 3 and 4 columns this
   		// gives (3,0), (3,1), (3,2) and (3,3).
   		MatrixLocation[] selection = new MatrixLocation[count];
   		for(int cols =0;cols<count;cols++)
   		{
   			selection[cols] = new MatrixLocation(evnt.getIndex(),cols);
   		}
   		gridData.setSelection(new BasicMatrixSelection(selection));
   }

   void gridData_selectionChanged(MatrixSelectionEvent evnt) 
   {
   		// One change code with an empty selection disables Inspect; the other code with a
   		// non-empty selection enables it.
   		if((evnt.getChange() == 12289 ) 
			&& (evnt.getSelection().getCount() == 0))
   			buttonInspect.setEnabled(false);
   			
   		if((evnt.getChange() == 12290 ) 
			&& (evnt.getSelection().getCount() != 0))
   			buttonInspect.setEnabled(true);

   }

  void gridData_selectionItemChanged(MatrixSelectionEvent evnt) 
  {
  		// This change code enables Inspect whatever the selection count, while the other code
  		// disables it only when the selection is empty.
  		if( (evnt.getChange() == 4097))
   			buttonInspect.setEnabled(true);
   		if((evnt.getChange() == 4098 ) 
			&& (evnt.getSelection().getCount() == 0))
   			buttonInspect.setEnabled(false);
   }

  void gridData_selectionRangeChanged(MatrixSelectionEvent evnt) {
  		// Only this change code is handled, and it enables Inspect; a range change never disables
  		// it.
  		if((evnt.getChange() == 8193) )
   			buttonInspect.setEnabled(true);
  }
}
