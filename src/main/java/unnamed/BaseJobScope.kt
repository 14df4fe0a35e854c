/*
 * Abstract scope that joins JobScopeBase's implementation to ScopeContract and adds no members.
 */
package unnamed

abstract class BaseJobScope : JobScopeBase(), ScopeContract
