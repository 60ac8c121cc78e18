/*
 * Declares five string resources, each exposed as an extension property on Res.string that reads a
 * field of the private String0 holder. The lazy delegates build each StringResource on first
 * access and reuse it afterwards. Every resource names two candidate files, one qualified for
 * English and one unqualified default, and the Compose resources library picks between them at
 * lookup time.
 */
package kg.flashpay.msdk.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Private so that callers reach these only through the Res.string extensions; lazy's default mode
 * synchronizes the first build.
 */
@ExperimentalResourceApi
private object String0 {
  public val back: StringResource by 
      lazy { init_back() }

  public val button_ok: StringResource by 
      lazy { init_button_ok() }

  public val close_payment_confirm_message: StringResource by 
      lazy { init_close_payment_confirm_message() }

  public val space: StringResource by 
      lazy { init_space() }

  public val yes: StringResource by 
      lazy { init_yes() }
}

@ExperimentalResourceApi
public val Res.string.back: StringResource
  get() = String0.back

/**
 * The id is prefixed with the resource type, while the second argument is the bare key that is
 * looked up inside the strings.xml files.
 */
@ExperimentalResourceApi
private fun init_back(): StringResource = StringResource("string:back", "back", setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "values-en/strings.xml"),
      ResourceItem(setOf(), "values/strings.xml"),
    ),
)

@ExperimentalResourceApi
public val Res.string.button_ok: StringResource
  get() = String0.button_ok

@ExperimentalResourceApi
private fun init_button_ok(): StringResource = StringResource("string:button_ok", "button_ok", setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "values-en/strings.xml"),
      ResourceItem(setOf(), "values/strings.xml"),
    ),
)

@ExperimentalResourceApi
public val Res.string.close_payment_confirm_message: StringResource
  get() = String0.close_payment_confirm_message

@ExperimentalResourceApi
private fun init_close_payment_confirm_message(): StringResource =
    StringResource("string:close_payment_confirm_message", "close_payment_confirm_message",
    setOf(
      ResourceItem(setOf(LanguageQualifier("en")), "values-en/strings.xml"),
        ResourceItem(setOf(), "values/strings.xml"),
      ),
)

@ExperimentalResourceApi
public val Res.string.space: StringResource
  get() = String0.space

@ExperimentalResourceApi
private fun init_space(): StringResource = StringResource("string:space", "space", setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "values-en/strings.xml"),
      ResourceItem(setOf(), "values/strings.xml"),
    ),
)

@ExperimentalResourceApi
public val Res.string.yes: StringResource
  get() = String0.yes

/**
 * As in every entry here, the empty qualifier set marks values/strings.xml as the default
 * candidate for locales other than English.
 */
@ExperimentalResourceApi
private fun init_yes(): StringResource = StringResource("string:yes", "yes", setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "values-en/strings.xml"),
      ResourceItem(setOf(), "values/strings.xml"),
    ),
)
