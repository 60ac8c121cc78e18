/*
 * Base for use cases that runs their work only after the request passes validation.
 */
package kg.flashpay.msdk.core

abstract class BaseUseCase<R : Request, T> {
    private var _request: R? = null

    open suspend fun execute(request: R): Response<T?> {
        _request = request
        // When validate() fails, _run is skipped and the result is Response.Error.General wrapping
        // an IllegalArgumentException.
        return if (request.validate()) _run(request)
        else Response.Error.General(exception = IllegalArgumentException())
    }

    protected abstract suspend fun _run(request: R): Response<T?>
}
