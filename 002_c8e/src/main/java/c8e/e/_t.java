/*
 * Packs one to five objects, in the order given, into a new array whose length is the number of
 * arguments, with one overload for each count.
 */
package c8e.e;

/**
 * Builds the argument arrays handed to MessageFormat by the LocaleManager message overloads.
 */
public class _t
{
	/**
	 * Each call allocates its own array, so a caller may keep or fill it without touching another
	 * call's arguments.
	 */
	public static Object[] get(Object a0)
	{
		return new Object[] { a0 };
	}

	public static Object[] get(Object a0, Object a1)
	{
		return new Object[] { a0, a1 };
	}

	public static Object[] get(Object a0, Object a1, Object a2)
	{
		return new Object[] { a0, a1, a2 };
	}

	public static Object[] get(Object a0, Object a1, Object a2, Object a3)
	{
		return new Object[] { a0, a1, a2, a3 };
	}

	public static Object[] get(Object a0, Object a1, Object a2, Object a3, Object a4)
	{
		return new Object[] { a0, a1, a2, a3, a4 };
	}
}
