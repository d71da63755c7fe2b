package unnamed;

/**
 * Concrete fragment type that adds nothing to BaseFragment2.
 */
public class AppFragment extends BaseFragment2 {
}
