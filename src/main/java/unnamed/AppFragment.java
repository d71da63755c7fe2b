package unnamed;

/**
 * Concrete fragment type that adds nothing to BaseFragment.
 */
public class AppFragment extends BaseFragment {
}
