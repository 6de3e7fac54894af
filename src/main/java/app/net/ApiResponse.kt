package app.net

import okhttp3.ResponseBody

/**
 * request mutates and re-emits one instance; errorCode stays -1 unless an HttpException supplied it.
 */
data class ApiResponse<T : Any>(
    // 1 = loading, 2 = success, 3 = failed
    @JvmField
    var status: Int = 1,
    @JvmField
    var errorCode: Int = -1,
    @JvmField
    var errorMessage: String = "",
    @JvmField var errorBody: ResponseBody? = null,
    @JvmField
    var isFromCache: Boolean = false,
    @JvmField
    var responseObject: T? = null
) {

    override fun toString(): String {
        return "RESPONSE(status=" + status + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage +
                ", errorBody=" + errorBody + ", isFromCache=" + isFromCache +
                ", responseObject=" + responseObject + ")"
    }
}
