/*
 * Exposes a result-set proxy to script code by name, through two read-only properties (rowCount,
 * fieldCount) and eleven callable methods that forward to TiResultSetProxy. The constructor seeds
 * the bindings map with a null entry for every name. getBinding builds the matching wrapper on the
 * first request for a name, stores it over that null, and returns the stored wrapper on every
 * later request. Each wrapper casts the invocation's proxy to TiResultSetProxy, converts script
 * arguments into Java values, calls the proxy, and converts the Java result back through the
 * shared KrollConverter. Names not handled here go to the superclass lookup.
 */
package ti.modules.titanium.database;

import org.appcelerator.kroll.KrollArgument;
import org.appcelerator.kroll.KrollConverter;
import org.appcelerator.kroll.KrollDynamicProperty;
import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollMethod;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxyBindingGen;
import org.appcelerator.kroll.util.KrollBindingUtils;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.kroll.KrollBridge;
import org.appcelerator.titanium.util.Log;

public class TiResultSetProxyBindingGen extends KrollProxyBindingGen
{
	/**
	 * Used only as the log tag for the warnings written when script code assigns to a read-only
	 * property.
	 */
	private static final String TAG = "TiResultSetProxyBindingGen";
	private static final String DYNPROP_rowCount = "rowCount";
	private static final String DYNPROP_fieldCount = "fieldCount";
	private static final String METHOD_field = "field";
	private static final String METHOD_isValidRow = "isValidRow";
	private static final String METHOD_getField = "getField";
	private static final String METHOD_next = "next";
	private static final String METHOD_getRowCount = "getRowCount";
	private static final String METHOD_getFieldCount = "getFieldCount";
	private static final String METHOD_getFieldByName = "getFieldByName";
	private static final String METHOD_fieldName = "fieldName";
	private static final String METHOD_fieldByName = "fieldByName";
	private static final String METHOD_getFieldName = "getFieldName";
	private static final String METHOD_close = "close";

	/**
	 * The short and full API names are the same string, so getAPIName and getShortAPIName return
	 * identical values.
	 */
	private static final String SHORT_API_NAME = "TiResultSet";
	private static final String FULL_API_NAME = "TiResultSet";
	/**
	 * The fully qualified name of the proxy class whose members these bindings forward to; getId
	 * returns it.
	 */
	private static final String ID = "ti.modules.titanium.database.TiResultSetProxy";

	public TiResultSetProxyBindingGen()
	{
		// A null value marks a name as known but not yet built. getBinding sees the null, creates
		// the wrapper and replaces the entry, so nothing is constructed until a name is first
		// asked for.
		bindings.put(DYNPROP_rowCount, null);
		bindings.put(DYNPROP_fieldCount, null);
		bindings.put(METHOD_field, null);
		bindings.put(METHOD_isValidRow, null);
		bindings.put(METHOD_getField, null);
		bindings.put(METHOD_next, null);
		bindings.put(METHOD_getRowCount, null);
		bindings.put(METHOD_getFieldCount, null);
		bindings.put(METHOD_getFieldByName, null);
		bindings.put(METHOD_fieldName, null);
		bindings.put(METHOD_fieldByName, null);
		bindings.put(METHOD_getFieldName, null);
		bindings.put(METHOD_close, null);
	}

	public void bindContextSpecific(final KrollBridge bridge, final KrollProxy proxy)
	{
	}

