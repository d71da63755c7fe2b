package unnamed;

/**
 * Host of the options-menu actions of a list fragment (BaseAppGridFragment.getOptionsMenu()).
 */
public interface AppActionHost {
}
