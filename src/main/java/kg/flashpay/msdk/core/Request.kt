/*
 * Abstract base whose subclasses report through validate() whether their contents are acceptable.
 */
package kg.flashpay.msdk.core

abstract class Request {
    abstract fun validate(): Boolean
}
