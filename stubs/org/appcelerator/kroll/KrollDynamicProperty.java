// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.kroll;

public abstract class KrollDynamicProperty
{
	protected final String name;
	protected KrollConverter javascriptConverter;
	protected KrollConverter nativeConverter;

	public KrollDynamicProperty(String name, boolean get, boolean set, boolean retain)
	{
		this.name = name;
	}

	public abstract Object dynamicGet(KrollInvocation invocation);

	public abstract void dynamicSet(KrollInvocation invocation, Object value);

	public void setJavascriptConverter(KrollConverter javascriptConverter)
	{
		this.javascriptConverter = javascriptConverter;
	}

	public void setNativeConverter(KrollConverter nativeConverter)
	{
		this.nativeConverter = nativeConverter;
	}
}
