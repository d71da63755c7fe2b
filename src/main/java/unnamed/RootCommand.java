/*
 * Command arrays for CommandRunner.execute, each naming its binary by absolute path.
 */
package unnamed;

/**
 * Enum for common root commands
 */
enum RootCommand {
  CHECK_SU_BINARY(new String[] { "/system/xbin/which", "su" }),
  CHECK_UID(new String[] { "/system/bin/id" }),
  BUSYBOX_VERSION(new String[] { "/system/xbin/busybox" });
  String[] command;

  RootCommand(String[] command) {
    this.command = command;
  }
}
