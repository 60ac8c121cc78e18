/*
 * Connectivity states, where UNKNOWN means nothing has been observed yet.
 */
package kg.flashpay.msdk.network

enum class ConnectivityStatusState {
    UNKNOWN,
    DISCONNECTED,
    CONNECTED
}
