package dorredex;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;

// Prints the Java version each given class file was compiled for
public class DorreDex
{
  public static void main(String[] args)
    throws IOException
  {

    // No file specified on the command line
    if (args == null) {
        System.out.println("No file specified");
    }
    else {
        // Array 'args' has no elements, therefore
        // no file specified on the command line
        if (args.length == 0) {
            System.out.println("No file specified");
        }
    }

    // for all files...
    for (int i = 0; i < args.length; i++) {
      try {
        checkClassVersion(args[i]);
      }
      catch (EOFException e) {
        // shorter than the eight header bytes
        System.out.println(args[i] + " is not a valid class!");
      }
    }

    System.exit(0);
  }

  private static void checkClassVersion(String filename)
    throws IOException
  {
    DataInputStream in = new DataInputStream(new FileInputStream(filename));
    int minor, major;
    try {
      // Class files store the header big-endian, as DataInputStream reads it; a file shorter than
      // eight bytes throws EOFException, which main reports before it goes on to the next file.
      int magic = in.readInt();
      if (magic != 0xcafebabe) {
        System.out.println(filename + " is not a valid class!");
        return;
      }
      // The minor version comes before the major one in the header.
      minor = in.readUnsignedShort();
      major = in.readUnsignedShort();
    }
    finally {
      in.close();
    }

    // look up java version from major version number
    String javaversion = "unknown";
    // Only majors 45 to 52 get a name; any other major prints "unknown".
    switch (major) {
      // 49.0 corresponds to 1.5
      case 45: javaversion = "1.1"; break;
      case 46: javaversion = "1.2"; break;
      case 47: javaversion = "1.3"; break;
      case 48: javaversion = "1.4"; break;
      case 49: javaversion = "1.5"; break;
      case 50: javaversion = "1.6"; break;
      case 51: javaversion = "1.7"; break;
      case 52: javaversion = "1.8"; break;
      default: javaversion = "unknown"; break;
    }

    System.out.println(filename + ": Java version " + javaversion +
                       " (major: " + major + ", minor: " + minor + ")");
  }
}
