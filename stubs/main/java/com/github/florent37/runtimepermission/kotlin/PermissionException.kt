// Stand-in for the runtime permission helper's refusal (com.github.florent37.runtimepermission.kotlin.PermissionException):
// which of the asked permissions were granted, denied, or denied for good ("don't ask again").
package com.github.florent37.runtimepermission.kotlin

class PermissionException(
    val accepted: List<String>,
    val denied: List<String>,
    val foreverDenied: List<String>
) : Exception("permissions refused: denied $denied, denied for good $foreverDenied") {

    fun hasDenied() = denied.isNotEmpty()

    fun hasForeverDenied() = foreverDenied.isNotEmpty()
}
