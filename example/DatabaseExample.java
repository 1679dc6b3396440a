/*
 * Drives the database module from the command line the way a script runtime would, without calling
 * DatabaseModule or its proxies directly. Every method call and property read goes through call or
 * get, which look up a binding by name in one of the three generated binding objects and pass it a
 * KrollInvocation holding the target proxy. The module instance comes from its binding's
 * newInstance, and the open and execute bindings return the database and result-set proxies that
 * later calls target. The test base class extends this class to reuse the same bindings and
 * helpers.
 */
import java.io.File;

import org.appcelerator.kroll.KrollDynamicProperty;
import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollMethod;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxyBindingGen;
import org.appcelerator.titanium.TiContext;

import ti.modules.titanium.database.DatabaseModuleBindingGen;
import ti.modules.titanium.database.TiDatabaseProxyBindingGen;
import ti.modules.titanium.database.TiResultSetProxyBindingGen;

/**
 * Does the host's part for a script: opens the database named by the first argument in the working
 * directory, executes each further argument as one SQL statement and prints what it gives.
 */
public class DatabaseExample
{
	static final DatabaseModuleBindingGen MODULE = new DatabaseModuleBindingGen();
	static final TiDatabaseProxyBindingGen DATABASE = new TiDatabaseProxyBindingGen();
	static final TiResultSetProxyBindingGen RESULT_SET = new TiResultSetProxyBindingGen();

	public static void main(String[] args) throws Exception
	{
		// The resources and data folders are both the working directory, so the database file
		// named by args[0] is created or found there.
		File directory = new File(System.getProperty("user.dir"));
		KrollProxy module = MODULE.newInstance(new TiContext(directory, directory));
		KrollProxy database = (KrollProxy) call(MODULE, module, "open", args[0]);
		for (int i = 1; i < args.length; i++) {
			KrollProxy resultSet = (KrollProxy) call(DATABASE, database, "execute", args[i]);
			// execute gives null when the statement yields no rows, as an INSERT does; the two
			// properties then report what it changed.
			if (resultSet == null) {
				System.out.println("rowsAffected " + get(DATABASE, database, "rowsAffected") + ", lastInsertRowId " + get(DATABASE, database, "lastInsertRowId"));
			} else {
				print(resultSet);
			}
		}
		call(DATABASE, database, "close");
	}

	private static void print(KrollProxy resultSet) throws Exception
	{
		// The fieldCount property comes back as an Integer, so the header array has one slot per
		// column.
		String[] line = new String[(Integer) get(RESULT_SET, resultSet, "fieldCount")];
		for (int i = 0; i < line.length; i++) {
			line[i] = (String) call(RESULT_SET, resultSet, "fieldName", i);
		}
		System.out.println(String.join(" | ", line));
		while ((Boolean) call(RESULT_SET, resultSet, "isValidRow")) {
			for (int i = 0; i < line.length; i++) {
				// String.valueOf turns an SQL NULL into the text null instead of failing.
				line[i] = String.valueOf(call(RESULT_SET, resultSet, "field", i));
			}
			System.out.println(String.join(" | ", line));
			call(RESULT_SET, resultSet, "next");
		}
		// close only empties the copied rows; the database connection stays open for the next
		// statement.
		call(RESULT_SET, resultSet, "close");
	}

	/**
	 * A name bound to a property rather than a method fails the KrollMethod cast with
	 * ClassCastException.
	 */
	static Object call(KrollProxyBindingGen binding, KrollProxy proxy, String name, Object... args) throws Exception
	{
		return ((KrollMethod) binding.getBinding(name)).invoke(new KrollInvocation(proxy), args);
	}

	static Object get(KrollProxyBindingGen binding, KrollProxy proxy, String name)
	{
		return ((KrollDynamicProperty) binding.getBinding(name)).dynamicGet(new KrollInvocation(proxy));
	}
}
