/*
 * Tests Session with the stubs directory by redirecting System.out and System.err into the two
 * buffers and checking what it prints. Verbose runs should echo stop records, and a failed load
 * should report only to stderr. One test runs this class's main in a child JVM and expects exit
 * status 1.
 */
package gnu.gdb.jserver;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SessionTest {

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();

    Session start()
    {
	// Redirecting before the Session is built also captures anything printed during construction.
	System.setOut(new PrintStream(out, true));
	System.setErr(new PrintStream(err, true));
	return new Session("stubs");
    }

    @Test
    public void execEchoesStoppedWhenVerbose()
    {
	Session s = start();
	s.setVerbose(true);
	s.exec("/bin/true");
	s.exec("/bin/false");
	assertTrue(out.toString().contains("*stopped,reason=\"exited-normally\""));
	assertTrue(out.toString().contains("*stopped,reason=\"exited\",exit-code=\"01\""));
    }

    @Test(timeout = 60000)
    public void errorIsReportedAndSessionGoesOn()
    {
	Session s = start();
	s.load("/no/such file");
	assertEquals("", out.toString());
	assertTrue(err.toString().matches("jgdb: /no/such file: No such file or directory.\n"));
	s.exec("/no/such/file");
	s.setVerbose(true);
	s.load("/bin/true");
	assertTrue(out.toString().startsWith("^done"));
    }

    @Test
    public void missingGdbIsFatal() throws Exception
    {
	// A child JVM keeps the expected fatal exit from ending this test run.
	Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
	    "-cp", System.getProperty("java.class.path"), getClass().getName()).start();
	assertEquals(1, p.waitFor());
	assertTrue(new String(p.getErrorStream().readAllBytes()).startsWith("jgdb: fatal error: java.io.IOException"));
    }

    /**
     * Entry point for the child JVM in missingGdbIsFatal.
     */
    public static void main(String[] args)
    {
	new Session("no-such-dir");
    }
}
