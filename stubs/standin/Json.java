/*
 * Parses by recursive descent over one string with a single cursor. value() skips space and
 * dispatches on the next character, and each reader leaves pos just past its token, so parse()
 * only has to check that nothing but space remains. write() recurses the same way over maps and
 * lists.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-ins (CentralStandIn, UpdateStandIn); stands in for no outside code itself.
 * A small JSON reader and writer in plain JDK, so the stand-ins run with nothing on the classpath
 * but their own classes. Objects read as LinkedHashMap, arrays as ArrayList, numbers as Long or
 * Double, and true/false/null as Boolean/null.
 */
final class Json
{
	private final String text;
	private int pos;

	private Json(String text)
	{
		this.text = text;
	}

	/** Parses one JSON value; throws IllegalArgumentException on malformed text. */
	static Object parse(String text)
	{
		Json p = new Json(text);
		Object value = p.value();
		p.skipSpace();
		if (p.pos != text.length())
			throw p.error("trailing text");
		return value;
	}

	/** Parses a JSON object; throws IllegalArgumentException if the text is not one. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> parseObject(String text)
	{
		Object value = parse(text);
		if (!(value instanceof Map))
			throw new IllegalArgumentException("not a JSON object");
		return (Map<String, Object>) value;
	}

	/** Reads an integer member, or returns the default when it is missing or not a number. */
	static int getInt(Map<String, Object> obj, String key, int def)
	{
		Object value = obj.get(key);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	/** Builds an object from key, value pairs, in order. */
	static Map<String, Object> object(Object... keysAndValues)
	{
		Map<String, Object> obj = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			obj.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return obj;
	}

	/** Writes Map, List, String, Number, Boolean and null as JSON text. */
	static String write(Object value)
	{
		StringBuilder sb = new StringBuilder();
		write(sb, value);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object value)
	{
		if (value instanceof Map) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				sb.append(sep);
				writeString(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
				sep = ",";
			}
			sb.append('}');
		}
		else if (value instanceof List) {
			sb.append('[');
			String sep = "";
			for (Object item : (List<?>) value) {
				sb.append(sep);
				write(sb, item);
				sep = ",";
			}
			sb.append(']');
		}
		else if (value instanceof String)
			writeString(sb, (String) value);
		else
			sb.append(value); // Number, Boolean or null
	}

	// Characters above 0xFF are written as \\u escapes, so the text survives ISO-8859-1.
	private static void writeString(StringBuilder sb, String s)
	{
		sb.append('"');
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20 || c > 0xFF)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		sb.append('"');
	}

	private Object value()
	{
		skipSpace();
		if (pos >= text.length())
			throw error("unexpected end");
		char c = text.charAt(pos);
		switch (c) {
			case '{':
				return object();
			case '[':
				return array();
			case '"':
				return string();
			case 't':
				return literal("true", Boolean.TRUE);
			case 'f':
				return literal("false", Boolean.FALSE);
			case 'n':
				return literal("null", null);
			default:
				return number();
		}
	}

	private Map<String, Object> object()
	{
		Map<String, Object> obj = new LinkedHashMap<>();
		pos++;
		skipSpace();
		if (peek() == '}') {
			pos++;
			return obj;
		}
		while (true) {
			skipSpace();
			if (peek() != '"')
				throw error("expected a key");
			String key = string();
			skipSpace();
			expect(':');
			obj.put(key, value());
			skipSpace();
			if (peek() == ',') {
				pos++;
				continue;
			}
			expect('}');
			return obj;
		}
	}

	private List<Object> array()
	{
		List<Object> list = new ArrayList<>();
		pos++;
		skipSpace();
		if (peek() == ']') {
			pos++;
			return list;
		}
		while (true) {
			list.add(value());
			skipSpace();
			if (peek() == ',') {
				pos++;
				continue;
			}
			expect(']');
			return list;
		}
	}

	private String string()
	{
		StringBuilder sb = new StringBuilder();
		pos++;
		while (true) {
			if (pos >= text.length())
				throw error("unterminated string");
			char c = text.charAt(pos++);
			if (c == '"')
				return sb.toString();
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			if (pos >= text.length())
				throw error("unterminated escape");
			char e = text.charAt(pos++);
			switch (e) {
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'n': sb.append('\n'); break;
				case 'r': sb.append('\r'); break;
				case 't': sb.append('\t'); break;
				case 'u':
					if (pos + 4 > text.length())
						throw error("short \\u escape");
					sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
					pos += 4;
					break;
				// Any other escaped character yields itself here, where JSON accepts only the
				// listed escapes.
				default: sb.append(e); // \" \\ \/
			}
		}
	}

	private Object number()
	{
		int start = pos;
		// Takes any run of these characters, so text such as +5 or 01 reads as a Long here, though
		// JSON allows neither form.
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0)
			pos++;
		String num = text.substring(start, pos);
		if (num.isEmpty())
			throw error("unexpected character");
		try {
			if (num.contains(".") || num.contains("e") || num.contains("E"))
				return Double.valueOf(num);
			return Long.valueOf(num);
		}
		catch (NumberFormatException ex) {
			throw error("bad number " + num);
		}
	}

	private Object literal(String word, Object value)
	{
		if (!text.startsWith(word, pos))
			throw error("unexpected word");
		pos += word.length();
		return value;
	}

	private void skipSpace()
	{
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
			pos++;
	}

	private char peek()
	{
		return pos < text.length() ? text.charAt(pos) : '\0';
	}

	private void expect(char c)
	{
		if (peek() != c)
			throw error("expected '" + c + "'");
		pos++;
	}

	private IllegalArgumentException error(String what)
	{
		return new IllegalArgumentException("JSON: " + what + " at " + pos);
	}
}
