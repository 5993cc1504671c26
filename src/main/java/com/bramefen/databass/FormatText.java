/*
 * Replaces each pair of a marker token in a text with an HTML font tag in one left-to-right pass.
 * Text outside the pairs is copied unchanged.
 */
package com.bramefen.databass;

/**
 * Highlights the parts of a text that stand between pairs of a token. The callers show the result
 * through Html.fromHtml after toString(), so the highlight is an HTML font colour.
 */
public class FormatText {
	private static final String HIGHLIGHT_START = "<font color=\"#B71C1C\">", HIGHLIGHT_END = "</font>";

	/**
	 * Wraps the text between each pair of the token in the highlight and drops the pair. A token
	 * without a partner stays as it is.
	 */
	public CharSequence setSpanBetweenTokens(CharSequence text, String token) {
		String source = text.toString();
		StringBuilder result = new StringBuilder();
		int from = 0, start, end;
		// The partner is searched only after the first token. For "a/3b/3c", start is 1 and end is
		// 4, so the result is "a", the highlighted "b", and then the remaining "c".
		while ((start = source.indexOf(token, from)) >= 0
				&& (end = source.indexOf(token, start + token.length())) >= 0) {
			result.append(source, from, start).append(HIGHLIGHT_START)
					.append(source, start + token.length(), end).append(HIGHLIGHT_END);
			from = end + token.length();
		}
		return result.append(source.substring(from)).toString();
	}
}
