/*
 * Marker type for the state that a reducer holds in its StateFlow.
 */
package kg.flashpay.msdk.viewmodels.base

internal interface UiState
