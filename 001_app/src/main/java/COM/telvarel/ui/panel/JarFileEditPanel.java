package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.Domain;
import app.catalog.JarFileScript;
import app.ui.widgets.DomainNameField;
import app.ui.widgets.SchemaComboBox;
import app.rowset.IconRegistry;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Edit panel for a JarFileScript. It holds the name, the schema, the path of an external jar file
 * and the classpath check box. When zipViewSupported is set, it also shows a list or tree view of
 * the jar's entries.
 */
public class JarFileEditPanel extends EditPanel {

    /**
     * INTERNAL_MSG is put in the path field when the jar file already exists in the database,
     * instead of a real path.
     */
    public static final String
        INTERNAL_MSG = "",
        MISSING_NAME_EXCEPTION = LocaleManager.getTextMessage("CV_PleaEnteAName"),
        MISSING_PATH_EXCEPTION = LocaleManager.getTextMessage("CV_PleaEnteAJarFilePath");
    
    /**
     * True when the shown jar file is already stored, set by setJarFile and setInternal and
     * cleared by a browse. While it is true, saveFields accepts only an unchanged name and schema.
     */
    public boolean internal = false;
    JarFileScript jarFile;

    // layout management
    JPanel editItemsPanel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    BorderLayout borderLayout = new BorderLayout();
    
    // this panel holds the view-as 
    JLabel jLabelViewAs;
    JPanel jPanelViewAs;
    JRadioButton jRadioButtonList;
    JRadioButton jRadioButtonTree;

    // schema comboBox on top
    JLabel jLabel_schemaName = new JLabel();
    SchemaComboBox schemaCombo = new SchemaComboBox();
    
    // jarFilename panel in center
    JLabel jLabel_name = new JLabel();
    DomainNamePanel domainNamePanel = new DomainNamePanel(false); 

    // jarFile path panel in center
    DomainNameField jTF_pathName;
    JButton jBtn_browse;
    JLabel jLabel_path = new JLabel();

    // classpath button panel in center
    JCheckBox jCB_classpath;

    // document of the path field
    ConfigurableTextDocument ctd;
    
    // zipViewer 
    ZipView zipViewer;

    // tree view and list view
    ZipView zipTreeView;
    ZipView zipListView;
    
    // flag used for adding zipView panels
    boolean zipViewSupported = false;
    
    // constants
    protected final int ZIPVIEW_TREE = 1, ZIPVIEW_LIST = 2;
    
    /**
     * Class constructor
     */
    public JarFileEditPanel() {

        // The document gets this panel before jTF_pathName is assigned. Its process() checks that
        // field for null, so text events raised while the field is being built are ignored.
        ctd = new ConfigurableTextDocument(this);
        jTF_pathName = new DomainNameField(ctd);
        jBtn_browse = new JButton();
        jCB_classpath  = new JCheckBox();

        // Layout errors are only printed, so the panel can be left partly built.
        try {
            jbInit();
                    
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit()  throws Exception {

        this.setLayout(borderLayout);
        editItemsPanel.setLayout(gridBagLayout);
        jLabel_name.setText(LocaleManager.getTextMessage("CV_Name_842"));
        jLabel_schemaName.setText(LocaleManager.getTextMessage("CV_Sche"));
        jLabel_path.setText(LocaleManager.getTextMessage("CV_JarFilePath"));
        
        jBtn_browse.setText("...");
        jBtn_browse.setToolTipText(LocaleManager.getTextMessage("CV_BrowDire"));
        jBtn_browse.setMargin(new Insets(0,0,0,0));
        jBtn_browse.setFocusPainted(false);
        
        jCB_classpath.setText(LocaleManager.getTextMessage("CV_AddToClas"));
        jCB_classpath.setSelected(true);
        
        editItemsPanel.add(jLabel_name, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 3), 0, 0));
        
        editItemsPanel.add(domainNamePanel, new GridBagConstraints2(1, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
        
        editItemsPanel.add(jLabel_schemaName, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 3), 0, 0));
        
        editItemsPanel.add(schemaCombo, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
        
        editItemsPanel.add(jLabel_path, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 3), 0, 0));
        
