package kg.flashpay.msdk

import android.content.Context

// Application context, filled in by ContextInitializer at app startup.
var appContext: Context? = null
