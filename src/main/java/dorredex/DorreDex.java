package dorredex;

import java.io.DataInputStream;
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
      checkClassVersion(args[i]);
    }

    System.exit(0);
  }

  private static void checkClassVersion(String filename)
    throws IOException
  {
    DataInputStream in = new DataInputStream(new FileInputStream(filename));

    // Class files store the header big-endian, as DataInputStream reads it; a file shorter than
    // eight bytes throws EOFException, which leaves main and skips the remaining files.
    int magic = in.readInt();
    if (magic != 0xcafebabe)
      System.out.println(filename + " is not a valid class!");
    // The minor version comes before the major one in the header.
    int minor = in.readUnsignedShort();
    int major = in.readUnsignedShort();
    in.close();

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
