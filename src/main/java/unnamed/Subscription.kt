/*
 * A Component under this name, adding no members.
 */
package unnamed

interface Subscription : Component
