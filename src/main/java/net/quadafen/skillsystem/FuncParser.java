/*
 * Evaluates an arithmetic expression string in a single recursive-descent pass, without building a
 * tree. Precedence rises from evalExpr (ternary) through evalCompExpr (comparison), evalTerm (+,
 * -), evalProduct (*, /, %) and evalPower (^) to evalAtom (numbers, parameters, groups, negation
 * and $-calls). Every level shares one cursor, pos and stop, and moves it with current() and
 * next(). Comparisons yield 1.0 or 0.0.
 */
package net.quadafen.skillsystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

public class FuncParser {

    private static final String DIGITS = "0123456789";
    private static final String ID_CHAR_REGEX = "[a-zA-Z_]";
    private static final char FUNCTION_MARKER = '$';

    private static final String IGNORE = " \n\t";

    private final String func;
    /**
     * The caller's map is used directly, and the constructor puts max, min, clamp and lerp into
     * it. Each function receives its evaluated arguments, Double for expressions and String for
     * quoted text, and this parser for the check helpers.
     */
    private final Map<String, BiFunction<List<Object>, FuncParser, Double>> functions;

    private int pos;
    /**
     * pos indexes func, and stop turns true once pos reaches the end; from then on current()
     * returns the 0 char.
     */
    private boolean stop;

    public FuncParser(String func) {
        this(func, new HashMap<>());
    }

    public FuncParser(String func, Map<String, BiFunction<List<Object>, FuncParser, Double>> functions) {
        this.func = func;
        this.functions = functions;
        this.pos = 0;
        this.stop = false;
        // Returns the largest argument, or 0 for an empty list; $max(2, 7, 3) gives 7.
        functions.put("max", (args, parser) -> {
            double highest = Double.NEGATIVE_INFINITY;
            parser.checkArgs(args, Double.class);
            for (Object object : args) {
                double arg = (double) object;
                if (arg > highest) {
                    highest = arg;
                }
            }
            return args.size() == 0 ? 0. : highest;
        });
        // Returns the smallest argument, or 0 for an empty list.
        functions.put("min", (args, parser) -> {
            double lowest = Double.MAX_VALUE;
            parser.checkArgs(args, Double.class);
            for (Object object : args) {
                double arg = (double) object;
                if (arg < lowest) {
                    lowest = arg;
                }
            }
            return args.size() == 0 ? 0. : lowest;
        });
        functions.put("clamp", (args, parser) -> {
            parser.checkArgNum(args, 3, 3);
            parser.checkArgs(args, Double.class);
            double a = (double) args.get(0);
            double b = (double) args.get(1);
            double c = (double) args.get(2);
            // Returns the middle of the three values, so argument order does not matter. For (15,
            // 0, 10), a > b holds and b > c does not, giving min(15, 10) = 10.
            return a > b ? b > c ? b : Math.min(a, c) : b > c ? Math.max(a, c) : b;
        });
        functions.put("lerp", (args, parser) -> {
            parser.checkArgNum(args, 3, 3);
            parser.checkArgs(args, Double.class);
            double a = (double) args.get(0);
            double b = (double) args.get(1);
            double t = (double) args.get(2);
            // t is not limited to 0..1: lerp(2, 6, 0.5) gives 4, and t = 2 gives 10.
            return a * (1 - t) + b * t;
        });
    }

    /**
     * Whitespace is consumed here, so every caller that peeks also moves pos past it.
     */
    private char current() {
        if (stop) {
            return 0;
        }
        while (!stop && IGNORE.contains(String.valueOf(func.charAt(pos)))) {
            next();
        }
        return stop ? 0 : func.charAt(pos);
    }

    /**
     * Tests only at the cursor and skips no whitespace, so callers peek with current() first.
     */
    private boolean matches(String regex) {
        return Pattern.compile(regex).matcher(func.substring(pos)).lookingAt();
    }

    private void next() {
        pos++;
        if (pos >= func.length()) {
            stop = true;
        }
    }

    private void next(int n) {
        for (int i = 0; i < n; i++) {
            next();
            if (stop) {
                break;
            }
        }
    }

    /**
     * Reads an optional '-' followed by digits and dots; because current() skips whitespace, '- 3'
     * reads as -3.
     */
    private double evalNumber() {
        StringBuilder sb = new StringBuilder();
        if (current() == '-') {
            sb.append('-');
            next();
        }
        int dots = 0;
        while ((DIGITS + ".").contains(String.valueOf(current())) && !stop) {
            // A second '.' raises ParsingError, so '1.2.3' is rejected at its second dot.
            if (current() == '.' && ++dots >= 2) {
                throw new ParsingError(this, "decimal numbers can only have one decimal point!");
            }
            sb.append(current());
            next();
        }
        return Double.parseDouble(sb.toString());
    }

