/* Part of the WiEngine stand-in: stands in for WiEngine's TargetSelector, a method called by name (not the real engine). */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String signature;
	private final Object[] args;
	private Method method;

	/** signature is "name(float)", "name()" or "name(int,float)" etc.; the public method is found by reflection. */
	public TargetSelector(Object target, String signature, Object[] args) {
		this.target = target;
		this.signature = signature;
		this.args = args;
	}

	public void invoke() {
		try {
			if (method == null)
				method = find();
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new RuntimeException("selector " + signature + " failed", cause);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("cannot call selector " + signature + " on " + target.getClass().getName(), e);
		}
	}

	private Method find() throws ReflectiveOperationException {
		int open = signature.indexOf('(');
		String name = open < 0 ? signature : signature.substring(0, open);
		String params = open < 0 ? "" : signature.substring(open + 1, signature.lastIndexOf(')')).trim();
		String[] names = params.isEmpty() ? new String[0] : params.split(",");
		Class<?>[] types = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++)
			types[i] = type(names[i].trim());
		Method m = target.getClass().getMethod(name, types);
		m.setAccessible(true); // public method of a non-public class
		return m;
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
		case "float": return float.class;
		case "int": return int.class;
		case "boolean": return boolean.class;
		case "long": return long.class;
		case "double": return double.class;
		default: return Class.forName(name);
		}
	}
}
