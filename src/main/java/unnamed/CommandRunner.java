package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * A class for running commands and collecting their output
 */
public final class CommandRunner {

  /**
   * Runs the specified command.
   * 
   * @param command
   *          The command to run
   * @return the output lines, or null if the process could not be started
   */
  public static ArrayList<String> execute(String[] command) {
    // Returns null only when the process cannot be started, so callers can tell that apart from a
    // process that ran and printed nothing.
    Process process = null;
    try {
      process = Runtime.getRuntime().exec(command);
    } catch (Throwable t) {
      return null;
    }

    // Standard error is drained and dropped on its own thread, so a child that fills that pipe
    // cannot block before it closes standard output.
    final InputStream err = process.getErrorStream();
    new Thread() {
      @Override
      public void run() {
        try {
          byte[] buf = new byte[1024];
          while (err.read(buf) != -1) { /* drop */ }
          err.close();
        } catch (Throwable t) { /* do nothing */ }
      }
    }.start();

    // An empty list means the process started but wrote nothing to standard output.
    ArrayList<String> lines = new ArrayList<String>();
    BufferedReader reader = new BufferedReader(new InputStreamReader(
        process.getInputStream()));
    try {
      String line;
      while ((line = reader.readLine()) != null) {
        lines.add(line);
      }
      reader.close();
    } catch (Throwable t) {
      try {  // also close on error
        reader.close();
      } catch (Throwable t2) { /* do nothing */ }
    }

    // After a read error, the lines collected so far are still returned.
    return lines;
  }
}
