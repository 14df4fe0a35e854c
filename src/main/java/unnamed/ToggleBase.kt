/*
 * A BaseModel with a mutable enabled flag that starts true.
 */
package unnamed

abstract class ToggleBase : BaseModel() {

    var enabled = true


}
