// Stand-in for the database engine's c8e.types.StorableDataValue: a value the engine can store (type only).
package c8e.types;

public interface StorableDataValue
{
}
