package Util;

public class CL_ABC {

	/**
	 * 	Turns the digits of a computed code into letters (0 -> A ... 9 -> J), dashes kept.
	 */
	public static String convert(String _sCode)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : _sCode.toCharArray())
			sb.append(Character.isDigit(c) ? (char) ('A' + (c - '0')) : c);
		return sb.toString();
	}
}
