/*
 * Shows the runtime statistics of a DbContainer in an inspector tree. setUseStatistics turns the
 * database's runtime statistics and timing on or off with SQL statements. showStatistics queries
 * "values runtimestatistics()" only while needMoreStats is set, then clears the flag. The Total
 * checkbox switches the returned Inspectable between total and per-node views. domain, inspectable
 * and needMoreStats are shared by these methods, and setNeedMoreStats or setUseStatistics resets
 * the inspector to the "no statistics" message.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.types.Inspectable;
import c8e.e.LocaleManager;

import app.catalog.DbContainer;
import app.catalog.Domain;
import app.inspector.BaseNode;
import app.inspector.InspectorPanel2;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class StatisticsEditPanel extends EditPanel {
	Inspectable inspectable;
	/**
	 * Kept across domain changes; setDomain reapplies it to each new database.
	 */
	boolean useStatistics = false;
	/**
	 * Must be set true by a caller before showStatistics will query; every completed or failed
	 * query clears it.
	 */
	boolean needMoreStats = false;
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	InspectorPanel2 objectInspectorPanel = new InspectorPanel2();
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton textButton = new JButton();
	JCheckBox summarizeCheckBox = new JCheckBox();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	public StatisticsEditPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jPanel1.setLayout(verticalFlowLayout1);
		flowLayout1.setHgap(0);
		flowLayout1.setAlignment(FlowLayout.LEADING);
		flowLayout1.setVgap(0);
		textButton.setText("jButton2");
		textButton.setLabel(LocaleManager.getTextMessage("CV_Text"));
		textButton.setToolTipText(LocaleManager
				.getTextMessage("CV_DispATextWindForCutC"));
		summarizeCheckBox.setText("jCheckBox1");
		summarizeCheckBox.setLabel(LocaleManager.getTextMessage("CV_Tota"));
		summarizeCheckBox.setToolTipText(LocaleManager
				.getTextMessage("CV_InclSubnInTheTota"));
		summarizeCheckBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				summarizeCheckBox_itemStateChanged(e);
			}
		});
		textButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textButton_actionPerformed(e);
			}
		});
		jPanel2.setLayout(flowLayout1);
		this.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(jPanel2, null);
		jPanel2.add(summarizeCheckBox, null);
		jPanel2.add(textButton, null);
		this.add(objectInspectorPanel, BorderLayout.CENTER);
	}

	public void setUseStatistics(boolean aBoolean) {
		useStatistics = aBoolean;
		// Clears needMoreStats and shows the placeholder; domain must already be a DbContainer, or
		// the cast below fails.
		this.setNeedMoreStats(false);
		if (useStatistics) {
			DbContainer dbc = (DbContainer) domain;
			dbc.executeStatement("set runtimestatistics on");
			dbc.executeStatement("set statistics timing on");
		} else {
			DbContainer dbc = (DbContainer) domain;
			dbc.executeStatement("set runtimestatistics off");
			dbc.executeStatement("set statistics timing off");
		}
	}

	public void setNeedMoreStats(boolean aBoolean) {
		needMoreStats = aBoolean;
		// Any call, true or false, resets the inspector to the placeholder; real statistics appear
		// only on the next showStatistics.
		this.initInspector();
		objectInspectorPanel.repaint();
	}

	public void showStatistics() {
		if (this.domain == null || !this.needMoreStats) {
			return;
		}

		DbContainer domain = (DbContainer) this.domain;
		String statement = "values runtimestatistics()";
		inspectable = (Inspectable) domain.queryScalar(statement);
		// A null result or a null first child shows the placeholder and disables Total, since
		// there is nothing to sum.
		if (inspectable == null || inspectable.getInspectableChildren().elementAt(0) == null) {
			this.initInspector();
			this.summarizeCheckBox.setEnabled(false);
		} else {

			objectInspectorPanel.setObject(inspectable);
			inspectable.showNode();
			// initNamed blanks the root label, then showView reapplies whichever view the checkbox
			// currently asks for.
			this.initNamed();
			this.showView();
			this.summarizeCheckBox.setEnabled(true);
		}
		objectInspectorPanel.expandAll();
		needMoreStats = false;
	}

	public void setDomain(Domain domain) {
		// A null domain is stored without touching the database, since there is no connection to
		// send statements to.
		if (domain == null) {
			super.setDomain(null);
			return;
		}
		// Returning for the same domain avoids resending the statistics statements and resetting
		// the inspector.
		if (domain == this.domain) {
			return;
		}
		super.setDomain(domain);
		// Trace: setUseStatistics clears needMoreStats, so showStatistics returns at once, and the
		// final call leaves the placeholder showing.
		setUseStatistics(useStatistics);
		this.showStatistics();
		this.setNeedMoreStats(false);
	}

	public void initInspector() {
		objectInspectorPanel.setObject(LocaleManager.getTextMessage("CV_NoStatAvai"));
		this.initNamed();
	}

	public void becameVisible() {
		showStatistics();
		jPanel1.requestFocus();
	}

	public void initNamed() {
		// Assumes the inspector's selected object is a BaseNode; blanking its name and separator
		// hides the root label.
		BaseNode n = (BaseNode) objectInspectorPanel.getSelectedObject();
		n.setName("");
		n.setSeparator("");
	}

	public void showView() {
		if (inspectable == null) {
			return;
		}
		// Selected shows totals that include subnodes; cleared shows each node's own figures.
		if (summarizeCheckBox.isSelected()) {
			inspectable.showTotal();
		} else {
			inspectable.showNode();
		}
		objectInspectorPanel.repaint();
	}

	public void showAllStringValues() {
		objectInspectorPanel.showRootText();
	}

	void textButton_actionPerformed(ActionEvent e) {
		showAllStringValues();
	}

	void summarizeCheckBox_itemStateChanged(ItemEvent e) {
		showView();
	}
}
