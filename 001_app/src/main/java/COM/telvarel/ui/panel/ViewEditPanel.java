/*
 * Edits one View2 in a two-column grid: a name row, a schema row and a query panel below them.
 * setDomain, setView and setSelectedView all end in setSelectedView, which hands the view to all
 * three child panels, or clears them on null. saveFields applies the name panel, validates, and
 * writes name, scope and query text back to the view. getDomainConnection and saveFields need a
 * selected view; becameVisible returns early without one.
 */
package COM.telvarel.ui.panel;

import c8e.e.LocaleManager;
import app.catalog.View2;
import app.catalog.Domain;
import app.ui.widgets.SchemaComboBox;
import app.rowset.CatalogConnection;
import app.dialogs.MessageDialogs;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

public class ViewEditPanel extends EditPanel {

   View2 selectedView;
   GridBagLayout gridBagLayout = new GridBagLayout();
   JLabel jLabel_name = new JLabel();
   DomainNamePanel domainNamePanel = new DomainNamePanel(false);
   ExecutePanel executePanel = new ExecutePanel();
   JLabel jLabel_schema = new JLabel();
   SchemaComboBox schemaCombo = new SchemaComboBox();

   /**
    * Labels sit in column 0 at a fixed 100x15 and controls in column 1 take the extra width; the
    * execute panel spans both columns from row 2 and is the only child that takes extra height.
    */
   public void jbInit() throws Exception {
      this.setLayout(gridBagLayout);
      jLabel_name.setText(LocaleManager.getTextMessage("CV_Name_693"));
      jLabel_name.setMaximumSize(new Dimension(100, 15));
      jLabel_name.setPreferredSize(new Dimension(100, 15));
      jLabel_name.setMinimumSize(new Dimension(100, 15));
      jLabel_schema.setText(LocaleManager.getTextMessage("CV_Sche_695"));
      jLabel_schema.setMaximumSize(new Dimension(100, 15));
      jLabel_schema.setPreferredSize(new Dimension(100, 15));
      jLabel_schema.setMinimumSize(new Dimension(100, 15));
      add(jLabel_name, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
      add(domainNamePanel, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
      add(jLabel_schema, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
      add(schemaCombo, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
      add(executePanel, new GridBagConstraints2(0, 2, 2, 2, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
   }

   public void setDomain(Domain d) {
      // The cast is unchecked, so a Domain that is not a View2 throws ClassCastException.
      setView((View2) d);
   }

   public void setView(View2 v) {
      setSelectedView(v);
   }

   public View2 getView() {
      return selectedView;
   }

   public void setSelectedView(View2 v) {
      selectedView = v;
      // Keeps domain pointing at the same view as selectedView, including null.
      domain = v;

      // With no view, each child panel gets null, and the return skips the calls below.
      if (selectedView == null) {
         domainNamePanel.setDomain(null);
         schemaCombo.setSource(null);
         executePanel.setDomain(null);
         return;
      }

      domainNamePanel.setDomain(selectedView);
      schemaCombo.setSource(selectedView);
      executePanel.setDomain(selectedView);
   }


   /**
    * Called when this edit panel becomes the visible panel.
    */
   public void becameVisible() {
      // Without a view there is no connection to wait on, so nothing is reset or focused.
      if (selectedView == null) return;

     // make certain the execute thread is not running
      getDomainConnection().waitForQueryThread();

      setStatusText("");
      // Focuses the name and selects all of it, so typing replaces it.
      domainNamePanel.requestFocus();
      domainNamePanel.selectAll();
   }

   public void becameInvisible() {
      // Applies whatever is left in the name field when the panel is left, as saveFields also does
      // first.
      domainNamePanel.ok();
   }

   public CatalogConnection getDomainConnection() {
      // Goes from the view to its section to its engine, so it throws NullPointerException when no
      // view is selected.
      return selectedView.getSection().getEngine();
   }


   /**
    * Stores the name, scope and query text in the selected view.
    * With validate set, an empty name or query text shows a message
    * and nothing is stored.
    *
    * @return true if the fields were stored, otherwise false.
    */
   public boolean saveFields(boolean validate) {
      // The name still in the name field is applied first. Name and scope are then read back from
      // the view itself; only the query text comes from a child panel.
      domainNamePanel.ok();
      String n  = selectedView.getName();
      String s  = selectedView.getScope();
      String d  = executePanel.getQueryText();

      if (validate) {
         // The name is trimmed first, so a name of only spaces is refused; the view is disabled, a
         // message is shown and nothing is stored.
         if (n.trim().length() == 0) {
            getView().setEnabled(false);
            MessageDialogs.showMessage(
                  getFrame(),
                  LocaleManager.getTextMessage("CV_PleaEnteANameForTheV"),
                  LocaleManager.getTextMessage("CV_Clou_697"),
                  1);
            return false;
         }

         // The query text is checked only after the name passes, so at most one message is shown
         // per call.
         if (d.trim().length() == 0) {
            getView().setEnabled(false);
            MessageDialogs.showMessage(
                  getFrame(),
                  LocaleManager.getTextMessage("CV_PleaEnteTheQuerTextF_698"),
                  LocaleManager.getTextMessage("CV_Clou_699"),
                  1);
            return false;
         }
      }

      // Set the fields in the view.
      getView().setEnabled(true);
      // Values are stored trimmed, so " V1 " becomes "V1"; without validate, empty values are
      // stored and the view is still enabled.
      getView().setName(n.trim());
      getView().setScope(s.trim());
      getView().setDraftDefinition(d.trim());

      return true;
   }

   /**
    * Exports the selected view.
    */
   public void exportView() {
      getVisualDatabasePanel().exportView();
   }

   public ViewEditPanel() {
      try {
         // Layout errors are printed, not thrown, so construction always completes.
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

}
