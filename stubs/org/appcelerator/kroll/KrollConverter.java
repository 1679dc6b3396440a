// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.kroll;

public class KrollConverter
{
	private static final KrollConverter INSTANCE = new KrollConverter();

	public static KrollConverter getInstance()
	{
		return INSTANCE;
	}

	public Object convertJavascript(KrollInvocation invocation, Object value, Class<?> target)
	{
		if (value instanceof Number && target == Integer.class) {
			return ((Number) value).intValue();
		}
		return value;
	}

	public Object convertNative(KrollInvocation invocation, Object value)
	{
		return value;
	}
}
