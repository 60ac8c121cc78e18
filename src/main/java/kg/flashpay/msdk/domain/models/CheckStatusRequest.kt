/*
 * Holds order, project and signature for a status check; validation accepts any values.
 */
package kg.flashpay.msdk.domain.models

import kg.flashpay.msdk.core.Request

class CheckStatusRequest(
    val orderId: String,
    val projectId: String,
    val signature: String
) : Request() {
    override fun validate(): Boolean {
        return true
    }
}
