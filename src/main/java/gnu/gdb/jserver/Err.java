/*
 * Prints a fatal error, adding a stack trace for unchecked exceptions, then exits with status 1.
 */
package gnu.gdb.jserver;

public class Err {

    static void exit(Exception e)
    {
        System.err.println("jgdb: fatal error: " + e);
        if (e instanceof RuntimeException) {
            e.printStackTrace();
        }
        System.exit(1);
    }
}
