// Stand-in for the database engine's c8e.DriverProvider.ParameterNode: a parameter node of a parsed statement (type only).
package c8e.DriverProvider;

public interface ParameterNode
{
}
