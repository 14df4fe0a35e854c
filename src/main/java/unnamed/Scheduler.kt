/*
 * A SchedulerBase under this name, adding no members.
 */
package unnamed

interface Scheduler : SchedulerBase
