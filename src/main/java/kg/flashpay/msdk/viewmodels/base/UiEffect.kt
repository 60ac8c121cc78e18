/*
 * Marker type for one-off effects that a reducer sends to its view model.
 */
package kg.flashpay.msdk.viewmodels.base

internal interface UiEffect