    /**
     * Accepts only letters and underscores, so a digit ends a name: in 'x2' the name is x, and
     * eval later rejects the leftover 2.
     */
    private String parseIdentifier() {
        StringBuilder sb = new StringBuilder();
        while (String.valueOf(current()).matches(ID_CHAR_REGEX) && !stop) {
            sb.append(current());
            next();
        }
        return sb.toString();
    }

    private double evalParam(Map<String, Double> params) {
        String param = parseIdentifier();
        if (!params.containsKey(param)) {
            throw new ParsingError(this, "parameter %s doesn't exist!".formatted(param));
        }
        return params.get(param);
    }

    /**
     * This does not parse any arbitrary string; it reads up to the next quote without handling escapes.
     */
    private String parseString() {
        // Stops before the closing quote, or at the end of the text if there is none; evalFunction
        // steps over both quotes.
        StringBuilder sb = new StringBuilder();
        while (current() != '"' && !stop) {
            sb.append(current());
            next();
        }
        return sb.toString();
    }

    /**
     * Parses $name(arg, ...) and applies the named function. At least one argument must be
     * written, because the loop parses an argument before it looks for ')'.
     */
    private double evalFunction(Map<String, Double> params) {
        if (current() == FUNCTION_MARKER) {
            next();
            String funcName = parseIdentifier();

            if (!functions.containsKey(funcName)) {
                throw new ParsingError(this, "unknown function name '%s'".formatted(funcName));
            }

            List<Object> args = new ArrayList<>();

            if (current() == '(') {
                next();

                boolean first = true;
                do {
                    if (first)
                        first = false;
                    else
                        next(); // skip over comma
                    // Quoted arguments stay Strings; any other argument is a full expression,
                    // boxed as Double.
                    if (current() == '"') {
                        next();
                        args.add(parseString());
                        next();
                    } else {
                        args.add(evalExpr(params));
                    }
                } while (current() == ',');

                if (current() == ')') {
                    next();
                    // The function runs only after ')' has been consumed, so a ParsingError it
                    // throws reports the position just after the call.
                    return functions.get(funcName).apply(args, this);
                } else {
                    throw new ParsingError(this, "expected ')', got '%c' instead!".formatted(current()));
                }
            } else {
                throw new ParsingError(this, "expected '(', got '%c' instead!".formatted(current()));
            }
        } else {
            throw new RuntimeException("this should be unreachable");
        }
    }

    private double evalAtom(Map<String, Double> params) {
        // A '-' followed, after optional whitespace, by a digit or '.' is a negative literal, so
        // in '2*-3' this reads -3. A binary '-' never gets here, because evalTerm consumes it
        // first.
        if (DIGITS.contains(String.valueOf(current())) || matches("-[" + IGNORE + "]*[" + DIGITS + ".]")) {
            return evalNumber();
        } else if (current() == '-') {
            // A '-' before a parameter, group or call negates it.
            next();
            return -evalAtom(params);
        } else if (String.valueOf(current()).matches(ID_CHAR_REGEX)) {
            return evalParam(params);
        } else if (current() == '(') {
            next();
            double value = evalExpr(params);
            if (current() == ')') {
                next();
                return value;
            } else {
                throw new ParsingError(this, "expected ')', got '%c' instead!".formatted(current()));
            }
        } else if (current() == FUNCTION_MARKER) {
            return evalFunction(params);
        } else {
            throw new ParsingError(this, "unexpected symbol '%c'!".formatted(current()));
        }
    }

    /**
     * Allows one '^' whose exponent is a single atom: 2^-1 is 0.5, and -2^2 is 4 because the
     * literal -2 is the base. No level handles a second '^', so 2^3^2 ends in a ParsingError.
     */
    private double evalPower(Map<String, Double> params) {
        double base = evalAtom(params);
        if (current() == '^') {
            next();
            double exponent = evalAtom(params);
            return Math.pow(base, exponent);
        } else {
            return base;
        }
    }

    /**
     * Operators apply left to right, so 8/2/2 is 2. '%' takes the dividend's sign (-7 % 3 is -1),
     * and dividing by zero gives an infinity or NaN rather than an error.
     */
    private double evalProduct(Map<String, Double> params) {
        double product = evalPower(params);
        while ((current() == '*' || current() == '/' || current() == '%') && !stop) {
            if (current() == '*') {
                next();
                product *= evalPower(params);
            } else if (current() == '/') {
                next();
                product /= evalPower(params);
            } else {
                next();
                product %= evalPower(params);
            }
        }
        return product;
    }