        editItemsPanel.add(jTF_pathName, new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));

        editItemsPanel.add(jBtn_browse, new GridBagConstraints2(2, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6, 0, 6, 6), 0, 0));

        // Weighty 1.0 on the last row takes all spare height, which keeps the rows above packed at
        // the top.
        editItemsPanel.add(jCB_classpath, new GridBagConstraints2(1, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(7, 0, 23, 6), 0, 0));

        this.add(editItemsPanel, BorderLayout.NORTH);       
        
        // jbInit runs from the constructor, so this flag's value at construction decides whether
        // the view-as panel and zip views exist at all. If it is false, zipViewer and the radio
        // buttons stay null.
        if (zipViewSupported) {
        
            //initialize the bottom panel holding "View as ...:
            
            jPanelViewAs = new JPanel();
            jLabelViewAs = new JLabel();
            jRadioButtonList = new JRadioButton();
            jRadioButtonTree = new JRadioButton();
            
            // build the ZIP view panel (list or tree) in the center,
            // starting with the tree view
            
            addZipViewPanel(ZIPVIEW_TREE);

            this.add(jPanelViewAs, BorderLayout.SOUTH);
            
            // initialize string values for View-as panel
            
            jRadioButtonList.setText(LocaleManager.getTextMessage("CV_List"));
            jRadioButtonTree.setText(LocaleManager.getTextMessage("CV_Tree"));
            jLabelViewAs.setText(LocaleManager.getTextMessage("CV_ViewAs"));
            jPanelViewAs.add(jLabelViewAs, null);
            jPanelViewAs.add(jRadioButtonTree, null);
            jPanelViewAs.add(jRadioButtonList, null);
            jRadioButtonList.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jRadioButtonList_actionPerformed(e);
                }
            });
            jRadioButtonTree.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jRadioButtonTree_actionPerformed(e);
                }
            });
        } // if zipViewSupported

        jBtn_browse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jBtn_browse_actionPerformed(e);
            }
        });
        jCB_classpath.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jCB_classpath_actionPerformed(e);
            }
        });
    }


    /**
     * Swaps the component in CENTER. Each view is created at most once and reused until setJarFile
     * drops it. Callers must validate and repaint afterwards.
     */
    protected void addZipViewPanel(int whichView) {
        
        // if a zipViewPanel is already used, remove it from the container
        if (zipViewer != null) {
            this.remove((Component)zipViewer);
        }
        
        if (whichView == ZIPVIEW_TREE) {
            if (zipTreeView == null) {
                zipTreeView = new ZipTreeViewPanel();
            }
            zipViewer = zipTreeView;
        }
        else {
            if (zipListView == null) {
                zipListView = new ZipListViewPanel();
            }
            zipViewer = zipListView;
        }
        this.add((Component)zipViewer, BorderLayout.CENTER);
    }


    public JarFileScript getJarFile() {
        return jarFile;
    }

    public void setDomain(Domain databaseObject) {
        setJarFile((JarFileScript)databaseObject);
    }

    /**
     * The schema combo and name panel are updated before the null check, so a null jar file clears
     * them and leaves the path, check box and internal flag as they were.
     */
    public void setJarFile(JarFileScript jarFile)
    {
        this.jarFile = jarFile;
        domain = jarFile;

        if (zipViewSupported) {
            // flush out the zipViewer not currently in use         
            
            if (zipViewer == zipTreeView) {
                zipListView = null; // eventually be collected
            }
            else {
                zipTreeView = null; // eventually be collected
            }
        }

        // update the schema combo
        schemaCombo.setSource(jarFile);
        schemaCombo.populateItems();
        domainNamePanel.setDomain(jarFile);
        
        if (jarFile == null) {
            return;
        }
        
        // Set the combo's selected schema to this jarFiles schema
        schemaCombo.setSelectedItem(jarFile.getScope());

        // Update the jarFile entries panel
        
        if (zipViewSupported) {
            showJarFileContents();            
        }

        // In case we dropped in here other than from a the internal
        // dialog, we have to reset the external/internal boolean
        // before we process the jarFileName
        // and set the check-marks accordingly
        
        String classpath;

        // A jar file in its initial state is new, so it needs an external path and has nothing in
        // the classpath yet.
        if (jarFile.isInitialState()) {
            
            // new jarFile, so no external file plus
            // no need to check classpath setting
            
            jTF_pathName.setText("");
            jCB_classpath.setSelected(true);
            internal = false;
        
        } else {

            jTF_pathName.setText(INTERNAL_MSG);
            internal = true;

            // The box is checked only if the database classpath contains "scope.baseName", e.g.
            // scope APP and base name MYJAR look for "APP.MYJAR". A null or blank classpath
            // unchecks it.
            classpath = (String)this.getDomainConnection().queryScalar("VALUES (CLASS COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.classpath')") ;
            if (classpath != null && classpath.trim().length() > 0) {
                if (classpathContains(classpath, jarFile.getScope() + "." + jarFile.getBaseName())) {
                    jCB_classpath.setSelected(true);
                }
                else {
                    jCB_classpath.setSelected(false);
                }
            }
            else {
                jCB_classpath.setSelected(false);
            }
        } // is another jarFile
        
        // Name and schema stay editable only for a new jar file; a stored one can only get a new
        // path or classpath setting.
        domainNamePanel.setEditable(jarFile.isInitialState());
        domainNamePanel.setEnabled(jarFile.isInitialState());

        schemaCombo.setEditable(jarFile.isInitialState());
        schemaCombo.setEnabled(jarFile.isInitialState());

        if (jarFile.isInitialState()) {
            domainNamePanel.requestFocus();
        }
        else {
            jTF_pathName.requestFocus();                    
        }
    }
    
    /**
     * Needs a non-null zipViewer, which exists only when zipViewSupported is set. The domain check
     * covers jarFile too, since setJarFile assigns both together.
     */
    public void showJarFileContents()
    {
        if (domain == null) {
            return;
        }
		String zipFileName = jarFile.getFileName(); 

		// no external file: show the jar file stored inside the database
		if ( zipFileName == null){	
			// Builds section/jar/scope/entry from the section name. For example, section "db1",
			// separator "/", scope "APP" and entry "lib.jar" give "db1/jar/APP/lib.jar".
			Domain section = jarFile.getSection();
			String separator = System.getProperty("file.separator", "/");
			zipFileName = section.getName() + separator + "jar" + separator + this.getJarFile().getScope() + separator + jarFile.getGenerationName();
		}
		Hashtable icons = getExtensionIcons();

		//setup the icons that need to be displayed
		setFolderIcons();
		for (Enumeration et = icons.keys(); et.hasMoreElements(); ) {
			String key = (String)et.nextElement();
			zipViewer.addExtentionToShow((String)key, (ImageIcon)icons.get(key));
		}
       	zipViewer.setDisplayFileName(true);
		zipViewer.setZipFileName(zipFileName);
		// A false result is ignored, so the view simply stays empty.
		if(!zipViewer.showFileContents()){
			//***************************************************************
			//Put a dialog here denoting that the zipFileContents
			//could not be displayed
			//***************************************************************
		}
	}

    /**
     * setup the icons to be displayed in the tree browser
     */
	protected Hashtable getExtensionIcons() {
		// Missing icons are replaced by an empty ImageIcon because Hashtable rejects null values.
		Hashtable ht = new Hashtable();
		ImageIcon badIcon = new ImageIcon();
		ImageIcon icon;

		//get the icon for .class files
		icon = IconRegistry.getScriptIcon(this);
		if (icon == null) {
			icon = badIcon;	
		}
		ht.put(".class", icon);

		//get the icon for .jar files
		icon = IconRegistry.getJarFileIcon(this);
		if (icon == null) {
			icon = badIcon;
		}
		// The .zip entry below reuses this same icon.
		ht.put(".jar", icon);

		//get the icon for .zip files
		ht.put(".zip", icon);

		return ht;
	}

	protected void setFolderIcons () {
		ImageIcon icon;

		// folder icon
		icon = IconRegistry.getFolderIcon(this);
		// A missing icon is skipped, leaving the view's own folder icon.
		if (icon != null) {
			zipViewer.setFolderIcon(icon);
		}
		// Zip separator expanded
		icon = IconRegistry.getFolderOpenIcon(this);
		if (icon != null){
			zipViewer.setFolderOpenIcon(icon);
		}
	}	
    
    public void processClasspath() {
        jarFile.updateClassPath(jCB_classpath.isSelected());
    }

    private static boolean classpathContains(String classpath, String entry) {
        StringTokenizer st = new StringTokenizer(classpath, ":;");
        while (st.hasMoreTokens()) {
            if (st.nextToken().trim().equals(entry)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns false when there is nothing to save and true after the jar file is updated. It
     * throws, with a user message, when the name or path is missing.
     */
    public boolean saveFields() throws Exception
    {
        String jarFilenameString = domainNamePanel.getName();
        String filepathString = jTF_pathName.getText();
        String schema = (String) schemaCombo.getSelectedObjects()[0];

        // No changes!
        if (internal
            && jarFilenameString.equals(jarFile.getName())
            && schema.equals(jarFile.getScope())
            )
        {
            processClasspath(); // in case just the check-box was changed
            return false;
        }
        
        // OK, some real change has been made
        
        // Illegal name is bad, but illegal path 
        // is also bad for an external jarFile
        
        if (jarFilenameString.trim().length() == 0) {
            jarFile.setEnabled(false);
            throw new Exception(MISSING_NAME_EXCEPTION);
        }
        // A stored jar file whose name or schema changed is rejected here. Choosing a file with
        // the browse button clears internal.
        if ((filepathString.trim().length() == 0) || (internal)) {
            jarFile.setEnabled(false);
            throw new Exception(MISSING_PATH_EXCEPTION);
        }
        // Validation comes first, so the name is committed and the file name and scope are set
        // only when both checks pass.
        jarFile.setEnabled(true);
        domainNamePanel.ok();
        
        jarFile.setFileName(filepathString);
        
        jarFile.setScope(schema);
        processClasspath();
        
        return true;
    }
    
    /**
     * show() blocks until the user closes the dialog.
     */
    public void jBtn_browse_actionPerformed(ActionEvent e) {

        FileDialog fileChooser = new FileDialog(getFrame(), LocaleManager.getTextMessage("CV_Choo"), FileDialog.LOAD);

        fileChooser.setFilenameFilter(new JarFileFilter());
        fileChooser.setDirectory(getLastPath());
        fileChooser.setFile(null);

        fileChooser.show();

        String fileName = fileChooser.getFile();
        String path = fileChooser.getDirectory();

        // A cancelled dialog returns null, leaving the path and internal flag unchanged.
        if ((fileName == null) || (path == null)) {
            return;
        }
        setLastPath(path);
        jTF_pathName.setText(path + fileName);
        internal = false;

        // An empty name is filled from the file name up to its first dot, e.g. "my.lib.jar" gives
        // "my".
        if (domainNamePanel.getName().trim().length() == 0) {
            int i = fileName.indexOf('.');
            if (i >= 0)
                fileName = fileName.substring(0, i);
            domainNamePanel.setName(fileName);
        }
    }


    /**
     * The parent is marked edited only when the jar file reports isSaved.
     */
    public void jCB_classpath_actionPerformed(ActionEvent e) {
        if (getJarFile().isSaved()) { // user has just changed existing jarFile
            EditPanel parent = getParentEditPanel();
            if(parent == null) {
                return ;
            }
            parent.setEdits(true);
        }
    }

    /**
     * For a stored or null jar file, editState is ignored and name and schema are disabled.
     */
    public void setEdits(boolean editState) {
        if (getJarFile() != null && getJarFile().isInitialState()) {
            domainNamePanel.setEditable(editState);
            schemaCombo.setEditable(editState);
        }
        else {
            domainNamePanel.setEnabled(false);
            schemaCombo.setEnabled(false);
        }
    }

    public void clear() {
        jTF_pathName.setText("");
    }

    public void setInternal(boolean newInternal) {
        internal = newInternal;
    }


    public void becameVisible() {
        domainNamePanel.requestFocus();
        domainNamePanel.selectAll();
    }

    /**
     * The buttons have no ButtonGroup, so each handler sets the other one itself.
     */
    void jRadioButtonList_actionPerformed(ActionEvent e) {

        // keep radio buttons showing correct view
        jRadioButtonTree.setSelected(!jRadioButtonList.isSelected());
        
        // add zipListView (creating it if needed)
        // and indicate if starting from scratch
        boolean isCreateList = (zipListView == null);

        // Add the zipListView / remove any old zipView
        addZipViewPanel(ZIPVIEW_LIST);

        // Need to populate this one since creating it here
        if (isCreateList) {
            // Only a newly created view needs loading; a reused one keeps its contents.
            showJarFileContents();
        }
        
        // Make our APPEAR to be newly initialized. Just adding
        // and removing objects from BorderLayout doesn't do it.
        
        validate(); // more than invalidate
        repaint();
    }

    void jRadioButtonTree_actionPerformed(ActionEvent e) {

        // keep radio buttons showing correct view
        jRadioButtonList.setSelected(!jRadioButtonTree.isSelected());
        
        // add zipTreeView (creating it if needed)
        // and indicate if starting from scratch
        boolean isCreateTree = (zipTreeView == null);

        // Add the zipTreeView / remove any old zipView
        addZipViewPanel(ZIPVIEW_TREE);

        // Need to populate this one since creating it here
        if (isCreateTree) {
            showJarFileContents();
        }
        
        // Make our APPEAR to be newly initialized. Just adding
        // and removing objects from BorderLayout doesn't do it.
        
        validate(); // more than invalidate
        repaint();
    }


}
