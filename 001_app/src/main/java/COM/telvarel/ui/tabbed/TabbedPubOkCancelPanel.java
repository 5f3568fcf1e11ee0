/*
 * Ok/cancel panel that adds a second tab pane beneath the primary tabs inside the split panel and
 * remembers where the user drags the divider. The split fraction is static, so a drag in any
 * instance sets the proportion every instance applies the next time it becomes visible.
 */
package COM.telvarel.ui.tabbed;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;

import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

public class TabbedPubOkCancelPanel extends TabbedOkCancelPanel {
  static float percentSplit = 0.0001f;

  public TabbedPubOkCancelPanel( TabbedEditPanel tabbedEditPanel) {
    super( tabbedEditPanel);
    splitPanel1.add( secondaryTabs, new PaneConstraints("jTabbedPane1", "tabsPane", "Bottom", 0.001f));
    secondaryTabs.setOpaque(true);
    splitPanel1.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
      public void mouseDragged(MouseEvent mouseEvent) {
        splitPanel1_mouseDragged(mouseEvent);
      }
    }
    );
  }

  JTabbedPane secondaryTabs = new JTabbedPane();
  public void setSecondaryTabs( JTabbedPane newTabs) {
    // Reuses the old pane's constraints so the replacement takes the same place and proportion in
    // the split.
    PaneConstraints currentConstraints = (PaneConstraints)((PaneLayout)splitPanel1.getLayout()).getConstraints( secondaryTabs);
    splitPanel1.remove( secondaryTabs);
    secondaryTabs = newTabs;
    splitPanel1.add( secondaryTabs, currentConstraints);
  }
  void jSlider1_stateChanged(ChangeEvent e) {

  }
  void splitPanel1_mouseDragged(MouseEvent mouseEvent) {
    // Gives the fraction of the height below the pointer, computed in float to avoid integer
    // division. A y of 100 in a 400-pixel panel gives 0.75.
    percentSplit = 1f - new Integer( mouseEvent.getY()).floatValue() / new Integer(splitPanel1.getSize().height).floatValue();
  }
  public void becameVisible()
  {
    super.becameVisible();
    PaneConstraints currentConstraints = (PaneConstraints)((PaneLayout)splitPanel1.getLayout()).getConstraints( secondaryTabs);
    // Removing and re-adding the pane makes the layout take the stored proportion.
    currentConstraints.proportion = percentSplit;
    splitPanel1.remove( secondaryTabs);
    splitPanel1.add( secondaryTabs, currentConstraints);
  }
}
