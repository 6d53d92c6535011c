/*
 * Evaluates one flat prefix arithmetic form: read strips the parentheses and splits on spaces, and
 * eval folds the numbers after the operator from left to right. Errors come back as message
 * strings and are not thrown.
 */
package lisp.util;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedList;

public class Evaluator implements Repl {

    public static void main(String[] args) {
        Parser.getSexp(new Evaluator());
    }

    public LinkedList<String> read(String sexp) {
        // The Parser hands over one single-spaced form, its inner forms already evaluated.
        return new LinkedList<>(Arrays.asList(sexp.substring(1, sexp.length() - 1).split(" ")));
    }

    public String eval(String sexp) {
        LinkedList<String> form = read(sexp);
        String op = form.removeFirst();
        if (op.equals("exit")) System.exit(0);
        if (!op.matches("[-+*/]")) return "Unknown operator: " + op;
        double result = 0;
        for (int i = 0; i < form.size(); i++) {
            double x;
            try {
                x = Double.parseDouble(form.get(i));
            } catch (NumberFormatException e) {
                return "Not a number: " + form.get(i);
            }
            // The first operand seeds the result, so (- 10 5 1) goes 10, then 5, then 4. A lone
            // operand is returned unchanged, and a form with no operands gives 0.
            if (i == 0) {
                result = x;
                continue;
            }
            switch(op.charAt(0)) {
                case '+': result += x; break;
                case '-': result -= x; break;
                case '*': result *= x; break;
                // Only '/' reaches here. A zero divisor gives Infinity, which is printed as such
                // because Infinity % 1 is NaN.
                default: result /= x;
            }
        }
        // A whole result is written without a decimal point.
        return result % 1 == 0 ? new BigDecimal(result).toPlainString() : String.valueOf(result);
    }
}