    private double evalTerm(Map<String, Double> params) {
        double sum = evalProduct(params);
        while ((current() == '+' || current() == '-') && !stop) {
            if (current() == '+') {
                next();
                sum += evalProduct(params);
            } else {
                next();
                sum -= evalProduct(params);
            }
        }
        return sum;
    }

    /**
     * Handles at most one comparison, so in 1<2<3 the second '<' is left for eval to reject. '>'
     * and '<' match only when no '=' follows, which keeps '>=' from being split; '==' compares the
     * doubles exactly.
     */
    private double evalCompExpr(Map<String, Double> params) {
        double a = evalTerm(params);
        if (current() == '>' && !matches(">=")) {
            next();
            double b = evalTerm(params);
            return a > b ? 1.0 : 0.0;
        } else if (current() == '<' && !matches("<=")) {
            next();
            double b = evalTerm(params);
            return a < b ? 1.0 : 0.0;
        } else if (matches(">=")) {
            next(2);
            double b = evalTerm(params);
            return a >= b ? 1.0 : 0.0;
        } else if (matches("<=")) {
            next(2);
            double b = evalTerm(params);
            return a <= b ? 1.0 : 0.0;
        } else if (matches("==")) {
            next(2);
            double b = evalTerm(params);
            return a == b ? 1.0 : 0.0;
        } else if (matches("!=")) {
            next(2);
            double b = evalTerm(params);
            return a != b ? 1.0 : 0.0;
        } else {
            return a;
        }
    }

    /**
     * A ternary operator is part of an expression
     */
    private double evalExpr(Map<String, Double> params) {
        double a = evalCompExpr(params);
        if (current() == '?') {
            next();
            double b = evalCompExpr(params);
            if (current() == ':') {
                next();
                double c = evalCompExpr(params);
                return a != 0.0 ? b : c;
            } else {
                throw new ParsingError(this, "expected ':', got '%c' instead!".formatted(current()));
            }
        } else {
            return a;
        }
    }

    public double eval(Map<String, Double> params) {
        double value = evalExpr(params);
        // Text left after a complete expression, such as a second ')' or a single '=', is an error.
        if (current() != 0) {
            throw new ParsingError(this, "unexpected symbol '%c'!".formatted(current()));
        }
        // The cursor is reset only after success, so the same parser can evaluate again with other
        // params.
        pos = 0;
        stop = false;
        return value;
    }

    public static class ParsingError extends RuntimeException {
        public ParsingError(FuncParser parser, String msg) {
            super("Parsing error at char %d: %s".formatted(parser.pos, msg));
        }
    }

    /**
     * An index past the end of the list throws IndexOutOfBoundsException from args.get.
     */
    public void checkArg(List<Object> args, int index, Class<?> clazz) {
        if (!clazz.isInstance(args.get(index))) {
            String ordinal = String.valueOf(index + 1);
            // Index 10 gives 11, and 11 % 100 / 10 is 1, so '11th'; index 21 gives 22, whose tens
            // digit is 2, so '22nd'.
            if ((index + 1) % 100 / 10 != 1) { // account for the weird english rules for 11th to 13th, 111th to 113th, ...
                if (ordinal.endsWith("1")) {
                    ordinal += "st";
                } else if (ordinal.endsWith("2")) {
                    ordinal += "nd";
                } else if (ordinal.endsWith("3")) {
                    ordinal += "rd";
                } else {
                    ordinal += "th";
                }
            } else {
                ordinal += "th";
            }
            throw new ParsingError(this, "%s argument has wrong type (%s instead of %s)".formatted(ordinal,
                    args.get(index).getClass().getName(), clazz.getName()));
        }
    }

    public void checkArgs(List<Object> args, Class<?> clazz) {
        for (int i = 0; i < args.size(); i++) {
            this.checkArg(args, i, clazz);
        }
    }

    /**
     * Both bounds are inclusive; clamp and lerp pass 3 and 3 to require exactly three arguments.
     */
    public void checkArgNum(List<Object> args, int min, int max) {
        if (args.size() < min) {
            throw new ParsingError(this, "not enough arguments! %d required, but only %d given!".formatted(min,
                    args.size()));
        }
        if (args.size() > max) {
            throw new ParsingError(this, "too many arguments! At most %d required, but %d given!".formatted(max,
                    args.size()));
        }
    }
}
