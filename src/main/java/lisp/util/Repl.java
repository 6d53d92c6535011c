package lisp.util;

import java.util.LinkedList;

/**
 * Parser calls eval on innermost forms first, passing their results outward.
 */
public interface Repl {
    /**
     * Evaluates the given s-expression and returns the result as text.
     */
    String eval(String sexp);

    LinkedList<String> read(String sexp);
}
