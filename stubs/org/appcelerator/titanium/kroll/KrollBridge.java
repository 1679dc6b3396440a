// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.titanium.kroll;

public class KrollBridge
{
}
