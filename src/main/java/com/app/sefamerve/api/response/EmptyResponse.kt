package com.app.sefamerve.api.response

/**
 * Carries nothing beyond the BaseResponse fields.
 */
class EmptyResponse : BaseResponse()
