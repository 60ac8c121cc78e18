package kg.flashpay.msdk

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kg.flashpay.msdk.di.IsolatedKoinContext
import kg.flashpay.msdk.domain.models.PaymentOptions
import kg.flashpay.msdk.generated.resources.Res
import kg.flashpay.msdk.generated.resources.close_payment_confirm_message
import kg.flashpay.msdk.publicApi.ResultCallback
import kg.flashpay.msdk.viewmodels.init.InitViewModel
import kg.flashpay.msdk.views.FlashAlertDialog
import kg.flashpay.msdk.views.FlashAlertDialogState
import kg.flashpay.msdk.views.FlashButton
import kg.flashpay.msdk.views.WebView
import kg.flashpay.msdk.views.rememberFlashAlertDialogState
import kotlinx.serialization.json.Json
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.KoinIsolatedContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun App(
    paymentOptions: PaymentOptions,
    signature1: String,
    signature2: String,
    resultCallback: ResultCallback
) {
    // Each call builds a separate Koin application from these payment options and signature1, so
    // injections below resolve against this SDK session only and not a host app's global Koin.
    KoinIsolatedContext(
        context = IsolatedKoinContext.koinApp(
            paymentOptions,
            signature1
        )
    ) {
        // Json comes from the isolated context and is handed to the effect collector together with
        // the result callback.
        val json = koinInject<Json>()
        val viewModel = koinViewModel<InitViewModel>()
        val sdkHelper = koinInject<SDKHelper>()
        val uiState by viewModel.uiState.collectAsState()
        val orderId = paymentOptions.orderId
        val projectId = paymentOptions.projectId
        val url = sdkHelper.pageUrl()
        val isBackButtonVisible = uiState.isBackButtonVisible
        val dialogState = rememberFlashAlertDialogState()
        val closePaymentConfirmMessage = stringResource(Res.string.close_payment_confirm_message)
        // Two separate Unit-keyed effects launch once on first composition and run concurrently,
        // so collecting effects and polling the order status do not wait on each other; neither
        // restarts on recomposition.
        LaunchedEffect(Unit) {
            collectInitEffects(viewModel, json, resultCallback)
        }
        LaunchedEffect(Unit) {
            // Order id and project id are read from the options passed at entry; later changes to
            // paymentOptions do not relaunch this poll, since the key is Unit.
            checkOrderStatus(viewModel, orderId, projectId, signature2)
        }

        MaterialTheme {
            AppContent(
                dialogState = dialogState,
                closePaymentConfirmMessage = closePaymentConfirmMessage,
                url = url,
                isBackButtonVisible = isBackButtonVisible,
                viewModel = viewModel,
            )
        }
    }
}

/**
 * The top bar with its close button over the payment page, and the confirmation dialog that the
 * close button raises: OK cancels the payment, a dismiss only hides the dialog.
 */
@Composable
private fun AppContent(
    dialogState: MutableState<FlashAlertDialogState>,
    closePaymentConfirmMessage: String,
    url: String,
    isBackButtonVisible: Boolean,
    viewModel: InitViewModel,
) {
    Scaffold(
        topBar = { AppTopBar(dialogState, closePaymentConfirmMessage) }
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            InitScreen(
                url = url,
                isBackButtonVisible = isBackButtonVisible,
                onClickBack = CompleteResult(viewModel)
            )
        }
    }
    FlashAlertDialog(
        state = dialogState.value,
        onClickConfirm = ResetDialogAndCancel(viewModel, dialogState),
        onDismissRequest = ResetDialog(dialogState)
    )
}

/**
 * Shows the payment page URL in a WebView with an optional back button layered on top.
 */
@Composable
private fun InitScreen(
    url: String,
    isBackButtonVisible: Boolean,
    onClickBack: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        WebView(url)

        // The back button sits over the WebView at the bottom and fades in and out over one second
        // as isBackButtonVisible changes.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = isBackButtonVisible,
            enter = fadeIn(
                tween(1000)
            ),
            exit = fadeOut(
                tween(1000)
            )
        ) {
            FlashButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClickBack,
                content = {
                    Text("Назад")
                }
            )
        }
    }
}
