/*
 * A StoreBase of StoreItem entries, built with the base flag set to false.
 */
package unnamed

class PagedListStore : StoreBase<StoreItem>(false)
