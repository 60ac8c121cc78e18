/*
 * Wraps the view model's complete-result call as a no-argument function object that can be passed
 * as a callback.
 */
package kg.flashpay.msdk

import kg.flashpay.msdk.viewmodels.init.InitViewModel

internal class CompleteResult(
    private val viewModel: InitViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setCompleteResult()
    }
}
