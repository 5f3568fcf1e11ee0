/*
 * Builds a small object graph: the public constructor makes one nested instance through the
 * private constructor, which fills the vector and the table.
 */
package COM.telvarel.ui;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Sample object that ObjectInspectorLauncher.main opens the inspector on: its fields and
 * no-argument methods cover the node kinds the inspector shows.
 */
public class ObjectInspectTest
{
	public String name = "inspect me";
	public int count = 3;
	public double ratio = 0.5;
	public int[] numbers = { 1, 2, 3 };
	public Vector list = new Vector();
	public Hashtable table = new Hashtable();
	public java.util.Date created = new java.util.Date(0);
	public ObjectInspectTest nested;
	private String secret = "hidden";

	public ObjectInspectTest()
	{
		this(true);
	}

	private ObjectInspectTest(boolean withNested)
	{
		list.addElement("first");
		list.addElement(Integer.valueOf(2));
		table.put("key", "value");
		// Only the outer instance gets a nested copy, because the inner one is built with false,
		// so construction stops after one level and nested stays null there.
		if (withNested)
			nested = new ObjectInspectTest(false);
	}

	public String getName()
	{
		return name;
	}

	public int getTotal()
	{
		int total = 0;
		for (int i = 0; i < numbers.length; i++)
			total += numbers[i];
		return total;
	}

	public String describe(String prefix)
	{
		return prefix + name + secret.length();
	}
}
