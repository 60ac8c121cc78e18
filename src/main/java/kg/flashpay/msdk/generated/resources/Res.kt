/*
 * Root object whose empty string, drawable and font objects serve only as receivers for extension
 * properties, such as the string accessors.
 */
package kg.flashpay.msdk.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

@ExperimentalResourceApi
object Res {
  public object string

  public object drawable

  public object font

  public suspend fun readBytes(path: String): ByteArray = readResourceBytes(path)
}
