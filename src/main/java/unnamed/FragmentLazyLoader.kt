package unnamed

/**
 * Marks a page that loads its data when it is first shown.
 */
interface FragmentLazyLoader
