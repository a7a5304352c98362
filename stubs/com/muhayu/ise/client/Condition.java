/*
 * Part of the stand-in for the ISE engine (com.muhayu.ise.client), which can't be had.
 * The two query languages the engine is sent: rules (SEARCH_QUERY, EXCLUDE_QUERY, CLASSIFY_QUERY, BRAND_RULE:
 * keywords with <and>, <or>, <not> and parentheses) and field predicates (SELECT_QUERY, FILTER_QUERY,
 * WHERE_CLAUSE: field = 'x', field = n, !=, >=, <=, >, <, like, in, and, or, not and parentheses).
 */
package com.muhayu.ise.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class Condition {

	/** is the condition true, where a rule's keyword holds when hasTerm does, and a predicate reads the row */
	abstract boolean test(Predicate<String> hasTerm, Map<String, String> row);

	/** the keywords a match is shown by (not those under a <not>) */
	void terms(List<String> terms) {
	}

	// ---------------------------------------------------------------- rules

	private static final Pattern RULE_TOKEN = Pattern.compile("\\s*(<[a-zA-Z]+>|\\(|\\)|\"[^\"]*\"|[^\\s()<\"]+|<)");

	static Condition parseRule(String rule) throws ISEServerException {
		return parse(RULE_TOKEN, rule, true);
	}

	/** the syntax error of a rule, or null */
	static String checkRule(String rule) {
		try {
			parseRule(rule);
			return null;
		} catch (ISEServerException e) {
			return e.getMessage();
		}
	}

	// ---------------------------------------------------------------- field predicates

	private static final Pattern SQL_TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|[<>!]=|<>|[=<>(),]|[^\\s=<>!(),']+)");

	static Condition parsePredicate(String text) throws ISEServerException {
		return parse(SQL_TOKEN, text, false);
	}

	private static Condition parse(Pattern token, String text, boolean rule) throws ISEServerException {
		List<String> tokens = new ArrayList<String>();
		Matcher m = token.matcher(text);
		int end = 0;
		while (m.find() && m.start() == end) {
			tokens.add(m.group(1));
			end = m.end();
		}
		if (!text.substring(end).trim().isEmpty()) throw error("(E4001) unexpected text: " + text.substring(end).trim());
		Parser p = new Parser(tokens, rule);
		Condition c = p.or();
		p.end();
		return c;
	}

	/** compares as numbers when both are numbers, else as text */
	static int compare(String a, String b) {
		try {
			return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}

	private static ISEServerException error(String message) {
		return new ISEServerException(message);
	}

	private static final class Parser {
		private final List<String> tokens;
		private final boolean rule;
		private int i;

		Parser(List<String> tokens, boolean rule) {
			this.tokens = tokens;
			this.rule = rule;
		}

		private String peek() {
			return i < tokens.size() ? tokens.get(i) : null;
		}

		private boolean accept(String token) {
			if (token.equalsIgnoreCase(peek())) {
				i++;
				return true;
			}
			return false;
		}

		private String next() throws ISEServerException {
			if (peek() == null) throw error("(E4003) the query ends too early");
			return tokens.get(i++);
		}

		void end() throws ISEServerException {
			if (peek() != null) throw error("(E4004) unexpected '" + peek() + "'");
		}

		Condition or() throws ISEServerException {
			Condition left = and();
			while (accept(rule ? "<or>" : "or")) left = new Or(left, and());
			return left;
		}

		Condition and() throws ISEServerException {
			Condition left = not();
			while (true) {
				if (accept(rule ? "<and>" : "and")) left = new And(left, not());
				else if (rule && peek() != null && !peek().equals(")") && !peek().equalsIgnoreCase("<or>")) left = new And(left, not());
				else return left;
			}
		}

		Condition not() throws ISEServerException {
			if (accept(rule ? "<not>" : "not")) return new Not(not());
			if (accept("(")) {
				Condition inner = or();
				if (!accept(")")) throw error("(E4005) unbalanced parentheses");
				return inner;
			}
			String token = next();
			if (token.equals(")") || token.startsWith("<")) throw error("(E4006) operator without operand: " + token);
			if (rule) return new Term(token.startsWith("\"") ? token.substring(1, token.length() - 1) : token);
			String op = next().toLowerCase();
			if (op.equals("in")) {
				if (!accept("(")) throw error("(E4007) in needs a list");
				List<String> values = new ArrayList<String>();
				do values.add(value(next())); while (accept(","));
				if (!accept(")")) throw error("(E4005) unbalanced parentheses");
				return new In(token, values);
			}
			return new Compare(token, op, value(next()));
		}

		private static String value(String token) {
			return token.startsWith("'") ? token.substring(1, token.length() - 1).replace("''", "'") : token;
		}
	}

	private static final class Term extends Condition {
		private final String term;

		Term(String term) {
			this.term = term.toLowerCase();
		}

		boolean test(Predicate<String> hasTerm, Map<String, String> row) {
			return hasTerm.test(term);
		}

		void terms(List<String> terms) {
			terms.add(term);
		}
	}

	private static final class And extends Condition {
		private final Condition left, right;

		And(Condition left, Condition right) {
			this.left = left;
			this.right = right;
		}

		boolean test(Predicate<String> hasTerm, Map<String, String> row) {
			return left.test(hasTerm, row) && right.test(hasTerm, row);
		}

		void terms(List<String> terms) {
			left.terms(terms);
			right.terms(terms);
		}
	}

	private static final class Or extends Condition {
		private final Condition left, right;

		Or(Condition left, Condition right) {
			this.left = left;
			this.right = right;
		}

		boolean test(Predicate<String> hasTerm, Map<String, String> row) {
			return left.test(hasTerm, row) || right.test(hasTerm, row);
		}

		void terms(List<String> terms) {
			left.terms(terms);
			right.terms(terms);
		}
	}

	private static final class Not extends Condition {
		private final Condition inner;

		Not(Condition inner) {
			this.inner = inner;
		}

		boolean test(Predicate<String> hasTerm, Map<String, String> row) {
			return !inner.test(hasTerm, row);
		}
	}

	private static final class Compare extends Condition {
		private final String field, op, value;

		Compare(String field, String op, String value) throws ISEServerException {
			if (!op.matches("=|!=|<>|>=|<=|>|<|like")) throw error("(E4008) unknown operator " + op);
			this.field = field.toLowerCase();
			this.op = op;
			this.value = value;
		}

		boolean test(Predicate<String> hasTerm, Map<String, String> row) {
			String actual = row.get(field);
			if (actual == null) actual = "";
			if (op.equals("like")) {
				String regex = ("\\Q" + value + "\\E").replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
				return Pattern.compile(regex, Pattern.DOTALL).matcher(actual).matches();
			}
			int c = compare(actual, value);
			switch (op) {
				case "=": return c == 0;
				case ">=": return c >= 0;
				case "<=": return c <= 0;
				case ">": return c > 0;
				case "<": return c < 0;
				default: return c != 0;
			}
		}
	}

	private static final class In extends Condition {
		private final String field;
		private final List<String> values;

		In(String field, List<String> values) {
			this.field = field.toLowerCase();
			this.values = values;
		}

		boolean test(Predicate<String> hasTerm, Map<String, String> row) {
			String actual = row.get(field);
			for (String one : values)
				if (actual != null && compare(actual, one) == 0) return true;
			return false;
		}
	}
}
