/*
 * Presents one table's rows in an editable grid backed by a QueryDataSet over a JDBC connection
 * taken from the table's database. setTable must run first to supply the table, the connection and
 * the Database wrapper. becameVisible then builds a fresh "select *" query capped at
 * rowLoadInterval rows, binds it to the grid, and sets column editors, painters and format
 * patterns for each column kind. Toolbar buttons raise or drop the row cap, insert or delete rows,
 * and open a text dialog for one cell; grid key presses, model changes, inserts and deletes mark
 * this panel and its parent as edited. ok pushes those edits through saveData, and isSaving blocks
 * a nested save.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import c8e.cb.b;
import c8e.cb.d;
import c8e.cc._a;
import c8e.cc._b;
import c8e.cc.t_;
import c8e.cd.c_;
import c8e.cd.i;
import c8e.ce.f_;
import c8e.ch.l;
import c8e.ci.a;
import c8e.ci.j;
import c8e.ci.n;
import c8e.e.p_;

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
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.control.Message;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicMatrixSelection;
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
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

/*
	Contains logic for editing data.

	
	Design.  This class is like a wrapper around the Model-View-Controller pattern.
	The gridControl1 is the View and Controller.  The queryDataSet1 is Model.
	Generally, the following things should happen:
	
	Cancel:
		setEdits(false)
		refresh()
	OK:
		If (hasEdits)
			- saveData()
			- if (success) super.ok()
			else cancel saving
*/
public class DataSQLEditPanel extends EditPanel implements n
{
    /**
     * Must be set by setTable before becameVisible runs, because becameVisible reads it directly
     * for the query, the new-table check and every per-kind column list.
     */
    t_ table;
    /**
     * Current row cap passed to setMaxRows. It is reset to rowLoadInterval on each load and grown
     * by rowLoadInterval per interval click (1000, 2000, 3000). Loading everything sets it to 0,
     * while the cap itself becomes -1.
     */
    int rowsToLoad;
    /**
     * Step size for both the first load and each interval click. The interval button's tooltip
     * copies this value once in jbInit, so changing it after construction leaves the tooltip
     * showing the old number.
     */
    int rowLoadInterval = 1000;
	ImageIcon load = a.getLoad( this );
	ImageIcon loadInterval = a.getLoadInterval( this );
	ImageIcon saveData = a.getSaveData( this );
	ImageIcon plus = a.getPlus( this );
	ImageIcon minus = a.getMinus( this );
	ImageIcon inspect = a.getInspect( this );
	ImageIcon text = a.getScript( this );
	/**
	 * Connection shared by database1 and by the commit sequence in becameVisible; setTable
	 * replaces it each time it gets a non-null table.
	 */
	Connection con;
    /**
     * Lets the query run only once per showing. refresh does nothing while it is false, and
     * closeConnection clears it so the next showing reloads.
     */
    boolean beenVisibleOnce = false;
    /**
     * Set while saveData is working and cleared on every exit path after it is set, so a nested
     * save request returns false instead of saving twice.
     */
    boolean isSaving = false;
    /**
     * Replaced in setTable; each query built in becameVisible binds to whichever instance is
     * current at that moment.
     */
    Database database1 = new Database();
    /**
     * becameVisible replaces this with a new instance on each load, so the handlers below read the
     * field rather than holding an older reference.
     */
    QueryDataSet queryDataSet1 = new QueryDataSet();
	JPanel sqlPanel = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	i loadIntervalButton = new i();
	i saveButton = new i();
	i loadAllButton = new i();
    FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	i deleteButton = new i();
    XYLayout xYLayout1 = new XYLayout();
	i insertButton = new i();
	GridControl gridControl1 = new GridControl();
	i inspectButton = new i();
	i textButton = new i();
    BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * Errors while building the UI are printed, so construction still succeeds with a partly built
	 * panel.
	 */
	public DataSQLEditPanel()
    {
		try
	    {
			jbInit();
		}
		catch(Exception e)
	    {
			e.printStackTrace();
		}
	}
	
