/* Stand-in for the outside class xdc.services.global.Out, written from its caller. */
package xdc.services.global;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Out {

    PrintStream stream;

    public Out(OutputStream os)
    {
	stream = new PrintStream(os);
    }

    /* writes fmt with %1, %2, ... replaced by the first, second, ... argument */
    public void printf(String fmt, Object... args)
    {
	stream.print(Pattern.compile("%(\\d+)").matcher(fmt).replaceAll(m ->
	    Matcher.quoteReplacement(String.valueOf(args[Integer.parseInt(m.group(1)) - 1]))));
	stream.flush();
    }
}
