/*
 * Result wrapper in which Success carries a value and each Error carries a Throwable plus an
 * optional message.
 */
package kg.flashpay.msdk.core

sealed class Response<out T> {
    class Success<T>(val value: T) : Response<T>()
    /**
     * Error extends Response<Nothing>, so with out T it fits any Response<T>.
     */
    sealed class Error : Response<Nothing>() {
        abstract val exception: Throwable
        abstract val message: String?

        class Network(override val exception: Throwable, override val message: String? = null) : Error()

        class General(override val exception: Throwable, override val message: String? = null) : Error()
    }
}
