package unnamed

/**
 * The app's notice text and the screens that watch it.
 */
class AppNotice private constructor() {
    private val observers = mutableListOf<(String?) -> Unit>()

    var text: String? = null
        set(value) {
            field = value
            observers.forEach { it(value) }
        }

    fun observe(observer: (String?) -> Unit) {
        observers.add(observer)
    }

    companion object {
        val instance = AppNotice()
    }
}
