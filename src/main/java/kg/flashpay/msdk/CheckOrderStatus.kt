/*
 * Passes an order status check straight to the view model, with order, project and signature
 * unchanged.
 */
package kg.flashpay.msdk

import kg.flashpay.msdk.viewmodels.init.InitViewModel

internal fun checkOrderStatus(viewModel: InitViewModel, orderId: String, projectId: String, signature: String) {
    viewModel.checkStatus(orderId = orderId, projectId = projectId, signature = signature)
}
