/*
 * Checks the fallbacks of OperationStatus.from and ErrorCode.from, and how mapToResult picks an
 * error code and message from an ApiStatusResponse whose operation was declined.
 */
package kg.flashpay.msdk.domain.models

import kg.flashpay.msdk.core.ErrorCode
import kg.flashpay.msdk.data.network.ApiOperation
import kg.flashpay.msdk.data.network.ApiStatusResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OperationResultTest {
    /**
     * A declined operation with its own code and message, shared by both responses below.
     */
    private val operation = ApiOperation("op-1", 1500, "KGS", "pay", "Decline", 100304, "Declined by bank")

    private fun response(code: Int?, message: String?) =
        ApiStatusResponse("success", code, message, "order-1", "project-1", "tx-1", operation)

    @Test
    fun unknownStatusesAndCodesFallBack() {
        assertEquals(OperationStatus.UNKNOWN, OperationStatus.from("success"))
        assertEquals(OperationStatus.UNKNOWN, OperationStatus.from(null))
        assertFalse(OperationStatus.from("Processing").isFinal)
        assertEquals(ErrorCode.SYSTEM_ERROR, ErrorCode.from(999))
        assertEquals(ErrorCode.SYSTEM_ERROR, ErrorCode.from(null))
    }

    @Test
    fun topLevelCodeAndMessageWinOverTheOperation() {
        // With no top-level code or message, the result uses the operation's 100304 and its text,
        // and a Decline counts as both completed and an error.
        val own = response(null, null).mapToResult()
        assertEquals(ErrorCode.PAYMENT_SYSTEM_DECLINE, own.code)
        assertEquals("Declined by bank", own.message)
        assertTrue(own.isCompleted && own.isError)

        // When set at the top level, 100305 and its message replace the operation's.
        val topLevel = response(100305, "Payment system error").mapToResult()
        assertEquals(ErrorCode.PAYMENT_SYSTEM_ERROR, topLevel.code)
        assertEquals("Payment system error", topLevel.message)
    }
}
