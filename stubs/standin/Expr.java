// Stand-in for the directory/proxy server that can't be had here: the one small grammar shared by
// request conditions and SQL where clauses, and the SELECT statement around it.
//   condition := comparison (AND comparison)*      (AND in any case)
//   comparison := field op literal,  op one of = == != < <= > >=,  literal a number or a quoted string
//   sql := SELECT (* | field (, field)*) FROM table [WHERE condition] [;]
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Expr {
    static final int SYNTAX = -4377;       // COMMON_ERR_INVALID_EXPR_SYNTAX
    static final int BAD_FIELD = -4889;    // COMMON_ERR_INVALID_FIELD_NAME
    static final int BAD_TYPE = -5145;     // COMMON_ERR_INVALID_EXPR_TYPE
    static final int SQL_PARSE = 3856;     // PROXY_ERR_SQL_PARSE

    private record Cmp(String field, String op, Object literal) {}

    /** A parsed SELECT: names null means *. */
    record Select(List<String> names, String table, Expr where) {}

    private final List<Cmp> cmps = new ArrayList<>();

    /** Parses a condition; null or blank gives one that every record meets. */
    static Expr parse(String text) {
        Expr e = new Expr();
        if (text == null || text.isBlank()) {
            return e;
        }
        List<String> t = tokens(text);
        int end = e.parseFrom(t, 0);
        if (end != t.size()) {
            throw new Proxy.Fail(SYNTAX);
        }
        return e;
    }

    static Select parseSql(String sql) {
        List<String> t;
        try {
            t = tokens(sql);
        } catch (Proxy.Fail f) {
            throw new Proxy.Fail(SQL_PARSE);
        }
        if (!t.isEmpty() && t.get(t.size() - 1).equals(";")) {
            t = t.subList(0, t.size() - 1);
        }
        int i = 0;
        if (t.size() < 4 || !t.get(i++).equalsIgnoreCase("select")) {
            throw new Proxy.Fail(SQL_PARSE);
        }
        List<String> names = null;
        if (t.get(i).equals("*")) {
            i++;
        } else {
            names = new ArrayList<>();
            while (true) {
                if (i >= t.size() || !isName(t.get(i))) {
                    throw new Proxy.Fail(SQL_PARSE);
                }
                names.add(t.get(i++));
                if (i >= t.size() || !t.get(i).equals(",")) {
                    break;
                }
                i++;
            }
        }
        if (i + 1 >= t.size() || !t.get(i).equalsIgnoreCase("from") || !isName(t.get(i + 1))) {
            throw new Proxy.Fail(SQL_PARSE);
        }
        String table = t.get(i + 1);
        i += 2;
        Expr where = new Expr();
        if (i < t.size()) {
            if (!t.get(i).equalsIgnoreCase("where") || where.parseFrom(t, i + 1) != t.size()) {
                throw new Proxy.Fail(SQL_PARSE);
            }
        }
        return new Select(names, table, where);
    }

    private int parseFrom(List<String> t, int i) {
        while (true) {
            if (i + 3 > t.size()) {
                throw new Proxy.Fail(SYNTAX);
            }
            String field = t.get(i);
            String op = t.get(i + 1);
            String lit = t.get(i + 2);
            if (!isName(field) || !List.of("=", "==", "!=", "<", "<=", ">", ">=").contains(op)) {
                throw new Proxy.Fail(SYNTAX);
            }
            cmps.add(new Cmp(field, op.equals("==") ? "=" : op, literal(lit)));
            i += 3;
            if (i < t.size() && t.get(i).equalsIgnoreCase("and")) {
                i++;
                continue;
            }
            return i;
        }
    }

    /** Rejects names the table lacks and comparisons of unlike types. */
    void check(Table table) {
        for (Cmp c : cmps) {
            Table.Field f = table.fields.get(c.field);
            if (f == null) {
                throw new Proxy.Fail(BAD_FIELD);
            }
            boolean str = c.literal instanceof String;
            if (f.type.equals("binary") || (str != f.type.equals("string"))) {
                throw new Proxy.Fail(BAD_TYPE);
            }
        }
    }

    /** Whether the fields (keys and values by name) meet every comparison; call check first. */
    boolean test(Table table, Map<String, byte[]> fields) {
        for (Cmp c : cmps) {
            byte[] b = fields.get(c.field);
            Table.Field f = table.fields.get(c.field);
            Object v = f.decode(b != null ? b : f.defaultBytes());
            int cmp;
            if (v instanceof String s) {
                cmp = s.compareTo((String) c.literal);
            } else if (v instanceof Long l && c.literal instanceof Long r) {
                cmp = Long.compare(l, r);
            } else {
                cmp = Double.compare(((Number) v).doubleValue(), ((Number) c.literal).doubleValue());
            }
            boolean ok = switch (c.op) {
                case "=" -> cmp == 0;
                case "!=" -> cmp != 0;
                case "<" -> cmp < 0;
                case "<=" -> cmp <= 0;
                case ">" -> cmp > 0;
                default -> cmp >= 0;
            };
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    boolean isEmpty() {
        return cmps.isEmpty();
    }

    private static boolean isName(String s) {
        return Character.isLetter(s.charAt(0)) || s.charAt(0) == '_';
    }

    private static Object literal(String s) {
        char c = s.charAt(0);
        if (c == '\'' || c == '"') {
            return s.substring(1, s.length() - 1);
        }
        try {
            if (s.matches("[-+]?\\d+")) {
                return Long.parseLong(s);
            }
            if (s.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) {
                return Double.parseDouble(s);
            }
        } catch (NumberFormatException e) {
            // falls through to the syntax error
        }
        throw new Proxy.Fail(SYNTAX);
    }

    /** Names, numbers, quoted strings (kept with their quotes) and the punctuation , * ; and operators. */
    private static List<String> tokens(String s) {
        List<String> out = new ArrayList<>();
        int i = 0;
        int n = s.length();
        while (i < n) {
            char c = s.charAt(i);
            int j = i + 1;
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            } else if (Character.isLetter(c) || c == '_') {
                while (j < n && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '_')) {
                    j++;
                }
            } else if (Character.isDigit(c) || c == '.' || ((c == '-' || c == '+') && j < n
                    && (Character.isDigit(s.charAt(j)) || s.charAt(j) == '.'))) {
                while (j < n && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '.'
                        || ((s.charAt(j) == '-' || s.charAt(j) == '+') && (s.charAt(j - 1) == 'e' || s.charAt(j - 1) == 'E')))) {
                    j++;
                }
            } else if (c == '\'' || c == '"') {
                j = s.indexOf(c, i + 1);
                if (j < 0) {
                    throw new Proxy.Fail(SYNTAX);
                }
                j++;
            } else if (c == '=' || c == '<' || c == '>' || c == '!') {
                if (j < n && s.charAt(j) == '=') {
                    j++;
                } else if (c == '!') {
                    throw new Proxy.Fail(SYNTAX);
                }
            } else if (c != ',' && c != '*' && c != ';') {
                throw new Proxy.Fail(SYNTAX);
            }
            out.add(s.substring(i, j));
            i = j;
        }
        return out;
    }
}
