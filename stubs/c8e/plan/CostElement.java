// Stand-in for the database engine's c8e.plan.CostElement: the optimizer's cost type that dbtool.cost.Cost extends (type only).
package c8e.plan;

public interface CostElement
{
}
