/*
 * Wraps one reflected method and the object it is bound to: the display text lists parameter types
 * in short form, and invokeMethod calls the method only when it takes no arguments.
 */
package app.inspector;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodNode extends BaseNode implements Node {

	Object target;
	Method method;

	public String getValueText() {
		return method.getName();
	}

	/*
	 * Return the name of the method with the parameters.
	 */
	public String getDisplayText() {
		// Example: a method put(Object, Object) displays as "put(Object, Object)"; a comma follows
		// every parameter but the last.
		StringBuffer sb = new StringBuffer();
		sb.append(method.getName());
		sb.append("(");

		Class[] params = method.getParameterTypes();

		if (params.length != 0) {
			for (int i = 0; i < params.length; i++) {
				sb.append(getSimpleTypeName(params[i]));
				if (i + 1 != params.length) {
					sb.append(", ");
				}
			}
		}

		sb.append(")");
		return sb.toString();
	}

	/**
	 * Return the text for the node.
	 */
	public String toString() {
		return getDisplayText();
	}

	/*
	 * Return true if this method has no parameters.
	 */
	public boolean hasNoParameters() {
		Class[] classes = method.getParameterTypes();
		if (classes.length != 0) {
			return false;
		} else {
			return true;
		}
	}

	/*
	 * Invoke this method.
	 */
	public Object invokeMethod() throws Exception {

		Object result = null;

		try {

			// Methods with parameters are never called, and the result then stays null.
			if (hasNoParameters()) {
				// Method.invoke accepts a null argument array for a method with no parameters.
				result = method.invoke(target, null);
			}

		} catch (InvocationTargetException e) {
			// An exception thrown inside the method is rethrown unwrapped; an Error stays wrapped
			// in the InvocationTargetException.
			if (!(e.getTargetException() instanceof Exception))
				throw e;
			Exception exception = (Exception) e.getTargetException();
			throw exception;
		}
		return result;
	}

	/**
	 * Remove the package name from this class name.
	 */
	public static String getSimpleTypeName(Class clazz) {

		// Arrays recurse on the component type, so java.lang.String[][] becomes "String[][]";
		// otherwise everything up to the last dot is cut, so java.util.Vector becomes "Vector".
		if (clazz.isArray()) {
			return getSimpleTypeName(clazz.getComponentType()) + "[]";
		}
		String name = clazz.getName();

		String name2 = name;
		int lastPoint = name.lastIndexOf('.');
		if (lastPoint != -1) {
			name2 = name.substring(lastPoint + 1, name.length());
		}

		return name2;
	}

	public MethodNode(Object target, Method method) {
		this.target = target;
		this.method = method;
	}
}
