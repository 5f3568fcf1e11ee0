package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.KeyEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.util.Messages;
import c8e.actions.KeyActions;
import c8e.domain.TableElement;
import c8e.domain.KeyDomain;
import app.catalog.Domain;
import c8e.icons.Icons;
import app.dialogs.MessageDialogs;
import c8e.dialogs.ErrorDialog;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;

/**
 * Editor for one key domain, with a key tab and a statements tab.
 */
public class TabbedKeyPanel extends TabbedEditPanel implements KeyActions {

	public void jbInit() throws Exception {
		super.jbInit();
		getTabbedPane().addChangeListener( new javax.swing.event.ChangeListener() { public void stateChanged(javax.swing.event.ChangeEvent e) { tabs_stateChanged(e); }});
	}
	
	public void postInit() {
		
		addTab(Messages.getTextMessage("CV_Key_731"),keyEditPanel);
		addTab(Messages.getTextMessage("CV_Sql_733"),statementsEditPanel);
		
	}
	
	public void setDomain(Domain domain) {
		
		super.setDomain(domain);
		
		statementsEditPanel.setDomain(domain);
		keyEditPanel.setDomain(domain);
		
		if (domain == null) return;
		// A domain that is not dirty opens with edits on. Only the key panel receives the flag.
		setEdits( !domain.isDirty() );
	}
	
	public void setEdits(boolean edits) {
		super.setEdits(edits);
		keyEditPanel.setEdits(edits);
	}
	
	public void endEdits() {
	}
		
	public boolean hasEdits() {
		endEdits();
		// When the domain reports isStateNotClean, edits are switched off first, so this returns
		// false.
		if (domain !=null && domain.isStateNotClean()) setEdits(false);
		return edits;
	}

	public void cancel() {
		// The key is marked removed before it is taken out of the visual database panel. This
		// needs a domain to be set.
		domain.markRemoved();
		setEdits(false);
		getVisualDatabasePanel().removeDomain(domain);
	}
	
	public boolean ok() {
		if (save()) {
			keyEditPanel.setDomain(domain);
			statementsEditPanel.setDomain(domain);
			setEdits(false);
			getVisualDatabasePanel().updateDomain((TableElement)domain);
			return true;
		}
		else setEdits(true);
		return false;
	}
	
	public boolean save() {
		
		endEdits();
		return saveToDisk();
	}
	
	public boolean saveToDisk() {

		try {
			// Columns are copied into the domain first so the connection saves the current ones.
			keyEditPanel.saveColumnsInformation();
			// A foreign key needs both a referenced key and that key's table. If either is
			// missing, a message is shown and false is returned without saving.
			if (((KeyDomain)domain).getLabel() == "Foreign Key") {
				KeyDomain parentKey = keyEditPanel.getSelectedKey();
				if (parentKey == null) {
					MessageDialogs.showMessage(getFrame(),Messages.getTextMessage("CV_PleaSeleAKeyToRefe"),Messages.getTextMessage("CV_Clou_735"),4);
					return false;
				}
				((KeyDomain)domain).setKey(parentKey);
				if (parentKey.getRow() == null) {
					MessageDialogs.showMessage(getFrame(),Messages.getTextMessage("CV_PleaSeleATablWithPri"),Messages.getTextMessage("CV_Clou_735"),4);
					return false;
				}
			}
			
			getDomainConnection().saveKey((KeyDomain)domain);
			setEdits(false);
			return true;
		}
		catch(Exception e) { new ErrorDialog(getFrame(),e); }
		return false;
	}
	
	public ImageIcon getToolBarIcon() { return Icons.getKeyWithMenuIcon(this); }
	
	public void newKey() { getVisualDatabasePanel().newKey(); }

	public void newPrimaryKey() { keyEditPanel.newPrimaryKey(); }
	
	public void deleteKey() { getVisualDatabasePanel().deleteKey(); }
	
	public void toolBarDelete() { deleteKey(); }
	
	KeyEditPanel keyEditPanel = new KeyEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	
	void tabs_stateChanged(ChangeEvent e) {
		
		// Switching to the statements tab copies the columns into the domain so the statements
		// reflect them.
		if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel)
			keyEditPanel.saveColumnsInformation();
	}
	
	public TabbedKeyPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
