/*
 * Feeds input text through Parser.getSexp with a new Evaluator and compares the collected output,
 * one line per form. The last test instead starts the compiled class as a child process, so it
 * needs target/classes built.
 */
package lisp.util;

import static org.junit.Assert.*;

import java.util.Scanner;
import org.junit.Test;

public class EvaluatorTest {

    private static String run(String input) {
        return Parser.getSexp(new Evaluator(), new Scanner(input), 0, false);
    }

    @Test
    public void evaluatesWithoutPrompts() {
        assertEquals("7\n3.5\n4\n", run("(+ 1 (* 2 3))\r\n( /\t 7 2 )\n(- 10 (+ 1 (* 2 2)) 1)"));
    }

    @Test
    public void errorPaths() {
        assertEquals("6\n", run("(+ 1 2) ) (* 2 3)"));
        String[] out = run("(foo)\n(foo 1 2)\n(+ 1 x)").split("\n");
        // Checks only that each message names the offending token, not the message's wording.
        assertTrue(out[0].contains("foo") && out[1].contains("foo") && out[2].contains("x"));
    }

    @Test
    public void startsAndExits() throws Exception {
        Process p = new ProcessBuilder("java", "-cp", "target/classes", "lisp.util.Evaluator").start();
        p.getOutputStream().write("(+ 1 2)\n(exit)\n(+ 3 4)\n".getBytes());
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor());
        // Exit status 0 and the missing 7 show that (exit) ends the process before (+ 3 4) is
        // read.
        assertTrue(out.startsWith("Welcome") && out.contains("-> 3\n") && !out.contains("7"));
    }
}