	public Object getBinding(String name)
	{
		// A non-null entry is a wrapper cached by an earlier call. For example, the second lookup
		// of "next" returns the same KrollMethod instance as the first.
		Object binding = bindings.get(name);
		if (binding != null) {
			return binding;
		}

		// rowCount becomes a dynamic property, so reading it from script calls getRowCount on the
		// proxy every time rather than reading a stored copy.
		if (name.equals(DYNPROP_rowCount)) {
			KrollDynamicProperty rowCount_property = new KrollDynamicProperty(DYNPROP_rowCount, true, false, false)
			{
				public Object dynamicGet(final KrollInvocation __invocation)
				{
			final KrollConverter __getRowCount_converter = KrollConverter.getInstance();
			// The cast assumes the invocation's proxy is a TiResultSetProxy, which matches
			// getProxyClass; any other proxy type would raise ClassCastException here.
			final int __retVal = ((TiResultSetProxy)__invocation.getProxy()).getRowCount();
			return __getRowCount_converter.convertNative(__invocation, __retVal);

				}
				// Assigning rowCount from script only logs a warning. The value is dropped and the
				// proxy is never called.
				public void dynamicSet(final KrollInvocation __invocation, Object __value)
				{
			Log.w(TAG, "Property " + FULL_API_NAME + ".rowCount isn't writable");

				}
			};
			// Both directions use the shared converter instance, the same one the getter uses to
			// turn the int count into a script value.
			rowCount_property.setJavascriptConverter(KrollConverter.getInstance());
			rowCount_property.setNativeConverter(KrollConverter.getInstance());
			
			bindings.put(DYNPROP_rowCount, rowCount_property);
			return rowCount_property;
		}
		// Follows the same pattern as rowCount, but reads getFieldCount and rejects writes with
		// its own warning.
		if (name.equals(DYNPROP_fieldCount)) {
			KrollDynamicProperty fieldCount_property = new KrollDynamicProperty(DYNPROP_fieldCount, true, false, false)
			{
				public Object dynamicGet(final KrollInvocation __invocation)
				{
			final KrollConverter __getFieldCount_converter = KrollConverter.getInstance();
			final int __retVal = ((TiResultSetProxy)__invocation.getProxy()).getFieldCount();
			return __getFieldCount_converter.convertNative(__invocation, __retVal);

				}
				public void dynamicSet(final KrollInvocation __invocation, Object __value)
				{
			Log.w(TAG, "Property " + FULL_API_NAME + ".fieldCount isn't writable");

				}
			};
			fieldCount_property.setJavascriptConverter(KrollConverter.getInstance());
			fieldCount_property.setNativeConverter(KrollConverter.getInstance());
			
			bindings.put(DYNPROP_fieldCount, fieldCount_property);
			return fieldCount_property;
		}

		// field, getField, getFieldByName and fieldByName take a variable argument list. The
		// binding applies no count or type check of its own and passes every argument on as one
		// array.
		if (name.equals(METHOD_field)) {
			KrollMethod field_method = new KrollMethod(METHOD_field)
			{
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
			final KrollConverter __field_converter = KrollConverter.getInstance();

			// create our arguments
			KrollArgument __args_argument = new KrollArgument("args");
			java.lang.Object[] args;
		// Converts the raw script arguments into the Object array the proxy method receives, so
		// the proxy method decides what arguments it accepts and how it reports bad ones.
		args = org.appcelerator.kroll.util.KrollBindingUtils.getVarArgs(__invocation, __args, 0, KrollConverter.getInstance(), KrollConverter.getInstance());

			// Records the converted array on the invocation under the name "args" before the proxy
			// is called.
			__args_argument.setValue(args);
			__invocation.addArgument(__args_argument);
			// The declared result is Object, so whatever value the proxy returns for the field is
			// converted back to a script value as-is.
			Object __retVal = ((TiResultSetProxy)__invocation.getProxy()).field(args);
			return __field_converter.convertNative(__invocation, __retVal);

				}
			};
			bindings.put(METHOD_field, field_method);
			return field_method;
		}
		if (name.equals(METHOD_isValidRow)) {
			KrollMethod isValidRow_method = new KrollMethod(METHOD_isValidRow)
			{
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
			final KrollConverter __isValidRow_converter = KrollConverter.getInstance();
			// The Java boolean is boxed and converted, so script code receives a boolean value.
			final boolean __retVal = ((TiResultSetProxy)__invocation.getProxy()).isValidRow();
			return __isValidRow_converter.convertNative(__invocation, __retVal);

				}
			};
			bindings.put(METHOD_isValidRow, isValidRow_method);
			return isValidRow_method;
		}
		if (name.equals(METHOD_getField)) {
			KrollMethod getField_method = new KrollMethod(METHOD_getField)
			{
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
			final KrollConverter __getField_converter = KrollConverter.getInstance();

			// create our arguments
			KrollArgument __args_argument = new KrollArgument("args");
			java.lang.Object[] args;
		args = org.appcelerator.kroll.util.KrollBindingUtils.getVarArgs(__invocation, __args, 0, KrollConverter.getInstance(), KrollConverter.getInstance());

			__args_argument.setValue(args);
			__invocation.addArgument(__args_argument);
			Object __retVal = ((TiResultSetProxy)__invocation.getProxy()).getField(args);
			return __getField_converter.convertNative(__invocation, __retVal);

				}
			};
			bindings.put(METHOD_getField, getField_method);
			return getField_method;
		}
		// next gives no result to script. It is called only for its effect on the proxy.
		if (name.equals(METHOD_next)) {
			KrollMethod next_method = new KrollMethod(METHOD_next)
			{
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
			((TiResultSetProxy)__invocation.getProxy()).next();
			// Returns the UNDEFINED marker instead of null, so script code sees undefined after
			// calling next.
			return KrollProxy.UNDEFINED;

				}
			};
			bindings.put(METHOD_next, next_method);
			return next_method;
		}
		// A method form of the rowCount property. Both call getRowCount, so either form returns
		// the same count at the same moment.
		if (name.equals(METHOD_getRowCount)) {
			KrollMethod getRowCount_method = new KrollMethod(METHOD_getRowCount)
			{
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
			final KrollConverter __getRowCount_converter = KrollConverter.getInstance();
			final int __retVal = ((TiResultSetProxy)__invocation.getProxy()).getRowCount();
			return __getRowCount_converter.convertNative(__invocation, __retVal);

				}
			};
			bindings.put(METHOD_getRowCount, getRowCount_method);
			return getRowCount_method;
		}
		if (name.equals(METHOD_getFieldCount)) {
			KrollMethod getFieldCount_method = new KrollMethod(METHOD_getFieldCount)
			{
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
			final KrollConverter __getFieldCount_converter = KrollConverter.getInstance();
			final int __retVal = ((TiResultSetProxy)__invocation.getProxy()).getFieldCount();
			return __getFieldCount_converter.convertNative(__invocation, __retVal);

				}
			};
			bindings.put(METHOD_getFieldCount, getFieldCount_method);
			return getFieldCount_method;
		}
		if (name.equals(METHOD_getFieldByName)) {
			KrollMethod getFieldByName_method = new KrollMethod(METHOD_getFieldByName)
			{
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
			final KrollConverter __getFieldByName_converter = KrollConverter.getInstance();

			// create our arguments
			KrollArgument __args_argument = new KrollArgument("args");
			java.lang.Object[] args;
		args = org.appcelerator.kroll.util.KrollBindingUtils.getVarArgs(__invocation, __args, 0, KrollConverter.getInstance(), KrollConverter.getInstance());

			__args_argument.setValue(args);
			__invocation.addArgument(__args_argument);
			Object __retVal = ((TiResultSetProxy)__invocation.getProxy()).getFieldByName(args);
			return __getFieldByName_converter.convertNative(__invocation, __retVal);

				}
			};
			bindings.put(METHOD_getFieldByName, getFieldByName_method);
			return getFieldByName_method;
		}
		// fieldName and getFieldName both require one integer index and forward to proxy methods
		// of the same names.
		if (name.equals(METHOD_fieldName)) {
			KrollMethod fieldName_method = new KrollMethod(METHOD_fieldName)
			{
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
			// Checks for at least one argument before __args[0] is read below, so a call with no
			// arguments fails here instead of with an array index error.
			KrollBindingUtils.assertRequiredArgs(__args, 1, METHOD_fieldName);
			final KrollConverter __fieldName_converter = KrollConverter.getInstance();

			// create our arguments
			Object __fieldName_tmp;

			KrollArgument __index_argument = new KrollArgument("index");
			int index;
			__index_argument.setOptional(false);
			// Asks the converter for an Integer. For example, a script call fieldName(2) yields
			// Integer 2, then index 2, then proxy.fieldName(2), and the returned String is
			// converted back for script.
			__fieldName_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[0], java.lang.Integer.class);
			try {
				// A converted value that is not an Integer fails the cast and is reported as an
				// IllegalArgumentException naming the argument and method. A null value passes the
				// cast and throws NullPointerException at intValue instead.
				index = ((Integer)__fieldName_tmp).intValue();
			} catch (ClassCastException e) {
				throw new IllegalArgumentException("Expected Integer type for argument \"index\" in \"fieldName\", but got " + __fieldName_tmp);
			}

			__index_argument.setValue(index);
			__invocation.addArgument(__index_argument);
			String __retVal = ((TiResultSetProxy)__invocation.getProxy()).fieldName(index);
			return __fieldName_converter.convertNative(__invocation, __retVal);

				}
			};
			bindings.put(METHOD_fieldName, fieldName_method);
			return fieldName_method;
		}
		if (name.equals(METHOD_fieldByName)) {
			KrollMethod fieldByName_method = new KrollMethod(METHOD_fieldByName)
			{
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
			final KrollConverter __fieldByName_converter = KrollConverter.getInstance();

			// create our arguments
			KrollArgument __args_argument = new KrollArgument("args");
			java.lang.Object[] args;
		args = org.appcelerator.kroll.util.KrollBindingUtils.getVarArgs(__invocation, __args, 0, KrollConverter.getInstance(), KrollConverter.getInstance());

			__args_argument.setValue(args);
			__invocation.addArgument(__args_argument);
			Object __retVal = ((TiResultSetProxy)__invocation.getProxy()).fieldByName(args);
			return __fieldByName_converter.convertNative(__invocation, __retVal);

				}
			};
			bindings.put(METHOD_fieldByName, fieldByName_method);
			return fieldByName_method;
		}
		// Same steps as fieldName, with the method name in the required-argument check and in the
		// error message.
		if (name.equals(METHOD_getFieldName)) {
			KrollMethod getFieldName_method = new KrollMethod(METHOD_getFieldName)
			{
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
			KrollBindingUtils.assertRequiredArgs(__args, 1, METHOD_getFieldName);
			final KrollConverter __getFieldName_converter = KrollConverter.getInstance();

			// create our arguments
			Object __getFieldName_tmp;

			KrollArgument __index_argument = new KrollArgument("index");
			int index;
			__index_argument.setOptional(false);
			__getFieldName_tmp = KrollConverter.getInstance().convertJavascript(__invocation, __args[0], java.lang.Integer.class);
			try {
				index = ((Integer)__getFieldName_tmp).intValue();
			} catch (ClassCastException e) {
				throw new IllegalArgumentException("Expected Integer type for argument \"index\" in \"getFieldName\", but got " + __getFieldName_tmp);
			}

			__index_argument.setValue(index);
			__invocation.addArgument(__index_argument);
			String __retVal = ((TiResultSetProxy)__invocation.getProxy()).getFieldName(index);
			return __getFieldName_converter.convertNative(__invocation, __retVal);

				}
			};
			bindings.put(METHOD_getFieldName, getFieldName_method);
			return getFieldName_method;
		}
		// Like next, close returns undefined to script and is called only for its effect on the
		// proxy.
		if (name.equals(METHOD_close)) {
			KrollMethod close_method = new KrollMethod(METHOD_close)
			{
				public Object invoke(final KrollInvocation __invocation, Object[] __args)
					throws Exception
				{
			((TiResultSetProxy)__invocation.getProxy()).close();
			return KrollProxy.UNDEFINED;

				}
			};
			bindings.put(METHOD_close, close_method);
			return close_method;
		}
		// Unmatched names go to the superclass, which decides what a lookup for an unknown name
		// returns.
		return super.getBinding(name);
	}

	public String getAPIName()
	{
		return FULL_API_NAME;
	}

	public String getShortAPIName()
	{
		return SHORT_API_NAME;
	}

	public boolean isModule()
	{
		// Reports false, marking these bindings as belonging to a proxy rather than a module.
		return false;
	}

	public String getId()
	{
		return ID;
	}

	/**
	 * Always returns null; no module instance is created from a context by this class.
	 */
	public KrollModule newInstance(final TiContext context)
	{
		return null;
	}

	/**
	 * Names the proxy type that every wrapper above casts the invocation's proxy to.
	 */
	public Class<? extends KrollProxy> getProxyClass()
	{
		return TiResultSetProxy.class;
	}

}
