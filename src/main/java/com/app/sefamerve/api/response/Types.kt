package com.app.sefamerve.api.response

/**
 * Only Gson fills it; nothing reads it.
 */
class Types
