/*
 * Shows a database in three tabs: a general editor, statistics and properties. setDomain binds all
 * three tabs to the stored domain and clears the status text. Create and database commands are
 * passed to the visual database panel. OK and Cancel pass through the properties panel first: ok
 * reaches the superclass only when the properties panel accepts, and cancel lets the properties
 * panel discard its changes before the superclass handling. Every change of edit mode also tells
 * the properties panel that the selection changed.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DatabaseEditPanel;
import COM.telvarel.ui.panel.DatabasePropEditPanel;
import COM.telvarel.ui.panel.StatisticsEditPanel;

import app.catalog.Domain;
import app.menu.DatabaseCommands;
import app.rowset.IconRegistry;
import c8e.e.LocaleManager;

import javax.swing.ImageIcon;

public class TabbedDatabasePanel
extends TabbedEditPanel implements DatabaseCommands {
    DatabaseEditPanel databaseEditPanel = new DatabaseEditPanel();
    StatisticsEditPanel statisticsEditPanel = new StatisticsEditPanel();
    DatabasePropEditPanel databasePropEditPanel = new DatabasePropEditPanel();
    
    
    public TabbedDatabasePanel() {
        try {
            jbInit();
            postInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public void jbInit() throws Exception {
        super.jbInit();
    }
    
    public void postInit() {
        addTab(LocaleManager.getTextMessage("CV_Data_713"), databaseEditPanel);
        addTab(LocaleManager.getTextMessage("CV_Stat"), statisticsEditPanel);
        addTab(LocaleManager.getTextMessage("CV_Prop_866"), databasePropEditPanel);
    }
    
    public void setDomain(Domain domain) {
        super.setDomain(domain);
        // The tabs use the field that the superclass has just stored; the status text is cleared
        // on every binding, including a null one.
        databaseEditPanel.setDomain(this.domain);
        statisticsEditPanel.setDomain(this.domain);
        databasePropEditPanel.setDomain(this.domain);
        setStatusText("");
    }
    
    public void newAlias() {
        getVisualDatabasePanel().newAlias();
    }
    
    public void newClassAlias() {
        getVisualDatabasePanel().newClassAlias();
    }
    
    public void newMethodAlias() {
        getVisualDatabasePanel().newMethodAlias();
    }
    
    public void  newAggregate() {
        getVisualDatabasePanel().newAggregate();
    }
    
    public void newWorkUnit() {
        getVisualDatabasePanel().newWorkUnit();
    }
    
    public void newTable() {
        getVisualDatabasePanel().newTable();
    }
    
    public void newTrigger() {
        getVisualDatabasePanel().newTrigger();
    }
    
    public void newView() {
        getVisualDatabasePanel().newView();
    }
    
    public void newJarFile() {
        getVisualDatabasePanel().newJarFile();
    }
    
    public void newStoredStatement(){
        getVisualDatabasePanel().newStoredStatement();
    }
    
    public void newPublication() {
        getVisualDatabasePanel().newPublication();
    }
    
    public void newDatabase() {
        getVisualDatabasePanel().newDatabase();
    }
    
    public void refreshDatabase() {
        getVisualDatabasePanel().refreshDatabase();
    }
    
    public void convertToSource() {
        getVisualDatabasePanel().convertToSource();
    }
    
    public void shutdownDB() {
        getVisualDatabasePanel().shutdownDB();
    }
    
    
    public void closeDatabase() {
        getVisualDatabasePanel().closeDatabase();
    }
    
    public ImageIcon getToolBarIcon() {
        return IconRegistry.getDatabaseWithMenuIcon(this);
    }
    
    /**
     * Overrides the superclass, which would show the home page, so the home button does nothing
     * here.
     */
    public void toolBarHome() {
    }
    
    
    /**
     * The superclass setDomain reads this, so the toolbar delete button stays disabled for a
     * database.
     */
    public boolean enableDelete() {
        return false;
    }
    
    /**
     * Stopping a query is delegated to the general editor tab.
     */
    public void stopCurrentlyExecutingQuery() {
        databaseEditPanel.stopCurrentlyExecutingQuery();
    }
    
    /**
     * Statistics settings are passed only to the statistics tab.
     */
    public void setUseStatistics(boolean setting) {
        statisticsEditPanel.setUseStatistics(setting);
    }
    
    public void setNeedMoreStats(boolean setting) {
        statisticsEditPanel.setNeedMoreStats(setting);
    }
    
    public boolean ok() {
        if(databasePropEditPanel.ok()){
            // The result of super.ok() is not used; true is returned whenever the properties panel
            // accepts.
            super.ok();
            return true;
        }
        return false;
    }
    
    public void cancel() {
        databasePropEditPanel.cancel();
        super.cancel();
    }
    
    public void setEdits(boolean edits) {
        super.setEdits(edits);
        // Called after the superclass has updated the OK/Cancel panel, so the properties panel
        // sees the new edit state.
        databasePropEditPanel.selectionChanged();
    }
}
