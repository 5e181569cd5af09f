/*
 * Drives a gdb child process through its machine interface: commands go to its stdin, and
 * readResult consumes reply lines up to each prompt. The constructor reads the startup prompt
 * before any command, so every later read lines up with one request.
 */
package gnu.gdb.jserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import xdc.services.global.Out;

public class Session {

    Process proc;

    BufferedReader in;
    Out out;
    boolean verbose = false;

    public Session(String dir) {
	String cmd[] = {
	    dir + "/gdb.exe",
	    "-silent",
	    "--interpreter=mi"
	};
	
	try {		
	    proc = Runtime.getRuntime().exec(cmd);
	    in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
	    out = new Out(proc.getOutputStream());
	    readResult();
	} catch (Exception e) {
	    Err.exit(e);
	}
    }

    public boolean getVerbose()
    {
	return verbose;
    }

    public void setVerbose(boolean v)
    {
	verbose = v;
    }

    public void exec(String file)
    {
	out.printf("-file-exec-and-symbols \"%1\"\n", file);
	readResult();
	out.printf("-exec-run\n", file);
	// Only a run request accepted without error waits for a second prompt.
	if (readResult()) {
	    readResult();
	}
    }

    public void load(String file)
    {
	out.printf("-file-exec-and-symbols \"%1\"\n", file);
	readResult();
    }

    /* reads gdb output up to the next prompt, reporting any error message; true if there was none */
    boolean readResult()
    {
	String error = null;
	
	try {
	    while (true) {
		String line = in.readLine();
		if (verbose) {
		    System.out.println(line);
		}
		if (line.startsWith("(gdb)")) {
		    break;
		}
		else if (line.startsWith("^error")) {
		    // The message is taken between the first and last quote on the line, so ^error,msg="No
		    // file" yields No file.
		    int beg = line.indexOf('\"');
		    int end = line.lastIndexOf('\"');
		    error = line.substring(beg + 1, end);
		}
	    }
	} catch (Exception e) {
	    Err.exit(e);
	}
	
	if (error != null) {
	    System.err.println("jgdb: " + error);
	}
	return error == null;
    }
}
