/*
 * Generic serializable envelope for service replies: a caller decodes a body into it, then calls
 * throwIfError, which turns blacklist, auth and non-success replies into ApiException, ending the
 * session on 401 or 403.
 */
package com.sc.cd.wlyxls.feature.service.rsp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.ApiException
import unnamed.LoginNavigator
import unnamed.LoginState
import unnamed.UserSession

@Serializable
data class BaseRSP<T, E>(
    val code: String = "",
    @SerialName("info")
    val message: String = "",
    val extra: E? = null,
    val data: T? = null,
    val success: Boolean = true,
    val errorCode: String? = null
) {
    /**
     * The blacklist check runs first, so it throws before the auth handling; a 401 or 403 logs out
     * before throwing, and opens login only if a session existed.
     */
    fun throwIfError() {
        if (errorCode == "MEMBER_PHONE_BLACKLISTED") {
            throw ApiException("MEMBER_PHONE_BLACKLISTED", "该账号已被禁止使用")
        }

        if (code == "401" || code == "403") {
            val wasLoggedIn = LoginState.isLogin()
            UserSession.logout()
            if (wasLoggedIn) {
                LoginNavigator.toLogin(needRedirect = false)
            }
        }

        // A blank code counts as success; code 500 with success true still throws.
        val rspSuccess = code.isBlank() || code == "200"
        if (!rspSuccess || !success) {

                    val msg = when (code) {
                        "401" -> message.ifBlank { "登录已过期,请重新登录" }
                        "403" -> "请先登录"
                        else -> message
                    }
                    throw ApiException(code, msg)

        }
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + success.hashCode()
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }

}
