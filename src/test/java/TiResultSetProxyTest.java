/*
 * Checks cursor movement, typed field reads, field names and argument checks on a fresh values.db
 * whose table t has three rows, read through the result-set bindings. The field type codes are
 * fetched from the module binding as Integer and widened to double, as a script would pass them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.appcelerator.kroll.KrollProxy;
import org.junit.Before;
import org.junit.Test;

public class TiResultSetProxyTest extends DatabaseTestCase
{
	private static final double STRING = (Integer) MODULE.getBinding("FIELD_TYPE_STRING");
	private static final double INT = (Integer) MODULE.getBinding("FIELD_TYPE_INT");
	private static final double FLOAT = (Integer) MODULE.getBinding("FIELD_TYPE_FLOAT");
	private static final double DOUBLE = (Integer) MODULE.getBinding("FIELD_TYPE_DOUBLE");
	private static final double UNKNOWN = (Integer) MODULE.getBinding("FIELD_TYPE_UNKNOWN");

	private KrollProxy database;

	@Before
	public void openDatabase() throws Exception
	{
		database = open("values.db");
		query(database, "CREATE TABLE t (s TEXT, i INTEGER, f REAL, n TEXT)");
		// The typed reads use only the first row, '12', 7, 2.5, NULL; the other two rows give the
		// walk three rows to step through.
		query(database, "INSERT INTO t VALUES ('12', 7, 2.5, NULL), ('a', 1, 0, NULL), ('b', 2, 0, NULL)");
	}

	@Test
	public void walkingTheRows() throws Exception
	{
		KrollProxy resultSet = query(database, "SELECT s FROM t");
		assertEquals(3, get(RESULT_SET, resultSet, "rowCount"));
		// Each of the three rows is valid before next moves past it.
		for (int i = 0; i < 3; i++) {
			assertTrue((Boolean) call(RESULT_SET, resultSet, "isValidRow"));
			call(RESULT_SET, resultSet, "next");
		}
		assertFalse((Boolean) call(RESULT_SET, resultSet, "isValidRow"));

		resultSet = query(database, "SELECT s FROM t");
		call(RESULT_SET, resultSet, "close");
		// close empties the rows, so the cursor, still at 0, is no longer valid.
		assertFalse((Boolean) call(RESULT_SET, resultSet, "isValidRow"));
		// No row has i above 9, so the empty result is invalid from the start.
		assertFalse((Boolean) call(RESULT_SET, query(database, "SELECT s FROM t WHERE i > 9"), "isValidRow"));
	}

	@Test
	public void fieldsAsStoredOrOfTheTypeAskedFor() throws Exception
	{
		KrollProxy resultSet = query(database, "SELECT * FROM t");
		// Without a type the stored value comes back, so the TEXT '12' stays the String "12".
		assertEquals("12", call(RESULT_SET, resultSet, "field", 0.0));
		// UNKNOWN is -1, which falls to the default case and returns the stored Integer 7.
		assertEquals(7, call(RESULT_SET, resultSet, "getField", 1.0, UNKNOWN));
		// INT turns the text "12" into 12 through Double.valueOf and intValue.
		assertEquals(12, call(RESULT_SET, resultSet, "field", 0.0, INT));
		assertEquals("7", call(RESULT_SET, resultSet, "field", 1.0, STRING));
		// FLOAT narrows the REAL 2.5 to the float 2.5f, which assertEquals compares as a Float.
		assertEquals(2.5f, call(RESULT_SET, resultSet, "field", 2.0, FLOAT));
		assertEquals(7.0, call(RESULT_SET, resultSet, "field", 1.0, DOUBLE));
		assertNull(call(RESULT_SET, resultSet, "field", 3.0, STRING));
		// fieldByName with INT truncates 2.5 to 2.
		assertEquals(2, call(RESULT_SET, resultSet, "fieldByName", "f", INT));
		// Without a type the REAL comes back as the Double 2.5.
		assertEquals(2.5, call(RESULT_SET, resultSet, "getFieldByName", "f"));
		call(RESULT_SET, resultSet, "next");
		// After next the cursor is on the second row, whose s is "a".
		assertEquals("a", call(RESULT_SET, resultSet, "fieldByName", "s"));
	}

	@Test
	public void fieldNamesAndCount() throws Exception
	{
		KrollProxy resultSet = query(database, "SELECT i, s AS label FROM t");
		assertEquals(2, get(RESULT_SET, resultSet, "fieldCount"));
		assertEquals(2, call(RESULT_SET, resultSet, "getFieldCount"));
		assertEquals("i", call(RESULT_SET, resultSet, "fieldName", 0.0));
		// fieldName reports the alias label, not the column name s.
		assertEquals("label", call(RESULT_SET, resultSet, "getFieldName", 1.0));
	}

	@Test
	public void refusedArguments() throws Exception
	{
		KrollProxy resultSet = query(database, "SELECT * FROM t");
		// A missing index, an index given as text and a type given as text all fail number's
		// check.
		assertThrows(IllegalArgumentException.class, () -> call(RESULT_SET, resultSet, "field"));
		assertThrows(IllegalArgumentException.class, () -> call(RESULT_SET, resultSet, "field", "0"));
		assertThrows(IllegalArgumentException.class, () -> call(RESULT_SET, resultSet, "field", 0.0, "int"));
		// A name that matches no label is refused, and so is a text index passed to fieldName.
		assertThrows(IllegalArgumentException.class, () -> call(RESULT_SET, resultSet, "fieldByName", "missing"));
		assertThrows(IllegalArgumentException.class, () -> call(RESULT_SET, resultSet, "fieldName", "0"));
	}
}
