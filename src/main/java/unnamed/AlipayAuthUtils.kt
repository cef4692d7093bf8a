/*
 * Declares a private-constructor BaseUtils subclass without members.
 */
package unnamed

class AlipayAuthUtils private constructor() : BaseUtils()
