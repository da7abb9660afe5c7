/*
 * Tests the DorreDex command by writing temporary files that start with a four-byte magic number
 * followed by minor and major versions, running DorreDex on them in a child JVM, and comparing its
 * whole standard output with the expected text.
 */
package dorredex;

import static org.junit.Assert.assertEquals;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import org.junit.Test;

// Runs DorreDex in a JVM of its own, since main ends with System.exit
public class DorreDexTest
{
  private static String run(String... files)
    throws Exception
  {
    // Uses the java binary under the running JVM's home and a relative classpath, so the test must
    // run from the project root after compiling.
    List<String> command = new ArrayList<String>(Arrays.asList(
      System.getProperty("java.home") + "/bin/java", "-cp", "target/classes", "dorredex.DorreDex"));
    command.addAll(Arrays.asList(files));
    Process p = new ProcessBuilder(command).start();
    // The delimiter "\\A" makes the whole stream one token, and with no output there is no token
    // at all, hence the hasNext check.
    Scanner s = new Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A");
    String out = s.hasNext() ? s.next() : "";
    // Output is read fully before waiting, so the child's output pipe is drained while it runs.
    p.waitFor();
    return out;
  }

  // Writes a class header: magic, then minor and major as big-endian shorts
  private static String header(int magic, int minor, int major)
    throws Exception
  {
    File f = File.createTempFile("dorredex", ".class");
    f.deleteOnExit();
    DataOutputStream out = new DataOutputStream(new FileOutputStream(f));
    out.writeInt(magic);
    out.writeShort(minor);
    out.writeShort(major);
    out.close();
    return f.getPath();
  }

  @Test
  public void printsVersionOfEachFile()
    throws Exception
  {
    String a = header(0xcafebabe, 3, 49);
    String b = header(0xcafebabe, 0, 61);
    // One line per file is expected, in argument order; major 61 is expected to print as unknown.
    assertEquals(a + ": Java version 1.5 (major: 49, minor: 3)\n"
                 + b + ": Java version unknown (major: 61, minor: 0)\n", run(a, b));
  }

  @Test
  public void saysWhenNoFileIsGiven()
    throws Exception
  {
    assertEquals("No file specified\n", run());
  }

  @Test
  public void saysWhenFileIsNoClass()
    throws Exception
  {
    // A header whose magic differs is expected to be rejected whatever its version.
    String f = header(0x12345678, 0, 50);
    assertEquals(f + " is not a valid class!\n", run(f));
  }
}
