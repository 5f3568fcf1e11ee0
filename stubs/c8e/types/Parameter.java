// Stand-in for the database engine's c8e.types.Parameter: a statement parameter (type only).
package c8e.types;

public interface Parameter
{
}
