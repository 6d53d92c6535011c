/*
 * Reads s-expressions from standard input one character at a time and hands each finished list to
 * a Repl for evaluation. Each '(' starts a recursive call one level deeper, and its matching ')'
 * evaluates the text gathered so far. Nested lists are therefore replaced by their values before
 * the enclosing list is evaluated.
 */
package lisp.util;

import java.util.Scanner;

public class Parser {

    private static char getToken(Scanner sc) {
        // An empty delimiter makes next return a single character, whitespace included.
        sc.useDelimiter("");
        return sc.next().charAt(0);
    }

    public static String getSexp(Repl r) {
        System.out.println("Welcome to the simple lisp evaluator.");
        System.out.println("Enter an s-expression or type (exit) to quit.");
        System.out.println();
        Scanner sc = new Scanner(System.in);
        System.out.print("-> ");
        return getSexp(r, sc, 0, true);
    }

    public static String getSexp(Repl r, Scanner sc, int depth, boolean repl) {
        char c;
        String sexp = "";
        boolean space = false;
        while(sc.hasNext()) {
            c = getToken(sc);
            switch(c) {
                case '(':
                    sexp += getSexp(r, sc, depth+1, repl);
                    space = false;
                    break;
                case ')':
                    sexp += ')';
                    if (--depth < 0) {
                        System.err.println("Malformed Expression");
                        sexp = "";
                        depth = 0;
                    }
                    else {
                        // This drops repeated spaces and the space before ')', then restores the
                        // '(' that the caller consumed, so "+ 1 2 )" becomes "(+ 1 2)".
                        sexp = sexp.replaceAll(" +", " ").replaceAll(" \\)", "\\)");
                        sexp = "(" + sexp;
                        sexp = sexp.replaceAll("\\( ", "\\(");
                        sexp = r.eval(sexp);
                        if (depth == 0 && repl) {
                            System.out.println(sexp);
                            System.out.println();
                            System.out.print("-> ");
                        }
                        if (depth == 0) return sexp + '\n';
                        return sexp + ' ';
                    }
                    break;
                case ' ':
                case '\t':
                case '\r':
                case '\n':
                    // Whitespace outside any list is dropped, and inside a list each run of it
                    // becomes one space.
                    if (!space && depth != 0) {
                        sexp += ' ';
                        space = true;
                    }
                    break;
                default:
                    sexp += c;
                    space = false;
            }
        }
        return sexp;
    }
}
