package unnamed

/**
 * Пустой наследник [JobBase]
 */
private open class EmptyBase : JobBase()
