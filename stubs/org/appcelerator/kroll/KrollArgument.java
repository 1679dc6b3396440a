// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.kroll;

public class KrollArgument
{
	protected final String name;
	protected boolean optional;
	protected Object value;

	public KrollArgument(String name)
	{
		this.name = name;
	}

	public void setOptional(boolean optional)
	{
		this.optional = optional;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}
}
