/*
 * Marker type for the events that a view model passes into reduce.
 */
package kg.flashpay.msdk.viewmodels.base

internal interface UiEvent
