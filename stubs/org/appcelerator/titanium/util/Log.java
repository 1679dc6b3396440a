// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.titanium.util;

public class Log
{
	public static void w(String tag, String message)
	{
		// This stub prints to standard error, while Titanium's Log passes the message to Android's
		// log.
		System.err.println(tag + ": " + message);
	}
}
