package pl.evtario.burgerking.api

/**
 * Reply of v1/auth/get-token; the interceptor in NetworkModule stores token.
 */
data class TokenResponse(val token: String)
