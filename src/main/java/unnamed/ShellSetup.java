package unnamed;

/**
 * Created before RootChecker runs a shell command; holds nothing and does nothing.
 */
final class ShellSetup {
}
