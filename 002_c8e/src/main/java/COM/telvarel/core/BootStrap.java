/*
 * Runnable that adds a setup step taking arguments and returning an object.
 */
package COM.telvarel.core;

public interface BootStrap extends Runnable {
	public Object setup(Object[] args);
}
