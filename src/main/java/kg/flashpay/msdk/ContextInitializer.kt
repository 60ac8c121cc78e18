/*
 * An androidx.startup initializer that stores the application context in the top-level appContext
 * and returns it; it needs no other initializer.
 */
package kg.flashpay.msdk

import android.content.Context
import androidx.startup.Initializer

internal class ContextInitializer : Initializer<Context> {
    override fun create(context: Context): Context {
        val ctx = context.applicationContext
        appContext = ctx
        return ctx
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
