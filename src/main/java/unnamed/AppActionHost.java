package unnamed;

/**
 * Host of the options-menu actions of a list fragment (BaseListFragment2.getOptionsMenu()).
 */
public interface AppActionHost {
}
