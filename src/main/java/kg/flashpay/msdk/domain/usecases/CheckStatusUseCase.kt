/*
 * Queries the payment API for a transaction's status and converts a successful reply into an
 * OperationResult through mapToResult.
 */
package kg.flashpay.msdk.domain.usecases

import kg.flashpay.msdk.core.BaseUseCase
import kg.flashpay.msdk.core.Response
import kg.flashpay.msdk.data.network.ApiDataSource
import kg.flashpay.msdk.data.network.ApiStatusRequest
import kg.flashpay.msdk.domain.models.CheckStatusRequest
import kg.flashpay.msdk.domain.models.OperationResult
import kg.flashpay.msdk.domain.models.mapToResult

class CheckStatusUseCase(private val apiDataSource: ApiDataSource) : BaseUseCase<CheckStatusRequest, OperationResult>() {

    override suspend fun _run(request: CheckStatusRequest): Response<OperationResult> {
        // The orderId is sent as the transaction id, and the signature is passed as its own
        // argument rather than inside ApiStatusRequest.
        val response = apiDataSource.status(
            ApiStatusRequest(
                transactionId = request.orderId,
                projectId = request.projectId,
            ),
            signature = request.signature
        )
        // Only a success is mapped, and an Error is returned unchanged, so callers see the data
        // source's own failure.
        return when (response) {
            is Response.Success -> Response.Success(response.value.mapToResult())
            is Response.Error -> response
        }
    }
}
