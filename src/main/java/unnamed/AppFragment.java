package unnamed;

/**
 * Concrete fragment type that adds nothing to BaseFragment3.
 */
public class AppFragment extends BaseFragment2 {
}
