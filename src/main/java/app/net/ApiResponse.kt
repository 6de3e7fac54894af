package app.net

import k.m0

/**
 * request mutates and re-emits one instance; errorCode stays -1 unless a j_2 error supplied it.
 */
data class ApiResponse<T : Any>(
    // 1 = loading, 2 = success, 3 = failed
    var status: Int = 1,
    var errorCode: Int = -1,
    var errorMessage: String = "",
    var errorBody: m0? = null,
    var isFromCache: Boolean = false,
    var responseObject: T? = null
) {

    override fun toString(): String {
        return "RESPONSE(status=" + status + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage +
                ", errorBody=" + errorBody + ", isFromCache=" + isFromCache +
                ", responseObject=" + responseObject + ")"
    }
}
