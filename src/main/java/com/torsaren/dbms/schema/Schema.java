/*
 * Base for the record classes: toString reflects over every public method whose name starts with
 * "get", and two helpers format numbers with locale grouping.
 */
package com.torsaren.dbms.schema;

import java.lang.reflect.Method;

public abstract class Schema {
	private final int STR_BUFFER_SIZE = 512;
	private final String GET = "get";

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(STR_BUFFER_SIZE);
		Class cls = getClass();
		Method[] methods = cls.getMethods();

		for(Method method : methods){
			String methodName = method.getName();

			if(methodName.startsWith(GET)){
				try {
					builder.append(methodName);
					builder.append('-');
					builder.append('>');
					builder.append('[');
					// Invoked with no arguments; if the call fails, its exception message is
					// appended instead, and finally still closes the entry.
					builder.append(method.invoke(this, (Object[])null));
				} catch (Exception ex) {
					builder.append(ex.getMessage());
				} finally{
					builder.append(']');
					builder.append("\n");
				}
			}
		}

		return builder.toString();
	}

	/**
	 * Only positives gain a sign: 1500 gives "+1,500", -20 gives "-20" and 0 gives "0".
	 */
	protected String getFormedNumberWithOperator(long number) {
		String operator = "";

	    if (number > 0)
	    	operator = "+";

	    return operator + getFormedNumber(number);
	  }

	protected String getFormedNumber(long number) {
		return String.format("%,d", number);
	}
}
