/*
 * Asks for a payment's status with a signature and returns the answer wrapped in Response.
 */
package kg.flashpay.msdk.data.network

import kg.flashpay.msdk.core.Response

interface ApiDataSource {
    suspend fun status(
        apiStatusRequest: ApiStatusRequest,
        signature: String
    ): Response<ApiStatusResponse>
}
