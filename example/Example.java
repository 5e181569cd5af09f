/* Runs each program given after gdb's directory in one verbose Session. */
import gnu.gdb.jserver.Session;

public class Example {

    public static void main(String[] args)
    {
	// With no arguments, args[0] throws ArrayIndexOutOfBoundsException before any Session starts.
	Session session = new Session(args[0]);
	session.setVerbose(true);
	for (int i = 1; i < args.length; i++) {
	    session.exec(args[i]);
	}
    }
}
