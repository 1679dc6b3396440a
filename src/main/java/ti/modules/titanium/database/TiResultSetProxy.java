/*
 * Holds a query's column labels and a full copy of its rows. position is a cursor that starts at
 * the first row and only moves forward through next. Reads index the current row by column and
 * return the value either as stored or converted to one of DatabaseModule's FIELD_TYPE codes.
 * field and fieldByName take the script's raw argument array and check it themselves through
 * number. The get-prefixed methods only forward, so both names reach the same code.
 */
package ti.modules.titanium.database;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;

/**
 * The rows of a query run by TiDatabaseProxy.execute, read in full when it is made.
 */
public class TiResultSetProxy extends KrollProxy
{
	private final ArrayList<String> fieldNames = new ArrayList<String>();
	private final ArrayList<Object[]> rows = new ArrayList<Object[]>();
	private int position;

	public TiResultSetProxy(TiContext tiContext, ResultSet resultSet) throws SQLException
	{
		super(tiContext);
		ResultSetMetaData metaData = resultSet.getMetaData();
		for (int i = 1; i <= metaData.getColumnCount(); i++) {
			// Labels are used rather than column names, so SELECT s AS label reports label.
			fieldNames.add(metaData.getColumnLabel(i));
		}
		while (resultSet.next()) {
			Object[] row = new Object[fieldNames.size()];
			for (int i = 0; i < row.length; i++) {
				row[i] = resultSet.getObject(i + 1);
			}
			rows.add(row);
		}
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public int getFieldCount()
	{
		return fieldNames.size();
	}

	public boolean isValidRow()
	{
		return position < rows.size();
	}

	public void next()
	{
		// There is no bound check: once position passes the last row, isValidRow turns false and
		// field reads throw IndexOutOfBoundsException.
		position++;
	}

	public Object field(Object[] args)
	{
		// args[0] is the column index and args[1] an optional type code; an index of 0.0 selects
		// the first column.
		return value(number(args, 0, "index"), args);
	}

	public Object getField(Object[] args)
	{
		return field(args);
	}

	public Object fieldByName(Object[] args)
	{
		// indexOf compares with equals, so only a String matching a label exactly is found; with
		// duplicate labels the first one wins.
		int index = args.length == 0 ? -1 : fieldNames.indexOf(args[0]);
		if (index < 0) {
			throw new IllegalArgumentException("Expected the name of a field in \"fieldByName\", but got " + Arrays.toString(args));
		}
		return value(index, args);
	}

	public Object getFieldByName(Object[] args)
	{
		return fieldByName(args);
	}

	public String fieldName(int index)
	{
		return fieldNames.get(index);
	}

	public String getFieldName(int index)
	{
		return fieldName(index);
	}

	public void close()
	{
		// Emptying rows makes isValidRow false from then on, while fieldCount and fieldName still
		// work because the labels are kept.
		rows.clear();
	}

	private Object value(int index, Object[] args)
	{
		int type = args.length > 1 ? number(args, 1, "type") : DatabaseModule.FIELD_TYPE_UNKNOWN;
		Object value = rows.get(position)[index];
		// An SQL NULL stays null whatever type was asked for.
		if (value == null) {
			return null;
		}
		// Traced examples: stored text "12" with FIELD_TYPE_INT goes through Double.valueOf to
		// 12.0, then intValue gives 12. A stored Integer 7 with FIELD_TYPE_STRING gives "7". An
		// unlisted code such as 9 returns the stored value.
		switch (type) {
			case DatabaseModule.FIELD_TYPE_STRING:
				return value.toString();
			case DatabaseModule.FIELD_TYPE_INT:
				return toNumber(value).intValue();
			case DatabaseModule.FIELD_TYPE_FLOAT:
				return toNumber(value).floatValue();
			case DatabaseModule.FIELD_TYPE_DOUBLE:
				return toNumber(value).doubleValue();
			default:
				return value;
		}
	}

	private static Number toNumber(Object value)
	{
		// Text that is not a number, such as "a", throws NumberFormatException.
		return value instanceof Number ? (Number) value : Double.valueOf(value.toString());
	}

	/**
	 * This position is the argument's place in args, not the row cursor field.
	 */
	private static int number(Object[] args, int position, String name)
	{
		if (args.length <= position || !(args[position] instanceof Number)) {
			throw new IllegalArgumentException("Expected a number for argument \"" + name + "\", but got " + Arrays.toString(args));
		}
		// intValue truncates, so an index of 1.9 selects column 1.
		return ((Number) args[position]).intValue();
	}
}
