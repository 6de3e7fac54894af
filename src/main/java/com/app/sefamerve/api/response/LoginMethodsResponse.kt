package com.app.sefamerve.api.response

/**
 *  Auth
 *  Giriş Metodları
 */
data class LoginMethodsResponse(
  val email : Boolean,
  val facebook : Boolean,
  val guest : Boolean,
  val tel : Boolean,
  val whatsapp : Boolean
)
