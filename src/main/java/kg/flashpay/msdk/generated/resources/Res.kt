package kg.flashpay.msdk.generated.resources

import androidx.compose.runtime.internal.StabilityInferred
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

@ExperimentalResourceApi
object Res {
  /**
   * These empty objects only serve as receivers for the generated extension properties such as
   * Res.string.back.
   */
  @StabilityInferred(parameters = 1)
  public object string

  @StabilityInferred(parameters = 1)
  public object drawable

  @StabilityInferred(parameters = 1)
  public object font

  /**
   * The path is relative to the packaged resources root, and reading is suspending, so it must be
   * called from a coroutine.
   */
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes(path)
}
