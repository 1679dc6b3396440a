// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.kroll.util;

import org.appcelerator.kroll.KrollConverter;
import org.appcelerator.kroll.KrollInvocation;

public class KrollBindingUtils
{
	public static void assertRequiredArgs(Object[] args, int count, String methodName)
	{
		if (args.length < count) {
			throw new IllegalArgumentException(methodName + ": expected " + count + " arguments, but got " + args.length);
		}
	}

	public static Object[] getVarArgs(KrollInvocation invocation, Object[] args, int start, KrollConverter javascriptConverter, KrollConverter nativeConverter)
	{
		Object[] varArgs = new Object[Math.max(args.length - start, 0)];
		for (int i = 0; i < varArgs.length; i++) {
			varArgs[i] = javascriptConverter.convertJavascript(invocation, args[start + i], Object.class);
		}
		return varArgs;
	}
}