	/**
	 * Connects the grid and every button to the handler methods below, then lays out a toolbar of
	 * seven buttons above the grid; the order of the add calls is the order on screen.
	 */
	public void jbInit() throws Exception
	{
		setLayout( borderLayout1 );
		sqlPanel.setLayout( borderLayout2 );
		gridControl1.setVerticalScrollBarPolicy( 
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
		gridControl1.addKeyListener( new java.awt.event.KeyAdapter()
        {
			public void keyPressed(KeyEvent e)
            {
				gridControl1_keyPressed( e );
			}
		} );
		gridControl1.addModelListener( new MatrixModelAdapter()
        {
			public void modelContentChanged( MatrixModelEvent e )
            {
				gridControl1_modelContentChanged( e );
			}
		} );
		gridControl1.addHeaderListener( new HeaderAdapter()
	    {
			public void headerItemClicked( HeaderEvent e ) 
	    	{
				gridControl1_headerItemClicked( e );
			}
		} );
		inspectButton.setText( "jButton1" );
		inspectButton.setIcon( inspect );
		inspectButton.setLabel( "" );
		inspectButton.setToolTipText( p_.getTextMessage( "CV_Insp_219" ) );
		inspectButton.addActionListener( new ActionListener()
        {
			public void actionPerformed(ActionEvent e)
            {
				inspectButton_actionPerformed( e );
			}
		} );
		textButton.setIcon( text );
		textButton.setLabel( "" );
		textButton.setToolTipText( p_.getTextMessage( "CV_TextEdit" ) );
		textButton.addActionListener( new ActionListener()
        {
			public void actionPerformed(ActionEvent e)
            {
				textButton_actionPerformed( e );
			}
		} );
		// The tooltip text embeds rowLoadInterval's value as it is at this moment.
		loadIntervalButton.setToolTipText( p_.getTextMessage( "CV_LoadNext", p_.getNumberAsString( rowLoadInterval ) ) );
		saveButton.addActionListener( new ActionListener()
        {
			public void actionPerformed(ActionEvent e)
            {
				saveButton_actionPerformed( e );
			}
		} );
		saveButton.setToolTipText( p_.getTextMessage( "CV_Save" ) );
		loadAllButton.addActionListener( new ActionListener()
        {
			public void actionPerformed(ActionEvent e)
            {
				loadAllButton_actionPerformed( e );
			}
		} );
		loadAllButton.setToolTipText( p_.getTextMessage( "CV_LoadAll" ) );
		flowLayout1.setHgap( 3 );
		flowLayout1.setAlignment( FlowLayout.LEFT );
		flowLayout1.setVgap( 3 );
		jPanel1.setPreferredSize( new Dimension( 250, 30 ) );
		jPanel1.setLayout( xYLayout1 );
		jPanel2.setLayout( flowLayout1 );
		deleteButton.addActionListener( new ActionListener()
        {
			public void actionPerformed( ActionEvent e )
            {
				deleteButton_actionPerformed( e );
			}
		} );
		deleteButton.setToolTipText( p_.getTextMessage( "CV_Dele" ) );
		insertButton.addActionListener( new ActionListener()
        {
			public void actionPerformed( ActionEvent e )
            {
				insertButton_actionPerformed( e );
			}
		} );
		insertButton.setToolTipText( p_.getTextMessage( "CV_Inse" ) );
		gridControl1.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
		// Multi-selection lets a header click select a whole row, but the text dialog and the
		// status error handling still read only the first selected cell.
		gridControl1.setMultiSelect( true );
		
		gridControl1.setPreferredSize( new Dimension( 200, 200 ) );
		insertButton.setLabel( "" );
		insertButton.setIcon( plus );
		deleteButton.setLabel( "" );
		deleteButton.setIcon( minus );
		loadAllButton.setIcon( load );
		saveButton.setLabel( "" );
		saveButton.setIcon( saveData );
		loadIntervalButton.addActionListener( new ActionListener()
        {
			public void actionPerformed( ActionEvent e )
            {
				loadIntervalButton_actionPerformed( e );
			}
		} );
		loadIntervalButton.setIcon( loadInterval );
		add( sqlPanel, BorderLayout.CENTER );
		sqlPanel.add( jPanel1, BorderLayout.NORTH );
		// In XYLayout, -1 width and height keep jPanel2 at its preferred size, anchored at the
		// top-left of jPanel1.
		jPanel1.add( jPanel2,  new XYConstraints( 0, 0, -1, -1 ) );
		jPanel2.add( loadAllButton, null );
		jPanel2.add( loadIntervalButton, null );
		jPanel2.add( saveButton, null );
		jPanel2.add( insertButton, null );
		jPanel2.add( deleteButton, null );
		jPanel2.add( inspectButton, null );
		jPanel2.add( textButton, null );
		sqlPanel.add( gridControl1, BorderLayout.CENTER );
	}


	/*
		Refresh data, only when the person has been in this panel.
	*/
	public void refresh()
	{
		try
		{
			// Before the first successful load the data set has no query bound, so the refresh is
			// skipped.
			if ( !beenVisibleOnce ) return;
			queryDataSet1.refresh();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/*
		n interface.
	*/
	public void dataFetchThreadStopped( int stmtId, String schemaName, j dmo, String status )
	{
	}


	/*
		Sets the table for which the data editing occurs on.
	*/
	public void setTable( t_ table )
	{
		this.table = table;
		// A null table only clears the field; the previous connection and Database stay in place.
		if ( this.table == null ) return;
		_a database = table.getDatabase();
		String url = f_.getURLPrefix() + database.getName();
		String driverClassString = f_.getDriverClass();
		try
		{
			// The open data set is closed before a new connection is fetched for the new table.
			queryDataSet1.close();

			con = this.table.getDatabase().getDomainConnection().getConnection();

			// A fresh Database wraps the connection. A query already built keeps the old instance,
			// which is why becameVisible rebuilds the query on every load.
			database1 = new Database();
			database1.setJdbcConnection( con );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}


	/*
		Closes the data set; the data is loaded again the next time
		this panel becomes visible.
	*/
	public void closeConnection()
	{	
		try
		{
			queryDataSet1.close();
			// Cleared only after close succeeds; if close throws, the flag stays set and the next
			// showing does not reload.
			beenVisibleOnce = false;
		}
		catch ( DataSetException e )
		{
			new l( getFrame(), e.getExceptionChain().getException() );
			return;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	public void setEnabledButtons( boolean status )
	{
		// All seven toolbar buttons change together; becameVisible disables them while the table
		// is still new.
		loadAllButton.setEnabled( status );
		loadIntervalButton.setEnabled( status );
		saveButton.setEnabled( status );
		insertButton.setEnabled( status );
		deleteButton.setEnabled( status );
		inspectButton.setEnabled( status );
		textButton.setEnabled( status );
	}
	
	/*
		Discards the edits and refreshes the data.
	*/
	public void cancel()
	{
		setEdits( false );
		refresh();
	}

	
	/* 
		Loads the initial data.
	*/
	public void becameVisible()
	{
		if ( beenVisibleOnce ) return;
		try
		{
			// Waits for pending prepares to finish before querying the table.
			getVisualDatabasePanel().waitForPreparesToFinish();

			// Each load starts again at one interval, discarding any larger cap from earlier
			// clicks.
			rowsToLoad = rowLoadInterval;
			queryDataSet1.close();
			waitCursor();
			setEnabledButtons( !table.isNew() );
			// A new table has no rows to query, so the grid is emptied and the method returns
			// before beenVisibleOnce is set, which means each later showing repeats this check.
			if ( table.isNew() )
			{
				// erase all data.
				gridControl1.removeAllColumns();
				gridControl1.removeAllRows();
				defaultCursor();
				return;
			}
			// The table supplies its name already delimited and schema-qualified, so it goes into
			// the SQL as is.
			String queryString = "select * from " + table.getDelimitedNameWithSchema();
			// A new set is built for each load, so listeners added below do not accumulate on one
			// instance across reloads.
			queryDataSet1 = new QueryDataSet();
			queryDataSet1.setQuery( new QueryDescriptor( database1,
				queryString, null, false, 0 ) );
			gridControl1.setDataSet( queryDataSet1 );
			// Caps the first fetch at rowsToLoad; for a 50,000-row table only the first 1000 rows
			// arrive.
			queryDataSet1.setMaxRows( rowsToLoad );
			queryDataSet1.setDisplayErrors( false );
			queryDataSet1.executeQuery();
			// Turning autocommit off, committing and turning it back on ends any transaction the
			// select left open on the shared connection.
			con.setAutoCommit( false );
			con.commit();
			con.setAutoCommit( true );
			setStatusText( p_.getTextMessage( "CV_RowsLoad", 
				p_.getNumberAsString( queryDataSet1.getRowCount() ) ) );
			// These handlers cover this set's later access changes, loads and status messages.
			queryDataSet1.addAccessListener( new AccessListener()
			{
				public void accessChange( AccessEvent e )
				{
					queryDataSet1_accessChange( e );
				}
			} );
			queryDataSet1.addLoadListener( new LoadListener()
			{
				public void dataLoaded( LoadEvent e )
				{
					queryDataSet1_dataLoaded( e );
				}
			} );
			queryDataSet1.addStatusListener( new StatusListener()
			{
				public void statusMessage( StatusEvent e )
				{
					queryDataSet1_statusMessage( e );
				}
			} );
			// Each column kind gets its own setup pass, and a table can match several of them.
			if ( table.hasTypeClass() )
			{
				initForTypeClass();
			}
			if ( table.hasBitVarying() )
			{
				initForBitVarying();
			}
			if ( table.hasDate() )
			{
				initForDate();
			}
			if ( table.hasTime() )
			{
				initForTime();
			}
			if ( table.hasTimestamp() )
			{
				initForTimestamp();
			}
			if ( table.hasPrecision() )
			{
				initForPrecision();
			}
			ensureProperGridDisplay();
			defaultCursor();
		}
		catch ( DataSetException e )
		{
			new l( getFrame(), e.getExceptionChain().getException() );
			defaultCursor();
			return;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			defaultCursor();
			return;
		}
		// Reached only after a successful load; a DataSetException, another exception or a new
		// table return early, so the next call tries the load again.
		beenVisibleOnce = true;
	}

	public void initForTypeClass()
	{
		Enumeration e = table.getTypeClassNumbers().elements();
		while ( e.hasMoreElements() )
		{
			_b column = ( _b ) e.nextElement();
			// Column numbers from the table start at 1 while grid column views start at 0: column
			// 3 maps to view index 2.
			int index = column.getColumnNumber() - 1;
			ColumnView columnView = gridControl1.getColumnView( index );
			// Each listed column gets its own d editor, built with the frame.
			columnView.setItemEditor( new d( getFrame() ) );
		}
	}

	/**
	 * Applies the date pattern to each listed column's formatter, using the same 1-based to
	 * 0-based mapping as initForTypeClass.
	 */
	public void initForDate()
	{
		Enumeration e = table.getDateNumbers().elements();
		while ( e.hasMoreElements() )
		{
			_b column = ( _b ) e.nextElement();
			int index = column.getColumnNumber() - 1;
			// A failure on one column is printed and skipped, so the remaining columns still get
			// their pattern.
			try
			{
				queryDataSet1.getColumn( index ).getFormatter().setPattern( p_.getDatePattern() );
			}
			catch ( Exception ee )
			{
				ee.printStackTrace();
			}
		}
	}

	/**
	 * Same pass as initForDate, applying the time pattern.
	 */
	public void initForTime()
	{
		Enumeration e = table.getTimeNumbers().elements();
		while ( e.hasMoreElements() )
		{
			_b column = ( _b ) e.nextElement();
			int index = column.getColumnNumber() - 1;
			try
			{
				queryDataSet1.getColumn( index ).getFormatter().setPattern( p_.getTimePattern() );
			}
			catch ( Exception ee )
			{
				ee.printStackTrace();
			}
		}
	}

	/**
	 * Same pass as initForDate, applying the timestamp pattern.
	 */
	public void initForTimestamp()
	{	
		Enumeration e = table.getTimestampNumbers().elements();
		while ( e.hasMoreElements() )
		{
			_b column = ( _b ) e.nextElement();
			int index = column.getColumnNumber() - 1;
			try
			{
				queryDataSet1.getColumn( index ).getFormatter().setPattern( p_.getTimestampPattern() );
			}	
			catch ( Exception ee )
			{
				ee.printStackTrace();
			}
		}
	}

	/**
	 * Same pass as initForDate, applying the number pattern to the listed columns.
	 */
	public void initForPrecision()
	{	
		Enumeration e = table.getPrecisionNumbers().elements();
		while ( e.hasMoreElements() )
		{
			_b column = ( _b ) e.nextElement();
			int index = column.getColumnNumber() - 1;
			try
			{
				queryDataSet1.getColumn( index ).getFormatter().setPattern( p_.getNumberPattern() );
			}	
			catch ( Exception ee )
			{
				ee.printStackTrace();
			}
		}
	}
	
	/**
	 * Paints each listed column with an ImageItemPainter combined with a c8e.cb.j painter sized to
	 * the column length, wrapped for selection and focus; the editor is chosen from that painter's
	 * isHex result.
	 */
	public void initForBitVarying()
	{
		Enumeration e = table.getBitVaryingNumbers().elements();
		while ( e.hasMoreElements() )
		{
			_b column = ( _b ) e.nextElement();
			int index = column.getColumnNumber() - 1;
			ColumnView columnView = gridControl1.getColumnView( index );
			ImageItemPainter sipi = new ImageItemPainter();
			c8e.cb.j ipi = new c8e.cb.j();
			ipi.setColumnSize( column.getLength() );
			CompositeItemPainter cip = new CompositeItemPainter( sipi, ipi );
			columnView.setItemPainter( new FocusableItemPainter(
				new SelectableItemPainter( cip ) ) );
			if ( ipi.isHex() )
			{
				columnView.setItemEditor( new b() );
			}
			else
			{
				columnView.setItemEditor( new ImageItemEditor() );
			}
		}
	}

	/*
		Work-around for the grid layout: shrinks the grid by one pixel,
		validates, and restores the size so the scroll bars and the
		loaded data are displayed properly.
	*/
	public void ensureProperGridDisplay()
	{
		gridControl1.setSize( gridControl1.getSize().width - 1, gridControl1.getSize().height - 1 );
		// validate runs while the size is reduced, so the layout sees a real change before the
		// size is restored.
		validate();
		gridControl1.setSize( gridControl1.getSize().width + 1, gridControl1.getSize().height + 1 );
	}
	

	/*
		Saves pending edits. Returns false if saving failed.
	*/
	public boolean ok()
	{
		// When there are no edits nothing is saved; super.ok runs only after saveData succeeds,
		// and on failure false goes back to the caller.
		if ( hasEdits() )
		{
			if ( saveData() )
			{
				super.ok();
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	/*
		Save the data.  Returns true if successful.
	*/
	public boolean saveData()
	{
		try
		{
			// A nested call returns false without touching the flag, so the outer save still owns
			// it and clears it.
			if ( isSaving ) return false;
			isSaving = true;
			// Ends the cell edit in progress before saving. If that throws, the parent, which must
			// be a TabbedEditPanel for the cast to succeed, is switched to tab 3.
			gridControl1.endEdit();
		}
		catch ( Exception e )
		{
			TabbedEditPanel tabbedEditPanel = ( TabbedEditPanel ) getParentEditPanel();
			tabbedEditPanel.showTab( 3 );
			isSaving = false;
			return false;
		}
		try
		{
			// On success the flag is cleared before the status text is set; each failure path
			// below also clears it before returning false.
			queryDataSet1.saveChanges();	
			isSaving = false;
			setStatusText( p_.getTextMessage( "CV_SaveChan_227" ) );
		}
		catch ( DataSetException e )
		{
			// This handler gives l the DataSetException itself, while the other handlers give it
			// the exception taken from the chain.
			new l( getFrame(), e );
			isSaving = false;
			return false;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			isSaving = false;
			return false;
		}
		return true;
	}
	
	public void setEdits( boolean status )
	{
		// Sets the flag on this panel and on the parent edit panel, so getParentEditPanel must not
		// return null.
		super.setEdits( status );
		getParentEditPanel().setEdits( status );
	}

	void queryDataSet1_dataLoaded( LoadEvent e )
	{
		// Each finished load repeats the one-pixel resize so the grid lays out the rows it just
		// received.
		ensureProperGridDisplay();
	}

	void queryDataSet1_accessChange( AccessEvent e )
	{
		// Reason 7 switches to the wait cursor; any other reason posts the grid's current row
		// count to the status bar and restores the default cursor.
		if ( e.getReason() == 7 )
		{
			waitCursor();
		}
		else
		{
			setStatusText( p_.getTextMessage( "CV_RowsLoad", 
				p_.getNumberAsString( gridControl1.getRowCount() ) ) );
			defaultCursor();
		}
	}

	void queryDataSet1_statusMessage( StatusEvent e )
	{
		// Code 1 messages go to the status bar and code 9 opens an error through l; other codes
		// are ignored.
		if ( e.getCode() == 1 )
		{
			setStatusText( e.getMessage() );
		}
		else if ( e.getCode() == 9 )
		{
			MatrixLocation[] matrixLocations = gridControl1.getSelection().getAll();
			// With nothing selected there is no column to check, so the error is dropped without a
			// message.
			if ( matrixLocations.length == 0 ) return;
			int index = matrixLocations[ 0 ].column;
			try
			{
				String patternStr = queryDataSet1.getColumn( index ).getFormatter().getPattern();
				// Only the first selected cell's column is checked; when its pattern is
				// yyyy-MM-dd, the shown message describes the date format instead of the event's
				// own message.
				if ( patternStr != null && 
					patternStr.equals( "yyyy-MM-dd" ) )
				{
					new l( getFrame(), new DataSetException( p_.getTextMessage( "CV_DateFormIsYyyyMmDd" ) ) );
				}
				else
				{
					new l( getFrame(), new DataSetException( e.getMessage() ) );
				}
			}
			catch ( Exception ee )
			{
				ee.printStackTrace();
			}
		}
	}

	void loadAllButton_actionPerformed(ActionEvent e)
	{
		try
		{
			// A later interval click counts up from 0 here, so one click after Load All sets a cap
			// of 1000 rows.
			rowsToLoad = 0;
			// no row limit
			queryDataSet1.setMaxRows( -1 );
			queryDataSet1.refresh();
		}
		catch ( DataSetException ee )
		{
			new l( getFrame(), ee.getExceptionChain().getException() );
			return;
		}
		catch ( Exception eee )
		{
			eee.printStackTrace();
		}
	}

	void loadIntervalButton_actionPerformed(ActionEvent e)
	{
		try
		{
			// The cap grows with each click and the whole query refreshes: starting from 1000, two
			// clicks give 1000 + 1000 + 1000 = 3000.
			rowsToLoad += rowLoadInterval;
			queryDataSet1.setMaxRows( rowsToLoad );
			queryDataSet1.refresh();
		}
		catch ( DataSetException ee )
		{
			new l( getFrame(), ee.getExceptionChain().getException() );
			return;
		}
		catch ( Exception eee )
		{
			eee.printStackTrace();
		}
	}


	/*
		Force the saving of the data.
	*/
	void saveButton_actionPerformed(ActionEvent e)
	{
		getParentEditPanel().ok();
	}

	void insertButton_actionPerformed(ActionEvent e)
	{
		try
		{
			// The true argument places the new row before the current row; the insert stays
			// pending until saveData runs.
			queryDataSet1.insertRow( true );
			setEdits( true );	
			setStatusText( p_.getTextMessage( "CV_InseRow" ) );
			// Focus goes back to the grid so typing lands in the new row.
			gridControl1.requestFocus();
		}
		catch ( DataSetException ee )
		{
			new l( getFrame(), ee.getExceptionChain().getException() );
			return;
		}
		catch ( Exception eee )
		{
			eee.printStackTrace();
		}
	}

	void deleteButton_actionPerformed(ActionEvent e)
	{
		try
		{
			// Removes only the data set's current row, even when several grid cells are selected;
			// the delete stays pending until saveData.
			queryDataSet1.deleteRow();
			setEdits( true );	
			setStatusText( p_.getTextMessage( "CV_DeleRow" ) );
		}
		catch ( DataSetException ee )
		{
			new l( getFrame(), ee.getExceptionChain().getException() );
			return;
		}
		catch ( Exception eee )
		{
			eee.printStackTrace();
		}
	}

	void inspectButton_actionPerformed(ActionEvent e)
	{
		inspectObjects( gridControl1 );
	}

	void gridControl1_headerItemClicked( HeaderEvent e )
	{
		Object source = e.getSource();
		if ( source instanceof HeaderView )
		{
			HeaderView headerView = ( HeaderView ) source;
			// For a header of orientation 1, selects every column at the clicked index, one
			// MatrixLocation each: clicking index 4 in a 6-column grid selects (4,0) through
			// (4,5).
			if ( headerView.getOrientation() == 1 )
			{
				int length = gridControl1.getModel().getColumnCount();
				MatrixLocation[] cellLocations = new MatrixLocation[ length ];
				for ( int i = 0; i < cellLocations.length; i++ ) 
				{
					cellLocations[ i ] = new MatrixLocation( e.getIndex(), i );
				}
				BasicMatrixSelection selection = new BasicMatrixSelection( cellLocations );
				gridControl1.setSelection( selection );
			}
		}
	}

	
	void textButton_actionPerformed(ActionEvent e)
	{
		// Works on the first selected cell only; with no selection the button does nothing.
		MatrixLocation[] matrixLocations = gridControl1.getSelection().getAll();
		if ( matrixLocations.length == 0 ) return;
		MatrixLocation matrix = matrixLocations[ 0 ];
		int row = matrix.row;
		int col = matrix.column;
		// The cast requires the grid model to return ColumnVariant values for its cells.
		Variant variant = ( ColumnVariant ) gridControl1.getModel().get( row, col );
		JDialog dialog = new JDialog();
		dialog.setModal( true );
		JScrollPane scrollPane = new JScrollPane();
		JTextComponent editor = new c_();
		editor.setText( variant.toString() );
		scrollPane.getViewport().add( editor, null );
		dialog.getContentPane().add( scrollPane );
		dialog.setSize( 400, 400 );
		a.centerOnScreen( dialog );
		// Only variant types 16 and 0 open the dialog; any other type gets a message and no
		// editor.
		if ( ( variant.getType() == 16 ) || ( variant.getType() == 0 ) )
		{
			// show blocks until the modal dialog closes, so the text is read after the user
			// finishes editing.
			dialog.show();
			try
			{
				String changeValue = editor.getText();
				// A value the grid rejects throws, and the user gets a message instead of the
				// change.
				gridControl1.set( row, col, changeValue );
			}
			catch ( Exception ex )
			{
				new Message( getFrame(), p_.getTextMessage( "CV_Mess_166" ), p_.getTextMessage( "CV_NotAValiEntr" ) ).show();
			}
		}
		else
		{
			new Message( getFrame(), p_.getTextMessage( "CV_Mess_166" ), p_.getTextMessage( "CV_TheTextEditCannBeUse" ) ).show();
		}
	}

	void gridControl1_modelContentChanged( MatrixModelEvent e )
	{
		// Any change in the grid's content marks the panel as edited.
		setEdits( true );
	}

	void gridControl1_keyPressed(KeyEvent e)
	{
		// Every key press marks the panel as edited, including keys that only move the cursor.
		setEdits( true );
	}
}
