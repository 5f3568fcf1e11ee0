/*
 * Declares a plan cost built from row count, single-scan row count and CPU cost that can be set,
 * compared, combined, scaled and cloned.
 */
package dbtool.cost;

import c8e.plan.CostElement;

public interface Cost extends CostElement {

	void setCost(double rowCount, double singleScanRowCount, double cpuCost);

	void setCost(Cost cost);

	void setSingleScanRowCount(double singleScanRowCount);

	double compare(Cost cost);

	Cost add(Cost cost1, Cost cost2);

	Cost multiply(double scalar, Cost cost);

	Cost divide(double scalar, Cost cost);

	double rowCount();

	double singleScanRowCount();

	Cost cloneMe();

	boolean isUninitialized();
}
