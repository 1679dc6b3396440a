// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.kroll;

public abstract class KrollMethod
{
	protected final String name;

	public KrollMethod(String name)
	{
		this.name = name;
	}

	public abstract Object invoke(KrollInvocation invocation, Object[] args) throws Exception;
}
