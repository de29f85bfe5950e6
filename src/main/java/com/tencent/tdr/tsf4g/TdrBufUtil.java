package com.tencent.tdr.tsf4g;

/**
 * Print helpers for visualize(): each entry is indented, named, and ended by the separator.
 * A negative indent means no indent. Names arrive already bracketed.
 */
public class TdrBufUtil {

	private static void printIndent(TdrVisualBuf buf, int indent) throws TdrException {
		for (int i = 0; i < indent; i++) {
			buf.sprintf("    ");
		}
	}

	public static void printVariable(TdrVisualBuf buf, int indent, char sep, String name, String fmt, Object... args)
			throws TdrException {
		printIndent(buf, indent);
		buf.sprintf("%s: ", name);
		buf.sprintf(fmt, args);
		buf.sprintf("%c", sep);
	}

	/**
	 * Header of a nested structure, which prints its own members after it.
	 */
	public static void printVariable(TdrVisualBuf buf, int indent, char sep, String name, boolean withSep)
			throws TdrException {
		printIndent(buf, indent);
		buf.sprintf("%s", name);
		if (withSep) {
			buf.sprintf("%c", sep);
		}
	}

	public static void printVariable(TdrVisualBuf buf, int indent, char sep, String name, int index, boolean withSep)
			throws TdrException {
		printVariable(buf, indent, sep, name + "[" + index + "]", withSep);
	}

	/**
	 * Header only: the caller prints the elements and the separator.
	 */
	public static void printArray(TdrVisualBuf buf, int indent, char sep, String name, long count) throws TdrException {
		printIndent(buf, indent);
		buf.sprintf("%s[%d]: ", name, count);
	}

	/**
	 * Prints the text up to the first NUL.
	 */
	public static void printString(TdrVisualBuf buf, int indent, char sep, String name, byte[] cstr) throws TdrException {
		int len = TdrTypeUtil.cstrlen(cstr);
		String text = (len < 0) ? "" : new String(cstr, 0, len);
		printVariable(buf, indent, sep, name, "%s", text);
	}

	public static void printString(TdrVisualBuf buf, int indent, char sep, String name, int index, byte[] cstr)
			throws TdrException {
		printString(buf, indent, sep, name + "[" + index + "]", cstr);
	}

	public static void printTdrDateTime(TdrVisualBuf buf, int indent, char sep, String name, long datetime)
			throws TdrException {
		printIndent(buf, indent);
		buf.sprintf("%s: ", name);
		TdrTypeUtil.tdrDateTime2Str(buf, datetime);
		buf.sprintf("%c", sep);
	}
}
